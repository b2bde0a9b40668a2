/*
 * Shows the counts for one tab of the wrong-question and collected-question screen: tabIndex 0
 * counts QuestionWrong rows and 1 counts QuestionCollection rows in the LitePal database. The tab
 * is read from the "index" argument in onCreate, initData sets the labels for that tab and follows
 * subjectEvent to keep subject current, and onResume recounts each time the page returns. Taps
 * send a click event named from tab and subject, then open the answer page or, behind ensureVip,
 * the VIP pages or a practice run.
 */
package com.alvania.book.collect;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.arouterconfig.ARouterUtil;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseFragment;
import com.alvania.book.business.answer.activity.AnswerActivity;
import com.alvania.book.business.answer.activity.PracticeOrExamStartActivity;
import com.alvania.book.business.answer.bean.model.QuestionCollection;
import com.alvania.book.business.answer.bean.model.QuestionWrong;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.event.EventModel;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.utils.TimeUtils;

import java.util.List;

import org.litepal.LitePal;

public class TotleFragment extends BaseFragment {
    public TextView titleView;
    public TextView countView;
    public TextView todayLabel;
    public TextView todayCountView;
    public TextView totalLabel;
    public TextView totalCountView;
    public TextView vipView;


    // banner
    public ImageView bannerView;

    public TextView tagView;

    public RelativeLayout thirdLayout;

    /**
     * 0 for wrong questions, 1 for collections; any other value leaves labels and counts unset and
     * makes the taps do nothing beyond sending their event.
     */
    public int tabIndex;

