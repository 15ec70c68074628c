/*
 * Shows one month's settlement, taken from the "year" and "month" extras: the order and paid
 * totals, the month's orders and a pay button. The activity is registered with EventBus from
 * onCreate to onDestroy, and a REFRESH_PAY_SUCCESS event closes it. getBill first resets the
 * screen to zeros and then fills it from Api.getSettlement. It stores the outstanding amount in
 * needPayAmount, which doPay passes to PayAmountDialog.
 */
package com.melsalin.wholesale.ui.bill;

import android.os.Bundle;
import android.view.View;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.BillBean;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.databinding.ActivityBillDetailBinding;
import com.melsalin.wholesale.ui.adapter.BillOrderAdapter;
import com.melsalin.wholesale.ui.order.OrderDetailActivity;
import com.melsalin.wholesale.ui.pay.PayAmountDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillDetailActivity extends BaseActivity {

    private ActivityBillDetailBinding binding;
    private String currentYear = "";
    private String currentMonth = "";
    /**
     * This is order total minus paid total, and it stays 0 until a successful response. For
     * example, 120.5 ordered and 100 paid gives 20.5.
     */
    private float needPayAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration comes before the early return below, so the unconditional unregister in
        // onDestroy always has a matching register.
        EventBus.getDefault().register(this);

        currentYear = getIntent().getStringExtra("year");
        currentMonth = getIntent().getStringExtra("month");

        // Without a year the screen stays blank: no date, no request and no pay listener. The
        // month is not checked.
        if (currentYear == null || currentYear.equals("")) {
            return;
        }

        binding.tvDate.setText(String.format("%s年%s月", currentYear, currentMonth));
        getBill();
        binding.btnPay.setOnClickListener(v -> doPay());
    }

    private void doPay() {
        // While the amount is 0, either before data arrives or when the order and paid totals are
        // equal, a tap does nothing.
        if (needPayAmount == 0) {
            return;
        }
        PayAmountDialog.showDialog(this, binding.getRoot(), currentYear, currentMonth, needPayAmount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Runs on the main thread, so calling finish here is allowed, and every other event code
        // is ignored.
        if (event.getCode() == EventCode.REFRESH_PAY_SUCCESS) {
            finish();
        }
    }


    private void getBill() {
        // Until the response arrives the screen shows 0元 for both totals and an empty order list.
        binding.tvPrice.setText("0元");
        binding.tvPay.setText("0元");
        binding.recyclerView.setAdapter(new BillOrderAdapter(new ArrayList<>()));
        Api.getSettlement(currentYear, currentMonth, new ResultCallback<BillBean>(this) {
            @Override
            public void onResponseString(String s) {
                super.onResponseString(s);
            }

            @Override
            public void onSuccess(BillBean result) {
                super.onSuccess(result);
                if (result == null) return;
                binding.tvPrice.setText(String.format("%s元", result.getTotalOrderMoney()));
                binding.tvPay.setText(String.format("%s元", result.getTotalPayMoney()));

                needPayAmount = result.getTotalOrderMoney() - result.getTotalPayMoney();

                // There are three cases. A total of 0 or less hides the button. A total above the
                // paid amount enables it as "去支付". Otherwise it is disabled as "已支付"; for example,
                // 50 ordered and 50 paid.
                if (result.getTotalOrderMoney() <= 0) {
                    binding.btnPay.setVisibility(View.GONE);
                } else if (result.getTotalOrderMoney() > 0 && result.getTotalOrderMoney() > result.getTotalPayMoney()) {
                    binding.btnPay.setEnabled(true);
                    binding.btnPay.setText("去支付");
                } else {
                    binding.btnPay.setEnabled(false);
                    binding.btnPay.setText("已支付");
                }

                // A new adapter replaces the empty one set above, and the row listener indexes the
                // same getOrders() list.
                BillOrderAdapter adapter = new BillOrderAdapter(result.getOrders());
                binding.recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    Bundle bundle = new Bundle();
                    // The tapped order is passed under the "OrderBean" key.
                    bundle.putSerializable("OrderBean", result.getOrders().get(position));
                    startActivity(OrderDetailActivity.class, bundle);
                });
            }
        });
    }
}
