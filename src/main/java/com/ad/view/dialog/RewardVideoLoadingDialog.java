/*
 * Shows a loading dialog that cannot be cancelled, with an animated GIF from the app assets,
 * centred at full width over a transparent background. Only the close button dismisses it. Every
 * dismissal, whatever triggered it, is reported to the optional Callback after the superclass has
 * handled it.
 */
package com.ad.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.advertisement.core.R;
import com.base.common.arch.loader.ImageLoader;

public class RewardVideoLoadingDialog extends BaseDialogFragment implements View.OnClickListener {

    public ImageView animView, closeView;

    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_dialog_reward_video_loading;
    }

    /**
     * Required by View.OnClickListener but does nothing, because the close button uses its own
     * anonymous listener.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // Window layout is applied in onStart, after the dialog window exists, and is skipped when
        // there is no dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The back key and taps outside are blocked, so the close button is the only way out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        animView = view.findViewById(R.id.anim_gif);
        closeView = view.findViewById(R.id.close);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        ImageLoader.getInstance().loadGif(animView, "file:///android_asset/ic_loading_points.gif");
    }

    /**
     * Notified from onDismiss. It is set through setCallback and may stay null.
     */
    public interface Callback {

        void onDismissed();

    }
}
