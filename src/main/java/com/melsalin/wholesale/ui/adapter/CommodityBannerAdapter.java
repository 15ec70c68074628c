/*
 * Feeds BannerBean items to the youth banner as full-size, center-cropped images loaded by Glide.
 * onCreateHolder builds a bare ImageView for each holder. onBindView passes each bean's picture
 * path through MUtils.getImgUrl, then loads the result with full disk caching and a cross-fade.
 */
package com.melsalin.wholesale.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.bean.BannerBean;
import com.melsalin.wholesale.utils.MUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CommodityBannerAdapter extends BannerAdapter<BannerBean, CommodityBannerAdapter.BannerViewHolder> {
    /**
     * The single context used for every Glide request this adapter makes, held for the adapter's
     * lifetime.
     */
    private final Context context;

    public CommodityBannerAdapter(Context context, List<BannerBean> datas) {
        //设置数据
        super(datas);
        this.context = context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so a
        // banner that loops back to a page reads it from the cache.
        GlideApp.with(context)
                .load(MUtils.getImgUrl(data.getPicPath()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imageView);
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept as a typed field so onBindView reaches the ImageView without a cast.
         */
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

}
