/*
 * Concrete binding for activity_compensate_detail. It maps the layout's views into an array,
 * attaches one click listener to the icon, and sends that click to the current Click handler.
 * mDirtyFlags records what changed: 0x1 for click and 0x2 for a full invalidation. executeBindings
 * reads and clears these flags under the lock.
 */
package com.alvania.lslkdlk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alvania.book.business.compensate.view.detail.CompensateDetailActivity;
import com.alvania.lslkdlk.BR;
import com.alvania.lslkdlk.R;
import com.alvania.lslkdlk.generated.callback.OnClickListener;

public class ActivityCompensateDetailBindingImpl extends ActivityCompensateDetailBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1, the root LinearLayout and the
     * icon, are not listed here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_setting, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    /**
     * Starts with every bit set. The constructor then calls invalidateAll, which sets it to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ActivityCompensateDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityCompensateDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The icon and the root tags are cleared once their views are captured. setRootTag then
        // marks the root for this binding.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Only schedules a rebind. The flags are applied when executeBindings runs.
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
        if (BR.click == variableId) {
            setClick((CompensateDetailActivity.Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable CompensateDetailActivity.Click Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks only the click bit. The listener already reads mClick at click time, so this
            // does not re-attach it.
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
            mDirtyFlags = 0;
        }
        CompensateDetailActivity.Click clickVm = mClick;
        // The listener is attached only on a full invalidation (0x2). A call to setClick alone,
        // which sets 0x1, leaves it unchanged.
        if ((dirtyFlags & 0x2L) != 0) {

            this.icon.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        CompensateDetailActivity.Click clickVm = mClick;
        // click != null
        boolean clickVmJavaLangObjectNull = false;



        // A click that happens before any handler is set does nothing.
        clickVmJavaLangObjectNull = (clickVm) != (null);
        if (clickVmJavaLangObjectNull) {




            clickVm.close();
        }
    }
}
