/*
 * Checks BoringAdDataUtil under Robolectric against a local StubServer. The tests cover where an
 * ad click leads (deep link, landing page, mini-program fallback), that play-percentage trackers
 * are sent only once, that the own adclick event depends on the app config, and that click-tracker
 * macros get filled. Reports go out asynchronously, so tests wait on the stub's recorded requests
 * or on StatsApi with ServerWait.until before asserting. Every test relies on setUp having started
 * the stub, registered the vendors and cleared the static ad config.
 */
package com.ad.boring;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ad.AdTestEnv;
import com.ad.BoAdManager;
import com.alvania.book.business.ServerWait;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AppInfo;
import com.ad.model.bean.ad.boring.IncVideo;
import com.ad.model.bean.ad.boring.PlayPercentage;
import com.ad.model.bean.ad.boring.PlayTracker;
import com.ad.web.WebAdActivity;
import com.base.config.multiapps.bean.AppConfigResult;
import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import stubserver.StatsApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoringAdDataUtilTest {

    /**
     * Started fresh for each test. received(path) lists the requests recorded for a path, and
     * url() is the stub's base address.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Registers the vendors as the app does, with the token keys derived as tok_splash_01 and
        // tok_reward_03.
        AdTestEnv.initVendors("pos_splash_01", "pos_reward_03");
        // Also cleared before each test, so a config left behind by earlier code can't turn on the
        // adclick log, which the click-event test expects to be off at first.
        BoAdManager.getAdConfig().appConfigResult = null;
    }

    @After
    public void tearDown() {
        // setAppConfig ignores null, so the static config is cleared here
        BoAdManager.getAdConfig().appConfigResult = null;
    }

    @Test
    public void clickOpensTheDeepLinkElseTheLandingPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdData web = new AdData();
        web.type = "api";
        web.adStyle = "1";
        web.clickUrl = "http://ad.example/ad/landing/web-1";
        web.appInfo = new AppInfo();
        web.appInfo.deeplink = "advertised://open/1";
        // No app handles the deep link yet, so the click must open WebAdActivity with clickUrl as
        // EXTRA_URL.
        BoringAdDataUtil.clickAd(activity, web);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebAdActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(web.clickUrl, page.getStringExtra(WebAdActivity.EXTRA_URL));

        // once an app handles the link, the link opens instead of the page
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.advertised";
        handler.activityInfo.name = "com.example.advertised.Main";
        // Registering a match for an ACTION_VIEW intent on this exact deep link makes the link
        // resolvable in the shadow package manager.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web.appInfo.deeplink)), handler);
        BoringAdDataUtil.clickAd(activity, web);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(web.appInfo.deeplink, link.getDataString());
        // Only one activity may start per click, so the landing page must not open as well.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void everyPlayPercentageTrackerReachesTheCollectorOnce() {
        // A random ad id keeps this test's tracker paths apart from any other request that the
        // stub or StatsApi has seen.
        final String adId = UUID.randomUUID().toString();
        AdData ad = new AdData();
        ad.adId = adId;
        ad.incVideo = new IncVideo();
        ad.incVideo.playTrackers = new PlayTracker();
        ad.incVideo.playTrackers.playPercentage = new ArrayList<>();
        final String[][] urls = {{"q1-a", "q1-b"}, {"q2-a", "q2-b"}};
        for (String[] entry : urls) {
            PlayPercentage percentage = new PlayPercentage();
            percentage.trackers = new ArrayList<>();
            for (String name : entry) {
                percentage.trackers.add(server.url() + "/ad/track/" + adId + "/" + name);
            }
            ad.incVideo.playTrackers.playPercentage.add(percentage);
        }

        BoringAdDataUtil.reportPlayPercentage(ad);
        // Reported twice on purpose: the assertions below demand exactly one request per url, so
        // the second call must send none.
        BoringAdDataUtil.reportPlayPercentage(ad);

        // Waits until all four urls have arrived at least once, since counting straight away could
        // see zero requests.
        ServerWait.until(() -> Arrays.stream(urls).flatMap(Arrays::stream)
                .allMatch(name -> !server.received("/ad/track/" + adId + "/" + name).isEmpty()));
        for (String[] entry : urls) {
            for (String name : entry) {
                assertEquals(name, 1, server.received("/ad/track/" + adId + "/" + name).size());
            }
        }
    }

    @Test
    public void aMiniProgramLinkNoAppOpensFallsBackToTheClickAddress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With activity checking on, starting an intent that no activity resolves throws. The
        // mini-program link therefore can't open silently, and only the click address, which the
        // browser below handles, can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AdData ad = webAd();
        ad.type = "minip";
        ad.miniProgram = "weixin://dl/business/?t=mini-1";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(ad.clickUrl)), browser);
        BoringAdDataUtil.clickAd(activity, ad);
        assertEquals(ad.clickUrl, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The own adclick event is logged only once the app config's logFeature enables it. */
    @Test
    public void ownClickEventReachesTheAdLogOnlyWhenTheAppConfigEnablesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdData unlogged = webAd();
        // Clicked with no app config. Its click tracker arriving later shows that this click was
        // handled, so the empty adclick check below doesn't pass by default.
        BoringAdDataUtil.clickAd(activity, unlogged);

        // logFeature.enableAd set to true is the setting that enables the own adclick log for
        // later clicks.
        BoAdManager.getAdConfig().setAppConfig(new Gson().fromJson(
                "{\"config\":{\"logFeature\":{\"enableAd\":true}}}", AppConfigResult.class));
        AdData logged = webAd();
        BoringAdDataUtil.clickAd(activity, logged);

        ServerWait.until(() -> !server.received("/ad/track/" + unlogged.adId + "/click").isEmpty()
                && !StatsApi.find(StatsApi.AD_EVENTS, "adId", logged.adId).isEmpty());
        assertEquals("adclick", StatsApi.find(StatsApi.AD_EVENTS, "adId", logged.adId).get(0).get("type"));
        assertTrue(StatsApi.find(StatsApi.AD_EVENTS, "adId", unlogged.adId).isEmpty());
    }

    /** A download ad's click trackers go out with the ad's title, as its expose tracker does. */
    @Test
    public void aDownloadAdsClickTrackersCarryItsTitle() {
        // OkDownload takes its context from this provider, and Robolectric doesn't create the
        // provider by itself, so it is registered under the package's okdownload authority before
        // a download ad is clicked.
        Robolectric.setupContentProvider(OkDownloadProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".com.liulishuo.okdownload");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdData ad = webAd();
        ad.adStyle = "3";
        ad.adTitle = "Advertised app";
        ad.clickUrl = server.url() + "/ad/app/advertised.apk";
        // The stub should see ___TITLE___ replaced by the form-encoded title and ___ISDOWNLOAD___
        // replaced by true, which gives the query title=Advertised+app&dl=true.
        ad.clickTrackers = Collections.singletonList(server.url() + "/ad/track/" + ad.adId
                + "/click?title=___TITLE___&dl=___ISDOWNLOAD___");
        ad.appInfo = new AppInfo();
        ad.appInfo.pkgName = "com.example.advertised";
        BoringAdDataUtil.clickAd(activity, ad);

        ServerWait.until(() -> !server.received("/ad/track/" + ad.adId + "/click").isEmpty());
        assertEquals("title=Advertised+app&dl=true", server.received("/ad/track/" + ad.adId + "/click").get(0).query);
    }

    /**
     * A plain web ad with a fresh id. Its landing page is on ad.example rather than the stub,
     * while its single click tracker points at the stub's /ad/track/<id>/click.
     */
    private AdData webAd() {
        AdData ad = new AdData();
        ad.adId = UUID.randomUUID().toString();
        ad.type = "api";
        ad.adStyle = "1";
        ad.clickUrl = "http://ad.example/ad/landing/web-1";
        ad.clickTrackers = Collections.singletonList(server.url() + "/ad/track/" + ad.adId + "/click");
        return ad;
    }
}
