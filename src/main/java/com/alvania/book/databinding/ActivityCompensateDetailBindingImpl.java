/*
 * Binds the compensate-detail layout. The constructor resolves five view slots, clears their tags
 * and schedules a first pass. executeBindings then wires the icon to one shared click callback,
 * and onViewClicked forwards each tap to the current handler's close method. mDirtyFlags carries
 * pending work between the setters and executeBindings under the object's lock: bit 0x1 marks a
 * new handler and bit 0x2 marks a full refresh.
 */
package com.alvania.book.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alvania.book.BR;
import com.alvania.book.R;

public class ActivityCompensateDetailBindingImpl extends ActivityCompensateDetailBinding implements com.alvania.book.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only views with ids are listed here. Slot 0 is the root LinearLayout and slot 1 is the
        // icon, so mapBindings fills five slots.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_setting, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    /**
     * Every bit starts set, so nothing reads as clean before the constructor's invalidateAll
     * narrows the value to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public ActivityCompensateDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityCompensateDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        mCallback1 = new com.alvania.book.generated.callback.OnClickListener(this, 1);
        // Queues the first executeBindings, which is the pass that attaches the icon listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.alvania.book.business.compensate.view.detail.CompensateDetailActivity.Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.alvania.book.business.compensate.view.detail.CompensateDetailActivity.Click Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks only the handler bit. With flags 0x1, the test 0x1 & 0x2 gives 0, so
            // executeBindings leaves the listener alone; it still works because onViewClicked
            // reads mClick on each tap.
            mDirtyFlags |= 0x1L;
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
            // Copying and clearing in one locked step means a setter that runs during this pass
            // queues another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.alvania.book.business.compensate.view.detail.CompensateDetailActivity.Click click = mClick;
        if ((dirtyFlags & 0x2L) != 0) {

            this.icon.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {

        com.alvania.book.business.compensate.view.detail.CompensateDetailActivity.Click click = mClick;
        // click != null
        boolean clickBoolean0 = false;



        // A tap with no handler set is ignored.
        clickBoolean0 = (click) != (null);
        if (clickBoolean0) {


            click.close();
        }
    }
}
