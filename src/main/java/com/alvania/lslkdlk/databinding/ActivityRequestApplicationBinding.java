/*
 * Abstract binding for the activity_request_application layout. It holds four of the layout's
 * views, a RequestApplicationActivity.Click handler and a RequestApplicationViewModel, both as
 * bindable fields. The static inflate and bind methods resolve through ViewDataBinding using this
 * layout id and cast the result to this type. The concrete subclass implements the two abstract
 * setters.
 */
package com.alvania.lslkdlk.databinding;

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

import com.alvania.book.business.compensate.view.request.RequestApplicationActivity;
import com.alvania.book.business.compensate.vm.RequestApplicationViewModel;
import com.alvania.lslkdlk.R;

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
   * Set through the subclass's setClick and read by getClick. It is null until assigned.
   */
  @Bindable
  public RequestApplicationActivity.Click mClick;

  /**
   * Set through the subclass's setViewModel and read by getViewModel. It is null until assigned.
   */
  @Bindable
  public RequestApplicationViewModel mViewModel;

  public ActivityRequestApplicationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, ImageView icon, TextView settingText,
      TextView titleText) {
    // The base constructor takes the component, the root view and the count of observable fields
    // this binding tracks.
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
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRequestApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRequestApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the mapper builds the request-application binding for this layout
    // id.
    return (ActivityRequestApplicationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_request_application, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRequestApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the result is not attached to any
    // parent.
    return (ActivityRequestApplicationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_request_application, null, false, component);
  }

  public static ActivityRequestApplicationBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRequestApplicationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // If the view's tag is missing or belongs to another layout, the mapper throws instead of
    // returning a binding.
    return (ActivityRequestApplicationBinding)ViewDataBinding.bind(component, view, R.layout.activity_request_application);
  }
}
