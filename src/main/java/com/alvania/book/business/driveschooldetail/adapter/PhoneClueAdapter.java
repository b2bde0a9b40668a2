/*
 * Binds a list of wallet flow records to rows that show the record id, a signed amount, a SIM
 * number and a formatted creation time. setRecords swaps in a new list and redraws every row. Each
 * bind reads the record at its position and derives every shown value from that record alone.
 */
package com.alvania.book.business.driveschooldetail.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.business.driveschooldetail.bean.WalletFlowRecord;
import com.alvania.book.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneClueAdapter extends RecyclerView.Adapter<PhoneClueAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so the adapter reports zero rows before any data is set.
     */
    public List<WalletFlowRecord> records = new ArrayList<>();
    /**
     * Replaces the list reference rather than copying its contents, then redraws every row.
     */
    public void setRecords(List<WalletFlowRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone_clue, viewGroup, false));
    }

    /**
     * Returns true for a null list as well as for an empty one.
     */
    public boolean isEmpty() {
        return records == null || records.size() == 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.idView.setText("流水号：" + records.get(position).getId());
        // The sign comes from the op type: "up" gets a plus, "down" gets a minus, and any other
        // value, including null, gets no sign. In all three cases the amount is divided by 100
        // before it is shown.
        if (TextUtils.equals("up", records.get(position).getOpType())) {
            holder.priceView.setText("+" + records.get(position).getAmount() / 100);
        } else if (TextUtils.equals("down", records.get(position).getOpType())) {
            holder.priceView.setText("-" + records.get(position).getAmount() / 100);
        } else {
            holder.priceView.setText("" + records.get(position).getAmount() / 100);

        }
        String sim;
        // Uses sim1 when it is non-empty, falls back to sim2, and shows a dash placeholder when
        // both are null or empty.
        if (!TextUtils.isEmpty(records.get(position).getSim1())) {
            sim = records.get(position).getSim1();
        } else if (!TextUtils.isEmpty(records.get(position).getSim2())){
            sim = records.get(position).getSim2();
        } else {
            sim = "---------";
        }
        holder.phoneView.setText(sim);
        // createTime is parsed as epoch millis. If it is null or not a number, parsing throws, the
        // error is logged, and the time view is cleared for this row.
        try {
            holder.timeView.setText(TimeUtils.formatMillis(Long.parseLong(records.get(position).getCreateTime()), TimeUtils.DEFAULT_FORMAT));
        } catch (Exception e) {
            holder.timeView.setText("");
            e.printStackTrace();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView phoneView;
        public TextView timeView;
        public TextView idView;
        public TextView priceView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            phoneView = itemView.findViewById(R.id.tv_phone);
            timeView = itemView.findViewById(R.id.tv_time);
            idView = itemView.findViewById(R.id.tv_id);
            priceView = itemView.findViewById(R.id.tv_price);
        }
    }
}
