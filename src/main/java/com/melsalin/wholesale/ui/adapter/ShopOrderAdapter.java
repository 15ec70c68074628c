/*
 * Binds shop payment records with name, price in yuan, trade time and a coloured status label, and
 * pages through a load-more module.
 */
package com.melsalin.wholesale.ui.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.ShopOrderBean;

import java.util.List;

public class ShopOrderAdapter extends BaseQuickAdapter<ShopOrderBean, BaseViewHolder> implements LoadMoreModule {

    public ShopOrderAdapter(List<ShopOrderBean> data) {
        super(R.layout.item_shop_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderBean item) {
        // Status 1 shows payment complete in light black, -1 shows refund in progress and -2 shows
        // refunded, both in red; any other value sets neither text nor colour.
        if (item.getStatus() == 1) {
            // Colours are looked up on every bind through ContextCompat with the adapter's
            // context.
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.content_black_light));
            helper.setText(R.id.tv_status, "支付完成");
        } else if (item.getStatus() == -1) {
            helper.setText(R.id.tv_status, "退款中");
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.red));
        } else if (item.getStatus() == -2) {
            helper.setText(R.id.tv_status, "退款成功");
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.red));
        }
        helper.setText(R.id.name, item.getName());
        // Prints the raw price as it is, without the formatBalance step the order adapters use.
        helper.setText(R.id.value, String.format("%s元", item.getPrice()));
        helper.setText(R.id.date, String.format("交易时间：%s", item.getCreateTime()));
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
