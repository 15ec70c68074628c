/*
 * Binds monthly bill summaries into item_bill rows and derives a payment status from the bill
 * total and the amount paid. Each of the three status branches sets both the text and the color,
 * so a recycled row never keeps an earlier status.
 */
package com.melsalin.wholesale.ui.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.BillListBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillListBean, BaseViewHolder> implements LoadMoreModule {


    public BillAdapter(@Nullable List<BillListBean> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListBean item) {
        // Year and month fill the 年…月 pattern. The amount line below appends 元 to getSumPrice as
        // %s prints it.
        helper.setText(R.id.date, String.format("%s年%s月",item.getYear(), item.getMonth()));
        helper.setText(R.id.amount, String.format("金额：%s元", item.getSumPrice()));
        if (item.getSumPrice() == 0) {
            /**
             * 账单金额为0，无需支付
             */
            helper.setText(R.id.status,  "无需支付");
            helper.setTextColor(R.id.status,ContextCompat.getColor(getContext(), R.color.grayLine));
        }else{
            // A bill is unsettled while the total exceeds what was paid. For example, a total of
            // 100 with 60 paid shows 未结清 in red, and the same total with 100 or 120 paid shows
            // 已结清.
            if (item.getSumPrice() > item.getPayMoney()) {
                helper.setText(R.id.status, "未结清");
                helper.setTextColor(R.id.status,ContextCompat.getColor(getContext(), R.color.red));
            }else{
                helper.setText(R.id.status, "已结清");
                helper.setTextColor(R.id.status,ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            }
        }
    }
    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
        // The load-more module lets the bill list page in more months as the user scrolls.
        return new BaseLoadMoreModule(adapter);
    }
}
