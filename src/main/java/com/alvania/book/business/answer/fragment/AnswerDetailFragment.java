/*
 * Shows one question from the hosting AnswerActivity's data list at the page index passed through
 * newInstance, and lets the user answer, review, star and page through it. The activity is cast on
 * creation, and its data list, mode and start params drive every decision here. onViewCreated runs
 * initView (which builds the adapter), setListeners and bindQuestionData in that order. An answer
 * moves from an adapter tap or the submit button, as a bitmask in the shared QuestionDetailBean,
 * through refreshAnswerStatus (option colouring) and saveAnswerRecord (LitePal Answer,
 * QuestionWrong and Exam rows). Page moves go out through OnPageChangeListener. The innerBeans
 * list is shared with the adapter and rebuilt in place.
 */
package com.alvania.book.business.answer.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.arch.loader.ImageLoader;
import com.base.statistic.stats_own.ClickStatistic;
import com.alvania.book.R;
import com.alvania.book.business.answer.activity.AnswerActivity;
import com.alvania.book.business.answer.adapter.AnswerItemAdapter;
import com.alvania.book.business.answer.bean.InnerBean;
import com.alvania.book.business.answer.bean.QuestionDetailBean;
import com.alvania.book.business.answer.bean.model.Answer;
import com.alvania.book.business.answer.bean.model.Exam;
import com.alvania.book.business.answer.bean.model.QuestionCollection;
import com.alvania.book.business.answer.bean.model.QuestionWrong;
import com.alvania.book.business.answer.dialog.AnswerResultDialog;
import com.alvania.book.business.answer.interfa.ClickListener;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.answer.statistic.StatisticType;
import com.alvania.book.business.answer.utils.ConvertUtils;
import com.alvania.book.utils.DisplayUtils;
import com.alvania.book.utils.ToastUtil;
import com.alvania.book.utils.VipToolUtils;
import com.alvania.book.widget.RecycleViewDivider;
import com.alvania.book.widget.htmltextview.HtmlTextView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * The hosting activity must be an AnswerActivity, because onCreate and onCreateView cast
 * getActivity() to it. The fragment reads and writes the question beans held in that activity's
 * list rather than keeping its own copy.
 */
