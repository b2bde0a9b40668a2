package com.alvania.lslkdlk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;
import com.alvania.book.business.compensate.view.request.RequestApplicationFragment;
import com.alvania.lslkdlk.BR;
import com.alvania.lslkdlk.R;
import com.alvania.lslkdlk.generated.callback.OnClickListener;

/**
 * Only courseText is filled from the bean. The four edit fields are mapped by id alone, so nothing
 * typed into them is written back to the bean.
 */
public class FragmentRequestApplicationBindingImpl extends FragmentRequestApplicationBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.et_id_numbers, 4);
        sViewsWithIds.put(R.id.et_alipay_account, 5);
        sViewsWithIds.put(R.id.et_gov_pwd, 6);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback2;

    public FragmentRequestApplicationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: the root 0, courseText 1, submitButton 2, et_name 3, et_id_numbers 4,
        // et_alipay_account 5, et_gov_pwd 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentRequestApplicationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.courseText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // This sets only 0x4, so the first pass writes the course text and attaches the submit
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bean or click flag with a
                // full refresh.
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
            setBean((CompensateDetailBean) variable);
        }
        else if (BR.click == variableId) {
            setClick((RequestApplicationFragment.Click) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable RequestApplicationFragment.Click Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 is in neither mask (0x5 or 0x4), so setClick alone rewrites no view. The
            // listener reads mClick at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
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
        CompensateDetailBean bean = mBean;
        RequestApplicationFragment.Click click = mClick;
        String beanCourse = null;

        // This runs on a bean change or a full refresh. A null bean leaves beanCourse null, which
        // clears courseText.
        if ((dirtyFlags & 0x5L) != 0) {


                if (bean != null) {
                    // read bean.course
                    beanCourse = bean.getCourse();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.courseText, beanCourse);
        }
        // The listener is attached only on a full refresh, never on a bean or click change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // click
        RequestApplicationFragment.Click click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // With a null click the tap does nothing. sourceId is not checked because only callback 1
        // exists.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {



            click.onSubmitClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
