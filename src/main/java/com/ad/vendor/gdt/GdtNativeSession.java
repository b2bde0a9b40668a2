/*
 * Requests one native unified ad from the GDT SDK for a position and hands the result to the
 * request wrapper. loadAd builds the NativeUnifiedAD with an anonymous listener, sets its video
 * options and starts the fetch. The listener then either wraps the first returned item as
 * GDTAdSdkData or reports a no-ad outcome, and in both cases it records the load result through
 * StatsFactory.
 */
package com.ad.vendor.gdt;

import com.ad.SDKAdLoader;
import com.ad.stats.StatsFactory;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtNativeSession extends BaseGdt implements SdkAdSession {
  public GdtNativeSession(GDTAdSdkImpl impl) {
    super(impl);
  }

  @Override public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId,
      String posId) {
    Logger.debug("SDKAdLoader_GDT", "native onADLoaded adPositionId = " + posId);
    NativeUnifiedAD advertisement = new NativeUnifiedAD(impl.context, appId, posId,
        new NativeADUnifiedListener() {
          @Override public void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADDatas) {
            // A null or empty list counts as a failed load: it is reported under the fixed key
            // gdt___-1___empty and then sent to onNoAd as empty data.
            if (nativeUnifiedADDatas != null && nativeUnifiedADDatas.size() > 0) {
              Logger.debug("SDKAdLoader_GDT", "native onADLoaded list = " + nativeUnifiedADDatas);
              // Only the first item is used.
              NativeUnifiedADData ad = nativeUnifiedADDatas.get(0);
              if (requestWrapper != null) {
                if (requestWrapper.extras != null) {
                  if (requestWrapper.extras.adData != null) {
                    // Parsed info is attached to adData before onAdDataLoaded, so code reacting to
                    // the load can already read it.
                    requestWrapper.extras.adData.setAdSdkInfo(GdtSdkUtils.parseAdInfo(ad));
                  }
                }
                requestWrapper.onAdDataLoaded(new GDTAdSdkData(ad, requestWrapper, impl.context));
              }
              StatsFactory.reportLoadResult(requestWrapper, true);
            } else {
              StatsFactory.reportLoadResult(requestWrapper, false);
              StatsFactory.reportError("gdt___-1___empty", requestWrapper);
              Logger.debug("SDKAdLoader_GDT", "native onADLoaded list size = 0");
              requestWrapper.onNoAd(requestWrapper, "empty data");
            }
          }

          @Override public void onNoAD(AdError adError) {
            if (adError != null) {
              // The key joins code and message with triple underscores; a null error skips this
              // report but still counts as a failed load and reaches onNoAd.
              StatsFactory.reportError("gdt___" + adError.getErrorCode() + "___" + adError.getErrorMsg(),
                  requestWrapper);
            }
            StatsFactory.reportLoadResult(requestWrapper, false);
            Logger.debug("SDKAdLoader_GDT", "native onNoAD adError = " + (adError != null ? (adError.getErrorMsg()
                + adError.getErrorCode()) : "null"));
            requestWrapper.onNoAd(requestWrapper, "adError " + (adError != null ? (
                adError.getErrorMsg() + adError.getErrorCode()) : "null"));
          }
        });
    advertisement.setVideoPlayPolicy(1); // 设置本次拉取的视频播放策略
    advertisement.setVideoADContainerRender(2);  // 设置视频播放器的渲染方式
    advertisement.loadData(1);
  }

}
