package com.alvania.lslkdlk.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvania.book.business.compensate.vm.CompensateListViewModel;
import com.alvania.lslkdlk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed base for the compensate list layout: an empty view, the recycler, the refresh layout and a
 * bindable view model.
 */
public abstract class FragmentCompensateListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * This is the view model last passed to setViewModel. It is null until one is set.
   */
  @Bindable
  public CompensateListViewModel mViewModel;

  /**
   * The parameter order differs from the field order. Subclasses pass views by position, so keep
   * the two lists in step.
   */
  public FragmentCompensateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable CompensateListViewModel ViewModel);

  @Nullable
  public CompensateListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCompensateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCompensateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompensateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCompensateListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_compensate_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCompensateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCompensateListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_compensate_list, null, false, component);
  }

  public static FragmentCompensateListBinding bind(@NonNull View view) {
    // The view must come from fragment_compensate_list, because the layout id picks the binding
    // that is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompensateListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCompensateListBinding)bind(component, view, R.layout.fragment_compensate_list);
  }
}
