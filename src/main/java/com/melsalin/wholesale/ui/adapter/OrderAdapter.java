/*
 * Binds order rows that summarise an order's goods, total and state, with one action button that
 * depends on the state. Each bind builds a nested OrderSubAdapter over at most the first three
 * goods. State 0 lets the user cancel through a confirmation dialog and Api.deleteOrder, and state
 * 2 lets monthly-account customers open SignActivity with the order. A successful cancel posts a
 * refresh event on the default EventBus instead of editing the list itself.
 */
package com.melsalin.wholesale.ui.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.OrderBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.ui.order.SignActivity;
import com.melsalin.wholesale.utils.MUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> implements LoadMoreModule {

    public OrderAdapter(List<OrderBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        String  order_status = "";
        // Counts every line in the order detail list, not only the three previewed below.
        helper.setText(R.id.category, String.format("共%s件商品", item.getOrderDetailList().size()));//共1件商品
        RecyclerView mRecyclerView = helper.getView(R.id.list);
        TextView order_status_operation = helper.getView(R.id.tv_cancel);

        // 将子列表的触摸事件交给条目根布局处理
        mRecyclerView.setOnTouchListener((v, event) -> {
            // Returns the root view's own onTouchEvent result, so the inner list consumes the
            // touch exactly when the row's root does.
            return helper.getView(R.id.root_view).onTouchEvent(event);
        });
        List<GoodsBean> subGoodsBeans = new ArrayList<>();
        // Copies at most three lines: with five goods, indexes 0 to 2 are shown and the rest are
        // left out of the preview.
        for (int i = 0; i < item.getOrderDetailList().size() && i < 3; i++) {
            subGoodsBeans.add(item.getOrderDetailList().get(i));
        }
        OrderSubAdapter orderSubAdapter = new OrderSubAdapter(subGoodsBeans);
        mRecyclerView.setAdapter(orderSubAdapter);
        // Matches the cut above: an order with 3 lines hides tv_more, and one with 4 shows it.
        helper.setGone(R.id.tv_more, item.getOrderDetailList() == null || item.getOrderDetailList().size() <= 3);
        // Hidden on every bind because rows are reused; only cases 0 and 2 show the button again.
        order_status_operation.setVisibility(View.GONE);
        helper.setText(R.id.total_price,
                String.format("总价：%s元", MUtils.formatBalance(item.getSumPrice())));

        switch (item.getState()) {
            case 0:

                order_status_operation.setVisibility(View.VISIBLE);
                order_status_operation.setText("取消订单");
                // Overwrites the formatted total set above with a pending-confirmation text for
                // state 0.
                helper.setText(R.id.total_price, "总价：待确认");
                order_status = "待发货";
                order_status_operation.setOnClickListener(v -> {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage("确定要取消该笔订单吗？");
                    alertDialog.setPositiveButton("确定",
                            (dialog, which) -> Api.deleteOrder(item.getOrderID(), new ResultCallback<Object>(getContext()) {
                                @Override
                                public void onResponseString(String data) {
                                    super.onResponseString(data);
                                }

                                @Override
                                public void onSuccess() {
                                    super.onSuccess();
                                    Toast.makeText(mContext, "订单已成功取消", Toast.LENGTH_SHORT).show();
                                    // Asks for a refresh by event code, leaving the list reload to
                                    // whatever handles EVENT_REFRESH_ORDER.
                                    EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_REFRESH_ORDER, ""));
                                }
                            }));
                    alertDialog.setNegativeButton("取消", null);
                    alertDialog.show();
                });
                break;
            case 2:
                order_status = "已发货";

                // Receipt confirmation is offered only to monthly-account customers. For anyone
                // else the button stays hidden.
                if (AppInfo.userInfo != null && AppInfo.userInfo.getCustomer() != null && AppInfo.userInfo.getCustomer().getIsMonthlyAccount().equals("1")) {
                    order_status_operation.setVisibility(View.VISIBLE);
                    order_status_operation.setText("确认收货");
                    order_status_operation.setOnClickListener(v -> {
                        Intent intent = new Intent(getContext(), SignActivity.class);
                        // The whole order bean travels under the key "OrderBean", so OrderBean
                        // must be Serializable or Parcelable for putExtra to accept it.
                        intent.putExtra("OrderBean", item);
                        getContext().startActivity(intent);
                    });
                }


                break;
            case 3:
                order_status = "已确认收货";
                break;
            case 4:
                order_status = "已退款";
                break;

            // States 1, 3 and 4 change only the status text; any state not listed leaves the
            // status empty.
            case 1:
                order_status = "已称重";
                break;

        }

        helper.setText(R.id.status, order_status);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
