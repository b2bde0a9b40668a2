/*
 * Drives the answer page under Robolectric against the stub server. Each test seeds LitePal rows
 * for an exercise, an exam or a wrong question, opens the page through AnswerActivity.startPage
 * from a plain host activity, then taps options and checks the stored rows and the pages opened
 * next. The helpers build on each other: params and exercise or exam make the launch data, open
 * launches the page and waits for the questions, page waits for a question's fragment, and choose
 * clicks an option row on that fragment. Every wait runs through ServerWait, which runs the main
 * looper, where the server's answers reach the activity.
 */
package com.alvania.book.business.answer.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.business.ServerWait;
import com.alvania.book.business.answer.bean.QuestionDetailBean;
import com.alvania.book.business.answer.bean.model.Answer;
import com.alvania.book.business.answer.bean.model.Exam;
import com.alvania.book.business.answer.bean.model.Exercise;
import com.alvania.book.business.answer.bean.model.QuestionCollection;
import com.alvania.book.business.answer.bean.model.QuestionWrong;
import com.alvania.book.business.answer.fragment.AnswerDetailFragment;
import com.alvania.book.business.answer.params.AnswerStartParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {
    /**
     * Bare host activity that only starts the answer page; the intent it started is read back from
     * its shadow.
     */
    private Activity app;

    @Before
    public void setUp() {
        // Started before any activity is built, so the questions the pages request are answered by
        // the stub server in every test.
        StubServer.start();
        app = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Subject XC, car type car and city 110000 match the course type, car type and city code set
     * on the seeded Exercise and Exam rows. recordId carries the LitePal id of the seeded row, or
     * 0 where none is used, as for the wrong list.
     */
    private AnswerStartParams params(int paperType, long recordId) {
        AnswerStartParams params = new AnswerStartParams();
        params.setUserId("XC");
        params.setPaperType(paperType);
        params.setPaperId("car");
        params.setSessionId("110000");
        params.setRecordId(recordId);
        return params;
    }

    /**
     * Saves the row before returning it, because LitePal assigns the id that params needs only on
     * save. Status 1 is set on every exercise seeded here.
     */
    private Exercise exercise(int type, int total) {
        Exercise exercise = new Exercise();
        exercise.setGuid("");
        exercise.setCarType("car");
        exercise.setCityCode("110000");
        exercise.setCourseType("XC");
        exercise.setType(type);
        exercise.setTotalNum(total);
        exercise.setStatues(1);
        exercise.save();
        return exercise;
    }

    /** Opens the answer page as the start page does and waits for the questions to load. */
    private AnswerActivity open(AnswerStartParams params) {
        AnswerActivity.startPage(app, params);
        // startPage only starts an intent on the host, so that intent is fed to a built
        // AnswerActivity, and the test holds the real instance.
        Intent intent = shadowOf(app).getNextStartedActivity();
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        // Waits until at least one question is listed and the refresh flag is off, because the
        // list fills only after the server's answer reaches the main looper.
        ServerWait.until(() -> activity.getmDataList().size() > 0 && !activity.getmIsRefreshing());
        return activity;
    }

    /**
     * Finds the fragment for a position only once it has a view and the activity's current page
     * equals that position. The one-element array lets the lambda hand the match out. When several
     * fragments share the position, the last one found is kept.
     */
    private AnswerDetailFragment page(AnswerActivity activity, int position) {
        AnswerDetailFragment[] found = new AnswerDetailFragment[1];
        ServerWait.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof AnswerDetailFragment && ((AnswerDetailFragment) f).currentItem == position && f.getView() != null) {
                    found[0] = (AnswerDetailFragment) f;
                }
            }
            return found[0] != null && activity.getmCurrentPage() == position;
        });
        return found[0];
    }

    private void choose(AnswerActivity activity, int position, int option) {
        RecyclerView options = page(activity, position).recyclerView;
        // The options list lays out its rows after the page appears, so the row's view holder is
        // awaited before it is clicked.
        ServerWait.until(() -> options.findViewHolderForAdapterPosition(option) != null);
        options.findViewHolderForAdapterPosition(option).itemView.performClick();
    }

    @Test
    public void practiceStoresAnswersWrongQuestionsCountsAndStar() {
        // Type 1 with a total of 0. The start page later reads 26 for this same exercise.
        Exercise exercise = exercise(1, 0);
        AnswerActivity activity = open(params(1, exercise.getId()));
        assertEquals(20, activity.getmDataList().size()); // the first page of 26

        choose(activity, 0, 0); // XC001: true is right
        choose(activity, 1, 1); // XC002: false is wrong

        // Two answers, one of them right, are counted on the stored Exercise. Only the wrong one
        // is kept as an Answer with isRight 0 for this exercise, and only it gets a QuestionWrong
        // row.
        Exercise stored = LitePal.find(Exercise.class, exercise.getId());
        assertEquals(2, stored.getAnswerNum());
        assertEquals(1, stored.getRightNum());
        List<Answer> answers = LitePal.where("targettype = ? and targetid = ? and isRight = ?", "1", exercise.getId() + "", "0").find(Answer.class);
        assertEquals(1, answers.size());
        assertEquals("XC002", answers.get(0).getQuestionId());
        assertNotNull(LitePal.where("questionid = ?", "XC002").findFirst(QuestionWrong.class));
        assertNull(LitePal.where("questionid = ?", "XC001").findFirst(QuestionWrong.class));

        // Tapping the star on the second question stores it as a collected question.
        page(activity, 1).collectionIcon.performClick();
        assertNotNull(LitePal.where("questionid = ?", "XC002").findFirst(QuestionCollection.class));

        // The start page is opened with the answer page's own params, so its progress and wrong
        // count come from the rows stored above: 2 answered of 26, and 1 wrong.
        PracticeOrExamStartActivity.startPage(activity, activity.getmAnswerStartParams());
        PracticeOrExamStartActivity start = Robolectric.buildActivity(PracticeOrExamStartActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("2/26", ((TextView) start.findViewById(R.id.tv_current_progress_desc)).getText().toString());
        assertEquals("1", ((TextView) start.findViewById(R.id.tv_current_wrong)).getText().toString());
    }

    @Test
    public void finishedPracticeShowsItsRightPercentOnTheEndPage() {
        // A total of 2 makes the second answer the last one, so answering it starts the end page.
        // One right of two gives 50%.
        AnswerActivity activity = open(params(1, exercise(1, 2).getId()));
        choose(activity, 0, 0); // right
        choose(activity, 1, 1); // wrong, and the last of the two
        Intent end = shadowOf(activity).getNextStartedActivity();
        PracticeOrExamEndActivity endPage = Robolectric.buildActivity(PracticeOrExamEndActivity.class, end).setup().get();
        assertEquals("50%", ((TextView) endPage.findViewById(R.id.tv_right_percent)).getText().toString());
    }

    @Test
    public void practiceGoesOnAfterTheFirstPageIsAnswered() {
        AnswerActivity activity = open(params(1, exercise(1, 26).getId()));
        // Marks every loaded question answered with its right answer and then refreshes. With 26
        // questions and only 20 on this page, no end page may start, and the stored count becomes
        // 20.
        for (QuestionDetailBean question : activity.getmDataList()) {
            question.setAnswered(question.getAnswer());
        }
        activity.refreshData();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(20, LitePal.find(Exercise.class, activity.getmExercise().getId()).getAnswerNum());
    }

    @Test
    public void resumedPracticeShowsTheAnswerSavedOnItsPageAndKeepsTheCountOfTheFirst() {
        Exercise exercise = exercise(1, 26);
        exercise.setLastPageNum(21); // resumes on the second page, questions 21 to 26
        exercise.update(exercise.getId());
        // XC001 lies on the first page, outside the loaded list, yet its saved row still counts
        // towards the stored answer count.
        Answer first = new Answer();
        first.setQuestionId("XC001");
        first.setTargetType(1);
        first.setTargetId(exercise.getId());
        first.setAnswer(0x10);
        first.setIsRight(1);
        first.save();
        // XC021 is the first question of the resumed page, so its saved answer must appear as the
        // loaded question's answered value.
        Answer saved = new Answer();
        saved.setQuestionId("XC021");
        saved.setTargetType(1);
        saved.setTargetId(exercise.getId());
        saved.setAnswer(0x10);
        saved.save();
        AnswerActivity activity = open(params(1, exercise.getId()));
        assertEquals("XC021", activity.getmDataList().get(0).getQuestionId());
        assertEquals(0x10, activity.getmDataList().get(0).getAnswered());
        // Two saved Answer rows for this exercise give a count of 2 once loading is done.
        assertEquals(2, LitePal.find(Exercise.class, exercise.getId()).getAnswerNum());
    }

    @Test
    public void selectedFiveHundredLoadsItsQuestions() {
        // Type 2 with a total of 500 loads a list that starts at XC001.
        AnswerActivity activity = open(params(2, exercise(2, 500).getId()));
        assertEquals("XC001", activity.getmDataList().get(0).getQuestionId());
    }

    @Test
    public void wrongListReviewCountsAnAnsweredTrueFalseQuestion() {
        // The only stored wrong question is XC001. Params type 5 with record id 0 opens the wrong
        // list.
        QuestionWrong wrong = new QuestionWrong();
        wrong.setGuid("");
        wrong.setQuestionId("XC001");
        wrong.setAnswer(0x20); // false, where true is right
        wrong.setCreateTime(System.currentTimeMillis());
        wrong.save();
        AnswerStartParams params = params(5, 0);
        params.setAnsweredCount(12); // all wrong questions, as the wrong list opens them
        AnswerActivity activity = open(params);
        // In this mode the tv_look_answer button shows its label before anything is answered.
        assertEquals("查看答案", ((TextView) activity.findViewById(R.id.tv_look_answer)).getText().toString());

        // Option 0 is the right answer to XC001, so the page's right count rises to 1.
        choose(activity, 0, 0);
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_right_num)).getText().toString());
    }

    /**
     * Saves an exam of type 4 with status 1 and 7200 seconds left, for the same subject, car type
     * and city as params. A list of question ids fixes the paper.
     */
    private Exam exam(String questionIds) {
        Exam exam = new Exam();
        exam.setGuid("");
        exam.setCarType("car");
        exam.setCityCode("110000");
        exam.setCourseType("XC");
        exam.setType(4);
        exam.setStatues(1);
        exam.setLeftTime(7200);
        exam.setQuestionIds(questionIds);
        exam.save();
        return exam;
    }

    @Test
    public void wrongLastAnswerOfAnExamFinishesItAndIsStoredAsAWrongQuestion() {
        Exam exam = exam("XC002"); // a one-question paper
        AnswerActivity activity = open(params(4, exam.getId()));
        choose(activity, 0, 1); // XC002: false is wrong, and the last question
        // Answering the only question ends the exam, so its stored status moves from 1 to 2.
        assertEquals(2, LitePal.find(Exam.class, exam.getId()).getStatues());
        assertNotNull("the wrong last answer is in the wrong-question table", LitePal.where("questionid = ?", "XC002").findFirst(QuestionWrong.class));
    }

    @Test
    public void mockExamIsSubmittedScoredAndListedOnTheEndPage() {
        Exam exam = exam(null); // the paper comes from the server
        AnswerActivity activity = open(params(4, exam.getId()));

        choose(activity, 0, 0); // right
        choose(activity, 1, 1); // wrong
        activity.viewPager.setCurrentItem(6); // XC007, a short answer: answered, not graded
        AnswerDetailFragment shortAnswer = page(activity, 6);
        // The typed short answer is confirmed with the complete button, so it counts as answered.
        shortAnswer.answerEdit.setText("同比增长率 = 增长量 / 基期量");
        shortAnswer.tvChooseComplete.performClick();
        // On an exam, tv_look_answer opens the result dialog under the tag answerResultDialog. The
        // wait also requires the dialog's view, because the counts are read from it.
        activity.findViewById(R.id.tv_look_answer).performClick();
        ServerWait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("answerResultDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("answerResultDialog").getView() != null);
        DialogFragment result = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("answerResultDialog");
        assertEquals("1", ((TextView) result.getView().findViewById(R.id.tv_right_num)).getText().toString());
        // XC002 and the short answer XC007 make the two wrong; only XC001 is right.
        assertEquals("2", ((TextView) result.getView().findViewById(R.id.tv_wrong_num)).getText().toString());

        // tv_0 in the dialog submits the paper. After that, the exam is stored finished, with its
        // score and a fail.
        result.getView().findViewById(R.id.tv_0).performClick();
        Exam stored = LitePal.find(Exam.class, exam.getId());
        assertEquals(2, stored.getStatues());
        assertEquals(4, stored.getScore()); // one of 26 right: 100 / 26 + 0.05, rounded after + 0.5
        assertEquals(0, stored.getIsPass());

        Intent end = shadowOf(activity).getNextStartedActivity();
        PracticeOrExamEndActivity endPage = Robolectric.buildActivity(PracticeOrExamEndActivity.class, end).setup().get();
        // The end page lists one history row for this exam, and its best score is the 4 just
        // stored.
        assertEquals(1, endPage.recyclerView.getAdapter().getItemCount());
        assertEquals("4", ((TextView) endPage.findViewById(R.id.tv_history_high_score)).getText().toString());
        // The rows are laid out on the looper, so the first row's holder is awaited before its
        // unit label is read.
        ServerWait.until(() -> endPage.recyclerView.findViewHolderForAdapterPosition(0) != null);
        TextView unit = endPage.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_fen);
        assertEquals("分", unit.getText().toString());
    }
}
