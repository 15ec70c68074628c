/*
 * Binds each product line of one ShoppingLogisticsBean group on the order-placement list: name,
 * image, shown price, quantity, category pair, minimum-purchase hint, subtotal and remark. A
 * quantity change from the stepper is stored on the item and redraws the quantity and subtotal
 * through setAllPrice. It then sets the shared group's freight to -1 and posts REFRESH_PLACE_PRICE
 * with the group's supplier id. setAllPrice also rebinds the remark field so typed text is kept on
 * the item.
 */
package com.melsalin.wholesale.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.bean.ShoppingLogisticsBean;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.views.AmountView;
import com.melsalin.wholesale.views.SDRoundImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingPlaceSubAdapter extends BaseQuickAdapter<ShoppingBean, BaseViewHolder> {
    /**
     * The group these items belong to, shared with the parent row; the stepper listener writes its
     * freight and reads its supplier id.
     */
    private final ShoppingLogisticsBean shoppingLogisticsBean;

    public ShoppingPlaceSubAdapter(@Nullable List<ShoppingBean> data, ShoppingLogisticsBean bean) {
        super(R.layout.item_shopping_place_sub, data);
        this.shoppingLogisticsBean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingBean item) {
        helper.setText(R.id.name, item.getProductName());
        GlideApp.with(getContext()).load(item.getMainImageUrl()).into((SDRoundImageView) helper.getView(R.id.image));

        if (item.getIsShowPrice() != null && item.getIsShowPrice().equals("1")) {
            // The price field shows price times quantity, not the unit price: price 3 at quantity
            // 2 shows formatBalance(6.0) followed by 元.
            helper.setText(R.id.price, String.format("%s元", MUtils.formatBalance(item.getPrice() * item.getQuantity())));
            helper.setText(R.id.price_unit, String.format("/%s", item.getValuationUnitName()));
        } else {
            helper.setText(R.id.price, "价格面议");
            helper.setText(R.id.price_unit, "");
        }
        helper.setText(R.id.quality, String.format("%s%s", MUtils.formatBalance(item.getQuantity()), item.getValuationUnitName()));
        String memo = String.format("%s-%s", item.getLever1CategoryName(), item.getLever2CategoryName());
        helper.setText(R.id.memo, memo);
        // The minimum-purchase hint appears only above 1: minSale 5 puts formatBalance(5) inside
        // the hint, while minSale 1 shows the plain label.
        helper.setText(R.id.tv_quantity, item.getMinSale() > 1F ? String.format("购买数量（%s件起购）", MUtils.formatBalance(item.getMinSale())) : "购买数量");

        setAllPrice(helper, item);

        AmountView amount_view = helper.getView(R.id.amount_view);
        amount_view.setMinValue(item.getMinSale());
        // A reused row still holds the listener of the line it showed before, which setAmount
        // would fire.
        amount_view.setOnAmountChangeListener(null);
        amount_view.setAmount(item.getQuantity());
        amount_view.setOnAmountChangeListener((view, amount) -> {
            // Quantity is stored first, so the label and setAllPrice below read the new amount.
            item.setQuantity(amount);
            helper.setText(R.id.quality, String.format("%s%s", MUtils.formatBalance(item.getQuantity()), item.getValuationUnitName()));
            // Besides the subtotal, this rewrites the remark field from the item and swaps its
            // watcher.
            setAllPrice(helper, item);
            shoppingLogisticsBean.setFreight(-1);
            //更新
            EventBus.getDefault().post(new MessageEvent(EventCode.REFRESH_PLACE_PRICE, shoppingLogisticsBean.getSupplierId()));
        });
    }

    /**
     * A product that needs weighing always shows "待确认", even when its price is visible. A hidden
     * price shows an empty subtotal. The remark field shows this item's remark and writes to this
     * item alone: the watcher an earlier bind left on it, for this or another item, is removed.
     */
    private void setAllPrice(BaseViewHolder helper, ShoppingBean item) {
        EditText editText = helper.getView(R.id.et_remark);

        if (item.getNeedWeigh().equals("1")) { // 需称重
            helper.setText(R.id.all_price, "待确认");
        } else if (item.getIsShowPrice() != null && item.getIsShowPrice().equals("1")) {
            helper.setText(R.id.all_price, String.format("%s元", MUtils.formatBalance(item.getPrice() * item.getQuantity())));
        } else {
            helper.setText(R.id.all_price, "");
        }
        // Removing the watcher before setText keeps the old one from copying this item's remark
        // into whatever item it was bound to.
        editText.removeTextChangedListener((TextWatcher) editText.getTag());
        // The new watcher is added only after setText, so filling the field does not call
        // setStrMark.
        editText.setText(item.getStrMark());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.setStrMark(editText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editText.addTextChangedListener(watcher);
        // The tag is where the next bind of this row finds the watcher to remove.
        editText.setTag(watcher);
    }
}
