/*
 * Queues ad requests and sends each one to one of five vendor implementations, with at most 50 in
 * flight. enqueueRequest wraps a request in SdkAdRequestWrapper and appends it to pendingRequests.
 * loadNextAd then moves the oldest into loadingRequests, calls the matching vendor and schedules a
 * ten-second timeout. When a vendor reports through the wrapper, the wrapper removes the request
 * from loadingRequests, forwards the callback and posts a main-thread message that starts the next
 * pending request. loadRewardVideoAd builds a reward-video request for BORING_API, with an
 * optional loading dialog and auto-play.
 */
package com.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.session.video.VideoAdRequest;
import com.ad.vendor.bo.BoringAdSdkImpl;
import com.ad.vendor.gdt.GDTAdSdkImpl;
import com.ad.vendor.ks.KuaiShouAdSdkImpl;
import com.ad.vendor.tm.TMTaskAdSdkImpl;
import com.ad.vendor.tt.ToutiaoAdAdkImpl;
import com.ad.view.dialog.RewardVideoLoadingDialog;
import com.base.clog.Logger;
import com.base.config.multiapps.params.StatsParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 内容广告SDK统一加载类
 */

public class SDKAdLoader {
    public static final String LOG_TAG = "SDKAdLoader";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static SDKAdLoader instance = null;

    public static final int LOAD_AD_WHAT = 1;
    /**
     * Bound to the main looper, so loadNextAd runs on the main thread for every LOAD_AD_WHAT
     * message, whichever thread posted it.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_AD_WHAT) {
                loadNextAd();
            }
        }
    };

    /**
     * First-in, first-out queue of requests waiting for a slot; loadNextAd always takes index 0.
     */
    public List<SdkAdRequestWrapper> pendingRequests = new ArrayList<>();
    /**
     * Requests handed to a vendor that have not yet answered or timed out. Its size is capped by
     * maxLoadingRequests.
     */
    public List<SdkAdRequestWrapper> loadingRequests = new ArrayList<>();

    /**
     * Static, so it is shared by all loader instances. loadRewardVideoAd sets it to the new
     * request's id, and dismissing that request's loading dialog sets it to an empty string.
     */
    public static String currentRequestId;
    /**
     * Incremented once per enqueueRequest call and never decremented.
     */
    public long requestCount = 0;
    public static final String interstitialType = "INTERSTITIAL";
    public static final String nativeType = "NATIVE";
    public static final String bannerType = "BANNER";
    /**
     * Has the same value as nativeType, so the two can't be told apart by comparing strings.
     */
    public static final String nativeFeedType = "NATIVE";
    public static final String templateType = "TEMPLATE";

    public static final String rewardVideoCompleteAction = "com.advertisement.core.receiver.action.REWARD_VIDEO_PLAY_COMPLETE";
    public static final String externalRequestIdKey = "EXTERNAL_REQRUST_ID";
    public static final String externalClickStateKey = "EXTERNAL_CLICK_STATE";

    /**
     * Once loadingRequests holds this many, loadNextAd leaves further requests pending until a
     * completion or a timeout frees a slot.
     */
    public final static int maxLoadingRequests = 50;
    public Context context;

    public GDTAdSdkImpl gdtSdk;
    public ToutiaoAdAdkImpl toutiaoSdk;
    public BoringAdSdkImpl boringSdk;
    public TMTaskAdSdkImpl tmTaskSdk;

    public KuaiShouAdSdkImpl kuaiShouSdk;

    /**
     * Callbacks a vendor uses to report the outcome of one request. SdkAdRequestWrapper implements
     * them to update the loader's queues before forwarding to the caller's own implementation.
     */
    public interface SdkAdRequest {
        void onNoAd(SdkAdRequestWrapper adRepuestWrapper, String errorMsg);

        void onAdDataLoaded(AdSdkDataInterface adDataInferface);

