/*
 * Shows the user's wallet balance above a paged list of wallet flow records, with pull-to-refresh,
 * load-more and a pay button. initView binds the views and adapter, initListener wires the refresh
 * layout and buttons, and initData starts the first record load and the balance load. Because
 * reload touches refreshLayout, the views must be bound first. The page field is shared by reload,
 * onLoadMore and the load callbacks: reload resets it to 1, each load-more request increments it
 * first, and a failed request steps it back.
 */
package com.alvania.book.business.driveschooldetail.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alpha.core.base.GeneralCallback;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseDialogFragment;
import com.alvania.book.base.BaseFragment;
import com.alvania.book.business.driveschooldetail.adapter.PhoneClueAdapter;
import com.alvania.book.business.driveschooldetail.api.SchoolDetailRepository;
import com.alvania.book.business.driveschooldetail.bean.SchoolWallet;
import com.alvania.book.business.driveschooldetail.bean.WalletFlowRecord;
import com.alvania.book.business.driveschooldetail.ui.dialog.TelephoneClueDialog;
import com.alvania.book.utils.AmountUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PhoneClueFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    public TextView priceView;
    public TextView noDataView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PhoneClueAdapter adapter;

    /**
     * Page of flow records last requested, counting from 1.
     */
    public int page = 1;

    @Override
    public void initData(View view) {
        reload();
        loadWallet();
    }

    @Override
    public void initListener(View view) {
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        noDataView.setOnClickListener(v -> reload());
        view.findViewById(R.id.tv_pay).setOnClickListener(v -> {
            new ClickStatistic.Builder()
                    .setEventName("phone_clue_pay_click")
                    .build()
                    .send();

            // Confirming the dialog fetches the balance again, so the price text reflects the
            // payment.
            BaseDialogFragment dialog = TelephoneClueDialog.newInstance(hostActivity);
            dialog.setConfirmListener(this::loadWallet);
            dialog.show(getFragmentManager(), TelephoneClueDialog.class.getSimpleName());
        });
    }

    @Override
    public void initView(View view) {
        priceView = view.findViewById(R.id.tv_price);
        noDataView = view.findViewById(R.id.no_data);
        refreshLayout = view.findViewById(R.id.smart_refresh);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        adapter = new PhoneClueAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_clue;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onVisible() {
        new ExposureStatistic.Builder()
                .setEventName("phone_clue_exposure")
                .build()
                .send();
    }

    @Override
    public void onInvisible() {

    }

    public void hideRefreshing() {
        if (refreshLayout != null) {
            // Ends both the refresh and the load-more animations, since either kind of request may
            // have started this load.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    public void loadRecords() {
        // Fetches the current page and merges it into the adapter: page 1 replaces the list, and
        // later pages are added after the records already shown.
        SchoolDetailRepository.getInstance().loadFlowRecords(page, new GeneralCallback<List<WalletFlowRecord>>() {
            @Override
            public void onSuccess(List<WalletFlowRecord> walletFlowRecords) {
                hideRefreshing();
                // A null result leaves the existing records in place and only refreshes the empty
                // view.
                if (walletFlowRecords == null) {
                    updateEmptyState();
                    return;
                }

                // Counted before merging, so the end-of-list check sees only this page. For
                // example, page 3 returning 7 records gives 7, not 47, and load-more is then
                // turned off.
                int loadedCount = walletFlowRecords.size();
                if (page > 1) {
                    // The old records go in front of the new page, so with 20 shown and 20 fetched
                    // the adapter gets 40 in order. The list handed to the callback is itself
                    // modified.
                    walletFlowRecords.addAll(0, adapter.records);
                }
                adapter.setRecords(walletFlowRecords);
                // fewer records than the page size means the last page was reached
                if (loadedCount < 20) {
                    refreshLayout.setEnableLoadMore(false);
                }
                updateEmptyState();
            }

            @Override
            public void onFail(int code, String msg) {
                hideRefreshing();
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. A failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    public void loadWallet() {
        SchoolDetailRepository.getInstance().loadWallet(new GeneralCallback<SchoolWallet>() {
            @Override
            public void onSuccess(SchoolWallet schoolWallet) {
                if (schoolWallet == null) return;

                // The amount is divided by 100.0 before formatting, so 12345 becomes 123.45. A
                // failed request leaves the previous text shown.
                priceView.setText(AmountUtils.formatDecimal(schoolWallet.getAmount() / 100.0));
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    public void reload() {
        page = 1;
        // Re-enables load-more, which a short final page may have turned off.
        refreshLayout.setEnableLoadMore(true);
        loadRecords();
    }

    public void updateEmptyState() {
        // Hides the list and shows the tappable no-data view when the adapter holds nothing, and
        // does the reverse otherwise.
        refreshLayout.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
        noDataView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request; onFail rolls it back.
        page++;
        loadRecords();
    }
}
