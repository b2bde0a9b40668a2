/*
 * Stand-in for the KuaiShou ad SDK (com.kwad.sdk 2.6.2), which is on no registry. It serves a
 * placeholder ad and calls the listeners the app registers.
 */
package com.kwad.sdk.export.i;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.nativead.KsAppDownloadListener;
import com.kwad.sdk.nativead.KsImage;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.video.VideoPlayConfig;

import java.util.Collections;
import java.util.List;

/**
 * Loads placeholder ads on the main thread: without init the SDK answers 40001, without a
 * position id 40003; videos "play" for VIDEO_MILLIS.
 */
public class StandInAdRequestManager implements IAdRequestManager {
    public static final long VIDEO_MILLIS = 3000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean failed(AdScene scene, final ErrorSink sink) {
        final int code;
        final String msg;
        if (!KsAdSDK.isInitialized()) {
            code = 40001;
            msg = "sdk not init";
        } else if (scene == null || scene.posId <= 0) {
            code = 40003;
            msg = "posId is invalid";
        } else {
            return false;
        }
        MAIN.post(() -> sink.onError(code, msg));
        return true;
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    @Override
    public void loadNativeAd(final AdScene scene, final NativeAdListener listener) {
        if (failed(scene, listener::onError)) return;
        final KsNativeAd ad = new NativeAd(scene.posId);
        MAIN.post(() -> listener.onNativeAdLoad(Collections.singletonList(ad)));
    }

    @Override
    public void loadFullScreenVideoAd(final AdScene scene, final FullScreenVideoAdListener listener) {
        if (failed(scene, listener::onError)) return;
        final KsFullScreenVideoAd ad = new FullScreenVideoAd();
        MAIN.post(() -> listener.onFullScreenVideoAdLoad(Collections.singletonList(ad)));
    }

    @Override
    public void loadRewardVideoAd(final AdScene scene, final RewardVideoAdListener listener) {
        if (failed(scene, listener::onError)) return;
        final KsRewardVideoAd ad = new RewardVideoAd();
        MAIN.post(() -> listener.onRewardVideoAdLoad(Collections.singletonList(ad)));
    }

    static class NativeAd implements KsNativeAd {
        private final long posId;

        NativeAd(long posId) {
            this.posId = posId;
        }

        @Override
        public String getActionDescription() {
            return "查看详情";
        }

        @Override
        public List<KsImage> getImageList() {
            return Collections.singletonList(new KsImage("http://kuaishou.example/creative/" + posId + ".png", 690, 388));
        }

        @Override
        public String getAdDescription() {
            return "KuaiShou ad " + posId;
        }

        @Override
        public String getAppIconUrl() {
            return "http://kuaishou.example/icon/" + posId + ".png";
        }

        @Override
        public String getAppName() {
            return "";
        }

        @Override
        public int getMaterialType() {
            return 2;
        }

        @Override
        public int getInteractionType() {
            return 2;
        }

        @Override
        public View getVideoView(Context context, boolean autoPlayMuted) {
            TextView view = new TextView(context);
            view.setText(getAdDescription());
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0xf5, 0x7c, 0x00));
            return view;
        }

        @Override
        public void setDownloadListener(KsAppDownloadListener listener) {
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
            final KsNativeAd ad = this;
            if (clickViews != null) {
                for (View view : clickViews) {
                    view.setOnClickListener(v -> listener.onAdClicked(v, ad));
                }
            }
            MAIN.post(() -> listener.onAdShow(ad));
        }
    }

    static class FullScreenVideoAd implements KsFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;
        private boolean shown;

        @Override
        public boolean isAdEnable() {
            return !shown;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, VideoPlayConfig config) {
            final FullScreenVideoAdInteractionListener l = listener;
            if (l == null || shown) {
                return;
            }
            shown = true;
            MAIN.post(l::onVideoPlayStart);
            MAIN.postDelayed(() -> {
                l.onVideoPlayEnd();
                l.onPageDismiss();
            }, VIDEO_MILLIS);
        }
    }

    static class RewardVideoAd implements KsRewardVideoAd {
        private RewardAdInteractionListener listener;
        private boolean shown;

        @Override
        public boolean isAdEnable() {
            return !shown;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, VideoPlayConfig config) {
            final RewardAdInteractionListener l = listener;
            if (l == null || shown) {
                return;
            }
            shown = true;
            MAIN.post(l::onVideoPlayStart);
            MAIN.postDelayed(() -> {
                l.onVideoPlayEnd();
                l.onRewardVerify();
                l.onPageDismiss();
            }, VIDEO_MILLIS);
        }
    }
}