        void onAdViewLoaded(AdSdkViewInterface adViewInterface, SdkAdRequestWrapper adRepuestWrapper);

        void onAdClicked(AdSdkViewInterface adViewInterface, SdkAdRequestWrapper adRepuestWrapper);
    }

    /**
     * 持有加载器及广播接收器
     */
    public interface Holder {
        SDKAdLoader getLoader();

        void setReceiver(BroadcastReceiver receiver);

        BroadcastReceiver getReceiver();
    }

    /**
     * Per-request parameters carried in the wrapper to the vendor. A non-empty adId set before
     * enqueueRequest also becomes the request id.
     */
    public static class SdkAdRequetExtras {
        // 客户端广告位置id，外部传入
        public String adPositionId;

        public String adStyle;
        // 请求样式，根据服务端返回
        // 内容广告，非模板样式，data需要交给客户端自己解析渲染
        // 内容广告，模板样式，sdk内部解析渲染完成后回调adView
        // 视频样式
        public String sdkStyle;
        // 客户端广告id，internal flow各家sdk回调参数传递
        // normal flow后台返回
        public String adId;

        public String externalId;

        // 广告数据对象
        public AdData adData;

        public String adSource;

        public LinearLayout layout;
        public LinearLayout containerLayout;

        public float width = 0f;
        public float height = 0f;

        public boolean enabled;

        /**
         * 设置AdDataExtras参数
         *
         * @param adDataExtras
         * @param adData
         */
        public static void applyAdData(SdkAdRequetExtras adDataExtras, AdData adData) {
            // adPositionId and sdkStyle are always overwritten from adData, even with null. adId
            // is replaced only by a non-empty value, so an id already on the extras survives an
            // empty one. adData must be non-null.
            adDataExtras.adPositionId = adData.getAdPositionId();
            if (!TextUtils.isEmpty(adData.getAdId())) {
                adDataExtras.adId = adData.getAdId();
            }
            adDataExtras.sdkStyle = adData.getSdkStyle();

            adDataExtras.adData = adData;
        }
    }

    /**
     * 封装广告请求，回调后从正在加载队列移除并触发加载下一个
     */
    public static class SdkAdRequestWrapper implements SdkAdRequest {
        public SdkAdRequest request;
        public AdSdkVendor vendor;
        public RequestType type;
        public String requestId;
        public SdkAdRequetExtras extras;
        /**
         * The loader whose queues and load messages each completion callback updates.
         */
        public SDKAdLoader loader;

        public SdkAdRequestWrapper(SdkAdRequest request, AdSdkVendor vendor, RequestType type, String requestId,
                            SDKAdLoader loader, SdkAdRequetExtras extras) {
            this.request = request;
            this.vendor = vendor;
            this.type = type;
            this.requestId = requestId;
            this.extras = extras;
            this.loader = loader;
        }


        @Override
        public void onAdViewLoaded(AdSdkViewInterface adViewInterface, SdkAdRequestWrapper adRepuestWrapper) {
            // Order matters here. The slot is freed first, the caller is told, then a load message
            // is posted so the next pending request can start. The entry is looked up by the
            // passed wrapper's id, not by this wrapper's own requestId.
            loader.removeLoadingRequest(adRepuestWrapper.requestId);

            request.onAdViewLoaded(adViewInterface, adRepuestWrapper);
            loader.sendLoadMessage();
            Logger.log(LOG_TAG, "onAdLoaded---");
        }

        @Override
        public void onAdClicked(AdSdkViewInterface adViewInterface, SdkAdRequestWrapper adRepuestWrapper) {
            // A click doesn't end a request, so the queues are left alone and no load message is
            // posted.
            request.onAdClicked(adViewInterface, adRepuestWrapper);
            Logger.log(LOG_TAG, "onAdClicked---");
        }

