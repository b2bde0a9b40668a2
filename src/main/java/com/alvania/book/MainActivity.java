/*
 * Main screen, hosting three fragments (home, wrong and collected questions, personal) in a
 * NoScrollViewPager tied to a bottom JPTabBar. Tapping a tab sends a click statistic whose name
 * depends on the tab index and on the current subject, kemu, which a LiveData-style event keeps up
 * to date. On each resume, until one banner request succeeds, it fetches a school banner for
 * coordinates taken from preferences or from a fresh location fix, and posts the result on
 * EventBus as type 2. An incoming EventBus type 4 opens the city picker, and the picker's result
 * is re-posted as type 3.
 */
package com.alvania.book;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alpha.core.base.GeneralCallback;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.base.arouterconfig.ARouterUtil;
import com.base.common.tools.assist.LocationUtils;
import com.base.statistic.stats_own.ClickStatistic;
import com.alvania.book.base.BaseActivity;
import com.alvania.book.business.personal.PersonalFragment;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.collect.WrongAndCollectFragment;
import com.alvania.book.event.EventBusCarrier;
import com.alvania.book.event.EventModel;
import com.alvania.book.home.HomeFragment;
import com.alvania.book.home.api.HomeInfoRepository;
import com.alvania.book.home.bean.SchoolBannerBOBean;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.widget.NoScrollViewPager;
import com.jaeger.library.StatusBarUtil;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.lljjcoder.bean.CityInfoPassBean;
import com.zallario.pack.ShelfApp;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/page/MainActivity")
public class MainActivity extends BaseActivity {
    public NoScrollViewPager viewPager;
    public JPTabBar tabBar;
    public FragmentStatePagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    /**
     * Only "kemu1" and "kemu4" produce non-empty statistic names in onTabSelect.
     */
    public String kemu = "kemu1";
    /**
     * Set only after a non-null banner arrives. From then on, requestLocation returns early for
     * the rest of this activity instance.
     */
    public boolean hasLocated = false;
    /**
     * The listeners of the latest location request. They are unregistered before the next request
     * and when the page is destroyed.
     */
    public BDAbstractLocationListener locationListener;
    public BDAbstractLocationListener locationFixListener;


    /**
     * Lets onActivityResult recognize results coming back from the city picker.
     */
    public final int REQUEST_CODE_CITY = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.i(this);
        StatusBarUtil.g(this, 0);

        ShelfApp.getInstance().riskControl();

