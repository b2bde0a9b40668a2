/*
 * Runs a question-answering screen over one paper of questions, chosen by the paper type in the
 * start params: ordered or special practice (1, 2), exam or mock exam (3, 4), wrong questions (5)
 * or collected questions (6). onCreate reads the params and the matching local LitePal records,
 * then loadData works out the paper total and the question ids and calls getQuestionDetailFromNet.
 * That method loads one page of pageSize questions into dataList, restores saved answers and ends
 * in refreshData, which recounts and persists the statistics. A FragmentStatePagerAdapter shows
 * one AnswerDetailFragment per loaded question, and selecting the last loaded question asks for
 * the next page, with isRefreshing allowing one load at a time and pageNum, requestedPage,
 * startIndex and endIndex carrying the paging position between steps. Exams also run a one-second
 * countdown that writes the remaining time back to the Exam record on each tick.
 */
package com.alvania.book.business.answer.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.core.base.GeneralCallback;
import com.base.arouterconfig.ARouterUtil;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseActivity;
import com.alvania.book.base.BaseDialogFragment;
import com.alvania.book.business.answer.bean.DialogProgressBean;
import com.alvania.book.business.answer.bean.QuestionDetailBean;
import com.alvania.book.business.answer.bean.QuestionDetailResultBean;
import com.alvania.book.business.answer.bean.QuestionIdsResultBean;
import com.alvania.book.business.answer.bean.TypeNumResultBean;
import com.alvania.book.business.answer.bean.model.Answer;
import com.alvania.book.business.answer.bean.model.Exam;
import com.alvania.book.business.answer.bean.model.Exercise;
import com.alvania.book.business.answer.bean.model.QuestionCollection;
import com.alvania.book.business.answer.bean.model.QuestionWrong;
import com.alvania.book.business.answer.dialog.AnswerCardDialogFragment;
import com.alvania.book.business.answer.dialog.AnswerProgressDialog;
import com.alvania.book.business.answer.dialog.AnswerResultDialog;
import com.alvania.book.business.answer.fragment.AnswerDetailFragment;
import com.alvania.book.business.answer.net.AnswerDataRepository;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.answer.statistic.StatisticType;
import com.alvania.book.business.answer.utils.ConvertUtils;
import com.alvania.book.business.answer.widget.CustomerViewPager;
import com.alvania.book.business.answer.widget.ViewPagerScroller;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.utils.StringUtils;
import com.alvania.book.utils.TimeUtils;
import com.alvania.book.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * 答案解析
 */
