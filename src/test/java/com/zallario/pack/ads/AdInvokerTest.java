/*
 * Checks how AdInvoker works with the ad SDK under Robolectric against the stub server. The first
 * test reads the vendor configs the app's start registered. The second loads the feed ad into a
 * layout and runs the main looper by hand until the template view is ready. The third loads a
 * reward ad and records the handler messages it posts: loaded, verified, closed.
 */
package com.zallario.pack.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.ad.AdTestEnv;
import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.view.NativeFeedAdView;
import com.advertisement.core.R;
import com.alvania.book.business.ServerWait;
import com.zallario.pack.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdInvokerTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    /** The app's start (ShelfApp, run by Robolectric for each test) hands the vendors of Constant to AdInvoker. */
    @Test
    public void theAppsStartRegistersEachVendorsConfig() {
        assertEquals(Constant.ttAppId, BoAdManager.getVendorConfig(AdSdkVendor.TOUTIAO).getAppId());
        assertEquals(Constant.gdtAppId, BoAdManager.getVendorConfig(AdSdkVendor.GDT).getAppId());
        assertEquals(Constant.ksAppId, BoAdManager.getVendorConfig(AdSdkVendor.KUAISHOU).getAppId());
        // For the API vendor the config holds a position id per request type, in a primary and a
        // secondary slot.
        assertEquals("pos_reward_03", BoAdManager.getVendorConfig(AdSdkVendor.BORING_API).getPrimaryUrl(RequestType.REWARD_VIDEO));
        assertEquals("tok_splash_01", BoAdManager.getVendorConfig(AdSdkVendor.BORING_API).getSecondaryUrl(RequestType.SPLASH_SCREEN));
    }

    /** The app's feed position holds a Pangle template ad: it shows once and the main looper goes idle. */
    @Test
    public void loadInnerAdShowsTheFeedAdOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        activity.setContentView(content);
        AdInvoker.loadInnerAd(content);
        // loadInnerAd adds the feed view to the given layout; the test finds it by id.
        NativeFeedAdView view = content.findViewById(R.id.ad_native_ad_content_view);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        // Runs main-looper tasks one at a time until the template is ready or 15 seconds pass;
        // while the looper is idle it sleeps 20 ms so work from other threads can post to it.
        while (!view.isTemplateReady() && System.currentTimeMillis() < end) {
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
        }
        // Drains at most 100 more tasks, so a view that keeps posting work ends the loop instead
        // of spinning; the idle check below then catches it.
        for (int i = 0; i < 100 && !main.isIdle(); i++) {
            main.runOneTask();
        }
        assertTrue(view.isTemplateReady());
        // A single child shows the ad was added once and not repeated by later callbacks.
        assertEquals(1, view.getChildCount());
        assertTrue(main.isIdle());
    }

    @Test
    public void loadRewardAdReportsLoadRewardAndCloseThroughTheHandler() {
        // Registers a reward position for the reward request type before the load.
        AdTestEnv.initVendors("pos_splash_01", "pos_reward_toutiao");
        final List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages are copied because the looper recycles the original once handleMessage
                // returns.
                messages.add(Message.obtain(msg));
            }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdInvoker.loadRewardAd(activity, handler);
        // Waits for the close message, then checks there were exactly three messages, in order.
        ServerWait.until(() -> !messages.isEmpty() && messages.get(messages.size() - 1).what == AdConstant.MSG_REWARD_CLOSED);
        assertEquals(3, messages.size());
        assertEquals(AdConstant.MSG_REWARD_LOADED, messages.get(0).what);
        assertEquals(AdConstant.MSG_REWARD_VERIFIED, messages.get(1).what);
        // The verified message carries a Bundle with the statistics parameters and the external
        // click state.
        Bundle extras = (Bundle) messages.get(1).obj;
        assertNotNull(extras.getParcelable("EXTRA_STATS_PARAMS"));
        assertTrue(extras.containsKey(SDKAdLoader.externalClickStateKey));
    }
}
