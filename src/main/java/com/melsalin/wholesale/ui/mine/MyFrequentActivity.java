/*
 * Lists goods the user has bought before, twenty per page, reusing the collection screen's layout
 * under its own title. Paging works as in MyCollectionActivity: refresh resets to page 1 and
 * clears goodsBeans, load-more raises currentPage, and each successful page is appended. Each
 * row's add button passes the item to MUtils.doShopping when a user is signed in, and opens
 * LoginActivity otherwise. Tapping the row itself opens the product detail.
 */
package com.melsalin.wholesale.ui.mine;

import android.os.Bundle;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ActivityMyCollectionBinding;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.adapter.GoodsAdapter;
import com.melsalin.wholesale.ui.commodity.CommodityDetailActivity;
import com.melsalin.wholesale.utils.MUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFrequentActivity extends BaseActivity {
    private ActivityMyCollectionBinding binding;
    private GoodsAdapter adapter;
    private int currentPage = 1;
    private final List<GoodsBean> goodsBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This inflates the same layout as MyCollectionActivity; only the title set next differs.
        binding = ActivityMyCollectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle("常购商品");

        adapter = new GoodsAdapter(goodsBeans);
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_data2);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", goodsBeans.get(position).getId());
            startActivity(CommodityDetailActivity.class, bundle);
        });
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            goodsBeans.clear();
            adapter.notifyDataSetChanged();
            bindData();
        });
        // iv_add must be registered for child clicks, or the child listener below never fires for
        // that view.
        adapter.addChildClickViewIds(R.id.iv_add);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsBean bean = goodsBeans.get(position);
            // Signed-out users are sent to login, and the item is not added.
            if (AppInfo.userInfo == null) {
                startActivity(LoginActivity.class);
            } else {
                //添加购物车
                MUtils.doShopping(this, binding.getRoot(), bean);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            currentPage++;
            bindData();
        });
        bindData();
    }

    private void bindData() {
        // The page size is fixed at 20 here, whereas the other lists here pass only a page number.
        Api.getAlreadyBuyGoods(currentPage, 20, new ResultCallback<List<GoodsBean>>(this) {
            @Override
            public void onResponseString(String result) {
                super.onResponseString(result);
            }

            @Override
            public void onSuccess(List<GoodsBean> datas) {
                super.onSuccess(datas);
                binding.swipeRefreshLayout.setRefreshing(false);
                // A null or empty page marks the end of the list. Rows are appended and redrawn
                // only when the page has items.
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
                // A failure stops the spinner and leaves the list as it was. A failed load-more
                // gives its page back and offers to ask for it again.
                super.onFailure(msg);
                binding.swipeRefreshLayout.setRefreshing(false);
                if (currentPage > 1) {
                    currentPage--;
                }
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
