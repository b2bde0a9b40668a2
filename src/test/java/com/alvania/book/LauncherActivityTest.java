/*
 * Starts the app from the launch intent in its manifest and follows the screens a user reaches.
 * The first-start test walks the privacy dialog, the permission screen, the splash, the new-user
 * guide and the city choice, ending in MainActivity. It builds each next activity from the intent
 * the previous one started. The later-start test stores the agreement and a choice first, so the
 * launcher goes straight to MainActivity and reports its page event to the stats API. setUp resets
 * the static preference fields and the recorded stats events, because both outlive a test's
 * application.
 */
package com.alvania.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.ad.session.splash.SplashFragment;
import com.alvania.book.business.ServerWait;
import com.alvania.book.business.guide.NewUserGuideActivity;
import com.alvania.book.choose.ChooseActivity;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.sp.Constant;
import com.alvania.book.sp.SharedPreferenceUtil;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.zallario.pack.base.BasePermissionGuideActivity;
import com.zallario.pack.privacy.PrivacyAgreementDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StatsApi;
import stubserver.StubServer;

/** The app started from its manifest, the way a home screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Robolectric gives each test a new application; it is kept for reading and writing
     * preferences.
     */
    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // the preferences cached by an earlier test's application
        SharedPreferenceUtil.preferences = null;
        // The editor is reset along with the preferences, so neither belongs to an earlier
        // application.
        SharedPreferenceUtil.editor = null;
        StatsApi.EVENTS.clear();
    }

    private LauncherActivity launch() {
        // The manifest's application must be BookApp, so the rest runs against the real app setup.
        assertTrue(app instanceof BookApp);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry must be LauncherActivity, which is then built from that same intent.
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Runs the work queued during setup before the test looks for the dialog or the splash.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /** The screen the launcher opens once the splash ad is done. */
    private static Intent afterSplash(LauncherActivity launcher) {
        // A one-element array lets the lambda hand the intent back. getNextStartedActivity removes
        // what it returns, so the intent is read only inside the wait.
        Intent[] next = new Intent[1];
        ServerWait.until(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstStartAsksForAgreementThenGoesThroughTheChoiceToMainsThreeTabs() {
        LauncherActivity launcher = launch();
        PrivacyAgreementDialog dialog = (PrivacyAgreementDialog) launcher.getSupportFragmentManager()
                .findFragmentByTag(PrivacyAgreementDialog.class.getSimpleName());
        assertNotNull(dialog);
        View view = dialog.getView();

        // The first tap, with the box unticked, must be refused with the toast and must store no
        // agreement.
        view.findViewById(R.id.tv_agree).performClick();
        assertEquals("请勾选同意隐私政策和服务协议", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferenceUtil.getBoolean2(app, Constant.USER_AGREE_PRIVATE_PRIVILEGES_KEY, false));

        ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(true);
        view.findViewById(R.id.tv_agree).performClick();
        assertTrue(SharedPreferenceUtil.getBoolean2(app, Constant.USER_AGREE_PRIVATE_PRIVILEGES_KEY, false));
        // Once the box is ticked, agreeing stores the flag and opens the permission guide for a
        // result.
        ShadowActivity.IntentForResult permissions = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(BasePermissionGuideActivity.class.getName(), permissions.intent.getComponent().getClassName());
        // Clears the started list, so afterSplash later finds the splash's next screen and not the
        // permission guide.
        shadowOf(launcher).clearNextStartedActivities();

        // A cancelled permission screen still leads on to the splash fragment.
        shadowOf(launcher).receiveResult(permissions.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(launcher.getSupportFragmentManager().findFragmentByTag(SplashFragment.TAG));
        Intent guide = afterSplash(launcher);
        assertEquals(NewUserGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The launcher finishes itself once it hands over to the guide.
        assertTrue(launcher.isFinishing());

        NewUserGuideActivity guideActivity = Robolectric.buildActivity(NewUserGuideActivity.class, guide).setup().get();
        // There are three guide pages, and the give-up button used here is on the last one, index
        // 2.
        assertEquals(3, guideActivity.pageViews.size());
        guideActivity.pageViews.get(2).findViewById(R.id.tv_give_up).performClick();
        Intent choose = shadowOf(guideActivity).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), choose.getComponent().getClassName());

        ChooseActivity chooseActivity = Robolectric.buildActivity(ChooseActivity.class, choose).setup().get();
        chooseActivity.findViewById(R.id.tv_choose).performClick();
        ShadowActivity.IntentForResult cityList = shadowOf(chooseActivity).getNextStartedActivityForResult();
        CityInfoBean city = new CityInfoBean();
        city.setId("110100");
        city.setName("北京");
        // Returns the picked city the way the city list does, under the cityinfo extra; its code
        // 110100 is checked after tv_next.
        shadowOf(chooseActivity).receiveResult(cityList.intent, Activity.RESULT_OK, new Intent().putExtra("cityinfo", city));
        chooseActivity.findViewById(R.id.tv_next).performClick();
        // Tapping tv_next stores the choice before starting MainActivity.
        assertEquals("110100", CityUtil.getCarInfo().getCityCode());
        Intent main = shadowOf(chooseActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(3, mainActivity.viewPager.getAdapter().getCount());
    }

    @Test
    public void laterStartOpensMainAndReportsThePage() {
        // With the agreement given and a choice stored, neither the dialog nor the guide should
        // appear.
        SharedPreferenceUtil.putBoolean2(app, Constant.USER_AGREE_PRIVATE_PRIVILEGES_KEY, true);
        ChooseBean choice = new ChooseBean();
        choice.setCarName("小车");
        choice.setCarType("car");
        choice.setCarPosition(0);
        choice.setCityCode("110100");
        choice.setCityName("北京");
        CityUtil.setCarInfo(choice);

        LauncherActivity launcher = launch();
        Intent main = afterSplash(launcher);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the page statistics ShelfApp registers
        ServerWait.until(() -> !StatsApi.find(StatsApi.EVENTS, "pType", "LauncherActivity").isEmpty());
    }
}
