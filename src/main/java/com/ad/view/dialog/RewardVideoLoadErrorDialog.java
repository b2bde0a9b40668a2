/*
 * Shows a dismissible dialog after a rewarded video fails to load, with a fixed title and a native
 * feed ad loaded into its coin container. onStart hands the loader set through setAdLoader to the
 * feed ad view. onStart also assigns a request id only once, and it looks up every view from the
 * dialog window each time it runs.
 */
package com.ad.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.view.NativeFeedAdView;
import com.advertisement.core.R;
import com.base.config.multiapps.Config;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.UUID;

public class RewardVideoLoadErrorDialog extends BaseDialogFragment implements View.OnClickListener {

    public SDKAdLoader adLoader;

    public ImageView closeView;

    public NativeAdContainer coinContainer;

    public NativeFeedAdView feedAdView;

    public TextView titleView, contentView;

    public LinearLayout iconsWrapper;

    public String requestId;
    /**
     * 倒计时秒数
     */
    public int countdownSeconds = Config.rewardVideoCountdownSeconds;

    public void setAdLoader(SDKAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_dialog_reward_video_load_error;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close){
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Keeps the first id across repeated onStart calls, because a new random UUID is made only
        // while none is set.
        if(TextUtils.isEmpty(requestId)){
            requestId = UUID.randomUUID().toString();
        }

        if (getDialog() == null) {
            return;
        }

        setupWindow();

        Window window = getDialog().getWindow();
        closeView = window.findViewById(R.id.close);
        titleView = window.findViewById(R.id.title);
        contentView = window.findViewById(R.id.content);
        iconsWrapper = window.findViewById(R.id.iconsWrapper);
        // A configured countdown of zero or less falls back to 60, so the text then begins with
        // 60s.
        if(countdownSeconds<=0){
            countdownSeconds = 60;
        }
        contentView.setText(countdownSeconds+"s后可继续观看视频领取奖励\n 请先去下方位置赚更多金币 ");

        // The countdown text is built but then hidden, so only the title shows.
        contentView.setVisibility(View.GONE);

        titleView.setText("奖励领取排队拥挤，请稍候再试");

        feedAdView = window.findViewById(R.id.nativeFeedAdView);
        coinContainer = window.findViewById(R.id.ll_dialog_coin_result_container);
        feedAdView.loadAd(RequestType.COIN_DIALOG, getActivity(), adLoader, coinContainer,
                R.layout.ad_layout_coin_new_dialog_bottom_ad_net_earn_new);

        closeView.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike the loading and tips dialogs, this one can be closed with the back key or a tap
        // outside it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

}
