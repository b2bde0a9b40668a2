/*
 * Prepares an ad's click status before the ad is used. The static handler copies the forced click
 * value into both the ad data and the SDK info. It also fills a missing title and package on the
 * ad data from the SDK info. When the ad carries a status URL, it sends a request whose reply can
 * replace that status. The callback's onComplete runs directly when input is missing or no URL is
 * set; otherwise it runs only from the request listener, after the final status is stored.
 */
package com.ad.vendor;

import android.text.TextUtils;
import android.util.Log;

import com.ad.SDKAdLoader;
import com.ad.bean.StatusBody;
import com.ad.click.ClickStatusManager;
import com.ad.click.ClickStatusRequest;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.base.clog.Logger;

/**
 * 处理点击状态的Holder
 **/
public class HandlingClickHolder {

    public static final String TAG = "HandlingClickHolder";

    /**
     * Throws if the callback is null, because every other path ends by calling it.
     */
    public static void handleClickStatus(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, final AdSdkInfo adSdkInfo, final HandingClickCallBack handingClickCallBack) {
        if (handingClickCallBack == null) {
            throw new IllegalArgumentException("handingClickCallBack is null.");
        }
        if (requestWrapper == null || adSdkInfo == null || requestWrapper.extras == null || requestWrapper.extras.adData == null) {
            handingClickCallBack.onComplete();
            return;
        }
        final AdData adData = requestWrapper.extras.adData;
        // The forced value becomes the starting status for both objects through String.valueOf,
        // and it remains the result if the server reply carries no value.
        final String forceClick = String.valueOf(adData.getForceC());
        adData.setClickStatus(forceClick);
        adSdkInfo.setClickStatus(forceClick);
        adData.setAdSdkInfo(adSdkInfo);
        // Title and package from the SDK info only fill gaps; values already on the ad data are
        // kept.
        if (TextUtils.isEmpty(adData.getAdTitle()) && !TextUtils.isEmpty(adSdkInfo.getTitle())) {
            adData.setAdTitle(adSdkInfo.getTitle());
        }
        if (TextUtils.isEmpty(adData.getPkg()) && !TextUtils.isEmpty(adSdkInfo.getPkg())) {
            adData.setPkg(adSdkInfo.getPkg());
        }
        final String clickStatusUrl = adData.clickStatusUrl;
        if (!TextUtils.isEmpty(clickStatusUrl)) {
            Log.d("ClickStatusManager", "ClickStatusRequest");
            ClickStatusRequest.Builder builder = new ClickStatusRequest.Builder();
            builder.setManagerId("VIDEO")
                    .setUrl(clickStatusUrl)
                    .setAdSdkInfo(adSdkInfo)
                    .setAdData(adData)
                    .setListener(new ClickStatusManager.RequestStatusListener() {

                        @Override
                        public void onRequestStatus(StatusBody status) {
                            // Starts from the forced status set above, and a non-empty reply value
                            // overrides it. For example, forced 1 with reply value 2 ends as 2,
                            // while a null reply or an empty value keeps 1.
                            String clickStatus = adData.getClickStatus();
                            if (status != null) {
                                // hideCover is taken from any non-null reply, even one whose value
                                // is empty.
                                adData.setHideCover(status.getHideCover());
                                if (!TextUtils.isEmpty(status.getValue())) {
                                    clickStatus = status.getValue();
                                }
                            }

                            Log.d("ClickStatusManager", "onRequestStatus->clickStatus->" + clickStatus);

                            // The comparison below only chooses what to log; the stored status is
                            // the same either way.
                            String currentClickStatus = null == status ? " null" : status.getValue();
                            if (!TextUtils.isEmpty(clickStatus) && null != status && clickStatus.equals(status.getValue())) {
                                Log.d("ClickStatusManager", "click status is same");
                            } else {
                                Log.d("ClickStatusManager", "click status is " + clickStatus + ", body status is " + currentClickStatus);
                            }
                            // Both objects get the final status before onComplete, so the caller
                            // sees it when continuing.
                            adData.clickStatus = clickStatus;
                            adSdkInfo.setClickStatus(clickStatus);

                            handingClickCallBack.onComplete();
                        }
                    })
                    .build().sendRequest();
        } else {
            handingClickCallBack.onComplete();
        }

        // Logged on every path past the input checks, whether or not a request was sent; it runs
        // once sendRequest returns, which may be before the listener fires.
        Logger.log(TAG, "requestClickStatus");

    }

    public HandingClickCallBack callBack;

    public void setCallBack(HandingClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface HandingClickCallBack {
        void onComplete();
    }
}
