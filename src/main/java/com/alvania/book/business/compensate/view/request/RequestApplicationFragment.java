/*
 * Reads the claim JSON from the host's intent and binds the claim and the view model into the
 * form. On submit it checks the entries, writes them into that claim and hands it to
 * applyCompensate. The outcome comes back through two LiveData values watched from onCreate:
 * success shows a toast, sets the shared refresh event and finishes the host; failure shows the
 * server message or a default retry text.
 */
package com.alvania.book.business.compensate.view.request;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.architect.binding.BaseDatabindingFragment;
import com.architect.binding.DataBindingConfig;
import com.alvania.book.BR;
import com.alvania.book.R;
import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;
import com.alvania.book.business.compensate.vm.RequestApplicationViewModel;
import com.alvania.book.databinding.FragmentRequestApplicationBinding;
import com.alvania.book.event.EventModel;
import com.alvania.book.utils.CheckIdCardUtils;
import com.alvania.book.utils.ToastUtil;
import com.google.gson.Gson;

/**
 * The application form: name, ID card number, Alipay account and password for the claim passed
 * to RequestApplicationActivity. A stored application refreshes the claim list and closes.
 */
public class RequestApplicationFragment extends BaseDatabindingFragment {

    public RequestApplicationViewModel viewModel;

    public CompensateDetailBean detailBean;

    public static RequestApplicationFragment newInstance() {
        return new RequestApplicationFragment();
    }

    @Override
    public void initParam() {
        viewModel = getFragmentViewModel(RequestApplicationViewModel.class);
        // Without a host activity, or with an empty extra, detailBean stays null and the form
        // binds no claim.
        if (getActivity() != null) {
            String detailStr = getActivity().getIntent().getStringExtra(RequestApplicationActivity.INTENT_EXTRA_DETAIL);
            if (!TextUtils.isEmpty(detailStr)) {
                detailBean = new Gson().fromJson(detailStr, CompensateDetailBean.class);
            }
        }
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_request_application, BR.vm, viewModel)
                .addBindingParam(BR.click, new Click())
                .addBindingParam(BR.bean, detailBean);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel must already be set by initParam at this point; the observers are tied to this
        // fragment's lifecycle, so they stop with it.
        viewModel.resultLiveData.observe(this, new Observer<CompensateDetailBean>() {
            @Override
            public void onChanged(@Nullable CompensateDetailBean bean) {
                ToastUtil.show(getActivity(), "提交成功");
                // setValue is allowed here because LiveData observers are called on the main
                // thread.
                EventModel.getInstance().refreshEvent.setValue(true);
                getActivity().finish();
            }
        });
        viewModel.failLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                ToastUtil.show(getActivity(), TextUtils.isEmpty(msg) ? "提交失败，请重试" : msg);
            }
        });
    }

    public class Click {

        public void onSubmitClick() {
            FragmentRequestApplicationBinding form = (FragmentRequestApplicationBinding) binding;
            String name = form.etName.getText().toString().trim();
            String idCardNum = form.etIdNumbers.getText().toString().trim();
            String alipayAccount = form.etAlipayAccount.getText().toString().trim();
            String password = form.etGovPwd.getText().toString().trim();
            // Each entry is trimmed first, so one made only of spaces counts as empty: a name of "
            // " stops here with the incomplete-information toast.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCardNum)
                    || TextUtils.isEmpty(alipayAccount) || TextUtils.isEmpty(password)) {
                ToastUtil.show(getActivity(), "请填写完整的信息");
                return;
            }
            if (!CheckIdCardUtils.isValidIdCard(idCardNum)) {
                ToastUtil.show(getActivity(), "身份证号码格式有误");
                return;
            }
            // The entries are written into the claim parsed in initParam, so the object sent to
            // the server is that claim plus these four fields.
            detailBean.setName(name);
            detailBean.setIdCardNum(idCardNum);
            detailBean.setAlipayAccount(alipayAccount);
            detailBean.setPassword122(password);
            viewModel.applyCompensate(detailBean);
        }
    }
}
