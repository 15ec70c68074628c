/*
 * Binds MainCategoryBean entries into item_main_category cells with a name and an image that Glide
 * loads from getSrc. This class handles no clicks.
 */
package com.melsalin.wholesale.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.MainCategoryBean;

import java.util.List;

public class MainCategoryAdapter extends BaseQuickAdapter<MainCategoryBean, BaseViewHolder> {

    public MainCategoryAdapter(List<MainCategoryBean> list) {
        super(R.layout.item_main_category, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MainCategoryBean item) {
        helper.setText(R.id.name, item.getName());
        // getSrc goes to Glide unchanged, while the banner adapters first pass their paths through
        // MUtils.getImgUrl.
        GlideApp.with(getContext()).load(item.getSrc()).into((ImageView) helper.getView(R.id.image));
    }
}
