/*
 * Lets the user pay a bill month by WeChat. The popup is prefilled with max, and OK parses the
 * entered amount, converts it to cents and sends it with year and month through
 * Api.batchPlaceOrder behind a non-cancelable progress dialog. The popup closes as soon as the
 * request is issued. The reply only closes the progress dialog and, when it carries a non-blank
 * prepay ID, hands it to WechatPayUtil.doPay. The host window is dimmed while the popup shows and
 * restored on dismiss.
 */
package com.melsalin.wholesale.ui.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.WXPrePayBean;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.utils.WechatPayUtil;

/**
 * Centered popup, 0.8 of the screen width, where the user edits the amount for a bill's month and
 * starts a WeChat payment.
 */
public class PayAmountDialog {

    /**
     * max is used only to prefill the field; the amount sent is whatever parses from the field
     * when OK is pressed.
     */
    public static void showDialog(Activity activity,
                                  ViewGroup vGroup,
                                  String year,
                                  String month,
                                  float max) {
        View view = activity.getLayoutInflater().inflate(R.layout.popup_pay_amount, vGroup, false);

        PopupWindow popupWindow = new PopupWindow(view,
                (int) (MUtils.getScreenWidth(activity) * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setTouchable(true);
        // Touches outside may close this popup. Every dismiss path goes through the listener that
        // restores the window alpha.
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);

        popupWindow.showAtLocation(vGroup, Gravity.CENTER, 0, 0);

        EditText edit_amount = view.findViewById(R.id.et_amount);
        edit_amount.setText(MUtils.formatBalance(max));

        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {

            // An empty field is rejected before any progress dialog or request is created, and so
            // is text that is no number, such as a lone ".".
            if (edit_amount.getText().length() == 0) {
                Toast.makeText(activity, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return;
            }
            float input;
            try {
                input = Float.parseFloat(edit_amount.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return;
            }

            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("正在为您发起支付，请稍候...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // amount in cents, rounded to avoid float truncation
            String amount = String.valueOf(Math.round(input * 100));

            // For example, 12.5 becomes Math.round(1250.0) and is sent as the string "1250". The
            // fourth argument is passed as null.
            Api.batchPlaceOrder(year, month, amount, null,
                    new ResultCallback<WXPrePayBean>(activity) {
                        @Override
                        public void onResponseString(String result) {
                            super.onResponseString(result);
                        }

                        @Override
                        public void onSuccess(WXPrePayBean wxPrePayBean) {
                            super.onSuccess(wxPrePayBean);
                            // Both success and failure close the progress dialog. It belongs to
                            // the activity, so it outlives the popup dismissed earlier.
                            progressDialog.cancel();
                            progressDialog.dismiss();
                            // A null reply, a missing prepay ID, or one that is blank after
                            // trimming starts no payment and shows nothing further here.
                            if (wxPrePayBean != null && wxPrePayBean.getPrepayID() != null && wxPrePayBean.getPrepayID().trim().length() != 0) {
                                WechatPayUtil.doPay(activity, wxPrePayBean);
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            super.onFailure(error);
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                    });
            // This runs right after the request is issued, before any reply arrives, so the popup
            // is gone while the progress dialog is showing.
            popupWindow.dismiss();
        });

        // Same dimming as the cashier sheet: alpha 0.4 now, back to 1.0 in the dismiss listener.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        });
    }
}
