/*
 * Loads a reward video ahead of playback and starts it only once the ad is ready and an activity
 * has been attached. preload sends a first request to the BORING_API vendor, and the type of the
 * returned AdData picks the path. With "api" the returned wrapper is played directly; with "task"
 * or "sdk" a second request goes to another vendor and its result is played. Whichever happens
 * last, attachActivity or a successful load, triggers playback through playPendingVideo, which
 * reads the pendingWrapper and activityAttached fields. Failure paths dismiss the loading dialog,
 * may show the error dialog, and report onNoAd with null arguments.
 */
package com.ad.session.video;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.SDKAdLoader;
import com.ad.SDKAdLoader.SdkAdRequestWrapper;
import com.ad.SDKAdLoader.SdkAdRequetExtras;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.view.dialog.RewardVideoLoadErrorDialog;
import com.ad.view.dialog.RewardVideoLoadingDialog;
import com.base.clog.Logger;
import com.base.common.tools.system.ActivityUtil;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class PreloadVideoSession extends VideoSession implements VideoPreloadSession {
    /**
     * Id of the current load. It is a random UUID when preload starts, is replaced by the ad's own
     * id when the response carries one, and is reset to an empty string when the loading dialog is
     * dismissed.
     */
    public String loadRequestId = "";
    /**
     * Set only by attachActivity. playPendingVideo shows nothing while it is false, so a load that
     * finishes first waits for it.
     */
    public boolean activityAttached = false;
    /**
     * Wrapper of the loaded ad waiting to be shown. The api, task and sdk success paths write it,
     * and playPendingVideo reads it.
     */
    public SdkAdRequestWrapper pendingWrapper;

    public PreloadVideoSession(Builder builder) {
        super(builder);
    }

    @Override
    public void connect() {
        // Loading for this session goes through preload, so calling connect always throws.
        throw new IllegalStateException("pre load session can't use this method");
    }

    @Override
    public void preload() {
        String requestId;
        VideoAdRequest callback;

        requestId = this.requestId;
        // Forwards each event to the session's callback field and skips the call when that field
        // is null.
        callback = new VideoAdRequest() {
            @Override
            public void onAdViewLoaded(AdSdkViewInterface ad, SdkAdRequestWrapper wrapper) {
                if (PreloadVideoSession.this.callback != null) {
                    PreloadVideoSession.this.callback.onAdViewLoaded(ad, wrapper);
                }
            }


            @Override
            public void onAdClicked(AdSdkViewInterface ad, SdkAdRequestWrapper wrapper) {
                if (PreloadVideoSession.this.callback != null) {
                    PreloadVideoSession.this.callback.onAdClicked(ad, wrapper);
                }
            }

            @Override
            public void onVideoPageClose() {
                if (PreloadVideoSession.this.callback != null) {
                    PreloadVideoSession.this.callback.onVideoPageClose();
                }
            }

            @Override
            public void onAdDataLoaded(AdSdkDataInterface ad) {
                if (PreloadVideoSession.this.callback != null) {
                    PreloadVideoSession.this.callback.onAdDataLoaded(ad);
                }
            }

            @Override
            public void onNoAd(SdkAdRequestWrapper wrapper, String message) {
                if (PreloadVideoSession.this.callback != null) {
                    PreloadVideoSession.this.callback.onNoAd(wrapper, message);
                }
            }
        };
        // The api path updates these extras, and the task and sdk paths reuse them for their
        // second request, filled with the returned position id, ad id and AdData.
        final SdkAdRequetExtras extras = new SdkAdRequetExtras();
        extras.adPositionId = requestId;
        extras.adSource = token;
        String externalId = "";
        if (!TextUtils.isEmpty(externalId)) {
            extras.externalId = externalId;
        }
        String adStyle = "";
        extras.adStyle = adStyle;
        extras.adId = UUID.randomUUID().toString();
        extras.enabled = true;
        // The random adId is mirrored into loadRequestId so the two start out equal.
        loadRequestId = extras.adId;
        WeakReference<RewardVideoLoadingDialog> loadingRef = null;
        // Showing the dialog needs a non-null activity. The preload Builder turns this flag off by
        // default. The dialog's onDismissed callback resets loadRequestId to an empty string.
        if (showLoadingDialog) {
            RewardVideoLoadingDialog fragment = new RewardVideoLoadingDialog();
            fragment.setCallback(new RewardVideoLoadingDialog.Callback() {
                @Override
                public void onDismissed() {
                    PreloadVideoSession.setLoadRequestId(PreloadVideoSession.this, "");
                }
            });
            fragment.show(activity.getSupportFragmentManager(), "rewardVideoLoadingDialog");
            // The dialog is held weakly so this request does not keep it alive;
            // dismissLoadingDialog copes with the reference being null or cleared.
            loadingRef = new WeakReference<>(fragment);
        }
        final WeakReference<RewardVideoLoadingDialog> ref = loadingRef;

        // A new loader is made for each preload. The task and sdk requests are queued on this same
        // instance, and playPendingVideo and the error dialog also use it.
        loader = new SDKAdLoader(activity);
        loader.enqueueRequest(new VideoAdRequest() {
                                  @Override
                                  public void onAdViewLoaded(AdSdkViewInterface ad, SdkAdRequestWrapper wrapper) {

                                  }

                                  @Override
                                  public void onAdClicked(AdSdkViewInterface ad, SdkAdRequestWrapper wrapper) {

                                  }

                                  @Override
                                  public void onAdDataLoaded(AdSdkDataInterface ad) {
                                      // Without an activity the response is dropped, and no
                                      // callback fires.
                                      if (activity == null) {
                                          return;
                                      }

                                      SdkAdRequestWrapper wrapper = ad.getRequestWrapper();
                                      // The ad description is read from the wrapper's extras. A
                                      // null adData falls through to the no-ad path at the end of
                                      // this method.
                                      AdData adData = wrapper.extras.adData;

                                      if (adData != null) {
                                          // 按返回的广告类型分别处理
                                          String type = adData.getType();
                                          Logger.log("SDKAdLoader_Boring", "asyGetCoinTaskByType: loadRewardVideoAndPlay" + "===type=" + type);
                                          // An empty or missing type counts as no ad.
                                          if (TextUtils.isEmpty(type)) {
                                              Logger.log("SDKAdLoader_Boring", "asyGetCoinTaskByType: loadRewardVideoAndPlay" + "   --------1");
                                              dismissLoadingDialog(ref);
                                              showLoadError(PreloadVideoSession.this);
                                              if (callback != null) {
                                                  callback.onNoAd(null, null);
                                              }
                                              return;
                                          }

                                          // With "api" the first response is already playable. Its
                                          // wrapper becomes pendingWrapper and plays at once if an
                                          // activity is attached, or later from attachActivity.
                                          if ("api".equalsIgnoreCase(type)) {
                                              if (!TextUtils.isEmpty(adData.getAdId())) {
                                                  // The server's ad id replaces the random UUID, in
                                                  // both extras and loadRequestId.
                                                  extras.adId = adData.getAdId();
                                                  PreloadVideoSession.setLoadRequestId(PreloadVideoSession.this, extras.adId);
                                              }
                                              extras.adData = adData;
                                              Logger.log("SDKAdLoader_Boring", "asyGetCoinTaskByType: loadRewardVideoAndPlay" + "   --------6=" + wrapper.requestId);
                                              Logger.log("SDKAdLoader_Boring", "asyGetCoinTaskByType: loadRewardVideoAndPlay" + "   --------6=" + getLoadRequestId(PreloadVideoSession.this));
                                              Logger.log("SDKAdLoader_Boring", "asyGetCoinTaskByType: loadRewardVideoAndPlay" + "   --------6");
                                              // The dialog is dismissed before playback starts,
                                              // and only then is the listener told of the load.
                                              dismissLoadingDialog(ref);
                                              PreloadVideoSession.setPendingWrapper(PreloadVideoSession.this, wrapper);
                                              playPendingVideo(activity);
                                              if (callback != null) {
                                                  callback.onAdDataLoaded(ad);
                                              }
                                              return;
                                          }

                                          // With "task" a second request goes to TM_SDK_TASK as
                                          // REWARD_VIDEO with the updated extras. The wrapper of
                                          // that second result, not the first response, is the one
                                          // stored and played.
                                          if ("task".equalsIgnoreCase(type)) {
                                              extras.adPositionId = adData.getAdPositionId();
                                              AdSdkVendor vendor = AdSdkVendor.TM_SDK_TASK;
                                              if (!TextUtils.isEmpty(adData.getAdPositionId())) {
                                                  extras.adPositionId = adData.getAdPositionId();
                                              }
                                              if (!TextUtils.isEmpty(adData.getAdId())) {
                                                  extras.adId = adData.getAdId();
                                                  PreloadVideoSession.setLoadRequestId(PreloadVideoSession.this, extras.adId);
                                              }

                                              extras.adData = adData;

                                              loader.enqueueRequest(new VideoAdRequest() {
                                                  @Override
                                                  public void onAdDataLoaded(AdSdkDataInterface ad) {
                                                      SdkAdRequestWrapper taskWrapper = ad.getRequestWrapper();
                                                      PreloadVideoSession.setPendingWrapper(PreloadVideoSession.this, taskWrapper);
                                                      Logger.log("SDKAdLoader_Boring", "asyGetCoinTaskByType: loadRewardVideoAndPlay" + "   --------5");
                                                      dismissLoadingDialog(ref);
                                                      playPendingVideo(activity);
                                                      callback.onAdDataLoaded(ad);
                                                  }

                                                  @Override
                                                  public void onAdClicked(AdSdkViewInterface ad, SdkAdRequestWrapper wrapper) {
                                                  }

                                                  @Override
                                                  public void onAdViewLoaded(AdSdkViewInterface ad, SdkAdRequestWrapper wrapper) {
                                                  }

                                                  @Override
                                                  public void onVideoPageClose() {
                                                      callback.onVideoPageClose();
                                                  }

                                                  @Override
                                                  public void onNoAd(SdkAdRequestWrapper wrapper, String message) {
                                                      Logger.log("SDKAdLoader_Boring", "asyGetCoinTaskByType: loadRewardVideoAndPlay" + "   --------4");
                                                      dismissLoadingDialog(ref);
                                                      showLoadError(PreloadVideoSession.this);
                                                      if (callback != null) {
                                                          callback.onNoAd(null, null);
                                                      }
                                                  }
                                              }, vendor, RequestType.REWARD_VIDEO, extras);
                                              return;
                                          }

                                          // With "sdk" the vendor is chosen by comparing adData's
                                          // source, ignoring case, with the GDT and KUAISHOU
                                          // names. A source that matches neither, or a null
                                          // source, keeps TOUTIAO.
                                          if ("sdk".equalsIgnoreCase(type)) {
                                              extras.adPositionId = adData.getAdPositionId();
                                              AdSdkVendor vendor = AdSdkVendor.TOUTIAO;
                                              if (AdSdkVendor.GDT.name.equalsIgnoreCase(adData.getSource())) {
                                                  vendor = AdSdkVendor.GDT;
                                              } else if (AdSdkVendor.KUAISHOU.name.equalsIgnoreCase(adData.getSource())) {
                                                  vendor = AdSdkVendor.KUAISHOU;
                                              }

                                              if (!TextUtils.isEmpty(adData.getAdId())) {
                                                  extras.adId = adData.getAdId();
                                                  PreloadVideoSession.setLoadRequestId(PreloadVideoSession.this, extras.adId);
                                              }

                                              // Example: an empty style, "INC_VIDEO" or any
                                              // unknown style stays REWARD_VIDEO. Only a style
                                              // equal to FUll_VIDEO ignoring case, such as
                                              // "full_video", becomes FULL_SCREEN_VIDEO.
                                              RequestType requestType = RequestType.REWARD_VIDEO;
                                              String sdkStyle = adData.getSdkStyle();
                                              if (!TextUtils.isEmpty(sdkStyle) && !sdkStyle.equalsIgnoreCase("INC_VIDEO")) {
                                                  if (sdkStyle.equalsIgnoreCase("FUll_VIDEO")) {
                                                      requestType = RequestType.FULL_SCREEN_VIDEO;
                                                  }
                                              }

                                              extras.adData = adData;
                                              // On success the sdk result's wrapper is stored and
                                              // played. On failure the request reports no ad, as
                                              // the other paths do.
                                              loader.enqueueRequest(new VideoAdRequest() {
                                                  @Override
                                                  public void onAdDataLoaded(AdSdkDataInterface ad) {
                                                      dismissLoadingDialog(ref);
                                                      PreloadVideoSession.setPendingWrapper(PreloadVideoSession.this, ad.getRequestWrapper());
                                                      playPendingVideo(activity);
                                                      if (callback != null) {
                                                          callback.onAdDataLoaded(ad);
                                                      }

                                                  }

                                                  @Override
                                                  public void onAdClicked(AdSdkViewInterface ad, SdkAdRequestWrapper wrapper) {

                                                  }

                                                  @Override
                                                  public void onAdViewLoaded(AdSdkViewInterface ad, SdkAdRequestWrapper wrapper) {

                                                  }

                                                  @Override
                                                  public void onVideoPageClose() {
                                                      if (callback != null) {
                                                          callback.onVideoPageClose();
                                                      }
                                                  }

                                                  @Override
                                                  public void onNoAd(SdkAdRequestWrapper wrapper, String message) {
                                                      Logger.log("SDKAdLoader_Boring", "asyGetCoinTaskByType: loadRewardVideoAndPlay" + "   --------3");
                                                      dismissLoadingDialog(ref);
                                                      showLoadError(PreloadVideoSession.this);
                                                      if (callback != null) {
                                                          callback.onNoAd(null, null);
                                                      }
                                                  }
                                              }, vendor, requestType, extras);
                                              return;
                                          }

                                          // A non-empty type other than api, task or sdk is
                                          // treated as no ad.
                                          Logger.log("SDKAdLoader_Boring", "asyGetCoinTaskByType: loadRewardVideoAndPlay" + "   --------2");
                                          dismissLoadingDialog(ref);
                                          showLoadError(PreloadVideoSession.this);
                                          if (callback != null) {
                                              callback.onNoAd(null, null);
                                          }
                                          return;
                                      }

                                      // Reached only when adData is null.
                                      Logger.log("SDKAdLoader_Boring", "asyGetCoinTaskByType: loadRewardVideoAndPlay" + "   --------0");
                                      dismissLoadingDialog(ref);
                                      showLoadError(PreloadVideoSession.this);
                                      if (callback != null) {
                                          callback.onNoAd(null, null);
                                      }
                                  }

                                  @Override
                                  public void onNoAd(SdkAdRequestWrapper wrapper, String message) {
                                      // The first request failed. Its wrapper and message are
                                      // logged but not passed on; the callback's onNoAd receives
                                      // nulls.
                                      Logger.log("SDKAdLoader_Boring", "asyGetCoinTaskByType: loadRewardVideoAndPlay" + "   ---------==1==error" + message);
                                      dismissLoadingDialog(ref);
                                      showLoadError(PreloadVideoSession.this);

                                      if (callback != null) {
                                          callback.onNoAd(null, null);
                                      }

                                  }

                                  @Override
                                  public void onVideoPageClose() {
                                      if (callback != null) {
                                          callback.onVideoPageClose();
                                      }
                                  }
                              }
                , AdSdkVendor.BORING_API, requestType
                , extras);
    }

    private void showLoadErrorDialog() {
        // Runs only when showErrorDialog is set. The dialog is handed the loader. Any exception
        // from showing it, such as the one a null activity causes, is caught and printed.
        if (this.showErrorDialog) {
            try {
                RewardVideoLoadErrorDialog errorDialog = new RewardVideoLoadErrorDialog();
                errorDialog.setAdLoader(this.loader);
                errorDialog.show(activity.getSupportFragmentManager(), "rewardVideoLoadErrorDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dismissLoadingDialog(WeakReference<RewardVideoLoadingDialog> ref) {
        try {
            // Dismissing with state loss allowed lets this work even after the activity has saved
            // its state. A null or cleared reference does nothing.
            if (ref != null && ref.get() != null) {
                ref.get().dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static helpers read or write one session's fields, and the setters return the value
     * they stored.
     */
    public static String getLoadRequestId(PreloadVideoSession activeCallback) {
        return activeCallback.loadRequestId;
    }

    public static String setLoadRequestId(PreloadVideoSession activeCallback, String requestId) {
        activeCallback.loadRequestId = requestId;
        return requestId;
    }

    public static SdkAdRequestWrapper setPendingWrapper(PreloadVideoSession activeCallback, SdkAdRequestWrapper wrapper) {
        activeCallback.pendingWrapper = wrapper;
        return wrapper;
    }

    public static void dismissLoadingDialogOf(PreloadVideoSession activeCallback, WeakReference<RewardVideoLoadingDialog> ref) {
        activeCallback.dismissLoadingDialog(ref);
    }

    private void playPendingVideo(FragmentActivity activity) {
        // Plays only when a loader exists, attachActivity has run, the activity is alive and a
        // wrapper is pending. Otherwise it returns quietly and waits for a later call.
        if (loader != null && activityAttached && ActivityUtil.isActivityAlive(activity)) {
            if (pendingWrapper != null) {
                loader.showAd(activity, pendingWrapper);
            }
        }
    }

    public static void playPendingVideoOf (PreloadVideoSession activeCallback, FragmentActivity activity) {
        activeCallback.playPendingVideo(activity);
    }

    public static void showLoadError(PreloadVideoSession session) {
        session.showLoadErrorDialog();
    }

    @Override
    public void attachActivity(FragmentActivity activity) {
        // The flag and activity are set before trying playback, so a load that has already
        // finished is shown now. If none has, the load's success path plays it later.
        activityAttached = true;
        this.activity = activity;
        playPendingVideo(activity);
    }

    public static class Builder extends VideoSession.Builder {
        public Builder() {
            super();
            // Preload sessions default to no loading dialog and no error dialog; callers can turn
            // them on with the setters.
            showLoadingDialog = false;
            showErrorDialog = false;
        }

        @Override
        public PreloadVideoSession build() {
            // No activity is required here, so a session can be built before any activity exists
            // and get one from attachActivity.
            fillDefaults();
            return new PreloadVideoSession(this);
        }
    }
}
