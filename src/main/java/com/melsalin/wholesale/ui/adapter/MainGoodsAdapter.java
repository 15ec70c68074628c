/*
 * Binds GoodsBean products into item_main_goods cells with a name, a rounded image and a price.
 */
package com.melsalin.wholesale.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.views.SDRoundImageView;

import java.util.List;

public class MainGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public MainGoodsAdapter(List<GoodsBean> list) {
        super(R.layout.item_main_goods, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.name, item.getProductName());
        GlideApp.with(getContext()).load(item.getMainImageUrl()).into((SDRoundImageView) helper.getView(R.id.image));
        // Unlike the other goods adapters, this one always shows the price through
        // MUtils.formatBalance, with no getIsShowPrice check, no 元 suffix and no unit.
        helper.setText(R.id.price, MUtils.formatBalance(item.getPrice()));
    }
}