public class AnswerDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key for the page index; newInstance writes it and onCreate reads it back, so the
     * index survives fragment recreation.
     */
    public static final String PARAM_CURRENT_ITEM = "param_current_item";
    public static final String ITEM_DATA = "item_data";
    /**
     * The bean at currentItem, looked up in onCreate. It stays null if there were no arguments or
     * no activity, in which case bindQuestionData returns before touching any view.
     */
    public QuestionDetailBean question;
    public TextView tvType;
    public HtmlTextView tvTitle;
    public RecyclerView recyclerView;
    public TextView tvAnswer;
    public TextView tvSkillDetail;
    public TextView tvAnalyticalDetail;
    public TextView btnPre;
    public TextView btnNext;
    /**
     * Built in initAdapter over innerBeans; every status change below needs notifyDataSetChanged
     * on it before the rows redraw.
     */
    public AnswerItemAdapter adapter;
    /**
     * Receives -1 or 1 from the prev/next buttons and from auto-advance after an answer; every
     * call site checks it for null first.
     */
    public OnPageChangeListener pageChangeListener;

    public LinearLayout answerLayout;

    /**
     * One row per non-empty option, with a status read by the adapter. Here 0 means plain, 1
     * correct, 2 wrong and 3 selected in a multi-choice question. The same list object is handed
     * to the adapter, so it is cleared and refilled in place, never reassigned.
     */
    public List<InnerBean> innerBeans = new ArrayList<>();
    //当前的页数
    public int currentItem;

    /**
     * Positions toggled in a multi-choice question. They are only turned into a bitmask with
     * ConvertUtils.codesToBits when the submit button is pressed.
     */
    public List<Integer> selectedOptions = new ArrayList<>();
    public TextView tvLookFullSkillDetail;
    public ImageView collectionIcon;
    /**
     * The stored QuestionCollection row for this question, or null when not starred. The star
     * click deletes it when non-null and creates one when null.
     */
    public QuestionCollection collection;
    public ImageView imageView;
    public TextView tvChooseComplete;
    public AnswerActivity answerActivity;
    public EditText answerEdit;

    // 刷新答题状态
    private void refreshAnswerStatus() {
        if (answerActivity == null) {
            return;
        }

        // 正确答案
        int bitMaskAnswer = ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getAnswer();
        // 点击的答案
        int bitMaskAnswered = ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getAnswered();
        if (3 == question.getOptionType()) {
            if (answerActivity.getmCurrentMode() == 1) {
                answerEdit.setVisibility(View.GONE);
                tvChooseComplete.setVisibility(View.GONE);
            }
        } else {
            List<Integer> answerList = ConvertUtils.bitsToIndexes(bitMaskAnswer);
            List<Integer> answeredList = ConvertUtils.bitsToIndexes(bitMaskAnswered);

            // Holds every row index 0..size-1, so that subtracting the correct indexes leaves the
            // rows to reset to 0 on a correct answer.
            List<Integer> mrrongList = new ArrayList<>();
            for (int i = 0; i < innerBeans.size(); i++) {
                mrrongList.add(i);
            }
            // Mode 1 (analysis, per canAnswer's comment) highlights the correct rows whether or
            // not the question was answered.
            if (answerActivity.getmCurrentMode() == 1) {
                for (Integer index : answerList) {
                    innerBeans.get(index).setStatues(1);
                }
                adapter.notifyDataSetChanged();
            } else if (bitMaskAnswered != 0) {
                AnswerStartParams answerStartParams = answerActivity.getmAnswerStartParams();
                // A restored answer (isFromLocal 1) in paper types 1, 2, 5 and 6 is left unmarked,
                // which matches canAnswer letting such questions be answered again. Once
                // clearLocalFlag resets the flag, the marks appear.
                if (!(((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getIsFromLocal() == 1 && (answerStartParams.getPaperType() == 1 || answerStartParams.getPaperType() == 2 || answerStartParams.getPaperType() == 5 || answerStartParams.getPaperType() == 6))) {
                    // 答对
                    if (bitMaskAnswered == bitMaskAnswer) {
                        for (Integer index : answerList) {
                            innerBeans.get(index).setStatues(1);
                        }
                        for (Integer index : ConvertUtils.subtractList(mrrongList, answerList)) {
                            innerBeans.get(index).setStatues(0);
                        }
                    } else {
                        // 答错
                        // 练习模式，显示错题
                        if (answerActivity.getmCurrentMode() == 0) {
                            // 选中的答案，对的标成对的，错的标成错的
                            for (Integer index : answeredList) {
                                // 标成对的
                                if (answerList.contains(index)) {
                                    innerBeans.get(index).setStatues(1);
                                } else {
                                    innerBeans.get(index).setStatues(2);
                                }
                            }

                            // 漏选的正确答案标成对的
                            for (Integer index : ConvertUtils.subtractList(answerList, answeredList)) {
                                innerBeans.get(index).setStatues(1);
                            }

                        } else {
                            // 显示正确答案
                            // 只显示正确
                            for (Integer index : answerList) {
                                innerBeans.get(index).setStatues(1);
                            }
                        }
                    }
                    // Runs only when marks were applied; the unanswered and local-restore cases
                    // leave the adapter untouched here.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Finds every view used elsewhere, so it must run before setListeners and bindQuestionData,
     * which dereference these fields. initAdapter is called last because it needs recyclerView.
     */
    private void initView(View view) {
        tvType = view.findViewById(R.id.tv_type);
        tvTitle = view.findViewById(R.id.tv_title);
        tvChooseComplete = view.findViewById(R.id.tv_choose_complete);
        recyclerView = view.findViewById(R.id.rv);
        tvAnswer = view.findViewById(R.id.tv_answer);
        tvSkillDetail = view.findViewById(R.id.tv_question_skill_detail);
        tvAnalyticalDetail = view.findViewById(R.id.tv_question_analytical_detail);
        btnPre = view.findViewById(R.id.btn_pre);
        btnNext = view.findViewById(R.id.btn_next);
        tvLookFullSkillDetail = view.findViewById(R.id.tv_question_look_full_skill_detail);

        answerLayout = view.findViewById(R.id.ll_answer_layout);
        imageView = view.findViewById(R.id.iv_img);
        collectionIcon = view.findViewById(R.id.iv_collection);
        answerEdit = view.findViewById(R.id.et_answer);
        initAdapter();
    }


    /**
     * Re-queries LitePal for a collection row with this question id and stores the result in
     * collection. After a delete in onClick, the fresh query leaves collection at null, which lets
     * the next click re-create it.
     */
    private void refreshCollectionState() {
        // 收藏
        collection = LitePal.where("guid=? and questionId=? ", "", question.getQuestionId()).findFirst(QuestionCollection.class);
        if (collection != null) {//已经收藏 显示收藏图标
            collectionIcon.setImageResource(R.drawable.answer_star_02);
            collectionIcon.setBackgroundResource(R.drawable.shape_circle_bg_blue);
        } else {//显示未收藏图标
            collectionIcon.setImageResource(R.drawable.answer_star_01);
            collectionIcon.setBackgroundResource(R.drawable.shape_circle_bg_white_border_blue);
        }
    }

    /**
     * The only way shown to pass the page index; a fragment created without arguments keeps
     * currentItem 0 and question null.
     */
    public static AnswerDetailFragment newInstance(int currentItem) {
        AnswerDetailFragment fragment = new AnswerDetailFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_CURRENT_ITEM, currentItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills every view from question and from the activity's state, then rebuilds innerBeans and
     * runs the refresh helpers. It is called once per view creation from onViewCreated.
     */
    private void bindQuestionData() {
        if (question == null) {
            return;
        }

        // 类型
        if (question.getOptionType() == 0) {
            tvType.setText("判断");
            tvChooseComplete.setVisibility(View.GONE);
        } else if (question.getOptionType() == 1) {
            tvType.setText("单选");
            tvChooseComplete.setVisibility(View.GONE);
        } else if (question.getOptionType() == 2) {
            tvType.setText("多选");
            tvChooseComplete.setVisibility(View.VISIBLE);
        } else if (question.getOptionType() == 3) {
            tvType.setText("简述");
            tvChooseComplete.setVisibility(View.VISIBLE);
            answerEdit.setVisibility(View.VISIBLE);
        } else {
            tvChooseComplete.setVisibility(View.GONE);
            tvType.setText("未知");
        }

        // 题干
        tvTitle.setHtml(question.getQuestion(), false);
        // 正确答案
        tvAnswer.setText("答案：" + ConvertUtils.bitsToLetters(question.getAnswer()));
        // 详解
        tvAnalyticalDetail.setText(Html.fromHtml(question.getExplain()));
        // For start params whose user id is SL or MS (case-insensitive), the correct-answer line
        // is hidden.
        if (answerActivity != null && answerActivity.getmAnswerStartParams() != null && ("SL".equalsIgnoreCase(answerActivity.getmAnswerStartParams().getUserId()) || "MS".equalsIgnoreCase(answerActivity.getmAnswerStartParams().getUserId()))) {
            tvAnswer.setVisibility(View.GONE);
        }

        // 前后按钮
        List<String> questionIds = answerActivity.getmQuestionIdsList();
        // Example with 5 ids: item 0 hides prev, item 4 hides next, and items 1 to 3 show both.
        // With one id both are hidden. Visibilities not set here keep the layout's defaults.
        if (questionIds != null && questionIds.size() > 0) {
            if (questionIds.size() == 1) {
                btnNext.setVisibility(View.GONE);
                btnPre.setVisibility(View.GONE);
            } else {
                if (currentItem == 0) {
                    btnPre.setVisibility(View.GONE);
                }
                if (currentItem == questionIds.size() - 1) {
                    btnNext.setVisibility(View.GONE);
                }
                if (currentItem > 0 && currentItem < questionIds.size() - 1) {
                    btnNext.setVisibility(View.VISIBLE);
                    btnPre.setVisibility(View.VISIBLE);
                }
            }
        }

        //  选项
        innerBeans.clear();
        if (3 != question.getOptionType()) {
            if (!TextUtils.isEmpty(question.getOptionA())) {
                InnerBean innerBean = new InnerBean();
                innerBean.setContent(question.getOptionA());
                innerBeans.add(innerBean);
            }
            if (!TextUtils.isEmpty(question.getOptionB())) {
                InnerBean innerBean = new InnerBean();
                innerBean.setContent(question.getOptionB());
                innerBeans.add(innerBean);
            }
            if (!TextUtils.isEmpty(question.getOptionC())) {
                InnerBean innerBean = new InnerBean();
                innerBean.setContent(question.getOptionC());
                innerBeans.add(innerBean);
            }
            if (!TextUtils.isEmpty(question.getOptionD())) {
                InnerBean innerBean = new InnerBean();
                innerBean.setContent(question.getOptionD());
                innerBeans.add(innerBean);
            }
        }
        // Mode 0 starts with the answer area hidden and mode 1 shows it. An isShowAnswer of 1, set
        // at the end of saveAnswerRecord, reopens it when an answered page is bound again.
        if (answerActivity != null) {
            if (answerActivity.getmCurrentMode() == 0) {
                answerLayout.setVisibility(View.GONE);
            } else if (answerActivity.getmCurrentMode() == 1) {
                answerLayout.setVisibility(View.VISIBLE);
            }

            if (((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getIsShowAnswer() == 1) {
                answerLayout.setVisibility(View.VISIBLE);
            }
        }


        // The media content is passed straight to ImageLoader; the image view is only shown when
        // it is non-empty.
        if (TextUtils.isEmpty(question.getMediaContent())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(imageView, question.getMediaContent());
        }

        // refreshAnswerStatus must follow the rebuild of innerBeans, since it indexes the new
        // rows. refreshSkillDetail depends on answerActivity's VIP flag.
        refreshAnswerStatus();
        adapter.notifyDataSetChanged();
        refreshWriteAnswerState();
        refreshCollectionState();
        refreshSkillDetail();
    }

    private void setListeners() {
        // While a finger is down or moving in the answer box, the parent is told not to intercept,
        // so the box can scroll its own text. Interception is released on ACTION_UP. Returning
        // false leaves normal EditText handling in place.
        answerEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        btnPre.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        tvChooseComplete.setOnClickListener(this);
        collectionIcon.setOnClickListener(this);
        tvLookFullSkillDetail.setOnClickListener(this);
    }

    /**
     * Nested scrolling is turned off so the option list scrolls with the surrounding layout. The
     * click handler is where true/false and single-choice answers are committed and multi-choice
     * selections are toggled.
     */
    private void initAdapter() {
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new AnswerItemAdapter(innerBeans, getActivity(), new ClickListener() {
            @Override
            public void onItemClick(final int position, View view) {
                // Tapping does nothing in analysis mode or on a question that canAnswer treats as
                // already answered.
                if (!canAnswer()) {
                    return;
                }


                // Paper types 3 and 4 (exam, per saveAnswerRecord's comments) lock pager swiping
                // on the first tap. They also ignore any tap once an answer is stored.
                if (answerActivity.getmAnswerStartParams().getPaperType() == 3 || answerActivity.getmAnswerStartParams().getPaperType() == 4) {
                    answerActivity.getmVp().setmNoScroll(true);
                    if (((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getAnswered() != 0) {
                        return;
                    }
                }

                // The tap position maps to a one-bit mask: 0 to 0x10, 1 to 0x20, 2 to 0x40, 3 to
                // 0x80. Tapping position 2 stores 0x40, and a position above 3 stores 0. The mask
                // is written to the bean before saveAnswerRecord, because that method reads it
                // back from the list.
                if (question.getOptionType() == 0) {

                    //判断题，只可以选择一个
                    int optionA = 0;
                    if (position == 0) {
                        optionA = 0x10;
                    } else if (position == 1) {
                        optionA = 0x20;
                    } else if (position == 2) {
                        optionA = 0x40;
                    } else if (position == 3) {
                        optionA = 0x80;
                    }

                    //清除相应选项所有的状态
                    for (InnerBean innerBean : innerBeans) {
                        innerBean.setStatues(0);
                    }

                    //当前页的信息保存 将转换的位掩码answered保存进dataList
                    ((QuestionDetailBean) answerActivity.getmDataList().get(answerActivity.getmCurrentPage())).setAnswered(optionA);
                    // Must come before refreshAnswerStatus, or a question restored from local
                    // storage would stay unmarked.
                    clearLocalFlag();
                    answerActivity.refreshData();
                    //点击的时候设置答题状态
                    refreshAnswerStatus();
                    //存储答题记录
                    saveAnswerRecord();

                } else if (question.getOptionType() == 1) {
                    // 单选
                    for (InnerBean innerBean : innerBeans) {
                        innerBean.setStatues(0);
                    }
                    // Same position-to-mask mapping and same save order as the true/false branch;
                    // both branches differ only in the order of the status reset.
                    int optionA = 0;
                    if (position == 0) {
                        optionA = 0x10;
                    } else if (position == 1) {
                        optionA = 0x20;
                    } else if (position == 2) {
                        optionA = 0x40;
                    } else if (position == 3) {
                        optionA = 0x80;
                    }

                    // 点击的保存
                    ((QuestionDetailBean) answerActivity.getmDataList().get(answerActivity.getmCurrentPage())).setAnswered(optionA);
                    clearLocalFlag();
                    //刷新数据
                    answerActivity.refreshData();

                    //点击的时候设置答题状态
                    refreshAnswerStatus();

                    //存储答题记录
                    saveAnswerRecord();

                } else if (question.getOptionType() == 2) {
                    //多选,可以选择多个,如果再次点击就取消当前选项
                    // 多选 click
                    if (selectedOptions.contains(position)) {
                        // Boxing the position makes List.remove(Object) remove the value rather
                        // than the element at that index.
                        selectedOptions.remove(new Integer(position));
                    } else {
                        selectedOptions.add(new Integer(position));
                    }

                    for (int i = 0; i < innerBeans.size(); i++) {
                        //获取结合中有无指定元素,如果有就选中，否则不选中
                        if (selectedOptions.contains(i)) {
                            innerBeans.get(i).setStatues(3);
                        } else {
                            innerBeans.get(i).setStatues(0);
                        }
                    }
                    //数据变化时用来重新设置数据
                    adapter.notifyDataSetChanged();
                }
                // In paper type 1 the answer area opens after any accepted tap, including a
                // multi-choice toggle that has not been submitted.
                if (answerActivity != null && 1 == answerActivity.getmAnswerStartParams().getPaperType()) {
                    answerLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // Adds a white 20dp divider between option rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DisplayUtils.dp2px(getActivity(), 20), getResources().getColor(R.color.white)));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts at true and only ever flips to false, so any blocking rule wins. With no activity the
     * result is true. Example: paper type 2, answered 0x20 and isFromLocal 1 gives true, so a
     * restored answer can be changed; with isFromLocal 0 it gives false.
     */
    private Boolean canAnswer() {
        //设置能否答题标记
        Boolean canAnswer = true;
        //如果组件没有实例化就不确认
        if (answerActivity != null) {
            //如果当前的模式为1（分析模式）不可以答案就设置为false
            if (answerActivity.getmCurrentMode() == 1) {
                canAnswer = false;
            }
            //继续判断当前试卷类型和答题资料是否作答
            if (answerActivity.getmAnswerStartParams().getPaperType() == 2 || answerActivity.getmAnswerStartParams().getPaperType() == 1 || answerActivity.getmAnswerStartParams().getPaperType() == 5 || answerActivity.getmAnswerStartParams().getPaperType() == 6) {
                if (((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getIsFromLocal() == 0 && ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getAnswered() != 0) {
                    canAnswer = false;
                }
            }
            // In exam types, any stored answer blocks another, whether or not it came from local
            // storage.
            if (answerActivity.getmAnswerStartParams().getPaperType() == 4 || answerActivity.getmAnswerStartParams().getPaperType() == 3) {
                if (((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getAnswered() != 0) {
                    canAnswer = false;
                }
            }
        }
        return canAnswer;
    }

    /**
     * Persists the answer now in the activity's bean. Paper types 1 and 2 upsert an Answer keyed
     * by question id, paper type and exercise id. Types 3 and 4 key by exam id and may close the
     * exam. Non-written questions also update the wrong-question table. Types 5 and 6 write no
     * Answer row here and only advance on a correct answer.
     */
    private void saveAnswerRecord() {
        //用来存储用户答题的答案
        int answered = ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getAnswered();
        String answerstring = ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getAnsweredStr();
        //是否答对题
        Boolean isRight = ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getAnswered() == ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getAnswer();

        //非考试模式
        if (answerActivity.getmAnswerStartParams().getPaperType() == 1 || answerActivity.getmAnswerStartParams().getPaperType() == 2) {
            //通过题目、类型和练习id查找数据库中的答题记录，没有的话就返回null
            Answer answer = LitePal.where("questionid = ? and targettype = ? and targetid = ?", ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getQuestionId(), "" + answerActivity.getmAnswerStartParams().getPaperType(), "" + answerActivity.getmExercise().getId()).findFirst(Answer.class);

            // Creates the row on first answer; otherwise the existing row is updated through its
            // id, so each question and target pair keeps one row.
            if (answer == null) {
                //如果为空就重新new一个实例
                Answer answerRecord = new Answer();
                answerRecord.setAnswer(answered);
                answerRecord.setQuestionId(((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getQuestionId());
                answerRecord.setTargetId(answerActivity.getmExercise().getId());
                answerRecord.setTargetType(answerActivity.getmAnswerStartParams().getPaperType());
                answerRecord.setUpdateTime(System.currentTimeMillis());
                if (isRight) {
                    answerRecord.setIsRight(1);
                } else {
                    answerRecord.setIsRight(0);
                }
                if (3 == question.getOptionType()) {
                    answerRecord.setIsRight(2);
                    answerRecord.setAnswerStr(answerstring);
                }
                answerRecord.save();
            } else {
                //如果不为空就修改数据库
                answer.setAnswer(answered);
                //如果答对了就是一
                if (isRight) {
                    answer.setIsRight(1);
                } else {
                    answer.setIsRight(0);
                }
                if (3 == question.getOptionType()) {
                    answer.setIsRight(2);
                    answer.setAnswerStr(answerstring);
                }
                answer.setUpdateTime(System.currentTimeMillis());
                answer.update(answer.getId());
            }
            answerLayout.setVisibility(View.VISIBLE);
            // A correct practice answer moves on one page, while a wrong one stays so the opened
            // answer area can be read.
            if (isRight) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChange(1);
                }
            }
        } else if (answerActivity.getmAnswerStartParams().getPaperType() == 3 || answerActivity.getmAnswerStartParams().getPaperType() == 4) {
            //考试模式
            //通过题目、类型和考试id查找数据库中的答题记录，没有的话就返回null
            Answer answer = LitePal.where("questionid=? and targettype =? and targetid =?", ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getQuestionId(), answerActivity.getmAnswerStartParams().getPaperType() + "", answerActivity.getmExam().getId() + "").findFirst(Answer.class);
            if (answer == null) {
                //如果为空就重新new一个实例
                Answer answerRecord = new Answer();
                answerRecord.setAnswer(answered);
                answerRecord.setQuestionId(((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getQuestionId());
                //targetid 对应考试表里id
                answerRecord.setTargetId(answerActivity.getmExam().getId());
                answerRecord.setTargetType(answerActivity.getmAnswerStartParams().getPaperType());
                answerRecord.setUpdateTime(System.currentTimeMillis());
                //如果答对了就是一
                if (isRight) {
                    answerRecord.setIsRight(1);
                } else {
                    answerRecord.setIsRight(0);
                }
                if (3 == question.getOptionType()) {
                    answerRecord.setIsRight(2);
                    answerRecord.setAnswerStr(answerstring);
                }
                answerRecord.save();
            } else {
                //如果不为空就修改数据库
                answer.setAnswer(answered);
                if (isRight) {
                    answer.setIsRight(1);
                } else {
                    answer.setIsRight(0);
                }
                if (3 == question.getOptionType()) {
                    answer.setIsRight(2);
                    answer.setAnswerStr(answerstring);
                }
                answer.setUpdateTime(System.currentTimeMillis());
                answer.update(answer.getId());
            }
            answerLayout.setVisibility(View.VISIBLE);
            //全部答完，结束考试并显示结果
            if (answerActivity.getmAnswerNum() == answerActivity.getmQuestionIdsList().size() && answerActivity.getmExam() != null) {
                Exam exam = answerActivity.getmExam();
                exam.setStatues(2);
                exam.setEndTime(System.currentTimeMillis());
                exam.update(exam.getId());
                AnswerResultDialog.newInstance(AnswerResultDialog.TYPE_PRACTICE).show(answerActivity.getSupportFragmentManager(), "answerResultDialog");
            } else if (pageChangeListener != null) {
                //否则前进一道题
                pageChangeListener.onPageChange(1);
                answerActivity.getmHandler().sendEmptyMessageDelayed(0, answerActivity.getmScrollDuration());
            }
        }

        // Wrong-question upkeep for non-written questions. A correct answer deletes every matching
        // row. A wrong one updates each matching row with the new mask and time, or saves a new
        // row if none exists. A correct answer with no row does nothing.
        if (3 != question.getOptionType()) {
            //错题数据库搜索不为空
            List<QuestionWrong> questionWrongs = LitePal.where("guid = ? and questionid=? ", "", ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getQuestionId()).find(QuestionWrong.class);
            if (questionWrongs != null && questionWrongs.size() > 0) {
                if (isRight) {//答对 删除错题
                    for (QuestionWrong questionWrong : questionWrongs) {
                        questionWrong.delete();
                    }
                } else {//答错 更新错题记录
                    for (QuestionWrong questionWrong : questionWrongs) {
                        questionWrong.setAnswer(answered);
                        questionWrong.setCreateTime(System.currentTimeMillis());
                        questionWrong.update(questionWrong.getId());

                    }
                }
            } else {//查不到
                if (!isRight) {//答错 保存记录
                    QuestionWrong questionWrong = new QuestionWrong();
                    questionWrong.setGuid("");
                    questionWrong.setAnswer(answered);
                    questionWrong.setCreateTime(System.currentTimeMillis());
                    questionWrong.setQuestionId(((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getQuestionId());
                    questionWrong.save();
                }
            }
        }
        // Types 5 and 6 open the answer area and advance on a correct answer, like the practice
        // branch, but without touching the Answer table.
        if (answerActivity.getmAnswerStartParams().getPaperType() == 5 || answerActivity.getmAnswerStartParams().getPaperType() == 6) {
            answerLayout.setVisibility(View.VISIBLE);
            if (isRight) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChange(1);
                }
            }
        }

        ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).setIsShowAnswer(1);

    }

    /**
     * After a fresh answer in types 1, 2, 5 or 6, the question stops counting as restored.
     * canAnswer then blocks further changes, and refreshAnswerStatus starts marking it.
     */
    private void clearLocalFlag() {
        if (answerActivity.getmAnswerStartParams().getPaperType() == 1 || answerActivity.getmAnswerStartParams().getPaperType() == 2 || answerActivity.getmAnswerStartParams().getPaperType() == 5 || answerActivity.getmAnswerStartParams().getPaperType() == 6) {
            ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).setIsFromLocal(0);
        }
    }

    /**
     * Dispatches on the view id. Statistics keys are set only for the paper types listed in each
     * branch; an empty key skips the send.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pre) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageChange(-1);
            }

            String key = "";
            if (answerActivity.getmAnswerStartParams().getPaperType() == 1) {
                key = StatisticType.CLICK_TYPE_PRACTICE_IN_ORDER_PRE;
            } else if (answerActivity.getmAnswerStartParams().getPaperType() == 2) {
                key = StatisticType.CLICK_TYPE_PRACTICE_500_SUBJECT_PRE;
            }
            if (!TextUtils.isEmpty(key))
                new ClickStatistic.Builder().setEventName(key).setSource(answerActivity.getmAnswerStartParams().getUserId()).build()
                        .send();
        } else if (v.getId() == R.id.btn_next) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageChange(1);
            }

            String key = "";
            if (answerActivity.getmAnswerStartParams().getPaperType() == 1) {
                key = StatisticType.CLICK_TYPE_PRACTICE_IN_ORDER_NEXT;
            } else if (answerActivity.getmAnswerStartParams().getPaperType() == 2) {
                key = StatisticType.CLICK_TYPE_PRACTICE_500_SUBJECT_NEXT;
            }
            if (!TextUtils.isEmpty(key))
                new ClickStatistic.Builder().setEventName(key).setSource(answerActivity.getmAnswerStartParams().getUserId()).build()
                        .send();
        } else if (v.getId() == R.id.tv_choose_complete) {
            // 完成选择
            String key = "";
            if (answerActivity.getmAnswerStartParams().getPaperType() == 1) {
                key = StatisticType.CLICK_TYPE_PRACTICE_IN_ORDER_CHOOSE_COMPLETE;
            } else if (answerActivity.getmAnswerStartParams().getPaperType() == 2) {
                key = StatisticType.CLICK_TYPE_PRACTICE_500_SUBJECT_CHOOSE_COMPLETE;
            }
            if (!TextUtils.isEmpty(key))
                new ClickStatistic.Builder().setEventName(key).setSource(answerActivity.getmAnswerStartParams().getUserId()).build()
                        .send();
            if (!canAnswer()) {
                return;
            }
            // A non-written question with nothing selected only shows a toast; written answers go
            // on to the text check instead.
            if (selectedOptions.size() == 0 && question.getOptionType() != 3) {
                ToastUtil.showToast(getActivity(), "请选择答案后提交！");
            } else {
                if (3 == question.getOptionType()) {
                    // A written answer is marked with the mask -1 so it counts as answered
                    // (non-zero), and the trimmed text is stored on the bean.
                    // refreshWriteAnswerState then locks the box, because the local flag has just
                    // been cleared.
                    if (TextUtils.isEmpty(answerEdit.getText().toString().trim())) {
                        ToastUtil.showToast(getActivity(), "请填写答案！");
                        return;
                    } else {
                        ((QuestionDetailBean) answerActivity.getmDataList().get(answerActivity.getmCurrentPage())).setAnswered(-1);

                        ((QuestionDetailBean) answerActivity.getmDataList().get(answerActivity.getmCurrentPage())).setIsFromLocal(0);
                        ((QuestionDetailBean) answerActivity.getmDataList().get(answerActivity.getmCurrentPage())).setAnsweredStr(answerEdit.getText().toString().trim());
                        refreshWriteAnswerState();
                        answerActivity.refreshData();
                    }
                } else {
                    // Converts the collected positions to the same kind of mask that single taps
                    // store, then follows the same clear, mark and save order.
                    int optionA = ConvertUtils.codesToBits(selectedOptions);
                    // 点击的保存
                    ((QuestionDetailBean) answerActivity.getmDataList().get(answerActivity.getmCurrentPage())).setAnswered(optionA);
                    answerActivity.refreshData();
                }
                clearLocalFlag();
                //点击的时候设置答题状态
                refreshAnswerStatus();

                //存储答题记录
                saveAnswerRecord();
            }
        } else if (v.getId() == R.id.iv_collection) {
            // Exam types share one collection key and, unlike the other events, all keys send the
            // paper type as a parameter.
            String key = "";
            if (answerActivity.getmAnswerStartParams().getPaperType() == 1) {
                key = StatisticType.CLICK_TYPE_PRACTICE_IN_ORDER_COLLECTION;
            } else if (answerActivity.getmAnswerStartParams().getPaperType() == 2) {
                key = StatisticType.CLICK_TYPE_PRACTICE_500_SUBJECT_COLLECTION;
            } else if (answerActivity.getmAnswerStartParams().getPaperType() == 3 || answerActivity.getmAnswerStartParams().getPaperType() == 4) {
                key = StatisticType.CLICK_TYPE_EXAM_COLLECTION;
            }
            if (!TextUtils.isEmpty(key))
                new ClickStatistic.Builder().setEventName(key).setSource(answerActivity.getmAnswerStartParams().getUserId()).setParam(answerActivity.getmAnswerStartParams().getPaperType() + "").build()
                        .send();
            // Toggles the star from the cached collection field, then re-queries so the icon and
            // the field match the database.
            if (collection != null) {//取消收藏
                collection.delete();
            } else {//执行收藏
                collection = new QuestionCollection();
                collection.setGuid("");
                collection.setCreate_time(System.currentTimeMillis());
                collection.setQuestionId(question.getQuestionId());
                collection.save();
            }
            refreshCollectionState();
        } else if (v.getId() == R.id.tv_question_look_full_skill_detail) {
            // Non-VIP users are sent to the VIP page with a source text naming this fragment and
            // the paper type; VIP users only generate the statistic.
            String key = "";
            if (answerActivity.getmAnswerStartParams().getPaperType() == 1) {
                key = StatisticType.CLICK_TYPE_PRACTICE_IN_ORDER_LOOK_FULL_SKILL;
            } else if (answerActivity.getmAnswerStartParams().getPaperType() == 2) {
                key = StatisticType.CLICK_TYPE_PRACTICE_500_SUBJECT_LOOK_FULL_SKILL;
            }
            if (!TextUtils.isEmpty(key))
                new ClickStatistic.Builder().setEventName(key).setSource(answerActivity.getmAnswerStartParams().getUserId()).build()
                        .send();
            if (!answerActivity.ismIsVip()) {
                VipToolUtils.openVipPage(answerActivity, "AnswerDetailFragment " + answerActivity.getmAnswerStartParams().getPaperType());
            }
        }
    }

    /**
     * Resolves question from the activity's list at the argument index, so that list must already
     * hold an entry there when the fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentItem = getArguments().getInt(PARAM_CURRENT_ITEM);
            if (getActivity() != null) {
                answerActivity = (AnswerActivity) getActivity();
                question = (QuestionDetailBean) answerActivity.getmDataList().get(currentItem);
            }
        }
    }

    /**
     * Assigns answerActivity again, which covers a fragment created without arguments, where
     * onCreate skipped the assignment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        answerActivity = (AnswerActivity) getActivity();
        return inflater.inflate(R.layout.fragment_answer_detail, container, false);
    }

    /**
     * Runs the three setup steps in the order they depend on each other: views, then listeners,
     * then data.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setListeners();
        bindQuestionData();
    }

    /**
     * Callers here pass -1 for the previous page and 1 for the next.
     */
    public interface OnPageChangeListener {
        void onPageChange(int step);
    }

    public OnPageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    /**
     * Only usable after onViewCreated; before initView, answerLayout is null.
     */
    public void setAnswerLayoutVisible(Boolean isVisible) {
        if (isVisible) {
            answerLayout.setVisibility(View.VISIBLE);
        } else {
            answerLayout.setVisibility(View.GONE);
        }
    }

    public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Applies only to written questions. An answered value of 0, or a restored answer in types 1,
     * 2, 5 or 6, leaves the box editable with the blue submit button. Any other stored answer
     * refills the box with the saved text, disables it and greys the button.
     */
    private void refreshWriteAnswerState() {
        if (question == null || question.getOptionType() != 3) {
            return;
        }
        ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getAnswer();
        // 点击的答案
        int answer = ((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getAnswered();
        if (answer == 0) {
            // 作答完成
            answerEdit.setEnabled(true);
            tvChooseComplete.setText("作答完成");
            tvChooseComplete.setBackgroundResource(R.drawable.shape_round_bg_blue_r20);
        } else {
            AnswerStartParams answerStartParams = answerActivity.getmAnswerStartParams();
            if (answerStartParams == null) {
                return;
            }
            if (((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getIsFromLocal() == 1 && (answerStartParams.getPaperType() == 1 || answerStartParams.getPaperType() == 2 || answerStartParams.getPaperType() == 5 || answerStartParams.getPaperType() == 6)) {
                // 作答完成
                answerEdit.setEnabled(true);
                tvChooseComplete.setText("作答完成");
                tvChooseComplete.setBackgroundResource(R.drawable.shape_round_bg_blue_r20);
            } else {
                // 已作答
                answerEdit.setText(((QuestionDetailBean) answerActivity.getmDataList().get(currentItem)).getAnsweredStr());
                answerEdit.setEnabled(false);
                tvChooseComplete.setText("已作答");
                tvChooseComplete.setBackgroundResource(R.drawable.shape_round_bg_d8d8d8_r20);
            }
        }
    }

    /**
     * VIP users see the whole concise explanation and no "look full" link. Others see the first 5
     * characters plus "...": "abcdefgh" becomes "abcde...", and "abc" becomes "abc...". An empty
     * explanation leaves the text view as it was, while the link is still shown on one ellipsized
     * line.
     */
    private void refreshSkillDetail() {
        if (answerActivity == null) {
            return;
        }
        if (answerActivity.ismIsVip()) {
            tvSkillDetail.setText(Html.fromHtml(question.getConciseExplain()));
            tvLookFullSkillDetail.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(question.getConciseExplain())) {
                String content = "";
                if (question.getConciseExplain().length() > 5) {
                    content = question.getConciseExplain().substring(0, 5) + "...";
                } else {
                    content = question.getConciseExplain() + "...";
                }
                tvSkillDetail.setText(Html.fromHtml(content));
            }
            tvLookFullSkillDetail.setVisibility(View.VISIBLE);
            tvLookFullSkillDetail.setSingleLine(true);
            tvLookFullSkillDetail.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
