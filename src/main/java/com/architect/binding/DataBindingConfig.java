/*
 * Collects what a data-binding screen binds. The BaseDatabinding screens read the layout, the
 * view-model variable id and the further variables in getBindingParams when they create their
 * binding.
 */
package com.architect.binding;

import android.arch.lifecycle.ViewModel;
import android.util.SparseArray;

/**
 * What a data-binding screen binds: its layout, the variable id its view model goes under, and
 * further variables added with addBindingParam.
 */
public class DataBindingConfig {

    private final int layout;

    private final int vmVariableId;

    private final ViewModel stateViewModel;

    private final SparseArray<Object> bindingParams = new SparseArray<>();

    public DataBindingConfig(int layout, int vmVariableId, ViewModel stateViewModel) {
        this.layout = layout;
        this.vmVariableId = vmVariableId;
        this.stateViewModel = stateViewModel;
    }

    public int getLayout() {
        return layout;
    }

    public int getVmVariableId() {
        return vmVariableId;
    }

    public ViewModel getStateViewModel() {
        return stateViewModel;
    }

    public SparseArray<Object> getBindingParams() {
        return bindingParams;
    }

    public DataBindingConfig addBindingParam(int variableId, Object object) {
        // A later call for the same id is ignored unless the stored value is null, so the first
        // non-null value wins; returning this lets calls be chained.
        if (bindingParams.get(variableId) == null) {
            bindingParams.put(variableId, object);
        }
        return this;
    }
}
