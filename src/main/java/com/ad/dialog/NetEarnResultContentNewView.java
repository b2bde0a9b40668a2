/*
 * Base body for the coin result dialog. bind stores the dialog and result; initViews wires the
 * close button and builds the middle area. There, a headline is built from the result's title,
 * amount and currency, and the buttons are chosen by currency. Diamond results get one confirm
 * button and a reward link. Other results get a receive button that counts down before it accepts
 * clicks, plus an optional watch-video button that sends a local broadcast. The close, confirm,
 * receive and watch-video actions all end in dismissDialogSilently and send their own click
 * report; subclasses supply updateMiddleContent and may change the countdown length and hooks.
 */
package com.ad.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ad.model.bean.ad.CoinResult;
import com.ad.video.RewardVideoBroadcastActions;
import com.ad.view.ShinningFrameLayout;
import com.advertisement.core.R;
import com.base.common.tools.system.ActivityUtil;
import com.base.common.tools.view.ViewUtils;
import com.base.statistic.stats_own.AbstractStatistic;
import com.base.statistic.stats_own.ClickStatistic;

/**
 * 网赚场景结果弹框内容 基类
 */
public abstract class NetEarnResultContentNewView implements CoinResultContentView, View.OnClickListener {

    public static final String TAG = "NetEarnResultContentNewView";

    /**
     * Used when the result has no coin unit; ALT_CURRENCY below marks a diamond result.
     */
    public static final String DEFAULT_CURRENCY = "金币";

    public static final String ALT_CURRENCY = "钻石";

    public CoinResult coinResult;

    public CoinResultDialog dialog;

    /**
     * Set by initMiddle and read by reportClick to choose "diamond" or "coin"; it stays false for
     * a null result.
     */
    public boolean isDiamond;

    /**
     * Seconds left before the receive button accepts clicks; 0 means it is shown ready at once.
     */
    public int countdown = 0;

    /**
     * Receive button label taken from the cancel description; during the countdown it is shown
     * with a seconds suffix.
     */
    public String receiveText = "";

    public TextView mCancelButton;

    /**
     * 绑定弹框
     */
    @Override
    public void bind(CoinResultDialog dialog, CoinResult coinResult) {
        this.dialog = dialog;
        this.coinResult = coinResult;
    }

    /**
     * 获取布局ID
     */
    @Override
    public int getLayoutRes() {
        return R.layout.ad_dialog_layout_coin_result_net_earn_new;
    }

    @Override
    public int getBottomLayoutRes() {
        return R.layout.ad_layout_coin_new_dialog_bottom_ad_net_earn_new;
    }

    /**
     * 关闭按钮被点击
     */
    public void onCloseClicked() {
        dismissDialogSilently();

        reportClick("dialog_receive_bonus");
    }

