/*
 * Binds goods rows offered for adding to an order, showing the name, an image loaded through Glide
 * and an underlined price followed by one space.
 */
package com.melsalin.wholesale.ui.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.utils.MUtils;

import java.util.List;

public class PlaceOrderAddGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public PlaceOrderAddGoodsAdapter(List<GoodsBean> data) {
        super(R.layout.item_place_order_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.name, item.getProductName());
        GlideApp.with(getContext()).load(item.getMainImageUrl()).into((ImageView) helper.getView(R.id.image));
        TextView tvPrice = helper.getView(R.id.price);
        tvPrice.setText(String.format("%s ", MUtils.formatBalance(item.getPrice())));
        // setFlags replaces the paint's whole flag set rather than adding to it, leaving the
        // underline as its only flag.
        tvPrice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //设置下划线
    }
}
