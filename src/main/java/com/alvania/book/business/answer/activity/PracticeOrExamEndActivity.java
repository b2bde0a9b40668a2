/*
 * Shows the summary page reached after a practice or exam session and sends the user back into
 * answering. onCreate reads AnswerStartParams from the intent and binds views, then applyStatus
 * picks the practice or exam layout from the paper type, and loadData fills it from LitePal
 * records. Paper types 1 and 2 read one Exercise row for the right and wrong counts. Types 3 and 4
 * read the unfinished Exam row, and list the finished ones in the RecyclerView with high score,
 * attempt and pass counts. A missing row is created and saved, and onClick sends click statistics
 * before starting AnswerActivity, the VIP page or PracticeOrExamStartActivity.
 */
package com.alvania.book.business.answer.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.arouterconfig.ARouterUtil;
import com.base.common.tools.system.ViewUtil;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseActivity;
import com.alvania.book.business.answer.adapter.ExamHistoryAdapter;
import com.alvania.book.business.answer.bean.model.Exam;
import com.alvania.book.business.answer.bean.model.Exercise;
import com.alvania.book.business.answer.interfa.ClickListener;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.answer.statistic.StatisticType;
import com.alvania.book.business.answer.utils.CalculateProportionUtil;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.utils.ToastUtil;
import com.alvania.book.utils.VipToolUtils;
import com.alvania.book.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

@Route(path = "/app/page/PracticeOrExamEndActivity")
public class PracticeOrExamEndActivity extends BaseActivity implements View.OnClickListener {
    //导航栏
    public ImageView backButton;
    public TextView titleView;

