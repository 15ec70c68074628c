/*
 * Cart tab over the shared list AppInfo.shoppingBeans, which the adapter shows directly and
 * PlaceOrderActivity reads for checked items. bindData empties the list and refills it from
 * Api.getShoppingCart. It runs when the view is made, on pull-to-refresh, after a deletion, and on
 * a REFRESH_SHOPPING event such as the one posted after an order is placed. A header checkbox
 * checks or unchecks every item, the clear button deletes the checked ones on the server, and the
 * pay button opens PlaceOrderActivity once at least one item is checked.
 */
package com.melsalin.wholesale.ui.order;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseFragment;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.OrderRequestBean;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.FragmentShoppingCartBinding;
import com.melsalin.wholesale.ui.adapter.ShoppingOrderAdapter;
import com.melsalin.wholesale.ui.commodity.CommodityDetailActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartFragment extends BaseFragment {

    private FragmentShoppingCartBinding binding;
    /**
     * Built over AppInfo.shoppingBeans itself, so clearing or adding to that list followed by a
     * notify updates the view.
     */
    private ShoppingOrderAdapter orderAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentShoppingCartBinding.inflate(getLayoutInflater());
        // Registered here and unregistered in onDestroy: a view made again on the same fragment
        // finds it still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        orderAdapter = new ShoppingOrderAdapter(getContext(), AppInfo.shoppingBeans);
        binding.recyclerView.setAdapter(orderAdapter);
        orderAdapter.setEmptyView(R.layout.layout_empty_shopping);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Positions index the shared list because the adapter shows that same list.
            bundle.putSerializable("id", AppInfo.shoppingBeans.get(position).getProductID());
            startActivity(CommodityDetailActivity.class, bundle);
        });
        bindData();
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a user's tap presses the button, so setting the box from code does not change
            // every item.
            if (buttonView.isPressed()) {
                for (ShoppingBean bean : AppInfo.shoppingBeans) {
                    bean.setChecked(isChecked);
                }
                orderAdapter.notifyDataSetChanged();
            }
        });

        // Pull-to-refresh runs the same reload, and both of its callbacks stop the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener(this::bindData);
        binding.tvPay.setOnClickListener(v -> onPlace());
        binding.tvClear.setOnClickListener(v -> onClear());
        binding.tvClear.setOnClickListener(v -> onClear());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared first so that network callbacks returning after this point see null and skip the
        // views.
        binding = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if (event.getCode() == EventCode.REFRESH_SHOPPING) {
            bindData();
        } else if (event.getCode() == EventCode.REFRESH_SHOPPING_PRICE) {
            // The message is a cart item id and the data is a Boolean for its checked state; only
            // the first item with that id changes.
            if (event.getMessage() == null) {
                return;
            }
            for (ShoppingBean bean : AppInfo.shoppingBeans) {
                if (bean.getId().equals(event.getMessage())) {
                    bean.setChecked((boolean) event.getData());
                    break;
                }
            }
        }
    }

    /**
     * Deletes only checked items, sending their ids as a JSON string array and reloading the cart
     * and the nav's count (code 1) after the server succeeds.
     */
    public void onClear() {
        // An empty cart returns silently, while a cart with nothing checked gets a message
        // instead.
        if (AppInfo.shoppingBeans.size() == 0) {
            return;
        }
        List<String> removeIds = new ArrayList<>();
        for (ShoppingBean bean : AppInfo.shoppingBeans) {
            if (bean.isChecked()) {
                removeIds.add(bean.getId());
            }
        }
        if (removeIds.size() == 0) {
            Toast.makeText(getContext(), "请选择需要删除的商品", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("确定要删除所选商品吗？");
        builder.setPositiveButton("确定", (dialog, which) -> {
            Api.removeShoppingCart(new Gson().toJson(removeIds), new ResultCallback<Object>(getContext()) {
                @Override
                public void onResponseString(String result) {
                    super.onResponseString(result);
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    // The cart reloads from the server rather than removing the items locally.
                    bindData();
                    removeIds.clear();
                    EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_REFRESH_NAV_FLOW, ""));
                }
            });

        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    protected void onPlace() {
        OrderRequestBean bean = new OrderRequestBean();
        bean.setCanBlend(true);
        List<OrderRequestBean.OrderInfoBean> list = new ArrayList<>();
        // Only checked items count; with none checked the user is told and nothing opens.
        for (ShoppingBean mBean : AppInfo.shoppingBeans) {
            if (mBean.isChecked()) {
                OrderRequestBean.OrderInfoBean infoBean = new OrderRequestBean.OrderInfoBean();
                infoBean.setGoodsId(mBean.getProductID());
                infoBean.setNum(mBean.getQuantity());
                list.add(infoBean);
            }
        }
        if (list.size() == 0) {
            Toast.makeText(getContext(), "还没有勾选商品哦", Toast.LENGTH_SHORT).show();
            return;
        }
        bean.setOrderInfo(list);
        // Opened without extras, so PlaceOrderActivity collects the checked beans from
        // AppInfo.shoppingBeans itself.
        startActivity(PlaceOrderActivity.class);
    }

    private void bindData() {
        // Emptied and redrawn before the request. PlaceOrderActivity keeps its own list of bean
        // references, so an open order screen is not emptied.
        AppInfo.shoppingBeans.clear();
        orderAdapter.notifyDataSetChanged();
        Api.getShoppingCart(new ResultCallback<List<ShoppingBean>>(getContext()) {
            @Override
            public void onResponseString(String result) {
                super.onResponseString(result);
            }

            @Override
            public void onSuccess(List<ShoppingBean> cartInfo) {
                super.onSuccess(cartInfo);
                // The tab was destroyed while the request ran: there is no view left to fill.
                if (binding == null) {
                    return;
                }
                // A null or empty result leaves the list empty, and the bottom bar keeps whatever
                // visibility it had.
                if (cartInfo != null && cartInfo.size() > 0) {
                    AppInfo.shoppingBeans.addAll(cartInfo);
                    int quality = AppInfo.shoppingBeans.size();
                    binding.lineBottom.setVisibility(View.VISIBLE);
                    binding.rlBottom.setVisibility(View.VISIBLE);
                    orderAdapter.notifyDataSetChanged();
                }
                // The refresh spinner stops whether or not items came back.
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // A failure stops the spinner too.
                if (binding != null) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
