/*
 * Checks the wrong-question and collected-question pages, reached from MainActivity, from a home
 * event and from WrongCollectActivity. setUp stores a car/北京市 choice and saves two wrong and two
 * collected questions, one of each dated now and one two days old, so every page should count 1
 * today and 2 in all. The private helpers find a page by tabIndex, read its three count views, and
 * click a row to check the AnswerStartParams and the question ids that AnswerActivity loads.
 * tearDown winds down whatever activity the test stored in controller, so every test must assign
 * it.
 */
package com.alvania.book.collect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alvania.book.MainActivity;
import com.alvania.book.R;
import com.alvania.book.business.answer.activity.AnswerActivity;
import com.alvania.book.business.answer.bean.model.QuestionCollection;
import com.alvania.book.business.answer.bean.model.QuestionWrong;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.event.EventModel;
import com.alvania.book.home.HomeFragment;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.sp.SharedPreferenceUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WrongAndCollectTest {
    /**
     * Two days in milliseconds: 2*24*60*60*1000 = 172,800,000. Going back this far from now always
     * lands on an earlier calendar day, so these records never count as today.
     */
    private static final long TWO_DAYS = 2L * 24 * 60 * 60 * 1000;
    /**
     * Set by each test to the activity it builds, so that tearDown can pause, stop and destroy it.
     */
    private ActivityController<? extends FragmentActivity> controller;

    @Before
    public void setUp() {
        // the app's preference helpers cache the first test's preferences
        SharedPreferenceUtil.preferences = null;
        SharedPreferenceUtil.editor = null;
        StubServer.start();
        ChooseBean choice = new ChooseBean();
        choice.setCarType("car");
        choice.setCityCode("110100");
        choice.setCityName("北京市");
        // Stores the vehicle and city choice before any screen is built, so screens that read
        // CityUtil find one.
        CityUtil.setCarInfo(choice);
        long now = System.currentTimeMillis();
        // XC001 and XC004 are dated today, and XC002 and XC003 two days earlier. With one record
        // of each kind per day, both pages expect 1 today and 2 in total.
        wrong("XC001", now);
        wrong("XC002", now - TWO_DAYS);
        collect("XC003", now - TWO_DAYS);
        collect("XC004", now);
    }

    @After
    public void tearDown() {
        // Finishes the activity's lifecycle so it does not outlive the test that built it.
        controller.pause().stop().destroy();
    }

    @Test
    public void homeEntriesTurnToTheTabWhosePagesCountAndOpenTodayAndAll() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = (MainActivity) controller.get();
        idle();
        // The first page of the home fragment's inner pager holds the subject view whose tv_strong
        // and tv_collect entries are clicked below.
        View subject = ((HomeFragment) main.fragments.get(0)).fragments.get(0).getView();
        WrongAndCollectFragment tab = (WrongAndCollectFragment) main.fragments.get(1);

        subject.findViewById(R.id.tv_strong).performClick();
        idle();
        // tv_strong must move the main pager to index 1, the WrongAndCollectFragment, and that
        // fragment's own pager to index 0, the wrong page.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(0, tab.viewPager.getCurrentItem());
        TotleFragment wrongs = page(tab, 0);
        // A count of 2, with 共1题 today and 共2题 in total, follows from the two wrong records, one
        // of them dated today.
        assertCounts(wrongs, "2", "共1题", "共2题");
        // The today row opens paper type 5 with answered count 11 on XC001 only. The total row
        // gives 12 and both wrong ids, XC001 before XC002.
        assertOpens(main, wrongs, R.id.rl_today, 5, 11, "XC001");
        assertOpens(main, wrongs, R.id.rl_total, 5, 12, "XC001", "XC002");

        subject.findViewById(R.id.tv_collect).performClick();
        idle();
        assertEquals(1, tab.viewPager.getCurrentItem());
        TotleFragment collects = page(tab, 1);
        assertCounts(collects, "2", "共1题", "共2题");
        // Collected questions open with paper type 6. The total row lists XC003 before XC004.
        assertOpens(main, collects, R.id.rl_total, 6, 12, "XC003", "XC004");
    }

    @Test
    public void theWrongPageOpensTodaysQuestionsOnTheSubjectChosenOnTheHomePage() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = (MainActivity) controller.get();
        idle();
        ((HomeFragment) main.fragments.get(0)).viewPager.setCurrentItem(1);
        idle();
        TotleFragment wrongs = page((WrongAndCollectFragment) main.fragments.get(1), 0);
        wrongs.getView().findViewById(R.id.rl_today).performClick();
        AnswerStartParams params = shadowOf(main).getNextStartedActivity().getParcelableExtra(AnswerActivity.ANSWER_PARAM);
        assertEquals("kemu4", params.getUserId());
    }

    @Test
    public void wrongQuestionEventSentWhileMainIsStoppedTurnsTheTabOnReturn() {
        EventModel.instance = null; // an event left by an earlier test would hide the first one
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = (MainActivity) controller.get();
        idle();
        // Main is stopped before the event is posted, so no active observer can react yet. The tab
        // must switch only when start and resume bring the activity back.
        controller.pause().stop();
        EventModel.getInstance().wrongQuestionEvent.setValue(true);
        controller.start().resume();
        idle();
        assertEquals(1, main.viewPager.getCurrentItem());
    }

    @Test
    public void standaloneScreenOpensOnTheChosenPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes source collect, subject kemu1 and "test". The intent this starts is then used to
        // build the screen as Android would.
        WrongCollectActivity.startActivityWithSource(from, "collect", "kemu1", "test");
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(WrongCollectActivity.class, intent).setup();
        WrongCollectActivity screen = (WrongCollectActivity) controller.get();
        idle();
        WrongAndCollectFragment hosted = (WrongAndCollectFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Source collect selects page index 1 of the hosted fragment.
        assertEquals(1, hosted.viewPager.getCurrentItem());
        TotleFragment collects = page(hosted, 1);
        assertCounts(collects, "2", "共1题", "共2题");
        // The today row on the collected page opens type 6 with count 11 on XC004, the collected
        // record dated now.
        assertOpens(screen, collects, R.id.rl_today, 6, 11, "XC004");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches on tabIndex, so the result does not depend on the order in which the child fragment
     * manager lists its fragments. If no page matches, an AssertionError names the missing index.
     */
    private static TotleFragment page(WrongAndCollectFragment tab, int index) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof TotleFragment && ((TotleFragment) f).tabIndex == index) {
                return (TotleFragment) f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static void assertCounts(TotleFragment page, String count, String today, String total) {
        assertEquals(count, page.countView.getText().toString());
        assertEquals(today, page.todayCountView.getText().toString());
        assertEquals(total, page.totalCountView.getText().toString());
    }

    /** The row opens the answer screen on exactly the questions given. */
    private static void assertOpens(FragmentActivity host, TotleFragment page, int row, int type, int from, String... questionIds) {
        page.getView().findViewById(row).performClick();
        // getNextStartedActivity consumes the intent, so each call of this helper sees only the
        // start caused by its own click.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), intent.getComponent().getClassName());
        AnswerStartParams params = intent.getParcelableExtra(AnswerActivity.ANSWER_PARAM);
        assertEquals(type, params.getPaperType());
        assertEquals(from, params.getAnsweredCount());
        // Building AnswerActivity from the same intent shows which question ids it loads from the
        // parameters. It is destroyed afterwards so it does not stay alive across helper calls.
        ActivityController<AnswerActivity> answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup();
        assertEquals(Arrays.asList(questionIds), answer.get().questionIds);
        answer.pause().stop().destroy();
    }

    private static void wrong(String questionId, long createTime) {
        QuestionWrong wrong = new QuestionWrong();
        wrong.setGuid("");
        wrong.setQuestionId(questionId);
        wrong.setCreateTime(createTime);
        // save() persists the record before any screen is built, so the pages can find it when
        // they load.
        wrong.save();
    }

    private static void collect(String questionId, long createTime) {
        QuestionCollection collection = new QuestionCollection();
        collection.setGuid("");
        collection.setQuestionId(questionId);
        collection.setCreate_time(createTime);
        collection.save();
    }
}
