/*
 * Lets the user request a return for lines of an order passed as the "OrderBean" extra, and closes
 * at once when that extra is missing. Return reasons load from the server into a spinner whose
 * first entry is a prompt mapped to no reason. The order lines show in a list whose taps open the
 * product detail. onSubmit gathers the checked lines and their requested counts, requires at least
 * one line and a reason, asks for confirmation, then posts the request as JSON to Api.cancelOrder.
 */
package com.melsalin.wholesale.ui.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.OrderBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ActivityReturnGoodsBinding;
import com.melsalin.wholesale.ui.adapter.ReturnGoodsAdapter;
import com.melsalin.wholesale.ui.commodity.CommodityDetailActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReturnGoodsActivity extends BaseActivity {

    private ActivityReturnGoodsBinding binding;
    private OrderBean orderBean;
    private List<String> reasonList;
    /**
     * Stays null until a real reason is picked, including while reasons are still loading, and
     * onSubmit refuses while it is null.
     */
    private String reason = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReturnGoodsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        orderBean = (OrderBean) getIntent().getSerializableExtra("OrderBean");
        if (orderBean == null) {
            finish();
            return;
        }
        bindData();
    }

    private void bindData() {
        Api.getReturnReason(new ResultCallback<List<String>>(this) {
            @Override
            public void onResponseString(String result) {
                super.onResponseString(result);
            }

            @Override
            public void onSuccess(List<String> data) {
                super.onSuccess(data);
                // The prompt shifts the server reasons one place: ["A", "B"] becomes ["请选择", "A",
                // "B"], so position 2 selects "B".
                data.add(0, "请选择");
                reasonList = data;
                binding.spReason.setAdapter(new ArrayAdapter(mContext, R.layout.ad_spinner_textview_right, reasonList));
                binding.spReason.setSelection(0);
                binding.spReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position 0 is the prompt, so it clears the reason.
                        if (i == 0) {
                            reason = null;
                        } else {
                            reason = reasonList.get(i);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });

        // onSubmit reads the checked state and requested return count from the same GoodsBean
        // objects this adapter shows.
        ReturnGoodsAdapter adapter = new ReturnGoodsAdapter(orderBean.getOrderDetailList());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Bundle bundle = new Bundle();
            // An order line's id is its product's ProductID (GoodsBean), which the detail screen loads.
            bundle.putSerializable("id", orderBean.getOrderDetailList().get(position).getId());
            startActivity(CommodityDetailActivity.class, bundle);
        });
    }

    public void onSubmit(View v) {
        if (AppInfo.userInfo == null) {
            return;
        }
        // User, order and remark are filled only when the dialog is confirmed.
        CancelRequestBean requestBean = new CancelRequestBean();
        List<CancelRequestBean.DetailsBean> list = new ArrayList<>();
        for (GoodsBean bean : orderBean.getOrderDetailList()) {
            if (bean.isChecked()) {
                CancelRequestBean.DetailsBean detailsBean = new CancelRequestBean.DetailsBean();
                // Each returned line is sent by its order line id with its requested count;
                // unchecked lines are left out.
                detailsBean.setOrderDetailId(bean.getId());
                detailsBean.setNum(bean.getRequestReturnNum());
                list.add(detailsBean);
            }
        }
        if (list.size() == 0) {
            Snackbar.make(binding.rootLayout, "请选择要退货商品", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The line check runs before the reason check, so with neither set the user sees the line
        // message first.
        if (reason == null) {
            Snackbar.make(binding.rootLayout, "请选择退货商品原因", Snackbar.LENGTH_SHORT).show();
            return;
        }
        requestBean.setDetails(list);
        AlertDialog.Builder builder = new AlertDialog.Builder(ReturnGoodsActivity.this);
        builder.setTitle("提示");
        builder.setMessage("确定要退货吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Values are read when the button is tapped, so the reason is the spinner's choice
                // at that moment.
                requestBean.setUserId(AppInfo.userInfo.getUserId());
                requestBean.setOrderId(orderBean.getOrderID());
                requestBean.setReturnRemark(reason);
                // Gson uses the field names as keys: userId, orderId, details (each entry with
                // orderDetailId and num) and returnRemark.
                Api.cancelOrder(new Gson().toJson(requestBean), new ResultCallback<Object>(ReturnGoodsActivity.this) {
                    @Override
                    public void onResponseString(String result) {
                        super.onResponseString(result);
                    }

                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // request went through. EVENT_REFRESH_ORDER reaches any subscribed order
                        // lists.
                        setResult(RESULT_OK);
                        Toast.makeText(mContext, "已申请退货，请耐心等待客服审核", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_REFRESH_ORDER, ""));
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton("再想想", null);
        builder.show();
    }

    /**
     * Request body for a return. onSubmit fills it and Gson turns it into JSON, and details holds
     * one entry per checked order line.
     */
    public static class CancelRequestBean {

        private String userId;
        private String orderId;
        private List<CancelRequestBean.DetailsBean> details;
        private String returnRemark;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public List<CancelRequestBean.DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<CancelRequestBean.DetailsBean> details) {
            this.details = details;
        }

        public String getReturnRemark() {
            return returnRemark;
        }

        public void setReturnRemark(String returnRemark) {
            this.returnRemark = returnRemark;
        }

        /**
         * One order line to return: its id and the count to send back, as a float.
         */
        public static class DetailsBean {

            private String orderDetailId;
            private float num;

            public String getOrderDetailId() {
                return orderDetailId;
            }

            public void setOrderDetailId(String orderDetailId) {
                this.orderDetailId = orderDetailId;
            }

            public float getNum() {
                return num;
            }

            public void setNum(float num) {
                this.num = num;
            }
        }
    }

}
