/*
 * Pauses an exam. initData takes the host AnswerActivity and its Exam, shows the answered count,
 * the total and the header title text, and sends an exposure event. The give-up button sends a
 * click event, marks the exam with statues 2 and an end time, writes it, opens the end page and
 * finishes the activity. The continue button sends a click event, dismisses the dialog and calls
 * setUpTimer(false) on the host. The back key is blocked and outside touches do not cancel, so the
 * dialog is closed through these buttons.
 */
package com.alvania.book.business.answer.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseDialogFragment;
import com.alvania.book.business.answer.activity.AnswerActivity;
import com.alvania.book.business.answer.activity.PracticeOrExamEndActivity;
import com.alvania.book.business.answer.bean.DialogProgressBean;
import com.alvania.book.business.answer.bean.model.Exam;
import com.alvania.book.business.answer.statistic.StatisticType;

public class AnswerProgressDialog extends BaseDialogFragment {

    public TextView currentNumView;
    public TextView totalNumView;
    public TextView timeView;

    public AnswerActivity answerActivity;
    public Exam exam;

    public static AnswerProgressDialog newInstance(DialogProgressBean param) {
        AnswerProgressDialog fragment = new AnswerProgressDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    private void initListener(View view) {
        view.findViewById(R.id.tv_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 结束本次考试并进入结果页
                if (getActivityOf(AnswerProgressDialog.this) != null) {

                    new ClickStatistic.Builder()
                            .setEventName(StatisticType.CLICK_TYPE_EXAM_GIVE_UP)
                            .setUserId(getActivityOf(AnswerProgressDialog.this).getmAnswerStartParams().getUserId())
                            .setPaperType(getActivityOf(AnswerProgressDialog.this).getmAnswerStartParams().getPaperType() + "")
                            .build()
                            .send();

                    // The exam used here is the one set in initData together with answerActivity.
                    // Status and end time are set before update(id), which writes the changed
                    // fields to the row with that id. The end page is started before finish()
                    // closes the answering screen.
                    getExamOf(AnswerProgressDialog.this).setStatues(2);
                    getExamOf(AnswerProgressDialog.this).setEndTime(System.currentTimeMillis());
                    getExamOf(AnswerProgressDialog.this).update(getExamOf(AnswerProgressDialog.this).getId());
                    if (getActivityOf(AnswerProgressDialog.this).getmAnswerStartParams() != null) {
                        PracticeOrExamEndActivity.startPage(getActivity(), getActivityOf(AnswerProgressDialog.this).getmAnswerStartParams());
                    }
                    getActivityOf(AnswerProgressDialog.this).finish();
                }
            }
        });
        view.findViewById(R.id.tv_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickStatistic.Builder()
                        .setEventName(StatisticType.CLICK_TYPE_EXAM_CONTINUE)
                        .setUserId(getActivityOf(AnswerProgressDialog.this).getmAnswerStartParams().getUserId())
                        .setPaperType(getActivityOf(AnswerProgressDialog.this).getmAnswerStartParams().getPaperType() + "")
                        .build()
                        .send();
                // The dialog is dismissed first, then setUpTimer(false) is called on the host,
                // guarded against a cleared activity reference.
                dismissAllowingStateLoss();
                if (getActivityOf(AnswerProgressDialog.this) != null) {
                    getActivityOf(AnswerProgressDialog.this).setUpTimer(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_answer_progress_dialog;
    }

    @Override
    public int getGravityMode() {
        return 0;
    }

    @Override
    public void initView(View view) {
        currentNumView = view.findViewById(R.id.tv_current_num);
        totalNumView = view.findViewById(R.id.tv_total_num);
        timeView = view.findViewById(R.id.tv_time);
        initListener(view);
    }

    @Override
    public boolean isBlockBackKey() {
        // Back is blocked and, below, outside touches do not cancel, so closing the dialog goes
        // through one of the two buttons.
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Drops the activity reference; after this getActivityOf returns null and the give-up
        // handler does nothing.
        if (answerActivity != null) {
            answerActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        if (getActivity() != null) {
            answerActivity = (AnswerActivity) getActivity();
            exam = answerActivity.getmExam();
            currentNumView.setText(answerActivity.getmAnswerNum() + "");
            // The total is the size of the question id list prefixed with '/', so next to the
            // current count it reads, for example, 12/100.
            if (answerActivity.getmQuestionIdsList() != null
                    && answerActivity.getmQuestionIdsList().size() >= 0) {
                totalNumView.setText("/" + answerActivity.getmQuestionIdsList().size());
            }
            // The time is copied once from the header title's text, so it stays fixed while the
            // dialog is open.
            timeView.setText(answerActivity.getmTvHeadTitle().getText());

            new ExposureStatistic.Builder()
                    .setEventName(StatisticType.EXPOSURE_TYPE_EXAM_PAUSE_POP)
                    .setUserId(answerActivity.getmAnswerStartParams().getUserId())
                    .setPaperType(answerActivity.getmAnswerStartParams().getPaperType() + "")
                    .build()
                    .send();
        }
    }

    /**
     * Static accessors returning the fields as they stand; getActivityOf returns null before
     * initData and after onDestroy.
     */
    public static AnswerActivity getActivityOf(AnswerProgressDialog progressDialog) {
        return progressDialog.answerActivity;
    }

    public static Exam getExamOf(AnswerProgressDialog progressDialog) {
        return progressDialog.exam;
    }
}
