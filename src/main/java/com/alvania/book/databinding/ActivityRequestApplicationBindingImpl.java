/*
 * Binds the request-application layout. The constructor maps five view slots, clears their tags
 * and schedules a first pass. executeBindings wires the icon to a single click callback, and
 * onViewClicked routes each tap to the current handler's close method. Pending work lives in
 * mDirtyFlags, guarded by the object's lock: 0x2 means a new handler and 0x4 means a full refresh.
 * The view model setter only stores its value.
 */
package com.alvania.book.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alvania.book.BR;
import com.alvania.book.R;

public class ActivityRequestApplicationBindingImpl extends ActivityRequestApplicationBinding implements com.alvania.book.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids map to slots 2 to 4. The root LinearLayout takes slot 0 and the icon slot 1, so the
        // array passed on has five entries.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_setting, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback0;

    public ActivityRequestApplicationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityRequestApplicationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new com.alvania.book.generated.callback.OnClickListener(this, 1);
        // Schedules the first executeBindings, which is the pass that attaches the icon listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids leave variableSet false, telling the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.alvania.book.business.compensate.vm.RequestApplicationViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.alvania.book.business.compensate.view.request.RequestApplicationActivity.Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alvania.book.business.compensate.vm.RequestApplicationViewModel ViewModel) {
        // Leaves the flags untouched and requests no rebind, because executeBindings never reads
        // the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setClick(@Nullable com.alvania.book.business.compensate.view.request.RequestApplicationActivity.Click Click) {
        this.mClick = Click;
        synchronized(this) {
            // Records a handler change only. Flags of 0x2 give 0x2 & 0x4 = 0, so executeBindings
            // skips the listener, and the existing callback picks up the new handler on the next
            // tap.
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
            // The flags are read and reset together under the lock, so a change arriving mid-pass
            // triggers a further pass instead of vanishing.
            mDirtyFlags = 0;
        }
        com.alvania.book.business.compensate.view.request.RequestApplicationActivity.Click click = mClick;
        // Only the full-refresh bit attaches the listener; one callback serves all later handler
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.icon.setOnClickListener(mCallback0);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {

        com.alvania.book.business.compensate.view.request.RequestApplicationActivity.Click click = mClick;
        // click != null
        boolean clickBoolean0 = false;



        // A tap with no handler does nothing.
        clickBoolean0 = (click) != (null);
        if (clickBoolean0) {


            click.close();
        }
    }
}
