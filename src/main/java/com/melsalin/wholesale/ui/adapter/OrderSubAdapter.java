/*
 * Binds one goods line inside an order: name, a rounded image loaded through Glide, remark, price,
 * ordered quantity and a weight line. The price and weight labels follow the string flags
 * isShowPrice and needWeigh, each compared against "1".
 */
package com.melsalin.wholesale.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.views.SDRoundImageView;

import java.util.List;

public class OrderSubAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public OrderSubAdapter(List<GoodsBean> data) {
        super(R.layout.item_order_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.name, item.getProductName());
        GlideApp.with(getContext())
                .load(item.getMainImageUrl())
                .into((SDRoundImageView) helper.getView(R.id.image));

        // Skips null, empty and the literal text "null" coming from the data. Without a remark the
        // memo is emptied, as a reused row may still show another line's.
        if (item.getRemarks() != null && item.getRemarks().length() > 0 && !item.getRemarks().equals("null")){
            helper.setText(R.id.memo, String.format("备注：%s", item.getRemarks()));
        } else {
            helper.setText(R.id.memo, "");
        }


        // Only the exact string "1" shows the price per valuation unit; null or any other value
        // shows the negotiable-price text instead.
        if (item.getIsShowPrice() != null && item.getIsShowPrice().equals("1")){
            helper.setText(R.id.price, String.format("%s元/%s", MUtils.formatBalance(item.getPrice()), item.getValuationUnitName()));
        } else {
            helper.setText(R.id.price, "价格面议");
        }

        // The quantity is paired with the sale unit, while the price and the weight use the
        // valuation unit.
        helper.setText(R.id.quality, String.format("下单%s%s", MUtils.formatBalance(item.getQuantity()), item.getSaleUnitName()));

        //是否需要称重 1需要
        helper.setVisible(R.id.tv_net_num,item.getWeight() > 0);
        // Both labels show the same weight; the flag only changes the prefix, weighed for "1" and
        // shipped for anything else.
        if (item.getNeedWeigh().equals("1")){
            helper.setText(R.id.tv_net_num, String.format("称重：%s%s", MUtils.formatBalance(item.getWeight()), item.getValuationUnitName()));
        }else {
            helper.setText(R.id.tv_net_num, String.format("发货：%s%s", MUtils.formatBalance(item.getWeight()), item.getValuationUnitName()));
        }
    }
}
