/*
 * Binds GoodsBean products into compact grid cells with a name, an image and a price, without an
 * original price or paging. Two constructors use item_goods_grid_small, and the third accepts any
 * layout. Whatever layout is used must still contain the name, image, price and price_unit ids
 * that convert writes to.
 */
package com.melsalin.wholesale.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.views.SDRoundImageView;

import java.util.List;

public class GoodsGridSmallAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private final boolean showAdd;

    public GoodsGridSmallAdapter(List<GoodsBean> list) {
        this(list, false);
    }

    public GoodsGridSmallAdapter(List<GoodsBean> list, boolean showAdd) {
        super(R.layout.item_goods_grid_small, list);
        this.showAdd = showAdd;
    }


    /**
     * With a custom layout, R.id.image must still be an SDRoundImageView, because convert casts it
     * to that type.
     */
    public GoodsGridSmallAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super(layoutResId, data);
        this.showAdd = false;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.name, item.getProductName());
        GlideApp.with(getContext()).load(item.getMainImageUrl()).into((SDRoundImageView) helper.getView(R.id.image));

        // Price and unit are shown only when getIsShowPrice is exactly "1"; otherwise the
        // negotiable-price text.
        if (item.getIsShowPrice() !=null && item.getIsShowPrice().equals("1")) {
            helper.setText(R.id.price, String.format("%s元", MUtils.formatBalance(item.getPrice())));
            helper.setText(R.id.price_unit, String.format("/%s", item.getValuationUnitName()));
        } else {
            helper.setText(R.id.price, "价格面议");
            helper.setText(R.id.price_unit, "");
        }

    }
}
