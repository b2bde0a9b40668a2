package com.alvania.lslkdlk.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvania.book.business.compensate.model.bean.CompensateBean;
import com.alvania.book.business.compensate.vm.CompensateListViewModel;
import com.alvania.lslkdlk.BR;
import com.alvania.lslkdlk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Shows emptyView only when the view model's list holds no items. It observes vm.listLiveData, so
 * a new list value triggers a rebind.
 */
public class FragmentCompensateListBindingImpl extends FragmentCompensateListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart_refresh, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentCompensateListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root 0, emptyView 1, smart_refresh 2, recycler_view 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentCompensateListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: slot 0 tracks vm.listLiveData.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full refresh. Together with list (0x1) and vm (0x2) it makes the 0x7
                // mask tested in executeBindings.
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
        if (BR.vm == variableId) {
            setViewModel((CompensateListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CompensateListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only local field, and it holds what updateLiveDataRegistration(0,
                // ...) registers.
                return onListChanged((MutableLiveData<List<CompensateBean>>) object, fieldId);
        }
        return false;
    }
    // marks the list live data as dirty when any of its values changes
    private boolean onListChanged(MutableLiveData<List<CompensateBean>> ViewModelListLiveData, int fieldId) {
        switch (fieldId) {
            // Only BR.all marks the list dirty. Any other field id is ignored and returns false.
            case BR.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompensateListViewModel viewModel = mViewModel;
        boolean viewModelListEmpty = false;
        int viewModelListEmptyViewVISIBLEViewGONE = 0;
        LiveData<List<CompensateBean>> viewModelListLiveData = null;
        List<CompensateBean> viewModelListGetValue = null;
        int viewModelListGetValueSize = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read vm.listLiveData
                    viewModelListLiveData = viewModel.listLiveData;
                }
            // This runs even when the live data is null, so slot 0 always follows the current vm
            // and does not keep observing an old one.
            updateLiveDataRegistration(0, viewModelListLiveData);


            if (viewModelListLiveData != null) {
                // read vm.listLiveData.getValue()
                viewModelListGetValue = viewModelListLiveData.getValue();
            }


            // A null vm, a null live data or a null value all leave the size at 0, so emptyView is
            // shown.
            if (viewModelListGetValue != null) {
                // read vm.listLiveData.getValue().size()
                viewModelListGetValueSize = viewModelListGetValue.size();
            }


            // read vm.listLiveData.getValue().size() == 0
            viewModelListEmpty = (viewModelListGetValueSize) == (0);
            // 0x8 and 0x10 only record which branch of the ternary was taken. Nothing later in
            // this pass tests them.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelListEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read vm.listLiveData.getValue().size() == 0 ? View.VISIBLE : View.GONE
                viewModelListEmptyViewVISIBLEViewGONE = ((viewModelListEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // emptyView is VISIBLE only at size 0, otherwise GONE. The recycler's visibility is
            // not touched here.
            this.emptyView.setVisibility(viewModelListEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): vm.listLiveData
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.listLiveData.getValue().size() == 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): vm.listLiveData.getValue().size() == 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
