/*
 * Hosts the member course screen: two tabs, each backed by its own VipHomeContantFragment, with a
 * SmartTabLayout driving a ViewPager. The selected tab is kept in currentTab and published as
 * kemuType on the shared VipEventModel, so observers of that model see which subject is active.
 * Tab changes also send click statistics. The practice entry reads currentTab to choose the
 * subject string, then builds AnswerStartParams from the stored car info and starts
 * PracticeOrExamStartActivity.
 */
package com.alvania.book.business.vip;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.arouterconfig.ARouterUtil;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.business.answer.activity.PracticeOrExamStartActivity;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.vip.adapter.VipViewPagerAdapter;
import com.alvania.book.business.vip.event.VipEventModel;
import com.alvania.book.business.vip.fragment.VipHomeContantFragment;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.sp.CityUtil;
import com.jaeger.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.FiveClickListener;
import unnamed.PayBackClickListener;

@Route(path = "/app/page/VipHomeActivity")
public class VipHomeActivity extends FragmentActivity {
    public static final String TAG = VipHomeActivity.class.getSimpleName();
    /**
     * Titles and fragments are parallel lists; index 0 is subject 1 and index 1 is subject 4,
     * matching the positions handled in onPageSelected.
     */
    public final List<String> titles = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();
    public String source;
    public LinearLayout fiveLayout;
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    /**
     * 0 or 1 for the visible tab; read by the practice and statistic helpers.
     */
    public int currentTab;
    public TextView tvPayBack;
    public ImageView ivBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_home);
        // 透明化状态栏
        StatusBarUtil.i(this);
        StatusBarUtil.g(this, 0);
        source = getIntent().getStringExtra("source");
        //课程页面的曝光率
        new ExposureStatistic.Builder().setSource(source).setEventName("vip_class_kemu1_exposure").build().send();
        initView();
        initTabsAndFragments();
    }

    private void initView() {
        fiveLayout = findViewById(R.id.five);
        tvPayBack = findViewById(R.id.tv_payBack);
        ivBack = findViewById(R.id.iv_Back);
        tabLayout = findViewById(R.id.home_tab);//页面名称栏
        viewPager = findViewById(R.id.view_pager);
        // The five-area and pay-back clicks go through listener objects built with this activity.
        fiveLayout.setOnClickListener(new FiveClickListener(VipHomeActivity.this));
        ivBack.setOnClickListener(v -> finish());
        tvPayBack.setOnClickListener(new PayBackClickListener(VipHomeActivity.this));
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            //内容滑动到左边第几个页面，就显示相应的页面内容
            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 are handled; position 1 also republishes the launch
                // source as exposureSource.
                if (position == 0) {
                    VipEventModel.getInstance().kemuType.setValue("kemu1");
                    currentTab = 0;
                    trackTabClick(currentTab);
                } else if (position == 1) {
                    VipEventModel.getInstance().kemuType.setValue("kemu4");
                    VipEventModel.getInstance().exposureSource.setValue(source);
                    currentTab = 1;
                    trackTabClick(currentTab);
                }
            }
        });
        // ViewPager does not report the initial page through onPageSelected, so the starting tab's
        // kemuType and currentTab are set here directly.
        VipEventModel.getInstance().kemuType.setValue("kemu1");
        currentTab = 0;
    }

    private void initTabsAndFragments() {
        titles.add(getString(R.string.subject_1));
        titles.add(getString(R.string.subject_4));
        // 课程内容页面的片段
        fragments.add(new VipHomeContantFragment());
        fragments.add(new VipHomeContantFragment());
        // Must run after both lists are filled, since the adapter is built from them.
        setupViewPager();
    }

    private void setupViewPager() {
        VipViewPagerAdapter adapter = new VipViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Public method taking a View that forwards to openCompensateList.
     */
    public void onPayBackClick(View view) {
        openCompensateList();
    }

    private void onStartPracticeClick() {
        if (currentTab == 0) {
            new ClickStatistic.Builder().setEventName("vip_class_kumu1_500_click").build().send();
        } else if (currentTab == 1) {
            new ClickStatistic.Builder().setEventName("vip_class_kumu4_500_click").build().send();
        }
        // Practice always starts with paper type 2, after logging a click event for the current
        // tab.
        startPractice(2);
    }

    private void openCompensateList() {
        new ClickStatistic.Builder().setEventName("vip_class_payback_click").build().send();
        Intent intent = new Intent(VipHomeActivity.this, ARouterUtil.resolveClass("/app/page/CompensateListActivity"));
        intent.putExtra("source", TAG);
        startActivity(intent);
    }

    /**
     * Public method taking a View that forwards to onStartPracticeClick.
     */
    public void onFiveClick(View view) {
        onStartPracticeClick();
    }

    private void startPractice(int paperType) {
        // Paper id and session id come from the stored car choice (car type and city code), and
        // the user id field carries the tab's subject string.
        ChooseBean carInfo = CityUtil.getCarInfo();
        AnswerStartParams params = new AnswerStartParams();
        params.setUserId(currentTab == 0 ? "kemu1" : "kemu4");
        params.setPaperType(paperType);
        params.setPaperId(carInfo.getCarType());
        params.setSessionId(carInfo.getCityCode());
        PracticeOrExamStartActivity.startPage(VipHomeActivity.this, params);
    }

    private void trackTabClick(int currentTab) {
        if (currentTab == 0) {
            new ClickStatistic.Builder().setEventName("vip_class_kumu1_tab_click").build().send();
        } else if (currentTab == 1) {
            new ClickStatistic.Builder().setEventName("vip_class_kumu4_tab_click").build().send();
        }
    }

}