        @Override
        public void onAdDataLoaded(AdSdkDataInterface adDataInferface) {
            // The id to remove comes from the wrapper that the data interface carries.
            loader.removeLoadingRequest(adDataInferface.getRequestWrapper().requestId);
            request.onAdDataLoaded(adDataInferface);
            loader.sendLoadMessage();

            Logger.log(LOG_TAG, "onAdLoaded--------");
        }

        @Override
        public void onNoAd(SdkAdRequestWrapper adRepuestWrapper, String errorMsg) {
            // The timeout runnable also calls this after it has already removed the entry, so this
            // removal then finds nothing. The extra load message only causes one more loadNextAd
            // attempt.
            loader.removeLoadingRequest(adRepuestWrapper.requestId);
            request.onNoAd(adRepuestWrapper, errorMsg);
            loader.sendLoadMessage();

            Logger.log(LOG_TAG, "onNoAd---");
        }

        public String getPositionId() {
            // Returns an empty string rather than null when the wrapper has no extras.
            return extras != null ? extras.adPositionId : "";
        }
    }

    /**
     * Builds one instance of each vendor implementation, each given the context and this loader.
     */
    public SDKAdLoader(Context context) {
        this.context = context;
        this.gdtSdk = new GDTAdSdkImpl(context, this);
        this.toutiaoSdk = new ToutiaoAdAdkImpl(context, this);
        this.boringSdk = new BoringAdSdkImpl(context, this);
        this.tmTaskSdk = new TMTaskAdSdkImpl(context,this);
        this.kuaiShouSdk = new KuaiShouAdSdkImpl(context,this);
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance. It takes
     * BoAdManager's application, which is null before BoAdManager.init, and the instance then
     * keeps that null context.
     */
    public synchronized static SDKAdLoader getInstance() {
        if (instance == null) {
            instance = new SDKAdLoader(BoAdManager.getApplication());
        }

        return instance;
    }

    /**
     * Starts at most one request per call. It does nothing when 50 requests are already loading or
     * nothing is pending. Otherwise the oldest pending request moves to loadingRequests before its
     * vendor is called, so a vendor that answers at once can already find and remove it. A vendor
     * value that matches no branch stays in loadingRequests until its timeout.
     */
    private synchronized void loadNextAd() {
        // 正在请求的队列已满不处理
        if (loadingRequests.size() >= maxLoadingRequests) {
            return;
        }

        // 排队请求队列空不处理
        if (pendingRequests.size() == 0) {
            return;
        }

        // 从队列中取出需要加载内容的接口对象
        final SdkAdRequestWrapper requestWrapper = pendingRequests.remove(0);
        // 先加入正在加载队列
        loadingRequests.add(requestWrapper);
        Logger.log(LOG_TAG, "加载广告==" + requestWrapper.vendor + "   " + requestWrapper.type);
        // 根据运营商调用相应的实现方法
        if (requestWrapper.vendor == AdSdkVendor.GDT) {
            gdtSdk.requestAd(requestWrapper);
        } else if (requestWrapper.vendor == AdSdkVendor.TOUTIAO) {
            toutiaoSdk.loadAd(requestWrapper);
        } else if (requestWrapper.vendor == AdSdkVendor.BORING_API) {
            boringSdk.requestAd(requestWrapper);
        } else if (requestWrapper.vendor == AdSdkVendor.TM_SDK_TASK){
            tmTaskSdk.requestAd(requestWrapper);
        }else if (requestWrapper.vendor == AdSdkVendor.KUAISHOU){
            kuaiShouSdk.loadAd(requestWrapper);
        }

        // 处理超时，10秒未返回从请求队列中删除
        Handler timeoutHandler = new Handler(Looper.getMainLooper());
        // Ten seconds later the request is looked up by id. If it was already answered, it is gone
        // and nothing happens. Otherwise it is removed, failed with "load timeout" through its
        // wrapper so the caller's onNoAd runs, and the next load is triggered. The runnable holds
        // the same lock as enqueueRequest and removeLoadingRequest.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (SDKAdLoader.this) {
                    final Iterator<SdkAdRequestWrapper> iterator = loadingRequests.iterator();

                    while (iterator.hasNext()) {
                        final SdkAdRequestWrapper adRequestWrapper = iterator.next();
                        if (adRequestWrapper != null && TextUtils.equals(adRequestWrapper.requestId, requestWrapper.requestId)) {
                            Logger.log(LOG_TAG, "adId " + adRequestWrapper.requestId + " load ad timeout");
                            iterator.remove();
                            adRequestWrapper.onNoAd(adRequestWrapper, "load timeout");
                            sendLoadMessage();

                            // Stops at the first match, so with duplicate ids only one entry is
                            // timed out.
                            break;
                        }
                    }
                }
            }
        }, 10000);
    }

    /**
     * Cached ad data comes only from the BORING_API implementation.
     */
    public AdDataResult<List<AdData>> getCachedAds() {
        return boringSdk.getAdDataResult();
    }

    public boolean hasCachedAds() {
        // True as soon as any of these three vendors reports a playing or current reward video.
        return boringSdk.isCompletedAdPlaying() ||
                toutiaoSdk.isRewardVideoCurrent() ||
                gdtSdk.isRewardVideoAdCurrent();
    }

    public void sendLoadMessage() {
        // Posts to the main-thread handler, so the next load runs later from the message queue,
        // not inside the callback that called this.
        handler.obtainMessage(LOAD_AD_WHAT).sendToTarget();
    }

    public static String getCurrentRequestId() {
        return currentRequestId;
    }

    public static String setCurrentRequestId(String requestId) {
        currentRequestId = requestId;
        return currentRequestId;
    }

    /**
     * 加载激励视频广告接口
     *
     * @param context          上下文
     * @param adPositionId     广告位置id
     * @param adStyle          广告样式
     */
    public void loadAd(FragmentActivity context, String adPositionId, String adStyle) {
        // Same as loadAdWithTemplate with a null template.
        loadAdWithTemplate(context,  adPositionId, adStyle, null);
    }

    public void loadAdWithTemplate(FragmentActivity context, String adPositionId, String adStyle,
                                   String adTemplate) {
        // Defaults are a shown loading dialog, auto-play on, no outer VideoAdRequest and no
        // external id.
        loadRewardVideoAd(context, adPositionId, adStyle, adTemplate, true,
                true, null, null);
    }

    /**
     * 加载视频广告接口
     *
     * @param context            上下文
     * @param adPositionId       广告位置id
     * @param adStyle            广告样式
     * @param adTemplate         广告模板
     * @param showLoadingDialog  是否显示加载对话框
     * @param autoPlay           是否自动播放
     *
     */
    public void loadRewardVideoAd(final FragmentActivity context, String adPositionId, final String adStyle,
                                  String adTemplate, boolean showLoadingDialog, final boolean autoPlay ,
                                  final VideoAdRequest rewardVideoAdRequest,String externalId) {
        // Clears reward-video state in four vendors before starting, so a video those vendors
        // loaded earlier is dropped.
        destroy();
        // sdk请求的附加参数
        final SdkAdRequetExtras adDataExtras = new SdkAdRequetExtras();
        adDataExtras.adPositionId = adPositionId;
        adDataExtras.adSource = adStyle;
        if (!TextUtils.isEmpty(externalId)){
            adDataExtras.externalId = externalId;
        }
        adDataExtras.adStyle = adTemplate;
        // A fresh UUID serves as the ad id, then as the request id through enqueueRequest, and is
        // also stored as currentRequestId.
        adDataExtras.adId = UUID.randomUUID().toString();

        currentRequestId = adDataExtras.adId;

        WeakReference<RewardVideoLoadingDialog> weakTempDialog = null;

        // 显示加载对话框
        if (showLoadingDialog) {
            RewardVideoLoadingDialog popRewardVideoTempDialog = new RewardVideoLoadingDialog();
            popRewardVideoTempDialog.setCallback(new RewardVideoLoadingDialog.Callback() {
                @Override
                public void onDismissed() {
                    // The dialog's dismiss callback empties currentRequestId for this load.
                    currentRequestId = "";
                }
            });
            popRewardVideoTempDialog.show(context.getSupportFragmentManager(), "rewardVideoLoadingDialog");
            // Held weakly, so a pending callback doesn't keep the dialog alive. A collected or
            // never-shown dialog is simply not dismissed.
            weakTempDialog = new WeakReference<>(popRewardVideoTempDialog);
        }

        final WeakReference<RewardVideoLoadingDialog> finalWeakTempDialog = weakTempDialog;
        // rewardVideoAdRequest may be null; each forwarding below checks it before calling.
        VideoAdRequest request = new VideoAdRequest() {
            @Override
            public void onNoAd(SdkAdRequestWrapper adRepuestWrapper, final String errorMsg) {
                RewardVideoLoadingDialog dialog = finalWeakTempDialog != null ? finalWeakTempDialog.get() : null;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (rewardVideoAdRequest != null) {
                    rewardVideoAdRequest.onNoAd(adRepuestWrapper, errorMsg);
                }
            }

            @Override
            public void onAdDataLoaded(final AdSdkDataInterface adDataInferface) {
                // With autoPlay on, the ad is shown before the dialog is dismissed and before the
                // outer callback runs.
                if (autoPlay) {
                    // Each vendor's show method gets the loaded ad's wrapper and plays only its own ad.
                    showAd(context, adDataInferface.getRequestWrapper());
                }

                RewardVideoLoadingDialog dialog = finalWeakTempDialog != null ? finalWeakTempDialog.get() : null;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (rewardVideoAdRequest != null) {
                    rewardVideoAdRequest.onAdDataLoaded(adDataInferface);
                }
            }

            @Override
            public void onAdViewLoaded(AdSdkViewInterface adViewInterface, final SdkAdRequestWrapper adRepuestWrapper) {
                // A view result only closes the dialog; the outer rewardVideoAdRequest is not
                // told.
                RewardVideoLoadingDialog dialog = finalWeakTempDialog != null ? finalWeakTempDialog.get() : null;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onAdClicked(AdSdkViewInterface adViewInterface, final SdkAdRequestWrapper adRepuestWrapper) {

            }

            @Override
            public void onVideoPageClose() {
                if (rewardVideoAdRequest != null) {
                    rewardVideoAdRequest.onVideoPageClose();
                }
            }
        };

        // 入队激励视频广告请求
        enqueueRequest(request, AdSdkVendor.BORING_API, RequestType.REWARD_VIDEO, adDataExtras);
    }

    /**
     * 展示默认视频
     * @param activity
     * @param requestWrapper
     */
    public void showAd(FragmentActivity activity, SdkAdRequestWrapper requestWrapper) {
        // Index -1 goes only to the BORING_API implementation; the other vendors take no index.
        showAdAtIndex(activity, -1, requestWrapper);
    }

    /**
     * 展示广告，下标只传给boring实现
     *
     * @param context
     * @param index
     * @param requestWrapper
     */
    public void showAdAtIndex(FragmentActivity context, int index, SdkAdRequestWrapper requestWrapper) {
        // All five vendor show methods get the same wrapper in this order, whichever vendor loaded
        // it.
        toutiaoSdk.showVideo(context, requestWrapper);
        boringSdk.playRewardVideo(context, index, requestWrapper);
        gdtSdk.showVideoAd(context, requestWrapper);
        tmTaskSdk.showAd(context,requestWrapper);
        kuaiShouSdk.showAd(context,requestWrapper);
    }

    /**
     * 入队请求的广告
     *
     * @param request     请求实现类
     * @param vendor      广告运营商，代表客户端使用什么方式加载广告，gdt/toutiao/etc.
     * @param requestType 请求类型，代表加载广告类型
     * @param extras      请求的扩展参数
     */
    public synchronized void enqueueRequest(SdkAdRequest request, AdSdkVendor vendor, RequestType requestType, SdkAdRequetExtras extras) {
        // For example, extras with adId "abc" gives request id "abc". Null extras or an empty adId
        // gives a random UUID. Only the null case creates extras carrying that UUID, so extras
        // with an empty adId keep it empty.
        String requestId = extras != null && !TextUtils.isEmpty(extras.adId) ? extras.adId : UUID.randomUUID().toString();

        if (extras == null) {
            extras = new SdkAdRequetExtras();
            extras.adId = requestId;
        }

        SdkAdRequestWrapper requestWrapper = new SdkAdRequestWrapper(request, vendor, requestType, requestId, this, extras);

        requestCount++;

        pendingRequests.add(requestWrapper);

        // Runs under the same lock right after the append. If the cap is reached, the request
        // waits until a completion or a timeout posts a load message.
        loadNextAd();
    }

    /**
     * 从正在加载队列中删除请求
     *
     * @param requestId
     */
    public synchronized SdkAdRequestWrapper removeLoadingRequest(String requestId) {
        // Removes at most the first wrapper whose id equals requestId; an unknown id leaves the
        // list unchanged. Through TextUtils.equals, a null id matches only a null id.
        if (loadingRequests.size() > 0) {
            final Iterator<SdkAdRequestWrapper> iterator = loadingRequests.iterator();

            while (iterator.hasNext()) {
                final SdkAdRequestWrapper adRequestWrapper = iterator.next();
                if (adRequestWrapper != null && TextUtils.equals(adRequestWrapper.requestId, requestId)) {
                    Logger.log(LOG_TAG, "adId " + adRequestWrapper.requestId + " pop");
                    iterator.remove();
                    break;
                }
            }
        }

        // Returns null in every case, even after a removal.
        return null;
    }

    /**
     * 按广告运营商转发给对应的实现，未知运营商返回0
     */
    public int getCachedAdCount(int adId, AdSdkVendor adServerSource, RequestType requestType) {
        // Passes through whatever the chosen vendor method returns. GDT has no count method and
        // gets 0, as KUAISHOU and unknown vendors do.
        if (adServerSource == AdSdkVendor.GDT) {
            return 0;
        } else if (adServerSource == AdSdkVendor.TOUTIAO) {
            return toutiaoSdk.getSessionLimit(adId, requestType);
        } else if (adServerSource == AdSdkVendor.BORING_API) {
            // Each vendor method here receives the same adId and requestType unchanged.
            return boringSdk.getPriority(adId, requestType);
        } else if (adServerSource == AdSdkVendor.TM_SDK_TASK) {
            return tmTaskSdk.getAdCount(adId,requestType);
        }
        return 0;
    }


    public void onRecyclerScroll(RecyclerView recyclerView, int scrollY) {
    }

    public void onMotionEvent(MotionEvent ev) {
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // Resets four vendors; the KUAISHOU implementation is not cleared here.
        boringSdk.reset();
        toutiaoSdk.clearRewardVideo();
        gdtSdk.clearRewardVideoAd();
        tmTaskSdk.reset();
    }


    public void setStatsParams(StatsParams statsParams) {
        // Stats params reach four vendors; KUAISHOU gets none.
        if (toutiaoSdk != null) {
            toutiaoSdk.setStatsParams(statsParams);
        }

        if (boringSdk != null) {
            boringSdk.setStatsParams(statsParams);
        }

        if (gdtSdk != null) {
            gdtSdk.setStatsParams(statsParams);
        }

        if (tmTaskSdk != null){
            tmTaskSdk.setStatsParams(statsParams);
        }
    }
}
