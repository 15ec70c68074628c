/*
 * Binds logistics groups, each with a nested OrderSubAdapter over all of the group's goods, where
 * tapping a line opens CommodityDetailActivity for that product. Statuses 1 and 2 show the dashed
 * divider and the no-express text, and any other status hides both.
 */
package com.melsalin.wholesale.ui.adapter;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.OrderLogisticsBean;
import com.melsalin.wholesale.ui.commodity.CommodityDetailActivity;

import java.util.List;

public class OrderLogisticsAdapter extends BaseQuickAdapter<OrderLogisticsBean, BaseViewHolder> {

    public OrderLogisticsAdapter(List<OrderLogisticsBean> data) {
        super(R.layout.item_order_logistics, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderLogisticsBean item) {

        RecyclerView mRecyclerView = holder.getView(R.id.list);

        if (item.getStatus() == 1 || item.getStatus() == 2){
            holder.setGone(R.id.v_dash,false);
            holder.setGone(R.id.tv_express_none,false);
        }else {
            holder.setGone(R.id.v_dash,true);
            holder.setGone(R.id.tv_express_none,true);
        }


        // A new sub-adapter and click listener are made on every bind, so the position received
        // always indexes the same list passed in here.
        OrderSubAdapter orderAdapter = new OrderSubAdapter(item.getOrderBeans());
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), CommodityDetailActivity.class);
            // Sends the tapped goods' id under the key "id"; tapping the second line, for example,
            // sends getOrderBeans().get(1).getId().
            intent.putExtra("id", item.getOrderBeans().get(position).getId());
            getContext().startActivity(intent);
        });

        // 将子列表的触摸事件交给条目根布局处理
        mRecyclerView.setOnTouchListener((v, event) -> {
            return holder.getView(R.id.root_view).onTouchEvent(event);
        });

    }
}
