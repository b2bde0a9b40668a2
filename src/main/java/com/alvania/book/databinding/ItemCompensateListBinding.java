package com.alvania.book.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvania.book.business.compensate.model.bean.CompensateBean;

/**
 * Base type for one row of item_compensate_list, bound to a CompensateBean.
 */
public abstract class ItemCompensateListBinding extends ViewDataBinding {
    /**
     * Taken from ll_detail by id; no expression touches it.
     */
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView tvRefundAmount;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvExpiry;
    @NonNull
    public final TextView tvCourse;

    /**
     * Set this through setBean; a direct write sets no dirty bit and the row keeps its old text.
     */
    @Bindable
    public CompensateBean bean;

    public ItemCompensateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout linearLayout, TextView tvRefundAmount, TextView tvState,
                                        TextView tvExpiry, TextView tvCourse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.tvRefundAmount = tvRefundAmount;
        this.tvState = tvState;
        this.tvExpiry = tvExpiry;
        this.tvCourse = tvCourse;
    }

    /**
     * For a RecyclerView row, pass the parent with attachToRoot false, because RecyclerView adds
     * the view itself.
     */
    @NonNull
    public static ItemCompensateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a root view that was inflated from item_compensate_list.
     */
    public static ItemCompensateListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public abstract void setBean(@Nullable CompensateBean bean);
    @Nullable
    public CompensateBean getBean() {
        return bean;
    }

    @Deprecated
    @NonNull
    public static ItemCompensateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemCompensateListBinding)ViewDataBinding.inflateInternal(inflater, com.alvania.book.R.layout.item_compensate_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCompensateListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCompensateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemCompensateListBinding)ViewDataBinding.inflateInternal(inflater, com.alvania.book.R.layout.item_compensate_list, null, false, component);
    }
    @Deprecated
    public static ItemCompensateListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCompensateListBinding)bind(component, view, com.alvania.book.R.layout.item_compensate_list);
    }
}
