/*
 * Binds one payment-way entry to a row. It sets the icon, a name chosen by pay order, a text
 * colour chosen by page type, the selected state and a recommend tag that only the first row
 * shows. Row clicks go through a handler built with this holder and its position, and
 * dispatchItemClick forwards them to the listener the adapter set during binding.
 */
package com.alvania.book.business.vip.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.base.BaseViewHolder;
import com.alvania.book.business.vip.bean.VipPayTypeBean;

import unnamed.PayTypeClickHandler;

public class PayTypeAdapterViewHolder extends BaseViewHolder<VipPayTypeBean.PayWayListBean> {
    public PayTypeAdapter.OnItemClickListener itemClickListener;
    public TextView nameView;
    public ImageView iconView;
    public ImageView selectView;
    public TextView recommendView;

    public PayTypeAdapterViewHolder(View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        selectView = (ImageView) view.findViewById(R.id.iv_select);
        recommendView = view.findViewById(R.id.tv_recommend);
    }

    @Override
    public void bindView(Context context, RecyclerView.ViewHolder viewHolder, VipPayTypeBean.PayWayListBean payWayListBean, int position) {
        if (viewHolder != null && viewHolder instanceof PayTypeAdapterViewHolder) {
            Resources resources = context.getResources();
            iconView.setImageResource(payWayListBean.getIcon());
            // Pay order 1 shows the ali_pay string, and every other value, including 0, shows
            // wechat_pay.
            nameView.setText(payWayListBean.getPayOrder() == 1 ? R.string.ali_pay : R.string.wechat_pay);
            // Page type 1 gives white text and any other value gives black.
            nameView.setTextColor(resources.getColor(payWayListBean.getPageType() == 1 ? R.color.white : R.color.black));
            // INVISIBLE keeps the label's space in rows after the first, so all rows keep the same
            // layout.
            recommendView.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

            selectView.setSelected(payWayListBean.isCheck());

            // A new click handler is set on each bind so it carries the current position.
            viewHolder.itemView.setOnClickListener(new PayTypeClickHandler(this, position));

        }

    }


    /**
     * A null listener throws NullPointerException here. The adapter passes in its own field, which
     * stays null until its setItemClickListener is called.
     */
    public void dispatchItemClick(int position, View v) {
        itemClickListener.onItemClick(v, position);
    }

    public void setItemClickListener(PayTypeAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
