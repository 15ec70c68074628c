/*
 * Shows the child categories of one ReclassifyBean as checkboxes that allow one selection at a
 * time, reporting the position and new checked state of each user tap to the IOnCheckListener
 * passed in.
 */
package com.melsalin.wholesale.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.ReclassifyBean;

import java.util.List;

public class SecondCategorySubAdapter extends BaseQuickAdapter<ReclassifyBean.ChildCategoryListBean, BaseViewHolder> {

    private IOnCheckListener checkListener;

    public SecondCategorySubAdapter(List<ReclassifyBean.ChildCategoryListBean> data, IOnCheckListener listener) {
        super(R.layout.item_second_category_sub, data);
        checkListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReclassifyBean.ChildCategoryListBean item) {
        helper.setText(R.id.name, item.getCategoryName());
        CheckBox name = helper.getView(R.id.name);
        name.setChecked(item.isChecked());
        name.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a pressed box counts, because the setChecked above runs while a previous row's
            // listener may still be attached and would otherwise rewrite the selection.
            if (buttonView.isPressed()) {
                List<ReclassifyBean.ChildCategoryListBean> list = getData();
                // Finds this bean's index in the data; every flag is then rewritten so only that
                // index stays true before notifyDataSetChanged rebinds all rows.
                int p = getItemPosition(item);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(i == p);
                }
                notifyDataSetChanged();
                checkListener.onChecked(p, isChecked);
            }
        });
    }

    public interface IOnCheckListener {
        void onChecked(int pos, boolean isChecked);
    }
}
