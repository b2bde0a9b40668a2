/*
 * Shows a reward result dialog whose body comes from a CoinResultContentView class named in the
 * arguments and created by reflection in onCreate; if no content can be made, the dialog dismisses
 * itself. onViewCreated hands the view to the content, loads a bottom native ad unless the result
 * type is 7, installs a back-key handler and reports an exposure event. Content code and dismissal
 * share mConfirmed and mReportOnDismiss. onDismiss reads both to decide whether to send an
 * "outside" click report and which button value to pass to mOnDismissListener. getLayoutResId
 * reads mContentView, so it relies on onCreate having created it.
 */
package com.ad.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.CoinResult;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.network.AdNetworkResp;
import com.ad.view.NativeFeedAdView;
import com.ad.view.NativeViewCallback;
import com.ad.view.dialog.BaseDialogFragment;
import com.advertisement.core.R;
import com.base.clog.Logger;
import com.base.common.arch.GsonUtil;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.tools.view.ViewUtils;
import com.base.statistic.stats_own.AbstractStatistic;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * 网赚场景结果弹框
 */
public class CoinResultDialog extends BaseDialogFragment {

    public static final String LOG_TAG = "coinResultDialog";

    public static final String KEY_COIN = "key_coin";

    public static final String KEY_REF = "key_ref";

    /**
     * Argument key for the fully qualified class name of the content implementation; the class
     * needs an accessible no-argument constructor because onCreate calls newInstance on it.
     */
    public static final String EXTRAS_VIEW = "CoinResultDialog.EXTRAS_VIEW";

    public CoinResult mCoinResult;

    public CoinResultContentView mContentView;

    public String mRef;

    /**
     * When true, onDismiss sends an "outside" click report. The back key and dismissWithResult set
     * it first, so a dismissal is not reported twice.
     */
    public boolean mReportOnDismiss = true;

    /**
     * Chooses the button value given to mOnDismissListener: true gives BUTTON_POSITIVE, false
     * gives BUTTON_NEGATIVE.
     */
    public boolean mConfirmed = false;

    public DialogInterface.OnClickListener mOnDismissListener;

    public SDKAdLoader mAdLoader;

    public NativeFeedAdView mNativeFeedAdView;

    public NativeAdContainer mAdContainer;

