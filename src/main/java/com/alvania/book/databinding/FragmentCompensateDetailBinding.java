/*
 * Declares the typed view holder for the fragment_compensate_detail layout: an image view and
 * seven text views, plus a bindable detail bean. Its static factories inflate or bind that layout
 * through ViewDataBinding, which supplies the concrete subclass. Callers then pass the bean to the
 * abstract setDetailBean, and getDetailBean returns the field exactly as stored.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;

public abstract class FragmentCompensateDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView remarkText;

  /**
   * Holds the bean the layout reads from; getDetailBean hands back this same reference.
   */
  @Bindable
  public CompensateDetailBean mDetailBean;

  /**
   * The eight views arrive already resolved, in the order they are assigned below;
   * _localFieldCount is the number of observable fields the base class should track.
   */
  public FragmentCompensateDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView nameText, TextView priceText, TextView timeText,
      TextView statusText, TextView reasonText, TextView amountText, TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.reasonText = reasonText;
    this.amountText = amountText;
    this.remarkText = remarkText;
  }

  /**
   * Left abstract; only the concrete subclass returned by inflate or bind implements it.
   */
  public abstract void setDetailBean(@Nullable CompensateDetailBean detailBean);

  @Nullable
  public CompensateDetailBean getDetailBean() {
    return mDetailBean;
  }

  @NonNull
  public static FragmentCompensateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCompensateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The two shorter inflate overloads arrive here with DataBindingUtil.getDefaultComponent, and
   * this variant honours root and attachToRoot.
   */
  @Deprecated
  @NonNull
  public static FragmentCompensateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_compensate_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, so the caller places the returned root itself.
   */
  @Deprecated
  @NonNull
  public static FragmentCompensateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_compensate_detail, null, false, component);
  }

  public static FragmentCompensateDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view that already holds this layout; the cast relies on ViewDataBinding creating this
   * layout's binding class.
   */
  @Deprecated
  public static FragmentCompensateDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCompensateDetailBinding)ViewDataBinding.bind(component, view, R.layout.fragment_compensate_detail);
  }
}
