package com.alvania.lslkdlk.databinding;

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

import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;
import com.alvania.lslkdlk.R;

/**
 * Typed base for the compensate detail layout. It exposes each bound view as a field and holds the
 * bean; subclasses implement setBean.
 */
public abstract class FragmentCompensateDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView courseText;

  @NonNull
  public final TextView idCardText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  /**
   * This is the bean last passed to setBean. getBean returns it, and it is null until one is set.
   */
  @Bindable
  public CompensateDetailBean mBean;

  /**
   * The parameter order differs from the field order. Subclasses pass the views by position, so
   * swapping two TextView arguments still compiles but binds the wrong views.
   */
  public FragmentCompensateDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon, TextView courseText, TextView passwordText, TextView idCardText,
      TextView nameText, TextView reasonText, TextView statusText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseText = courseText;
    this.idCardText = idCardText;
    this.nameText = nameText;
    this.passwordText = passwordText;
    this.reasonText = reasonText;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  public abstract void setBean(@Nullable CompensateDetailBean Bean);

  @Nullable
  public CompensateDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static FragmentCompensateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCompensateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompensateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCompensateDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_compensate_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCompensateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCompensateDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_compensate_detail, null, false, component);
  }

  public static FragmentCompensateDetailBinding bind(@NonNull View view) {
    // The view must come from fragment_compensate_detail, because the layout id decides which
    // binding is built for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompensateDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCompensateDetailBinding)bind(component, view, R.layout.fragment_compensate_detail);
  }
}
