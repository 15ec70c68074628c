/*
 * Binds GoodsBean products into item_goods_grid cells. Next to the struck-through original price
 * it adds a discount badge, and it supports paged loading. convert sets the text, image and
 * badges. onBindViewHolder runs after it and resizes the image only when showAdd is false. The
 * price, original price and discount follow the same shown-or-hidden rules as GoodsAdapter.
 */
package com.melsalin.wholesale.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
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

import java.text.DecimalFormat;
import java.util.List;

public class GoodsGridAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read only in onBindViewHolder, where false turns on the first-cell image height override.
     */
    private final boolean showAdd;

    public GoodsGridAdapter(List<GoodsBean> list) {
        // The one-argument form passes true, which leaves every cell at its layout height.
        this(list, true);
    }

    public GoodsGridAdapter(List<GoodsBean> list, boolean showAdd) {
        super(R.layout.item_goods_grid, list);
        this.showAdd = showAdd;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The super call runs convert first, so the height set below is applied after the bind.
        super.onBindViewHolder(holder, position);
        // With showAdd false, the first cell's image height is forced to 200 pixels (not dp) after
        // the normal bind; other cells get the layout's 140dp back, as a reused first cell needs.
        if (!showAdd) {
            View image = holder.getView(R.id.image);
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            layoutParams.height = position == 0 ? 200 : MUtils.dip2px(getContext(), 140);
            image.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.name, item.getProductName());
        // R.id.image is cast to SDRoundImageView, so item_goods_grid must declare that view type
        // for it.
        GlideApp.with(getContext()).load(item.getMainImageUrl()).into((SDRoundImageView) helper.getView(R.id.image));

        // Same rule as GoodsAdapter: the price and unit appear only for an exact "1"; anything
        // else shows the negotiable-price text with an empty unit.
        if (item.getIsShowPrice() !=null && item.getIsShowPrice().equals("1")) {
            helper.setText(R.id.price, String.format("%s元", MUtils.formatBalance(item.getPrice())));
            helper.setText(R.id.price_unit, String.format("/%s", item.getValuationUnitName()));
        } else {
            helper.setText(R.id.price, "价格面议");
            helper.setText(R.id.price_unit, "");
        }

        TextView originalPrice = helper.getView(R.id.original_price);
        // The discount badge and the original price are shown or hidden together, so neither
        // appears without the other.
        TextView discount = helper.getView(R.id.discount);
        if (item.getOriginalPrice() > 0) {
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText(String.valueOf(item.getOriginalPrice()));
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            discount.setVisibility(View.VISIBLE);
            // Discount is price / originalPrice × 10 with at most one decimal. For example, 75
            // over 100 gives "7.5折" and 80 over 100 gives "8折".
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            discount.setText(String.format("%s折", decimalFormat.format(item.getPrice() / item.getOriginalPrice() * 10)));
        } else {
            originalPrice.setVisibility(View.GONE);
            discount.setVisibility(View.GONE);
        }
    }

    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
        // The load-more module lets the grid request further pages as the user scrolls.
        return new BaseLoadMoreModule(adapter);
    }
}
