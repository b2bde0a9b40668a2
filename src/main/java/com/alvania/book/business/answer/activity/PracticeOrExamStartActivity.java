/*
 * Shows the start screen for a practice or exam session and opens the answer page from it.
 * readParams takes an AnswerStartParams from the intent, or builds defaults. The type value then
 * picks the practice layout (types 1 and 2) or the exam layout (types 3 and 4). initProgress loads
 * or creates the matching LitePal Exercise or Exam record and shows its progress. onClick marks
 * that record as started, stores its id in params and opens AnswerActivity. The static startPage
 * checks the required fields before it launches this page.
 */
package com.alvania.book.business.answer.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alpha.core.base.GeneralCallback;
import com.base.arouterconfig.ARouterUtil;
import com.base.common.tools.system.ViewUtil;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseActivity;
import com.alvania.book.business.answer.bean.TypeNumResultBean;
import com.alvania.book.business.answer.bean.model.Exam;
import com.alvania.book.business.answer.bean.model.Exercise;
import com.alvania.book.business.answer.net.AnswerDataRepository;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.answer.statistic.StatisticType;
import com.alvania.book.business.answer.utils.CalculateProportionUtil;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.utils.ToastUtil;
import com.alvania.book.utils.VipToolUtils;

import java.util.List;

import org.litepal.LitePal;

/**
 * This route path is the same string that startPage resolves through ARouterUtil.resolveClass, so
 * the two must be changed together.
 */
