/*
 * Binds a fragment's view to a data-binding layout. initParam runs once in onCreate, before
 * onCreateView asks getDataBindingConfig for the layout and variables, so subclasses create their
 * view models there and the config can refer to them. The binding stays in a field so subclasses
 * can reach its views after onCreateView.
 */
package com.architect.binding;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose view is a data-binding layout. initParam runs in onCreate (it creates the view
 * models); the layout of getDataBindingConfig is inflated in onCreateView and its variables bound.
 */
public abstract class BaseDatabindingFragment extends Fragment {

    protected ViewDataBinding binding;

    public abstract void initParam();

    public abstract DataBindingConfig getDataBindingConfig();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DataBindingConfig config = getDataBindingConfig();
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, config.getLayout(), container, false);
        // With the fragment as lifecycle owner, LiveData the layout reads updates the views while
        // the fragment is active.
        binding.setLifecycleOwner(this);
        binding.setVariable(config.getVmVariableId(), config.getStateViewModel());
        SparseArray<Object> params = config.getBindingParams();
        for (int i = 0; i < params.size(); i++) {
            binding.setVariable(params.keyAt(i), params.valueAt(i));
        }
        return binding.getRoot();
    }

    /**
     * ViewModelProviders.of(this) scopes the model to this fragment, so it survives configuration
     * changes but is not shared with the activity or with other fragments.
     */
    protected <T extends ViewModel> T getFragmentViewModel(Class<T> modelClass) {
        return ViewModelProviders.of(this).get(modelClass);
    }
}
