/*
 * Builds AppLink objects from ad data. toAppLink copies the deeplink, package and click URL, and
 * returns null for "download" ads. toPackageLink copies only the package. Both return null when
 * the ad or its AppInfo is null.
 */
package com.ad.model.bean;

import android.support.annotation.Nullable;

import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AppInfo;
import com.app.link.AppLink;

public class AdDataConverter {

  @Nullable
  public static AppLink toAppLink(AdData adData) {
    if (adData == null) {
      return null;
    }

    if ("download".equals(adData.getType())) {
      return null;
    }

    AppLink appLink = new AppLink();

    AppInfo appInfo = adData.getAppInfo();
    if (appInfo == null) {
      return null;
    }

    appLink.setData(appInfo.getDeeplink());
    appLink.setPkg(appInfo.getPkgName());
    appLink.setUrl(adData.getClickUrl());
    return appLink;
  }

  @Nullable
  public static AppLink toPackageLink(AdData adData) {
    if (adData == null) {
      return null;
    }
    AppLink appLink = new AppLink();

    AppInfo appInfo = adData.getAppInfo();
    if (appInfo == null) {
      return null;
    }

    appLink.setPkg(appInfo.getPkgName());

    return appLink;
  }
}
