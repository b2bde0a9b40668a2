/*
 * Robolectric tests of the launcher's splash ad, driven through AdInvoker.loadSplashAd into a
 * container in a FragmentActivity. The launcher Handler records arg1 of every MSG_SPLASH_DONE
 * message in done, so each test can check how the splash ended. Stub server requests are cleared
 * before each test, and exposed and clicked scan the recorded tracking requests for an ad id. load
 * sets up the splash position under test and returns the splash fragment, and show also requires
 * it to be the SDK splash fragment. One test starts the real LauncherActivity from the app's
 * launch intent.
 */
package com.ad.session.splash;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad.AdTestEnv;
import com.ad.web.WebAdActivity;
import com.advertisement.core.R;
import com.alvania.book.LauncherActivity;
import com.alvania.book.business.ServerWait;
import com.alvania.book.sp.Constant;
import com.alvania.book.sp.SharedPreferenceUtil;
import com.zallario.pack.ads.AdConstant;
import com.zallario.pack.ads.AdInvoker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's splash: AdInvoker.loadSplashAd into a container, then the launcher goes on. */
@RunWith(RobolectricTestRunner.class)
public class SplashSessionTest {
    private FragmentActivity activity;
    private int containerId;
    private final List<Integer> done = new ArrayList<>();
    /**
     * Messages with any other what are ignored, so done only reflects how the splash ended.
     */
    private final Handler launcher = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == AdConstant.MSG_SPLASH_DONE) {
                done.add(msg.arg1);
            }
        }
    };

    @Before
    public void setUp() {
        // Clearing the recorded requests keeps tracking calls from earlier tests out of exposed
        // and clicked.
        StubServer.start().clearReceived();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // A generated id lets loadSplashAd find this container by id.
        containerId = View.generateViewId();
        container.setId(containerId);
        activity.setContentView(container);
    }

    private Fragment load(String position) throws Exception {
        // Each test picks its own splash position here, before the load reads it.
        AdTestEnv.initVendors(position, "pos_reward_03");
        AdInvoker.loadSplashAd(containerId, activity, launcher);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by SplashFragment.TAG whether it is a SplashFragment or an
        // SdkSplashFragment.
        return activity.getSupportFragmentManager().findFragmentByTag(SplashFragment.TAG);
    }

    private ViewGroup show(String position) throws Exception {
        Fragment fragment = load(position);
        assertTrue(fragment instanceof SdkSplashFragment);
        return (ViewGroup) fragment.getView().findViewById(R.id.splash_ad_wrapper);
    }

    /** Whether the ad's exposure tracker reached the server. */
    private static boolean exposed(String adId) {
        // An ad counts as exposed if any request to the expose path has a query containing its id;
        // requests with no query are skipped.
        for (StubServer.Request r : StubServer.start().received("/ad/track/expose")) {
            if (r.query != null && r.query.contains(adId)) {
                return true;
            }
        }
        return false;
    }

    /** From the app's start: the launcher shows the own server's splash ad, then moves on when its time is up. */
    @Test
    public void theLauncherShowsTheOwnAdThenMovesOnWhenItsTimeIsUp() {
        // Clears the static preferences and editor, so the flag below is written through this
        // test's application and not through objects left from an earlier test.
        SharedPreferenceUtil.preferences = null;
        SharedPreferenceUtil.editor = null;
        Application app = RuntimeEnvironment.getApplication();
        // The privacy agreement flag is set first so the launcher goes on to show the splash.
        SharedPreferenceUtil.putBoolean2(app, Constant.USER_AGREE_PRIVATE_PRIVILEGES_KEY, true);
        // Starting the launcher with the package's launch intent mirrors a start from the home
        // screen.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, start).setup().get();
        Fragment fragment = launcher.getSupportFragmentManager().findFragmentById(com.alvania.book.R.id.shell_launcher_container);
        assertTrue(fragment instanceof SdkSplashFragment);
        ServerWait.until(() -> exposed("splash-api-1"));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.img_splash_ad).getVisibility());
        // No activity has been started while the ad is still on screen; one is started once its
        // time runs out, and the launcher then finishes.
        assertEquals(null, shadowOf(launcher).peekNextStartedActivity());
        ServerWait.until(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void toutiaoSplashShowsInTheContainerAndAClickMovesOn() throws Exception {
        ViewGroup wrapper = show("pos_splash_toutiao");
        // The wrapper gets more than one child once the vendor's view is added; the last child is
        // the ad that gets clicked.
        ServerWait.until(() -> wrapper.getChildCount() > 1);
        wrapper.getChildAt(wrapper.getChildCount() - 1).performClick();
        ServerWait.until(() -> !done.isEmpty());
        assertEquals("[" + AdConstant.SPLASH_CLICKED + "]", done.toString());
    }

    @Test
    public void aToutiaoSplashThatRunsItsTimeIsExposedThenTheLauncherGoesOn() throws Exception {
        show("pos_splash_toutiao");
        ServerWait.until(() -> exposed("splash-tt-1"));
        ServerWait.until(() -> !done.isEmpty());
        assertEquals("[" + AdConstant.SPLASH_FINISHED + "]", done.toString());
    }

    @Test
    public void gdtSplashShowsAndTheLauncherGoesOnWhenItIsDismissed() throws Exception {
        ViewGroup wrapper = show("pos_splash_gdt");
        ServerWait.until(() -> wrapper.getChildCount() > 1);
        // Right after the ad appears nothing is reported, so the launcher waits for the dismissal.
        assertTrue(done.isEmpty());
        ServerWait.until(() -> !done.isEmpty());
        assertEquals("[" + AdConstant.SPLASH_FINISHED + "]", done.toString());
    }

    @Test
    public void withoutAnAdTheLauncherGoesOn() throws Exception {
        // A position that fills no ad must still report, with SPLASH_NO_AD, so the launcher is not
        // left waiting.
        show("pos_splash_nofill");
        ServerWait.until(() -> !done.isEmpty());
        assertEquals("[" + AdConstant.SPLASH_NO_AD + "]", done.toString());
    }

    /** Whether the ad's click tracker reached the server. */
    private static boolean clicked(String adId) {
        for (StubServer.Request r : StubServer.start().received("/ad/track/click")) {
            if (r.query != null && r.query.contains(adId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withoutOwnSplashPositionsTheSplashServersAdShowsOpensItsPageWhenTappedThenTheLauncherGoesOn() throws Exception {
        // With no own splash position set up, the plain SplashFragment shows the splash server's
        // ad.
        Fragment fragment = load("");
        assertTrue(fragment instanceof SplashFragment);
        ServerWait.until(() -> exposed("splash-server-1"));
        fragment.getView().findViewById(R.id.splash_ad_wrapper).performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebAdActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://ad.example/ad/landing/splash-server-1", page.getStringExtra(WebAdActivity.EXTRA_URL));
        ServerWait.until(() -> clicked("splash-server-1"));
        // Tapping opens the page and sends the click tracker, but it does not end the splash; the
        // done message comes later.
        assertTrue(done.isEmpty());
        ServerWait.until(() -> !done.isEmpty());
        assertEquals("[" + AdConstant.SPLASH_FINISHED + "]", done.toString());
    }

    @Test
    public void aMiniProgramAdOpensTheMiniProgramWhenClicked() throws Exception {
        ViewGroup wrapper = show("pos_splash_minip");
        // The wrapper gets its click listener only once the ad has loaded, so the test waits for
        // it before clicking.
        ServerWait.until(wrapper::hasOnClickListeners);
        wrapper.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("weixin://dl/business/?t=splash-minip-1", opened.getDataString());
    }
}