    /**
     * Defaults to "kemu1" until subjectEvent gives the chosen subject.
     */
    public String subject = "kemu1";
    /**
     * Passes the tab through arguments, which Android keeps when it recreates the fragment,
     * instead of through a field.
     */
    public static TotleFragment newInstance(int tabIndex) {
        TotleFragment f = new TotleFragment();
        Bundle b = new Bundle();
        b.putInt("index", tabIndex);
        f.setArguments(b);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_totle;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void initData(View view) {
        // Labels, tag, VIP text colour, left icon and background of the third block all differ per
        // tab; nothing is set for other tab values.
        if (tabIndex == 0) {
            titleView.setText(getString(R.string.wrong_count));
            todayLabel.setText(getString(R.string.wrong_today));
            totalLabel.setText(getString(R.string.wrong_total));

            tagView.setText(getString(R.string.only));
            vipView.setText(getString(R.string.wrong_method));
            vipView.setTextColor(getResources().getColor(R.color.brown_base));
            Drawable top = getResources().getDrawable(R.drawable.ic_test_secret_small);
            vipView.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);

            // 错题
            thirdLayout.setBackgroundResource(R.drawable.shape_corner_8_gradient_wrong);
        } else if (tabIndex == 1) {
            titleView.setText(getString(R.string.collect_count));
            todayLabel.setText(getString(R.string.collect_today));
            totalLabel.setText(getString(R.string.collect_total));

            tagView.setText(getString(R.string.must));
            vipView.setText(getString(R.string.test_secret));
            vipView.setTextColor(getResources().getColor(R.color.black_base));
            Drawable top = getResources().getDrawable(R.drawable.ic_test);
            vipView.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);

            // 收藏的
            thirdLayout.setBackgroundResource(R.drawable.shape_corner_8_gradient_collect);
        }
        // Observed with this fragment as owner, so updates stop when its lifecycle ends; only the
        // field changes, and labels and counts are not redrawn.
        EventModel.getInstance().subjectEvent.observe(this, s -> {
            subject = s;
        });
    }

    @Override
    public void initListener(View view) {
        bannerView.setOnClickListener(v -> {
            // The event name comes from the tab and subject pair; any other pair leaves it empty
            // and the event is still sent with that empty name.
            String eventName = "";
            if (tabIndex == 0 && subject.equals("kemu1")) {
                eventName = "request_kemu1_wrong_to_look_click";
            } else if (tabIndex == 0 && subject.equals("kemu4")) {
                eventName = "request_kemu4_wrong_to_look_click";
            } else if (tabIndex == 1 && subject.equals("kemu1")) {
                eventName = "request_kemu1_collect_to_look_click";
            } else if (tabIndex == 1 && subject.equals("kemu4")) {
                eventName = "request_kemu4_collect_to_look_click";
            }
            new ClickStatistic.Builder().setEventName(eventName).build().send();
            // ensureVip has already opened the VIP purchase page for non-members, so only members
            // reach the VIP home page.
            if (ensureVip()) {
                openVipHome();
            }
        });

        thirdLayout.setOnClickListener(v -> {
            String eventName = "";
            if (tabIndex == 0 && subject.equals("kemu1")) {
                eventName = "request_kemu1_wrong_secret_click";
            } else if (tabIndex == 0 && subject.equals("kemu4")) {
                eventName = "request_kemu4_wrong_secret_click";
            }  else if (tabIndex == 1 && subject.equals("kemu1")) {
                eventName = "request_kemu1_collect_test_secret_click";
            } else if (tabIndex == 1 && subject.equals("kemu4")) {
                eventName = "request_kemu4_collect_test_secret_click";
            }
            new ClickStatistic.Builder().setEventName(eventName).build().send();
            // The wrong tab leads to the VIP home page and the collect tab to a practice run of
            // type 4; both need membership.
            if (tabIndex == 0) {
                if (ensureVip()) {
                    openVipHome();
                }
            } else if (tabIndex == 1) {
                if (ensureVip()) {
                    startPractice(4);
                }
            }
        });

        // 今日
        view.findViewById(R.id.rl_today).setOnClickListener(v -> {
            String eventName = "";
            if (tabIndex == 0 && subject.equals("kemu1")) {
                eventName = "request_kemu1_wrong_today_click";
            } else if (tabIndex == 0 && subject.equals("kemu4")) {
                eventName = "request_kemu4_wrong_today_click";
            } else if (tabIndex == 1 && subject.equals("kemu1")) {
                eventName = "request_kemu1_collect_today_click";
            } else if (tabIndex == 1 && subject.equals("kemu4")) {
                eventName = "request_kemu4_collect_today_click";
            }
            new ClickStatistic.Builder().setEventName(eventName).build().send();
            // The today row passes from 11 and the total row 12, while the tab picks type 5 for
            // wrong and 6 for collect; for example a today tap on the collect tab calls
            // startAnswer(6, 11).
            if (tabIndex == 0) {
                startAnswer(5, 11);
            } else if (tabIndex == 1) {
                startAnswer(6, 11);
            }
        });


        // 总的
        view.findViewById(R.id.rl_total).setOnClickListener(v -> {
            String eventName = "";
            if (tabIndex == 0 && subject.equals("kemu1")) {
                eventName = "request_kemu1_wrong_total_click";
            } else if (tabIndex == 0 && subject.equals("kemu4")) {
                eventName = "request_kemu4_wrong_total_click";
            } else if (tabIndex == 1 && subject.equals("kemu1")) {
                eventName = "request_kemu1_collect_total_click";
            } else if (tabIndex == 1 && subject.equals("kemu4")) {
                eventName = "request_kemu4_collect_total_click";
            }
            new ClickStatistic.Builder().setEventName(eventName).build().send();
            if (tabIndex == 0) {
                startAnswer(5, 12);
            } else if (tabIndex == 1) {
                startAnswer(6, 12);
            }
        });
    }



    @Override
    public void initView(View view) {

        titleView = view.findViewById(R.id.tv_title);
        countView = view.findViewById(R.id.tv_count);
        todayLabel = view.findViewById(R.id.tv_today);
        todayCountView = view.findViewById(R.id.tv_today_count);
        totalLabel = view.findViewById(R.id.tv_total);
        totalCountView = view.findViewById(R.id.tv_total_count);
        vipView = view.findViewById(R.id.tv_vip);
        tagView = view.findViewById(R.id.tv_tag);
        bannerView = view.findViewById(R.id.img_banner);
        thirdLayout = view.findViewById(R.id.rl_third);

        // Banner and third block start hidden, so their listeners can only fire once something
        // shows them.
        bannerView.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before initData and initListener use it; getArguments() must be non-null, as
        // newInstance guarantees.
        tabIndex = getArguments().getInt("index");
        String eventName = "";
        // This runs before initData starts observing subjectEvent, so subject is still its default
        // "kemu1" and only the kemu1 exposure names can be picked here.
        if (tabIndex == 0 && subject.equals("kemu1")) {
            eventName = "request_kemu1_wrong_exposure";
        } else if (tabIndex == 0 && subject.equals("kemu4")) {
            eventName = "request_kemu4_wrong_exposure";
        } else if (tabIndex == 1 && subject.equals("kemu1")) {
            eventName = "request_kemu1_collect_exposure";
        } else if (tabIndex == 1 && subject.equals("kemu4")) {
            eventName = "request_kemu4_collect_exposure";
        }
        new ExposureStatistic.Builder().setEventName(eventName).build().send();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts on every resume so rows added or removed on the answer pages show when the user
        // comes back.
        refreshCounts();
    }

    private void refreshCounts() {
        if (tabIndex == 0) {
            refreshWrongCounts();
        } else if (tabIndex == 1) {
            refreshCollectCounts();
        }
    }

    private void refreshCollectCounts() {
        // Today's count keeps rows whose create_time is later than the start of today from
        // TimeUtils; the total loads every row and uses only the list size.
        List<QuestionCollection> todayCollects = LitePal.where("create_time>?", "" + TimeUtils.getTodayStartTime()).find(QuestionCollection.class);
        List<QuestionCollection> totalCollects = LitePal.findAll(QuestionCollection.class);
        String total = "" + totalCollects.size();
        setCounts(total, "" + todayCollects.size(), "" + total);
    }

    private void refreshWrongCounts() {
        // Same approach as refreshCollectCounts for QuestionWrong, filtering on the createTime
        // column.
        List<QuestionWrong> todayWrongs = LitePal.where("createTime>?", "" + TimeUtils.getTodayStartTime()).find(QuestionWrong.class);
        List<QuestionWrong> totalWrongs = LitePal.findAll(QuestionWrong.class);
        String total = "" + totalWrongs.size();
        String todayStr = "" + todayWrongs.size();
        setCounts(total, todayStr, total);
    }

    /**
     * Returns the membership state and, when it is false, opens the VIP page as a side effect, so
     * callers go on only on true.
     */
    private boolean ensureVip() {
        boolean isVip = CheckVipUtil.isVip();
        if (!isVip) {
            openVipPage();
        }
        return isVip;
    }

    private void openVipPage() {
        Intent intent = new Intent(getActivity(), ARouterUtil.resolveClass("/app/page/VipActivity"));
        startActivity(intent);
    }

    private void openVipHome() {
        // Starts from hostActivity, while openVipPage starts from getActivity().
        Intent intent = new Intent(hostActivity, ARouterUtil.resolveClass("/app/page/VipHomeActivity"));
        startActivity(intent);
    }

    /**
     * Reads the vehicle type and city code from the choice CityUtil holds, the one ChooseActivity
     * saves on its next button, so such a choice must exist.
     */
    private void startPractice(int type) {
        String carType = CityUtil.getCarInfo().getCarType();
        String cityCode = CityUtil.getCarInfo().getCityCode();

        AnswerStartParams params = new AnswerStartParams();
        params.setType(type);
        params.setSubject(subject);
        params.setCarType(carType);
        params.setCityCode(cityCode);

        PracticeOrExamStartActivity.startPage(hostActivity, params);
    }

    /**
     * Unlike startPractice, passes no vehicle type or city code, only type, subject and the from
     * code.
     */
    private void startAnswer(int type, int from) {
        AnswerStartParams params = new AnswerStartParams();
        params.setType(type);
        params.setSubject(subject);
        params.setFrom(from);

        AnswerActivity.startPage(hostActivity, params);
    }

    /**
     * The big count and the total row both show the total; with 3 rows today and 10 overall,
     * countView shows "10", the today row "共3题" and the total row "共10题".
     */
    private void setCounts(String total, String todayCount, String totalCount) {
        countView.setText(total);
        todayCountView.setText("共" + todayCount + "题");
        totalCountView.setText("共" + totalCount + "题");
    }

}
