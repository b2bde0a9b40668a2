package com.alvania.book.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder for BaseAdapter: made through its (View) constructor and handed each item to draw.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindView(Context context, RecyclerView.ViewHolder viewHolder, T item, int position);
}