    /**
     * Picks an ad request type from the result type, then both renders the native ad view and
     * fetches ad data for it. With no result the default is TIME_RED_PACK; for example, type 3 or
     * 4 gives SIGN_IN_DIALOG and type 5 falls through to COIN_DIALOG.
     */
    private void initBottomAd(View view) {
        mAdLoader = new SDKAdLoader(getActivity());
        mNativeFeedAdView = ViewUtils.findView(view, R.id.nativeFeedAdView);
        mAdContainer = ViewUtils.findView(view, R.id.ll_dialog_coin_result_container);
        RequestType requestType = RequestType.TIME_RED_PACK;
        if (null != mCoinResult) {
            int type = mCoinResult.getType();
            if (type == 1) {
                //红包
                requestType = RequestType.TIME_RED_PACK;
            } else if (type == 3 || type == 4) {
                //签到
                requestType = RequestType.SIGN_IN_DIALOG;
            } else if (type == 2) {
                //视频任务
                requestType = RequestType.REWARD_VIDEO_DIALOG;
            } else if (type == 13) {
                //H5广告
                requestType = RequestType.H5_COIN_DIALOG;
            } else {
                requestType = RequestType.COIN_DIALOG;
            }
        }
        // The ad view gets the content's bottom layout, so each content implementation decides how
        // the bottom ad looks.
        mNativeFeedAdView.loadAd(requestType, getActivity(), mAdLoader, mAdContainer, mContentView.getBottomLayoutRes());
        mNativeFeedAdView.setCallback(new NativeViewCallback() {
            @Override
            public void onCloseClick() {
                CoinResultDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onSkipClick() {
                CoinResultDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onAdViewed() {
                // Both checks can be true on the same call, so the content may receive hidden and
                // then shown. The video button is offered every time the ad is viewed.
                if (mNativeFeedAdView.isLockScreen()) {
                    mContentView.onDialogHidden();
                }
                if (mNativeFeedAdView.isTemplateReady()) {
                    mContentView.onDialogShown();
                }
                mContentView.showVideoButton();
            }
        });
        mNativeFeedAdView.render();
        AdNetworkResp.requestAd(AdSdkVendor.BORING_API, requestType, new BoringRequestExtras(), new ACallback<AdDataResult<List<AdData>>>() {
            @Override
            public void onFail(int code, String message) {
                Logger.print("InteractionActivity onFail: " + code + "-----" + message);
            }

            @Override
            public void onSuccess(AdDataResult<List<AdData>> result) {
                List<AdData> adLoadList = result.getData();
                // Data is passed on only when the list is non-empty and the ad view's window is
                // still visible, so a response that arrives after the dialog is gone does not
                // reach the view.
                if (!adLoadList.isEmpty()) {
                    Logger.print("InteractionActivity onSuccess: " + GsonUtil.getGson().toJson(adLoadList.get(0)));
                    if (mNativeFeedAdView != null && mNativeFeedAdView.getWindowVisibility() == View.VISIBLE) {
                        mNativeFeedAdView.onAdResult(result);
                    }
                }
            }

            @Override
            public void onComplete(AdDataResult<List<AdData>> result) {
            }
        });
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        String contentViewClz = "";
        if (args != null) {
            if (args.containsKey(KEY_COIN)) {
                //noinspection ConstantConditions
                mCoinResult = args.getParcelable(KEY_COIN);
            }

            if (args.containsKey(KEY_REF)) {
                //noinspection ConstantConditions
                mRef = args.getString(KEY_REF);
            }

            if (args.containsKey(EXTRAS_VIEW)) {
                //noinspection ConstantConditions
                contentViewClz = args.getString(EXTRAS_VIEW);
            }
        }

        Logger.log(LOG_TAG, "onCreate: CoinResult " + mCoinResult);
        Logger.log(LOG_TAG, "onCreate: view " + contentViewClz);

        // An empty or absent class name leaves mContentView null and closes the dialog at once.
        if (TextUtils.isEmpty(contentViewClz)) {
            dismissAllowingStateLoss();
        } else {

            try {
                // Any failure is printed and leaves mContentView null, which leads to dismissal
                // below. This covers a missing class, no usable constructor, or a class that is
                // not a CoinResultContentView (the cast is inside the try).
                mContentView = (CoinResultContentView) Class.forName(contentViewClz).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mContentView != null) {
                // Binding here, before the view is built, gives the content the dialog and result
                // before getLayoutRes and initViews are called.
                mContentView.bind(this, mCoinResult);
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContentView != null) {
            mContentView.onDestroy();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Order: the content is told first, then the outside click is reported if still wanted,
        // then the listener receives the confirmed or cancelled outcome.
        super.onDismiss(dialog);

        if (mContentView != null) {
            mContentView.onDismiss();
        }

        if (mReportOnDismiss) {
            // Without a result the event name falls back to "dialog_reward_video", the same
            // fallback the name methods use for unlisted types.
            String ref = mCoinResult != null ? getDialogName(mCoinResult.getType()) : "dialog_reward_video";
            reportClick(ref, AbstractStatistic.Operator.outside);
        }

        if (mOnDismissListener != null) {
            mOnDismissListener.onClick(dialog, mConfirmed ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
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
        // These run before initViews, so content code may turn cancelling back on afterwards.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        mContentView.initViews(view);
        // Type 7 results, named "dialog_coin_news", get no bottom ad; a null result still loads
        // one.
        if (mCoinResult == null || mCoinResult.getType() != 7) {
            initBottomAd(view);
        }
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Requiring repeat count 0 handles a held back key once. The handler reports
                // "back" and clears both flags, so onDismiss adds no "outside" report and the
                // listener gets BUTTON_NEGATIVE. Returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    mConfirmed = false;
                    mReportOnDismiss = false;
                    String ref = mCoinResult != null ? getDialogName(mCoinResult.getType()) : "dialog_reward_video";
                    reportClick(ref, AbstractStatistic.Operator.back);
                    CoinResultDialog.this.dismissAllowingStateLoss();
                    return true;
                }
                return false;
            }
        });

        // The exposure name comes from getCoinDialogName and the click names from getDialogName;
        // both map every type to the same string.
        String ref = mCoinResult != null ? getCoinDialogName(mCoinResult.getType()) : "dialog_reward_video";
        reportExposure(ref);
    }

    @Override
    public int getLayoutResId() {
        return mContentView.getLayoutRes();
    }

    public void setDismissListener(DialogInterface.OnClickListener dismissListener) {
        mOnDismissListener = dismissListener;
    }

    /**
     * 上报曝光
     *
     * @param ref
     */
    public void reportExposure(String ref) {
        // The reward type is "diamond" only when the coin unit equals "钻石"; a null result or any
        // other unit reports "coin".
        new ExposureStatistic.Builder()
                .setEventName(ref)
                .setRef(mRef)
                .setRewardType(mCoinResult != null && "钻石".equals(mCoinResult.getCoinUnit()) ? "diamond" : "coin")
                .build()
                .send();
    }

    /**
     * 上报点击
     *
     * @param ref
     */
    public void reportClick(String ref, AbstractStatistic.Operator opt) {
        boolean isDiamond = mCoinResult != null && "钻石".equals(mCoinResult.getCoinUnit());
        new ClickStatistic.Builder()
                .setEventName(ref)
                .setRef(mRef)
                .setOperator(opt.toString())
                .setRewardType(isDiamond ? "diamond" : "coin")
                .build()
                .send();
    }

    /**
     * Sets both flags before dismissing because onDismiss reads them. For example,
     * dismissWithResult(true, false) sends no outside report and gives the listener
     * BUTTON_POSITIVE.
     */
    public void dismissWithResult(boolean confirmed, boolean needAnalytics) {
        mConfirmed = confirmed;
        mReportOnDismiss = needAnalytics;
        dismissAllowingStateLoss();
    }

    /**
     * Maps a result type to the exposure event name. For example, type 8 gives
     * "dialog_coin_video", and unlisted types such as 2 or 5 give "dialog_reward_video".
     */
    private String getCoinDialogName(int type) {
        String ref;
        if (type == 1) {
            ref = "dialog_time_red_pack";
        } else if (type == 4 || type == 3) {
            ref = "signin";
        } else if (type == 6) {
            ref = "dialog_coin_push";
        } else if (type == 7) {
            ref = "dialog_coin_news";
        } else if (type == 8) {
            ref = "dialog_coin_video";
        } else if (type == 9) {
            ref = "dialog_coin_long";
        } else if (type == 10) {
            ref = "dialog_coin_h5";
        } else if (type == 11) {
            ref = "dialog_coin_adv";
        } else if (type == 12) {
            ref = "dialog_coin_feed";
        } else if (type == 13) {
            ref = "dialog_coin_h5_invoke";
        } else if (type == 6) {
            ref = "dialog_coin";
        } else {
            ref = "dialog_reward_video";
        }
        return ref;
    }

    /**
     * Same mapping as getCoinDialogName; the click reports on back and on dismissal use it.
     */
    public String getDialogName(int type) {
        String ref;
        if (type == 1) {
            ref = "dialog_time_red_pack";
        } else if (type == 3 || type == 4) {
            ref = "signin";
        } else if (type == 6) {
            ref = "dialog_coin_push";
        } else if (type == 7) {
            ref = "dialog_coin_news";
        } else if (type == 8) {
            ref = "dialog_coin_video";
        } else if (type == 9) {
            ref = "dialog_coin_long";
        } else if (type == 10) {
            ref = "dialog_coin_h5";
        } else if (type == 11) {
            ref = "dialog_coin_adv";
        } else if (type == 12) {
            ref = "dialog_coin_feed";
        } else if (type == 13) {
            ref = "dialog_coin_h5_invoke";
        } else if (type == 6) {
            ref = "dialog_coin";
        } else {
            ref = "dialog_reward_video";
        }
        return ref;
    }

}
