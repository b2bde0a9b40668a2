/*
 * Serializable holder for one creative image's URL.
 */
package com.ad.model.bean.ad.boring;

import java.io.Serializable;

/**
 * 广告图片素材。
 */
public class CreativeImage implements Serializable {
    public String url;

    public String getUrl() {
        return url;
    }
}
