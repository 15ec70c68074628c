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
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.name, item.getProductName());
        GlideApp.with(getContext()).load(item.getMainImageUrl()).into((SDRoundImageView) helper.getView(R.id.image));

        helper.setText(R.id.price, String.format("%s元", item.getPriceMemo()));
        CheckBox checkbox = helper.getView(R.id.checkbox);
        checkbox.setChecked(item.isChecked());
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only user presses update the item. Changes made during binding are ignored.
            if (buttonView.isPressed()) {

                item.setChecked(isChecked);
            }
        });

        // Every bind resets the return count to the full ordered quantity, overwriting any earlier
        // amount.
        item.setRequestReturnNum(item.getQuantity());

        AmountView amountView =  helper.getView(R.id.amount_view);
        // The amount starts at the ordered quantity, has a floor of 0, and passes the quantity to
        // setGoods_storage.
        amountView.setMinValue(0);
        amountView.setGoods_storage(item.getQuantity());
        amountView.setAmount(item.getQuantity());
        // Each change is written straight back to the bean.
        amountView.setOnAmountChangeListener((view, amount) -> item.setRequestReturnNum(amount));

    }
}
