/*
 * Models one ad item in a feed list, holding its display text and images, impression and click
 * tracker URLs, download info and mini-program fields. Gson annotations map the JSON keys traceId
 * and mId onto differently named fields. getAdSdkVendor chooses the ad SDK from the first entry of
 * order. The getExpArrayString and getClickArrayString methods render tracker lists as bracketed
 * comma-joined text. toAdData converts the item into the generic AdData model. Each item also owns
 * a mutable DownloadStateInfo for its download progress, and a transient slot for SDK ad data that
 * does not survive serialization.
 */
package com.ad.model.bean.feeds;

import com.ad.common.AdSdkVendor;
import com.ad.model.bean.ScrollItem;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AppInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedsListItemExtInfo implements Serializable {

    /**
     * Fixed Java serialization identifier; changing it makes previously serialized items
     * unreadable.
     */
    public static final long serialVersionUID = 8838759322027914786L;

    public String adid;
    public String adPositionId;
    /**
     * Only the first element is consulted, by getAdSdkVendor.
     */
    public ArrayList<String> order;
    /**
     * exp and click become the impression and click trackers in toAdData, and are the sources of
     * the array-string helpers below.
     */
    public List<String> exp;
    public List<String> click;
    public String source;
    public String adt;
    public String adStyle;
    public String dataType;
    public String showFrom;
    // 上报视频数据的相关信息
    public VideoTracker videoTracker;
    public Extra extra;


    public List<String> images;

    public String id;
    public String title;
    public String desc;
    public String iconUrl;
    public String videoUrl;
    public long vts;
    public long vsize;


    //广告点击跳转地址
    public String url;
    public String simpleTitle;


    //下载DownloadAppInfo
    public FeedsListDownloadAppInfo appInfo;

    public List<ScrollItem> scrollItems;
    public String webViewStyle;
    public String button;
    public String subTitle;
    /**
     * Gson reads and writes this field under the JSON key traceId, so the Java name can change
     * freely but the annotation value must match the payload.
     */
    @SerializedName("traceId")
    public String wallTaskId;
    public int stayCoinTime;


    /**
     * 微信原生的调用所需的字段
     */
    public String ldp;
    /**
     * Mapped from the JSON key mId, as with wallTaskId above.
     */
    @SerializedName("mId")
    public String wxAppId;
    public String sdkStyle;
    public String miniPath;
    public String miniPid;
    public String showAdlogo;

    // 不参与序列化的SDK广告数据
    public transient Object adSdkData;

    /**
     * Created at construction, so a freshly built item starts in the not-started state and callers
     * need no null check.
     */
    public DownloadStateInfo downloadStateInfo = new DownloadStateInfo();


    /*
      返回当前广告的adsdk
    */
    public AdSdkVendor getAdSdkVendor() {
        // Example: order ["x","y"] gives getFromCode("x"), while a null or empty order gives NONE
        // without calling getFromCode.
        if (order != null && order.size() > 0) {
            return AdSdkVendor.getFromCode(order.get(0));
        }
        return AdSdkVendor.NONE;
    }


    public String getAdid() {
        return adid;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public ArrayList<String> getOrder() {
        return order;
    }

    public List<String> getExp() {
        return exp;
    }

    public String getExpArrayString() {
        // Example: exp ["a","b"] gives "[a,b]", and null or empty gives "[]". Items are inserted
        // raw, with no quoting or escaping, so the result is not a JSON string array and a comma
        // inside an item is indistinguishable from a separator.
        String expString = "[";
        if (exp != null && exp.size() > 0) {
            for (int i = 0; i < exp.size(); i++) {
                if (i == exp.size() - 1) {
                    expString += exp.get(i);
                } else {
                    expString += exp.get(i) + ",";
                }
            }
        }
        expString += "]";
        return expString;
    }

    public List<String> getClick() {
        return click;
    }

    public String getClickArrayString() {
        // Same joining rules as getExpArrayString, applied to click.
        String clickString = "[";
        if (click != null && click.size() > 0) {
            for (int i = 0; i < click.size(); i++) {
                if (i == click.size() - 1) {
                    clickString += click.get(i);

                } else {
                    clickString += click.get(i) + ",";
                }
            }
        }
        clickString += "]";
        return clickString;
    }

    /**
     * Appends s to every item before joining. Example: click ["a","b"] with s "&t=1" gives
     * "[a&t=1,b&t=1]". A null s is appended as the text "null" by string concatenation.
     */
    public String getClickArrayString(String s) {
        String clickString = "[";
        if (click != null && click.size() > 0) {
            for (int i = 0; i < click.size(); i++) {
                if (i == click.size() - 1) {
                    clickString += click.get(i) + s;
                } else {
                    clickString += click.get(i) + s + ",";
                }
            }
        }
        clickString += "]";
        return clickString;
    }

    public String getSource() {
        return source;
    }

    public String getAdt() {
        return adt;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public String getDataType() {
        return dataType;
    }

    public String getShowFrom() {
        return showFrom;
    }

    public VideoTracker getVideoTracker() {
        return videoTracker;
    }

    public Extra getExtra() {
        return extra;
    }

    public List<String> getImages() {
        return images;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getVts() {
        return vts;
    }

    public long getVsize() {
        return vsize;
    }


    public String getUrl() {
        return url;
    }

    public String getSimpleTitle() {
        return simpleTitle;
    }

    public FeedsListDownloadAppInfo getAppInfo() {
        return appInfo;
    }

    public String getWebViewStyle() {
        return webViewStyle;
    }

    public String getButton() {
        return button;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getWallTaskId() {
        return wallTaskId;
    }

    public int getStayCoinTime() {
        return stayCoinTime;
    }

    public String getLdp() {
        return ldp;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getSdkStyle() {
        return sdkStyle;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public String getMiniPid() {
        return miniPid;
    }

    public String getShowAdlogo() {
        return showAdlogo;
    }

    // 仅当明确为 "false" 时不显示广告标识
    public boolean needShowAdLogo() {
        // null, empty and "FALSE" all return true, because equals is case-sensitive and only the
        // exact lowercase literal hides the logo.
        return !"false".equals(showAdlogo);
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public void setOrder(ArrayList<String> order) {
        this.order = order;
    }

    public void setExp(List<String> exp) {
        this.exp = exp;
    }

    public void setClick(List<String> click) {
        this.click = click;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAdt(String adt) {
        this.adt = adt;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setShowFrom(String showFrom) {
        this.showFrom = showFrom;
    }

    public void setVideoTracker(VideoTracker videoTracker) {
        this.videoTracker = videoTracker;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVts(long vts) {
        this.vts = vts;
    }

    public void setVsize(long vsize) {
        this.vsize = vsize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSimpleTitle(String simpleTitle) {
        this.simpleTitle = simpleTitle;
    }

    public void setAppInfo(FeedsListDownloadAppInfo appInfo) {
        this.appInfo = appInfo;
    }


    public void setWebViewStyle(String webViewStyle) {
        this.webViewStyle = webViewStyle;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setWallTaskId(String wallTaskId) {
        this.wallTaskId = wallTaskId;
    }

    public void setStayCoinTime(int stayCoinTime) {
        this.stayCoinTime = stayCoinTime;
    }

    public void setLdp(String ldp) {
        this.ldp = ldp;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void setSdkStyle(String sdkStyle) {
        this.sdkStyle = sdkStyle;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    public void setMiniPid(String miniPid) {
        this.miniPid = miniPid;
    }

    public void setShowAdlogo(String showAdlogo) {
        this.showAdlogo = showAdlogo;
    }

    /**
     * 上报营销插件需要的额外参数
     *
     * **/
    public static class Extra implements Serializable {
        public String clickKey;
        public String impressionKey;
        public String conversionKey;
        public String viewId;

        public String getClickKey() {
            return clickKey;
        }

        public String getConversionKey() {
            return conversionKey;
        }

        public String getImpressionKey() {
            return impressionKey;
        }

        public String getViewId() {
            return viewId;
        }

        public void setClickKey(String clickKey) {
            this.clickKey = clickKey;
        }

        public void setConversionKey(String conversionKey) {
            this.conversionKey = conversionKey;
        }

        public void setImpressionKey(String impressionKey) {
            this.impressionKey = impressionKey;
        }

        public void setViewId(String viewId) {
            this.viewId = viewId;
        }
    }

    /**
     * Mutable per-item download progress, meant to be updated in place as a download proceeds.
     * downLoadState holds one of the four state values 0 to 3 and starts at not-started.
     * dowloadPercent and updateProcessTime start at 0.
     */
    public static class DownloadStateInfo implements Serializable {

        public static final long serialVersionUID = 1021609031935960037L;
        public static int DOWNLOAD_STATE_NOT_START = 0;    // 未开始下载
        public static int DOWNLOAD_STATE_DOWNLOADING = 1;  // 下载中
        public static int DOWNLOAD_STATE_PAUSE = 2;        // 暂停
        public static int DOWNLOAD_STATE_SUCCESS = 3;      // 下载完成

        public int downLoadState = DOWNLOAD_STATE_NOT_START; // 当前下载状态
        public String downloadInfoText;                        // 提示文案
        public double dowloadPercent;                          // 当前下载百分比
        public long updateProcessTime = 0;                     // 上一次刷新进度的时间
    }


    /**
     * Builds a fresh AdData from this item. An AppInfo is always created and attached, even when
     * appInfo is null, so consumers get an empty AppInfo rather than null. Lists are passed by
     * reference, not copied. The download fields listed in FeedsListDownloadAppInfo that are not
     * copied, along with images, url, videoTracker and extra, are dropped.
     */
    public AdData toAdData() {
        AdData adData = new AdData();
        AppInfo appInfo = new AppInfo();
        if (this.appInfo != null) {
            appInfo.setDeeplink(this.appInfo.getDeepLink());
            appInfo.setDful(this.appInfo.getDful());
            appInfo.setDpul(this.appInfo.getDpul());
            appInfo.setDsul(this.appInfo.getDsul());
            appInfo.setName(this.appInfo.getName());
            appInfo.setPkgName(this.appInfo.getPkgName());
            appInfo.setRetry(this.appInfo.getRetry());
            appInfo.setRetryDelay(this.appInfo.getRetryDelay());
            appInfo.setSful(this.appInfo.getSful());
            appInfo.setSuul(this.appInfo.getSuul());
        }

        // The click URL comes from ldp, not from the url field.
        adData.setClickUrl(ldp);
        adData.setAppInfo(appInfo);
        adData.setSource(source);
        // The type is always the literal "api", whatever source or order says.
        adData.setType("api");
        adData.setAdt(adt);
        adData.setShowFrom(showFrom);
        adData.setAdStyle(adStyle);
        adData.setAdTitle(title);
        adData.setImpressionTrackers(exp);
        adData.setClickTrackers(click);
        adData.setAdId(adid);

        return  adData;
    }
}
