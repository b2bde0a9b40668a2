/*
 * Carries the download and app details attached to a feed ad. These cover the package identity, a
 * deeplink, prompt URLs, lists of report URLs for download and wake-up outcomes, and retry
 * settings. FeedsListItemExtInfo.toAdData copies deepLink, name, pkgName, retry, retryDelay and
 * the dful, dpul, dsul, sful and suul lists into an AppInfo. dfUrl, dsUrl, sfUrl, md5, size,
 * version and ssul are never carried across by that conversion, so a change to them reaches only
 * code that reads this object directly.
 */
package com.ad.model.bean.feeds;

import java.io.Serializable;
import java.util.List;

public class FeedsListDownloadAppInfo implements Serializable {

    /**
     * Fixed stream identifier for Java serialization; keeping it unchanged lets previously
     * serialized objects still be read after fields are added.
     */
    public static final long serialVersionUID = 7797028933783868977L;

    // 下载失败提示
    public String dfUrl;
    public String deepLink;    // Deeplink地址
    public List<String> dful; // 下载失败上报地址
    public List<String> dpul; // 下载暂停上报地址
    public List<String> dsul; // 下载开始上报地址
    public String dsUrl;//下载开始提示
    public String md5;
    public String name;
    public String pkgName;
    /**
     * retry and retryDelay are plain ints that default to 0 when the data omits them; no unit or
     * range is enforced here.
     */
    public int retry;
    public int retryDelay;
    public String sfUrl;
    public List<String> sful; //下载成功上报地址
    /**
     * size is kept as text, not a number, so callers must parse it themselves and handle null or
     * non-numeric values.
     */
    public String size;
    public List<String> ssul; // 唤醒失败上报地址
    public List<String> suul; // 唤醒成功上报地址
    public String version;

    public String getDeepLink() {
        return deepLink;
    }

    public String getDfUrl() {
        return dfUrl;
    }

    public List<String> getDful() {
        return dful;
    }

    public List<String> getDpul() {
        return dpul;
    }

    public String getDsUrl() {
        return dsUrl;
    }

    public List<String> getDsul() {
        return dsul;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getRetry() {
        return retry;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public String getSfUrl() {
        return sfUrl;
    }

    public List<String> getSful() {
        return sful;
    }

    public String getSize() {
        return size;
    }

    public List<String> getSsul() {
        return ssul;
    }

    public List<String> getSuul() {
        return suul;
    }

    public String getVersion() {
        return version;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDfUrl(String dfUrl) {
        this.dfUrl = dfUrl;
    }

    public void setDful(List<String> dful) {
        this.dful = dful;
    }

    public void setDpul(List<String> dpul) {
        this.dpul = dpul;
    }

    public void setDsUrl(String dsUrl) {
        this.dsUrl = dsUrl;
    }

    public void setDsul(List<String> dsul) {
        this.dsul = dsul;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }

    public void setSfUrl(String sfUrl) {
        this.sfUrl = sfUrl;
    }

    public void setSful(List<String> sful) {
        this.sful = sful;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSsul(List<String> ssul) {
        this.ssul = ssul;
    }

    public void setSuul(List<String> suul) {
        this.suul = suul;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
