/*
 * Shows a paged list of goods matching a query typed into a search view. Submitting a query
 * empties the list, resets the page to 1 and calls bindData, which stores the query in key and
 * requests that page. The load-more listener advances currentPage and calls bindData again with
 * the stored key. Each reply is appended to goodsBeans, the list backing the adapter, and the
 * load-more module is told whether more came, none came or the request failed. The activity is
 * registered with EventBus from onCreate to onDestroy and closes itself on a go-to-shopping event.
 */
package com.melsalin.wholesale.ui.commodity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ActivitySearchCommodityBinding;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.adapter.GoodsAdapter;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchCommodityActivity extends SwipeBackActivity {
    private ActivitySearchCommodityBinding binding;
    /**
     * One-based number of the page most recently requested; it is raised before a load-more and
     * lowered again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Backing list shared with the adapter, so click positions index straight into it; each change
     * is followed by notifyDataSetChanged to keep the two in step.
     */
    private final List<GoodsBean> goodsBeans = new ArrayList<>();
    private GoodsAdapter adapter;
    /** The submitted query; later pages keep it. */
    private String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchCommodityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with the unregister in onDestroy; without it event() would never be called.
        EventBus.getDefault().register(this);

        adapter = new GoodsAdapter(goodsBeans);
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_data2);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", goodsBeans.get(position).getId());
            startActivity(CommodityDetailActivity.class, bundle);
        });
        // Later pages keep the submitted query, whatever the search view's text is now.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            currentPage++;
            bindData(key);
        });
        adapter.addChildClickViewIds(R.id.iv_add);
        // Tapping the iv_add view registered above adds the item to the cart, but only for a
        // logged-in user.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsBean goodsBean = goodsBeans.get(position);
            if (AppInfo.userInfo == null) {
                startActivity(LoginActivity.class);
                return;
            }
            MUtils.doShopping(SearchCommodityActivity.this, binding.getRoot(), goodsBean);
        });
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                // Emptying the list and resetting the page first makes a new query replace the old
                // results instead of being appended after them.
                goodsBeans.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                // The query is read from the search view itself rather than from the query
                // argument, and bindData keeps it for later pages.
                bindData(binding.searchView.getQuery().toString());

                // Returning false leaves the search view's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Other event codes are ignored here.
        if (event.getCode() == EventCode.EVENT_GOTO_SHOPPING) {
            finish();
        }
    }

    public void onCancel(View view) {
        finish();
    }

    private void bindData(String key) {
        // Saving the key is what lets the load-more listener repeat the same query for page 2, 3
        // and so on.
        this.key = key;
        Api.searchGoods(currentPage, "", key, new ResultCallback<List<GoodsBean>>(this) {
            @Override
            public void onResponseString(String responseString) {
                super.onResponseString(responseString);
            }

            @Override
            public void onSuccess(List<GoodsBean> data) {
                super.onSuccess(data);
                // A null or empty page ends paging: loadMoreEnd stops further load-more calls, and
                // currentPage stays at the page that came back empty.
                if (data != null && data.size() > 0) {
                    goodsBeans.addAll(data);
                    adapter.notifyDataSetChanged();
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // A failed load-more gives its page back and offers to ask for it again.
                if (currentPage > 1) {
                    currentPage--;
                }
                // This also runs when page 1 fails, in which case currentPage stays at 1.
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
