/*
 * Abstract binding for the activity_compensate_detail layout. It holds four of the layout's views
 * and one bindable Click handler. The static inflate and bind methods all end in ViewDataBinding
 * with this layout id, and the returned object is cast to this type. The concrete subclass
 * supplies setClick.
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

import com.alvania.book.business.compensate.view.detail.CompensateDetailActivity;
import com.alvania.lslkdlk.R;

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
   * Written only through the subclass's setClick and returned by getClick. It is null until a
   * handler is set.
   */
  @Bindable
  public CompensateDetailActivity.Click mClick;

  public ActivityCompensateDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, ImageView icon, TextView settingText,
      TextView titleText) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.settingText = settingText;
    this.titleText = titleText;
  }

  public abstract void setClick(@Nullable CompensateDetailActivity.Click click);

  @Nullable
  public CompensateDetailActivity.Click getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCompensateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in the default component and pass it to the deprecated
    // ones.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompensateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompensateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because the mapper returns ActivityCompensateDetailBindingImpl for this
    // layout id.
    return (ActivityCompensateDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_compensate_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCompensateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the root view to a parent
    // itself.
    return (ActivityCompensateDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_compensate_detail, null, false, component);
  }

  public static ActivityCompensateDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompensateDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // If the view's tag does not match this layout, the mapper throws instead of returning a
    // binding.
    return (ActivityCompensateDetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_compensate_detail);
  }
}
