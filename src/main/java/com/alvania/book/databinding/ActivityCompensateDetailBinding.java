/*
 * Declares the typed view holder for the activity_compensate_detail layout. It exposes four of the
 * layout's views as final fields, plus a bindable click handler. Its static inflate and bind
 * factories hand the layout id to ViewDataBinding, which returns the concrete subclass. Callers
 * inflate or bind first, then pass a handler through setClick, and getClick reads back the stored
 * field.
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
import com.alvania.book.business.compensate.view.detail.CompensateDetailActivity;

public abstract class ActivityCompensateDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass reads this when the icon is clicked, so replacing it takes effect on the next
   * tap; null makes taps do nothing.
   */
  @Bindable
  public CompensateDetailActivity.Click mClick;

  /**
   * Views arrive already resolved from the layout; _localFieldCount tells the base class how many
   * observable fields to track, and the subclass passes zero.
   */
  public ActivityCompensateDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView icon, TextView settingText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.settingText = settingText;
    this.titleText = titleText;
  }

  /**
   * Implemented by the subclass, where storing a handler also schedules a rebind.
   */
  public abstract void setClick(@Nullable CompensateDetailActivity.Click click);

  @Nullable
  public CompensateDetailActivity.Click getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCompensateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompensateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take no component fall back to DataBindingUtil.getDefaultComponent and end
   * in these two variants.
   */
  @Deprecated
  @NonNull
  public static ActivityCompensateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_compensate_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCompensateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_compensate_detail, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static ActivityCompensateDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompensateDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCompensateDetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_compensate_detail);
  }
}
