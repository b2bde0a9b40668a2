/*
 * A RecyclerView adapter that shows CompensateBean rows through data binding and reports row taps
 * to a single listener. onCreateViewHolder inflates item_compensate_list with DataBindingUtil,
 * which ties the binding to the row's root view. onBindViewHolder then fetches that binding back
 * from holder.itemView, sets the bean on it and installs a click handler. The list and the
 * listener are public fields, so they can also be replaced directly.
 */
package com.alvania.book.business.compensate.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvania.book.R;
import com.alvania.book.business.compensate.model.bean.CompensateBean;
import com.alvania.book.databinding.ItemCompensateListBinding;

import java.util.ArrayList;
import java.util.List;

public class CompensateListAdapter extends RecyclerView.Adapter<CompensateListAdapter.MyViewHolder> {

    public List<CompensateBean> items;

    public OnStatusClickListener listener;

    public interface OnStatusClickListener {
        void onItemClick(CompensateBean item);
    }

    public CompensateListAdapter(List<CompensateBean> items) {
        super();
        // A null list becomes an empty one, so getItemCount and get never meet null. A non-null
        // list is stored by reference, so outside edits show up once the adapter is notified.
        this.items = items == null ? new ArrayList<CompensateBean>() : items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        ItemCompensateListBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // Null only when the row view was not created through data binding; such a row is left
        // unbound.
        if (binding != null) {
            binding.setBean(items.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // Uses the position captured at bind time: with three beans, a tap on the
                        // second row passes items.get(1). Nothing happens if no listener is set.
                        listener.onItemClick(items.get(position));
                    }
                }
            });
            // Applies the bean to the views now instead of on the next frame, so the row is
            // measured with its real content.
            binding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCompensateListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_compensate_list, parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    public void setListener(OnStatusClickListener listener) {
        this.listener = listener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
