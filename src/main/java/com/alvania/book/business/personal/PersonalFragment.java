/*
 * Shows the user's membership state and links to VIP purchase, agreement pages, feedback, a
 * practice session and a hidden developer page. Every onResume redraws from the fields, asks the
 * server whether the user is a VIP, and copies car type and city code from CityUtil. A server
 * answer is cached in CheckVipUtil and posted to VipEventModel, whose observer stores the status
 * and redraws; members also load an expiry date. When a request fails, the cached CheckVipUtil
 * values stand in for the server's answer.
 */
package com.alvania.book.business.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alpha.core.base.GeneralCallback;
import com.base.arouterconfig.ARouterUtil;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.api.Constant;
import com.alvania.book.base.BaseFragment;
import com.alvania.book.business.answer.activity.PracticeOrExamStartActivity;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.vip.bean.VipCheckBean;
import com.alvania.book.business.vip.bean.VipInfoBean;
import com.alvania.book.business.vip.event.VipEventModel;
import com.alvania.book.business.vip.network.VipDataRepository;
import com.alvania.book.event.EventModel;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.sp.SharedPreferenceUtil;
import com.alvania.book.sp.UserInfoUtil;
import com.alvania.book.utils.ToastUtil;
import com.alvania.book.utils.VipToolUtils;
import com.google.gson.Gson;
import com.zallario.pack.bean.Params;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "PersonalFragment";
    public ImageView vipImage;
    public ImageView userLogo;
    public TextView vipOpenText;
    public LinearLayout protocolLayout;
    public LinearLayout privacyLayout;
    public LinearLayout helpLayout;
    public LinearLayout devLayout;
    public TextView vipName;
    public TextView vipTime;
    public TextView userCenter;
    /**
     * Holds "no" or "yes"; starting at "no" makes the first redraw show the guest layout, and any
     * other value would leave the VIP texts untouched.
     */
    public String vipStatus = "no";       // 会员状态
    /**
     * Null until loadVipInfo succeeds or the failure path reads the cached date.
     */
    public String expiryDate;        // 时间
    /**
     * This value and carType are copied from CityUtil in onResume and passed to the practice
     * session started from the VIP image.
     */
    public String cityCode;
    public String carType;
    public int source;
    public String eventData;            // 这里是事件数据
    public long lastClickTime = 0;            // 开发者模式的事件处理
    /**
     * Counts taps on the user-center label since lastClickTime was set; both are 0 while no
     * sequence is in progress.
     */
    public int clickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initData(View view) {
        ExposureStatistic.Builder exposureBuilder = new ExposureStatistic.Builder();
        exposureBuilder.setEventName("personal_page_exposure").build().send();
    }

    @Override
    public void initView(View view) {
        vipImage = view.findViewById(R.id.vip_img);
        userLogo = view.findViewById(R.id.user_logo);
        vipOpenText = view.findViewById(R.id.vip_kaitong);
        protocolLayout = view.findViewById(R.id.user_protocol);
        privacyLayout = view.findViewById(R.id.user_privacy);
        helpLayout = view.findViewById(R.id.user_help);
        vipName = view.findViewById(R.id.vip_name);
        vipTime = view.findViewById(R.id.vip_time);
        userCenter = view.findViewById(R.id.user_center);
        devLayout = view.findViewById(R.id.user_dev);

        vipImage.setOnClickListener(this);
        vipOpenText.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        userLogo.setOnClickListener(this);
        userCenter.setOnClickListener(this);
        devLayout.setOnClickListener(this);
        // 观察会员状态和事件数据
        VipEventModel.getInstance().vipStatus.observe(this, s -> {
            // Every value posted to VipEventModel lands here, including this fragment's own posts,
            // so the field and the view follow the shared status.
            this.vipStatus = s;
            refreshVipView();
        });
        EventModel.getInstance().subjectEvent.observe(this, s -> eventData = s);
    }

    @Override
    public void initListener(View view) {

    }

    /**
     * 页面各按钮的点击处理
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_kaitong:
                // Only the click statistic depends on the status; the VIP page opens in every
                // case.
                if (vipStatus.equals("no")) {
                    new ClickStatistic.Builder().setEventName("personal_pay_vip_click").build().send();
                } else if (vipStatus.equals("yes")) {
                    new ClickStatistic.Builder().setEventName("personal_repay_click").build().send();
                }
                Intent intent1 = new Intent(getActivity(), ARouterUtil.resolveClass("/app/page/VipActivity"));
                intent1.putExtra("source", PersonalFragment.class.getSimpleName());
                startActivity(intent1);
                break;
            case R.id.user_protocol:
                openAgreementPage(1);
                new ClickStatistic.Builder().setEventName("personal_protocol_click").build().send();
                break;
            case R.id.user_privacy:
                openAgreementPage(2);
                new ClickStatistic.Builder().setEventName("personal_privacy_click").build().send();
                break;
            case R.id.user_help:
                Intent intent = new Intent(hostActivity, ARouterUtil.resolveClass("/app/page/AboutUsActivity"));
                intent.putExtra("source", PersonalFragment.class.getSimpleName());
                hostActivity.startActivity(intent);

                new ClickStatistic.Builder().setEventName("personal_feed_back_click").build().send();
                break;
            case R.id.vip_img:
                AnswerStartParams params = new AnswerStartParams();
                // Starts a session in mode "XC" with type 1 and the cached car type and city code,
                // which stay null until onResume has run cacheCityInfo.
                params.setExamMode("XC");
                params.setType(1);
                params.setCarType(carType);
                params.setCityCode(cityCode);
                PracticeOrExamStartActivity.startPage(hostActivity, params);
                break;
            case R.id.user_center:
                // The first tap records the time and counts 1. Taps 2 to 8 only count. The ninth
                // tap unlocks developer mode and persists "is_dev_mode" if it comes within 3000 ms
                // of the first; either way both counters reset.
                if (lastClickTime == 0) {
                    lastClickTime = System.currentTimeMillis();
                    clickTime++;
                } else {
                    if (clickTime < 8) {
                        clickTime++;
                    } else {
                        // For example, a first tap at 0 ms and a ninth at 2500 ms unlock; if the
                        // ninth lands at 3200 ms the counters reset and the tenth tap starts a new
                        // sequence.
                        if (System.currentTimeMillis() - lastClickTime < 3000) {
                            devLayout.setVisibility(View.VISIBLE);
                            clickTime = 0;
                            lastClickTime = 0;
                            // Persisting the flag lets refreshVipView show the developer entry
                            // again on later visits.
                            SharedPreferenceUtil.putBoolean2(hostActivity, "is_dev_mode", true);
                        } else {
                            clickTime = 0;
                            lastClickTime = 0;
                        }
                    }
                }
                break;
            case R.id.user_dev:
                startActivity(new Intent(hostActivity, ARouterUtil.resolveClass("/app/page/DevActivity")));
                break;
            case R.id.user_logo:
                // The user-logo tap is accepted but does nothing.
                break;
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onResume() {
        // Redrawing first shows the last known state at once, before the asynchronous check below
        // returns.
        refreshVipView();
        checkVipStatus();
        cacheCityInfo();
        super.onResume();
    }

    private void loadVipInfo(String guid) {
        VipDataRepository.getInstance().requestVipInfo(guid, new GeneralCallback<VipInfoBean>() {
            @Override
            public void onSuccess(VipInfoBean data) {
                if (data != null) {
                    // An expiry of -1 is shown as a permanent membership; every other value is
                    // formatted as a date.
                    if (data.getExpiryTs() == -1) {
                        expiryDate = "永久会员";
                    } else {
                        expiryDate = VipToolUtils.formatDate(data.getExpiryTs());
                    }
                    // The formatted text is cached so handleNetworkFailure can show it when the
                    // server cannot be reached.
                    CheckVipUtil.setVipDate(expiryDate);
                    refreshVipView();
                } else {
                    ToastUtil.show(hostActivity, "数据异常");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                handleNetworkFailure();
            }
        });
    }

    private void checkVipStatus() {
        String guid = UserInfoUtil.getGuid();
        Log.d("getCheckVipguid", guid);
        VipDataRepository.getInstance().checkVip(guid, new GeneralCallback<VipCheckBean>() {
            @Override
            public void onSuccess(VipCheckBean data) {
                boolean isVip = data.isResult();
                Log.d("onSuccess", new Gson().toJson(data));
                // Only members trigger the expiry request; for non-members expiryDate keeps its
                // previous value, which the guest layout never shows.
                if (isVip) {
                    vipStatus = "yes";
                    CheckVipUtil.setVip("yes");
                    // Posting to the shared model also runs this fragment's observer, which sets
                    // the field again and redraws before loadVipInfo returns.
                    VipEventModel.getInstance().vipStatus.setValue("yes");
                    loadVipInfo(guid);
                } else {
                    vipStatus = "no";
                    CheckVipUtil.setVip("no");
                    VipEventModel.getInstance().vipStatus.setValue("no");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Log.d(TAG, msg);
                handleNetworkFailure();
            }
        });
    }

    private void cacheCityInfo() {
        String ct = CityUtil.getCarInfo().getCarType();
        String cc = CityUtil.getCarInfo().getCityCode();
        // Returns early only when both stored values are non-empty and match; in every other case
        // both fields are overwritten, even with empty or null values, so after the call they
        // always match CityUtil.
        if (!TextUtils.isEmpty(ct) && ct.equals(carType)) {
            if (!TextUtils.isEmpty(cc) && cc.equals(cityCode)) {
                return;
            }
        }
        carType = ct;
        cityCode = cc;
    }

    /**
     * 这里是刷新当前会员界面
     */
    private void refreshVipView() {
        if (vipStatus.equals("no")) {
            // The guest name is fixed text and is not read from the user's data.
            vipName.setText("游客2346");
            vipTime.setVisibility(View.GONE);
            vipOpenText.setText("开通VIP科一科四保过");
            vipImage.setVisibility(View.VISIBLE);
        } else if (vipStatus.equals("yes")) {
            vipTime.setVisibility(View.VISIBLE);
            // Members see the expiry date, and the buy label becomes a renewal label.
            vipTime.setText("会员将于" + expiryDate + "到期");
            vipImage.setVisibility(View.GONE);
            vipOpenText.setText("去续费");
        }
        // 如果是开发者模式就是显示
        if(SharedPreferenceUtil.getBoolean2(hostActivity, "is_dev_mode", false)){
            devLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 1 opens the user agreement and type 2 the privacy policy; any other value opens
     * nothing.
     */
    private void openAgreementPage(int type) {
        if (type == 1) { //打开 用户协议页面
            Params params = new Params();
            params.setTitle(getResources().getString(R.string.user_protect));
            params.setUrl(Constant.statementUrl);
            Intent openWebActivity = new Intent(hostActivity, ARouterUtil.resolveClass("/app/page/WebActivity"));
            // WebActivity reads this parcel under the same key to get its title and URL.
            openWebActivity.putExtra("EXTRA_PAGE_PARAMS", params);
            hostActivity.startActivity(openWebActivity);
            return;
        }
        if (type == 2) {//打开 隐私政策页面
            Params params = new Params();
            params.setTitle(getResources().getString(R.string.privacy_policy));
            params.setUrl(Constant.privacyUrl);
            Intent openWebActivity = new Intent(hostActivity, ARouterUtil.resolveClass("/app/page/WebActivity"));
            openWebActivity.putExtra("EXTRA_PAGE_PARAMS", params);
            hostActivity.startActivity(openWebActivity);
            return;
        }
    }

    /**
     * 用于服務器請求失敗後處理
     */
    @SuppressLint("SetTextI18n")
    private void handleNetworkFailure() {
        ToastUtil.show(hostActivity, "网络请求失败，请检查您的网络设置");

        //如果服務器获取失败，那么就使用SharedPreference
        if (CheckVipUtil.isVip()) {
            vipStatus = "yes";
            expiryDate = CheckVipUtil.getVipDate();
            VipEventModel.getInstance().vipStatus.setValue("yes");
        } else {
            vipStatus = "no";
            VipEventModel.getInstance().vipStatus.setValue("no");
        }
        // The observer triggered by setValue has already redrawn, so this second call changes
        // nothing new.
        refreshVipView();
    }
}
