package com.alvania.book.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvania.book.business.compensate.vm.CompensateListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base type for fragment_compensate_list. It exposes the three views and the viewModel variable;
 * the Impl subclass does the binding.
 */
public abstract class FragmentCompensateListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    @NonNull
    public final TextView emptyText;

    /**
     * Change this only through setViewModel. Writing the field directly sets no dirty bit, so
     * emptyText is not updated.
     */
    @Bindable
    public CompensateListViewModel viewModel;

    public FragmentCompensateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            RecyclerView recyclerView, SmartRefreshLayout smartRefresh, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.smartRefresh = smartRefresh;
        this.emptyText = emptyText;
    }

    /**
     * Inflates with the default DataBindingComponent.
     */
    @NonNull
    public static FragmentCompensateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a root view that was inflated from fragment_compensate_list.
     */
    public static FragmentCompensateListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public abstract void setViewModel(@Nullable CompensateListViewModel viewModel);
    @Nullable
    public CompensateListViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    @NonNull
    public static FragmentCompensateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCompensateListBinding)ViewDataBinding.inflateInternal(inflater, com.alvania.book.R.layout.fragment_compensate_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCompensateListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCompensateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the returned root to a parent
        // itself.
        return (FragmentCompensateListBinding)ViewDataBinding.inflateInternal(inflater, com.alvania.book.R.layout.fragment_compensate_list, null, false, component);
    }
    @Deprecated
    public static FragmentCompensateListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCompensateListBinding)bind(component, view, com.alvania.book.R.layout.fragment_compensate_list);
    }
}
