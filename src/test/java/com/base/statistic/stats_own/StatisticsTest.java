/*
 * Sends click, exposure, page, push-arrival, push-click and tracking-URL events through
 * StatisticsManager and StatsCore, then checks what StatsApi and StubServer record. Delivery
 * happens off the test thread, so waitUntil polls the records while advancing the main looper and
 * fails after 15 seconds. setUp clears both event lists and the server's request log. It then
 * calls StatisticsManager.init with app type book and channel test_channel, which the click
 * assertions read back as appType and chanId.
 */
package com.base.statistic.stats_own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.base.statistic.stats_core.StatsCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StatsApi;
import stubserver.StubServer;

/** Events built by the screens reach the stats collector (stubserver.StatsApi). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.clearReceived();
        StatsApi.EVENTS.clear();
        StatsApi.AD_EVENTS.clear();
        app = RuntimeEnvironment.getApplication();
        StatisticsManager.init(app, "book", "test_channel");
    }

    private static void waitUntil(BooleanSupplier condition) {
        // The deadline is 15 s from now. For example, a call at 1000 ms gives up once the clock
        // passes 16000 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the collector");
            }
            // Advances the main looper's clock by 50 ms so that delayed tasks can run. The loop
            // then sleeps 20 ms of real time so that work on other threads can progress.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<Map<String, String>> events(String field, String value) {
        return StatsApi.find(StatsApi.EVENTS, field, value);
    }

    @Test
    public void clickExposureAndPageArriveWithTheirIdsAndDeviceFields() {
        new ClickStatistic.Builder().setEventName("tab_home").setPageName("main").build().send();
        new ExposureStatistic.Builder().setEventName("vip_pop").setRef("main").build().send();
        StatsCore.reportPage(app, "MainActivity", new StatsBuilder.Builder().setRef("SplashActivity").build());
        // Waits for three events, one per send. Finding each event by eventName or pType below
        // does not depend on the order they arrive in.
        waitUntil(() -> StatsApi.EVENTS.size() >= 3);

        Map<String, String> click = events("eventName", "tab_home").get(0);
        assertEquals("click", click.get("type"));
        assertEquals("main", click.get("pageName"));
        assertEquals("test_channel", click.get("chanId"));
        assertEquals("book", click.get("appType"));
        assertEquals("android", click.get("os"));
        // Only the presence of androidId, screen and ts is checked, since their values depend on
        // the device and the clock.
        assertTrue(click.containsKey("androidId") && click.containsKey("screen") && click.containsKey("ts"));
        assertEquals("inview", events("eventName", "vip_pop").get(0).get("type"));
        Map<String, String> page = events("pType", "MainActivity").get(0);
        assertEquals("page", page.get("type"));
        assertEquals("SplashActivity", page.get("ref"));
    }

    @Test
    public void pushArriveAndPushClickAreSent() {
        // Both reports pass null as the last argument, and each must still produce exactly one
        // event.
        StatsCore.reportPushArrive(app, "news", null);
        StatsCore.reportPushClick(app, "news", null);
        waitUntil(() -> StatsApi.EVENTS.size() >= 2);
        assertEquals(1, events("type", "pusharr").size());
        assertEquals(1, events("type", "pushclick").size());
    }

    @Test
    public void aTrackingUrlIsSentOncePerKeyWithItsMacrosFilled() {
        // The URL carries the ___TIMESTAMP___ macro, which must be replaced by digits before the
        // request reaches TRACK_PATH.
        String url = "http://track.example" + StatsApi.TRACK_PATH + "imp?ts=___TIMESTAMP___";
        // send returns true only on the first use of a key. The repeat with imp-key and the empty
        // URL both return false, which is why exactly one hit is expected.
        assertTrue(StatisticsManager.getInstance().send(url, "imp-key"));
        assertFalse(StatisticsManager.getInstance().send(url, "imp-key"));
        assertFalse(StatisticsManager.getInstance().send("", "other-key"));
        waitUntil(() -> !server.received(StatsApi.TRACK_PATH).isEmpty());
        List<StubServer.Request> hits = server.received(StatsApi.TRACK_PATH);
        assertEquals(1, hits.size());
        // Matching ts=\d+ shows that the macro was replaced by a number.
        assertTrue(hits.get(0).query.matches("ts=\\d+"));
    }
}
