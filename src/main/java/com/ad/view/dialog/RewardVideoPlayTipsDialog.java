/*
 * Shows a tip image before a rewarded video plays, and records an exposure statistic when it
 * appears and a click statistic when tapped. showDialog packs the image URL, SDK type and video
 * type into fragment arguments, which onCreate reads back into fields. onViewCreated then loads
 * the image, or dismisses at once if the URL is empty. The back key and outside taps do not close
 * the dialog, so a tap on its view is what normally closes it. The listener passed to showDialog
 * runs on every dismissal.
 */
package com.ad.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.advertisement.core.R;
import com.base.common.arch.loader.ImageLoader;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;

public class RewardVideoPlayTipsDialog extends BaseDialogFragment {

    /**
     * The argument keys must match the ones onCreate reads. The dismiss listener is set on the
     * instance itself, before show adds the dialog under the tag "dialog".
     */
    public static void showDialog(FragmentActivity activity, String imageUrl, String sdkType, String videoType, DialogInterface.OnDismissListener onDismissListener) {
        RewardVideoPlayTipsDialog dialog = new RewardVideoPlayTipsDialog();
        dialog.setDismissListener(onDismissListener);
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("sdkType", sdkType);
        bundle.putString("videoType", videoType);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
    }

    public DialogInterface.OnDismissListener dismissListener;

    public String imageUrl;
    public String sdkType;
    public String videoType;

    @Override
    public int getLayoutResId() {
        return R.layout.ad_dialog_reward_video_play_tips;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            imageUrl = arguments.getString("imageUrl");
            sdkType = arguments.getString("sdkType");
            videoType = arguments.getString("videoType");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        setupWindow();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = view.findViewById(R.id.iv_dialog_reward_video_play_tips);
        // With no image URL, nothing is shown or counted. The setup below still runs after the
        // dismiss call.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadImage(imageView, imageUrl);
            new ExposureStatistic.Builder()
                    .setPageName("ad_dialog_reward_video_play_tips")
                    .setSdkType(sdkType)
                    .setVideoType(videoType)
                    .build().send();
        } else {
            dismissAllowingStateLoss();
        }
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Returning true consumes back key events whose repeat count is zero, so the back
                // key does not dismiss the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same page name, SDK type and video type as the exposure event, so
                // clicks and exposures can be matched in the statistics.
                new ClickStatistic.Builder()
                        .setPageName("ad_dialog_reward_video_play_tips")
                        .setSdkType(sdkType)
                        .setVideoType(videoType)
                        .build().send();
                dismissAllowingStateLoss();
            }
        });
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }
}
