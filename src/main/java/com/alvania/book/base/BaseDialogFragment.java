/*
 * Dialog base where inflation, view setup and window placement happen in separate lifecycle steps.
 * onCreateView only inflates, onViewCreated hands the view to initView and initData, and onStart
 * reapplies the window rules from the abstract getters each time the dialog starts. activity holds
 * the attached context, and two listener interfaces let callers hear dismissal and confirmation.
 */
package com.alvania.book.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

/**
 * Base of the app's dialogs: inflates getLayoutId(), calls initView then initData on the view,
 * and in onStart places the window (getGravityMode 0 centred, any other value at the bottom),
 * applies isCanceledOnTouchOutside and, with isBlockBackKey, swallows the back key. The dismiss
 * listener hears every dismissal; the confirm listener is for subclasses to call on success.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public Activity activity;
    public IDismissListener dismissListener;
    public IConfirmListener confirmListener;

    public abstract int getLayoutId();

    public abstract int getGravityMode();

    public abstract boolean isBlockBackKey();

    public abstract boolean isCanceledOnTouchOutside();

    public abstract void initView(View view);

    public void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; the field is set from attach
        // onward for subclasses to use.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs before initData, both after the view exists, so both can look up child
        // views.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // Consuming the event blocks only the back key, and only while isBlockBackKey is true.
        dialog.setOnKeyListener((d, keyCode, event) -> isBlockBackKey() && keyCode == KeyEvent.KEYCODE_BACK);
        Window window = dialog.getWindow();
        if (window != null) {
            // Here 0 centres and every other value goes to the bottom. The width is left to the
            // layout and the window defaults.
            window.setGravity(getGravityMode() == 0 ? Gravity.CENTER : Gravity.BOTTOM);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the superclass handling; with no listener set, nothing more happens.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setDismissListener(IDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setConfirmListener(IConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface IDismissListener {
        void onDismiss();
    }

    public interface IConfirmListener {
        void confirm();
    }
}
