/*
 * Shows the result popup at the end of answering, hosted by AnswerActivity. newInstance stores a
 * commit type in the fragment arguments and initView binds the views. initData then reads the
 * type, takes the exam and start parameters from the host activity, sends an exposure event, fills
 * the title, image, counts and score, and wires the two buttons. The practice type offers
 * submitting now, which marks the exam finished and opens the end page, or carrying on answering.
 * The exam type offers going to practice or reviewing wrong questions, each reopening a page and
 * finishing the host. showNoScoreMessage runs last and can override the title for two user ids.
 */
package com.alvania.book.business.answer.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseDialogFragment;
import com.alvania.book.business.answer.activity.AnswerActivity;
import com.alvania.book.business.answer.activity.PracticeOrExamEndActivity;
import com.alvania.book.business.answer.activity.PracticeOrExamStartActivity;
import com.alvania.book.business.answer.bean.model.Exam;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.answer.statistic.StatisticType;

/**
 * TYPE_PRACTICE has no initializer, so its value is 0. commitType starts at -1, which matches
 * neither type until initData reads the argument.
 */
public class AnswerResultDialog extends BaseDialogFragment {
    /***
     * 类型 练习
     */
    public static int TYPE_PRACTICE;
    /***
     * 类型 考试
     */
    public static int TYPE_EXAM =1;
    /***
     * type的key
     */
    public static String commitTypeKey = "commit_type";
    /**
     * 类型 练习or 考试
     */
    public int commitType = -1;
    //标题
    public TextView titleView;
    //图标
    public ImageView resultImage;
    //做对题目数量
    public TextView rightNumView;
    //做错题目数量
    public TextView wrongNumView;
    //得分
    public TextView scoreView;
    //左侧按钮
    public TextView leftButton;
    //右侧按钮
    public TextView rightButton;
    //答题页面
    public AnswerActivity activity2;
    //考试实体
    public Exam exam;
    //参数
    public AnswerStartParams startParams;
    //中间容器
    public LinearLayout midContainer;
    //右侧容器
    public LinearLayout rightContainer;

    @Override
    public void initView(View view) {
        // Both initData and showNoScoreMessage write to these views, so they must be bound here
        // before either one runs.
        titleView = view.findViewById(R.id.tv_title);
        resultImage = view.findViewById(R.id.iv_img);
        rightNumView = view.findViewById(R.id.tv_right_num);
        wrongNumView = view.findViewById(R.id.tv_wrong_num);
        scoreView = view.findViewById(R.id.tv_score);
        leftButton = view.findViewById(R.id.tv_0);
        rightButton = view.findViewById(R.id.tv_1);
        midContainer = view.findViewById(R.id.ll_container_mid);
        rightContainer = view.findViewById(R.id.ll_container_right);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_answer_result_dialog;
    }