@Route(path = "/app/page/AnswerActivity")
public class AnswerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which startPage stores the AnswerStartParams and parseIntent reads
     * them back.
     */
    public static String ANSWER_PARAM = "answer_param";
    public ImageView backButton;
    public CustomerViewPager viewPager;
    public FragmentStatePagerAdapter pagerAdapter;
    public Button answerModeButton;
    public Button readModeButton;
    public TextView collectionText;
    public TextView lookAnswerText;
    public TextView rightNumText;
    public TextView wrongNumText;
    public TextView pageInfoText;
    public TextView headTitleText;
    public TabLayout tabLayout;
    public ImageView rightNumIcon;
    public ImageView wrongNumIcon;
    public TextView headTitleRightText;
    public AnswerStartParams startParams;
    public AnswerCardDialogFragment answerCardDialog;
    /**
     * Set in parseIntent; true only when CheckVipUtil reports the string yes.
     */
    public boolean isVip;

    /**
     * 当前模式，0答题模式 1 阅读模式
     */
    public int currentMode = 0;
    /**
     * 当前页
     */
    public int currentPage = 0;
    /**
     * 每页取数据个数
     */
    public int pageSize = 20;
    /**
     * Bounds in dataList of the most recently loaded page, start inclusive and end exclusive,
     * walked by the answer-restore loop in getQuestionDetailFromNet. For types 1 and 2 they are
     * the questionIds size before and after the page is appended; for the other types
     * getLoadedIdsList sets them.
     */
    public int startIndex;
    public int endIndex;
    /**
     * Number of questions in the whole paper, not only the loaded ones; it is shown after the
     * slash in pageInfoText and compared with answerNum to finish a practice.
     */
    public int totalQuestionNum;
    /**
     * Page numbers whose questions have loaded, in load order; a page is added only after a
     * successful detail response.
     */
    public List<Integer> answeredPages = new ArrayList<>();

    /**
     * 头部文案
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * 总题库列表
     */
    public List<String> questionIds;
    /**
     * 已缓存加载过的试题数据
     */
    public List<QuestionDetailBean> dataList = new ArrayList<>();
    /**
     * 已答题数
     */
    public int answerNum = 0;
    /**
     * 答对数
     */
    public int rightNum = 0;
    /**
     * 上次加载的页
     */
    public int requestedPage;


    /**
     * Practice record for types 1 and 2, found in parseIntent by the id carried in the start time
     * param; its stored total and last page number decide where loading starts.
     */
    public Exercise exercise;
    /**
     * Exam record for types 3 and 4; its stored id string fixes the question set, and its left
     * time in seconds drives the countdown.
     */
    public Exam exam;
    /**
     * Filled for type 5 when answeredCount is 11 or 12; for other type 5 values the answers list
     * is used instead, and collectionList serves type 6.
     */
    public List<QuestionWrong> wrongList;
    public List<QuestionCollection> collectionList;
    public List<Answer> answers;

    /**
     * Next page number to request, counted from 0; each successful load advances it by one, and
     * loadData may start it past 0 to resume a practice.
     */
    public int pageNum = 0;
    /**
     * True while a page load is in flight; getQuestionDetailFromNet returns at once while it is
     * set, so a second swipe cannot start an overlapping load.
     */
    public Boolean isRefreshing = false;
    public Boolean timerEnabled = true;//考试模拟测时启用计时

    public static void startPage(Context context, AnswerStartParams param) {
        if (param == null) return;
        Intent intent = new Intent(context, ARouterUtil.resolveClass("/app/page/AnswerActivity"));
        intent.putExtra(ANSWER_PARAM, param);
        context.startActivity(intent);
    }

    public TextView getmTvHeadTitle() {
        return headTitleText;
    }

    public void setmTvHeadTitle(TextView mTvHeadTitle) {
        this.headTitleText = mTvHeadTitle;
    }

    /**
     * The static accessors take the activity as an argument and are what the anonymous callbacks
     * and listeners below call; each setter returns the value it stored.
     */
    public static Boolean setRefreshing(AnswerActivity activity, Boolean value) {
        activity.isRefreshing = value;
        return value;
    }

    /**
     * Returns the page number from before the increment, as a post-increment does.
     */
    public static int incrementPageNum(AnswerActivity activity) {
        return activity.pageNum++;
    }

    public static int getPageNum(AnswerActivity activity) {
        return activity.pageNum;
    }

    public static int setPageNum(AnswerActivity activity, int value) {
        activity.pageNum = value;
        return value;
    }

    public static TextView getHeadTitleText(AnswerActivity activity) {
        return activity.headTitleText;
    }

    public static FragmentStatePagerAdapter getPagerAdapter(AnswerActivity activity) {
        return activity.pagerAdapter;
    }

    public static int getCurrentPage(AnswerActivity activity) {
        return activity.currentPage;
    }

    public static int setCurrentPage(AnswerActivity activity, int value) {
        activity.currentPage = value;
        return value;
    }

    public static List getAnsweredPages(AnswerActivity activity) {
        return activity.answeredPages;
    }

    public static List setQuestionIds(AnswerActivity activity, List value) {
        activity.questionIds = value;
        return value;
    }

    public static List getQuestionIds(AnswerActivity activity) {
        return activity.questionIds;
    }

    public static List getDataList(AnswerActivity activity) {
        return activity.dataList;
    }

    public static int getPageSize(AnswerActivity activity) {
        return activity.pageSize;
    }

    public static int setStartIndex(AnswerActivity activity, int value) {
        activity.startIndex = value;
        return value;
    }

    public static int setEndIndex(AnswerActivity activity, int value) {
        activity.endIndex = value;
        return value;
    }

    public static int getStartIndex(AnswerActivity activity) {
        return activity.startIndex;
    }

    public static int getEndIndex(AnswerActivity activity) {
        return activity.endIndex;
    }

    public static AnswerStartParams getStartParams(AnswerActivity activity) {
        return activity.startParams;
    }

    public static Exam getExam(AnswerActivity activity) {
        return activity.exam;
    }

    public static TextView getPageInfoText(AnswerActivity activity) {
        return activity.pageInfoText;
    }

    public static AnswerCardDialogFragment getAnswerCardDialog(AnswerActivity activity) {
        return activity.answerCardDialog;
    }

    public static Exercise getExercise(AnswerActivity activity) {
        return activity.exercise;
    }

    public static CustomerViewPager getViewPager(AnswerActivity activity) {
        return activity.viewPager;
    }

    public static MyCountDownTimer getTimer(AnswerActivity activity) {
        return activity.timer;
    }

    public static int getTotalQuestionNum(AnswerActivity activity) {
        return activity.totalQuestionNum;
    }

    public static int setCurrentMode(AnswerActivity activity, int value) {
        activity.currentMode = value;
        return value;
    }

    public static int setTotalQuestionNum(AnswerActivity activity, int value) {
        activity.totalQuestionNum = value;
        return value;
    }

    public static int getRequestedPage(AnswerActivity activity) {
        return activity.requestedPage;
    }

    public static int setRequestedPage(AnswerActivity activity, int value) {
        activity.requestedPage = value;
        return value;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    /**
     * Order matters: parseIntent must fill startParams before anything reads the paper type,
     * initView must bind the views before listeners, tabs and visibility use them, and
     * setupListeners creates pagerAdapter before loadData starts a load whose callback notifies
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        initView();
        setupListeners();
        initTabs();
        setupViewVisibility();
        loadData();
        reportExposure();
    }

    /**
     * 解析意向中数据
     */
    private void parseIntent() {
        Intent intent = getIntent();
        // VIP status is read before the intent check, so it is set even when there is no intent.
        isVip = CheckVipUtil.getVip().equals("yes") ? true : false;
        if (intent == null) return;
        startParams = intent.getParcelableExtra(ANSWER_PARAM);
        // Without params a default ordered-practice setup is used, so later code reads startParams
        // without null checks.
        if (startParams == null) {
            startParams = new AnswerStartParams();
            startParams.setPaperType(1);//1顺序，2专项 3考试 4模拟考试，5错题，6收藏
            startParams.setPaperId("car");
            startParams.setSessionId("110000");
            startParams.setUserId("kemu1");
        }
        // The start time param doubles as a record key here: it is the id passed to LitePal.find
        // for the Exercise or Exam row.
        if (startParams.getPaperType() == 1 || startParams.getPaperType() == 2) {
            exercise = LitePal.find(Exercise.class, startParams.getStartTime());
        } else if (startParams.getPaperType() == 3 || startParams.getPaperType() == 4) {
            exam = LitePal.find(Exam.class, startParams.getStartTime());
        } else if (startParams.getPaperType() == 5) {//错题
            // answeredCount acts as a selector for type 5: 11 loads wrong questions created since
            // the start of today, 12 loads all of them, and any other value loads wrong Answer
            // rows whose target type is that value and whose target id is the start time.
            if (startParams.getAnsweredCount() == 11) {//今日
                wrongList = LitePal.where("guid=? and createtime > ?", "", TimeUtils.getTodayStartTime() + "").find(QuestionWrong.class);
            } else if (startParams.getAnsweredCount() == 12) {//所有
                wrongList = LitePal.where("guid=?", "").find(QuestionWrong.class);
            } else {
                answers = LitePal.where("isRight=? and targettype = ? and targetid = ?", "0", startParams.getAnsweredCount() + "", startParams.getStartTime() + "").find(Answer.class);

            }
        } else if (startParams.getPaperType() == 6) {//收藏
            // For type 6 only 11 (collected since the start of today) and 12 (all collected) fill
            // collectionList.
            if (startParams.getAnsweredCount() == 11) {
                collectionList = LitePal.where("create_time>?", TimeUtils.getTodayStartTime() + "").find(QuestionCollection.class);
            } else if (startParams.getAnsweredCount() == 12) {
                collectionList = LitePal.findAll(QuestionCollection.class);
            }
        }
    }

    /**
     * 初始化头部tab
     */
    private void initTabs() {
        // Tab position doubles as the mode value: position 0 is answer mode and 1 is read mode,
        // which onTabSelected stores in currentMode.
        tabTitles.add(getString(R.string.answer_answer_mode));//答题模式
        tabTitles.add(getString(R.string.answer_read_question_mode));//阅读模式
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab mTab = tabLayout.newTab();
            mTab.setText(tabTitles.get(i));//设置文本
            tabLayout.addTab(mTab);
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Log.e("@@@onTabSelected", position + "");
                // Resetting the current item and notifying the adapter recreates the visible
                // pages, since getItemPosition returns POSITION_NONE, so they are built again
                // after the mode changes.
                setCurrentMode(AnswerActivity.this, position);
                getViewPager(AnswerActivity.this).setCurrentItem(getCurrentPage(AnswerActivity.this));
                getPagerAdapter(AnswerActivity.this).notifyDataSetChanged();
            }
        });
    }

    /**
     * 根据类型显隐部分头部标题
     */
    private void setupViewVisibility() {
        // Practice shows the mode tabs and a look-answer action; exams hide the tabs, show the
        // countdown title and its right-hand action, and relabel the same text view as submit,
        // which onClick handles per type.
        if (startParams.getPaperType() == 1 || startParams.getPaperType() == 2) {//顺序 专项
            tabLayout.setVisibility(View.VISIBLE);
            headTitleText.setVisibility(View.GONE);
            headTitleRightText.setVisibility(View.GONE);
            lookAnswerText.setText("查看答案");
        } else if (startParams.getPaperType() == 3 || startParams.getPaperType() == 4) {//模拟考试等
            tabLayout.setVisibility(View.GONE);
            headTitleText.setVisibility(View.VISIBLE);
            headTitleRightText.setVisibility(View.VISIBLE);
            lookAnswerText.setText("交卷");
        } else if (startParams.getPaperType() == 5 || startParams.getPaperType() == 6) {//错题 收藏
            if (startParams.getPaperType() == 6) {//收藏
                hideStatisticViews();
            }
        }
        // User ids SL and MS hide the right and wrong counters for every paper type; the
        // comparison ignores case.
        if ("SL".equalsIgnoreCase(startParams.getUserId()) ||
                "MS".equalsIgnoreCase(startParams.getUserId())) {
            hideStatisticViews();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        viewPager = findViewById(R.id.vp);
        backButton = findViewById(R.id.btn_back);
        tabLayout = findViewById(R.id.stl);
        answerModeButton = findViewById(R.id.btn_answer_mode);
        readModeButton = findViewById(R.id.btn_read_question_mode);
        collectionText = findViewById(R.id.tv_collection);
        lookAnswerText = findViewById(R.id.tv_look_answer);
        rightNumText = findViewById(R.id.tv_right_num);
        wrongNumText = findViewById(R.id.tv_wrong_num);
        pageInfoText = findViewById(R.id.tv_page_info);
        rightNumIcon = findViewById(R.id.iv_right_num_front);
        wrongNumIcon = findViewById(R.id.iv_wrong_num_front);
        headTitleText = findViewById(R.id.tv_head_title);
        headTitleRightText = findViewById(R.id.tv_head_title_right);
    }

    /**
     * 隐藏统计view
     */
    private void hideStatisticViews() {
        rightNumIcon.setVisibility(View.GONE);
        rightNumText.setVisibility(View.GONE);
        wrongNumIcon.setVisibility(View.GONE);
        wrongNumText.setVisibility(View.GONE);
    }

    /**
     * Each branch sets totalQuestionNum and, where it can, questionIds before the first
     * getQuestionDetailFromNet call; types 1 and 2 leave questionIds to be filled page by page.
     */
    private void loadData() {
        if (startParams.getPaperType() == 1 || startParams.getPaperType() == 2) {//顺序 专项
                if (exercise != null) {
                    if (exercise.getTotalNum() != 0) {//如果数据库没存就从接口再拿一次
                        // Resumes at the page holding the last saved position: with pageSize 20, a
                        // lastPageNum of 45 gives pageNum 2 by integer division, while 20 or less
                        // keeps page 0.
                        if (exercise.getLastPageNum() > pageSize) {
                            pageNum = exercise.getLastPageNum() / pageSize;
                        }
                        totalQuestionNum = exercise.getTotalNum();
                        getQuestionDetailFromNet(pageNum);
                    } else {
                        // With no stored total, the total is fetched, saved on the Exercise row,
                        // and only then is the first page requested; on failure only a toast is
                        // shown and nothing loads.
                        AnswerDataRepository.getInstance().getTypeNum(startParams.getUserId(), new GeneralCallback<TypeNumResultBean>() {
                            @Override
                            public void onSuccess(TypeNumResultBean data) {
                                if (data != null && data.getData() != null) {
                                    exercise.setTotalNum(data.getData().getData());
                                    setTotalQuestionNum(AnswerActivity.this, exercise.getTotalNum());
                                    exercise.update(exercise.getId());
                                    if (exercise.getLastPageNum() > pageSize) {
                                        setPageNum(AnswerActivity.this, exercise.getLastPageNum() / pageSize);
                                    }
                                    getQuestionDetailFromNet(pageNum);
                                }
                            }

                            @Override
                            public void onFail(int startIndex, String message) {
                                ToastUtil.show(AnswerActivity.this, "获取数据失败！");
                            }
                        });
                    }
                }
        } else if (startParams.getPaperType() == 3 || startParams.getPaperType() == 4) {
            if (exam != null) {
                // An exam with no stored ids fetches them once, from the test paper service for
                // type 3 or the mock test service for type 4, and saves them joined on the Exam
                // row so reopening it shows the same questions in the same order.
                if (TextUtils.isEmpty(exam.getQuestionIds())) {
                    GeneralCallback callBack = new GeneralCallback<QuestionIdsResultBean>() {
                        @Override
                        public void onSuccess(QuestionIdsResultBean data) {
                            if (data != null && data.getData() != null) {
                                setQuestionIds(AnswerActivity.this, data.getData());
                                setTotalQuestionNum(AnswerActivity.this, AnswerActivity.getQuestionIds(AnswerActivity.this).size());
                                if (TextUtils.isEmpty(getExam(AnswerActivity.this).getQuestionIds())) {
                                    getExam(AnswerActivity.this).setQuestionIds(StringUtils.join(getQuestionIds(AnswerActivity.this)));
                                    getExam(AnswerActivity.this).update(getExam(AnswerActivity.this).getId());
                                }
                                getQuestionDetailFromNet(pageNum);
                            }
                        }

                        @Override
                        public void onFail(int startIndex, String message) {
                        }
                    };
                    if (startParams.getPaperType() == 3) {
                        AnswerDataRepository.getInstance().getTestPaper(startParams.getPaperId(), startParams.getUserId(), startParams.getSessionId(), callBack);
                    } else {
                        AnswerDataRepository.getInstance().getMockTest(startParams.getPaperId(), startParams.getUserId(), startParams.getSessionId(), callBack);
                    }
                } else {
                    // Stored ids are split on commas; Arrays.asList gives a fixed-size list backed
                    // by the split array.
                    questionIds = Arrays.asList(exam.getQuestionIds().split(","));
                    totalQuestionNum = questionIds.size();
                    getQuestionDetailFromNet(pageNum);
                }
            }
        } else if (startParams.getPaperType() == 5) {//错题
            // Types 5 and 6 know every id up front from the local rows read in parseIntent, so the
            // total is the list size and pages are sliced from it by getLoadedIdsList.
            if (questionIds == null) questionIds = new ArrayList<>();
            if (startParams.getAnsweredCount() == 11 || startParams.getAnsweredCount() == 12) {
                for (QuestionWrong question : wrongList) {
                    questionIds.add(question.getQuestionId());
                }
            } else {
                for (Answer question : answers) {
                    questionIds.add(question.getQuestionId());
                }
            }
            totalQuestionNum = questionIds.size();
            getQuestionDetailFromNet(pageNum);
        } else if (startParams.getPaperType() == 6) {//收藏
            if (questionIds == null) questionIds = new ArrayList<>();
            for (QuestionCollection question : collectionList) {
                questionIds.add(question.getQuestionId());
            }
            totalQuestionNum = questionIds.size();
            getQuestionDetailFromNet(pageNum);
        }
    }

    /**
     * Only types 1 to 4 map to an exposure event; for 5 and 6 the name stays empty and nothing is
     * sent.
     */
    private void reportExposure() {
        String exposureType = "";
        if (startParams.getPaperType() == 1) {
            exposureType = StatisticType.EXPOSURE_TYPE_PRACTICE_IN_ORDER_ANSWER_QUESTION;
        } else if (startParams.getPaperType() == 2) {
            exposureType = StatisticType.EXPOSURE_TYPE_PRACTICE_SELECTED_500_SUBJECT_ANSWER_QUESTION;
        } else if (startParams.getPaperType() == 4 || startParams.getPaperType() == 3) {
            exposureType = StatisticType.EXPOSURE_TYPE_EXAM;
        }
        if (!TextUtils.isEmpty(exposureType)) {
            new ExposureStatistic.Builder().setEventName(exposureType).setUserId(startParams.getUserId()).setPaperType(startParams.getPaperType() + "").build().send();
        }
    }

    /**
     * 设置监听
     */
    private void setupListeners() {
        backButton.setOnClickListener(this);
        answerModeButton.setOnClickListener(this);
        readModeButton.setOnClickListener(this);
        collectionText.setOnClickListener(this);
        lookAnswerText.setOnClickListener(this);
        rightNumText.setOnClickListener(this);
        wrongNumText.setOnClickListener(this);
        pageInfoText.setOnClickListener(this);
        headTitleRightText.setOnClickListener(this);

        // The custom scroller sets how long a page change takes, using mScrollDuration, 1000 ms by
        // default.
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(mScrollDuration);
        scroller.attachToPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The position text is updated only once ids and a nonzero total are known.
                if (getQuestionIds(AnswerActivity.this) != null && getTotalQuestionNum(AnswerActivity.this) > 0) {
                    getPageInfoText(AnswerActivity.this).setText((i + 1) + "/" + getTotalQuestionNum(AnswerActivity.this));
                }
                setCurrentPage(AnswerActivity.this, i);
                // Loads the next page when the last loaded question is selected, unless it is the
                // last question of the whole paper. With 20 of 45 loaded, selecting index 19
                // requests pageNum, which is 1 after the first load.
                if (i != getTotalQuestionNum(AnswerActivity.this) - 1 && i == getDataList(AnswerActivity.this).size() - 1) {
                    getQuestionDetailFromNet(pageNum);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // getCount follows dataList, so pages appear only as questions load.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each fragment gets its position and a listener that moves the pager by a
                // relative offset from currentPage, so a page value of 1 goes to the next question
                // and -1 to the previous one.
                AnswerDetailFragment f = AnswerDetailFragment.newInstance(position);
                f.setPageChangeListener(new AnswerDetailFragment.OnPageChangeListener() {
                    @Override
                    public void onPageChange(int page) {//viewpager翻页
                        getViewPager(AnswerActivity.this).setCurrentItem(getCurrentPage(AnswerActivity.this) + page);
                    }
                });
                return f;
            }

            @Override
            public int getCount() {
                return getDataList(AnswerActivity.this).size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }

            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
                super.restoreState(state, loader);
            }

            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate the pages, which
            // matters because a page loaded in front of the list or a mode change alters what
            // belongs at an existing position.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * 处理点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // In exams the back button pauses the countdown behind the progress dialog instead
                // of leaving.
                if (startParams.getPaperType() == 3 || startParams.getPaperType() == 4) {
                    showExitDialog();
                    return;
                }
                finish();
                break;
            // These buttons only set currentMode; unlike the tabs they do not refresh the pages.
            case R.id.btn_read_question_mode:
                currentMode = 1;
                break;
            case R.id.btn_answer_mode:
                currentMode = 0;
                break;
            case R.id.tv_collection:
                break;
            case R.id.tv_look_answer:
                // Statistics are sent before the empty-data check, so a tap is counted even when
                // no question has loaded.
                String eventType = "";
                if (startParams.getPaperType() == 1) {
                    eventType = StatisticType.CLICK_TYPE_PRACTICE_IN_ORDER_LOOK_ANSWER;
                } else if (startParams.getPaperType() == 2) {
                    eventType = StatisticType.CLICK_TYPE_PRACTICE_500_SUBJECT_LOOK_ANSWER;
                }
                if (!TextUtils.isEmpty(eventType)) {
                    new ClickStatistic.Builder().setEventName(eventType).setUserId(startParams.getUserId()).build().send();
                }
                if (dataList == null || dataList.size() == 0)
                    return;
                // For practice, wrong and collected questions, instantiateItem hands back the
                // fragment the adapter holds for currentPage, so the answer is revealed on the
                // page being shown.
                if (startParams.getPaperType() == 1 || startParams.getPaperType() == 2) {//顺序 专项
                    ((AnswerDetailFragment) pagerAdapter.instantiateItem(viewPager, currentPage)).setAnswerLayoutVisible(true);
                } else if (startParams.getPaperType() == 3 || startParams.getPaperType() == 4) {//考试或模拟考试
                    new ClickStatistic.Builder().setEventName(StatisticType.CLICK_TYPE_EXAM_SUBMIT).setUserId(startParams.getUserId()).setPaperType(startParams.getPaperType() + "").build().send();
                    // Submitting an exam stops the countdown before the result dialog appears, so
                    // no tick runs while it is open.
                    BaseDialogFragment dialog = AnswerResultDialog.newInstance(AnswerResultDialog.TYPE_PRACTICE);
                    setUpTimer(true);
                    dialog.show(getSupportFragmentManager(), "answerResultDialog");
                } else if (startParams.getPaperType() == 5 || startParams.getPaperType() == 6) {//5错题6收藏
                    //答题布局显隐
                    ((AnswerDetailFragment) pagerAdapter.instantiateItem(viewPager, currentPage)).setAnswerLayoutVisible(true);
                }
                break;
            case R.id.tv_right_num:
            case R.id.tv_wrong_num:
                break;
            case R.id.tv_page_info:
                String statisticType = "";
                if (startParams.getPaperType() == 1) {
                    statisticType = StatisticType.CLICK_TYPE_PRACTICE_IN_ORDER_QUESTION_CARD;
                } else if (startParams.getPaperType() == 2) {
                    statisticType = StatisticType.CLICK_TYPE_PRACTICE_500_SUBJECT_QUESTION_CARD;
                } else if (startParams.getPaperType() == 3 || startParams.getPaperType() == 4) {
                    statisticType = StatisticType.CLICK_TYPE_EXAM_QUESTION_CARD;
                }
                //答题卡弹窗
                if (!TextUtils.isEmpty(statisticType)) {
                    new ClickStatistic.Builder().setEventName(statisticType).setUserId(startParams.getUserId()).setPaperType(startParams.getPaperType() + "").build().send();
                }
                if (dataList == null || dataList.size() == 0)
                    return;
                // The card dialog is kept in answerCardDialog so that later page loads can refresh
                // it through initViewExtra; picking a card jumps the pager to that position.
                answerCardDialog = new AnswerCardDialogFragment();
                answerCardDialog.setStatuesChangeListener(new AnswerCardDialogFragment.CardStatuesChangeListener() {
                    @Override
                    public void onCardSelected(int position) {
                        getViewPager(AnswerActivity.this).setCurrentItem(position);
                    }
                });
                answerCardDialog.show(getSupportFragmentManager(), "AnswerCardDialogFragment");
                break;
            // While the countdown runs this action pauses it through the progress dialog; when
            // paused, the same tap restarts it from the saved left time.
            case R.id.tv_head_title_right:
                new ClickStatistic.Builder().setEventName(StatisticType.CLICK_TYPE_EXAM_PAUSE).setUserId(startParams.getUserId()).setPaperType(startParams.getPaperType() + "").build().send();
                if (timerEnabled) {
                    showExitDialog();
                } else {
                    setUpTimer(false);
                }
                break;
        }
    }

    /**
     * A true argument pauses: it clears the timerEnabled field and drops the timer. A false
     * argument resumes: it replaces any timer with one for exam.getLeftTime() seconds, so 90
     * seconds left gives 90000 ms, and starts it, which needs exam to be set. The parameter
     * shadows the field, so this.timerEnabled is the one written.
     */
    public void setUpTimer(Boolean timerEnabled) {
        if (timerEnabled) {
            this.timerEnabled = false;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            this.timerEnabled = true;
            createTimer(exam.getLeftTime() * 1000);
            timer.start();
        }
    }

    /**
     * 重新设置已完成check，与刷新界面
     */
    public void refreshData() {
        // Recounts from dataList, and for papers 1 to 4 from the stored answers of questions not
        // loaded, on every call instead of adjusting counts, so a changed answer is never counted
        // twice. The wrong count is answered minus right.
        answerNum = 0;
        rightNum = 0;
        // Types 5 and 6 skip questions marked isFromLocal 1 by the restore loop and count only the
        // rest; other types count every answered question in dataList.
        if (startParams.getPaperType() == 5 || startParams.getPaperType() == 6) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getAnswered() != 0 && dataList.get(i).getIsFromLocal() == 0) {
                    answerNum++;
                }
                // A question counts as right when its answered value equals its answer value.
                if (dataList.get(i).getAnswered() == dataList.get(i).getAnswer() && dataList.get(i).getIsFromLocal() == 0) {
                    rightNum++;
                }
            }
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getAnswered() != 0) {
                    answerNum++;
                }
                if (dataList.get(i).getAnswered() == dataList.get(i).getAnswer()) {
                    rightNum++;
                }
            }
        }
        if (startParams.getPaperType() >= 1 && startParams.getPaperType() <= 4) {
            // Stored answers of questions on pages not loaded yet count too, so reopening a
            // practice or exam on one of its pages keeps the saved progress.
            long targetId = startParams.getPaperType() <= 2 ? (exercise != null ? exercise.getId() : 0) : (exam != null ? exam.getId() : 0);
            // Ids already in dataList were counted by the loop above, so they are collected here
            // and skipped among the stored answers.
            List<String> loadedIds = new ArrayList<>();
            for (QuestionDetailBean question : dataList) {
                loadedIds.add(question.getQuestionId());
            }
            for (Answer answer : LitePal.where("targettype = ? and targetid = ?", startParams.getPaperType() + "", targetId + "").find(Answer.class)) {
                if (!loadedIds.contains(answer.getQuestionId())) {
                    answerNum++;
                    if (answer.getIsRight() == 1) {
                        rightNum++;
                    }
                }
            }
        }
        rightNumText.setText(rightNum + "");
        wrongNumText.setText((answerNum - rightNum) + "");
        // Shows the 1-based position of the current page over the paper total, for example 3/45 on
        // index 2.
        if (currentPage == 0 && (startParams.getPaperType() == 5 || startParams.getPaperType() == 6)) {
            pageInfoText.setText("1" + "/" + (totalQuestionNum));
        } else {
            pageInfoText.setText((currentPage + 1) + "/" + (totalQuestionNum));
        }
        // Practice writes the recount to its Exercise row on every refresh.
        if (startParams.getPaperType() == 1 || startParams.getPaperType() == 2) {
            if (exercise != null) {//答题统计更新到数据库
                exercise.setAnswerNum(answerNum);
                exercise.setRightNum(rightNum);
                exercise.update(exercise.getId());
            }
            // pendingFinish is false on the first call, so a practice that is already fully
            // answered when opened does not jump straight to the end page. Only a later refresh
            // with every question of the paper answered finishes it.
            if (answerNum == totalQuestionNum && pendingFinish) {
                PracticeOrExamEndActivity.startPage(this, startParams);
                finish();
            }
            pendingFinish = true;
        } else if (startParams.getPaperType() == 3 || startParams.getPaperType() == 4) {
            if (exam != null) {
                // Each right answer is worth 100 divided by the question count plus 0.05, and 0.5
                // is added before Math.round: with 50 questions a point is 2.05, and 30 right
                // gives round(61.5 + 0.5) = 62.
                float score = 0;
                if (questionIds.size() != 0) {
                    score = (100.f / (float) questionIds.size()) + .05f;
                } else {
                    score = 1;
                }
                exam.setScore(Math.round((rightNum * score) + .5f));
                // Without this, zero right would still score 1, because round(0 + 0.5) is 1.
                if (rightNum == 0)
                    exam.setScore(0);
                // 60 is the pass mark. Scores above 100 from the extra 0.05 per answer are capped:
                // 100 right of 100 gives round(105 + 0.5) = 106 before the cap.
                if (exam.getScore() >= 60) {
                    if (exam.getScore() >= 100) {
                        exam.setScore(100);
                    }
                    exam.setIsPass(1);//是否合格
                } else {
                    exam.setIsPass(0);
                }
                // The score and pass flag are saved on every refresh, so the stored result follows
                // each answer.
                exam.save();
            }
        }
    }

    /**
     * Pauses the countdown first, then shows the progress dialog; progressShowing is set here and
     * cleared by the dismiss listener.
     */
    private void showExitDialog() {
        setUpTimer(true);
        BaseDialogFragment dialog = AnswerProgressDialog.newInstance((DialogProgressBean) null);
        dialog.setDismissListener(new BaseDialogFragment.IDismissListener() {
            @Override
            public void onDismiss() {
                setProgressShowing(AnswerActivity.this, false);
            }
        });
        dialog.show(getSupportFragmentManager(), "AnswerProgressDialog");
        progressShowing = true;
    }

    public boolean ismIsVip() {
        return this.isVip;
    }

    public void setmIsVip(boolean mIsVip) {
        isVip = mIsVip;
    }

    /**
     * 按键 监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During an exam the back key opens the progress dialog and returns before
        // super.onKeyDown, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (startParams.getPaperType() == 3 || startParams.getPaperType() == 4) {
                showExitDialog();
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean progressShowing;

    @Override
    public void onPause() {
        super.onPause();
        // In an exam with the countdown running, leaving the screen pauses the timer behind the
        // progress dialog, so exam time does not run while the activity is not in front.
        if (startParams.getPaperType() == 3 || startParams.getPaperType() == 4) {
            if (timerEnabled) {
                if (!progressShowing) {
                    showExitDialog();
                } else {
                    showExitDialog();
                }
            }
        }
    }

    public static boolean setProgressShowing(AnswerActivity fetch, boolean b) {
        fetch.progressShowing = b;
        return b;
    }

    public Boolean pendingFinish = false;
    public Boolean isMoving = false;
    public int mScrollDuration = 1000;

    /**
     * For types 1 and 2 the ids of page loadPageNum are fetched first and appended to questionIds,
     * then their details are fetched; other types slice the ids from questionIds and go straight
     * to the details. Both paths end in getQuestionCallBack.
     */
    public void getQuestionDetailFromNet(int loadPageNum) {
        if (isRefreshing) return;
        isRefreshing = true;
        final int page = loadPageNum;
        GeneralCallback getQuestionCallBack = new GeneralCallback<QuestionDetailResultBean>() {
            @Override
            public void onSuccess(QuestionDetailResultBean data) {
                if (data != null && data.getData() != null) {
                    // Page 0 replaces everything, so a load from the start begins from an empty
                    // list.
                    if (loadPageNum == 0) {
                        dataList.clear();
                    }
                    // A page above the last loaded one is appended. Any other page goes in front
                    // by reversing both lists, appending and reversing back: [a, b] with a page
                    // [c, d] becomes [c, d, a, b], and the response list is left reversed. Page 0
                    // with requestedPage still 0 takes this path on the empty list, which gives
                    // the same order.
                    if (loadPageNum > getRequestedPage(AnswerActivity.this)) {
                        dataList.addAll(data.getData());
                    } else {
                        Collections.reverse(dataList);
                        Collections.reverse(data.getData());
                        dataList.addAll(data.getData());
                        Collections.reverse(dataList);
                    }
                    StringBuilder sb = new StringBuilder();
                    // Restores saved answers for this page. startIndex up to endIndex must be
                    // where this page sits in dataList, so this relies on pages having been
                    // added in order.
                    for (int i = getStartIndex(AnswerActivity.this); i < getEndIndex(AnswerActivity.this); i++) {
                        // Practice restores answers saved for this exercise and marks them as
                        // coming from local storage.
                        if (getStartParams(AnswerActivity.this).getPaperType() == 1 || getStartParams(AnswerActivity.this).getPaperType() == 2) {
                            Answer answer = LitePal.where("questionid = ? and targettype = ? and targetid = ?", dataList.get(i).getQuestionId(), getStartParams(AnswerActivity.this).getPaperType() + "", getExercise(AnswerActivity.this).getId() + "").findFirst(Answer.class);
                            if (answer != null) {
                                dataList.get(i).setAnswered(answer.getAnswer());
                                dataList.get(i).setIsFromLocal(1);
                            }
                        } else if (getStartParams(AnswerActivity.this).getPaperType() == 5 || getStartParams(AnswerActivity.this).getPaperType() == 6) {//答案从和错题缓存取
                            // Type 5 takes the answer from the wrong-question row for
                            // answeredCount 11 or 12, otherwise from the Answer row under the same
                            // target type and id used in parseIntent; only the first path sets
                            // isFromLocal.
                            if (getStartParams(AnswerActivity.this).getPaperType() == 5) {
                                if (getStartParams(AnswerActivity.this).getAnsweredCount() == 11 || getStartParams(AnswerActivity.this).getAnsweredCount() == 12) {//今日或者全部
                                    QuestionWrong wrong = LitePal.where("guid = ? and questionid = ? ", "", dataList.get(i).getQuestionId()).findFirst(QuestionWrong.class);
                                    if (wrong != null) {
                                        dataList.get(i).setAnswered(wrong.getAnswer());
                                        dataList.get(i).setIsFromLocal(1);
                                    }
                                } else {
                                    Answer answer = LitePal.where("questionid = ? and targettype = ? and targetid = ?", dataList.get(i).getQuestionId(), getStartParams(AnswerActivity.this).getAnsweredCount() + "", getStartParams(AnswerActivity.this).getStartTime() + "").findFirst(Answer.class);
                                    if (answer != null) {
                                        dataList.get(i).setAnswered(answer.getAnswer());
                                    }
                                }
                            } else {//收藏
                                // Collected questions take the first stored answer for the
                                // question id, whatever paper it was given in.
                                Answer answer = LitePal.where("questionid = ? ", dataList.get(i).getQuestionId()).findFirst(Answer.class);
                                if (answer != null) {
                                    dataList.get(i).setAnswered(answer.getAnswer());
                                    dataList.get(i).setIsFromLocal(1);
                                }
                            }
                        } else {
                            // Exams restore the answer string as well as the answer value.
                            Answer answer = LitePal.where("questionid = ? and targettype = ? and targetid = ?", dataList.get(i).getQuestionId(), getStartParams(AnswerActivity.this).getPaperType() + "", getExam(AnswerActivity.this).getId() + "").findFirst(Answer.class);
                            if (answer != null) {
                                dataList.get(i).setAnswered(answer.getAnswer());
                                dataList.get(i).setAnsweredStr(answer.getAnswerStr());
                            }
                        }
                        // Builds a log line of each restored question's correct answer, converted
                        // to letters by ConvertUtils.
                        sb.append("第" + (i + 1) + "题答案：" + ConvertUtils.bitsToLetters(dataList.get(i).getAnswer()) + " ");
                    }
                    Log.e("@@@", "答案 " + sb.toString());
                    // After a load, pages are recreated, the card dialog is refreshed if one has
                    // been created, the timer is started for the first page, the page is recorded,
                    // requestedPage and pageNum advance, and refreshData recounts.
                    getPagerAdapter(AnswerActivity.this).notifyDataSetChanged();
                    if (getAnswerCardDialog(AnswerActivity.this) != null) {
                        getAnswerCardDialog(AnswerActivity.this).initViewExtra();
                    }
                    // initTimerTask checks pageNum == 0, so it must run before incrementPageNum or
                    // the exam countdown would never start.
                    initTimerTask();
                    getAnsweredPages(AnswerActivity.this).add(page);
                    setRequestedPage(AnswerActivity.this, page);
                    incrementPageNum(AnswerActivity.this);
                    refreshData();
                } else {
                    ToastUtil.show(AnswerActivity.this, "获取数据为空！");
                }
                // The guard is released after both a filled and an empty response.
                setRefreshing(AnswerActivity.this, false);
            }

            @Override
            public void onFail(int startIndex, String message) {
                setRefreshing(AnswerActivity.this, false);
            }
        };
        if (1 == startParams.getPaperType() || 2 == startParams.getPaperType()) {
            // The service takes 1-based page numbers: pageNum 0 asks for page 1 of pageSize ids.
            AnswerDataRepository.getInstance().getQuestionIds(startParams.getPaperId(), startParams.getUserId(), startParams.getSessionId(), loadPageNum + 1, pageSize, new GeneralCallback<QuestionIdsResultBean>() {
                @Override
                public void onSuccess(QuestionIdsResultBean data) {
                    if (data == null || data.getData() == null) {
                        setRefreshing(AnswerActivity.this, false);
                        return;
                    }
                    if (data != null) {
                        // startIndex is the id count before this page and endIndex ends up as the
                        // count after the append: 20 ids then 15 more give 0 to 20 and then 20 to
                        // 35, matching dataList positions when pages are appended.
                        setStartIndex(AnswerActivity.this, getQuestionIds(AnswerActivity.this) == null ? 0 : getQuestionIds(AnswerActivity.this).size());
                        setEndIndex(AnswerActivity.this, loadPageNum * getPageSize(AnswerActivity.this) + getPageSize(AnswerActivity.this));
                        if (getQuestionIds(AnswerActivity.this) == null) {
                            setQuestionIds(AnswerActivity.this, data.getData());
                        } else {
                            getQuestionIds(AnswerActivity.this).addAll(data.getData());
                        }
                        setEndIndex(AnswerActivity.this, getQuestionIds(AnswerActivity.this).size());//最后一页不一定有20
                        if (data.getData() != null) {
                            List<String> ids = data.getData();
                            AnswerDataRepository.getInstance().getQuestionDetail(StringUtils.join(ids), getQuestionCallBack);
                        }
                    }
                }

                @Override
                public void onFail(int startIndex, String message) {
                    setRefreshing(AnswerActivity.this, false);
                }
            });
        } else {//遍历questionIds列表取出本页相关试题
            // A null slice means loadPageNum lies past the end of questionIds, so no request is
            // made.
            List<String> ids = getLoadedIdsList(loadPageNum);
            if (ids != null) {
                AnswerDataRepository.getInstance().getQuestionDetail(StringUtils.join(ids), getQuestionCallBack);
            }
        }
    }

    /**
     * 根据listIds 获取最新的id list
     *
     * @param loadTimes 第几次加载 0开始
     * @return id list
     */
    public List<String> getLoadedIdsList(int loadTimes) {
        List<String> loadIds = new ArrayList<>();
        // With pageSize 20 and 45 ids, load 0 gives 0 to 20, load 2 falls in the last-page branch
        // and gives 40 to 45, and load 3 returns null because 45 is not above 60.
        startIndex = pageSize * loadTimes;//0 20 40
        endIndex = pageSize * loadTimes + pageSize;//20 40 60
        if (questionIds.size() <= startIndex) {
            return null;
        } else if (questionIds.size() > startIndex && questionIds.size() <= endIndex) {//最后一页
            // subList returns a view over questionIds, not a copy.
            loadIds = questionIds.subList(startIndex, questionIds.size());
            // A short last page cuts endIndex back to the real count: 10 ids at load 0 end at 10
            // instead of 20, while a full last page, such as 40 ids at load 1, keeps 40.
            if (questionIds.size() < pageSize) {
                endIndex = loadTimes * pageSize + questionIds.size();
            }
            if (questionIds.size() % pageSize != 0) {
                endIndex = startIndex + loadIds.size();
            }
        } else {
            if (questionIds.size() < pageSize) {
                endIndex = loadTimes * pageSize + questionIds.size();
            }
            // This branch is reached only when more ids exist than endIndex, so a full page is
            // taken.
            loadIds = questionIds.subList(startIndex, endIndex);
        }
        return loadIds;
    }

    /**
     * Starts the exam countdown from the stored left time only on the first page load, pageNum 0,
     * so later pages do not restart it; it also sets timerEnabled again.
     */
    public void initTimerTask() {
        if ((getmAnswerStartParams().getPaperType() == 3 || getmAnswerStartParams().getPaperType() == 4) && getmPageNum() == 0) {
            timerEnabled = true;
            createTimer(getmExam().getLeftTime() * 1000);//初始化计时器
            timer.start();//开始计时
        }
    }

    //内部类
    class MyCountDownTimer extends CountDownTimer {
        /**
         * Ticks every countDownInterval ms until millisInFuture runs out; createTimer passes 1000
         * ms, so each tick takes one second off the exam.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick takes one second off the stored left time and saves it, so an interrupted
            // exam resumes with what was left. At 1 second or less the exam is closed instead:
            // status 2, left time 0, end time now, and the exam result dialog is shown, without
            // updating the title on that tick.
            if (getExam(AnswerActivity.this) != null) {
                if (getExam(AnswerActivity.this).getLeftTime() <= 1) {
                    getExam(AnswerActivity.this).setStatues(2);
                    getExam(AnswerActivity.this).setLeftTime(0);
                    getExam(AnswerActivity.this).setEndTime(System.currentTimeMillis());
                    getExam(AnswerActivity.this).update(getExam(AnswerActivity.this).getId());
                    BaseDialogFragment dialog = AnswerResultDialog.newInstance(AnswerResultDialog.TYPE_EXAM);
                    dialog.show(getSupportFragmentManager(), "answerResultDialog");
                    return;
                } else {
                    getExam(AnswerActivity.this).setLeftTime(getExam(AnswerActivity.this).getLeftTime() - 1);
                    getExam(AnswerActivity.this).save();
                }
            }
            if (getHeadTitleText(AnswerActivity.this) != null) {
                // The title shows the timer's own remaining time in whole seconds, formatted by
                // ConvertUtils.formatClock.
                getHeadTitleText(AnswerActivity.this).setText("倒计时 " + ConvertUtils.formatClock((int) (millisUntilFinished / 1000)));
            }
        }

        @Override
        public void onFinish() {
            // If the timer ends while seconds are still stored, they are zeroed and onTick(0) runs
            // the close-out branch, so the result dialog is shown.
            if (getExam(AnswerActivity.this) != null && getExam(AnswerActivity.this).getLeftTime() > 0) {
                getExam(AnswerActivity.this).setLeftTime(0);
                onTick(0);
            }
            getTimer(AnswerActivity.this).cancel();
        }
    }

    public MyCountDownTimer timer;

    /**
     * The interval is fixed at one second, matching the one-second decrement in onTick; the new
     * timer replaces whatever the field held.
     */
    private void createTimer(long leftMillis) {
        timer = new MyCountDownTimer(leftMillis, 1000);
    }

    @Override
    public void onDestroy() {
        // Pending handler messages and the countdown are dropped so neither touches the views or
        // the Exam record after the activity is gone.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Any message this handler receives turns swiping back on in the custom pager through
     * setmNoScroll(false).
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getmVp().setmNoScroll(false);
            super.handleMessage(msg);
        }
    };

    public Handler getmHandler() {
        return mHandler;
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public int getmScrollDuration() {
        return mScrollDuration;
    }

    public void setmScrollDuration(int mScrollDuration) {
        this.mScrollDuration = mScrollDuration;
    }

    public Boolean getmIsMoving() {
        return isMoving;
    }

    public void setmIsMoving(Boolean isMoving) {
        this.isMoving = isMoving;
    }

    public Exam getmExam() {
        return exam;
    }

    public void setmExam(Exam exam) {
        this.exam = exam;
    }

    public int getmPageNum() {
        return pageNum;
    }

    public void setmPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getmAnswerNum() {
        return answerNum;
    }

    public void setmAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getmRightNum() {
        return rightNum;
    }

    public void setmRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public AnswerStartParams getmAnswerStartParams() {
        return startParams;
    }

    public void setmAnswerStartParams(AnswerStartParams answerParam) {
        this.startParams = answerParam;
    }


    public Exercise getmExercise() {
        return exercise;
    }

    public void setmExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    /**
     * Returns totalQuestionNum, the paper total, which for types 1 and 2 can exceed the size of
     * questionIds while pages are still loading.
     */
    public int getmQuestionIdsTotalNum() {
        return totalQuestionNum;
    }

    public CustomerViewPager getmVp() {
        return viewPager;
    }

    public void setmVp(CustomerViewPager vp) {
        this.viewPager = vp;
    }

    public List<QuestionDetailBean> getmDataList() {
        return dataList;
    }

    /**
     * The adapter reads this field in getCount, so a replaced list shows only after the next
     * notifyDataSetChanged.
     */
    public void setmDataList(List<QuestionDetailBean> dataList) {
        this.dataList = dataList;
    }

    public int getmCurrentMode() {
        return currentMode;
    }

    public void setmCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public int getmCurrentPage() {
        return currentPage;
    }

    public void setmCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getmPageSize() {
        return pageSize;
    }

    public void setmPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Boolean getmIsRefreshing() {
        return isRefreshing;
    }

    public void setmIsRefreshing(Boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    public List<String> getmQuestionIdsList() {
        return questionIds;
    }

    public void setmQuestionIdsList(List<String> questionIdsList) {
        this.questionIds = questionIdsList;
    }
}
