/*
 * Binds one VIP price option to a card. It shows the price, the period, a struck-through original
 * price and optional description and discount labels. All backgrounds and text colours come from
 * the entry's isCheck flag, so a change in selection shows only after the row is rebound. Row
 * clicks go through a handler built with this holder and its position to the listener the adapter
 * supplied.
 */
package com.alvania.book.business.vip.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.base.BaseViewHolder;
import com.alvania.book.business.vip.bean.VipPriceBean;

import unnamed.PriceClickHandler;

public class PriceAdapterViewHolder extends BaseViewHolder<VipPriceBean.ListBean> {
    public PriceAdapter.OnItemClickListener itemClickListener;
    public TextView priceView;
    public TextView monthView;
    public TextView originalPriceView;
    public RelativeLayout backgroundLayout;
    public TextView bottomView;
    public TextView discountView;

    public PriceAdapterViewHolder(View view) {
        super(view);
        priceView = view.findViewById(R.id.tv_price);
        monthView = view.findViewById(R.id.item_tv_month);
        originalPriceView = view.findViewById(R.id.item_tv_originPrice);
        backgroundLayout = view.findViewById(R.id.rl_back);
        bottomView = view.findViewById(R.id.tv_bottom);
        discountView = view.findViewById(R.id.tv_discount);
        // The label is made non-clickable so it does not consume taps on that area of the card.
        discountView.setClickable(false);
    }

    @Override
    public void bindView(Context context, RecyclerView.ViewHolder viewHolder, VipPriceBean.ListBean listBean, int position) {

        if (viewHolder != null && viewHolder instanceof PriceAdapterViewHolder) {
            // Price is held in hundredths and divided with integer arithmetic, so 1999 shows "¥19"
            // and the remainder is dropped.
            priceView.setText("¥" + (listBean.getPrice() / 100));
            // A period of -1 shows the permanent-member text. Any other value is printed as a
            // month count, for example 12 becomes "12个月".
            monthView.setText(listBean.getPeriod() == -1 ? "永久会员" : listBean.getPeriod() + "个月");
            // An original price of 0 blanks the text. Otherwise, for example, 5800 shows "原价58元",
            // using the same truncating division.
            originalPriceView.setText(listBean.getOriginalPrice() == 0 ? "" : "原价" + (listBean.getOriginalPrice() / 100) + "元");
            // Strike-through is added to the existing paint flags, which are kept.
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A null or empty desc hides the bottom label with GONE, so it takes no space in the
            // card.
            if (TextUtils.isEmpty(listBean.getDesc())) {
                bottomView.setVisibility(View.GONE);
            } else {
                bottomView.setVisibility(View.VISIBLE);
                bottomView.setText(listBean.getDesc());
            }
            // A null or empty discount text also hides its label with GONE.
            if (TextUtils.isEmpty(listBean.getDiscountClerk())) {
                discountView.setVisibility(View.GONE);
            } else {
                discountView.setVisibility(View.VISIBLE);
                discountView.setText(listBean.getDiscountClerk());
            }
            Resources resources = context.getResources();
            // Selected cards get the select background and dark 59544a text. Unselected cards use
            // fedcb2 for the price and 8d8d8d for the other text.
            backgroundLayout.setBackgroundResource(listBean.isCheck() ? R.drawable.bg_vip_tab_new_select : R.drawable.bg_item_vip_price_normal);
            this.priceView.setTextColor(resources.getColor(listBean.isCheck() ? R.color.color_59544a : R.color.color_fedcb2));
            this.originalPriceView.setTextColor(resources.getColor(listBean.isCheck() ? R.color.color_59544a : R.color.color_8d8d8d));
            this.monthView.setTextColor(resources.getColor(listBean.isCheck() ? R.color.color_59544a : R.color.color_8d8d8d));
            this.bottomView.setTextColor(resources.getColor(listBean.isCheck() ? R.color.white : R.color.color_59544a));
            bottomView.setBackgroundResource(listBean.isCheck() ? R.drawable.bg_vip_tab_new_bottom_select : R.drawable.bg_vip_tab_new_bottom_normal);
            viewHolder.itemView.setOnClickListener(new PriceClickHandler(this, position));
        }

    }


    /**
     * A null listener throws here. It stays null until the adapter's setItemClickListener has run
     * before the last bind.
     */
    public void dispatchItemClick(int position, View v) {
        itemClickListener.onItemClick(v, position);
    }

    public void setItemClickListener(PriceAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
