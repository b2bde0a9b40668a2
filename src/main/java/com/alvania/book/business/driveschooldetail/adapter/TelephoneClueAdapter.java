/*
 * Shows payment methods as selectable rows. The label is chosen from the pay way, and a row
 * flagged as checked gets a highlighted border, darker text and a visible icon. Taps are
 * forwarded, with the bound position, to a listener set from outside. The adapter never changes
 * the checked flags itself, so the caller must update them and rebind the rows.
 */
package com.alvania.book.business.driveschooldetail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.core.base.OnItemClickListener;
import com.alvania.book.R;
import com.alvania.book.business.vip.bean.VipPayTypeBean;

import java.util.List;

public class TelephoneClueAdapter extends RecyclerView.Adapter<TelephoneClueAdapter.MyViewHolder> {
    public List<VipPayTypeBean.PayWayListBean> payWayList;
    public Context context;

    public TelephoneClueAdapter(Context context, List<VipPayTypeBean.PayWayListBean> payWayList) {
        this.context = context;
        this.payWayList = payWayList;

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {

        // A pay way equal to "alipay" in any letter case shows the ali_pay string resource. Every
        // other value, including null, shows wechat_pay.
        holder.textView.setText("alipay".equalsIgnoreCase(payWayList.get(i).getPayWay())?R.string.ali_pay:R.string.wechat_pay);

         // Both branches set the background, text color and icon visibility, so a recycled view
         // never keeps the look of the row it showed before.
         if (payWayList.get(i).isCheck) {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_1_5f74ff));
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_2_ea));
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.iconView.setVisibility(View.GONE);
        }

        // The position is captured when the row is bound. setItemClickListener must be called
        // before any row is tapped, or this line throws a NullPointerException.
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, i));
    }

    @Override
    public int getItemCount() {
        return payWayList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tel_clue, viewGroup, false);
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
     * The listener receives the tapped view and its position. Nothing here checks for null.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
