/*
 * Binds category rows in which the title and the optional subtitle are both checkboxes that mirror
 * the bean's single checked flag; the adapter only reflects state and attaches no listeners.
 */
package com.melsalin.wholesale.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.ReclassifyBean;

import java.util.List;

public class MainReclassifyAdapter extends BaseQuickAdapter<ReclassifyBean, BaseViewHolder> {

    public MainReclassifyAdapter(List<ReclassifyBean> data) {
        super(R.layout.item_reclassify_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReclassifyBean item) {
        CheckBox tvTitle = helper.getView(R.id.tv_title);
        CheckBox tvMemo = helper.getView(R.id.tv_memo);

        tvTitle.setText(item.getCategoryName());

        // Only a null subtitle hides the memo, and INVISIBLE keeps its layout space; an empty
        // string still shows an empty box.
        if (item.getSubTitle() == null){
            tvMemo.setVisibility(View.INVISIBLE);
        }else {
            tvMemo.setVisibility(View.VISIBLE);
            tvMemo.setText(item.getSubTitle());
        }

        tvTitle.setChecked(item.isChecked());
        tvMemo.setChecked(item.isChecked());
    }
}
