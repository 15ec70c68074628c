package com.melsalin.wholesale.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.views.AmountView;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MUtils {

    /**
     * Asks for a quantity (at least the goods' minimum sale, which is also the default) and adds the
     * goods to the cart. On success it posts 9 with the quantity added, then 21 to reload the cart.
     * root is the screen's root view; the dialog does not need it.
     */
    public static void doShopping(Activity activity, View root, GoodsBean goodsBean) {
        AmountView amountView = new AmountView(activity);
        amountView.setMinValue(goodsBean.getMinSale());
        amountView.setAmount(amountView.getMinValue());
        int padding = dip2px(activity, 16);
        amountView.setPadding(padding, padding, padding, padding);
        new AlertDialog.Builder(activity)
                .setTitle(goodsBean.getProductName())
                .setView(amountView)
                .setNegativeButton("取消", null)
                .setPositiveButton("加入购物车", (dialog, which) -> {
                    float quantity = amountView.getAmount();
                    if (quantity < amountView.getMinValue()) {
                        Toast.makeText(activity, "不得少于最低起购量", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Api.addShopping(goodsBean.getId(), quantity, new ResultCallback<Object>(activity) {
                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            Toast.makeText(mContext, "已加入购物车", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new MessageEvent(EventCode.REFRESH_SHOPPING_COUNT, formatBalance(quantity)));
                            EventBus.getDefault().post(new MessageEvent(EventCode.REFRESH_SHOPPING, ""));
                        }
                    });
                })
                .show();
    }

    /**
     * At most two decimals, no trailing zeros, '.' as separator: 3.0 gives "3", 2.50 gives "2.5".
     * The result parses back with Float.parseFloat.
     */
    public static String formatBalance(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * A server path prefixed with the Api base URL; a full URL (or null) is returned as it is.
     */
    public static String getImgUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // The base URL always ends with '/'.
        return Api.getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * The drawable with its bounds set to its own size, ready for setCompoundDrawables.
     */
    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideKeyboardFromWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the middle four digits of a mobile number: 13812345678 gives 138****5678.
     */
    public static String invisiblePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Whether WeChat is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
