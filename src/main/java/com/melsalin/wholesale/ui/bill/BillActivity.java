/*
 * Shows a paged list of monthly settlements filtered by a payment status, and opens
 * BillDetailActivity for the tapped month. currentPage, status and billBeans are shared by every
 * path. Pull-to-refresh and a filter change reset to page 1 with an empty list before fetching.
 * Load-more increments the page first. bindData appends each non-empty page to the list the
 * adapter holds.
 */
package com.melsalin.wholesale.ui.bill;

import android.os.Bundle;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.BillListBean;
import com.melsalin.wholesale.databinding.ActivityBillBinding;
import com.melsalin.wholesale.ui.adapter.BillAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity {

    private BillAdapter adapter;
    private ActivityBillBinding binding;
    /**
     * A 1-based page number that bindData sends as it stands when called.
     */
    private int currentPage = 1;
    /**
     * The adapter holds this same list object, so clear() and addAll show up through
     * notifyDataSetChanged without building a new adapter.
     */
    private final List<BillListBean> billBeans = new ArrayList<>();
    /**
     * The starting value "0" matches the rbNotPay branch below. "3" means all and "1" means paid.
     */
    private String status = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new BillAdapter(billBeans);
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_data2);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BillListBean billListBean = billBeans.get(position);
            Bundle bundle = new Bundle();
            // Year and month are passed as strings because BillDetailActivity reads them with
            // getStringExtra.
            bundle.putString("year", String.valueOf(billListBean.getYear()));
            bundle.putString("month", String.valueOf(billListBean.getMonth()));
            startActivity(BillDetailActivity.class, bundle);
        });

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            clear();
            bindData();
        });
        binding.rgStatus.setOnCheckedChangeListener((group, checkedId) -> {
            // This compares against the group's checked id, which equals the checkedId argument.
            if (binding.rbAll.getId() == binding.rgStatus.getCheckedRadioButtonId()) {
                status = "3";
            } else if (binding.rbNotPay.getId() == binding.rgStatus.getCheckedRadioButtonId()) {
                status = "0";
            } else if (binding.rbPayed.getId() == binding.rgStatus.getCheckedRadioButtonId()) {
                status = "1";
            }
            // The list is cleared first so the new filter's page 1 does not append to the rows of
            // the old filter.
            clear();
            bindData();
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page rises before the request, for example from 2 to 3. A failure in onFailure
            // brings it back to 2.
            currentPage++;
            bindData();
        });
        bindData();
    }

    private void clear() {
        currentPage = 1;
        billBeans.clear();
        adapter.notifyDataSetChanged();
    }

    private void bindData() {
        Api.getSettlementList(currentPage, status, new ResultCallback<List<BillListBean>>(this) {
            @Override
            public void onResponseString(String s) {
                super.onResponseString(s);
            }

            @Override
            public void onSuccess(List<BillListBean> result) {
                super.onSuccess(result);
                binding.swipeRefreshLayout.setRefreshing(false);
                // A null or empty page calls loadMoreEnd, which stops further load-more calls. If
                // page 1 is empty, the list stays empty and the empty view is shown.
                if (result != null && result.size() > 0) {
                    billBeans.addAll(result);
                    adapter.notifyDataSetChanged();
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // The refresh spinner is stopped on failure as well as on success. A failed
                // load-more gives its page back and offers to ask for it again.
                binding.swipeRefreshLayout.setRefreshing(false);
                if (currentPage > 1) {
                    currentPage--;
                }
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
