package com.alvania.book.databinding;

import android.databinding.Bindable;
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

/**
 * Base type for fragment_request_application: four inputs, a course label and a submit button,
 * plus the click and bean variables.
 */
public abstract class FragmentRequestApplicationBinding extends ViewDataBinding {
    /**
     * No expression writes bean values into the four EditTexts or copies their text back. Only
     * tvCourse and btnSubmit are bound.
     */
    @NonNull
    public final EditText etAlipayAccount;
    @NonNull
    public final EditText etGovPwd;
    @NonNull
    public final EditText etIdNumbers;
    @NonNull
    public final EditText etName;
    @NonNull
    public final TextView tvCourse;
    @NonNull
    public final TextView btnSubmit;

    /**
     * Set these through their setters. Writing the field directly sets no dirty bit, so tvCourse
     * keeps its old text until another rebind.
     */
    @Bindable
    public RequestApplicationFragment.Click click;
    @Bindable
    public CompensateDetailBean bean;

    public FragmentRequestApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                EditText etAlipayAccount, EditText etGovPwd, EditText etIdNumbers,
                                                EditText etName, TextView tvCourse, TextView btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAlipayAccount = etAlipayAccount;
        this.etGovPwd = etGovPwd;
        this.etIdNumbers = etIdNumbers;
        this.etName = etName;
        this.tvCourse = tvCourse;
        this.btnSubmit = btnSubmit;
    }

    @NonNull
    public static FragmentRequestApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRequestApplicationBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null click, taps on btnSubmit do nothing.
     */
    public abstract void setClick(@Nullable RequestApplicationFragment.Click click);
    @Nullable
    public RequestApplicationFragment.Click getClick() {
        return click;
    }
    /**
     * Only bean.course is shown, in tvCourse.
     */
    public abstract void setBean(@Nullable CompensateDetailBean bean);
    @Nullable
    public CompensateDetailBean getBean() {
        return bean;
    }

    @Deprecated
    @NonNull
    public static FragmentRequestApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentRequestApplicationBinding)ViewDataBinding.inflateInternal(inflater, com.alvania.book.R.layout.fragment_request_application, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRequestApplicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRequestApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is returned unattached; the caller places it.
        return (FragmentRequestApplicationBinding)ViewDataBinding.inflateInternal(inflater, com.alvania.book.R.layout.fragment_request_application, null, false, component);
    }
    @Deprecated
    public static FragmentRequestApplicationBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRequestApplicationBinding)bind(component, view, com.alvania.book.R.layout.fragment_request_application);
    }
}
