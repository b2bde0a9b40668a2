/*
 * Home screen holding a pager of three subject pages with a tab strip, a city label and a VIP
 * button. initView binds the views, initData builds the SimpleFragment pages, and initListener
 * wires the tab, city and VIP clicks. A city tap only posts SIGN_AREA_START on EventBus. A chosen
 * province is handled in onHandleEvent when SIGN_AREA_CHANGED arrives, is saved through CityUtil,
 * and the label is redrawn there and on every resume.
 */
package com.alvania.book.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.arouterconfig.ARouterUtil;
import com.base.statistic.stats_own.ClickStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseFragment;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.event.EventBusCarrier;
import com.alvania.book.event.EventModel;
import com.alvania.book.event.EventType;
import com.alvania.book.home.adapter.HomePagerAdapter;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.sp.SharedPreferenceUtil;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {
    public static final int REQUEST_CITY = 99;
    public ViewPager viewPager;
    public final List<String> titles = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();
    public SmartTabLayout tabLayout;
    public TextView cityText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Leaves the label unchanged when no car info is stored yet.
     */
    private void updateCityText() {
        if(CityUtil.getCarInfo() != null){
            String city = CityUtil.getCarInfo().getCityName();
            cityText.setText(abbreviateCity(city));
        }
    }

    /**
     * Names longer than five characters keep their first two and last two characters, so a
     * seven-character ABCDEFG becomes AB..FG. Names of five or fewer stay whole, and null or empty
     * gives an empty string.
     */
    private String abbreviateCity(String city) {
        if (TextUtils.isEmpty(city)) return "";
        if (city.length() > 5) {
            return city.substring(0, 2) + ".." + city.substring(city.length() - 2);
        }
        return city;
    }

    /**
     * Titles and pages are added in the same order, so tab i shows the page created with index i,
     * which SimpleFragment uses to pick its subject code.
     */
    private void setupTabs() {
        titles.add(getString((R.string.subject_hangce)));
        titles.add(getString((R.string.subject_shenlun)));
        titles.add(getString((R.string.subject_mianshi)));
        fragments.add(SimpleFragment.newInstance(0));
        fragments.add(SimpleFragment.newInstance(1));
        fragments.add(SimpleFragment.newInstance(2));
        setupPager();
    }

    /**
     * The child fragment manager is used because the pages live inside this fragment. The tab
     * strip is attached after the adapter is set because it builds its tabs from that adapter.
     */
    private void setupPager() {
        HomePagerAdapter listsPagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(listsPagerAdapter);
        // 设置 ViewPager 到 SmartTabLayout
        tabLayout.setViewPager(viewPager);
    }

    /**
     * 需要检查vip
     */
    private boolean checkVip() {
        // Non-VIP users are sent to the VIP page and the caller skips its action.
        if (!CheckVipUtil.isVip()) {
            openVipPage();
            return false;
        }
        return true;
    }

    private void openVipPage() {
        startActivity(new Intent(hostActivity, ARouterUtil.resolveClass("/app/page/VipActivity")));
    }

    private void openVipHomePage() {
        startActivity(new Intent(hostActivity, ARouterUtil.resolveClass("/app/page/VipHomeActivity")));
    }

    @Override
    public void initData(View view) {
        setupTabs();
    }

    @Override
    public void initListener(View view) {
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the first two pages publish a subject; selecting page 2 leaves subjectEvent
                // holding its previous value.
                if (position == 0) {
                    EventModel.getInstance().subjectEvent.setValue("kemu1");
                } else if (position == 1) {
                    EventModel.getInstance().subjectEvent.setValue("kemu4");
                }
            }
        });

        tabLayout.setOnTabClickListener((position) -> {
            if (position == 1) {
                // 点击到科目四的时候
                new ClickStatistic.Builder().setEventName("request_kemu4_tab_click").build().send();
            }
        });

        cityText.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventBusCarrier(EventType.SIGN_AREA_START));
        });

        // The statistic is sent before the VIP check, so taps by non-VIP users are counted too.
        view.findViewById(R.id.img_vip).setOnClickListener(v -> {
            new ClickStatistic.Builder().setEventName("request_home_vip_click").build().send();
            if (checkVip()) {
                openVipHomePage();
            }
        });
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

    /**
     * These fields stay null until this runs, and setupPager, initListener and updateCityText all
     * dereference them.
     */
    @Override
    public void initView(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.home_tab);
        cityText = view.findViewById(R.id.tv_city);
    }

    @Override
    public void onHandleEvent(EventBusCarrier carrier) {
        // The data must be a Bundle carrying a "provinceData" parcelable; if the province is
        // missing, the handler returns without changing anything.
        if(carrier != null){
            int type = carrier.getType();
            if(type == EventType.SIGN_AREA_CHANGED){
                Bundle bundle = (Bundle) carrier.getData();
                CityInfoBean provinceData = bundle.getParcelable("provinceData");
                if (provinceData == null) {
                    return;
                }
                // The stored choice always has car type "car" and city code "-1" whatever province
                // was picked, and only the name varies. SimpleFragment.onCityChanged compares only
                // car type and city code.
                ChooseBean carInfo = new ChooseBean();
                carInfo.setCarType("car");
                carInfo.setCityCode("-1");
                carInfo.setCityName(provinceData.getName());
                CityUtil.setCarInfo(carInfo);
                // 展示引导页
                SharedPreferenceUtil.putBoolean2(getActivity(), "is_show_guide_page", true);

                updateCityText();
            }
        }
    }

    @Override
    public void onResume() {
        // Redraws the label so that a city saved while this screen was away shows on return.
        super.onResume();
        //刷新页面
        updateCityText();
    }
}