        // The order matters. The fragments list must exist before the adapter reads it, and the
        // views must be found before listeners attach to them and before the pager and tabs are
        // configured.
        initFragments();
        initView();
        setupListeners();
        initTabsAndPager();
        observeEvents();
    }

    private void observeEvents() {
        // The wrong-question and collect events both jump to page 1 only when their value is true.
        // A false value is ignored.
        EventModel.getInstance().wrongQuestionEvent.observe(this, value -> {
            if (value)
                viewPager.setCurrentItem(1);
        });
        EventModel.getInstance().collectEvent.observe(this, value -> {
            if (value)
                viewPager.setCurrentItem(1);
        });
        // Updates the subject used to build the tab-click statistic names.
        EventModel.getInstance().subjectEvent.observe(this, value -> {
            kemu = value;
        });
    }

    /**
     * The list order fixes the page indexes: 0 home, 1 wrong/collect, 2 personal. It must match
     * the tab titles and icons in initTabsAndPager.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new WrongAndCollectFragment());
        fragments.add(new PersonalFragment());
    }

    private void initView() {

        viewPager = findViewById(R.id.view_pager);
        tabBar = findViewById(R.id.navigation);
    }

    private void setupListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the page changes through code, such as
                // setCurrentItem(1) from the events above.
                tabBar.setSelectTab(position);
                pagerAdapter.getItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public boolean onInterruptSelect(int index) {
                // Returning false means no tab selection is ever blocked.
                return false;
            }

            @Override
            public void onTabSelect(int index) {
                // Chooses the name by index and subject. For example, index 1 with "kemu4" gives
                // "request_kemu4_wrong_collect_tab_click", while index 0 with any other subject
                // falls through to "", which is still sent.
                String id = index == 0 && kemu.equals("kemu1") ? "request_kemu1_test_tab_click" : index == 0 && kemu.equals("kemu4") ? "request_kemu4_test_tab_click" : index == 1 && kemu.equals("kemu1") ? "request_kemu1_wrong_collect_tab_click" : index == 1 && kemu.equals("kemu4") ? "request_kemu4_wrong_collect_tab_click" : index == 2 && kemu.equals("kemu1") ? "request_kemu1_mine_tab_click" : index == 2 && kemu.equals("kemu4") ? "request_kemu4_mine_tab_click" : "";
                new ClickStatistic.Builder().setEventName(id).build().send();
                viewPager.setCurrentItem(index);

            }
        });
    }

    @Override
    public void onHandleEvent(EventBusCarrier carrier) {
        if (carrier != null) {
            // Only type 4 is handled here, and all other carrier types are ignored.
            if (carrier.getType() == 4) {
                openCityPicker();
            }
        }
    }

    private void requestLocation() {
        // Without fine-location permission it returns quietly. This method never asks for the
        // permission itself.
        if (!AndPermission.hasPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
            return;
        }
        if (hasLocated) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Coordinates are stored as strings, and missing keys default to "0".
        double longitude = Double.parseDouble(preferences.getString("yike_longitude", "0"));
        double latitude = Double.parseDouble(preferences.getString("yike_latitude", "0"));

        //经纬度异常，重新请求
        if ((longitude == 0 && latitude == 0)
                || ("4.9E-324".equalsIgnoreCase(String.valueOf(longitude))
                && "4.9E-324".equalsIgnoreCase(String.valueOf(latitude)))) {
            try {
                // Drops the listeners from any earlier request so that repeated resumes don't
                // stack duplicate callbacks.
                LocationUtils.getInstance(getApplication()).unregisterListener(locationListener);
                LocationUtils.getInstance(getApplication()).unregisterListener(locationFixListener);
                locationListener = new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // Every fix delivered to this listener triggers a banner request. A null
                        // location is ignored.
                        if (bdLocation != null) {
                            requestSchoolBanner(bdLocation.getLongitude(), bdLocation.getLatitude());
                        }
                    }
                };
                LocationUtils.getInstance(getApplication()).registerListener(locationListener);
                // The object returned by startLocation is kept so it can be unregistered later,
                // together with locationListener.
                locationFixListener = LocationUtils.getInstance(getApplication()).startLocation();
            } catch (Exception e) {
                Log.e(TAG, "init location failed :" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            //使用SP中的最后一次定位信息更新banner
            requestSchoolBanner(longitude, latitude);
        }
    }

    private void initTabsAndPager() {
        // The titles and both icon sets follow the same order as the fragments list.
        tabBar.setTitles(getResources().getString(R.string.exercise), getResources().getString(R.string.error_exercise_collect), getResources().getString(R.string.mine))
                .setNormalIcons(R.drawable.ic_practice_tab_normal, R.drawable.ic_collect_tab_normal, R.drawable.ic_mine_tab_normal)
                .setSelectedIcons(R.drawable.ic_practice_tab_select, R.drawable.ic_collect_tab_select, R.drawable.ic_mine_tab_select)
                .generate();

        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
                super.restoreState(state, loader);
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers all other pages of a three-page pager, so no fragment is torn down
        // when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Attaches the tab bar to the pager so the two work together.
        tabBar.setContainer(viewPager);
    }

    private void openCityPicker() {
        // 跳转
        Intent intent = new Intent(this, ARouterUtil.resolveClass("/app/page/CityPickActivity"));
        intent.putExtra("ref", TAG);
        // Passes the saved city as "data" when one exists. Otherwise the picker opens without a
        // preselection.
        ChooseBean chooseBean = CityUtil.getCarInfo();
        if (chooseBean != null) {
            CityInfoPassBean item = new CityInfoPassBean();
            item.setCityCode(chooseBean.getCityCode());
            item.setCityName(chooseBean.getCityName());
            intent.putExtra("data", item);
        }
        startActivityForResult(intent, REQUEST_CODE_CITY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and stops doing work once hasLocated is true or while permission
        // is missing.
        requestLocation();
    }

    @Override
    public void onDestroy() {
        // Both listeners are removed before the activity is torn down, so no location callback
        // reaches a destroyed page.
        LocationUtils.getInstance(getApplication()).unregisterListener(locationListener);
        LocationUtils.getInstance(getApplication()).unregisterListener(locationFixListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Canceled results and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_CITY) {
            // The picker's extras are forwarded unchanged as EventBus type 3. Results for any
            // other request code are dropped.
            EventBus.getDefault().post(new EventBusCarrier(3, data.getExtras()));
        }
    }

    private void requestSchoolBanner(double longitude, double latitude) {
        // Latitude comes first in this call, and string concatenation turns each double into text,
        // for example 39.9 becomes "39.9".
        HomeInfoRepository.getInstance().loadSchoolBanner(latitude + "", longitude + "", new GeneralCallback<SchoolBannerBOBean>() {
            @Override
            public void onSuccess(SchoolBannerBOBean object) {
                if (object != null) {
                    // Only a non-null result stops further attempts. onFail does nothing, so the
                    // next resume retries.
                    hasLocated = true;
                    EventBus.getDefault().post(new EventBusCarrier(2, object));
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }
}
