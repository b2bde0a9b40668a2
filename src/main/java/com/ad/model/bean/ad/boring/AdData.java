/*
 * Serializable bean for one server ad, with public fields and accessors; not every field has a
 * getter or a setter. Besides plain access it formats tracker lists: getExpArrayString and
 * getClickArrayString join impressionTrackers and clickTrackers through arrayString. Other classes
 * read it directly: BoringAdData takes the title, creatives, package and style from it, and
 * FakeAdSdkData reads the title and adSdkInfo.
 */
package com.ad.model.bean.ad.boring;

import com.ad.model.bean.ad.AdSdkInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 自有广告服务端返回的一条广告。type 决定走向："api" 自有广告，"sdk" 由 source 选厂商，
 * "task" 任务广告，"minip" 小程序。
 */
public class AdData implements Serializable {

    public String adId;
    public String adPositionId;
    /**
     * 广告位类型（请求类型）
     */
    public String adPositionType;
    public String type;
    public String source;
    public String sdkStyle;
    /**
     * Compared with string codes; "3" marks a download ad in BoringAdData.isAppAd, matching
     * AdStyle.DOWNLOAD.
     */
    public String adStyle;
    public String adTitle;
    public String adt;
    /**
     * Fallback package name, used by BoringAdData only when appInfo is null.
     */
    public String pkg;
    public String rid;
    public String showFrom;
    public String clickUrl;
    public String clickStatusUrl;
    public String clickStatus;
    public String miniProgram;
    public int forceC;
    public int rewardStyle;
    public boolean hideCover;
    public boolean canInstall;
    public boolean oneInstall;
    public boolean task;
    /**
     * When present, its package name takes priority over pkg.
     */
    public AppInfo appInfo;
    public Video video;
    public IncVideo incVideo;
    public Tips tips;
    public Resolution resolution;
    /**
     * Returned as the ad's SDK info by both BoringAdData and FakeAdSdkData.
     */
    public AdSdkInfo adSdkInfo;
    /**
     * Image list; BoringAdData skips null entries and uses the first URL as the main image.
     */
    public List<CreativeImage> creatives;
    /**
     * Joined by getExpArrayString, just as clickTrackers below is joined by getClickArrayString.
     */
    public List<String> impressionTrackers;
    public List<String> clickTrackers;
    public List<String> completeTrackers;
    public List<String> taskTrackers;
    public List<String> sdkLoadReport;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSdkStyle() {
        return sdkStyle;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdt() {
        return adt;
    }

    public void setAdt(String adt) {
        this.adt = adt;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getRid() {
        return rid;
    }

    public String getShowFrom() {
        return showFrom;
    }

    public void setShowFrom(String showFrom) {
        this.showFrom = showFrom;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickStatusUrl() {
        return clickStatusUrl;
    }

    public String getClickStatus() {
        return clickStatus;
    }

    public void setClickStatus(String clickStatus) {
        this.clickStatus = clickStatus;
    }

    public String getMiniProgram() {
        return miniProgram;
    }

    public int getForceC() {
        return forceC;
    }

    public int getRewardStyle() {
        return rewardStyle;
    }

    public void setHideCover(boolean hideCover) {
        this.hideCover = hideCover;
    }

    public boolean isCanInstall() {
        return canInstall;
    }

    public void setCanInstall(boolean canInstall) {
        this.canInstall = canInstall;
    }

    public boolean isOneInstall() {
        return oneInstall;
    }

    public boolean isTask() {
        return task;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public Video getVideo() {
        return video;
    }

    public IncVideo getIncVideo() {
        return incVideo;
    }

    public Tips getTips() {
        return tips;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public AdSdkInfo getAdSdkInfo() {
        return adSdkInfo;
    }

    public void setAdSdkInfo(AdSdkInfo adSdkInfo) {
        this.adSdkInfo = adSdkInfo;
    }

    public List<CreativeImage> getCreatives() {
        return creatives;
    }

    public List<String> getImpressionTrackers() {
        return impressionTrackers;
    }

    public void setImpressionTrackers(List<String> impressionTrackers) {
        this.impressionTrackers = impressionTrackers;
    }

    public List<String> getClickTrackers() {
        return clickTrackers;
    }

    public void setClickTrackers(List<String> clickTrackers) {
        this.clickTrackers = clickTrackers;
    }

    public List<String> getCompleteTrackers() {
        return completeTrackers;
    }

    public List<String> getTaskTrackers() {
        return taskTrackers;
    }

    public List<String> getSdkLoadReport() {
        return sdkLoadReport;
    }

    /**
     * 曝光监测链接，形如 [a,b]
     */
    public String getExpArrayString() {
        // A null list gives "[]".
        return arrayString(impressionTrackers);
    }

    /**
     * 点击监测链接，形如 [a,b]
     */
    public String getClickArrayString() {
        return arrayString(clickTrackers);
    }

    private static String arrayString(List<String> urls) {
        // Example: a list of u1 and u2 gives "[u1,u2]" and an empty list gives "[]"; entries are
        // appended raw, without quotes or escaping, and a null entry appears as the text null.
        StringBuilder builder = new StringBuilder("[");
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                // A comma goes only between entries, so there is no leading or trailing separator.
                if (i > 0) {
                    builder.append(',');
                }
                builder.append(urls.get(i));
            }
        }
        // The closing bracket is added even when urls is null.
        return builder.append(']').toString();
    }
}
