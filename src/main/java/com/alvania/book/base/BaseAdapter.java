/*
 * RecyclerView adapter whose view types are registered up front. registerViewType pairs a type
 * with a layout and a holder class, and getItemViewType reads the type from each item.
 * onCreateViewHolder inflates the matching layout and builds the holder by reflection, and the
 * holder's bindView does the binding.
 */
package com.alvania.book.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.core.base.ItemTypeEntity;

import java.util.List;

/**
 * List adapter driven by view types: each item's getItemType() picks the layout and holder class
 * registered for it, the holder is made through its (View) constructor and binds the item.
 */
public class BaseAdapter<T extends ItemTypeEntity, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    public List<T> list;
    /**
     * Both maps are keyed by view type and filled together by registerViewType.
     */
    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends BaseViewHolder>> holders = new SparseArray<>();

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Call this for every type the list holds before the adapter is shown; registering a type
     * again replaces its layout and holder.
     */
    public void registerViewType(int viewType, @LayoutRes int layout, Class<? extends BaseViewHolder> holderClass) {
        layouts.put(viewType, layout);
        holders.put(viewType, holderClass);
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemType();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layouts.get(viewType), parent, false);
        try {
            // The holder class needs a public constructor that takes one View. Without it the
            // lookup fails and the adapter throws IllegalStateException.
            return (VH) holders.get(viewType).getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no holder for view type " + viewType, e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bindView(context, holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }
}
