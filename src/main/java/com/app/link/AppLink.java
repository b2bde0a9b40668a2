/*
 * Holds what DeepLink.linkApp needs to open another app: the link data, an optional package to aim
 * the link at, and a url.
 */
package com.app.link;

/**
 * 打开应用所需的链接：deep link 数据、包名与备用地址
 */
public class AppLink {

    private String data;

    private String pkg;

    private String url;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