    /**
     * Practice and exam layouts are swapped by changeStatues; only one of them is visible at a
     * time.
     */
    public LinearLayout practiceLayout;
    public LinearLayout examLayout;
    public LinearLayout container;
    public TextView rightNumView, wrongNumView;
    // 点击做题
    public TextView practiceButton;
    public TextView examPracticeButton;
    public RelativeLayout practiceVipItem;
    public RelativeLayout examVipItem;
    //当前用户练习模拟的信息
    public TextView rightPercentView, highScoreView, totalTimeView, passTimeView;
    public View vipContainer;
    /**
     * Set once in readIntentParams and read by nearly every other method; its user id is stored as
     * course type, paper id as car type and session id as city code in the LitePal queries.
     */
    public AnswerStartParams params;
    public Exercise exercise;
    /**
     * The Exam row whose statues is not 2; it is the record the exam button opens, and it stays
     * null for paper types 1 and 2.
     */
    public Exam currentExam;
    /**
     * Raw query result of exams with statues 2, used for the summary counts before being copied
     * into examList.
     */
    public List<Exam> exams;
    public RelativeLayout pageInfoContainer;
    public TextView descView;
    public TextView rightPercentTitleView;
    public View rightWrongContainer;
    public RecyclerView recyclerView;
    public ExamHistoryAdapter adapter;
    /**
     * Backing list handed to ExamHistoryAdapter in initRecyclerView, so rows must be added to this
     * same instance and followed by notifyDataSetChanged to appear.
     */
    public List<Exam> examList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_or_exam_end;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: params must exist before initView, because initRecyclerView passes params
        // to the adapter, and views and adapter must exist before applyStatus writes into them.
        readIntentParams();
        initView();
        bindClickListeners();
        applyStatus();
        // Paper types 3 and 4 are the exam cases, so the history page exposure event is sent only
        // for them, tagged with the course type and paper type.
        if(params.getPaperType()==4 ||params.getPaperType() ==3 ){

            new ExposureStatistic.Builder().setEventName(StatisticType.EXPOSURE_TYPE_EXAM_HISTORY)
                    .setCourseType(params.getUserId()).setPaperType(params.getPaperType() + "")
                    .build().send();
        }
    }

    /**
     * Maps paper type to layout mode: 1 and 2 give 0, 3 gives 1, 4 gives 2; any other type keeps
     * the inflated layout as is but still runs loadData.
     */
    private void applyStatus() {
        if (params != null) {
            switch (params.getPaperType()) {
                case 1:
                case 2:
                    changeStatues(0);
                    break;
                case 3:
                    changeStatues(1);
                    break;
                case 4:
                    changeStatues(2);
                    break;
                default:
                    break;
            }
            loadData();
        }
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        practiceButton.setOnClickListener(this);
        examPracticeButton.setOnClickListener(this);
        practiceVipItem.setOnClickListener(this);
        examVipItem.setOnClickListener(this);
        rightPercentView.setOnClickListener(this);
    }

    /**
     * Each branch finds or creates the single matching record, so the page always has an object to
     * display even on a first visit.
     */
    private void loadData() {
        if (params.getPaperType() == 1 || params.getPaperType() == 2) {
            // Matches on guid, car type, city code, course type and type; findFirst returns null
            // when no row matches, which triggers creating a new row below.
            exercise = LitePal.where("guid=? and cartype=? and citycode=? and coursetype=? and type=? ", "",
                    params.getPaperId(), params.getSessionId(), params.getUserId(), params.getPaperType() + "").findFirst(Exercise.class);
            if (exercise == null) {
                exercise = new Exercise();
                exercise.setGuid("");
                exercise.setStatues(0);
                exercise.setCarType(params.getPaperId());
                exercise.setCityCode(params.getSessionId());
                exercise.setCourseType(params.getUserId());
                exercise.setType(params.getPaperType());
                exercise.setCreateTime(System.currentTimeMillis());
                exercise.setTotalNum(params.getTotalQuestions());
                // The new row is saved at once with zero counts, so later visits with the same
                // parameters find it instead of creating another.
                exercise.save();
            }
            titleView.setText("完成练习");
            rightPercentView.setText(CalculateProportionUtil.formatPercent(exercise.getRightNum(), exercise.getAnswerNum()));
            rightNumView.setText(exercise.getRightNum() + "");
            // Wrong count is derived, not stored: for example 20 answered with 15 right shows 5
            // wrong.
            wrongNumView.setText((exercise.getAnswerNum() - exercise.getRightNum()) + "");
            // For course types SL and MS the percentage is replaced by a not-scored notice built
            // from the subject name, and the right and wrong block is hidden when the layout has
            // it.
            if ("SL".equalsIgnoreCase(params.getUserId()) || "MS".equalsIgnoreCase(params.getUserId())) {
                rightPercentTitleView.setVisibility(View.VISIBLE);
                rightPercentView.setVisibility(View.GONE);
                rightPercentTitleView.setText(getSubjectName(params.getUserId()) + "不计分哦");

                if (rightWrongContainer != null) {
                    rightWrongContainer.setVisibility(View.GONE);
                }
            }
        } else if (params.getPaperType() == 3 || params.getPaperType() == 4) {
            titleView.setText("成绩单");

            // Any statues other than 2 counts as the current attempt; statues 2 rows are the
            // finished history queried below.
            currentExam = LitePal.where("guid=? and cartype=? and citycode=? and coursetype=? and type=? and statues !=? ", "",
                    params.getPaperId(), params.getSessionId(), params.getUserId(), params.getPaperType() + "", 2 + "").findFirst(Exam.class);
            if (currentExam == null) {
                currentExam = new Exam();
                currentExam.setGuid("");
                currentExam.setStatues(0);
                currentExam.setCarType(params.getPaperId());
                currentExam.setCityCode(params.getSessionId());
                currentExam.setCourseType(params.getUserId());
                currentExam.setType(params.getPaperType());
                // The remaining time of a new exam starts at the full duration for its course
                // type.
                currentExam.setLeftTime(getExamDuration());
                currentExam.save();
            }
            // Statues 0 means the exam was never started and gets the start label; statues 1, set
            // by the exam button in onClick, gets the continue label.
            if (currentExam.getStatues() == 0) {
                examPracticeButton.setText("开始考试");
            } else {
                examPracticeButton.setText("继续考试");
            }

            if ("SL".equalsIgnoreCase(params.getUserId()) || "MS".equalsIgnoreCase(params.getUserId())) {
                pageInfoContainer.setVisibility(View.GONE);
                descView.setVisibility(View.VISIBLE);
                descView.setText(getSubjectName(params.getUserId()) + "不计分哦");
            }

            int highScore = 0;
            int totalTime = 0;
            int passTime = 0;
            exams = LitePal.where("guid=? and cartype=? and citycode=? and coursetype=? and type=? and statues =? ", "",
                    params.getPaperId(), params.getSessionId(), params.getUserId(), params.getPaperType() + "", 2 + "").find(Exam.class);
            // Example: finished exams with scores 80, 92 and 75 and isPass 1, 1 and 0 give high
            // score 92, total 3 and passes 2; with no rows all three stay 0.
            for (Exam exam : exams) {
                if (exam.getScore() > highScore) {
                    highScore = exam.getScore();
                }
                if (exam.getIsPass() == 1) {
                    passTime++;
                }
                totalTime++;
            }

            highScoreView.setText(highScore + "");
            totalTimeView.setText(totalTime + "");
            passTimeView.setText(passTime + "");
            if (exams != null && exams.size() > 0) {
                // The list shows the rows in reverse of the query order.
                Collections.reverse(exams);
                examList.addAll(exams);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns 2*60*60 = 7200 for XC, 3*60*60 = 10800 for SL, 40*60 = 2400 for MS and 45*60 = 2700
     * for any other course type, compared without regard to case.
     */
    private int getExamDuration() {
        if ("XC".equalsIgnoreCase(params.getUserId())) {
            return 2 * 60 * 60;
        } else if ("SL".equalsIgnoreCase(params.getUserId())) {
            return 3 * 60 * 60;
        } else if ("MS".equalsIgnoreCase(params.getUserId())) {
            return 40 * 60;
        }
        return 45 * 60;
    }

    private void readIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is absent, practice type 1 with fixed car, city and course values is
            // used so the page can still render.
            params = intent.getParcelableExtra(AnswerActivity.ANSWER_PARAM);
            if (params == null) {
                params = new AnswerStartParams();
                params.setPaperType(1);
                params.setPaperId("car");
                params.setSessionId("110000");
                params.setUserId("kemu1");
            }
        }
    }

    /**
     * Looks up every view used by the other methods; the casts must match the widget types
     * declared in activity_practice_or_exam_end.
     */
    private void initView() {
        //返回键
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        practiceLayout = (LinearLayout) findViewById(R.id.ll_practice_layout);
        container = (LinearLayout) findViewById(R.id.ll_container);
        examLayout = (LinearLayout) findViewById(R.id.ll_exam_layout);
        rightNumView = (TextView) findViewById(R.id.tv_current_right_num);
        wrongNumView = (TextView) findViewById(R.id.tv_current_wrong);
        practiceButton = (TextView) findViewById(R.id.tv_practice);
        examPracticeButton = (TextView) findViewById(R.id.tv_exam_practice);
        practiceVipItem = (RelativeLayout) findViewById(R.id.rl_500_item);
        examVipItem = (RelativeLayout) findViewById(R.id.rl_exam_500_item);
        rightPercentView = (TextView) findViewById(R.id.tv_right_percent);
        highScoreView = (TextView) findViewById(R.id.tv_history_high_score);
        totalTimeView = (TextView) findViewById(R.id.tv_total_exam_time);
        passTimeView = (TextView) findViewById(R.id.tv_pass_time);
        descView = (TextView) findViewById(R.id.tv_desc);
        pageInfoContainer = (RelativeLayout) findViewById(R.id.rl_page_info_container);
        vipContainer = findViewById(R.id.ll_vip_container);
        rightPercentTitleView = (TextView) findViewById(R.id.tv_right_percent_title);
        rightWrongContainer = findViewById(R.id.rl_right_wrong_container);

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        initRecyclerView();

        //状态栏
        View statusBarPlaceHolder = findViewById(R.id.view_status_bar_place_holder);
        ViewGroup.LayoutParams layoutParams = statusBarPlaceHolder.getLayoutParams();
        layoutParams.height = ViewUtil.getStatusBarHeight(this);
        statusBarPlaceHolder.setLayoutParams(layoutParams);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps examList and params; item clicks are received here but nothing is done
        // with them.
        adapter = new ExamHistoryAdapter(examList, this, new ClickListener() {
            @Override
            public void onItemClick(int position, View view) {

            }
        },params);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_0dff0000)));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Entry point for opening this page: it returns without starting anything when params is null,
     * and shows a toast instead when user id, paper id or session id is empty, since loadData
     * queries on all three.
     */
    public static void startPage(Context context, AnswerStartParams params) {
        if (params == null) {
            return;
        }
        Intent intent = new Intent(context, ARouterUtil.resolveClass("/app/page/PracticeOrExamEndActivity"));
        if (params != null) {
            boolean flag = true;
            if (TextUtils.isEmpty(params.getUserId())) {
                flag = false;
            }
            if (TextUtils.isEmpty(params.getPaperId())) {
                flag = false;
            }
            if (TextUtils.isEmpty(params.getSessionId())) {
                flag = false;
            }
            if (!flag) {
                ToastUtil.show(context, "缺少必要的参数！");
                return;
            }
        }

        intent.putExtra(AnswerActivity.ANSWER_PARAM, params);
        context.startActivity(intent);
    }

    /**
     * type 0 shows the practice layout on white and hides both VIP containers on that side; types
     * 1 and 2 show the exam layout on a grey background, and only type 2 also hides the exam VIP
     * item.
     */
    public void changeStatues(int type) {
        if (type == 0) {
            practiceLayout.setVisibility(View.VISIBLE);
            examLayout.setVisibility(View.GONE);
            container.setBackgroundColor(getResources().getColor(R.color.white));
            vipContainer.setVisibility(View.GONE);
            practiceVipItem.setVisibility(View.GONE);
        } else {
            practiceLayout.setVisibility(View.GONE);
            examLayout.setVisibility(View.VISIBLE);
            container.setBackgroundColor(getResources().getColor(R.color.color_fff1f2f6));

            if (type == 2) {
                examVipItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            // The back event is counted only for exam types, matching the exposure event sent in
            // onCreate.
            if (params.getPaperType() == 3 || params.getPaperType() == 4) {
                new ClickStatistic.Builder()
                        .setEventName(StatisticType.CLICK_TYPE_EXAM_EXAM_HISTORY_BACK)
                        .setCourseType(params.getUserId()).setPaperType(params.getPaperType() + "")
                        .build().send();
            }
            finish();
        } else if (view.getId() == R.id.tv_practice) {
            if (params.getPaperType() == 1 || params.getPaperType() == 2) {
                String eventId = "";
                if (params.getPaperType() == 1) {
                    eventId = StatisticType.CLICK_TYPE_PRACTICE_IN_ORDER_REVIEW_WRONG_QUESTION;
                } else if (params.getPaperType() == 2) {
                    eventId = StatisticType.CLICK_TYPE_PRACTICE_500_SUBJECT_REVIEW_WRONG_QUESTION;
                }
                // 点击我要做题
                if (!TextUtils.isEmpty(eventId)) {
                    new ClickStatistic.Builder()
                            .setEventName(eventId)
                            .setCourseType(params.getUserId())
                            .build().send();
                }

                // The original paper type is kept in the answered count before params is switched
                // to type 5 and passed on; params is changed in place, so this activity's own
                // params reports type 5 afterwards.
                params.setAnsweredCount(params.getPaperType());
                params.setPaperType(5);
                AnswerActivity.startPage(this, params);
            }
        } else if (view.getId() == R.id.rl_500_item) {
            // VIP users with the value yes go to the start page for paper type 2; others are sent
            // to the VIP page and this page is closed.
            if (CheckVipUtil.getVip().equals("yes")) {
                startPracticeOrExam(2);
            } else {
                openVipPage();
                finish();
            }
        } else if (view.getId() == R.id.tv_exam_practice) {
            if (params != null) {
                new ClickStatistic.Builder()
                        .setEventName(StatisticType.CLICK_TYPE_EXAM_HISTORY_START_EXAM)
                        .setCourseType(params.getUserId()).setPaperType(params.getPaperType() + "")
                        .build().send();
                // currentExam exists only after the exam branch of loadData ran, so for practice
                // types this button does nothing beyond the statistic.
                if (currentExam != null) {
                    currentExam.setStatues(1);
                    // Marking the exam as started before leaving makes the button read continue on
                    // the next visit, and the row id is passed through the start time field so
                    // AnswerActivity can find the same exam.
                    currentExam.update(currentExam.getId());

                    params.setStartTime(currentExam.getId());
                    AnswerActivity.startPage(this, params);
                    finish();
                }
            }
        } else if (view.getId() == R.id.rl_exam_500_item) {
            new ClickStatistic.Builder()
                    .setEventName(StatisticType.CLICK_TYPE_EXAM_HISTORY_PROMOTE)
                    .setCourseType(params.getUserId()).setPaperType(params.getPaperType() + "")
                    .build().send();
            if (CheckVipUtil.getVip().equals("yes")) {
                startPracticeOrExam(2);
            } else {
                openVipPage();
                finish();
            }
        } else if (view.getId() == R.id.tv_right_percent) {

        }
    }

    /**
     * Returns the localized subject name for SL or MS and an empty string for any other subject.
     */
    private String getSubjectName(String subject) {
        String subjectName = "";
        if ("SL".equalsIgnoreCase(subject)) {
            subjectName = getString(R.string.subject_shenlun);
        } else if ("MS".equalsIgnoreCase(subject)) {
            subjectName = getString(R.string.subject_mianshi);
        }
        return subjectName;
    }

    private void openVipPage() {
        // The source label combines the page name and paper type, for example
        // "PracticeOrExamEndActivity 3".
        VipToolUtils.openVipPage(this, "PracticeOrExamEndActivity " + params.getPaperType());
    }

    /**
     * Builds fresh params rather than changing this.params, copying only user, paper and session
     * ids and setting the requested paper type.
     */
    private void startPracticeOrExam(int type) {
        AnswerStartParams params = new AnswerStartParams();
        params.setUserId(this.params.getUserId());
        params.setPaperType(type);
        params.setPaperId(this.params.getPaperId());
        params.setSessionId(this.params.getSessionId());

        PracticeOrExamStartActivity.startPage(this, params);
    }
}
