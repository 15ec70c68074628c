/*
 * Builds a bottom-anchored purchase sheet that shows a goods name and the total price in yuan, and
 * asks for a second confirmation before paying. Accepting the alert dismisses the sheet and then
 * calls CashierEvent.onPay, while the title bar's left text only dismisses it. While the sheet is
 * up the host window's alpha drops to 0.4, and the dismiss listener restores it to 1.0 whatever
 * closed the sheet.
 */
package com.melsalin.wholesale.ui.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.views.TitleBarView;

public class CashierDialog {

    public static void showDialog(Context ctx,
                                  ViewGroup vGroup,
                                  String goodsName,
                                  float totalPrice,
                                  CashierEvent listener) {
        // ctx is cast to Activity for its layout inflater and window, so passing any other Context
        // throws ClassCastException.
        Activity activity = (Activity) ctx;
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindow_cashier, vGroup, false);

        // The final true makes the popup focusable so it receives key input.
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(ctx.getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);

        TitleBarView titleBarView = view.findViewById(R.id.title_bar);
        TextView goodsNameView = view.findViewById(R.id.goods_name);
        TextView balanceView = view.findViewById(R.id.balance);
        TextView totalPriceView = view.findViewById(R.id.total_price);
        TextView typeView = view.findViewById(R.id.type);

        goodsNameView.setText(goodsName);
        totalPriceView.setText(String.format("%s元", MUtils.formatBalance(totalPrice)));

        String price = String.format("%s元", MUtils.formatBalance(totalPrice));
        totalPriceView.setText(price);

        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle("扣款提示");
            // The alert quotes the same formatted price text shown in the sheet, so the two always
            // match.
            builder.setMessage("确定使用「" + price + "」购买这些商品吗？");
            builder.setPositiveButton("确定", (dialog, which) -> {
                // Dismissing first restores the window alpha before the listener's payment flow
                // starts; the negative button only closes the alert and leaves the sheet open.
                popupWindow.dismiss();
                listener.onPay();
            });
            builder.setNegativeButton("再想想", null);
            builder.show();
        });

        titleBarView.getLeftTextView().setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        popupWindow.setAnimationStyle(R.style.anim_menu_bottom);
        popupWindow.showAtLocation(vGroup, Gravity.BOTTOM, 0, 0);

        // lp is the window's attributes object; the dismiss listener below captures it and reuses
        // it to restore alpha.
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

    /**
     * Callback for a confirmed purchase: onPay fires only after the user accepts the alert, never
     * from the title bar close.
     */
    public interface CashierEvent {

        void onPay();
    }
}
