/*
 * Hosts the application form in R.id.container and binds the layout to its view model and a Click
 * handler whose close() finishes the page.
 */
package com.alvania.book.business.compensate.view.request;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.architect.binding.BaseDatabindingActivity;
import com.architect.binding.DataBindingConfig;
import com.alvania.book.BR;
import com.alvania.book.R;
import com.alvania.book.business.compensate.vm.RequestApplicationViewModel;
import com.alvania.book.utils.ActivityUtils;

/**
 * Compensation application for one claim; the claim comes as CompensateBean JSON in
 * INTENT_EXTRA_DETAIL and the form is RequestApplicationFragment.
 */
@Route(path = "/app/page/RequestApplicationActivity")
public class RequestApplicationActivity extends BaseDatabindingActivity {

    /**
     * The key reads "RequestApplicationActivity_INTENT_EXTRA_DETAIL"; the fragment reads the claim
     * JSON under the same key.
     */
    public static final String INTENT_EXTRA_DETAIL = RequestApplicationActivity.class.getSimpleName() + "_INTENT_EXTRA_DETAIL";

    public RequestApplicationViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment();
    }

    @Override
    public void initParam() {
        viewModel = getActivityViewModel(RequestApplicationViewModel.class);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // The layout sees viewModel as vm and the Click instance as click.
        return new DataBindingConfig(R.layout.activity_request_application, BR.vm, viewModel)
                .addBindingParam(BR.click, new Click());
    }

    private void showFragment() {
        RequestApplicationFragment fragment = (RequestApplicationFragment)
                getSupportFragmentManager().findFragmentById(R.id.container);
        // After recreation the fragment manager has already restored the form, so a new one is
        // added only when none is found; adding it unconditionally would stack two forms.
        if (fragment == null) {
            fragment = RequestApplicationFragment.newInstance();
            ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        }
    }

    public class Click {

        public void close() {
            finish();
        }
    }
}
