/*
 * Shows a privacy agreement dialog whose text holds two tappable links, each opening a web page
 * with a title and URL. Its buttons either finish the hosting activity or, once the checkbox is
 * ticked, report agreement to a listener. The host sets that listener through
 * setAgreeBtnClickListener. onViewCreated builds the text and wires the buttons, and onStart calls
 * initWindow every time the dialog starts.
 */
package com.zallario.pack.privacy;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alpha.core.base.BaseDialogFragment;
import com.base.common.tools.system.ToastManager;
import com.zallario.pack.Constant;
import com.zallario.pack.R;
import com.zallario.pack.base.WebActivity;
import com.zallario.pack.bean.Params;
import com.zallario.pack.utils.JumpManager;

public class PrivacyAgreementDialog extends BaseDialogFragment {
    /**
     * Assigned in initContent from the inflated layout, so it is null until onViewCreated has run;
     * the agree button reads it on every tap.
     */
    public AppCompatCheckBox agreeCheckBox;

    public interface OnAgreeBtnClickListener {

        /**
         * 同意按钮事件
         */
        void onAgreeClick();
    }

    /**
     * May stay null; the agree button then shows nothing and leaves the dialog open even when the
     * box is ticked.
     */
    public OnAgreeBtnClickListener agreeBtnClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.layout_privacy_agree_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, so the dialog's window already exists at this point; it is
        // repeated on every start, not only the first.
        initWindow();
    }

    /**
     * Builds the agreement text with two link ranges and two colour ranges, then makes the links
     * clickable.
     */
    private void initContent(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        agreeCheckBox = view.findViewById(R.id.checkbox);
        SpannableStringBuilder contentSpannable = new SpannableStringBuilder();
        contentSpannable.append(getString(R.string.privacy_content));
        ClickableSpan userProtectSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Params params = new Params();
                params.setTitle(getResources().getString(R.string.user_protect));
                params.setUrl(Constant.getUserProtectUrl());
                // Opens the web page with the dialog's context; JumpManager adds no new-task flag,
                // so this relies on that context being an activity.
                JumpManager.startPage(getContext(), WebActivity.class, params);
            }
        };

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Params params = new Params();
                params.setTitle(getResources().getString(R.string.privacy_policy));
                params.setUrl(Constant.getPrivacyPolicyUrl());
                JumpManager.startPage(getActivity(), WebActivity.class, params);
            }
        };
        // The ranges are fixed character offsets into the privacy_content string, not searched
        // for, so changing that string or a translation moves the links; an offset past the text's
        // end makes setSpan throw.
        contentSpannable.setSpan(userProtectSpan, 88, 92, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSpannable.setSpan(privacyPolicySpan, 95, 99, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set here once without colour or link handling, so it still shows if
        // getContext is null below.
        tvContent.setText(contentSpannable);

        if (getContext() != null) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_758aff));
            // Each colour range is one character wider on each side than its link (87 to 93 around
            // 88 to 92, 94 to 100 around 95 to 99).
            contentSpannable.setSpan(colorSpan, 87, 93, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_758aff));
            contentSpannable.setSpan(colorSpan1, 94, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpans draw but never receive taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(contentSpannable);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContent(view);
        // Closing, like the "not use" button, finishes the whole hosting activity instead of
        // dismissing only the dialog.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        view.findViewById(R.id.tv_not_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is a gate: without a tick the user gets a toast and the listener is
                // not called.
                if (!agreeCheckBox.isChecked()) {
                    ToastManager.showToast(getContext(),"请勾选同意隐私政策和服务协议");
                    return;
                }
                if (agreeBtnClickListener != null) {
                    agreeBtnClickListener.onAgreeClick();
                    // dismissAllowingStateLoss lets the dismiss go through even after the host's
                    // state has been saved, where a plain dismiss would throw.
                    dismissAllowingStateLoss();
                }
            }
        });
        // With back press and outside touches disabled, the three buttons are the only way out.
        setCancelable(false);
    }

    public void setAgreeBtnClickListener(OnAgreeBtnClickListener listener) {
        this.agreeBtnClickListener = listener;
    }
}
