/*
 * Serializable, cloneable description of an SDK ad: title, package, download flag, URL, click and
 * action labels, a static type and optional creative info. String fields start as "" so their
 * getters return "" until set. The title and URL setters store URL-decoded text.
 */
package com.ad.model.bean.ad;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ad.utils.StringUtils;

import java.io.Serializable;

public class AdSdkInfo implements Serializable, Cloneable {
  
  public String title = "";
  
  public String pkg = "";
  
  public boolean download = false;
  
  public String url = "";
  
  public String clickStatus = "";
  
  public String action = "";
  
  public String clickAction = "";

  public String staticType = "";

  public AdSdkCreativeInfo creativeInfo;
  
  public String getAction() {
    return action;
  }

  public String getClickAction() {
    return clickAction;
  }

  public String getClickStatus() {
    return clickStatus;
  }

  @Nullable
  public AdSdkCreativeInfo getCreativeInfo() {
    return creativeInfo;
  }

  public String getPkg() {
    return pkg;
  }

  public String getStaticType() {
    return staticType;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  public boolean isDownload() {
    return download;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setClickAction(String clickAction) {
    this.clickAction = clickAction;
  }

  public void setClickStatus(String clickStatus) {
    this.clickStatus = clickStatus;
  }

  public void setCreativeInfo(AdSdkCreativeInfo creativeInfo) {
    this.creativeInfo = creativeInfo;
  }

  public void setDownload(boolean download) {
    this.download = download;
  }

  /**
   * A null or empty package is ignored and the previous value stays, so pkg is never emptied
   * through this setter.
   */
  public void setPkg(String pkg) {
    if (TextUtils.isEmpty(pkg)) {
      return;
    }
    this.pkg = pkg;
  }

  public void setStaticType(String staticType) {
    this.staticType = staticType;
  }

  /**
   * Empty input is ignored; otherwise the decoded title is stored, for example "a%20b" becomes "a
   * b" if urlDecode does standard percent decoding.
   */
  public void setTitle(String title) {
    if (TextUtils.isEmpty(title)) {
      return;
    }
    this.title = StringUtils.urlDecode(title);
  }

  public void setUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    this.url = StringUtils.urlDecode(url);
  }

  /**
   * Object.clone makes a shallow copy, so the clone shares the same AdSdkCreativeInfo instance.
   * The catch branch returns null, even though the class implements Cloneable.
   */
  @Override
  public AdSdkInfo clone() {
    try {
      return ((AdSdkInfo) super.clone());
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      return null;
    }
  }
}