@Route(path = "/app/page/PracticeOrExamStartActivity")
public class PracticeOrExamStartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by readParams and read by almost every other method; onClick also writes the chosen
     * record id into it before passing it on.
     */
    public AnswerStartParams params;
    public TextView practiceButton, selectedItemText, titleText, titleRightText;
    public TextView progressDescText, progressText, rightRateText, wrongCountText, carTypeText, carTypeDescText, ruleExamText, rulePassedText, ruleRuleText, ruleScoreText;
    public ImageView backButton, carTypeImage;
    public LinearLayout practiceHeader, examHeader, examBottom, vipContainer;
    public RelativeLayout practiceBottom, selectedItemLayout;
    public ProgressBar progressBar;
    /**
     * Practice record for types 1 and 2, loaded or created by initProgress and updated when the
     * start button is pressed; it stays null for other types.
     */
    public Exercise exercise;
    /**
     * Exam record for types 3 and 4 whose statues is not 2, loaded or created by initProgress.
     */
    public Exam exam;
    /**
     * Exam records with statues 2 for the same filters; they only decide whether titleRightText is
     * shown.
     */
    public List<Exam> finishedExams;

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_or_exam_start;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: readParams must come first because initModeView and the statistic
        // read params, and initView must come before initListeners and initModeView, which use the
        // view fields it assigns.
        readParams();
        initView();
        initListeners();
        initModeView();
        // 曝光统计
        sendExposureStatistic();
    }

    /**
     * If the intent is null, params stays null; if the extra is missing, a type 1 default is built
     * so that the rest of the page still has values to query with.
     */
    private void readParams() {
        Intent intent = getIntent();
        if (intent != null) {
            params = intent.getParcelableExtra(AnswerActivity.ANSWER_PARAM);
            // 没有参数时使用默认值
            if (params == null) {
                params = new AnswerStartParams();
                params.setType(1);
                params.setCarType("car");
                params.setCityCode("110000");
                params.setCourseType("kemu1");
            }
        }
    }

    /**
     * Every click lands in onClick, which branches on the view id.
     */
    private void initListeners() {
        backButton.setOnClickListener(this);
        practiceButton.setOnClickListener(this);
        selectedItemLayout.setOnClickListener(this);
        titleRightText.setOnClickListener(this);
    }

    /**
     * Type 1 uses the practice layout with a title built from the course type. Type 2 is practice
     * with fixed texts, type 3 is exam with the subject header, and type 4 adds the exam rules.
     * Any other type keeps the layout as inflated but still runs initProgress.
     */
    private void initModeView() {
        if (params != null) {
            int paperType = params.getType();
            if (paperType == 1) {
                changeStatues(0);
                if ("XC".equalsIgnoreCase(params.getCourseType())) {
                    titleText.setText(getString(R.string.subject_hangce) + getString(R.string.practice_sort));
                } else if ("SL".equalsIgnoreCase(params.getCourseType())) {
                    titleText.setText(getString(R.string.subject_shenlun) + getString(R.string.practice_sort));
                    // changeStatues(0) just made practiceBottom visible, so this hide has to come
                    // after it.
                    practiceBottom.setVisibility(View.GONE);
                } else if ("MS".equalsIgnoreCase(params.getCourseType())) {
                    titleText.setText(getString(R.string.subject_mianshi) + getString(R.string.practice_sort));
                    practiceBottom.setVisibility(View.GONE);
                }

            } else if (paperType == 2) {
                titleText.setText("精选500题");
                selectedItemText.setText("考前密卷");
                changeStatues(0);
            } else if (paperType == 3) {
                titleText.setText("考前密卷");
                showSubjectHeader();
                changeStatues(1);
            } else if (paperType == 4) {
                titleText.setText("模拟考试");
                setExamRules();
                showSubjectHeader();
                changeStatues(1);
            }
            // The VIP block is hidden for every type, including types outside 1 to 4.
            vipContainer.setVisibility(View.GONE);
            initProgress();
        }
    }

    /**
     * Looks up the views and sizes the status-bar placeholder; it must run before any method that
     * touches these fields.
     */
    private void initView() {
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.tv_title);
        practiceButton = findViewById(R.id.tv_practice);
        selectedItemText = findViewById(R.id.tv_500_item);
        titleRightText = findViewById(R.id.tv_title_right);

        progressDescText = findViewById(R.id.tv_current_progress_desc);
        progressText = findViewById(R.id.tv_current_progress);
        rightRateText = findViewById(R.id.tv_current_right_rate);
        wrongCountText = findViewById(R.id.tv_current_wrong);
        progressBar = findViewById(R.id.pb);

        practiceHeader = findViewById(R.id.ll_practice_header);
        examHeader = findViewById(R.id.ll_exam_header);

        practiceBottom = findViewById(R.id.rl_practice_bottom);
        selectedItemLayout = findViewById(R.id.rl_500_item);
        examBottom = findViewById(R.id.ll_exam_bottom);

        carTypeText = findViewById(R.id.tv_car_type);
        carTypeDescText = findViewById(R.id.tv_car_type_desc);
        carTypeImage = findViewById(R.id.iv_car_type);

        View view = findViewById(R.id.view_status_bar_place_holder);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The placeholder view takes the system status bar height, so the header starts below the
        // status bar.
        layoutParams.height = ViewUtil.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);

        ruleExamText = findViewById(R.id.tv_rule_exam);
        rulePassedText = findViewById(R.id.tv_rule_passed);
        ruleRuleText = findViewById(R.id.tv_rule_rule);
        ruleScoreText = findViewById(R.id.tv_rule_score);
        vipContainer = findViewById(R.id.ll_vip_container);

        // 购买会员
        findViewById(R.id.tv_to_promotion).setOnClickListener(this);
    }

    /**
     * Finds the saved record that matches car type, city code, course type and type, creates it if
     * there is none, and fills the button text and progress views from it.
     */
    private void initProgress() {
        // 练习模式
        if (params.getType() == 1 || params.getType() == 2) {
            // LitePal where arguments are strings, so the int type is joined with "" to build its
            // argument.
            exercise = LitePal.where("guid=? and cartype=? and citycode=? and coursetype=? and type=? ", "", params.getCarType(), params.getCityCode(), params.getCourseType(), params.getType() + "").findFirst(Exercise.class);
            // A new record starts with statues 0, so the button below reads as a fresh start.
            if (exercise == null) {
                exercise = new Exercise();
                exercise.setGuid("");
                exercise.setStatues(0);
                exercise.setCarType(params.getCarType());
                exercise.setCityCode(params.getCityCode());
                exercise.setCourseType(params.getCourseType());
                exercise.setType(params.getType());
                exercise.setCreateTime(System.currentTimeMillis());
                exercise.save();
            }
            // 按状态显示开始或继续
            if (exercise.getStatues() == 0) {
                practiceButton.setText("开始练习");
            } else if (exercise.getStatues() == 1) {
                practiceButton.setText("继续练习");
            }

            // type为1时，总共题数要从网络获取
            if (params.getType() == 1) {
                // The total is fetched only while it is still 0. A successful fetch is saved on
                // the record, so later visits skip the request. onFail does nothing, so the total
                // stays 0 and is asked for again on the next visit.
                if (exercise.getTotalNum() == 0) {
                    final GeneralCallback generalCallback = new GeneralCallback<TypeNumResultBean>() {
                        @Override
                        public void onSuccess(TypeNumResultBean data) {
                            if (data != null && data.getData() != null) {
                                exercise.setTotalNum(data.getData().getData());
                                exercise.update(exercise.getId());
                                // The views were already filled with a total of 0 further down, so
                                // the callback fills them again once the total arrives. For
                                // example, 30 answered out of 600 shows "30/600".
                                progressText.setText(CalculateProportionUtil.formatPercent(exercise.getAnswerNum(), exercise.getTotalNum()));
                                progressDescText.setText(exercise.getAnswerNum() + "/" + exercise.getTotalNum());
                                progressBar.setProgress(CalculateProportionUtil.calculateIntPercent(exercise.getAnswerNum(), exercise.getTotalNum()));
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                        }
                    };

                    AnswerDataRepository.getInstance().getTypeNum(params.getCourseType(), generalCallback);
                }
            } else {
                // Type 2 always has 500 questions; the value is written on every visit.
                exercise.setTotalNum(500);
                exercise.update(exercise.getId());
            }

            // This runs before the network reply for type 1, so the views first show the stored
            // total, which may still be 0.
            progressText.setText(CalculateProportionUtil.formatPercent(exercise.getAnswerNum(), exercise.getTotalNum()));
            progressDescText.setText(exercise.getAnswerNum() + "/" + exercise.getTotalNum());
            progressBar.setProgress(CalculateProportionUtil.calculateIntPercent(exercise.getAnswerNum(), exercise.getTotalNum()));
            // Only the XC course shows right rate and wrong count. For example, 40 answered with
            // 31 right shows 9 wrong.
            if ("XC".equalsIgnoreCase(params.getCourseType())) {
                rightRateText.setText(CalculateProportionUtil.formatPercent(exercise.getRightNum(), exercise.getAnswerNum()));
                wrongCountText.setText((exercise.getAnswerNum() - exercise.getRightNum()) + "");
            }
            // 考试模式
        } else if (params.getType() == 3 || params.getType() == 4) {
            // Records with statues 2 are skipped, so once an exam reaches 2 the next visit creates
            // a new record with a full timer.
            exam = LitePal.where("guid=? and cartype=? and citycode=? and coursetype=? and type=? and statues !=? ", "", params.getCarType(), params.getCityCode(), params.getCourseType(), params.getType() + "", "2").findFirst(Exam.class);
            if (exam == null) {
                exam = new Exam();
                exam.setGuid("");
                exam.setStatues(0);
                exam.setCarType(params.getCarType());
                exam.setCityCode(params.getCityCode());
                exam.setCourseType(params.getCourseType());
                exam.setType(params.getType());
                // The remaining time is in seconds, from getExamDuration.
                exam.setLeftTime(getExamDuration());
                exam.save();
            }
            // 按状态显示开始或继续
            if (exam.getStatues() == 0) {
                practiceButton.setText("开始考试");
            } else {
                practiceButton.setText("继续考试");
            }

            // If there is at least one finished exam, titleRightText is shown, and clicking it
            // opens PracticeOrExamEndActivity.
            finishedExams = LitePal.where("guid=? and cartype=? and citycode=? and coursetype=? and type=? and statues =? ", "", params.getCarType(), params.getCityCode(), params.getCourseType(), params.getType() + "", "2").find(Exam.class);
            if (finishedExams != null && finishedExams.size() > 0) {
                titleRightText.setVisibility(View.VISIBLE);
            } else {
                titleRightText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id, so the ids here must match those registered in initView and
        // initListeners.
        int viewId = view.getId();
        if (viewId == R.id.btn_back) {
            finish();
        } else if (viewId == R.id.tv_practice) {
            // 练习模式
            if (params.getType() == 1 || params.getType() == 2) {
                if (exercise != null) {
                    String id = "";
                    if (params.getType() == 1) {
                        id = StatisticType.CLICK_TYPE_PRACTICE_IN_ORDER_START;
                    } else if (params.getType() == 2) {
                        id = StatisticType.CLICK_TYPE_PRACTICE_SELECTED_500_SUBJECT_START;
                    }
                    if (!TextUtils.isEmpty(id)) {
                        // The label is the statues before it is set to 1 below, so it tells a
                        // fresh start (0) from a resumed one.
                        new ClickStatistic.Builder()
                                .setEventName(id)
                                .setCourseType(params.getCourseType())
                                .setLabel(exercise.getStatues() + "").build().send();
                    }
                    // The record is saved as started before AnswerActivity opens, so a later visit
                    // to this page shows the continue text; its id travels in params as the record
                    // id.
                    exercise.setStatues(1);
                    exercise.update(exercise.getId());
                    params.setRecordId(exercise.getId());
                    AnswerActivity.startPage(this, params);
                    // This page closes after starting the answer page.
                    finish();
                }

                // 考试模式
            } else if (params.getType() == 3 || params.getType() == 4) {
                String id = "";
                if (params.getType() == 3) {
                    id = StatisticType.CLICK_TYPE_EXAM_START;
                } else if (params.getType() == 4) {
                    id = StatisticType.CLICK_TYPE_EXAM_START;
                }
                if (!TextUtils.isEmpty(id)) {
                    // For exams, the label is the paper type rather than the record status.
                    new ClickStatistic.Builder()
                            .setEventName(id)
                            .setCourseType(params.getCourseType())
                            .setLabel(params.getType() + "")
                            .build().send();
                }
                // Same sequence as the practice branch: mark statues 1, save it, forward the id
                // and close.
                if (exam != null) {
                    exam.setStatues(1);
                    exam.update(exam.getId());
                    params.setRecordId(exam.getId());
                    AnswerActivity.startPage(this, params);
                    finish();
                }
            }
        } else if (viewId == R.id.rl_500_item || viewId == R.id.tv_to_promotion) {

            if (viewId == R.id.rl_500_item) {
                new ClickStatistic.Builder()
                        .setEventName(StatisticType.CLICK_TYPE_PRACTICE_SELECTED_500_SUBJECT_START)
                        .setCourseType(params.getCourseType())
                        .build().send();
            }
            if (viewId == R.id.tv_to_promotion) {
                String id = "";
                if (params.getType() == 1) {
                    id = StatisticType.CLICK_TYPE_PRACTICE_IN_ORDER_TO_PROMOTION;
                } else if (params.getType() == 2) {
                    id = StatisticType.CLICK_TYPE_PRACTICE_500_SUBJECT_TO_PROMOTION;
                }
                if (!TextUtils.isEmpty(id)) {
                    new ClickStatistic.Builder()
                            .setEventName(id)
                            .setCourseType(params.getCourseType())
                            .build().send();
                }
            }

            // The VIP flag is compared with the exact string "yes"; any other value goes to the
            // VIP page.
            if (CheckVipUtil.getVip().equals("yes")) {
                // These locals hold the car type and city code from params and are copied into the
                // new params.
                String paperid = params.getCarType();
                String sessionId = params.getCityCode();
                AnswerStartParams startParams = new AnswerStartParams();
                startParams.setCourseType(params.getCourseType());
                // VIP users reopen this page in another mode: an exam page (type 3) from type 2,
                // or type 2 from any other page. Car type and city code carry over, and startPage
                // still checks all three values. This page stays open.
                if (params.getType() == 2) {
                    startParams.setType(3);
                } else {
                    startParams.setType(2);
                }
                startParams.setCarType(paperid);
                startParams.setCityCode(sessionId);

                startPage(PracticeOrExamStartActivity.this, startParams);

            } else {
                // Non-VIP users get the VIP page with a label made from the page name and type,
                // for example "PracticeOrExamStartActivity 2".
                VipToolUtils.openVipPage(this, "PracticeOrExamStartActivity " + params.getType());
            }


        } else if (viewId == R.id.tv_title_right) {
            // The button is only visible when finishedExams is not empty, so this normally opens
            // the end page for that record set.
            if (params != null) {
                PracticeOrExamEndActivity.startPage(this, params);
            }
        }
    }

    /**
     * Returns seconds and is used only when a new Exam is created: XC gives 7200, SL 10800, MS
     * 2400, and any other course type 2700.
     */
    private int getExamDuration() {
        if ("XC".equalsIgnoreCase(params.getCourseType())) {
            return 2 * 60 * 60;
        } else if ("SL".equalsIgnoreCase(params.getCourseType())) {
            return 3 * 60 * 60;
        } else if ("MS".equalsIgnoreCase(params.getCourseType())) {
            return 40 * 60;
        }
        return 45 * 60;
    }

    /**
     * Called only for type 4. It fills the rule texts from format strings with fixed numbers per
     * course type, and other course types keep the layout texts. SL and MS hide the score line.
     */
    private void setExamRules() {
        if ("XC".equalsIgnoreCase(params.getCourseType())) {
            ruleExamText.setText(String.format(getString(R.string.exam_rule), 120, 135));
            rulePassedText.setText(String.format(getString(R.string.exam_rule_desc1), 60, 100));
            ruleRuleText.setText(getString(R.string.exam_rule_make_question));
            ruleScoreText.setText(getString(R.string.exam_rule_make_score));
        } else if ("SL".equalsIgnoreCase(params.getCourseType())) {
            ruleExamText.setText(String.format(getString(R.string.exam_rule), 180, 5));
            rulePassedText.setText(getString(R.string.exam_rule_desc2));
            ruleRuleText.setText(getString(R.string.exam_rule_make_question));
            ruleScoreText.setVisibility(View.GONE);
        } else if ("MS".equalsIgnoreCase(params.getCourseType())) {
            ruleExamText.setText(String.format(getString(R.string.exam_rule), 40, 5));
            rulePassedText.setText(getString(R.string.exam_rule_desc2));
            ruleRuleText.setText(getString(R.string.exam_rule_make_question));
            ruleScoreText.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the subject name and image for types 3 and 4 and always hides the description line.
     */
    private void showSubjectHeader() {
        if ("XC".equalsIgnoreCase(params.getCourseType())) {
            carTypeText.setText(getResources().getString(R.string.subject_hangce));
            carTypeImage.setImageResource(R.drawable.img_hc);
        } else if ("SL".equalsIgnoreCase(params.getCourseType())) {
            carTypeText.setText(getResources().getString(R.string.subject_shenlun));
            carTypeImage.setImageResource(R.drawable.img_sl);
        } else if ("MS".equalsIgnoreCase(params.getCourseType())) {
            carTypeText.setText(getResources().getString(R.string.subject_mianshi));
            carTypeImage.setImageResource(R.drawable.img_ms);
        }
        carTypeDescText.setVisibility(View.GONE);
    }

    /**
     * 0 shows the practice header and bottom and hides the exam ones; any other value does the
     * opposite.
     */
    private void changeStatues(int paperType) {
        // 练习模式
        if (paperType == 0) {
            practiceHeader.setVisibility(View.VISIBLE);
            practiceBottom.setVisibility(View.VISIBLE);
            examHeader.setVisibility(View.GONE);
            examBottom.setVisibility(View.GONE);
            // 考试模式
        } else {
            practiceHeader.setVisibility(View.GONE);
            practiceBottom.setVisibility(View.GONE);
            examHeader.setVisibility(View.VISIBLE);
            examBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 曝光统计
     */
    private void sendExposureStatistic() {
        // The event depends on type, and types 3 and 4 share one event. Any other type leaves id
        // empty, so nothing is sent.
        if (params != null) {
            String id = "";
            if (1 == params.getType()) {
                id = StatisticType.EXPOSURE_TYPE_PRACTICE_IN_ORDER;

            } else if (2 == params.getType()) {
                id = StatisticType.EXPOSURE_TYPE_PRACTICE_SELECTED_500_SUBJECT;

            } else if (4 == params.getType()
                    || 3 == params.getType()) {
                id = StatisticType.EXPOSURE_TYPE_EXAM_DESC;
            }
            if (!TextUtils.isEmpty(id)) {
                new ExposureStatistic.Builder()
                        .setEventName(id)
                        .setCourseType(params.getCourseType()).setLabel(params.getType() + "")
                        .build().send();
            }

        }
    }

    /**
     * 启动本页面，缺少科目、车型或城市时只提示不跳转。
     */
    public static void startPage(Context context, AnswerStartParams params) {
        // A null params does nothing. Validation only decides between starting the page and
        // showing the toast; the extra key matches the one readParams reads back.
        if (params != null) {
            Intent intent = new Intent(context, ARouterUtil.resolveClass("/app/page/PracticeOrExamStartActivity"));
            boolean valid = true;
            if (params != null) {
                valid &= !TextUtils.isEmpty(params.getCourseType());
                valid &= !TextUtils.isEmpty(params.getCarType());
                valid &= !TextUtils.isEmpty(params.getCityCode());
            }
            if (valid) {
                intent.putExtra(AnswerActivity.ANSWER_PARAM, params);
                context.startActivity(intent);
            } else {
                ToastUtil.show(context, "缺少必要的参数！");
            }
        }
    }

}
