package com.melsalin.wholesale.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.views.AmountView;
import com.melsalin.wholesale.views.SDRoundImageView;

import java.util.List;

public class ReturnGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ReturnGoodsAdapter(List<GoodsBean> data) {
        super(R.layout.item_return_goods, data);
        // Each line's return count starts at its full ordered quantity, once: a count the user
        // chose stays when the row is bound again.
        for (GoodsBean item : data) {
            item.setRequestReturnNum(item.getQuantity());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.name, item.getProductName());
        GlideApp.with(getContext()).load(item.getMainImageUrl()).into((SDRoundImageView) helper.getView(R.id.image));

        helper.setText(R.id.price, String.format("%s元", item.getPrice()));
        CheckBox checkbox = helper.getView(R.id.checkbox);
        checkbox.setChecked(item.isChecked());
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only user presses update the item. Changes made during binding are ignored.
            if (buttonView.isPressed()) {

                item.setChecked(isChecked);
            }
        });

        AmountView amountView =  helper.getView(R.id.amount_view);
        // The amount shows the line's return count, has a floor of 0, and passes the quantity to
        // setGoods_storage. A reused row still holds the listener of the line it showed before,
        // which setAmount would fire.
        amountView.setMinValue(0);
        amountView.setGoods_storage(item.getQuantity());
        amountView.setOnAmountChangeListener(null);
        amountView.setAmount(item.getRequestReturnNum());
        // Each change is written straight back to the bean.
        amountView.setOnAmountChangeListener((view, amount) -> item.setRequestReturnNum(amount));

    }
}
