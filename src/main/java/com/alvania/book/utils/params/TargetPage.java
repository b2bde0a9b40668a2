package com.alvania.book.utils.params;

/**
 * Where ActivityJumpUtils.jumpToPage goes: type "web" (with url), "tab" (with tid/subTid) or
 * "main", plus the intent flags to start it with.
 */
public class TargetPage {
    public String type;
    public String url;
    public int flags;
    public String tid;
    public String subTid;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getFlags() {
        return flags;
    }

    public String getTid() {
        return tid;
    }

    public String getSubTid() {
        return subTid;
    }
}
