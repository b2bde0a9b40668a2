package com.alvania.book.business.compensate.view.list;

import android.os.Bundle;

import com.architect.binding.BaseDatabindingActivity;
import com.architect.binding.DataBindingConfig;
import com.alvania.book.BR;
import com.alvania.book.R;
import com.alvania.book.business.compensate.vm.CompensateListViewModel;
import com.alvania.book.utils.ActivityUtils;

public class CompensateListActivity extends BaseDatabindingActivity {

    public CompensateListViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment();
    }

    @Override
    public void initParam() {
        // Activity-scoped view model, bound to the layout below under VM.
        viewModel = getActivityViewModel(CompensateListViewModel.class);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Click is exposed to the layout under the CLICK variable; close() finishes this activity.
        return new DataBindingConfig(R.layout.activity_compensate_list, BR.VM, viewModel)
                .addBindingParam(BR.CLICK, new Click());
    }

    /**
     * After recreation the restored fragment is reused, so a CompensateListFragment is added only
     * on first creation.
     */
    private void showFragment() {
        CompensateListFragment fragment = (CompensateListFragment)
                getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = CompensateListFragment.newInstance();
            ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        }
    }

    public class Click {

        public void close() {
            finish();
        }
    }
}
