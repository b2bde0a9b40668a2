/*
 * Drives a download-style ad from click to installed app under Robolectric. The click fetches the
 * APK from the local stub server, and the ad's data is saved under the advertised package name.
 * The installer is opened through a FileProvider, and a simulated package-added broadcast then
 * marks the app installed. setUp starts the stub server and registers okdownload's provider before
 * any test runs. downloadAd sets adId before it calls track, because track builds every tracker
 * URL from adId. The test ends by checking that the server received each stage's tracker exactly
 * once.
 */
package com.liulishuo.download.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.ad.AdTestEnv;
import com.ad.boring.BoringAdDataUtil;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AppInfo;
import com.alvania.book.business.ServerWait;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadInstallTest {

    /**
     * The advertised package name, used for the ad's save folder, the fake install and the
     * installed check.
     */
    private static final String PKG = "com.example.advertised";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start();
        AdTestEnv.initVendors("pos_splash_01", "pos_reward_03");
        app = RuntimeEnvironment.getApplication();
        // the system creates okdownload's provider, which hands it the context
        Robolectric.setupContentProvider(OkDownloadProvider.class, app.getPackageName() + ".com.liulishuo.okdownload");
    }

    /**
     * Set by downloadAd and read by track, so it always names the ad most recently built.
     */
    private String adId;

    private List<String> track(String name) {
        // Builds one URL per stage, for example server.url() + "/ad/track/<adId>/click", so the
        // server can count requests per stage and per ad.
        return Collections.singletonList(server.url() + "/ad/track/" + adId + "/" + name);
    }

    /** A style-3 (download) ad from the own server, with one tracker URL per stage. */
    private AdData downloadAd() {
        AdData ad = new AdData();
        // The id is assigned before the tracker lists below are built; if it were assigned later,
        // every URL would hold "null" instead of the id.
        adId = UUID.randomUUID().toString();
        ad.adId = adId;
        ad.type = "api";
        ad.adStyle = "3";
        ad.adTitle = "Advertised app";
        ad.canInstall = true;
        ad.clickUrl = server.url() + "/ad/app/advertised.apk";
        ad.impressionTrackers = track("expose");
        ad.clickTrackers = track("click");
        AppInfo info = new AppInfo();
        info.pkgName = PKG;
        info.retry = 1;
        info.dsul = track("download-start");
        info.dful = track("download-finish");
        info.ssul = track("install-start");
        info.sful = track("install-finish");
        info.suul = track("active");
        ad.appInfo = info;
        return ad;
    }

    @Test
    public void clickDownloadsSavesInstallsAndMarksInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdData ad = downloadAd();

        BoringAdDataUtil.clickAd(activity, ad);

        // the file comes from the local server, the ad's data is saved beside the package name
        final File apk = new File(app.getCacheDir(), "ad_apk/" + Integer.toHexString(ad.clickUrl.hashCode()) + ".apk");
        final File adDir = new File(app.getCacheDir(), "app_download/" + PKG);
        // The download runs off the test thread, so the test polls until the extra-info file
        // exists before it checks the APK or the saved data.
        ServerWait.until(() -> new File(adDir, IoUtils.APP_EXTRA_INFO_FILE).exists());
        // The APK's name is Integer.toHexString of clickUrl.hashCode(), so a given click URL
        // always maps to one cache file, which must hold at least 4096 bytes.
        assertTrue(apk.length() >= 4096);
        assertEquals(ad.adId, IoUtils.loadAdData(app, PKG).adId);

        // the installer is started through the FileProvider
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals(app.getPackageName() + ".ad.fileprovider", install.getData().getAuthority());
        assertNull(shadowOf(app).getNextStartedActivity()); // the installer opens once
        // Until the shadow package manager knows the package, it must not count as installed.
        assertFalse(AppDownloadUtils.isPkgInstalled(app, PKG));

        // the system installs the package and says so
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = PKG;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = PKG;
        launcher.activityInfo.name = PKG + ".Main";
        // A launcher activity is registered for the package as well as the package itself, so the
        // package can be resolved as launchable.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG), launcher);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        // The broadcast is only queued on the main looper; idling it delivers PACKAGE_ADDED to the
        // receivers before the installed check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppDownloadUtils.isPkgInstalled(app, PKG));

        // every tracker of the ad reached the collector once
        final List<String> stages = Arrays.asList("expose", "click", "download-start", "download-finish",
                "install-start", "install-finish", "active");
        // Trackers fire asynchronously, so the test first waits until each stage has at least one
        // request; the loop below then requires exactly one, so a duplicate report fails the test.
        ServerWait.until(() -> stages.stream().allMatch(s -> !server.received("/ad/track/" + adId + "/" + s).isEmpty()));
        for (String stage : stages) {
            assertEquals(stage, 1, server.received("/ad/track/" + adId + "/" + stage).size());
        }
    }
}
