/*
 * Turns a GDT ad object into the app's AdSdkInfo by dispatching on its runtime type to a native or
 * reward-video parser. parseAdInfo is the entry point, and the two typed methods delegate to
 * GdtNativeParser and GdtVideoParser. The constructor throws, so the class is used only through
 * its static methods.
 */
package com.ad.vendor.gdt;

import android.support.annotation.NonNull;

import com.ad.BoAdManager;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.vendor.gdt.parser.GdtNativeParser;
import com.ad.vendor.gdt.parser.GdtVideoParser;
import com.ad.vendor.info.AdDetailInfo;
import com.base.clog.Logger;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class GdtSdkUtils {

  /**
   * 不允许创建类实例
   */
  public GdtSdkUtils() {
    throw new AssertionError("This class can not be instantiated!");
  }

  /**
   * 解析广点通广告对象
   *
   * @param ad 广点通广告对象，原生信息流为NativeUnifiedADData，激励视频为RewardVideoAD
   */
  public static AdSdkInfo parseAdInfo(Object ad) {
    AdSdkInfo adSdkInfo = new AdSdkInfo();
    // Any other type, including null, falls through and returns the empty AdSdkInfo created above
    // rather than null.
    if (ad instanceof NativeUnifiedADData) {
      adSdkInfo = parseNativeInfo((NativeUnifiedADData) ad);
    } else if (ad instanceof RewardVideoAD) {
      adSdkInfo = parseVideoInfo((RewardVideoAD) ad);
    }
    // The logging below runs only when the ad config's enabled flag is set. It calls
    // getCreativeInfo() directly, so it depends on the parsers returning a non-null creative info.
    if (BoAdManager.getAdConfig().enabled) {
      //测试时记录下数据对象和关键字段
      Logger.debug("SDKAdLoader_GDT", "gdt ad data pkg:" + adSdkInfo.getPkg());
      Logger.debug("SDKAdLoader_GDT", "gdt ad data adTitle:" + adSdkInfo.getTitle());
      Logger.debug("SDKAdLoader_GDT", "gdt ad data url:" + adSdkInfo.getUrl());
      Logger.debug("SDKAdLoader_GDT", "gdt ad data img:" + adSdkInfo.getCreativeInfo().getImgUrl());
      Logger.debug("SDKAdLoader_GDT", "gdt ad data video:" + adSdkInfo.getCreativeInfo().getVideoUrl());
      AdDetailInfo detailInfo = new AdDetailInfo("gdt");
      detailInfo.ad = ad;
      detailInfo.pkg = adSdkInfo.getPkg();
      detailInfo.title = adSdkInfo.getTitle();
      detailInfo.url = adSdkInfo.getUrl();
    }
    return adSdkInfo;
  }

  /**
   * 解析广点通-信息流对象，填充{@link AdSdkInfo}对象
   *
   * @param nativeAdBean 广点通-信息流广告对象
   */
  @NonNull public static AdSdkInfo parseNativeInfo(NativeUnifiedADData nativeAdBean) {
    return new GdtNativeParser(nativeAdBean).getAdSdkInfo();
  }

  /**
   * 解析广点通-视频广告对象，填充{@link AdSdkInfo}对象
   *
   * @param videoBean 广点通-视频广告对象
   */
  public static AdSdkInfo parseVideoInfo(RewardVideoAD videoBean) {
    return new GdtVideoParser(videoBean).getAdSdkInfo();
  }
}
