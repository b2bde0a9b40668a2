package com.alvania.book.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alvania.book.BR;

/**
 * Implements the callback Listener so the one OnClickListener routes taps to
 * onViewClicked.
 */
public class FragmentRequestApplicationBindingImpl extends FragmentRequestApplicationBinding implements com.alvania.book.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The inputs have ids only, so they come in as slots 3 to 6.
        sViewsWithIds.put(com.alvania.book.R.id.et_name, 3);
        sViewsWithIds.put(com.alvania.book.R.id.et_id_numbers, 4);
        sViewsWithIds.put(com.alvania.book.R.id.et_alipay_account, 5);
        sViewsWithIds.put(com.alvania.book.R.id.et_gov_pwd, 6);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;

    public FragmentRequestApplicationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentRequestApplicationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCourse.setTag(null);
        this.btnSubmit.setTag(null);
        setRootTag(root);
        // One listener with source id 1 is created once and reused. It reads click at tap time, so
        // setClick never needs a new listener.
        mCallback6 = new com.alvania.book.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that installs the listener, so it is set on the first pass
                // or after invalidateAll only.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bean == variableId) {
            setBean((com.alvania.book.business.compensate.model.bean.CompensateDetailBean) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.alvania.book.business.compensate.view.request.RequestApplicationFragment.Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.alvania.book.business.compensate.view.request.RequestApplicationFragment.Click Click) {
        this.click = Click;
        synchronized(this) {
            // No step in executeBindings tests 0x2 alone. A new click takes effect through the
            // read at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.alvania.book.business.compensate.model.bean.CompensateDetailBean Bean) {
        this.bean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanCourse = null;
        com.alvania.book.business.compensate.model.bean.CompensateDetailBean bean = this.bean;
        com.alvania.book.business.compensate.view.request.RequestApplicationFragment.Click click = this.click;

        // 0x5 covers a bean change or a full refresh. A null bean puts null into tvCourse.
        if ((dirtyFlags & 0x5L) != 0) {


                if (bean != null) {
                    // read bean.course
                    beanCourse = bean.getCourse();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourse, beanCourse);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnSubmit.setOnClickListener(mCallback6);
        }
    }
    /**
     * sourceId goes unchecked because only one callback exists. click is copied locally so the
     * null check and the call see the same value.
     */
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.alvania.book.business.compensate.view.request.RequestApplicationFragment.Click click = this.click;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.onSubmitClick();
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
