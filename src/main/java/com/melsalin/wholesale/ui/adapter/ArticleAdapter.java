/*
 * Binds ArticleBean items into item_article rows with a title, a time text and a Glide-loaded
 * image. The load-more module supports paged loading.
 */
package com.melsalin.wholesale.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.ArticleBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> implements LoadMoreModule {

    public ArticleAdapter(@Nullable List<ArticleBean> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        // String.valueOf turns a null title into the text "null" instead of handing null to
        // setText.
        helper.setText(R.id.title, String.valueOf(item.getTitle()));
        helper.setText(R.id.date, item.getTimeSpan());
        GlideApp.with(getContext())
                .load(item.getImageName())
                .into((ImageView) helper.getView(R.id.img));
    }
    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
        // Returning a BaseLoadMoreModule here is what gives the adapter its load-more support for
        // paged lists.
        return new BaseLoadMoreModule(adapter);
    }
}
