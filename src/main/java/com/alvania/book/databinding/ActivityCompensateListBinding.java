/*
 * Declares the typed view holder for the activity_compensate_list layout. It exposes the
 * container, the icon and two text views, plus two bindable values: a list view model and a click
 * handler. The static inflate and bind factories pass the layout id to ViewDataBinding, which
 * builds the concrete subclass. Callers then supply both values through the abstract setters, and
 * the getters return whatever was stored last.
 */
package com.alvania.book.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.business.compensate.view.list.CompensateListActivity;
import com.alvania.book.business.compensate.vm.CompensateListViewModel;

public abstract class ActivityCompensateListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView titleText;

  /**
   * Held for the layout's vm variable; the subclass stores it without scheduling a rebind.
   */
  @Bindable
  public CompensateListViewModel mViewModel;

  /**
   * The subclass reads this on each icon click, so a later setClick changes what a tap does
   * without rewiring any view.
   */
  @Bindable
  public CompensateListActivity.Click mClick;

  /**
   * The four views are passed in already found; the base constructor takes the count of observable
   * fields the subclass tracks, which is zero here.
   */
  public ActivityCompensateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView icon, TextView settingText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.settingText = settingText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable CompensateListViewModel viewModel);

  @Nullable
  public CompensateListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable CompensateListActivity.Click click);

  @Nullable
  public CompensateListActivity.Click getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCompensateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompensateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The shorter overloads supply DataBindingUtil's default component and end in these two
   * variants, which inflate with or without a parent.
   */
  @Deprecated
  @NonNull
  public static ActivityCompensateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_compensate_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCompensateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_compensate_list, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout rather than inflating a new one.
   */
  public static ActivityCompensateListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompensateListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCompensateListBinding)ViewDataBinding.bind(component, view, R.layout.activity_compensate_list);
  }
}
