/*
 * Checks the click handling for own-server ads. A splash result with a landing page and one
 * click-tracking URL is clicked twice. The landing page must open in WebAdActivity, and the
 * tracking URL must be hit only once. The random ad id makes the tracking path unique to this run,
 * so requests from other tests are not counted.
 */
package com.ad.stats;

import android.app.Activity;
import android.content.Intent;

import com.ad.AdTestEnv;
import com.alvania.book.business.ServerWait;
import com.ad.model.bean.feeds.FeedsListItemExtInfo;
import com.ad.model.splash.SplashServerResult;
import com.ad.web.WebAdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.UUID;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiAdDataUtilTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // The splash position set here is the one passed to handleAdClick below.
        AdTestEnv.initVendors("pos_splash_01", "pos_reward_03");
    }

    /** A splash web ad from the own server, clicked the way SplashFragment does. */
    @Test
    public void webAdClickOpensTheLandingPageAndReportsTheClickOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String adId = UUID.randomUUID().toString();
        SplashServerResult result = new SplashServerResult();
        result.adInfo = new FeedsListItemExtInfo();
        result.adInfo.setAdid(adId);
        result.adInfo.setAdStyle("1");
        result.adInfo.setLdp("http://ad.example/ad/landing/splash-1");
        // The tracking URL points at the stub server, so the click report shows up in received().
        result.adInfo.setClick(Collections.singletonList(server.url() + "/ad/track/" + adId + "/click"));

        ApiAdDataUtil.handleAdClick(result.getAdInfo(), result, activity, "pos_splash_01");
        // The repeated call with the same result is what tests the once-only reporting.
        ApiAdDataUtil.handleAdClick(result.getAdInfo(), result, activity, "pos_splash_01");

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebAdActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://ad.example/ad/landing/splash-1", page.getStringExtra(WebAdActivity.EXTRA_URL));
        // The report may arrive after handleAdClick returns, so the test first waits for it; the
        // count of 1 then shows that the second click added none.
        ServerWait.until(() -> !server.received("/ad/track/" + adId + "/click").isEmpty());
        assertEquals(1, server.received("/ad/track/" + adId + "/click").size());
    }
}
