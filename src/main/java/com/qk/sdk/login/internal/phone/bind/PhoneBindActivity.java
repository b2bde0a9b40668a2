/*
 * Hosts the guest phone-bind flow: reads the user info from its intent, starts with
 * BindRequestFragment, and swaps in BindInputFragment once the code has been sent. The fragments
 * report back through BindActionCallback. Success stores the phone on userInfo, sends result 2 and
 * finishes; failure shows a toast and records stats. If the activity is destroyed without a
 * successful bind while a bind fragment is still present, a close event is recorded.
 */
package com.qk.sdk.login.internal.phone.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.base.common.tools.FragmentUtils;
import com.base.common.tools.system.ToastManager;
import com.base.statistic.stats_own.ExposureStatistic;
import com.qk.sdk.core.stats.LoginExposureStats;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.internal.phone.BasePhoneActivity;
import com.qk.sdk.login.internal.phone.CaptchaInputFragment;
import com.qk.sdk.login.internal.phone.CaptchaRequestFragment;

import java.io.Serializable;

public class PhoneBindActivity extends BasePhoneActivity implements BindActionCallback {

    /************************入参*************************/
    public static final String EXTRAS_USER_INFO = "PhoneBindActivity.EXTRAS_USER_INFO";
    /******************************************************/
    public LoginSdkUserInfo userInfo;

    /**
     * Set only in onBindSuccess; onDestroy checks it to skip the close report.
     */
    public boolean bindSucceeded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        Serializable userInfoData = intent.getSerializableExtra(EXTRAS_USER_INFO);

        // A missing extra gives null, which fails this check, so the activity finishes.
        if (userInfoData instanceof LoginSdkUserInfo) {
            userInfo = (LoginSdkUserInfo) userInfoData;

            // On recreation the fragment manager restores the existing fragment, so one is added
            // only on a fresh start.
            if (savedInstanceState == null) {
                FragmentUtils.addFragment(getSupportFragmentManager(), R.id.lo_fragment_container, BindRequestFragment.newInstance(userInfo), CaptchaRequestFragment.TAG);
            }

            // 游客转化绑定手机，手机绑定界面不展示协议显示
            View viewProtocol = findViewById(R.id.ll_protocol);
            // Hiding the protocol row means any checkbox inside it is not shown, and
            // CaptchaRequestFragment's agreement check lets a hidden checkbox through.
            if (viewProtocol != null) {
                viewProtocol.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBindSuccess(String phoneNumber) {
        userInfo.setPhone(phoneNumber);
        // Result code 2 is the case that PhoneBindImpl's handler turns into onSuccess with the
        // updated userInfo.
        sendResult(2, userInfo);
        bindSucceeded = true;

        SdkStatsSender.sendSuccess(BindStatsConstants.GUEST_BIND_PHONE);
        finish();
    }

    @Override
    public void onBindFailure(int errorCode, String errorMsg) {
        ToastManager.showToast(PhoneBindActivity.this, errorMsg);
        // Code 7002 is recorded as an exposure event with status "bound" and the message; every
        // other code is recorded as a plain bind failure.
        if (errorCode == 7002) {
            new LoginExposureStats(new ExposureStatistic
                    .Builder()
                    .setAction("guest_bind_phone_failed")
                    .setStatus("bound")
                    .setMessage(errorMsg)
            ).send();
        } else {
            SdkStatsSender.sendFailure(BindStatsConstants.GUEST_BIND_PHONE, errorMsg);
        }
    }

    @Override
    public void onErrorResult(int resultCode, ErrResult errorData) {
        sendResult(resultCode, errorData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After a successful bind no close event is sent.
        if (!bindSucceeded) {
            String reason = "";
            // The reason becomes "unbind" when either bind fragment is still registered; with
            // neither present, nothing is reported.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BindRequestFragment || fragment instanceof BindInputFragment) {
                    reason = "unbind";
                    break;
                }
            }

            if (!TextUtils.isEmpty(reason)) {
                new LoginExposureStats(new ExposureStatistic
                        .Builder()
                        .setStatus(reason)
                        .setAction(BindStatsConstants.PHONE_BIND_CLOSE)
                ).send();
            }
        }
    }

    @Override
    public void onJumpToReceiveSmsCodePage(CaptchaInputParams inputParams) {
        // The fragment is replaced rather than added, so the request page leaves the container
        // when the code page opens.
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.lo_fragment_container, BindInputFragment.newInstance(inputParams), CaptchaInputFragment.TAG);
    }
}
