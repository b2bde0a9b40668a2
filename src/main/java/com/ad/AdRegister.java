/*
 * Connects the host app to the ad sessions. Vendor configs are filtered and handed to BoAdManager,
 * and each load method builds one session (reward video, feed or splash) whose callbacks become
 * Handler messages for the caller. For reward video, a RewardReceiver is registered on the
 * application context, so the completion broadcast and the session callbacks both reach the same
 * Handler. The receiver is released on no-ad or on page close, and its flag makes repeated release
 * harmless.
 */
package com.ad;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.session.express.NativeAdRequest;
import com.ad.session.express.NativeSession;
import com.ad.session.splash.SimpleSplashAdRequest;
import com.ad.session.splash.SplashSession;
import com.ad.session.video.PreloadVideoSession;
import com.ad.session.video.VideoAdRequest;
import com.zallario.pack.ads.AdConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用与广告框架的接口，由 AdInvoker 反射调用（每次调用新建一个实例）。
 */
public class AdRegister {

    /**
     * 初始化各厂商（列表来自 AdInvoker.create*Vendor，创建失败的为 null）。
     */
    public void initAdVendorList(Application app, List adConfigList) {
        // Null entries and entries that are not AdVendorConfig fail the instanceof test and are
        // dropped, so BoAdManager only sees usable configs; an empty input gives an empty list,
        // not an error.
        List<AdVendorConfig> configs = new ArrayList<>();
        for (Object config : adConfigList) {
            if (config instanceof AdVendorConfig) {
                configs.add((AdVendorConfig) config);
            }
        }
        BoAdManager.init(app, configs);
    }

    /**
     * 加载并播放激励视频，经 handler 报告：已加载、无广告、奖励（附奖励广播的 extras）、视频页关闭。
     */
    public void loadRewardAd(final FragmentActivity activity, final Handler handler) {
        // The receiver registers itself in its constructor, before the load starts, so a
        // completion broadcast sent at any point during playback is caught.
        final RewardReceiver rewardReceiver = new RewardReceiver(activity.getApplicationContext(), handler);
        PreloadVideoSession.Builder builder = new PreloadVideoSession.Builder();
        builder.setActivity(activity)
                .setRequestType(RequestType.REWARD_VIDEO)
                .setShowLoadingDialog(true)
                .setShowErrorDialog(true)
                .setCallback(new VideoAdRequest() {
                    @Override
                    public void onVideoPageClose() {
                        // 奖励广播先于关闭发出，投递后再注销
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Because this runs from the post, a MSG_REWARD_VERIFIED already
                                // queued on the handler is delivered ahead of MSG_REWARD_CLOSED;
                                // unregister does nothing if onReceive already ran.
                                rewardReceiver.unregister();
                                handler.sendEmptyMessage(AdConstant.MSG_REWARD_CLOSED);
                            }
                        });
                    }

                    @Override
                    public void onNoAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String errorMsg) {
                        // No video will play, so the receiver is released at once; errorMsg
                        // travels as the message obj, with arg1 and arg2 at 0.
                        rewardReceiver.unregister();
                        handler.obtainMessage(AdConstant.MSG_REWARD_NO_AD, errorMsg).sendToTarget();
                    }

                    @Override
                    public void onAdDataLoaded(AdSdkDataInterface data) {
                        handler.sendEmptyMessage(AdConstant.MSG_REWARD_LOADED);
                    }

                    @Override
                    public void onAdViewLoaded(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
                    }

                    @Override
                    public void onAdClicked(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
                    }
                });
        // The session is built, preloaded, then attached to the activity; no reference to it is
        // kept here, so all later results arrive through the callbacks.
        PreloadVideoSession session = builder.build();
        session.preload();
        session.attachActivity(activity);
    }

    /**
     * 在 adContent 中加载信息流广告。
     */
    public void loadInnerAd(LinearLayout adContent) {
        // Builds and connects a large-feed session in one chain; all four callbacks are empty, so
        // the caller gets no signal of success or failure.
        new NativeSession.Builder()
                .setParent(adContent)
                .setRequestType(RequestType.FEEDS_BIG)
                .setRequest(new NativeAdRequest() {
                    @Override
                    public void onNoAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String errorMsg) {
                    }

                    @Override
                    public void onAdDataLoaded(AdSdkDataInterface data) {
                    }

                    @Override
                    public void onAdViewLoaded(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
                    }

                    @Override
                    public void onAdClicked(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
                    }
                })
                .build()
                .connect();
    }

    /**
     * 在 activity 的 containerId 容器中展示开屏广告；展示结束、被点击或无广告时经 handler
     * 发出一次 MSG_SPLASH_DONE（arg1 为原因），启动页随即继续。
     */
    public void loadSplashAd(int containerId, Activity activity, final Handler handler) {
        new SplashSession.Builder()
                .setActivity(activity)
                .setContainerId(containerId)
                .setAdRequest(new SimpleSplashAdRequest() {
                    private boolean done;

                    // Example: onAdClicked followed by onSplashFinish sends one message with arg1
                    // = SPLASH_CLICKED; the later finish finds done already true and is dropped.
                    private void done(int reason) {
                        if (!done) {
                            done = true;
                            handler.obtainMessage(AdConstant.MSG_SPLASH_DONE, reason, 0).sendToTarget();
                        }
                    }

                    @Override
                    public void onSplashFinish() {
                        done(AdConstant.SPLASH_FINISHED);
                    }

                    @Override
                    public void onAdClicked(AdSdkViewInterface adView, SDKAdLoader.SdkAdRequestWrapper wrapper) {
                        done(AdConstant.SPLASH_CLICKED);
                    }

                    @Override
                    public void onNoAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String error) {
                        done(AdConstant.SPLASH_NO_AD);
                    }
                })
                .build()
                .connect();
    }

    /**
     * 收到激励视频播放完成的广播后经 handler 报告奖励，只报告一次。
     */
    private static class RewardReceiver extends BroadcastReceiver {
        private final Context context;
        private final Handler handler;
        /**
         * Lets unregister call unregisterReceiver at most once; calling it a second time for the
         * same receiver would make Android throw IllegalArgumentException.
         */
        private boolean registered;

        RewardReceiver(Context context, Handler handler) {
            this.context = context;
            this.handler = handler;
            context.registerReceiver(this, new IntentFilter(SDKAdLoader.rewardVideoCompleteAction));
            registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering before posting means a second broadcast is never received, which keeps
            // the report single; the extras Bundle, possibly null, becomes the message obj.
            unregister();
            handler.obtainMessage(AdConstant.MSG_REWARD_VERIFIED, intent.getExtras()).sendToTarget();
        }

        void unregister() {
            if (registered) {
                registered = false;
                context.unregisterReceiver(this);
            }
        }
    }
}
