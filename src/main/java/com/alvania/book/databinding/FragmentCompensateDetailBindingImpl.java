package com.alvania.book.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alvania.book.BR;
import com.alvania.book.business.compensate.convert.ConvertUtil;

/**
 * Binds one CompensateDetailBean to the detail layout. It has a single variable, so the dirty mask
 * uses only two bits: 0x1 for a new bean and 0x2 for a full refresh.
 */
public class FragmentCompensateDetailBindingImpl extends FragmentCompensateDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView8;

    public FragmentCompensateDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of views located in the layout; slots 0 to 9 of the returned array are
        // the ones the next constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentCompensateDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing inside the bean is observed. Edits to the bean object show
        // only after setDetailBean or invalidateAll runs again.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        this.reasonText.setTag(null);
        this.amountText.setTag(null);
        this.remarkText.setTag(null);
        setRootTag(root);
        // Starting from the refresh bit makes the first pass write every view, even if no bean is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x2 alone already passes the 0x3 test, so a
                // pending 0x1 adds nothing.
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
        // Only BR.bean is accepted. Any other id returns false, and a value of the wrong type for
        // bean fails in the cast.
        if (BR.bean == variableId) {
            setDetailBean((com.alvania.book.business.compensate.model.bean.CompensateDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailBean(@Nullable com.alvania.book.business.compensate.model.bean.CompensateDetailBean DetailBean) {
        this.mDetailBean = DetailBean;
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
        // Copy and clear under the lock. A setter that runs during this pass then sets a fresh bit
        // and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bDetailBeanStateInt0Visible8Visible0 = 0;
        com.alvania.book.business.compensate.model.bean.CompensateDetailBean detailBean = mDetailBean;
        java.lang.String bDetailBeanName = null;
        java.lang.String bDetailBeanRechargeTsLongLongZero = null;
        long bDetailBeanRechargeTsLongLongZero_1 = 0;
        java.lang.String bDetailBeanCourse = null;
        java.lang.String bDetailBeanPassword122 = null;
        java.lang.String bDetailBeanFailReason = null;
        java.lang.String bDetailBeanIdCardNum = null;
        int bDetailBeanStatusIcon = 0;
        int bDetailBeanStateInt = 0;
        int bDetailBeanReturnStatusTxtColorInt = 0;
        java.lang.String bDetailBeanAlipayAccount = null;
        java.lang.String bDetailBeanReturnStatusTxt_1 = null;

        // Either bit leads to the same full recompute. With a null bean every value keeps its
        // default (null text, 0 numbers), and state 0 and timestamp 0 still go through
        // ConvertUtil.
        if ((dirtyFlags & 0x3L) != 0) {



                if (detailBean != null) {
                    // read bean.idCardNum
                    bDetailBeanIdCardNum = detailBean.getIdCardNum();
                    // read bean.alipayAccount
                    bDetailBeanAlipayAccount = detailBean.getAlipayAccount();
                    // read bean.password122
                    bDetailBeanPassword122 = detailBean.getPassword122();
                    // read bean.rechargeTs
                    bDetailBeanRechargeTsLongLongZero_1 = detailBean.getRechargeTs();
                    // read bean.name
                    bDetailBeanName = detailBean.getName();
                    // read bean.state
                    bDetailBeanStateInt = detailBean.getState();
                    // read bean.course
                    bDetailBeanCourse = detailBean.getCourse();
                    // read bean.failReason
                    bDetailBeanFailReason = detailBean.getFailReason();
                }


                // read ConvertUtil.formatDateTime(bean.rechargeTs)
                bDetailBeanRechargeTsLongLongZero = ConvertUtil.formatDateTime(bDetailBeanRechargeTsLongLongZero_1);
                // read ConvertUtil.getStatusIcon(bean.state)
                bDetailBeanStatusIcon = ConvertUtil.getStatusIcon(bDetailBeanStateInt);
                // read ConvertUtil.getStatusText(bean.state)
                bDetailBeanReturnStatusTxt_1 = ConvertUtil.getStatusText(bDetailBeanStateInt);
                // read ConvertUtil.getPaymentVisibility(bean.state)
                bDetailBeanStateInt0Visible8Visible0 = ConvertUtil.getPaymentVisibility(bDetailBeanStateInt);
                // read ConvertUtil.getStatusColor(bean.state)
                bDetailBeanReturnStatusTxtColorInt = ConvertUtil.getStatusColor(bDetailBeanStateInt);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView.setImageResource(bDetailBeanStatusIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, bDetailBeanAlipayAccount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, bDetailBeanCourse);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, bDetailBeanPassword122);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, bDetailBeanIdCardNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, bDetailBeanName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reasonText, bDetailBeanFailReason);
            // The visibility constant comes straight from getPaymentVisibility for the current
            // state.
            this.reasonText.setVisibility(bDetailBeanStateInt0Visible8Visible0);
            this.amountText.setTextColor(this.amountText.getResources().getColor(bDetailBeanReturnStatusTxtColorInt));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, bDetailBeanReturnStatusTxt_1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, bDetailBeanRechargeTsLongLongZero);
        }
    }
    /**
     * All bits are set here, but the constructor's invalidateAll replaces them with 0x2 before any
     * pass.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailBean
        flag 1 (0x2L): null
    flag mapping end*/
}
