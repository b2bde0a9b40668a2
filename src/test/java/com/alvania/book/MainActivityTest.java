/*
 * Exercises MainActivity and its first subject page against the stub server. It covers tab clicks
 * and their stats events, and the totals and scores read from saved exercises and exams. It also
 * covers the school banner, loaded from a stored location or from a location fix, and the entries
 * to practice, VIP and the city picker. setUp clears static caches and stores a car and city
 * choice, which the home page and the practice parameters read. tearDown destroys whatever start()
 * built, unless a test already did so and set controller to null.
 */
package com.alvania.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.alvania.book.business.ServerWait;
import com.alvania.book.business.answer.activity.AnswerActivity;
import com.alvania.book.business.answer.activity.PracticeOrExamStartActivity;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.vip.VipActivity;
import com.baidu.location.LocationClient;
import com.base.common.tools.assist.LocationUtils;
import com.alvania.book.business.answer.bean.model.Exam;
import com.alvania.book.business.answer.bean.model.Exercise;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.home.HomeFragment;
import com.alvania.book.home.SimpleFragment;
import com.alvania.book.home.bean.SchoolBannerBOBean;
import com.alvania.book.event.EventBusCarrier;
import com.alvania.book.event.EventType;
import com.alvania.book.phonecall.PhoneConsultingDialog;
import com.alvania.book.phonecall.PhoneStatesService;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.sp.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citythreelist.CityPickActivity;
import com.zallario.pack.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StatsApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The activity under test; null after a test has destroyed it itself.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // the app's preference helpers cache the first test's preferences
        SharedPreferenceUtil.preferences = null;
        SharedPreferenceUtil.editor = null;
        // the location singleton would keep an earlier test's application and listeners
        LocationUtils.instance = null;
        // Forgets earlier requests, so the counts on the school paths start at zero.
        StubServer.start().clearReceived();
        ChooseBean choice = new ChooseBean();
        choice.setCarType("car");
        choice.setCityCode("110100");
        choice.setCityName("北京市");
        // Every test runs with car type car, city 110100 and the city name checked on the home
        // label and in the picker.
        CityUtil.setCarInfo(choice);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Destroys the activity so it does not stay alive into the next test.
            controller.pause().stop().destroy();
        }
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the fragment and loading work queued during setup before a test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static SimpleFragment firstSubject(MainActivity main) {
        // The main activity's first fragment is the home page, and that page's first fragment is
        // the subject page the tests inspect.
        return (SimpleFragment) ((HomeFragment) main.fragments.get(0)).fragments.get(0);
    }

    @Test
    public void threeTabsAndATapSendsItsClickAndTurnsThePage() {
        MainActivity main = start();
        assertEquals(3, main.tabBar.getChildCount());
        // Tab index 2 is the mine tab; its click event name is built from main.kemu.
        main.tabBar.getChildAt(2).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        String click = "request_" + main.kemu + "_mine_tab_click";
        // The event reaches the stats API later than the click, so the test waits for it instead
        // of asserting at once.
        ServerWait.until(() -> !StatsApi.find(StatsApi.EVENTS, "eventName", click).isEmpty());
        main.tabBar.getChildAt(1).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
    }

    @Test
    public void homeShowsTheServerTotalTheLatestPracticeAndTheBestFinishedExam() {
        // Two practice records with 1 and 3 answers; the expected label shows 3, the later record.
        exercise(1);
        exercise(3);
        // Exams with status 2 score 88 and 60, and the one with status 1 scores 95. The expected
        // 88 is the best among status 2, so the 95 is left out.
        exam(88, 2);
        exam(60, 2);
        exam(95, 1);
        int total = 0;
        // Counts the XC questions in the server's question data to get the total after the slash.
        // For example, 3 answered of N questions gives 3/N.
        for (JsonElement q : JsonParser.parseString(StubServer.data("questions.json")).getAsJsonObject().getAsJsonArray("questions")) {
            if ("XC".equals(q.getAsJsonObject().get("courseType").getAsString())) total++;
        }
        String expected = "3/" + total;

        MainActivity main = start();
        SimpleFragment subject = firstSubject(main);
        // The total comes from the server, so the test waits until the label matches rather than
        // reading it once.
        ServerWait.until(() -> expected.equals(subject.countText.getText().toString()));
        assertEquals("88", subject.scoreText.getText().toString());
        assertEquals("北京市", ((HomeFragment) main.fragments.get(0)).cityText.getText().toString());
    }

    @Test
    public void onResumeWithLocationPermissionTheStoredLocationLoadsTheSchoolBanner() {
        // Stores a location under the keys the page reads, so resuming with the permission needs
        // no location fix.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("yike_longitude", "116.30").putString("yike_latitude", "39.96").commit();
        MainActivity main = start();
        SimpleFragment subject = firstSubject(main);
        // Without the location permission, no school request is made at start.
        assertEquals(0, StubServer.start().received("/app/school/").size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Pausing and resuming runs onResume again, now with the permission granted.
        controller.pause().resume();
        ServerWait.until(() -> subject.banner != null);
        assertEquals("01062345678", subject.banner.getSchoolSettled().getPhone());
        assertEquals(View.VISIBLE, subject.newTestBannerImage.getVisibility());
        assertEquals("/app/school/getSchoolBanner", StubServer.start().received("/app/school/").get(0).path);

        // the banner's call entry: the phone-state service starts and the consult dialog dials the school
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SimpleFragment.PERMISSIONS);
        // Clears earlier services, so the next one taken is the one started by the banner tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        subject.newTestBannerImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PhoneStatesService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        PhoneConsultingDialog dialog = (PhoneConsultingDialog) subject.getFragmentManager().findFragmentByTag("phoneConsultingDialog");
        // The consult dialog's call button dials the phone number from the banner's school.
        dialog.getDialog().findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01062345678", dial.getDataString());
    }

    @Test
    public void aLaterBannerWithoutASetterBannerPutsTheDefaultBackAndATapOnTheOldOneDoesNothing() {
        MainActivity main = start();
        SimpleFragment subject = firstSubject(main);
        // A setter banner shows the new banner image and hides the default one.
        EventBus.getDefault().post(new EventBusCarrier(EventType.GET_BANNER_INFO_SUCCESS, new Gson().fromJson(
                "{isSetter:true,setterBanner:{type:'contact_driver_school',iconUrl:'http://api.example/app/school/banner/haidian.png'},schoolSettled:{phone:'1'}}",
                SchoolBannerBOBean.class)));
        assertEquals(View.VISIBLE, subject.newTestBannerImage.getVisibility());
        assertEquals(View.GONE, subject.bannerImage.getVisibility());

        // An empty bean carries no setter banner, so the default image returns. The tap on the
        // now-hidden new image must change nothing.
        EventBus.getDefault().post(new EventBusCarrier(EventType.GET_BANNER_INFO_SUCCESS, new SchoolBannerBOBean()));
        subject.newTestBannerImage.performClick();
        assertEquals(View.GONE, subject.newTestBannerImage.getVisibility());
        assertEquals(View.VISIBLE, subject.bannerImage.getVisibility());
    }

    @Test
    public void withoutAStoredLocationTheLocationFixLoadsTheSchoolBanner() {
        // Gives the location client a fix through its SETTING property; the finally block clears
        // it so later tests get no fix.
        System.setProperty(LocationClient.SETTING, "31.22,121.54,中国,上海市,上海市,浦东新区,世纪大道");
        try {
            MainActivity main = start();
            SimpleFragment subject = firstSubject(main);
            // granted on the permission screen (LauncherActivity's BasePermissionGuideActivity)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.requiredPermissions);
            controller.pause().resume();
            ServerWait.until(() -> subject.banner != null);
            // This fix yields a different school phone from the stored location in the earlier
            // test.
            assertEquals("02158765432", subject.banner.getSchoolSettled().getPhone());
        } finally {
            System.clearProperty(LocationClient.SETTING);
        }
    }

    @Test
    public void aClosedHomePageNoLongerAsksForTheBannerOnALaterLocationFix() throws InterruptedException {
        MainActivity main = start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.requiredPermissions);
        controller.pause().resume(); // no stored location: a fix is asked for, and it asks for the banner
        // Waits for the fix, so its banner request belongs to this activity before the activity is
        // destroyed.
        ServerWait.until(() -> main.hasLocated);
        controller.pause().stop().destroy();
        // Already destroyed here, so tearDown must not destroy it again.
        controller = null;
        // Forgets the banner request from the first fix, so only later requests are counted.
        StubServer.start().clearReceived();

        // A new fix after the page is gone must not ask for the banner.
        LocationUtils.getInstance(RuntimeEnvironment.getApplication()).startLocation();
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed sleep, since there is no event to wait for when nothing is supposed to happen.
        Thread.sleep(500);
        assertEquals(0, StubServer.start().received("/app/school/").size());
    }

    @Test
    public void practiceEntryOpensTheStartScreenAndVipEntriesSendNonVipUsersToTheVipPage() {
        MainActivity main = start();
        View subject = firstSubject(main).getView();
        subject.findViewById(R.id.rl_test).performClick();
        Intent practice = shadowOf(main).getNextStartedActivity();
        assertEquals(PracticeOrExamStartActivity.class.getName(), practice.getComponent().getClassName());
        AnswerStartParams params = practice.getParcelableExtra(AnswerActivity.ANSWER_PARAM);
        assertEquals(1, params.getPaperType());
        assertEquals("XC", params.getCourseType());
        assertEquals("car", params.getCarType());
        // The start parameters carry the car type and city stored in setUp.
        assertEquals("110100", params.getCityCode());

        // The test user is not VIP, so this entry leads to VipActivity.
        subject.findViewById(R.id.tv_500).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cityLabelOpensTheProvincePickerAndTheChosenProvinceIsStored() {
        MainActivity main = start();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        home.cityText.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityPickActivity.class.getName(), request.intent.getComponent().getClassName());

        CityPickActivity picker = Robolectric.buildActivity(CityPickActivity.class, request.intent).setup().get();
        // The picker opens on the city stored in setUp.
        assertEquals("北京市", picker.mCheckCityInfoBean.getName());
        // Picking item 0 of the hot list and confirming puts that province in the result under
        // provinceData.
        picker.mHqAdapter.mOnItemClickListener.onItemClick(null, 0);
        picker.mTvConfirm.performClick();
        CityInfoBean province = shadowOf(picker).getResultIntent().getParcelableExtra("provinceData");
        assertEquals("河北", province.getName());

        // Feeds the picker's result back to main the way the system would.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ChooseBean stored = CityUtil.getCarInfo();
        assertNotNull(stored);
        assertEquals("河北", stored.getCityName());
        // A province chosen alone is stored with city code -1.
        assertEquals("-1", stored.getCityCode());
        assertEquals("河北", home.cityText.getText().toString());
    }

    private static void exercise(int answered) {
        Exercise exercise = new Exercise();
        // Saved with the same car, city and course as the choice from setUp, which the home page
        // reads.
        exercise.setGuid("");
        exercise.setCarType("car");
        exercise.setCityCode("110100");
        exercise.setCourseType("XC");
        exercise.setType(1);
        exercise.setAnswerNum(answered);
        exercise.save();
    }

    private static void exam(int score, int statues) {
        Exam exam = new Exam();
        exam.setCarType("car");
        exam.setCityCode("110100");
        exam.setCourseType("XC");
        // The tests pass 2 or 1 here; only exams saved with 2 compete for the best score shown.
        exam.setStatues(statues);
        exam.setScore(score);
        exam.save();
    }
}
