/*
 * Drives the VIP home panel: initData asks VipDataRepository whether the current user is a VIP and
 * stores yes or no in CheckVipUtil and VipEventModel.vipStatus. For a VIP it then fetches the
 * expiry and writes it into the header text. Each feature tile sends a click event for the current
 * subject and opens the practice screen, with the subject taken from observing
 * VipEventModel.kemuType. The same model's exposureSource triggers a single kemu4 exposure event,
 * and onDestroy resets the subject and that flag.
 */
package com.alvania.book.business.vip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alpha.core.base.GeneralCallback;
import com.base.arouterconfig.ARouterUtil;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseFragment;
import com.alvania.book.business.answer.activity.PracticeOrExamStartActivity;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.business.vip.bean.VipCheckBean;
import com.alvania.book.business.vip.bean.VipInfoBean;
import com.alvania.book.business.vip.event.VipEventModel;
import com.alvania.book.business.vip.event.VipStatsConstant;
import com.alvania.book.business.vip.network.VipDataRepository;
import com.alvania.book.choose.bean.ChooseBean;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.sp.UserInfoUtil;
import com.alvania.book.utils.ToastUtil;
import com.alvania.book.utils.VipToolUtils;
import com.google.gson.Gson;

public class VipHomeContantFragment extends BaseFragment {
    public TextView expiryTextView;
    //科目考场模块
    public LinearLayout kqmjLayout;
    public LinearLayout mskcLayout;
    public LinearLayout yctjLayout;
    public LinearLayout kqtjLayout;
    //速记快背模块
    public LinearLayout sjkjLayout;
    public LinearLayout kqccLayout;
    //当前展示的科目
    public int kemuType=0;//0:科目一  1：科目四
    /**
     * Holds the last formatted expiry date, or the permanent-member label when the server reports
     * -1.
     */
    public String expiryText;
    /**
     * Limits the kemu4 exposure to one send until onDestroy clears it.
     */
    public boolean exposureReported = false;

