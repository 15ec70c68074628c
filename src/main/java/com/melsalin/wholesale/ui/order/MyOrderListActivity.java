/*
 * Shows orders for one delivery state as a paged list. The intent's type picks the title and the
 * state filter. bindData fetches the page held in currentPage and appends it to orderBeans, and
 * reaching the end of the list advances the page and fetches again. Returning from
 * OrderDetailActivity with RESULT_OK, or an EVENT_REFRESH_ORDER event, restarts from page 1
 * through onClean, while EVENT_GOTO_SHOPPING closes the list.
 */
package com.melsalin.wholesale.ui.order;

import android.content.Intent;
import android.os.Bundle;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.OrderBean;
import com.melsalin.wholesale.databinding.ActivityMyOrderListBinding;
import com.melsalin.wholesale.ui.adapter.OrderAdapter;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 * @ClassName MyOrderListActivity
 */
public class MyOrderListActivity extends SwipeBackActivity {

    /**
     * This is the 1-based page number sent to Api.getOrderList. Load-more raises it before the
     * request is made, which lets the failure handler step it back.
     */
    private int currentPage = 1;
    private OrderAdapter orderAdapter;
    /**
     * This list is handed to the adapter at creation. Every change here is followed by
     * notifyDataSetChanged.
     */
    private final List<OrderBean> orderBeans = new ArrayList<>();
    private String typeString = "0";  // 全部订单：""
                                      // 已发货："2"
                                      // 已配货："1"
                                      // 待配货："0"


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMyOrderListBinding binding = ActivityMyOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The screen stays registered until onDestroy, so events posted from OrderDetailActivity
        // reach this list while the detail screen is on top.
        EventBus.getDefault().register(this);
        orderAdapter = new OrderAdapter(orderBeans);
        binding.recyclerView.setAdapter(orderAdapter);
        orderAdapter.setEmptyView(R.layout.layout_empty_data2);
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            currentPage++;
            bindData();
        });

        // Any value other than 0, 1, 2 and 99 keeps the default filter "0" and sets no title.
        switch (getIntent().getIntExtra("type", 0)) {
            case 0:
                binding.titleBarView.setTitle("待配货订单");
                typeString = "0";
                break;

            case 1:
                binding.titleBarView.setTitle("已配货订单");
                typeString = "1";
                break;

            case 2:
                binding.titleBarView.setTitle("已发货订单");
                typeString = "2";
                break;

            case 99:
                binding.titleBarView.setTitle("全部订单");
                typeString = "";
                break;
        }

        orderAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(MyOrderListActivity.this, OrderDetailActivity.class);
            // The tapped order is passed whole as a Serializable extra. Request code 0 is the one
            // onActivityResult checks.
            intent.putExtra("OrderBean", orderBeans.get(position));
            startActivityForResult(intent,0);
        });

        bindData();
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

        } else if (messageEvent.getCode() == EventCode.EVENT_REFRESH_ORDER) {
            onClean();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            onClean();
        }
    }

    /**
     * This restarts paging. For example, with three pages loaded, the page goes back to 1 and the
     * list empties and is redrawn blank before page 1 is fetched again.
     */
    private void onClean() {
        currentPage = 1;
        orderBeans.clear();
        orderAdapter.notifyDataSetChanged();
        bindData();
    }

    private void bindData() {
        // Only the page and the state filter are sent; the other query arguments stay empty.
        Api.getOrderList(currentPage, "",  typeString, "", "", "",new ResultCallback<List<OrderBean>>(this) {
            @Override
            public void onResponseString(String result) {
                super.onResponseString(result);
            }

            @Override
            public void onSuccess(List<OrderBean> data) {
                super.onSuccess(data);

                // A null or empty page marks load-more as ended, while a non-empty page is
                // appended after the rows already shown.
                if (data != null && data.size() > 0) {
                    orderBeans.addAll(data);
                    orderAdapter.notifyDataSetChanged();
                    orderAdapter.getLoadMoreModule().loadMoreComplete();

                } else {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // A failed load-more gives its page back and offers to ask for it again.
                if (currentPage > 1) {
                    currentPage--;
                }
                orderAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
