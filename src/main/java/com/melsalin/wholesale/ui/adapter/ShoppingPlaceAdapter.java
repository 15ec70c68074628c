/*
 * Lays out one row per ShoppingLogisticsBean group with its total, its item count and a nested
 * list of its items drawn by ShoppingPlaceSubAdapter. A click on a child view in the nested list
 * is passed to IOnCouponChecked with the group's position and the item's position. A bind with
 * payloads only redraws the group total.
 */
package com.melsalin.wholesale.ui.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.ShoppingLogisticsBean;
import com.melsalin.wholesale.utils.MUtils;

import java.util.List;

public class ShoppingPlaceAdapter extends BaseQuickAdapter<ShoppingLogisticsBean, BaseViewHolder> {
    private final IOnCouponChecked couponChecked;

    public ShoppingPlaceAdapter(@Nullable List<ShoppingLogisticsBean> data, IOnCouponChecked couponChecked) {
        super(R.layout.item_shopping_place, data);
        this.couponChecked = couponChecked;
    }

    /**
     * pos is the group's adapter position, and childPos is the item's position inside that group.
     */
    public interface IOnCouponChecked {
        // 优惠卷点击
        void onChecked(int pos, int childPos);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingLogisticsBean item) {
        RecyclerView list = helper.getView(R.id.list);

        helper.setText(R.id.total_price, String.format("%s元", MUtils.formatBalance(item.getTotal())));
        helper.setText(R.id.tv_count, "共" + item.getShoppingBeans().size() + "件商品");

        ShoppingPlaceSubAdapter adapter = new ShoppingPlaceSubAdapter(item.getShoppingBeans(), item);
        list.setAdapter(adapter);
        // getItemPosition runs at click time, so the group position stays right after rows above
        // it move.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> couponChecked.onChecked(getItemPosition(item), position));

        // Touches on the nested list are handed to the row's root view, and its onTouchEvent
        // result decides whether the list consumes them.
        list.setOnTouchListener((v, event) -> helper.getView(R.id.root_view).onTouchEvent(event));
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingLogisticsBean item, List<?> payloads) {
        // A quantity change in the group: only its total is shown again.
        helper.setText(R.id.total_price, String.format("%s元", MUtils.formatBalance(item.getTotal())));
    }
}
