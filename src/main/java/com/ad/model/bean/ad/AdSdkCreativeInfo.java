/*
 * Serializable holder for a creative's image URL, title and video URL. The setters store values
 * run through StringUtils.urlDecode, while direct writes to the public fields skip the decoding.
 */
package com.ad.model.bean.ad;

import com.ad.utils.StringUtils;

import java.io.Serializable;

public class AdSdkCreativeInfo implements Serializable{
    
    public String imgUrl;
    
    public String title;
    
    public String videoUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns void, unlike the other two setters, so it cannot be chained.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = StringUtils.urlDecode(imgUrl);
    }

    public AdSdkCreativeInfo setTitle(String title) {
        this.title = StringUtils.urlDecode(title);
        return this;
    }

    public AdSdkCreativeInfo setVideoUrl(String videoUrl) {
        this.videoUrl = StringUtils.urlDecode(videoUrl);
        return this;
    }

}