    /**
     * The GUID serves as the user id. A positive result writes yes to both stores and chains
     * loadVipInfo with the same id. A negative result writes no and stops. A failed request only
     * logs, leaving both stores as they were.
     */
    private void checkVipStatus() {
        final String userId = UserInfoUtil.getGuid();
        VipDataRepository.getInstance().checkVip(userId, new GeneralCallback<VipCheckBean>() {
            @Override
            public void onSuccess(VipCheckBean vipCheckBean) {
                boolean isVipStatus = vipCheckBean.isResult();
                Log.d("onSuccess", new Gson().toJson(vipCheckBean));
                if (isVipStatus) {
                    CheckVipUtil.setVip("yes");
                    // LiveData.setValue must run on the main thread, so this relies on the
                    // repository callback arriving there.
                    VipEventModel.getInstance().vipStatus.setValue("yes");
                    loadVipInfo(userId);
                } else {
                    CheckVipUtil.setVip("no");
                    VipEventModel.getInstance().vipStatus.setValue("no");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Log.d(tag, msg);
            }
        });
    }

    @Override
    public void initData(View view) {
        checkVipStatus();

    }
    @Override
    public void initView(View view) {
        expiryTextView = view.findViewById(R.id.vip_time);
        //科目考场模块
        kqmjLayout = view.findViewById(R.id.vip_home_kqmj);
        mskcLayout = view.findViewById(R.id.vip_home_mskc);
        yctjLayout = view.findViewById(R.id.vip_home_yctj);
        kqtjLayout = view.findViewById(R.id.vip_home_kqtj);
        kqccLayout = view.findViewById(R.id.vip_home_kqcc);
        //速记快背模块
        sjkjLayout = view.findViewById(R.id.vip_home_sjkj);
        //快背记忆模块点击事件
        sjkjLayout.setOnClickListener(v->{
            //统计埋点
            if(kemuType==0){
                // The event names are written as literals equal to the SJKJ click constants;
                // kemuType 0 picks kemu1, and any other value picks kemu4.
                new ClickStatistic.Builder().setEventName("vip_class_kumu1_sjkj_click").build().send();
            }else {
                new ClickStatistic.Builder().setEventName("vip_class_kumu4_sjkj_click").build().send();
            }

            // The target activity is looked up by route path, and the source extra carries this
            // fragment's simple class name.
            Class<?> cls = ARouterUtil.resolveClass("/app/page/VipQuickRememberActivity");
            Intent intent = new Intent(hostActivity, cls);
            intent.putExtra("source",VipHomeContantFragment.class.getSimpleName());
            startActivity(intent);
        });
        // Every tile handler reads the kemuType field at tap time, not when the listener is set,
        // so a later subject change applies to the next tap; positions 1 to 5 pick the tracking
        // key.
        kqmjLayout.setOnClickListener(this::onFirstItemClick);

        mskcLayout.setOnClickListener(v -> handleItemClick(2,kemuType));

        yctjLayout.setOnClickListener(v -> handleItemClick(3,kemuType));

        kqtjLayout.setOnClickListener(v -> handleItemClick(4,kemuType));

        kqccLayout.setOnClickListener(v -> handleItemClick(5,kemuType));

        // The lambda parameter shadows the field, hence this.kemuType; for example, kemu4 gives 1
        // and kemu1 gives 0. If the LiveData already holds a value, the observer receives it once
        // the fragment becomes active.
        VipEventModel.getInstance().kemuType.observe(this, kemuType ->
            this.kemuType=!"kemu1".equals(kemuType)?1:0
        );

        // The subject is read when a source arrives. A source seen while the subject is 0 sends
        // nothing and leaves the flag clear, so a later source after a switch to kemu4 still
        // reports.
        VipEventModel.getInstance().exposureSource.observe(this, source -> {
            if (this.kemuType == 1 && !exposureReported) {
                new ExposureStatistic.Builder()
                        .setSource(source)
                        .setEventName(VipStatsConstant.Exposure.VIP_CLASS_KEMU4_EXPOSURE)
                        .build().send();
                exposureReported = true;
            }
        });
    }
    @Override
    public void initListener(View view) {

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public void onDestroy() {
        // Restores the field defaults, so a reused instance starts on kemu1 and may report the
        // exposure again.
        kemuType = 0;
        exposureReported = false;
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_home;
    }

    private void loadVipInfo(String userId) {
        VipDataRepository.getInstance().requestVipInfo(userId, new GeneralCallback<VipInfoBean>() {
            @Override
            public void onSuccess(VipInfoBean vipInfo) {
                if (vipInfo != null) {
                    // -1 stands for no expiry and maps to the permanent-member label; any other
                    // value goes to VipToolUtils.formatDate. A null result shows a data-error
                    // toast and leaves the header unchanged.
                    if (vipInfo.getExpiryTs() == -1) {
                        expiryText = "永久会员";
                    } else {
                        expiryText = VipToolUtils.formatDate(vipInfo.getExpiryTs());
                    }
                    showExpireDate(expiryText);
                } else {
                    ToastUtil.showToast(hostActivity, "数据异常");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast(hostActivity, "请求失败！原因：" + msg);
            }
        });

    }

    private void showExpireDate(String dateTime) {
        String text = "会员将于" + dateTime + "到期";
        // expiryTextView must already be bound by initView when the info response arrives.
        expiryTextView.setText(text);
    }

    /**
     * Takes a View so it fits the OnClickListener method reference, and forwards tile position 1
     * with the current subject.
     */
    public void onFirstItemClick(View dialog) {
        handleItemClick(1,kemuType);
    }

    /**
     * Maps tile positions 1 to 5 to the kemu1 keys; any other position sends nothing.
     */
    private void trackKemu1Click(int position) {
        if (position == 1) {
            new ClickStatistic.Builder().setEventName(VipStatsConstant.Click.VIP_CLASS_KEMU1_KQMJ_CLICK).build().send();
        } else if (position == 2) {
            new ClickStatistic.Builder().setEventName(VipStatsConstant.Click.VIP_CLASS_KEMU1_MSKC_CLICK).build().send();
        } else if (position == 3) {
            new ClickStatistic.Builder().setEventName(VipStatsConstant.Click.VIP_CLASS_KEMU1_YCTJ_CLICK).build().send();
        } else if (position == 4) {
            new ClickStatistic.Builder().setEventName(VipStatsConstant.Click.VIP_CLASS_KEMU1_KQTJ_CLICK).build().send();
        } else if(position==5){
            new ClickStatistic.Builder().setEventName(VipStatsConstant.Click.VIP_CLASS_KEMU1_KQCC_CLICK).build().send();
        }
    }
    /**
     * Same mapping, with the kemu4 keys.
     */
    private void trackKemu4Click(int position) {
        if (position == 1) {
            new ClickStatistic.Builder().setEventName(VipStatsConstant.Click.VIP_CLASS_KEMU4_KQMJ_CLICK).build().send();
        } else if (position == 2) {
            new ClickStatistic.Builder().setEventName(VipStatsConstant.Click.VIP_CLASS_KEMU4_MSKC_CLICK).build().send();
        } else if (position == 3) {
            new ClickStatistic.Builder().setEventName(VipStatsConstant.Click.VIP_CLASS_KEMU4_YCTJ_CLICK).build().send();
        } else if (position == 4) {
            new ClickStatistic.Builder().setEventName(VipStatsConstant.Click.VIP_CLASS_KEMU4_KQTJ_CLICK).build().send();
        } else if(position==5){
            new ClickStatistic.Builder().setEventName(VipStatsConstant.Click.VIP_CLASS_KEMU4_KQCC_CLICK).build().send();
        }
    }

    private void startPractice(int paperType) {
        // The car info must already exist, since its fields are read directly; the subject string
        // goes into userId and the city code into sessionId.
        ChooseBean carInfo = CityUtil.getCarInfo();
        AnswerStartParams params = new AnswerStartParams();
        params.setUserId(kemuType==0?"kemu1":"kemu4");
        params.setPaperType(paperType);
        params.setCarType(carInfo.getCarType());
        params.setSessionId(carInfo.getCityCode());
        PracticeOrExamStartActivity.startPage(hostActivity, params);
    }

    /**
     * The paperType argument is passed to tracking as the tile position, while startPractice
     * always gets 4. For example, tile 3 with kemuType 1 opens paper 4 and sends
     * VIP_CLASS_KEMU4_YCTJ_CLICK. A kemuType other than 0 or 1 opens practice with no event.
     */
    private void handleItemClick(int paperType, int kemuType) {
        startPractice(4);
        if (kemuType == 0) {
            trackKemu1Click(paperType);
        } else if (kemuType == 1) {
            trackKemu4Click(paperType);
        }
    }

}
