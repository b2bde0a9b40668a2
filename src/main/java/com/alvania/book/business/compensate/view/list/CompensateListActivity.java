/*
 * Hosts the compensate list screen. It binds a view model and a close handler to its layout, and
 * places one CompensateListFragment in the container, which loads and shows the list itself.
 */
package com.alvania.book.business.compensate.view.list;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.architect.binding.BaseDatabindingActivity;
import com.architect.binding.DataBindingConfig;
import com.alvania.book.BR;
import com.alvania.book.R;
import com.alvania.book.business.compensate.vm.CompensateListViewModel;
import com.alvania.book.utils.ActivityUtils;

@Route(path = "/app/page/CompensateListActivity")
public class CompensateListActivity extends BaseDatabindingActivity {

    public CompensateListViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment();
    }

    @Override
    public void initParam() {
        // Activity-scoped view model, bound to the layout below under vm.
        viewModel = getActivityViewModel(CompensateListViewModel.class);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Click is exposed to the layout under the click variable; close() finishes this activity.
        return new DataBindingConfig(R.layout.activity_compensate_list, BR.vm, viewModel)
                .addBindingParam(BR.click, new Click());
    }

    /**
     * Looks up the container first, so that after recreation the restored fragment is kept and no
     * duplicate list is added on top of it. Only a missing fragment is created and added.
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
