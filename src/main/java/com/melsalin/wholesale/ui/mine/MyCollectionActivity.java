/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and an empty-state layout;
 * tapping a row opens that product's detail screen. currentPage and goodsBeans are shared by the
 * refresh, load-more and bindData steps. Refresh resets to page 1 and clears the list, load-more
 * raises the page, and each successful page is appended to goodsBeans.
 */
package com.melsalin.wholesale.ui.mine;

import android.os.Bundle;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.databinding.ActivityMyCollectionBinding;
import com.melsalin.wholesale.ui.adapter.GoodsAdapter;
import com.melsalin.wholesale.ui.commodity.CommodityDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {
    private ActivityMyCollectionBinding binding;
    private GoodsAdapter adapter;
    private int currentPage = 1;
    private final List<GoodsBean> goodsBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyCollectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new GoodsAdapter(goodsBeans);
        binding.recyclerView.setAdapter(adapter);
        // The adapter shows this layout while goodsBeans is empty, for example after a refresh
        // clears it or when the first page comes back empty.
        adapter.setEmptyView(R.layout.layout_empty_data2);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The product id goes in the bundle under "id", the same key MsgActivity uses when it
            // opens this detail screen.
            bundle.putSerializable("id", goodsBeans.get(position).getId());
            startActivity(CommodityDetailActivity.class, bundle);
        });
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Page and list are reset before the request, so the reply starts a fresh list rather
            // than adding to the old one.
            currentPage = 1;
            goodsBeans.clear();
            adapter.notifyDataSetChanged();
            bindData();
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before the request, and onFailure lowers it again if the load
            // fails.
            currentPage++;
            bindData();
        });
        bindData();
    }

    private void bindData() {
        Api.getCollectGoodsList(currentPage, new ResultCallback<List<GoodsBean>>(this) {
            @Override
            public void onResponseString(String result) {
                super.onResponseString(result);
            }

            @Override
            public void onSuccess(List<GoodsBean> datas) {
                super.onSuccess(datas);
                binding.swipeRefreshLayout.setRefreshing(false);
                // A null or empty page marks the end of the list with loadMoreEnd. Rows are
                // appended and redrawn only when the page has items.
                if (datas != null && datas.size() > 0) {
                    goodsBeans.addAll(datas);
                    adapter.notifyDataSetChanged();
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                binding.swipeRefreshLayout.setRefreshing(false);
                // A failed load-more gives its page back and offers to ask for it again.
                if (currentPage > 1) {
                    currentPage--;
                }
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
