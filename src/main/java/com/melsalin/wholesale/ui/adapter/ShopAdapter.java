/*
 * Binds shop rows with name, remark, phone, a door image loaded through Glide and a one-line
 * address, and provides a load-more module for paging.
 */
package com.melsalin.wholesale.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.ShopBean;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> implements LoadMoreModule {

    public ShopAdapter(List<ShopBean> data) {
        super(R.layout.item_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        helper.setText(R.id.name, item.getName());
        // Joins the getProvider, city, area and address values with no separator; String.format
        // writes any null part as the text "null".
        helper.setText(R.id.address, String.format("%s%s%s%s", item.getProvider(), item.getCity(), item.getArea(), item.getAddress()));
        helper.setText(R.id.remark, item.getRemark());
        helper.setText(R.id.tel, item.getTel());
        GlideApp.with(getContext()).load(item.getDoorImageUrl()).into((ImageView) helper.getView(R.id.img));
    }

    /**
     * Each call yields a new module tied to the adapter passed in.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
