/*
 * Sheet dialog base whose setup hooks run inside onCreateView, before the view is returned. They
 * receive the inflated view, but the fragment's getView is still null. The window's width,
 * position, touch-outside and key rules are applied again in each onStart from the subclass's
 * abstract getters.
 */
package com.alvania.book.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of sheet-style dialogs: inflates getLayoutId(), calls initView, initViewExtra and
 * initData, and in onStart sets the window to getWidthRatio() of the screen width, at the bottom
 * unless getGravityMode() asks for the centre (1), with the touch-outside and back-key rules.
 */
public abstract class BaseBottomSheetDialogFragment extends DialogFragment {
    public BaseDialogFragment.IDismissListener dismissListener;

    public abstract int getLayoutId();

    public abstract int getGravityMode();

    public abstract boolean isBlockBackKey();

    public abstract boolean isCanceledOnTouchOutside();

    public abstract float getWidthRatio();

    public abstract void initView(View view);

    public void initViewExtra() {
    }

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        // The order is initView, then initViewExtra, then initData; the last two do nothing unless
        // overridden.
        initView(view);
        initViewExtra();
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // Returning true consumes the event, so while isBlockBackKey is true the back key never
        // cancels the dialog, and other keys pass through. The check runs on every key event, so a
        // changed answer takes effect at once.
        dialog.setOnKeyListener((d, keyCode, event) -> isBlockBackKey() && keyCode == KeyEvent.KEYCODE_BACK);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: widthPixels 1080 and a ratio of 0.8 give a width of 864 pixels.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * getWidthRatio());
            // Only mode 1 centres; every other value, 0 included, puts the sheet at the bottom.
            lp.gravity = getGravityMode() == 1 ? Gravity.CENTER : Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