    /**
     * 初始化内容区
     */
    @SuppressLint("SetTextI18n")
    public void initMiddle(View rootView) {
        TextView tvCoinHint = ViewUtils.findView(rootView, R.id.coin_hint);
        TextView tvHint = ViewUtils.findView(rootView, R.id.tv_dialog_reward_desc);
        final ShinningFrameLayout mShinningLayout = ViewUtils.findView(rootView, R.id.frame_shinning);

        if (coinResult != null) {

            String currency = coinResult.getCoinUnit();
            String currencyFormat = coinResult.getTitle();
            String currencyDesc = coinResult.getDesc();
            String currencyDescFormat = coinResult.getCoinStr();
            int currencyDescValue = coinResult.getCoin();

            // From here on currency is non-empty, because null and "" are both replaced.
            if (TextUtils.isEmpty(currency)) {
                currency = DEFAULT_CURRENCY;
            }

            // Uses contains rather than equals, so the shine is off for "钻石" or any part of it,
            // and on for "金币".
            mShinningLayout.setShiny(TextUtils.isEmpty(currency) || !ALT_CURRENCY.contains(currency));

            // Headline = title (or "恭喜获得") + amount text (or the numeric coin when positive) +
            // currency unless already present. For example, with no title, no coin string, coin
            // 100 and no unit, it becomes "恭喜获得100金币".
            StringBuilder sb = new StringBuilder();

            if (!TextUtils.isEmpty(currencyFormat)) {
                sb.append(currencyFormat);
            } else {
                sb.append("恭喜获得");
            }

            if (!TextUtils.isEmpty(currencyDescFormat)) {
                sb.append(currencyDescFormat);
            } else if (currencyDescValue > 0) {
                sb.append(currencyDescValue);

            }

            // Skips the unit when the amount text already ends with a currency word, so a coin
            // string of "50钻石" is not given a second unit.
            if ((!sb.toString().endsWith("金币")) && !sb.toString().endsWith("钻石")) {
                if (!TextUtils.isEmpty(currency)) {
                    sb.append(currency);
                } else {
                    sb.append("金币");
                }
            }

            // Exact match, unlike the contains check used for the shine.
            isDiamond = ALT_CURRENCY.equals(currency);

            if (!TextUtils.isEmpty(sb)) {
                tvCoinHint.setText(sb);
            } else {
                tvCoinHint.setVisibility(View.GONE);
            }

            // Long headlines shrink: more than 16 chars gives 20dip, 14 to 16 gives 22dip, and
            // shorter ones keep the layout size. The 9-char example above keeps its size.
            if (sb.length() > 16) {
                tvCoinHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            } else if (sb.length() > 13) {
                tvCoinHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            }

            // Runs after the headline and isDiamond are set and before the buttons, so subclasses
            // can rely on isDiamond here.
            updateMiddleContent();

            String btnDescCancel = coinResult.getCancelDesc();
            String btnDescConfirm = coinResult.getBtnDesc();

            // Diamond results hide the forward container and show one button. Its label is the
            // cancel description, else the confirm description, else "立即收下"; the separate reward
            // link calls the onRewardClicked hook.
            if (!TextUtils.isEmpty(currency) && ALT_CURRENCY.equals(currency)) {
                ViewUtils.findView(rootView, R.id.ll_forward_container).setVisibility(View.GONE);
                TextView diamondButton = ViewUtils.findView(rootView, R.id.tv_coin_new_dialog_btn_desc);
                diamondButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(btnDescCancel)) {
                    diamondButton.setText(btnDescCancel);
                } else if (!TextUtils.isEmpty(btnDescConfirm)) {
                    diamondButton.setText(btnDescConfirm);
                } else {
                    diamondButton.setText("立即收下");
                }
                diamondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onConfirmClicked();
                    }
                });

                View tv_reward = ViewUtils.findView(rootView, R.id.tv_coin_new_dialog_tv_reward);
                tv_reward.setVisibility(View.VISIBLE);
                tv_reward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRewardClicked();
                    }
                });

            } else {
                receiveText = btnDescCancel;
                mCancelButton = ViewUtils.findView(rootView, R.id.tv_coin_new_dialog_btn_cancel);
                // Read before any button is set up, so a subclass override of getCountdownSeconds
                // decides the first value shown.
                countdown = getCountdownSeconds();
                // Three cases. Both labels: counting receive button plus video button. Cancel
                // label only: counting receive button, video hidden. No cancel label: no receive
                // button is set up and the dialog becomes cancelable, though showVideoButton may
                // still reveal the video button later.
                if (TextUtils.isEmpty(btnDescCancel) || TextUtils.isEmpty(btnDescConfirm)) {
                    if (!TextUtils.isEmpty(btnDescCancel)) {
                        refreshButton();

                        //视频按钮不展示
                        TextView videoButton = ViewUtils.findView(rootView, R.id.tv_coin_new_dialog_btn_video);
                        videoButton.setVisibility(View.GONE);
                    } else {
                        if (dialog != null) {
                            //可取消
                            dialog.setCancelable(true);
                        }
                    }

                } else {
                    refreshButton();//显示领取按钮
                    TextView videoButton = ViewUtils.findView(rootView, R.id.tv_coin_new_dialog_btn_video);
                    videoButton.setText(btnDescConfirm);//设置文字
                    videoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onWatchVideoClicked();
                        }
                    });
                }
            }
        }

        //如果提示文案不存在
        if (TextUtils.isEmpty(tvHint.getText())) {
            tvHint.setVisibility(View.GONE);
        }
    }

    /**
     * Grey style, label such as "领取 3s", then it decrements and schedules the next tick one second
     * later. With the default 3, the labels show 3s, 2s and 1s, and on the fourth call countdown
     * is 0, so the receive state appears after about three seconds.
     */
    private void showCountdown() {
        mCancelButton.setTextColor(Color.parseColor("#cbcbcb"));
        mCancelButton.setBackgroundResource(R.drawable.ad_semi_circle_storke_cbcbcb);
        mCancelButton.setText(receiveText + " " + countdown + "s");
        countdown--;
        mCancelButton.postDelayed(countdownTick, 1000);
    }

    /**
     * The null check covers contents where the coin branch never found the cancel button, such as
     * diamond results.
     */
    private void refreshButton() {
        if (mCancelButton != null) {
            if (countdown == 0) {
                showReceiveButton();
            } else {
                showCountdown();
            }
        }
    }

    /**
     * Each tick refreshes only while the dialog still has a view and its activity is alive.
     * Otherwise nothing is posted again, so the chain ends.
     */
    public final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            if (dialog != null) {
                View rootView = dialog.getView();
                if (rootView != null) {
                    Context context = rootView.getContext();
                    if (ActivityUtil.isActivityAlive(context)) {
                        refreshButton();
                    }
                }
            }
        }
    };

    /**
     * The click listener is attached only here, so this code gives the button no click action
     * until the countdown reaches zero.
     */
    private void showReceiveButton() {
        mCancelButton.setTextColor(Color.parseColor("#ffa64d"));
        mCancelButton.setBackgroundResource(R.drawable.ad_semi_circle_storke_cff8469);
        mCancelButton.setText(receiveText);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClicked();
            }
        });
    }

    /**
     * Override hook for the countdown length. It must be zero or positive, because the countdown
     * ends only when the value equals exactly zero.
     */
    public int getCountdownSeconds() {
        return 3;
    }

    @Override
    public void initViews(View rootView) {
        // The close button goes through onClick, which routes its id to onCloseClicked.
        ViewUtils.findView(rootView, R.id.close).setOnClickListener(this);
        initMiddle(rootView);
    }

    @Override
    public void onDialogHidden() {

    }

    @Override
    public void onDialogShown() {

    }

    @Override
    public void showVideoButton() {
        // The dialog calls this each time its bottom ad is viewed. It reveals the video button
        // only when the result has a confirm description; the view check guards calls made after
        // the dialog's view is gone.
        if (coinResult != null && !TextUtils.isEmpty(coinResult.getBtnDesc())) {
            if (dialog.getView() != null) {
                TextView rewardView = ViewUtils.findView(dialog.getView(), R.id.tv_coin_new_dialog_btn_video);
                rewardView.setVisibility(View.VISIBLE);
                rewardView.setText(coinResult.getBtnDesc());
                rewardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onWatchVideoClicked();
                    }
                });
            }

        }
    }

    public void onConfirmClicked() {
        dismissDialogSilently();
        reportClick("dialog_receive_bonus");
    }

    /**
     * Empty hook for the diamond reward link; subclasses decide what it does.
     */
    public void onRewardClicked() {
    }

    /**
     * Picks the statistic ref and broadcast action from the result type. Type 1 uses the time red
     * pack pair, types 3 and 4 the sign-in pair, and any other type the coin dialog pair; a null
     * result sends an intent with no action. The broadcast goes through LocalBroadcastManager, so
     * only receivers in this process see it. The broadcast is sent before dismissing, while
     * dialog.getActivity() can still be reached.
     */
    public void onWatchVideoClicked() {
        if (dialog != null) {
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            if (coinResult != null) {
                int rvType = coinResult.getType();
                if (rvType == 1) {
                    extras.putString("ref", AbstractStatistic.Ref.timeRedPackDialog.toString());
                    intent.setAction(RewardVideoBroadcastActions.TIME_RED_PACK_ACTION);
                } else if (rvType == 3 || rvType == 4) {
                    extras.putString("ref", AbstractStatistic.Ref.signInDialog.toString());
                    intent.setAction(RewardVideoBroadcastActions.SIGN_IN_PLAY_ACTION);
                } else {
                    extras.putString("ref", AbstractStatistic.Ref.coinDialog.toString());
                    intent.setAction(RewardVideoBroadcastActions.NEW_SIGN_IN_PLAY_ACTION);
                }
            }
            intent.putExtras(extras);

            Activity activity = dialog.getActivity();
            if (activity != null) {
                LocalBroadcastManager instance = LocalBroadcastManager.getInstance(activity.getApplicationContext());
                instance.sendBroadcast(intent);
            }
            reportClick("dialog_reward_video");
            dismissDialogSilently();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close) {
            onCloseClicked();
        }
    }

    @Override
    public void onDismiss() {

    }

    /**
     * 更新内容区
     */
    public abstract void updateMiddleContent();

    /**
     * Marks the result confirmed, so the listener gets BUTTON_POSITIVE. It also turns off the
     * dialog's own outside report, because callers here send their own click report.
     */
    private void dismissDialogSilently() {
        if (dialog != null) {
            dialog.mConfirmed = true;
            dialog.mReportOnDismiss = false;
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Unlike the dialog's reportClick, this sets no ref or operator, only the event name and
     * reward type.
     */
    private void reportClick(String ref) {
        new ClickStatistic
                .Builder()
                .setEventName(ref)
                .setRewardType(isDiamond ? "diamond" : "coin")
                .build()
                .send();
    }

    @Override
    public void onDestroy() {

    }

}
