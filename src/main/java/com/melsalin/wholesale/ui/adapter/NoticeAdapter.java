/*
 * Binds notice rows with message, title, date, a type icon and a read-state label, and supports
 * paging through the library's load-more module. Both label colours are resolved once in the
 * constructor and reused on every bind.
 */
package com.melsalin.wholesale.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> implements LoadMoreModule {
    private final int blue;
    private final int black;

    public NoticeAdapter(Context context, List<NoticeBean> data) {
        super(R.layout.item_notice, data);
        blue = ContextCompat.getColor(context, R.color.color_blue);
        black= ContextCompat.getColor(context, R.color.content_black);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        helper.setText(R.id.msg, item.getMessage());
        int type = item.getType();
        // Type 2 picks the success icon and 3 the failure icon; every other value, such as 0 or 1,
        // keeps the info icon set here.
        int resId = R.mipmap.icon_info;
        switch (type) {
            case 2:
                resId = R.mipmap.icon_good;
                break;
            case 3:
                resId = R.mipmap.icon_fail;
                break;
        }
        helper.setImageResource(R.id.img, resId);
        helper.setText(R.id.title, item.getTitle());

        // Both branches set the text and the colour, so a reused row never keeps the previous
        // notice's read state.
        if (item.isIsRead()) {
            helper.setTextColor(R.id.status, black);
            helper.setText(R.id.status, "已读");
        } else {
            helper.setTextColor(R.id.status, blue);
            helper.setText(R.id.status, "未读");
        }

        helper.setText(R.id.date, item.getTimeText());
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
