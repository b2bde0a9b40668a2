/*
 * Shows recharge amounts as selectable rows in yuan. The checked row is highlighted with a border,
 * darker bold text and a visible icon. Taps go, with the bound position, to a listener set from
 * outside. The checked flags are read from the beans and are never changed by this adapter.
 */
package com.alvania.book.business.driveschooldetail.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.core.base.OnItemClickListener;
import com.alvania.book.R;
import com.alvania.book.business.driveschooldetail.bean.WalletRechargeListBean;

import java.util.List;

public class TelephoneCluePriceAdapter extends RecyclerView.Adapter<TelephoneCluePriceAdapter.MyViewHolder> {
    public List<WalletRechargeListBean.DetailBean> priceList;
    public Context context;

    public TelephoneCluePriceAdapter(Context context, List<WalletRechargeListBean.DetailBean> priceList) {
        this.context = context;
        this.priceList = priceList;

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        // The amount is converted with intValue and then integer-divided by 100, so 1999 shows as
        // "19元" and 50 shows as "0元". A null amount throws here.
        holder.textView.setText(priceList.get(i).getAmount().intValue()/100 + "元");
        // Each branch resets the background, text color, typeface and icon visibility, because
        // views are recycled across rows.
        if (priceList.get(i).isCheck()) {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_1_5f74ff));
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_2_ea));
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.iconView.setVisibility(View.GONE);
        }

        // The position is captured at bind time. The listener must already be set when a row is
        // tapped, or this line throws.
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, i));
    }

    @Override
    public int getItemCount() {
        return priceList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tel_clue_price, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView iconView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
            iconView = itemView.findViewById(R.id.img_icon);
        }
    }

    //点击事件
    public OnItemClickListener itemClickListener;

    /**
     * Must be called before the list can be tapped, since the click lambda calls the listener
     * without checking for null.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
