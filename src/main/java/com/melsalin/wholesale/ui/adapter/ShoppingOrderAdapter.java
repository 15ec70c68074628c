/*
 * Renders shopping-cart rows from ShoppingBean items: name, image, category pair, quantity
 * stepper, check box and prices. An item whose isEnable is "0" gets a struck-through grey name, a
 * disabled stepper, the delisted price text and no listeners, while any other item gets both
 * listeners. A quantity the user changes is stored on the item and sent through doUpdateStatus,
 * whose success posts REFRESH_SHOPPING_PRICE and redraws the row total. A check-box press stores
 * the new state and posts REFRESH_SHOPPING_PRICE with the item id and that state. The isChange
 * flag, shared by all rows, keeps stepper changes made during a bind from reaching the server.
 */
package com.melsalin.wholesale.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.views.AmountView;
import com.melsalin.wholesale.views.SDRoundImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingOrderAdapter extends BaseQuickAdapter<ShoppingBean, BaseViewHolder> {
    private final int colorBlack;
    private final int colorGrey;
    /**
     * False only while convert runs, so a stepper listener fired by setAmount during a bind
     * returns without saving or sending the amount.
     */
    private boolean isChange = false;

    public ShoppingOrderAdapter(Context context, @Nullable List<ShoppingBean> data) {
        super(R.layout.item_shopping_order, data);
        colorBlack = ContextCompat.getColor(context, R.color.content_black);
        colorGrey = ContextCompat.getColor(context, R.color.grayLine);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingBean item) {
        TextView name = helper.getView(R.id.name);
        name.setText(item.getProductName());

        GlideApp.with(getContext()).load(item.getMainImageUrl()).into((SDRoundImageView) helper.getView(R.id.image));
        String memo = String.format("%s-%s", item.getLever1CategoryName(), item.getLever2CategoryName());
        helper.setText(R.id.memo, memo);

        // A reused row still holds the previous item's stepper listener, and clearing the flag
        // makes it ignore the setAmount call below.
        isChange = false;

        AmountView amount_view = helper.getView(R.id.amount_view);

        amount_view.setMinValue(item.getMinSale());
        amount_view.setAmount(item.getQuantity());

        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(item.isChecked());

        if (item.getIsEnable().equals("0")) {
            // 已下架
            name.setPaintFlags(name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            name.setTextColor(colorGrey);
            amount_view.setEnabled(false);
            helper.setText(R.id.price, "【商品已下架】");
            helper.setText(R.id.total_price, "");
            // A reused row keeps the listeners of the item it showed before: a delisted item has none.
            amount_view.setOnAmountChangeListener(null);
            checkBox.setOnCheckedChangeListener(null);
        } else {
            // Rows are reused, so the strike-through and grey colour left by a delisted item must
            // be cleared here.
            name.setPaintFlags(name.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            name.setTextColor(colorBlack);
            amount_view.setEnabled(true);

            TextView tv = helper.getView(R.id.total_price);
            amount_view.setOnAmountChangeListener((view, amount) -> {
                if (!isChange) return;
                item.setQuantity(amount);
                doUpdateStatus(item, tv);
            });

            if (item.getIsShowPrice() != null && item.getIsShowPrice().equals("1")) {
                // setGone(id, false) shows the view; both total views are set again because a
                // reused row may have hidden them.
                helper.setGone(R.id.tv_total_price_title, false);
                helper.setGone(R.id.total_price, false);
                // Row total is price times quantity: price 2.5 and quantity 4 give
                // formatBalance(10.0) followed by 元.
                tv.setText(String.format("%s元", MUtils.formatBalance(item.getPrice() * item.getQuantity())));
                helper.setText(R.id.price, String.format("%s元/%s", MUtils.formatBalance(item.getPrice()), item.getValuationUnitName()));
            } else {
                helper.setGone(R.id.tv_total_price_title, true);
                helper.setGone(R.id.total_price, true);
                helper.setText(R.id.price, "价格面议");
            }
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only a touch leaves the button pressed, so the setChecked call of a bind never
                // saves the state or posts an event.
                if (buttonView.isPressed()) {
                    item.setChecked(isChecked);
                    EventBus.getDefault().post(new MessageEvent(EventCode.REFRESH_SHOPPING_PRICE, item.getId(), isChecked));
                }
            });
        }

        isChange = true;
    }


    /**
     * Sends the id, the quantity as text and the checked state; the row total is redrawn only
     * after the call succeeds, and only when the price is shown.
     */
    private void doUpdateStatus(ShoppingBean item, TextView tv) {
        Api.updateShoppingCart(item.getId(), String.valueOf(item.getQuantity()), item.isChecked(), new ResultCallback<Object>(getContext()) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if (item.getIsShowPrice() != null && item.getIsShowPrice().equals("1")) {
                    EventBus.getDefault().post(new MessageEvent(EventCode.REFRESH_SHOPPING_PRICE, ""));
                    tv.setText(String.format("%s元", MUtils.formatBalance(item.getPrice() * item.getQuantity())));
                }
            }

            @Override
            public void onResponseString(@Nullable String response) {
                super.onResponseString(response);
            }
        });
    }
}
