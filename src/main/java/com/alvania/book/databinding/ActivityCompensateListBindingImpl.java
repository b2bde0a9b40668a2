/*
 * Binds the compensate-list layout. The constructor resolves five view slots and schedules a first
 * pass. executeBindings attaches one click callback to the icon, and onViewClicked sends each tap
 * to the current handler's close method. mDirtyFlags holds pending work under the object's lock,
 * with 0x2 for a new handler and 0x4 for a full refresh. setViewModel keeps its value without
 * touching the flags.
 */
package com.alvania.book.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alvania.book.BR;
import com.alvania.book.R;

public class ActivityCompensateListBindingImpl extends ActivityCompensateListBinding implements com.alvania.book.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the three views with ids are listed. Slot 0 is the root and slot 1 is the icon,
        // which makes up the five slots that mapBindings fills.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_setting, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    /**
     * All bits start set; invalidateAll in the constructor replaces them with 0x4 before any pass
     * runs.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback0;

    public ActivityCompensateListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityCompensateListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Returns false for ids this layout does not declare, so the caller can tell that the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.alvania.book.business.compensate.vm.CompensateListViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.alvania.book.business.compensate.view.list.CompensateListActivity.Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alvania.book.business.compensate.vm.CompensateListViewModel ViewModel) {
        // No flag is set and no rebind is requested, since executeBindings reads nothing from the
        // view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setClick(@Nullable com.alvania.book.business.compensate.view.list.CompensateListActivity.Click Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks only the handler bit. With flags 0x2, the test 0x2 & 0x4 gives 0, so
            // executeBindings leaves the listener in place; that still works because onViewClicked
            // reads mClick on every tap.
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
            // Taking and clearing the flags in one locked step means a setter called during this
            // pass queues another pass rather than being dropped.
            mDirtyFlags = 0;
        }
        com.alvania.book.business.compensate.view.list.CompensateListActivity.Click click = mClick;
        // Only a full refresh attaches the listener, and that one callback serves every later
        // change of handler.
        if ((dirtyFlags & 0x4L) != 0) {

            this.icon.setOnClickListener(mCallback0);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {

        com.alvania.book.business.compensate.view.list.CompensateListActivity.Click click = mClick;
        // click != null
        boolean clickBoolean0 = false;



        // Without a handler, the tap is ignored.
        clickBoolean0 = (click) != (null);
        if (clickBoolean0) {


            click.close();
        }
    }
}
