/*
 * Binds orders into item_bill_order rows showing the creation date, the number of order lines and
 * the total amount.
 */
package com.melsalin.wholesale.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.OrderBean;

import java.util.List;

public class BillOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public BillOrderAdapter(@Nullable List<OrderBean> data) {
        super(R.layout.item_bill_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.date, item.getCreateDate());
        // The count is the size of getOrderDetailList, so three detail entries show 共3种商品; the
        // list is expected to be non-null.
        helper.setText(R.id.count, String.format("共%s种商品", item.getOrderDetailList().size()));
        helper.setText(R.id.amount, String.format("金额：%s元", item.getSumPrice()));
    }

}
