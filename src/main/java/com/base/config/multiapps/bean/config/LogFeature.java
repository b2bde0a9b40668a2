package com.base.config.multiapps.bean.config;

/** Which ad and download events the server wants logged. */
public class LogFeature {
    public boolean enableAd;
    public boolean enableDownload;
}
