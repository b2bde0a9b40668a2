/*
 * Binds a switch-style setting row. The bean's checked flag sets the switch state, and a tap
 * anywhere on the row goes to the bean's item click listener, along with the row position, this
 * holder and the bean.
 */
package com.qk.sdk.core.widget.setting.switcher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.qk.sdk.core.widget.setting.BaseSettingViewHolder;

public class SwitcherViewHolder extends BaseSettingViewHolder<SwitcherSettingItemBean> {

    /**
     * This class's constructor does not assign it, yet bindItem dereferences it, so it has to be
     * set before any bind.
     */
    public Switch switcher;

    public SwitcherViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(final Context context, final RecyclerView.ViewHolder viewHolder, final SwitcherSettingItemBean item, final int position) {
        super.bindItem(context, viewHolder, item, position);
        // bindItem receives a holder argument that need not be this one. Only when it is a
        // SwitcherViewHolder is the switch updated; otherwise only the base binding runs.
        if (viewHolder instanceof SwitcherViewHolder) {
            final SwitcherViewHolder switcherHolder = (SwitcherViewHolder) viewHolder;
            switcherHolder.switcher.setChecked(item.checked);
            // The listener captures the position passed at bind time, so it keeps reporting that
            // value until the row is bound again.
            switcherHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A bean without a listener makes the tap do nothing, and nothing here flips
                    // the switch on a row tap.
                    if (item.onItemClickListener != null) {
                        item.onItemClickListener.onItemClick(position, switcherHolder, item);
                    }
                }
            });
        }
    }
}
