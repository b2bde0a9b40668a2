package com.qk.sdk.core.widget.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the settings list; each kind of row binds its item type T.
 */
public class BaseSettingViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseSettingViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The common part of a row has nothing to show; subclasses bind their own views.
     */
    public void bindItem(Context context, RecyclerView.ViewHolder viewHolder, T item, int position) {
    }
}
