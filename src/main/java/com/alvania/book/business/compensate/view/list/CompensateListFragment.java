/*
 * Shows the paged list of compensate records with pull-to-refresh and load-more, and routes a
 * tapped record to the request screen or the detail screen. The current page lives in
 * viewModel.pageLiveData: refresh resets it to 1 and load-more increments it. Each then calls
 * loadList, whose result arrives on listLiveData. The observer merges that result into beanList,
 * which the adapter shares by reference, so clearing or appending and then calling
 * notifyDataSetChanged redraws the rows. A shared refresh event also triggers a refresh. onCreate
 * uses viewModel, so initParam must have run before it.
 */
package com.alvania.book.business.compensate.view.list;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.architect.binding.BaseDatabindingFragment;
import com.architect.binding.DataBindingConfig;
import com.base.arouterconfig.ARouterUtil;
import com.base.statistic.stats_own.ClickStatistic;
import com.alvania.book.BR;
import com.alvania.book.R;
import com.alvania.book.business.compensate.adapter.CompensateListAdapter;
import com.alvania.book.business.compensate.model.bean.CompensateBean;
import com.alvania.book.business.compensate.view.detail.CompensateDetailActivity;
import com.alvania.book.business.compensate.view.request.RequestApplicationActivity;
import com.alvania.book.business.compensate.vm.CompensateListViewModel;
import com.alvania.book.event.EventModel;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CompensateListFragment extends BaseDatabindingFragment
        implements OnLoadMoreListener, OnRefreshListener {

    public CompensateListViewModel viewModel;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Owned here and passed to the adapter. The observer changes this same list rather than
     * replacing it, so the adapter sees every change.
     */
    public List<CompensateBean> beanList;
    public CompensateListAdapter adapter;

    public static CompensateListFragment newInstance() {
        return new CompensateListFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts at page 1, so the first result replaces the list rather than appending to it.
        viewModel.pageLiveData.setValue(1);
        viewModel.loadList();

        viewModel.listLiveData.observe(this, new Observer<List<CompensateBean>>() {
            @Override
            public void onChanged(@Nullable List<CompensateBean> beans) {
                // Both are finished because this one observer answers refresh and load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (beans != null) {
                    // an empty page after the first one means there is nothing more to load
                    if (viewModel.pageLiveData.getValue() != 1 && (beans == null || beans.size() == 0)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Page 1 replaces the list and later pages append to it. For example, 10 rows
                    // on page 1 plus 10 on page 2 gives 20 rows.
                    if (viewModel.pageLiveData.getValue() == 1) {
                        beanList.clear();
                    }
                    beanList.addAll(beans);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        EventModel.getInstance().refreshEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                // autoRefresh shows the refresh header and calls onRefresh, which reloads from
                // page 1.
                if (b) {
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views, the list and the adapter are built here, after onCreate has already started
        // the first load and attached the observer that uses them.
        recyclerView = view.findViewById(R.id.recycler_view);

        refreshLayout = view.findViewById(R.id.smart_refresh);
        beanList = new ArrayList<>();
        adapter = new CompensateListAdapter(beanList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        adapter.setListener(new CompensateListAdapter.OnStatusClickListener() {
            @Override
            public void onItemClick(CompensateBean bean) {
                if (getActivity() == null) {
                    return;
                }
                // State 1 opens the request form, and every other state opens the detail screen.
                // Both branches send a click statistic with the order number and pass the whole
                // bean as JSON.
                if (bean.getState() == 1) {
                    ClickStatistic statistic = new ClickStatistic.Builder()
                            .setEventName("compensate_list_request_click")
                            .setExt(bean.getOrderNo())
                            .build();
                    statistic.send();

                    Intent intent = new Intent(getActivity(),
                            ARouterUtil.resolveClass("/app/page/RequestApplicationActivity"));
                    intent.putExtra(RequestApplicationActivity.INTENT_EXTRA_DETAIL, new Gson().toJson(bean));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                } else {
                    ClickStatistic statistic = new ClickStatistic.Builder()
                            .setEventName("compensate_list_check_progress_click")
                            .setExt(bean.getOrderNo())
                            .build();
                    statistic.send();

                    Intent intent = new Intent(getActivity(),
                            ARouterUtil.resolveClass("/app/page/CompensateDetailActivity"));
                    // CompensateDetailFragment reads this extra back into a CompensateBean to get
                    // the order number and course.
                    intent.putExtra(CompensateDetailActivity.INTENT_DETAIL, new Gson().toJson(bean));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);

                }
            }
        });
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_compensate_list, BR.vm, viewModel);
    }

    @Override
    public void initParam() {
        viewModel = getFragmentViewModel(CompensateListViewModel.class);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewModel.pageLiveData.setValue(1);
        viewModel.loadList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before loadList, for example from 2 to 3. pageLiveData must already
        // hold a value, which onCreate and onRefresh provide.
        int page = viewModel.pageLiveData.getValue() + 1;
        viewModel.pageLiveData.setValue(page);
        viewModel.loadList();
    }
}
