/*
 * Shows a paged grid of goods filtered by the catalogId and goodsName extras, or opened with only
 * isNew, together with a cart badge. onCreate checks the extras, builds the grid and starts page
 * 1. Load-more raises currentPage and calls bindData again, which appends to goodsBeans.
 * refreshCount recomputes the badge at start and on every cart-count event, and the go-to-cart
 * event closes the screen. Registration on the EventBus lasts from onCreate to onDestroy.
 */
package com.melsalin.wholesale.ui.commodity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ActivityCommodityListBinding;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.adapter.GoodsGridAdapter;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommodityListActivity extends SwipeBackActivity {

    private ActivityCommodityListBinding binding;
    private GoodsGridAdapter adapter;
    /**
     * Null until onCreate; bindData turns a null into the empty string, and later pages reuse that
     * value.
     */
    private String catalogId;
    /**
     * 1-based; raised by load-more and lowered again when that page fails.
     */
    private int currentPage = 1;
    /**
     * Shared with the adapter and only appended to, so the pages pile up in order.
     */
    private final List<GoodsBean> goodsBeans = new ArrayList<>();
    private String goodsName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommodityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);

        catalogId = getIntent().getStringExtra("catalogId");
        goodsName = getIntent().getStringExtra("goodsName");
        boolean isNew = getIntent().getBooleanExtra("isNew", false);

        // At least one of the three extras must be given, or the screen closes at once; isNew
        // alone sends the request with an empty catalogId and name.
        if (catalogId == null && goodsName == null && !isNew) {
            finish();
            return;
        }

        String title = getIntent().getStringExtra("title");
        // A missing title shows as empty text.
        binding.tvTitle.setText(title);
        adapter = new GoodsGridAdapter(goodsBeans);
        adapter.addChildClickViewIds(R.id.iv_add);
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_data2);
        setListener();
        bindData();
        // The badge starts from 0 plus the quantities already in AppInfo.shoppingBeans.
        refreshCount(0);
    }

    private void setListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", goodsBeans.get(position).getId());
            startActivity(CommodityDetailActivity.class, bundle);
        });

        // The next page uses the same catalogId and goodsName as the first.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            currentPage++;
            bindData();
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsBean goodsBean = goodsBeans.get(position);
            // Adding to the cart needs a user; without one, the login screen opens instead.
            if (AppInfo.userInfo == null) {
                startActivity(LoginActivity.class);
                return;
            }
            MUtils.doShopping(CommodityListActivity.this, binding.getRoot(), goodsBean);
        });
    }

    /**
     * Code 18 opens the cart tab and closes the subscribed screens, this one among them.
     */
    public void onShoppingCount(View view) {
        EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_GOTO_SHOPPING, ""));
        finish();
    }

    /**
     * The badge value is count plus the sum of all quantities, and a null list adds nothing. A
     * base of 1 with quantities 2 and 5 gives 8, which String.valueOf shows as 8.0. A total of
     * zero hides the badge.
     */
    private void refreshCount(float count) {
        if (AppInfo.shoppingBeans != null) {
            for (ShoppingBean bean : AppInfo.shoppingBeans) {
                count += bean.getQuantity();
            }
        }
        if (count == 0) {
            binding.tvWaitRedPoint.setVisibility(View.GONE);
        } else {
            binding.tvWaitRedPoint.setVisibility(View.VISIBLE);
            binding.tvWaitRedPoint.setText(String.valueOf(count));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        if (messageEvent.getCode() == EventCode.EVENT_GOTO_SHOPPING) {
            finish();
        } else if (messageEvent.getCode() == EventCode.REFRESH_SHOPPING_COUNT) {
            String message = messageEvent.getMessage();
            // A non-empty event message is parsed as the base that the summed quantities are added
            // to.
            refreshCount(TextUtils.isEmpty(message) ? 0 : Float.parseFloat(message));
        }
    }

    public void onBrand(View view) {

    }

    public void onSearch(View view) {
        // Opens the search screen on top; this list stays open beneath it.
        startActivity(SearchCommodityActivity.class);
    }

    public void onFinish(View view) {
        finish();
    }

    private void bindData() {
        // Nulls become empty strings once and stay stored, so every page sends the same filter.
        if (catalogId == null) {
            catalogId = "";
        }
        if (goodsName == null) {
            goodsName = "";
        }
        Api.searchGoods(currentPage, catalogId, goodsName, new ResultCallback<List<GoodsBean>>(this) {
            @Override
            public void onResponseString(String response) {
                super.onResponseString(response);
            }

            @Override
            public void onSuccess(List<GoodsBean> data) {
                super.onSuccess(data);
                // A null or empty page ends paging, so load-more stops asking.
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
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

}
