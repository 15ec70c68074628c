/*
 * Shows an order confirmation for either one ShoppingBean passed in the intent or the checked
 * beans of the shared cart list AppInfo.shoppingBeans, grouped by supplier id into
 * ShoppingLogisticsBean rows that each carry a price total. The grand price and the line-item
 * count are summed from those groups into fields that the buy check reads. EventBus messages,
 * received on the main thread between onCreate and onDestroy, re-sum one supplier's group or close
 * the screen. Buying checks quantities and the total, asks for confirmation, then sends every item
 * as one string with the customer's details to Api.placeOrder.
 */
package com.melsalin.wholesale.ui.order;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.bean.ShoppingLogisticsBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ActivityPlaceOrderBinding;
import com.melsalin.wholesale.ui.adapter.ShoppingPlaceAdapter;
import com.melsalin.wholesale.utils.MUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaceOrderActivity extends BaseActivity {

    private ActivityPlaceOrderBinding binding;
    /**
     * Items being ordered. They are the same bean objects as in the intent or the cart list, added
     * by reference, so later reads of quantity and price come from those objects.
     */
    private List<ShoppingBean> shoppingBeans;
    /**
     * One group per distinct supplier id, in the order suppliers first appear. The list is final
     * and shared with the adapter, so it is cleared and refilled rather than replaced.
     */
    private final List<ShoppingLogisticsBean> logisticsBeans = new ArrayList<>();
    /**
     * Both totals are rebuilt by refreshPrice. totalQuantity counts line items, not units, and
     * names the order in the confirm dialog when there is more than one item.
     */
    private float totalPrice = 0;
    private int totalQuantity = 0;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlaceOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        binding.btnBuy.setOnClickListener(v -> onBuyClick());
        bindData();
    }

    private void bindData() {
        logisticsBeans.clear();
        shoppingBeans = new ArrayList<>();
        // A bean in the extra means a single item is bought directly; without it the checked cart
        // items are taken.
        ShoppingBean shoppingBean = (ShoppingBean) getIntent().getSerializableExtra("ShoppingBean");
        if (shoppingBean == null) {
            for (ShoppingBean bean : AppInfo.shoppingBeans) {
                if (bean.isChecked()) {
                    shoppingBeans.add(bean);
                }
            }
        } else {
            shoppingBean.setChecked(true);
            shoppingBeans.add(shoppingBean);
        }
        setOrderAdapter();
    }

    // 按供应商分组购物车商品
    private void setOrderAdapter() {
        // The count is of line items: two beans of quantity 5 each show 2.
        binding.tvTotalQuality.setText(String.format("共计%s件商品", shoppingBeans.size()));

        // Example: A (supplier S1, 2 × 3.0), B (S2, 1 × 5.0) and C (S1, 4 × 1.5) give S1 holding
        // [A, C] with total 12.0, then S2 holding [B] with total 5.0.
        for (ShoppingBean shoppingBean : shoppingBeans) {
            ShoppingLogisticsBean logisticsBean = null;
            for (ShoppingLogisticsBean group : logisticsBeans) {
                if (group.getSupplierId().equals(shoppingBean.getSupplierId())) {
                    logisticsBean = group;
                    group.getShoppingBeans().add(shoppingBean);
                    // Adds quantity × price to the group total, e.g. 3 × 2.5 adds 7.5.
                    group.setTotal(group.getTotal() + getShoppingQuantity(shoppingBean) * shoppingBean.getPrice());
                    break;
                }
            }
            // No group matched, so this supplier starts a new one. Freight, delivery rules and
            // supplier name get fixed defaults that this class does not change later.
            if (logisticsBean == null) {
                logisticsBean = new ShoppingLogisticsBean();
                logisticsBean.setFreight(-1);
                logisticsBean.setDeliveryRules("");
                logisticsBean.setSupplierName("");
                logisticsBean.setSupplierId(shoppingBean.getSupplierId());
                logisticsBean.setTotal(getShoppingQuantity(shoppingBean) * shoppingBean.getPrice());

                List<ShoppingBean> goodsBeanList = new ArrayList<>();
                goodsBeanList.add(shoppingBean);
                logisticsBean.setShoppingBeans(goodsBeanList);
                logisticsBeans.add(logisticsBean);
            }
        }

        ShoppingPlaceAdapter adapter = new ShoppingPlaceAdapter(logisticsBeans, (pos, childPos) -> {

        });
        binding.recyclerView.setAdapter(adapter);
        View foot = LayoutInflater.from(this).inflate(R.layout.layout_foot_order, null);
        adapter.addFooterView(foot);
        adapter.setEmptyView(R.layout.layout_empty_shopping);
        refreshPrice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // The message carries a supplier id; an id with no group here is ignored.
        if (event.getCode() == EventCode.REFRESH_PLACE_PRICE) {
            ShoppingLogisticsBean logisticsBean = null;
            for (int i = 0; i < logisticsBeans.size(); i++) {
                ShoppingLogisticsBean group = logisticsBeans.get(i);
                if (group.getSupplierId().equals(event.getMessage())) {
                    logisticsBean = group;
                    break;
                }
            }
            if (logisticsBean == null) {
                return;
            }
            // Re-sums from every bean rather than adjusting by a difference, so any change to a
            // bean's price or quantity is picked up.
            refreshGroupTotal(logisticsBean);
            // A partial rebind (payload 22) shows the new group total and keeps the line views.
            binding.recyclerView.getAdapter().notifyItemChanged(logisticsBeans.indexOf(logisticsBean), 22);
            refreshPrice();
        } else if (event.getCode() == EventCode.EVENT_GOTO_SHOPPING) {
            finish();
        } else if (event.getCode() == EventCode.REFRESH_PAY_SUCCESS) {
            clearShoppingCart();
            finish();
        }
    }

    /**
     * Recomputes the group's price total, the sum of price × quantity.
     */
    private void refreshGroupTotal(ShoppingLogisticsBean logisticsBean) {
        float total = 0;
        for (ShoppingBean goodsBean : logisticsBean.getShoppingBeans()) {
            total += goodsBean.getPrice() * getShoppingQuantity(goodsBean);
        }
        logisticsBean.setTotal(total);
    }

    /**
     * Single place where a bean's quantity is read, as a float, for both the totals and the
     * quantity check.
     */
    private float getShoppingQuantity(ShoppingBean shoppingBean) {
        return shoppingBean.getQuantity();
    }

    /**
     * With group totals 12.0 and 5.0 holding 2 and 1 beans, totalPrice becomes 17.0 and
     * totalQuantity 3.
     */
    private void refreshPrice() {
        totalPrice = 0;
        totalQuantity = 0;
        for (ShoppingLogisticsBean s : logisticsBeans) {
            totalPrice += s.getTotal();
            totalQuantity += s.getShoppingBeans().size();
        }
        binding.tvPriceBottom.setText(String.format("总计：%s元", MUtils.formatBalance(totalPrice)));
    }

    void onBuyClick() {
        checkPlaceOrderInfo();
    }

    private void checkPlaceOrderInfo() {
        if (logisticsBeans == null || logisticsBeans.size() == 0) {
            return;
        }
        for (ShoppingLogisticsBean logisticsBean : logisticsBeans) {
            for (ShoppingBean shoppingBean : logisticsBean.getShoppingBeans()) {
                // Any item below 1, such as 0 or 0.5, stops the whole order.
                if (getShoppingQuantity(shoppingBean) < 1) {
                    Toast.makeText(PlaceOrderActivity.this, "购物数量不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        String name;
        // Exactly one supplier with exactly one item names the product. Otherwise the name is the
        // line-item count from the last refreshPrice, e.g. "3件商品".
        if (logisticsBeans.size() == 1 && logisticsBeans.get(0).getShoppingBeans().size() == 1) {
            name = logisticsBeans.get(0).getShoppingBeans().get(0).getProductName();
        } else {
            name = String.format("%s件商品", totalQuantity);
        }
        if (totalPrice < 0) {
            Toast.makeText(PlaceOrderActivity.this, "扣减总额不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(PlaceOrderActivity.this);
        builder.setTitle("扣款提示");
        builder.setMessage(String.format("确定购买%s吗？", name));
        builder.setPositiveButton("确定", (dialog, which) -> placeOrder());
        builder.setNegativeButton("再想想", null);
        builder.show();
    }

    private void placeOrder() {
        if (AppInfo.userInfo == null) {
            return;
        }
        // The dialog is built on the first call and shown on every call, a retry after a failure
        // too; the user cannot cancel it while the request runs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(PlaceOrderActivity.this);
            mProgressDialog.setMessage("正在为您下单，请稍候...");
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
        // 每件商品格式为 "商品ID#数量#备注",
        StringBuilder builder = new StringBuilder();
        for (ShoppingLogisticsBean bean : logisticsBeans) {
            for (ShoppingBean shoppingBean : bean.getShoppingBeans()) {
                // Each item becomes a quoted field followed by a comma, e.g. "P1#q#red","P2#q#",
                // for two items where the second has no mark.
                builder.append("\"");
                builder.append(shoppingBean.getProductID());
                builder.append("#");
                builder.append(shoppingBean.getQuantity());
                builder.append("#");
                // A null, empty or literal "null" mark leaves the third field empty but keeps both
                // # separators.
                if (shoppingBean.getStrMark() != null && !shoppingBean.getStrMark().equals("") && !shoppingBean.getStrMark().equals("null")) {
                    builder.append(shoppingBean.getStrMark());
                }
                builder.append("\",");
            }
        }
        if (builder.length() <= 0) {
            Toast.makeText(PlaceOrderActivity.this, "未选中商品", Toast.LENGTH_SHORT).show();
            return;
        }

        String source = builder.toString();
        // The managed option is used only when its button is checked. Any other state, including
        // none checked, falls back to the self option, and the chosen button's tag string is sent.
        RadioButton radioButton = binding.rgUse.getCheckedRadioButtonId() == binding.rbManage.getId() ? binding.rbManage : binding.rbSelf;
        // The final character, the trailing comma after the last item, is cut off before sending.
        Api.placeOrder(radioButton.getTag().toString(), AppInfo.userInfo.getCustomer().getCustomerName(),
                AppInfo.userInfo.getCustomer().getAddress(), AppInfo.userInfo.getMobile(), source.substring(0, source.length() - 1), new ResultCallback<Object>(this) {

                    @Override
                    public void onResponseString(String result) {
                        super.onResponseString(result);
                    }

                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        mProgressDialog.cancel();
                        mProgressDialog.dismiss();
                        Toast.makeText(mContext, "下单成功", Toast.LENGTH_SHORT).show();
                        // The order list opens, the cart is told to reload, and this screen
                        // closes.
                        startActivity(MyOrderListActivity.class);
                        clearShoppingCart();
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure only hides the progress dialog, leaving the screen open so the
                        // user can try again.
                        mProgressDialog.cancel();
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Nothing is removed here. Posting REFRESH_SHOPPING makes ShoppingCartFragment reload the cart
     * from the server.
     */
    private void clearShoppingCart() {
        EventBus.getDefault().post(new MessageEvent(EventCode.REFRESH_SHOPPING, ""));
    }
}
