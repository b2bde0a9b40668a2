/*
 * Adapter for the payment-method list. It registers view type 2 with the item_pay_way layout and
 * PayTypeAdapterViewHolder, and gives its own click listener to each such holder every time a row
 * is bound.
 */
package com.alvania.book.business.vip.adapter;

import android.content.Context;
import android.view.View;

import com.alpha.core.base.ItemTypeEntity;
import com.alvania.book.R;
import com.alvania.book.base.BaseAdapter;
import com.alvania.book.base.BaseViewHolder;

import java.util.List;

public class PayTypeAdapter<T extends ItemTypeEntity> extends BaseAdapter<T, BaseViewHolder> {
    public OnItemClickListener itemClickListener;

    public PayTypeAdapter(Context context, List<T> list) {
        super(context, list);
        registerViewType(2, R.layout.item_pay_way, PayTypeAdapterViewHolder.class);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The listener is pushed on each bind, before the base bind runs, so a listener set after
        // creation reaches a holder once it is rebound. Holders of any other type get no listener.
        if (holder instanceof PayTypeAdapterViewHolder) {
            ((PayTypeAdapterViewHolder) holder).setItemClickListener(this.itemClickListener);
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
