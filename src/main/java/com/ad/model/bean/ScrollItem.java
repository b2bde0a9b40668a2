/*
 * A title and url pair; it is Serializable, so it can travel in Intent extras.
 */
package com.ad.model.bean;

import java.io.Serializable;

/**
 * 信息流广告中的一条滚动内容。
 */
public class ScrollItem implements Serializable {
    public String title;
    public String url;
}
