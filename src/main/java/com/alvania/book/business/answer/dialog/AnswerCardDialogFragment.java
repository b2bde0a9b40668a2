/*
 * Shows the answer card: a bottom-sheet grid with one numbered cell per question, coloured by
 * answer state, with counts and progress above it. initView binds the views and builds the adapter
 * over questionList. initViewExtra then takes the host AnswerActivity, refills questionList from
 * its data and fills the counts, so it needs initView to have run first. Tapping a cell passes its
 * position to the CardStatuesChangeListener and dismisses the dialog. Scrolling to the end asks
 * the activity to load more, and initData sends an exposure event chosen by paper type.
 */
package com.alvania.book.business.answer.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseBottomSheetDialogFragment;
import com.alvania.book.business.answer.activity.AnswerActivity;
import com.alvania.book.business.answer.bean.QuestionDetailBean;
import com.alvania.book.business.answer.definition.CourseType;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.answer.statistic.StatisticType;
import com.alvania.book.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡弹窗
 */

public class AnswerCardDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * The adapter keeps this same list object, so it is cleared and refilled in place before
     * notifyDataSetChanged. It is filled by addAll, so items the host adds later appear only after
     * initViewExtra runs again.
     */
    public List<QuestionDetailBean> questionList = new ArrayList<>();

    public RecyclerView recyclerView;
    public TextView rightNumView;
    public TextView wrongNumView;
    public ImageView rightIconView;
    public ImageView wrongIconView;
    public TextView pageInfoView;
    public CardItemAdapter cardAdapter;

    /**
     * Host activity, taken from getActivity() in initViewExtra or given by the setter; the adapter
     * and the scroll listener read the current page, the page number and the loading state from
     * it.
     */
    public AnswerActivity answerActivity;

    /**
     * Receives the tapped cell's position; it may be null, in which case a tap just dismisses the
     * dialog.
     */
    public CardStatuesChangeListener statuesChangeListener;

    /**
     * Hides both icons and both counts together, so the right and wrong totals are never left
     * half-hidden.
     */
    private void hideCountViews() {
        rightIconView.setVisibility(View.GONE);
        rightNumView.setVisibility(View.GONE);
        wrongIconView.setVisibility(View.GONE);
        wrongNumView.setVisibility(View.GONE);
    }

    public interface CardStatuesChangeListener {
        void onCardSelected(int page);
    }

    public void setDataList(List dataList) {
    }

    @Override
    public boolean isBlockBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public class InnerBean {


        public int value = 0;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    @Override
    public float getWidthRatio() {
        return 0.95f;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void initViewExtra() {
        // The cast throws if the host is not an AnswerActivity; when the fragment is detached,
        // getActivity() is null and nothing is filled.
        answerActivity = (AnswerActivity) getActivity();
        if (answerActivity != null) {
            questionList.clear();
            questionList.addAll(answerActivity.getmDataList());
            rightNumView.setText("" + answerActivity.getmRightNum());
            // The wrong count is answered minus right; for example, 12 answered with 9 right shows
            // 3.
            wrongNumView.setText("" + (answerActivity.getmAnswerNum() - answerActivity.getmRightNum()));
            cardAdapter.notifyDataSetChanged();
            // Progress reads answered over total, for example 12/100.
            pageInfoView.setText(answerActivity.getmAnswerNum() + "/" + answerActivity.getmQuestionIdsTotalNum());

            // 部分科目与试卷类型不显示对错数量
            AnswerStartParams params = answerActivity.getmAnswerStartParams();
            if (params != null) {
                // The value compared with the SL and MS codes is the user id from the start
                // params. This check and the paper type 6 check each hide the counts on their own.
                if (CourseType.COURSE_TYPE_SL.equalsIgnoreCase(params.getUserId())
                        || CourseType.COURSE_TYPE_MS.equalsIgnoreCase(params.getUserId())) {
                    hideCountViews();
                }
                if (6 == params.getPaperType()) {
                    hideCountViews();
                }
            }

        }
    }

    @Override
    public void initView(View view) {
        //init
        recyclerView = view.findViewById(R.id.rv);
        rightNumView = view.findViewById(R.id.tv_right_num);
        wrongNumView = view.findViewById(R.id.tv_wrong_num);
        rightIconView = view.findViewById(R.id.iv_right_num);
        wrongIconView = view.findViewById(R.id.iv_wrong_num);
        pageInfoView = view.findViewById(R.id.tv_page_info);

        //adapter
        cardAdapter = new CardItemAdapter(questionList, getActivity(), new ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // On a tap the listener is told first, then the dialog closes.
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // host has saved its state.
                if (statuesChangeListener != null) {
                    statuesChangeListener.onCardSelected(position);
                }
                // 关闭答题卡弹窗
                dismissAllowingStateLoss();
            }
        });
        // Four columns; the item offsets and the end-of-list check below both work from this span
        // count.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cardAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 获取item 的position
                parent.getChildAdapterPosition(view);
                // Horizontal offsets depend on the column, with u = 16dp. The first column gets u
                // left and u/4 right, the last column u/4 left and u right, and the middle columns
                // u/2 on each side. The gaps between cells are then 12dp, 16dp and 12dp, with 16dp
                // at both outer edges.
                int uniformOffset = DisplayUtils.dp2px(getActivity(), 16);
                if (parent.getChildLayoutPosition(view) % 4 == 0) {
                    outRect.left = uniformOffset;
                    outRect.right = uniformOffset / 4;
                } else if (parent.getChildLayoutPosition(view) % 4 == 3) {
                    outRect.right = uniformOffset;
                    outRect.left = uniformOffset / 4;
                } else {
                    outRect.left = outRect.right = uniformOffset / 2;
                }
                // Every cell gets 10dp below it as row spacing.
                outRect.bottom = DisplayUtils.dp2px(getActivity(), 10);
            }
        });

        // 滚动停止且到达末尾时加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when scrolling stops, so one fling triggers at most one
                // check rather than one per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //滑动停止判断最后滑动到哪个位置就行
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager mLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int spanCount = mLayoutManager.getSpanCount();
                        int[] lastVisiblePositions = new int[spanCount];
                        mLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                        // Uses the first column's last visible position. With 100 items and 4
                        // spans it fires once that position reaches 96, that is, once the last row
                        // is on screen.
                        if (lastVisiblePositions[0] >= mLayoutManager.getItemCount() - spanCount) {
                            // Skipped while the activity is already loading, so repeated idle
                            // events at the end do not start overlapping requests; the page passed
                            // is the activity's current getmPageNum().
                            if (answerActivity != null && !answerActivity.getmIsRefreshing()) {
                                answerActivity.getQuestionDetailFromNet(answerActivity.getmPageNum());
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    public boolean isCancelable() {
        return super.isCancelable();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, hence in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommentDialogTheme);
    }


    @Nullable
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // dismissListener is inherited and is called whenever the view is destroyed, so it fires
        // for outside touches and card taps alike.
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_answer_card;
    }


    @Override
    public int getGravityMode() {
        return 0;
    }

    @Override
    public void initData() {
        if (answerActivity != null) {
            String type = "";
            // Paper types 1 and 2 each have their own card event, and 3 and 4 share one. For any
            // other type the string stays empty and nothing is sent. answerActivity is set in
            // initViewExtra or by the setter, and without it no event is sent.
            if (1 == answerActivity.getmAnswerStartParams().getPaperType()) {
                type = StatisticType.EXPOSURE_TYPE_PRACTICE_IN_ORDER_QUESTION_CARD;
            } else if (2 == answerActivity.getmAnswerStartParams().getPaperType()) {
                type = StatisticType.EXPOSURE_TYPE_PRACTICE_SELECTED_500_QUESTION_CARD;
            } else if (3 == answerActivity.getmAnswerStartParams().getPaperType()
                    || 4 == answerActivity.getmAnswerStartParams().getPaperType()) {
                type = StatisticType.EXPOSURE_TYPE_EXAM_QUESTION_CARD_POP;
            }
            if (!TextUtils.isEmpty(type)) {
                new ExposureStatistic.Builder().setEventName(type).setUserId(answerActivity.getmAnswerStartParams().getUserId()).setPaperType(answerActivity.getmAnswerStartParams().getPaperType() + "").build().send();
            }
        }
    }

    public AnswerActivity getAnswerActivity() {
        return answerActivity;
    }

    public void setAnswerActivity(AnswerActivity answerActivity) {
        this.answerActivity = answerActivity;
    }

    public CardStatuesChangeListener getStatuesChangeListener() {
        return statuesChangeListener;
    }

    public void setStatuesChangeListener(CardStatuesChangeListener statuesChangeListener) {
        this.statuesChangeListener = statuesChangeListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public class CardItemAdapter extends RecyclerView.Adapter<CardItemAdapter.ViewHolder> {

        public List<QuestionDetailBean> dataList;
        public Context context;
        public ClickListener clickListener;

        public CardItemAdapter(List<QuestionDetailBean> list, Context context, ClickListener clickListener) {
            this.dataList = list;
            this.context = context;
            this.clickListener = clickListener;

        }

        @NonNull
        @Override
        public CardItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_answer_card, parent, false);
            ViewHolder viewHoler = new ViewHolder(inflate);

            return viewHoler;
        }

        @Override
        public void onBindViewHolder(@NonNull CardItemAdapter.ViewHolder holder, int position) {

            QuestionDetailBean questionDetailBean = dataList.get(holder.getAdapterPosition());

            // The cell label is position + 1, so the first cell reads 1.
            holder.numberView.setText("" + (position + 1));
            // Reads the host through getActivityOf, so answerActivity must be set before any cell
            // is bound.
            AnswerActivity mAnswerActivity = getActivityOf(AnswerCardDialogFragment.this);
            // The current page's cell always gets the blue border, whatever its answer state.
            // Otherwise an answered value of 0 gives the plain background, an answered value equal
            // to getAnswer() gives green, and anything else gives red; for example, answer 2 with
            // answered 3 shows red.
            if (mAnswerActivity.getmCurrentPage() == position) {
                holder.numberView.setBackgroundResource(R.drawable.shape_round_bg_white_border_blue_r16);
            } else {
                if (questionDetailBean.getAnswered() == 0) {
                    holder.numberView.setBackgroundResource(R.drawable.shape_round_bg_white_r16);
                } else if (questionDetailBean.getAnswer() == questionDetailBean.getAnswered()) {
                    holder.numberView.setBackgroundResource(R.drawable.shape_round_bg_white_border_green_r16);
                } else {
                    holder.numberView.setBackgroundResource(R.drawable.shape_round_bg_white_border_red_r16);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it matches the
                    // item's current place in the list.
                    clickListener.onItemClick(holder.getAdapterPosition(), holder.itemView);
                }
            });


        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Holds only the number TextView tv_num from item_answer_card.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView numberView;

            public ViewHolder(View view) {
                super(view);
                numberView = view.findViewById(R.id.tv_num);
            }
        }
    }

    /**
     * Gets the adapter position of the tapped cell and its item view.
     */
    public interface ClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Static accessors that return the fields directly; the adapter uses getActivityOf.
     */
    public static CardStatuesChangeListener getListenerOf(AnswerCardDialogFragment answerCardFragment) {
        return answerCardFragment.statuesChangeListener;
    }

    public static AnswerActivity getActivityOf(AnswerCardDialogFragment cardFragment) {
        return cardFragment.answerActivity;
    }
}
