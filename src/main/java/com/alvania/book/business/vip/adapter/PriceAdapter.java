/*
 * Adapter for the VIP price list. It registers view type 1 with the item_vip_price layout and
 * PriceAdapterViewHolder, and gives its own click listener to each such holder every time a row is
 * bound.
 */
package com.alvania.book.business.vip.adapter;

import android.content.Context;
import android.view.View;

import com.alpha.core.base.ItemTypeEntity;
import com.alvania.book.R;
import com.alvania.book.base.BaseAdapter;
import com.alvania.book.base.BaseViewHolder;

import java.util.List;

public class PriceAdapter<T extends ItemTypeEntity> extends BaseAdapter<T, BaseViewHolder> {
    public OnItemClickListener itemClickListener;

    public PriceAdapter(Context context, List<T> list) {
        super(context, list);
        registerViewType(1, R.layout.item_vip_price, PriceAdapterViewHolder.class);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The listener is pushed on each bind, before the base bind, so a listener changed later
        // reaches a row when that row is rebound. Other holder types get none.
        if (holder instanceof PriceAdapterViewHolder) {
            ((PriceAdapterViewHolder) holder).setItemClickListener(this.itemClickListener);
        }
        super.onBindViewHolder(holder, position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }
}
