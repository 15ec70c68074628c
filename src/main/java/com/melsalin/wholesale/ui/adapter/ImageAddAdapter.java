/*
 * Shows picked images together with add-image placeholders; a null entry in the list stands for a
 * placeholder. In edit mode each real image also shows its delete icon, and a placeholder never
 * shows one.
 */
package com.melsalin.wholesale.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;

import java.util.List;

public class ImageAddAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * No method here changes the mode after the constructor sets it.
     */
    private boolean editModel;

    public ImageAddAdapter(@Nullable List<String> data,boolean editModel) {
        super(R.layout.item_image_add, data);
        this.editModel=editModel;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView=helper.getView(R.id.iv_add_id);
        // A null item draws the add icon centered without scaling, while a path or URL is cropped
        // to fill the cell.
        if (item!=null){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item).into(imageView);
        }else {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.mipmap.icon_add_image);
        }
        // The delete icon is visible only for non-null items in edit mode. For example, the list
        // [a, null] in edit mode shows one delete icon.
        helper.setVisible(R.id.iv_delete,editModel &&item!=null);

    }



}
