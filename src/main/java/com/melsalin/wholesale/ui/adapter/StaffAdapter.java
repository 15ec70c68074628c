/*
 * Lists staff members with name and mobile number; the manage label is visible only when isAdmin
 * equals "1", and any other value hides it.
 */
package com.melsalin.wholesale.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.StaffBean;

import java.util.List;

public class StaffAdapter extends BaseQuickAdapter<StaffBean, BaseViewHolder> {

    public StaffAdapter(@Nullable List<StaffBean> data) {
        super(R.layout.item_staff, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, StaffBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_mobile, item.getMobile());
        helper.setVisible(R.id.tv_manage, item.getIsAdmin().equals("1"));
    }
}
