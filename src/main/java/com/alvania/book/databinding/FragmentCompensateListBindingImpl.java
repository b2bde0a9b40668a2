package com.alvania.book.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alvania.book.BR;

/**
 * Binds a CompensateListViewModel and observes vm.listLiveData, so emptyText follows list updates without
 * setting the view model again.
 */
public class FragmentCompensateListBindingImpl extends FragmentCompensateListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These two views have ids but no expressions, so they are found by id as slots 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alvania.book.R.id.smart_refresh, 2);
        sViewsWithIds.put(com.alvania.book.R.id.recycler_view, 3);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentCompensateListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentCompensateListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0 holds the LiveData registration for vm.list, which case 0 in
        // onFieldChange matches.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.alvania.book.business.compensate.vm.CompensateListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alvania.book.business.compensate.vm.CompensateListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // A new view model makes the next pass read vm.list again and move the observer to the
            // new list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((android.arch.lifecycle.MutableLiveData<java.util.List<com.alvania.book.business.compensate.model.bean.CompensateBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(android.arch.lifecycle.MutableLiveData<java.util.List<com.alvania.book.business.compensate.model.bean.CompensateBean>> ViewModelList, int fieldId) {
        // Only BR._all marks the list dirty. Any other id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        android.arch.lifecycle.LiveData<java.util.List<com.alvania.book.business.compensate.model.bean.CompensateBean>> viewModelList = null;
        java.util.List<com.alvania.book.business.compensate.model.bean.CompensateBean> viewModelListGetValue = null;
        int viewModelListGetValueSizeInt0Visible8Visible0 = 0;
        com.alvania.book.business.compensate.vm.CompensateListViewModel viewModel = this.viewModel;
        int viewModelListGetValueSizeInt = 0;
        boolean viewModelListGetValueSizeInt0 = false;

        // 0x7 covers a list change, a view model change, or a full refresh.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read vm.listLiveData
                    viewModelList = viewModel.listLiveData;
                }
            // This also runs with null, which drops the observer on any earlier list. LiveData is
            // observed only if a LifecycleOwner has been set on the binding.
            updateLiveDataRegistration(0, viewModelList);


                if (viewModelList != null) {
                    // read vm.list.getValue()
                    viewModelListGetValue = viewModelList.getValue();
                }

                // read vm.list.getValue() != null ? vm.list.getValue().size() : 0
                viewModelListGetValueSizeInt = (viewModelListGetValue != null) ? viewModelListGetValue.size() : 0;

                // read (vm.list.getValue() != null ? vm.list.getValue().size() : 0) == 0
                viewModelListGetValueSizeInt0 = (viewModelListGetValueSizeInt) == (0);
            // 0x8 and 0x10 record which branch of the zero test was taken. Only the 0x7 bits
            // decide whether the view is written.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelListGetValueSizeInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read ((vm.list.getValue() != null ? vm.list.getValue().size() : 0) == 0) ? View.VISIBLE : View.GONE
                viewModelListGetValueSizeInt0Visible8Visible0 = ((viewModelListGetValueSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.emptyText.setVisibility(viewModelListGetValueSizeInt0Visible8Visible0);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.listLiveData
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): (vm.list.getValue() != null ? vm.list.getValue().size() : 0) == 0 is false
        flag 4 (0x10L): (vm.list.getValue() != null ? vm.list.getValue().size() : 0) == 0 is true
    flag mapping end*/
}