    @Override
    public void initData() {
        // Bundle.getInt returns 0 when the key is absent, so a dialog built without newInstance's
        // argument is treated as the practice type.
        Bundle bundle = getArguments();
        // Without arguments nothing is filled in: the layout keeps its default texts and neither
        // button gets a click handler.
        if (bundle != null) {
            commitType = bundle.getInt(commitTypeKey);
            // The cast requires the dialog to be shown from AnswerActivity; any other host fails
            // with a ClassCastException.
            activity2 = (AnswerActivity) getActivity();
            if (activity2 != null) {
                startParams = activity2.getmAnswerStartParams();
                exam = activity2.getmExam();
                //结果页 曝光点
                ExposureStatistic statistic = new ExposureStatistic.Builder()
                        .setEventName(StatisticType.EXPOSURE_TYPE_EXAM_SUBMIT_POP)
                        .setUserId(activity2.getmAnswerStartParams().getUserId())
                        .setPaperType(activity2.getmAnswerStartParams().getPaperType() + "")
                        .build();
                statistic.send();

                // The 60-point threshold decides pass or fail in both branches. A score of 60
                // shows the pass image and title, and 59 shows the fail ones.
                if (commitType == TYPE_PRACTICE) {
                    if (exam.getScore() >= 60) {
                        titleView.setText("成绩合格");
                        resultImage.setImageResource(R.drawable.answer_pass);
                    } else {
                        titleView.setText("成绩不合格");
                        resultImage.setImageResource(R.drawable.answer_unpass);
                    }
                    leftButton.setText("现在交卷");
                    rightButton.setText("继续答题");
                    leftButton.setTextColor(getResources().getColor(R.color.color_ff000344));
                    leftButton.setBackgroundResource(R.drawable.shape_round_bg_white_border_blue_r20);
                    rightButton.setBackgroundResource(R.drawable.shape_round_bg_blue_r20);
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status 2, the current end time and the save by the exam's id all
                            // happen before the host check. The exam is therefore updated even
                            // when no activity is held.
                            exam.setStatues(2);
                            exam.setEndTime(System.currentTimeMillis());
                            exam.update(exam.getId());
                            if (getAnswerActivity() != null) {
                                ClickStatistic statistic = new ClickStatistic.Builder()
                                        .setEventName(StatisticType.CLICK_TYPE_EXAM_SUBMIT_NOW)
                                        .setUserId(getAnswerActivity().getmAnswerStartParams().getUserId())
                                        .setPaperType("" + getAnswerActivity().getmAnswerStartParams().getPaperType())
                                        .build();
                                statistic.send();
                                // The end page receives the same start params the answer page was
                                // opened with. Finishing the host afterwards removes the answer
                                // page, so back does not return to it.
                                PracticeOrExamEndActivity.startPage(getActivity(), getStartParams());
                                getAnswerActivity().finish();
                            }
                        }
                    });
                    rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Allowing state loss avoids an exception if the activity has already
                            // saved its state. The timer call then hands control back to the
                            // answer page.
                            AnswerResultDialog.this.dismissAllowingStateLoss();
                            if (getAnswerActivity()!= null) {
                                getAnswerActivity().setUpTimer(false);
                            }
                        }
                    });
                } else if (commitType == TYPE_EXAM) {
                    if (exam.getScore() >= 60) {
                        leftButton.setText("去练习");
                        titleView.setText("恭喜你通过考试");
                        resultImage.setImageResource(R.drawable.answer_pass);
                    } else {
                        leftButton.setText("去练习");
                        titleView.setText("成绩不合格");
                        resultImage.setImageResource(R.drawable.answer_unpass);
                    }
                    rightButton.setText("错题回顾");

                    leftButton.setTextColor(getResources().getColor(R.color.white));
                    leftButton.setBackgroundResource(R.drawable.shape_round_bg_blue_gridient_r20);
                    rightButton.setBackgroundResource(R.drawable.shape_round_bg_blue_r20);
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //去练习
                            if (getAnswerActivity() != null && (getStartParams().getPaperType() == 4 || getStartParams().getPaperType() == 3)) {
                                ClickStatistic statistic = new ClickStatistic.Builder()
                                        .setEventName(StatisticType.RESULT_PRACTICE_CLICK)
                                        .setUserId(getAnswerActivity().getmAnswerStartParams().getUserId())
                                        .setPaperType("" + getAnswerActivity().getmAnswerStartParams().getPaperType())
                                        .build();
                                statistic.send();
                                // A fresh params object is built with paper type 1. Only the user
                                // id, paper id and session id are carried over, so the practice
                                // page inherits none of the exam params' other fields.
                                AnswerStartParams startParams = new AnswerStartParams();
                                startParams.setUserId(getStartParams().getUserId());
                                startParams.setPaperType(1);
                                startParams.setPaperId(getStartParams().getPaperId());
                                startParams.setSessionId(getStartParams().getSessionId());
                                PracticeOrExamStartActivity.startPage(getActivity(), startParams);
                                getAnswerActivity().finish();
                            }

                        }
                    });
                    rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //去错题回顾
                            if (getAnswerActivity() != null && (getStartParams().getPaperType() == 4 || getStartParams().getPaperType() == 3)) {
                                ClickStatistic statistic = new ClickStatistic.Builder()
                                        .setEventName(StatisticType.CLICK_TYPE_EXAM_WRONG_QUESTION)
                                        .setUserId(getAnswerActivity().getmAnswerStartParams().getUserId())
                                        .setPaperType("" + getAnswerActivity().getmAnswerStartParams().getPaperType())
                                        .build();
                                statistic.send();
                                // This changes the params object obtained from the activity. The
                                // current paper type is kept in answeredCount and the type becomes
                                // 5; for example, type 4 yields answeredCount 4 and paperType 5.
                                // AnswerActivity is then reopened with that object.
                                getStartParams().setAnsweredCount(getStartParams().getPaperType());
                                getStartParams().setPaperType(5);
                                AnswerActivity.startPage(getActivity(), getStartParams());
                                getAnswerActivity().finish();
                            }

                        }
                    });
                }

                /**
                 * 计算做对题目数量
                 */
                rightNumView.setText(activity2.getmRightNum() + "");
                /**
                 * 计算做错题目数量
                 */
                wrongNumView.setText((activity2.getmAnswerNum() - activity2.getmRightNum()) + "");

                // The score shows the exam's stored score. The wrong count above is answered minus
                // right, so 20 answered with 17 right shows 3.
                scoreView.setText("" + exam.getScore());
                // This must run after the titles are set above, because it overwrites the title in
                // the no-score case.
                showNoScoreMessage();
            }

        }
    }

    /**
     * For user ids SL or MS, compared ignoring case, the middle and right containers are hidden.
     * The title becomes the subject name followed by a not-scored notice.
     */
    private void showNoScoreMessage() {
        if (startParams != null && ("SL".equalsIgnoreCase(startParams.getUserId()) || "MS".equalsIgnoreCase(startParams.getUserId()))) {
            midContainer.setVisibility(View.GONE);
            rightContainer.setVisibility(View.GONE);
            titleView.setText(getSubjectName(startParams.getUserId()) + "不计分哦");
        }
    }

    /**
     * The type set here is read back in initData. Because it lives in the fragment arguments, it
     * survives the system recreating the fragment.
     */
    public static AnswerResultDialog newInstance(int commitType) {
        AnswerResultDialog answerDialog = new AnswerResultDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(commitTypeKey, commitType);
        answerDialog.setArguments(bundle);
        return answerDialog;
    }

    @Override
    public int getGravityMode() {
        return 0;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isBlockBackKey() {
        return true;
    }

    /**
     * Maps SL or MS, ignoring case, to a string resource. Any other value gives an empty string,
     * though showNoScoreMessage only calls it for those two.
     */
    private String getSubjectName(String subjectName) {
        String subject = "";

        if ("SL".equalsIgnoreCase(subjectName)) {
            subject = getString(R.string.subject_shenlun);
        } else if ("MS".equalsIgnoreCase(subjectName)) {
            subject = getString(R.string.subject_mianshi);
        }

        return subject;
    }

    /**
     * The click handlers go through these getters, so they see the activity and params captured in
     * initData. Both stay null if initData skipped setup.
     */
    private AnswerActivity getAnswerActivity() {
        return activity2;
    }

    private AnswerStartParams getStartParams() {
        return startParams;
    }

}
