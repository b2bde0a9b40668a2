package com.architect.binding;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

/**
 * Activity whose content is a data-binding layout. initParam runs first (it creates the view
 * models), then the layout of getDataBindingConfig is set as content and its variables are bound.
 */
public abstract class BaseDatabindingActivity extends AppCompatActivity {

    public abstract void initParam();

    public abstract DataBindingConfig getDataBindingConfig();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        DataBindingConfig config = getDataBindingConfig();
        ViewDataBinding binding = DataBindingUtil.setContentView(this, config.getLayout());
        binding.setLifecycleOwner(this);
        binding.setVariable(config.getVmVariableId(), config.getStateViewModel());
        SparseArray<Object> params = config.getBindingParams();
        for (int i = 0; i < params.size(); i++) {
            binding.setVariable(params.keyAt(i), params.valueAt(i));
        }
    }

    protected <T extends ViewModel> T getActivityViewModel(Class<T> modelClass) {
        return ViewModelProviders.of(this).get(modelClass);
    }
}
