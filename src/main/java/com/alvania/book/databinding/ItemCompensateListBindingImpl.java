package com.alvania.book.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alvania.book.BR;
import com.alvania.book.business.compensate.convert.ConvertUtil;

/**
 * Binds one CompensateBean to a row. Bit 0x1 marks a new bean and 0x2 a full refresh.
 */
public class ItemCompensateListBindingImpl extends ItemCompensateListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_detail has an id but no expression, so it is slot 5.
        sViewsWithIds.put(com.alvania.book.R.id.ll_detail, 5);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemCompensateListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemCompensateListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: bean values are read once per pass. Changes inside the same bean object
        // show only after setBean or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRefundAmount.setTag(null);
        this.tvState.setTag(null);
        this.tvExpiry.setTag(null);
        this.tvCourse.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setBean((com.alvania.book.business.compensate.model.bean.CompensateBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.alvania.book.business.compensate.model.bean.CompensateBean Bean) {
        this.bean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        // The pass is deferred. Calling executePendingBindings after setBean in an adapter writes
        // the row before it is measured.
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
        java.lang.String beanExpiryTsLongLongZero = null;
        com.alvania.book.business.compensate.model.bean.CompensateBean bean = this.bean;
        int beanState = 0;
        java.lang.String beanReturnStatusTxt = null;
        java.lang.String beanReturnStatusTxt_1 = null;
        int beanRefundAmount = 0;
        long beanExpiryTsLongLongZero_1 = 0;

        // With a null bean, refundAmount, expiryTs and state stay 0 and course stays null; the
        // zeros still go through ConvertUtil.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.refundAmount
                    beanRefundAmount = bean.getRefundAmount();
                    // read bean.expiryTs
                    beanExpiryTsLongLongZero_1 = bean.getExpiryTs();
                    // read bean.state
                    beanState = bean.getState();
                    // read bean.course
                    beanCourse = bean.getCourse();
                }


                // read ConvertUtil.formatAmount(bean.refundAmount)
                beanReturnStatusTxt = ConvertUtil.formatAmount(beanRefundAmount);
                // read ConvertUtil.formatDate(bean.expiryTs)
                beanExpiryTsLongLongZero = ConvertUtil.formatDate(beanExpiryTsLongLongZero_1);
                // read ConvertUtil.getStatusText(bean.state)
                beanReturnStatusTxt_1 = ConvertUtil.getStatusText(beanState);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The amount is shown as formatAmount's text, not as the raw int.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundAmount, beanReturnStatusTxt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, beanReturnStatusTxt_1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpiry, beanExpiryTsLongLongZero);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourse, beanCourse);
        }
    }
    /**
     * invalidateAll in the constructor replaces these all-set bits with 0x2 before the first pass.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
