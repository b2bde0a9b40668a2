/*
 * Gson target for the click status reply parsed in ClickStatusManager; a null instance there means
 * no status was obtained.
 */
package com.ad.bean;

/**
 * 点击状态接口的返回：点击状态值与是否隐藏遮罩
 */
public class StatusBody {

    public String value;

    public boolean hideCover;

    public String getValue() {
        return value;
    }

    public boolean getHideCover() {
        return hideCover;
    }
}
