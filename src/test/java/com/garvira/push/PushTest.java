/*
 * Checks the app's push handling. Client ids and tokens from the getui and huawei SDK classes must
 * be stored and uploaded to PushApi. Messages must become notifications or page opens, and
 * notification arrivals must start BadgeNotificationService with a count. Robolectric only records
 * startService calls, so runStarted drains that queue and runs the matching service so its handler
 * executes. setUp clears the server's request log and PushApi.TOKENS so uploads from earlier tests
 * cannot satisfy the waits.
 */
package com.garvira.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alvania.book.business.ServerWait;
import com.base.badge.BadgeNotificationService;
import com.coloros.mcssdk.PushManager;
import com.garvira.push.getui.NPushIntentService;
import com.garvira.push.oppo.OppoPushMessageService;
import com.garvira.push.util.PushUtil;
import com.huawei.hms.support.api.push.PushReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.PushApi;
import stubserver.StubServer;

/** Push from the start's registration (ShelfApp): each SDK stand-in's delivery reaches the app's receivers. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.clearReceived();
        PushApi.TOKENS.clear();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the services the app (or an SDK stand-in) started, as Android would; returns their intents. */
    private Intent runStarted(Class<? extends Service> cls) {
        // The whole queue is drained first, so intents for other services are dropped and the next
        // call starts from an empty queue.
        List<Intent> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started.add(intent);
        }
        Intent found = null;
        for (Intent i : started) {
            if (i.getComponent().getClassName().equals(cls.getName())) {
                found = i;
                // Each matching intent runs through onCreate, then onStartCommand with flags 0 and
                // start id 1. If several match, all of them run and the last one is returned.
                Robolectric.buildService(cls, i).create().startCommand(0, 1);
            }
        }
        return found;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void getuiClientIdIsStoredAndUploaded() {
        // Runs the getui service queued at app start, which stores the client id. The id is then
        // read back from the SDK for comparison.
        runStarted(NPushIntentService.class);
        String cid = com.igexin.sdk.PushManager.getInstance().getClientid(app);
        // The id is stored under NPushIntentService.TAG, which serves as both the file name and
        // the key.
        assertEquals(cid, app.getSharedPreferences(NPushIntentService.TAG, Context.MODE_PRIVATE).getString(NPushIntentService.TAG, null));
        // ServerWait.until blocks until the upload reaches PushApi, keyed by package name plus
        // /getui.
        ServerWait.until(() -> cid.equals(PushApi.TOKENS.get(app.getPackageName() + "/getui")));
    }

    @Test
    public void getuiDataMessageShowsNotificationWhoseTapOpensThePageAndCountsTheClick() {
        runStarted(NPushIntentService.class);
        // A command event with custom_event show_notification. Its title and content are what the
        // notification must carry.
        String payload = "{\"event\":\"command\",\"custom_event\":\"show_notification\",\"custom_content\":"
                + "{\"title\":\"今日练习\",\"content\":\"还有10题没做\",\"forcePush\":\"true\",\"type\":\"detail\",\"id\":\"42\",\"url\":\"u\"}}";
        com.igexin.sdk.PushManager.getInstance().deliverMessage(app, "t1", "m1", payload.getBytes(StandardCharsets.UTF_8));
        // deliverMessage only queues the service, so running it again is what handles the payload.
        runStarted(NPushIntentService.class);

        Notification n = notifications().get(0);
        assertEquals("今日练习", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("还有10题没做", n.extras.getString(Notification.EXTRA_TEXT));

        // The content intent's saved intent is replayed into EmptyPushActivity, as a tap on the
        // notification would.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        Robolectric.buildActivity(EmptyPushActivity.class, tap).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.alvania.book.MainActivity", opened.getComponent().getClassName());
        // The params extra is JSON marked from push. The click time and the pushclick stats
        // request below confirm that the tap was counted.
        assertTrue(opened.getStringExtra("params").contains("\"from\":\"push\""));
        assertTrue(PushUtil.getPushClickTime(app) > 0);
        // The event name may arrive in either the body or the query, so both are searched.
        ServerWait.until(() -> server.received("/data/stats/client").stream()
                .anyMatch(r -> (r.body + r.query).contains("pushclick")));
    }

    @Test
    public void oppoMessageIsHandledAsAClickThatOpensItsMainPage() {
        // On an OPPO device the start's registration also registers OPPO push.
        ShadowBuild.setManufacturer("OPPO");
        // Re-running init after setting the manufacturer registers the OPPO channel within this
        // test.
        NPushManager.getInstance().init(app, NPushManager.getInstance().getInitConfig());
        PushManager.getInstance().deliverMessage(app, "{\"title\":\"新题库\",\"content\":\"已更新\",\"type\":\"main\",\"id\":\"3\"}");
        runStarted(OppoPushMessageService.class);
        assertEquals("book://main?tid=3&subTid=", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(PushUtil.getPushClickTime(app) > 0);
    }

    @Test
    public void huaweiTokenIsSavedAndUploadedAndMessagesSetTheBadge() {
        PushReceiver.deliverToken(app, "hw-token-1");
        // The token reaches the app through the main looper, so the looper is idled before the
        // token is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hw-token-1", PushUtil.getPushInfo(app, "huawei_token"));
        ServerWait.until(() -> "hw-token-1".equals(PushApi.TOKENS.get(app.getPackageName() + "/huawei")));

        // Consumes the services started so far, so the next queued badge start can only come from
        // the message.
        runStarted(NPushIntentService.class);
        PushReceiver.deliverMessage(app, "{}", "hw-token-1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent badge = runStarted(BadgeNotificationService.class);
        assertNotNull(badge);
        // One message gives msg_count 1, and the launcher extra names the app's launcher activity.
        assertEquals(1, badge.getIntExtra("msg_count", 0));
        assertEquals("com.alvania.book.LauncherActivity", badge.getStringExtra("launcher"));
    }

    @Test
    public void getuiNotificationArrivalSetsTheBadgeCount() {
        runStarted(NPushIntentService.class);
        com.igexin.sdk.PushManager.getInstance().deliverNotificationArrived(app, "t2", "标题");
        // As with messages, the arrival only queues the intent service. Running it here handles
        // the arrival and queues the badge service.
        runStarted(NPushIntentService.class);
        Intent badge = runStarted(BadgeNotificationService.class);
        assertEquals(1, badge.getIntExtra("msg_count", 0));
        assertEquals("com.alvania.book.LauncherActivity", badge.getStringExtra("launcher"));
    }

    @Test
    public void getuiMessageThatIsNotJsonIsDroppedWithoutCrashing() {
        runStarted(NPushIntentService.class);
        com.igexin.sdk.PushManager.getInstance().deliverMessage(app, "t3", "m3", "hello".getBytes(StandardCharsets.UTF_8));
        runStarted(NPushIntentService.class);
        // An empty notification list, with no exception thrown, shows that a non-JSON payload is
        // dropped.
        assertTrue(notifications().isEmpty());
    }
}
