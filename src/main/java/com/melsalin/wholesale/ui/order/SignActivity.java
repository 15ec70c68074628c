/*
 * Shows a signing pad for the order passed in the intent and, on submit, uploads the drawn
 * signature as a Base64 string with the order ID through Api.confirmReceipt. A successful reply
 * sets RESULT_OK, posts an order-refresh event on the default EventBus and closes the screen.
 * Reset only clears the pad.
 */
package com.melsalin.wholesale.ui.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.OrderBean;
import com.melsalin.wholesale.databinding.ActivitySignBinding;
import com.melsalin.wholesale.utils.BitmapUtils;

import org.greenrobot.eventbus.EventBus;

public class SignActivity extends BaseActivity {
    private ActivitySignBinding binding;

    private OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The order must arrive as the serializable extra "OrderBean". Without it the activity
        // finishes and returns before any click listener is set, so onSubmit never runs with a
        // null order.
        orderBean = (OrderBean) getIntent().getSerializableExtra("OrderBean");
        if (orderBean == null) {
            finish();
            return;
        }

        binding.ivClose.setOnClickListener(v -> finish());
        binding.btnReset.setOnClickListener(v -> onReset());
        binding.btnSubmit.setOnClickListener(v -> onSubmit());
    }

    /**
     * 确定收货
     */
    private void onSubmit() {
        Bitmap bitmap = binding.drawView.getBitmap();
        // A null bitmap from the pad counts as no signature: a toast asks the user to sign and no
        // request is sent.
        if (bitmap == null) {
            Toast.makeText(this, "请完成签名", Toast.LENGTH_SHORT).show();
            return;
        }

        Api.confirmReceipt(orderBean.getOrderID(), BitmapUtils.bitmapToBase64(bitmap),
                new ResultCallback<Object>(this, true, false) {
                    @Override
                    public void onResponseString(String result) {
                        super.onResponseString(result);
                    }

                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        // The result is set before finish() so the caller receives RESULT_OK, and
                        // the posted event lets other subscribers reload their order lists.
                        setResult(RESULT_OK);
                        Toast.makeText(mContext, "已确认收货", Toast.LENGTH_SHORT).show();
                        // 已确认收货
                        EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_REFRESH_ORDER, ""));
                        finish();
                    }
                });
    }

    /**
     * 重置签名
     */
    private void onReset() {
        // Only the pad is cleared; the order and listeners stay as they are, so the user can sign
        // again and resubmit.
        binding.drawView.clear();
    }
}
