/*
 * Shows one order, received as a Serializable OrderBean extra, and offers the action that fits its
 * state. bindData fills the header from the state, copies the contact and order fields, and groups
 * the items by supplier for the list adapter. The bottom button goes through onConfirm to cancel,
 * pay, sign or return, and onInvoice opens InvoiceActivity. doPay requests a prepay record and
 * hands it to WechatPayUtil. Order changes are announced with EVENT_REFRESH_ORDER, and
 * MyOrderListActivity answers that event by reloading.
 */
package com.melsalin.wholesale.ui.order;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.OrderBean;
import com.melsalin.wholesale.bean.OrderLogisticsBean;
import com.melsalin.wholesale.bean.WXPrePayBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ActivityOrderDetailBinding;
import com.melsalin.wholesale.ui.adapter.OrderLogisticsAdapter;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.utils.WechatPayUtil;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailActivity extends SwipeBackActivity {

    /**
     * This is set once from the intent in onCreate and read by every handler; no code here reloads
     * it.
     */
    private OrderBean orderBean;
    /**
     * The dialog is created on the first payment and reused. It is not cancelable, so it stays up
     * until a callback in doPay closes it.
     */
    private ProgressDialog mProgressDialog;    // 正在发起支付
    private ActivityOrderDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registration lasts until onDestroy, so the payment and refresh events below can close
        // this screen.
        EventBus.getDefault().register(this);

        orderBean = (OrderBean) getIntent().getSerializableExtra("OrderBean");
        // Without the extra nothing is bound and the screen keeps its layout defaults.
        if (orderBean != null) {
            bindData();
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

        } else if (messageEvent.getCode() == EventCode.EVENT_REFRESH_ORDER) {
            // This screen closes whenever any order refresh is announced, since its orderBean is
            // never reloaded.
            finish();

        } else if (messageEvent.getCode() == EventCode.REFRESH_PAY_SUCCESS) {
            // On this event the order counts as received: the list is told to reload and this
            // screen closes.
            Toast.makeText(OrderDetailActivity.this, "已确认收货", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_REFRESH_ORDER, ""));
            finish();
        }
    }

    private void bindData() {
        // These start hidden on every bind. Only states 0, 2 and 3 show the bottom bar again.
        binding.rlBottom.setVisibility(View.GONE);
        binding.rlAddress.setVisibility(View.GONE);
        // The default bottom price is the sum formatted by MUtils.formatBalance, and state 0
        // replaces it with 待确认.
        binding.tvPriceBottom.setText(String.format("%s元", MUtils.formatBalance(orderBean.getSumPrice())));

        String status = "";
        String statusTip = "";
        Drawable drawable = null;

        // States 1 and 4 keep the bottom bar hidden. State 4 and any unlisted state leave drawable
        // null, which clears the status icon. States 1 to 3 put the unformatted sum in tvPay.
        switch (orderBean.getState()) {
            case 0: // 待发货
                statusTip = "我们正在加紧为您备货，请耐心等待";
                status = "待发货";
                binding.tvConfirm.setText("取消订单");
                binding.rlBottom.setVisibility(View.VISIBLE);
                binding.tvPriceBottom.setText("待确认");
                drawable = MUtils.getDrawable(this, R.mipmap.icon_to_be_shipped);
                break;

            case 1: // 已称重
                statusTip = "商品已称重，等待出库";
                status = "已称重";
                drawable = MUtils.getDrawable(this, R.mipmap.icon_to_be_shipped);
                binding.tvPay.setText(String.format("%s元", orderBean.getSumPrice()));
                break;

            case 2: // 已发货
                statusTip = "商品已出库，请保持电话畅通哦";
                status = "已发货";
                binding.tvConfirm.setText("确认收货");
                binding.rlBottom.setVisibility(View.VISIBLE);
                drawable = MUtils.getDrawable(this, R.mipmap.icon_shipped);
                binding.tvPay.setText(String.format("%s元", orderBean.getSumPrice()));
                break;

            case 3: // 已收货
                statusTip = "交易成功，祝您使用愉快";
                status = "已确认收货";
                binding.tvConfirm.setText("申请退货");
                binding.rlBottom.setVisibility(View.VISIBLE);
                // Only state 3 makes the invoice entry visible, and no branch hides it again.
                binding.tvInvoice.setVisibility(View.VISIBLE);
                drawable = MUtils.getDrawable(this, R.mipmap.icon_order_completed);
                binding.tvPay.setText(String.format("%s元", orderBean.getSumPrice()));
                break;

            case 4: // 已退款
                status = "已退款";
                statusTip = "交易关闭";
                break;
        }

        binding.tvStatus.setCompoundDrawables(drawable, null, null, null);
        binding.tvStatus.setText(status);
        binding.tvStatusTip.setText(statusTip);
        binding.tvName.setText(orderBean.getContactName());
        binding.tvPhone.setText(orderBean.getMobile());
        binding.tvAddress.setText(orderBean.getAddress());
        binding.tvOrderId.setText(orderBean.getOrderNo());
        // Any order type other than "0" shows as 经营.
        binding.tvType.setText(orderBean.getOrderType().equals("0")?"自用":"经营");
        binding.tvDate.setText(orderBean.getCreateDate());

        // 按供应商分组
        List<OrderLogisticsBean> orderLogisticsBeans = new ArrayList<>();
        // Groups keep the order in which their supplier first appears and are found by a linear
        // scan of supplier ids. For example, items from suppliers A, B, A give two groups: A holds
        // two items and B holds one.
        for (GoodsBean bean : orderBean.getOrderDetailList()) {
            OrderLogisticsBean orderLogisticsBean = null;
            for (OrderLogisticsBean orderLogistics : orderLogisticsBeans) {
                if (orderLogistics.getSupplierId().equals(bean.getSupplierId())) {
                    orderLogisticsBean = orderLogistics;
                    orderLogistics.getOrderBeans().add(bean);
                    // Each matched item adds price × quantity to the group total. For example,
                    // 2.5 × 4 followed by 1.0 × 3 gives 13.0.
                    orderLogistics.setTotal(orderLogistics.getTotal() + (bean.getPrice() * bean.getQuantity()));
                    break;
                }
            }

            if (orderLogisticsBean == null) {
                orderLogisticsBean = new OrderLogisticsBean();
                // A new group gets its first item's supplier, freight -1 and a total equal to that
                // item's price × quantity.
                orderLogisticsBean.setSupplierId(bean.getSupplierId());
                orderLogisticsBean.setFreight(-1);
                orderLogisticsBean.setTotal(bean.getPrice() * bean.getQuantity());
                List<GoodsBean> goods = new ArrayList<>();
                goods.add(bean);
                orderLogisticsBean.setOrderBeans(goods);
                orderLogisticsBeans.add(orderLogisticsBean);
            }

            // Every group gets the order's own state. The value is rewritten for each item but
            // never differs.
            orderLogisticsBean.setStatus(orderBean.getState());
        }

        OrderLogisticsAdapter adapter = new OrderLogisticsAdapter(orderLogisticsBeans);
        binding.recyclerView.setAdapter(adapter);
    }

    public void onBack(View view){
        finish();
    }

    /**
     * 申请开票：a received order's id and amount in whole yuan
     */
    public void onInvoice(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderBean.getOrderID());
        // Math.round turns the sum into the int that InvoiceActivity reads: 12.5 becomes 13 and
        // 12.49 becomes 12.
        bundle.putInt("amount", Math.round(orderBean.getSumPrice()));
        startActivity(InvoiceActivity.class, bundle);
    }

    /**
     * 取消订单，已发货时付款/签收，或已收货时申请退货
     */
    public void onConfirm(View view){
        // State 0 offers cancellation, state 2 payment or signing, state 3 a return. In every
        // other state the button does nothing.
        if (orderBean.getState() == 0) {
            // Cancellation asks for confirmation first. The order is deleted only from the
            // positive button, and 取消 just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("确定要取消该笔订单吗？");
            builder.setPositiveButton("确定", (dialog, which) ->
                    Api.deleteOrder(orderBean.getOrderID(), new ResultCallback<Object>(OrderDetailActivity.this) {

                        @Override
                        public void onResponseString(String result) {
                            super.onResponseString(result);
                        }

                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            // RESULT_OK makes MyOrderListActivity reload in onActivityResult for
                            // request 0, and the posted event triggers the same reload.
                            setResult(RESULT_OK);
                            Toast.makeText(mContext, "订单已成功取消", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_REFRESH_ORDER, ""));
                            finish();
                        }
                    }));
            builder.setNegativeButton("取消", null);
            builder.show();
        } else if (orderBean.getState() == 2) {
            // Only a flag value of "0" pays here. Any other value, or a missing user or customer
            // record, goes to SignActivity instead.
            if (AppInfo.userInfo != null &&
                    AppInfo.userInfo.getCustomer() != null &&
                    AppInfo.userInfo.getCustomer().getIsMonthlyAccount().equals("0")) {

                doPay();

            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("OrderBean", orderBean);
                startActivity(SignActivity.class, bundle);
            }
        } else if (orderBean.getState() == 3) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("OrderBean", orderBean);
            startActivity(ReturnGoodsActivity.class, bundle);
        }
    }

    /**
     * 发起支付
     */
    private void doPay() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("正在为您发起支付，请稍候...");
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();

        // The sum is sent in hundredths. For example, 12.34 times 100 is about 1234.0 as a float,
        // and Math.round makes it exactly 1234, so small float error does not change the amount.
        Api.batchPlaceOrder("", "",
                String.valueOf(Math.round(orderBean.getSumPrice() * 100)), orderBean.getOrderID(), new ResultCallback<WXPrePayBean>(this) {

                    @Override
                    public void onResponseString(String result) {
                        super.onResponseString(result);
                    }

                    @Override
                    public void onSuccess(WXPrePayBean bean) {
                        super.onSuccess(bean);
                        // Both callbacks close the dialog first, since the user cannot dismiss it.
                        mProgressDialog.cancel();
                        mProgressDialog.dismiss();

                        // Payment starts only with a non-blank prepay id; otherwise the dialog
                        // just closes and nothing further happens.
                        if (bean != null && bean.getPrepayID() != null && bean.getPrepayID().trim().length() != 0) {
                            WechatPayUtil.doPay(OrderDetailActivity.this, bean);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        mProgressDialog.cancel();
                        mProgressDialog.dismiss();
                    }
                });
    }
}
