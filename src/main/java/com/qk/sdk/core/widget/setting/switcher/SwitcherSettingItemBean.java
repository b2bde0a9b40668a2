/*
 * State of one switch row in the settings list: whether it is on, and who handles a tap on it.
 */
package com.qk.sdk.core.widget.setting.switcher;

import android.support.v7.widget.RecyclerView;

/**
 * A settings row with an on/off switch.
 */
public class SwitcherSettingItemBean {
    public boolean checked;
    public OnItemClickListener onItemClickListener;

    /**
     * The callback receives the row position and holder along with the item, so a handler can tell
     * which row was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, RecyclerView.ViewHolder viewHolder, SwitcherSettingItemBean item);
    }
}
