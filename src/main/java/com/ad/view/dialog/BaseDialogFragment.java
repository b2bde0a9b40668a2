/*
 * Base for ad dialogs whose content is inflated from a subclass layout. Once
 * dismissAllowingStateLoss has run, onCreateView returns no view. setupWindow centres the window
 * at full width with wrapped height on a transparent background, and does nothing while no dialog
 * window exists.
 */
package com.ad.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 广告弹框基类：内容来自子类给出的布局
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * 在 onCreate 里已关闭自己的弹框不再加载布局
     */
    private boolean dismissed;

    public abstract int getLayoutResId();

    @Override
    public void dismissAllowingStateLoss() {
        // Set before dismissing so that a later onCreateView call returns no view instead of
        // inflating the layout.
        dismissed = true;
        super.dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (dismissed) {
            return null;
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The no-title feature must be requested before the dialog's content view is set, or
            // the window rejects it.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(getLayoutResId(), container, false);
    }

    /**
     * 透明背景、全宽、居中的弹框窗口
     */
    public void setupWindow() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // setAttributes is what pushes the edited params to the window; editing lp alone does not
        // relayout it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
    }
}
