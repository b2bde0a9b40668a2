package com.base.statistic.stats_own.bean;

import java.io.Serializable;

/**
 * Ad details that fill the ___TITLE___, ___ISDOWNLOAD___ and ___LDP___ macros of a tracking url.
 */
public class AdSdkInfo implements Serializable {
    private String title;
    private String isDownload;
    private String ldp;

    public String getTitle() {
        return title;
    }

    public String getIsDownload() {
        return isDownload;
    }

    public String getLdp() {
        return ldp;
    }
}
