/*
 * Binds category names as checkboxes with single selection: a user tap marks only the tapped item
 * in the data, redraws every row and reports the position to the IOnCheckListener given at
 * construction.
 */
package com.melsalin.wholesale.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.ReclassifyBean;

import java.util.List;

public class ReclassifyAdapter extends BaseQuickAdapter<ReclassifyBean, BaseViewHolder> {

    private IOnCheckListener checkListener;

    public ReclassifyAdapter(List<ReclassifyBean> data, IOnCheckListener listener) {
        super(R.layout.item_reclassify, data);
        checkListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReclassifyBean item) {
        helper.setText(R.id.name, item.getCategoryName());
        CheckBox name = helper.getView(R.id.name);
        name.setChecked(item.isChecked());
        name.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked during binding can fire a listener left on a reused view; isPressed
            // filters out those programmatic calls so only real taps change the data.
            if (buttonView.isPressed()) {
                List<ReclassifyBean> list = getData();
                int p = getItemPosition(item);
                for (int i = 0; i < list.size(); i++) {
                    // With four items and a tap on index 2, the flags become false, false, true,
                    // false; the listener still receives the box's own isChecked, which is false
                    // when the tap cleared it.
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
