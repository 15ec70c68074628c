/*
 * Binds GoodsBean products into item_goods rows with a name, an image, a price and a
 * struck-through original price, and supports paged loading. Each check sets the visible fields in
 * both of its branches, so a recycled row shows nothing left from the item it displayed before.
 */
package com.melsalin.wholesale.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.views.SDRoundImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> implements LoadMoreModule {

    public GoodsAdapter(List<GoodsBean> list) {
        super(R.layout.item_goods, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.name, item.getProductName());
        // R.id.image is cast to SDRoundImageView, so item_goods must declare that view type for
        // it.
        GlideApp.with(getContext()).load(item.getMainImageUrl()).into((SDRoundImageView) helper.getView(R.id.image));

        // Price and unit are shown only when getIsShowPrice is exactly "1". A null or any other
        // value shows the negotiable-price text, so a reused row keeps no earlier price.
        if (item.getIsShowPrice() !=null && item.getIsShowPrice().equals("1")) {
            helper.setText(R.id.price, String.format("%s元", MUtils.formatBalance(item.getPrice())));
            helper.setText(R.id.price_unit, String.format("/%s", item.getValuationUnitName()));
        } else {
            helper.setText(R.id.price, "价格面议");
            helper.setText(R.id.price_unit, "");
        }

        TextView originalPrice = helper.getView(R.id.original_price);
        // The original price appears only when it is positive. Zero or a negative value hides it
        // with GONE, so it takes no space.
        if (item.getOriginalPrice() > 0) {
            originalPrice.setVisibility(View.VISIBLE);
            // String.valueOf prints the raw number, while the current price above goes through
            // MUtils.formatBalance.
            originalPrice.setText(String.valueOf(item.getOriginalPrice()));
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            originalPrice.setVisibility(View.GONE);
        }
    }
    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
        // The load-more module lets the list request further pages as the user scrolls.
        return new BaseLoadMoreModule(adapter);
    }
}
