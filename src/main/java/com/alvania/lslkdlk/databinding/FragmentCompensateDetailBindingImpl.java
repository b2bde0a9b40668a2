package com.alvania.lslkdlk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvania.book.business.compensate.convert.ConvertUtil;
import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;
import com.alvania.lslkdlk.BR;

/**
 * Fills the detail screen from one CompensateDetailBean. Every mapped view is driven by the bean,
 * so no id-only views are listed.
 */
public class FragmentCompensateDetailBindingImpl extends FragmentCompensateDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView alipayText;

    public FragmentCompensateDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 10 slots: the root at 0 and the nine bound views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentCompensateDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are statusText 1, statusIcon 2, reasonText 3, timeText 4, courseText 5,
        // nameText 6, idCardText 7, passwordText 9. alipayText (8) is held here, not in the base.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.statusIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.alipayText = (TextView) bindings[8];
        this.alipayText.setTag(null);
        this.courseText.setTag(null);
        this.passwordText.setTag(null);
        this.idCardText.setTag(null);
        this.nameText.setTag(null);
        this.reasonText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 means a full refresh. executeBindings tests 0x3, so both a full refresh
                // and a bean change rewrite every view.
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
            setBean((CompensateDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable CompensateDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORing keeps a pending full-refresh flag.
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
            // Flags are read and cleared under the lock. A change that lands during binding then
            // sets a fresh flag and asks for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompensateDetailBean bean = mBean;
        String beanIdCardNum = null;
        String beanCourse = null;
        String beanAlipayAccount = null;
        String beanPassword122 = null;
        long beanRechargeTs = 0;
        String beanName = null;
        int beanState = 0;
        String beanFailReason = null;
        int beanStateGetStatusIconBeanStateInt0ConvertUtilGetStatusIconBeanStateInt = 0;
        String stringUtilGetStatusTextBeanState = null;
        String biUtilFormatDateTimeStringUtilLongBeanRechargeTsStringUtilLongConvertUtil = null;
        int beanStateGetPaymentVisibilityBeanStateInt0ConvertUtilGetPaymentVisibilityBeanStateInt = 0;
        int beanStateGetStatusColorBeanStateInt0ConvertUtilGetStatusColorBeanStateInt = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean, every text stays null, rechargeTs stays 0 and state stays 0.
                // The ConvertUtil calls below still run on those defaults, so the icon, color and
                // reason visibility are those for state 0.
                if (bean != null) {
                    // read bean.idCardNum
                    beanIdCardNum = bean.getIdCardNum();
                    // read bean.alipayAccount
                    beanAlipayAccount = bean.getAlipayAccount();
                    // read bean.password122
                    beanPassword122 = bean.getPassword122();
                    // read bean.rechargeTs
                    beanRechargeTs = bean.getRechargeTs();
                    // read bean.name
                    beanName = bean.getName();
                    // read bean.state
                    beanState = bean.getState();
                    // read bean.course
                    beanCourse = bean.getCourse();
                    // read bean.failReason
                    beanFailReason = bean.getFailReason();
                }


                // read ConvertUtil.formatDateTime(bean.rechargeTs)
                biUtilFormatDateTimeStringUtilLongBeanRechargeTsStringUtilLongConvertUtil = ConvertUtil.formatDateTime(beanRechargeTs);

                // read ConvertUtil.getPaymentVisibility(bean.state)
                beanStateGetPaymentVisibilityBeanStateInt0ConvertUtilGetPaymentVisibilityBeanStateInt = ConvertUtil.getPaymentVisibility(beanState);
                // read ConvertUtil.getStatusIcon(bean.state)
                beanStateGetStatusIconBeanStateInt0ConvertUtilGetStatusIconBeanStateInt = ConvertUtil.getStatusIcon(beanState);
                // read ConvertUtil.getStatusText(bean.state)
                stringUtilGetStatusTextBeanState = ConvertUtil.getStatusText(beanState);
                // read ConvertUtil.getStatusColor(bean.state)
                beanStateGetStatusColorBeanStateInt0ConvertUtilGetStatusColorBeanStateInt = ConvertUtil.getStatusColor(beanState);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon, reason visibility, status color and status text all come from state alone,
            // through ConvertUtil.
            this.statusIcon.setImageResource(beanStateGetStatusIconBeanStateInt0ConvertUtilGetStatusIconBeanStateInt);
            TextViewBindingAdapter.setText(this.alipayText, beanAlipayAccount);
            TextViewBindingAdapter.setText(this.courseText, beanCourse);
            TextViewBindingAdapter.setText(this.passwordText, beanPassword122);
            TextViewBindingAdapter.setText(this.idCardText, beanIdCardNum);
            TextViewBindingAdapter.setText(this.nameText, beanName);
            TextViewBindingAdapter.setText(this.reasonText, beanFailReason);
            // Only the visibility of reasonText follows state. Its text is set from failReason
            // either way.
            this.reasonText.setVisibility(beanStateGetPaymentVisibilityBeanStateInt0ConvertUtilGetPaymentVisibilityBeanStateInt);
            this.statusText.setTextColor(beanStateGetStatusColorBeanStateInt0ConvertUtilGetStatusColorBeanStateInt);
            TextViewBindingAdapter.setText(this.statusText, stringUtilGetStatusTextBeanState);
            // The time is formatted from rechargeTs even when it is 0.
            TextViewBindingAdapter.setText(this.timeText, biUtilFormatDateTimeStringUtilLongBeanRechargeTsStringUtilLongConvertUtil);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
