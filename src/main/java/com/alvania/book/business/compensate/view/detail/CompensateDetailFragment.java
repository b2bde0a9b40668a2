/*
 * Shows one compensate record's detail. When the view is created, it reads the JSON list item
 * passed in the host activity's intent and asks the view model to load the detail for that item's
 * order number and course. Each value published on detailLiveData is then copied into the
 * generated binding. The view model comes from initParam and is handed to the layout as vm.
 */
package com.alvania.book.business.compensate.view.detail;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.architect.binding.BaseDatabindingFragment;
import com.architect.binding.DataBindingConfig;
import com.alvania.book.BR;
import com.alvania.book.R;
import com.alvania.book.business.compensate.model.bean.CompensateBean;
import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;
import com.alvania.book.business.compensate.vm.CompensateDetailViewModel;
import com.alvania.book.databinding.FragmentCompensateDetailBinding;
import com.google.gson.Gson;

public class CompensateDetailFragment extends BaseDatabindingFragment {

    public CompensateDetailViewModel viewModel;

    public static CompensateDetailFragment newInstance() {
        CompensateDetailFragment fragment = new CompensateDetailFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentCompensateDetailBinding detailBinding = (FragmentCompensateDetailBinding) binding;

        // The load is requested before the observer is attached. A value already in detailLiveData
        // is still delivered once the observer starts, because LiveData gives its latest value to
        // each new active observer.
        loadDetailFromIntent();

        viewModel.detailLiveData.observe(this, new Observer<CompensateDetailBean>() {
            @Override
            public void onChanged(@Nullable CompensateDetailBean bean) {
                detailBinding.setDetailBean(bean);
            }
        });
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_compensate_detail, BR.vm, viewModel);
    }

    @Override
    public void initParam() {
        viewModel = getFragmentViewModel(CompensateDetailViewModel.class);
    }

    /**
     * Returns without loading when there is no host activity or intent, when the extra is missing
     * or empty, or when the JSON parses to null.
     */
    private void loadDetailFromIntent() {
        if (getActivity() == null || getActivity().getIntent() == null) {
            return;
        }
        if (TextUtils.isEmpty(getActivity().getIntent().getStringExtra(CompensateDetailActivity.INTENT_DETAIL))) {
            return;
        }

        String detailStr = getActivity().getIntent().getStringExtra(CompensateDetailActivity.INTENT_DETAIL);
        CompensateBean bean = new Gson().fromJson(detailStr, CompensateBean.class);
        if (bean == null) {
            return;
        }
        viewModel.loadDetail(bean.getOrderNo(), bean.getCourse());
    }
}
