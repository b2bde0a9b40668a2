/*
 * Checks the start page shown before answering. The page is opened through
 * PracticeOrExamStartActivity.startPage with params built the way the home subject page builds
 * them. It creates or reads an Exercise or Exam in LitePal and shows progress, rules and the start
 * button. setUp clears the cached preference objects and starts the stub server before the host
 * activity is built. open turns the intent the host started into a real start page. Tests that
 * change a global, such as the VIP flag or the default locale, restore it in a finally block, so
 * later tests see the defaults.
 */
package com.alvania.book.business.answer.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.business.ServerWait;
import com.alvania.book.business.answer.bean.model.Exam;
import com.alvania.book.business.answer.bean.model.Exercise;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.sp.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeOrExamStartActivityTest {
    private Activity app;

    @Before
    public void setUp() {
        // the app's preference helpers cache the first test's preferences
        SharedPreferenceUtil.preferences = null;
        // Both cached preference objects are cleared, so the helpers create them again for this
        // test.
        SharedPreferenceUtil.editor = null;
        StubServer.start();
        app = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the start page the way the home subject page does (SimpleFragment.startPractice). */
    private PracticeOrExamStartActivity open(int paperType, String subject) {
        AnswerStartParams params = new AnswerStartParams();
        params.setUserId(subject);
        params.setPaperType(paperType);
        params.setPaperId("car");
        params.setSessionId("110000");
        PracticeOrExamStartActivity.startPage(app, params);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A null intent here means startPage refused the params, as the missing-city test expects.
        assertNotNull("the start page opens", intent);
        return Robolectric.buildActivity(PracticeOrExamStartActivity.class, intent).setup().get();
    }

    @Test
    public void practiceCreatesExerciseWithServerTotalAndStartsAnswering() {
        PracticeOrExamStartActivity page = open(1, "XC");
        // The total arrives from the server after the page opens, so it is awaited before the
        // stored row is read.
        ServerWait.until(() -> page.exercise.getTotalNum() > 0);
        Exercise stored = LitePal.find(Exercise.class, page.exercise.getId());
        assertEquals(26, stored.getTotalNum());
        assertEquals("0/26", ((TextView) page.findViewById(R.id.tv_current_progress_desc)).getText().toString());

        // Tapping practice starts the answer page from the host. The exercise id travels in the
        // params' start time, and the exercise is stored as started with status 1.
        page.findViewById(R.id.tv_practice).performClick();
        Intent answer = shadowOf(app).getNextStartedActivity();
        AnswerStartParams passed = answer.getParcelableExtra(AnswerActivity.ANSWER_PARAM);
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(stored.getId(), passed.getStartTime());
        assertEquals(1, LitePal.find(Exercise.class, stored.getId()).getStatues());
    }

    @Test
    public void vipTapOnTheFiveHundredItemOpensTheFiveHundredPractice() {
        CheckVipUtil.setVip("yes");
        try {
            PracticeOrExamStartActivity page = open(1, "XC");
            // As a VIP, the 500 item opens another start page rather than the answer page; its
            // params carry type 2.
            page.findViewById(R.id.rl_500_item).performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(PracticeOrExamStartActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(2, ((AnswerStartParams) next.getParcelableExtra(AnswerActivity.ANSWER_PARAM)).getType());
        } finally {
            CheckVipUtil.setVip("no"); // later tests expect a user who is not VIP
        }
    }

    @Test
    public void withADecimalCommaLocaleTheProgressIsAWholePercent() {
        PracticeOrExamStartActivity first = open(1, "XC");
        ServerWait.until(() -> first.exercise.getTotalNum() > 0);
        first.exercise.setAnswerNum(1); // 1 of 26 is 3.85 percent
        first.exercise.update(first.exercise.getId());
        Locale before = Locale.getDefault();
        // Under a locale that writes decimals with a comma, the 3.85 must still read as the whole
        // number 4 with a percent sign.
        Locale.setDefault(Locale.GERMANY);
        try {
            // A new start page for the same subject, opened after the default locale has changed.
            PracticeOrExamStartActivity page = open(1, "XC");
            assertEquals("4%", ((TextView) page.findViewById(R.id.tv_current_progress)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void examCreatesUnfinishedExamWithItsTimeLimit() {
        PracticeOrExamStartActivity page = open(4, "SL");
        Exam exam = LitePal.find(Exam.class, page.exam.getId());
        // Subject SL gets three hours, which is 10800 seconds, and the new exam is stored
        // unfinished with status 0.
        assertEquals(3 * 60 * 60, exam.getLeftTime());
        assertEquals(0, exam.getStatues());
        assertEquals("开始考试", ((TextView) page.findViewById(R.id.tv_practice)).getText().toString());
    }

    @Test
    public void secretPaperShowsTheLayoutsFourRuleLines() {
        // Type 3 must fill each of the four rule lines with some text.
        PracticeOrExamStartActivity page = open(3, "XC");
        for (int id : new int[]{R.id.tv_rule_exam, R.id.tv_rule_passed, R.id.tv_rule_rule, R.id.tv_rule_score}) {
            assertFalse(((TextView) page.findViewById(id)).getText().toString().isEmpty());
        }
    }

    @Test
    public void missingCityGivesToastAndOpensNothing() {
        // No session id is set, so startPage shows the missing-parameter toast and starts nothing.
        AnswerStartParams params = new AnswerStartParams();
        params.setUserId("XC");
        params.setPaperType(1);
        params.setPaperId("car");
        PracticeOrExamStartActivity.startPage(app, params);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("缺少必要的参数！", ShadowToast.getTextOfLatestToast());
    }
}
