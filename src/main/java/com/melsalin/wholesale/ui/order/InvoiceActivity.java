/*
 * Collects invoice details for one order and submits them. onCreate shows the amount passed in the
 * intent and wires the save button. save checks the form and copies every field into an
 * InvoiceBean, adding the signed-in user's id and the intent's order id. It sends the bean as Gson
 * JSON through Api.applyOrderInvoice and closes the screen once the request succeeds.
 */
package com.melsalin.wholesale.ui.order;

import android.os.Bundle;
import android.widget.Toast;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.InvoiceBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ActivityInvoiceBinding;
import com.google.gson.Gson;

/**
 * 申请发票
 */
public class InvoiceActivity extends BaseActivity {

    private ActivityInvoiceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInvoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The amount arrives as a whole number, because OrderDetailActivity.onInvoice rounds the
        // order sum before passing it. A missing extra shows 0.
        binding.tvAmount.setText(String.valueOf(getIntent().getIntExtra("amount",0)));

        binding.btnSave.setOnClickListener(view -> save());
    }

    private void save() {
        // Without a signed-in user the tap does nothing and shows no message, because the request
        // needs the user id read below.
        if (AppInfo.userInfo == null) return;

        if (binding.etName.getText().length() == 0) {
            Toast.makeText(this, "请输入发票抬头", Toast.LENGTH_SHORT).show();
            return;
        }

        // A tax number is required for any title other than 个人. The emptiness check above counts
        // raw characters, while this comparison uses the trimmed title.
        if (!"个人".equals(binding.etName.getText().toString().trim())) {
            if (binding.etNo.getText().length() == 0) {
                Toast.makeText(this, "请输入税号", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        InvoiceBean invoiceBean = new InvoiceBean();
        invoiceBean.setAddress(binding.etAddress.getText().toString());
        invoiceBean.setBank(binding.etBank.getText().toString());
        invoiceBean.setBankNo(binding.etBankNo.getText().toString());
        invoiceBean.setTax(binding.etNo.getText().toString());
        invoiceBean.setTel(binding.etPhone.getText().toString());
        invoiceBean.setTitle(binding.etName.getText().toString());
        invoiceBean.setUserId(AppInfo.userInfo.getUserId());
        invoiceBean.setOrderId(getIntent().getStringExtra("orderId"));

        String json = new Gson().toJson(invoiceBean);
        Api.applyOrderInvoice(json, new ResultCallback<Object>(this) {

            @Override
            public void onResponseString(String result) {
                super.onResponseString(result);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();

                // This is the only place the screen closes itself.
                Toast.makeText(mContext, "开票申请已提交，请耐心等待财务审核哦", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
