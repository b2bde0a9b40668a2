package com.alvania.lslkdlk.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;
import com.alvania.book.business.compensate.view.request.RequestApplicationFragment;
import com.alvania.lslkdlk.R;

/**
 * Typed base for the request application form: four edit fields, the course text, the submit
 * button, a bindable bean and a click handler.
 */
public abstract class FragmentRequestApplicationBinding extends ViewDataBinding {
  @NonNull
  public final EditText alipayAccountEdit;

  @NonNull
  public final EditText govPasswordEdit;

  @NonNull
  public final EditText idNumberEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView courseText;

  @NonNull
  public final TextView submitButton;

  /**
   * This is the bean last passed to setBean. It is null until one is set.
   */
  @Bindable
  public CompensateDetailBean mBean;

  /**
   * This is the handler last passed to setClick. It is null until one is set.
   */
  @Bindable
  public RequestApplicationFragment.Click mClick;

  /**
   * The parameter order differs from the field order. Subclasses pass views by position, so
   * swapping two EditText arguments still compiles but binds the wrong fields.
   */
  public FragmentRequestApplicationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText alipayAccountEdit, EditText govPasswordEdit,
      EditText idNumberEdit, EditText nameEdit, TextView courseText, TextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayAccountEdit = alipayAccountEdit;
    this.govPasswordEdit = govPasswordEdit;
    this.idNumberEdit = idNumberEdit;
    this.nameEdit = nameEdit;
    this.courseText = courseText;
    this.submitButton = submitButton;
  }

  public abstract void setBean(@Nullable CompensateDetailBean Bean);

  @Nullable
  public CompensateDetailBean getBean() {
    return mBean;
  }

  public abstract void setClick(@Nullable RequestApplicationFragment.Click Click);

  @Nullable
  public RequestApplicationFragment.Click getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentRequestApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRequestApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRequestApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentRequestApplicationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_request_application, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRequestApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentRequestApplicationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_request_application, null, false, component);
  }

  public static FragmentRequestApplicationBinding bind(@NonNull View view) {
    // The view must come from fragment_request_application, because the layout id picks the
    // binding that is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRequestApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRequestApplicationBinding)bind(component, view, R.layout.fragment_request_application);
  }
}
