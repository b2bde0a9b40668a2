/*
 * Lets the user pick a city and one of four vehicle licence types, then saves the pair and moves
 * on to the main page. onCreate finds the views, wires the listeners and applies any choice
 * CityUtil already holds. The city comes back from a city list screen through onActivityResult.
 * Vehicle taps go through setPosition, which records carPosition and lets updateVehicleUi fill
 * carName, carType and the highlight. The next button reads the fields those paths fill and
 * refuses to continue until a city with an id and a vehicle are both set.
 */
package com.alvania.book.choose;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.arouterconfig.ARouterUtil;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseActivity;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.sp.SharedPreferenceUtil;
import com.lljjcoder.style.citylist.bean.CityInfoBean;

import unnamed.TruckClickListener;

/**
 * Registered under this route path so other screens can open it through the router by path instead
 * of by class.
 */
@Route(path = "/app/page/ChooseActivity")
public class ChooseActivity extends BaseActivity {

    /**
     * Sent with the city list launch and matched again in onActivityResult; the two must stay
     * equal or a picked city is ignored.
     */
    public static final int CITY_REQUEST_CODE = 99;

    public TextView cityView;
    public ImageView carSelectIcon;
    public ImageView truckSelectIcon;
    public ImageView motorSelectIcon;
    public ImageView busSelectIcon;
    public RelativeLayout carLayout;
    public RelativeLayout truckLayout;
    public RelativeLayout motorLayout;
    public RelativeLayout busLayout;
    public TextView nextButton;
    /**
     * Current city; null until one is picked or restored, and the next button requires it to have
     * a non-empty id.
     */
    public CityInfoBean cityInfo;
    /**
     * Display name and key of the chosen vehicle, filled only by updateVehicleUi and only for
     * positions 0 to 3.
     */
    public String carName;
    public String carType;
    // -1 means no licence type chosen yet
    public int carPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose;
    }

    /**
     * Uses only a successful result that carries data; the city arrives as the parcelable extra
     * "cityinfo", and a missing bean leaves the current city untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            switch (requestCode) {
                case CITY_REQUEST_CODE:
                    Bundle bundle = data.getExtras();
                    CityInfoBean cityInfo = bundle.getParcelable("cityinfo");
                    if (cityInfo == null) {
                        return;
                    }
                    setCity(cityInfo);

                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The click event is sent after the default back handling has started closing the page.
        new ClickStatistic.Builder().setEventName("request_choose_submit_click").build().send();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ExposureStatistic.Builder().setEventName("request_choose_success_exposure").build().send();
        // Order matters here: views must be found before listeners are bound, and both before
        // loadSavedChoice and setPosition write to them.
        initView();
        bindListeners();
        loadSavedChoice();
        setPosition(0);
    }

    private void bindListeners() {
        cityView.setOnClickListener(view -> {
            new ClickStatistic.Builder().setEventName("choose_city_submit_click").build().send();
            // The city list screen is resolved by route path, and its result returns to
            // onActivityResult under CITY_REQUEST_CODE.
            Intent intent = new Intent(ChooseActivity.this, ARouterUtil.resolveClass("/city/page/CityListSelectActivity"));
            startActivityForResult(intent, CITY_REQUEST_CODE);
        });

        nextButton.setOnClickListener(view -> {
            new ClickStatistic.Builder().setEventName("request_choose_submit_click").build().send();
            // City is checked before vehicle, so only one toast shows per tap; carName is checked
            // too because only updateVehicleUi sets it.
            if (cityInfo == null || TextUtils.isEmpty(cityInfo.getId())) {
                showToast("请选择城市");
                return;
            }
            if (carPosition == -1 || TextUtils.isEmpty(carName)) {
                showToast("请选择所考驾照类型");
                return;
            }
            // Persists the whole choice through CityUtil so later screens can read it; carPosition
            // is stored so loadSavedChoice can reselect the same option.
            ChooseBean bean = new ChooseBean();
            bean.setCarName(carName);
            bean.setCarType(carType);
            bean.setCarPosition(carPosition);
            bean.setCityCode(cityInfo.getId());
            bean.setCityName(cityInfo.getName());
            CityUtil.setCarInfo(bean);
            SharedPreferenceUtil.putBoolean2(this, "is_show_guide_page", true);
            Intent intent = new Intent(ChooseActivity.this, ARouterUtil.resolveClass("/app/page/MainActivity"));
            startActivity(intent);
            // finish() takes this page off the back stack, so pressing back on the main page does
            // not return here.
            finish();
        });

        // Positions as updateVehicleUi maps them: 0 car, 1 truck, 2 bus, 3 motorcycle; the truck
        // tap goes through a separate listener object that is given this activity.
        carLayout.setOnClickListener(view -> setPosition(0));
        truckLayout.setOnClickListener(new TruckClickListener(this));
        busLayout.setOnClickListener(view -> setPosition(2));
        motorLayout.setOnClickListener(view -> {
        });
    }

    /**
     * Restores a saved choice; the city is rebuilt as a fresh CityInfoBean holding only the saved
     * code and name, which is enough for the label and the next button's id check.
     */
    private void loadSavedChoice() {
        ChooseBean carInfo = CityUtil.getCarInfo();
        if (carInfo != null) {
            setPosition(carInfo.getCarPosition());
            CityInfoBean cityInfoBean = new CityInfoBean();
            cityInfoBean.setId(carInfo.getCityCode());
            cityInfoBean.setName(carInfo.getCityName());
            setCity(cityInfoBean);
        }
    }

    private void initView() {
        cityView = findViewById(R.id.tv_choose);
        carSelectIcon = findViewById(R.id.img_car_select);
        truckSelectIcon = findViewById(R.id.img_truck_select);
        motorSelectIcon = findViewById(R.id.img_motor_select);
        busSelectIcon = findViewById(R.id.img_bus_select);
        carLayout = findViewById(R.id.rl_car);
        truckLayout = findViewById(R.id.rl_truck);
        motorLayout = findViewById(R.id.rl_motor);
        busLayout = findViewById(R.id.rl_bus);
        nextButton = findViewById(R.id.tv_next);
    }

    /**
     * Stores the bean and shows its name; every caller has already made sure the bean is non-null.
     */
    private void setCity(CityInfoBean cityInfo) {
        this.cityInfo = cityInfo;
        cityView.setText(this.cityInfo.getName());
    }

    /**
     * Ignores -1, the unselected marker, and repeats of the current position, so views are redrawn
     * only on a real change; since carPosition starts at -1, a first call with 0 goes through.
     */
    private void setPosition(int position) {
        if (carPosition == position || position == -1) {
            return;
        }

        carPosition = position;
        updateVehicleUi();
    }
    /**
     * Public entry that selects the truck, position 1, through the same guard as the other
     * options.
     */
    public void onTruckClick(View v) {
        setPosition(1);
    }

    /**
     * Each case selects one layout and shows one check icon while clearing the other three; for
     * example position 2 gives carType "bus", marks busLayout selected and shows only
     * busSelectIcon. Any other value leaves every field and view as it was.
     */
    private void updateVehicleUi() {
        switch (carPosition) {
            case 0:
                carName = getString(R.string.car);
                carType = "car";
                carLayout.setSelected(true);
                truckLayout.setSelected(false);
                busLayout.setSelected(false);
                motorLayout.setSelected(false);
                carSelectIcon.setVisibility(View.VISIBLE);
                truckSelectIcon.setVisibility(View.GONE);
                busSelectIcon.setVisibility(View.GONE);
                motorSelectIcon.setVisibility(View.GONE);
                break;
            case 1:
                carName = getString(R.string.truck);
                carType = "truck";
                carLayout.setSelected(false);
                truckLayout.setSelected(true);
                busLayout.setSelected(false);
                motorLayout.setSelected(false);
                carSelectIcon.setVisibility(View.GONE);
                truckSelectIcon.setVisibility(View.VISIBLE);
                busSelectIcon.setVisibility(View.GONE);
                motorSelectIcon.setVisibility(View.GONE);
                break;
            case 2:
                carName = getString(R.string.bus);
                carType = "bus";
                carLayout.setSelected(false);
                truckLayout.setSelected(false);
                busLayout.setSelected(true);
                motorLayout.setSelected(false);
                carSelectIcon.setVisibility(View.GONE);
                truckSelectIcon.setVisibility(View.GONE);
                busSelectIcon.setVisibility(View.VISIBLE);
                motorSelectIcon.setVisibility(View.GONE);
                break;
            case 3:
                carName = getString(R.string.motor);
                // Position 3 stores the key "moto", not "motor".
                carType = "moto";
                carLayout.setSelected(false);
                truckLayout.setSelected(false);
                busLayout.setSelected(false);
                motorLayout.setSelected(true);
                carSelectIcon.setVisibility(View.GONE);
                truckSelectIcon.setVisibility(View.GONE);
                busSelectIcon.setVisibility(View.GONE);
                motorSelectIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


}
