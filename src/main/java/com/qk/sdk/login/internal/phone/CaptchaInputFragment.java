/*
 * Base for the code-entry step. It finds the code field and the submit button in
 * lo_fragment_captcha_input, and on a tap it trims the text and passes it to the subclass's
 * submitCaptcha.
 */
package com.qk.sdk.login.internal.phone;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.common.tools.system.ToastManager;
import com.qk.sdk.login.R;
import com.qk.sdk.login.viewmodel.CaptchaViewModel;

/**
 * The step where the user types the received code; submit sends it (submitCaptcha) and stays
 * disabled until the page gets an answer.
 */
public abstract class CaptchaInputFragment<VM extends CaptchaViewModel> extends BaseCaptchaFragment<VM> {
    public static final String TAG = "CaptchaInputFragment";

    public TextView submitButton;
    public EditText codeInput;

    public abstract void submitCaptcha(String verifyCode);

    @Override
    public int getLayoutId() {
        return R.layout.lo_fragment_captcha_input;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // findView reads from the view inflated in onCreateView, which runs before onViewCreated
        // calls initView, so these lookups find the layout's views.
        codeInput = (EditText) findView(R.id.lo_et_input_code);
        submitButton = (TextView) findView(R.id.tv_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                // An empty or all-blank entry only shows a toast; the button stays enabled and
                // nothing is sent.
                if (TextUtils.isEmpty(code)) {
                    ToastManager.showToast(getActivity(), "请输入验证码");
                    return;
                }
                // The button is disabled before sending so repeated taps can't send the code
                // again. Subclasses must enable it again on each failure, as LoginInputFragment
                // does.
                submitButton.setEnabled(false);
                submitCaptcha(code);
            }
        });
    }
}
