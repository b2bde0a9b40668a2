/*
 * Serializable description of a promoted app as the ad server sends it. It holds the package name,
 * a deep link with its own package, install-retry settings, install-guide counters, and seven
 * lists of tracking URLs, one for each download, install or launch stage. Fields are public and
 * mostly also exposed through getters. currentRetryCount, deepLinkPkg, guideTimes, installPage,
 * dlpul and ssul have no setter, so they can be changed only by direct field access.
 */
package com.ad.model.bean.ad.boring;

import java.io.Serializable;
import java.util.List;

/**
 * 广告推广的应用：包名、深链、下载安装各阶段的监测链接。
 */
public class AppInfo implements Serializable {

    /**
     * 已重试安装的次数
     */
    public int currentRetryCount;

    /**
     * Read together with deepLinkPkg, which names the package expected to handle this link.
     */
    public String deeplink;
    /**
     * 深链对应的包名
     */
    public String deepLinkPkg;
    /**
     * Package of the promoted app itself, kept apart from deepLinkPkg.
     */
    public String pkgName;
    public String name;
    /**
     * Retry settings: this value, retryDelay in seconds and currentRetryCount together describe
     * repeated install attempts.
     */
    public int retry;
    /**
     * 重试间隔（秒）
     */
    public int retryDelay;
    /**
     * 安装引导页最多展示次数
     */
    public int guideTimes;
    public int showGuideTimes;
    public boolean installPage;
    /**
     * 下载暂停监测
     */
    public List<String> dlpul;
    /**
     * 唤起（深链打开）监测
     */
    public List<String> dpul;
    /**
     * 下载完成监测
     */
    public List<String> dful;
    /**
     * 开始下载监测
     */
    public List<String> dsul;
    /**
     * 开始安装监测
     */
    public List<String> ssul;
    /**
     * 安装完成监测
     */
    public List<String> sful;
    /**
     * 激活监测
     */
    public List<String> suul;

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeepLinkPkg() {
        return deepLinkPkg;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }

    public int getGuideTimes() {
        return guideTimes;
    }

    public int getShowGuideTimes() {
        return showGuideTimes;
    }

    public void setShowGuideTimes(int showGuideTimes) {
        this.showGuideTimes = showGuideTimes;
    }

    public boolean isInstallPage() {
        return installPage;
    }

    /**
     * This getter and the other tracking-list getters return the field as is. The result is null
     * if the field was never set, and it is the stored list, not a copy.
     */
    public List<String> getDlpul() {
        return dlpul;
    }

    public List<String> getDpul() {
        return dpul;
    }

    public void setDpul(List<String> dpul) {
        this.dpul = dpul;
    }

    public List<String> getDful() {
        return dful;
    }

    public void setDful(List<String> dful) {
        this.dful = dful;
    }

    public List<String> getDsul() {
        return dsul;
    }

    public void setDsul(List<String> dsul) {
        this.dsul = dsul;
    }

    public List<String> getSsul() {
        return ssul;
    }

    public List<String> getSful() {
        return sful;
    }

    public void setSful(List<String> sful) {
        this.sful = sful;
    }

    public List<String> getSuul() {
        return suul;
    }

    public void setSuul(List<String> suul) {
        this.suul = suul;
    }
}
