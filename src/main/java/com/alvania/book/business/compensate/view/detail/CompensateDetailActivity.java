/*
 * Hosts the compensate detail screen. The activity binds its own view model and a close handler to
 * its layout, then places one CompensateDetailFragment in the container, which does the loading
 * and display.
 */
package com.alvania.book.business.compensate.view.detail;

import android.os.Bundle;

import com.android.databinding.library.baseAdapters.BR;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.architect.binding.BaseDatabindingActivity;
import com.architect.binding.DataBindingConfig;
import com.alvania.book.R;
import com.alvania.book.business.compensate.vm.CompensateDetailViewModel;
import com.alvania.book.utils.ActivityUtils;

@Route(path = "/app/page/CompensateDetailActivity")
public class CompensateDetailActivity extends BaseDatabindingActivity {

    /**
     * Intent extra key whose value is a CompensateBean serialized as JSON. The list screen writes
     * it and the detail fragment reads it back.
     */
    public static final String INTENT_DETAIL = CompensateDetailActivity.class.getSimpleName() + "_INTENT_DETAIL";

    public CompensateDetailViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment();
    }

    @Override
    public void initParam() {
        viewModel = getActivityViewModel(CompensateDetailViewModel.class);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_compensate_detail, BR.vm, viewModel)
                .addBindingParam(BR.click, new Click());
    }

    /**
     * Reuses a fragment already in the container, such as one restored after recreation, so that a
     * second copy is not added on top of it.
     */
    private void showFragment() {
        CompensateDetailFragment fragment = (CompensateDetailFragment)
                getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = CompensateDetailFragment.newInstance();
            ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        }
    }

    public class Click {

        public void close() {
            finish();
        }
    }
}
