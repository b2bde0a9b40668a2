/*
 * Declares the typed view holder for the activity_request_application layout. It holds four views
 * taken from the layout, a bindable click handler and a bindable request view model. Its static
 * inflate and bind factories give the layout id to ViewDataBinding, which creates the concrete
 * subclass. Callers then set the handler and the view model through the abstract setters, and each
 * getter returns the last stored value.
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
import com.alvania.book.business.compensate.view.request.RequestApplicationActivity;
import com.alvania.book.business.compensate.vm.RequestApplicationViewModel;

public abstract class ActivityRequestApplicationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass consults this at click time, so swapping it needs no view changes; null makes
   * icon taps do nothing.
   */
  @Bindable
  public RequestApplicationActivity.Click mClick;

  /**
   * Stored by the subclass without marking the binding dirty.
   */
  @Bindable
  public RequestApplicationViewModel mViewModel;

  /**
   * Receives views already resolved from the layout; the subclass passes zero observable fields.
   */
  public ActivityRequestApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView icon, TextView settingText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.settingText = settingText;
    this.titleText = titleText;
  }

  public abstract void setClick(@Nullable RequestApplicationActivity.Click click);

  @Nullable
  public RequestApplicationActivity.Click getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable RequestApplicationViewModel viewModel);

  @Nullable
  public RequestApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRequestApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRequestApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both shorter overloads reach these variants with DataBindingUtil.getDefaultComponent as the
   * component.
   */
  @Deprecated
  @NonNull
  public static ActivityRequestApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_request_application, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, which leaves placement to the caller.
   */
  @Deprecated
  @NonNull
  public static ActivityRequestApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_request_application, null, false, component);
  }

  public static ActivityRequestApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Used by the one-argument bind; it casts the binding that ViewDataBinding creates for a view
   * already holding this layout.
   */
  @Deprecated
  public static ActivityRequestApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRequestApplicationBinding)ViewDataBinding.bind(component, view, R.layout.activity_request_application);
  }
}
