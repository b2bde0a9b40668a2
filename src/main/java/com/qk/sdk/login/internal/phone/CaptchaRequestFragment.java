/*
 * Collects a phone number, checks it, and asks the view model to send an SMS code; subclasses
 * supply the view model, stats reporting and page details. initView wires the login button, the
 * phone field and its clear icon to onClick, and the field's watcher keeps the clear icon and the
 * button colour in step with whether any text is present. onClick gates the login button on the
 * agreement checkbox and on a valid number, then stores the number in phoneNumber and requests the
 * code. When onCaptchaSent fires, the number and request id go into inputParams and the host
 * activity is asked to open the code entry page.
 */
package com.qk.sdk.login.internal.phone;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.tools.system.ToastManager;
import com.qk.sdk.core.utils.ClickChecker;
import com.qk.sdk.core.utils.PatternUtils;
import com.qk.sdk.core.widget.listener.PhoneTextWatcher;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.request.CaptchaRequest;
import com.qk.sdk.login.bean.request.SmsCaptchaRequest;
import com.qk.sdk.login.viewmodel.CaptchaViewModel;

/**
 * 手机验证码输入界面，输入手机号
 */
public abstract class CaptchaRequestFragment<VM extends CaptchaViewModel>
        extends BaseCaptchaFragment<VM>
        implements View.OnClickListener {

    /**
     * Fragment tag; PhoneBindActivity adds its BindRequestFragment under this name.
     */
    public static final String TAG = "CaptchaRequestFragment";

    /**
     * Looked up in initView; each stays null if the layout has no view with that id.
     */
    public TextView loginButton;
    public EditText phoneInput;

    public ImageView clearView;

    /**
     * Set back to 5 in onClick each time a number passes validation.
     */
    public int countdown = 5;

    @Override
    public void onClick(View view) {
        // The activity is only needed by the login branch; the clear icon still works when it is
        // null.
        Activity activity = getActivity();
        // 登录按钮需先勾选用户协议
        if (view.getId() == R.id.tv_captcha_login) {
            if (activity == null)
                return;

            CheckBox checkBox = (CheckBox) activity.findViewById(R.id.cb_assignment);
            boolean isChecked = checkBox.isChecked();
            // A hidden checkbox (or one in a hidden container) never blocks the tap. Only a shown,
            // unchecked one stops it, and that check runs before ClickChecker is consulted.
            if (!isChecked && checkBox.isShown()) {
                ToastManager.showToast(activity, "请先勾选相关协议");
                return;
            }
        }

        // Applied to both buttons, but only after the agreement gate, so a tap stopped by the
        // checkbox never reaches this check.
        if (!ClickChecker.isValidClick(view)) {
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.iv_clear_phone) {
            phoneInput.setText("");
            clearView.setVisibility(View.GONE);
        } else if (viewId == R.id.tv_captcha_login) {
            // 验证手机号码是否错误
            String phone = phoneInput.getText().toString().replace(" ", "");
            if (!PatternUtils.isPhoneNumber(phone)) {
                ToastManager.showToast(activity, "请输入合法的手机号");
                return;
            }
            // Stats are reported only for numbers that pass validation, and before the request,
            // even when viewModel is null and nothing is sent.
            reportCaptchaRequest();
            countdown = 5;
            if (viewModel != null) {
                // phoneNumber is stored only when a request is actually made.
                this.phoneNumber = phone;
                viewModel.requestSmsCaptcha(new SmsCaptchaRequest(CaptchaRequest.create(phoneNumber, false)));
            }
        }
    }

    /**
     * 上报验证码请求
     */
    public abstract void reportCaptchaRequest();

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // 发送验证码登录按钮点击事件
        loginButton = (TextView) findView(R.id.tv_captcha_login);
        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }

        // 输入手机号码
        phoneInput = (EditText) findView(R.id.lo_et_input_phone);
        if (phoneInput != null) {
            phoneInput.addTextChangedListener(new PhoneTextWatcher() {
                @Override
                public void onFormatted(String phone) {
                    // An empty formatted result is ignored, so the field is never overwritten with
                    // nothing.
                    if (phone.length() > 0) {
                        phoneInput.setText(phone);
                        // Replacing the text moves the cursor, so it is put back at the end to
                        // keep typing natural.
                        phoneInput.setSelection(phone.length());
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    super.onTextChanged(charSequence, i, i1, i2);

                    // Any text shows the clear icon and white button text; an empty field hides
                    // the icon and greys the button.
                    if (charSequence.length() > 0) {
                        clearView.setVisibility(View.VISIBLE);
                        loginButton.setTextColor(Color.WHITE);
                    } else {
                        clearView.setVisibility(View.GONE);
                        loginButton.setTextColor(getResources().getColor(R.color.lo_c_bbbddf));
                    }
                }

            });


        }

        // 清空记录点击
        clearView = (ImageView) findView(R.id.iv_clear_phone);
        if (clearView != null) {
            clearView.setOnClickListener(this);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 加载中状态
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                // The loading view is looked up on every change; a missing view or a null value
                // leaves the screen as it is.
                ImageView loadingView = (ImageView) findView(R.id.iv_loading);
                if (loadingView != null && isLoading != null) {
                    if (isLoading) {
                        loadingView.setVisibility(View.VISIBLE);
                        Drawable drawable = loadingView.getDrawable();
                        // Only an AnimationDrawable is started; any other drawable is just shown.
                        if (drawable instanceof AnimationDrawable) {
                            ((AnimationDrawable) drawable).start();
                        }
                    } else {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onCaptchaSent(String requestId, String phoneNumber) {
        FragmentActivity activity = getActivity();
        // If the host activity does not implement CaptchaActionCallback, the sent code leads
        // nowhere and the page stays put.
        if(activity instanceof CaptchaActionCallback) {
            inputParams.setPhone(phoneNumber);
            inputParams.setRequestId(requestId);
            ((CaptchaActionCallback)activity).onJumpToReceiveSmsCodePage(inputParams);
        }
    }
}
