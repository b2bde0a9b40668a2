/*
 * Base for dialog fragments that share layout and window setup. onCreateView drops the title bar
 * before inflating. initWindow edits the live window's attributes and changes nothing when there
 * is no dialog or window.
 */
package com.alpha.core.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog whose content is the layout of getLayoutId(). Subclasses call initWindow once the dialog's
 * window exists (onStart): no title, transparent background, width of the screen less a margin.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // requestWindowFeature has to come before the dialog's content is set, which
            // DialogFragment does after onCreateView returns.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void initWindow() {
        Dialog dialog = getDialog();
        // With no dialog, as when the fragment is not shown as a dialog, or before its window
        // exists, the window stays as it is.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: a screen 1080 pixels wide gives a window width of 918 pixels.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
