/*
 * Shows a paged article list and opens an article's web page when it is tapped. page starts at 1
 * and only load-more raises it. Each successful page is appended to articleBeans, an empty or null
 * page ends paging, and a failed page lowers page again.
 */
package com.melsalin.wholesale.ui.mine;

import android.os.Bundle;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.ArticleBean;
import com.melsalin.wholesale.databinding.ActivityNoticeListBinding;
import com.melsalin.wholesale.ui.adapter.ArticleAdapter;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged article list with no pull-to-refresh, so the list only ever grows.
 */
public class NoticeListActivity extends SwipeBackActivity {
    private ArticleAdapter adapter;
    private int page = 1;
    private final List<ArticleBean> articleBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNoticeListBinding binding = ActivityNoticeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new ArticleAdapter(articleBeans);
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before the request, and onFailure lowers it again, never below 1.
            page++;
            bindData();
        });
        // The tapped article's id is appended to a fixed base path to form the address passed to
        // startWebView.
        adapter.setOnItemClickListener((adapter, view, position) ->
                startWebView("https://www.shop.example:301/static/UploadFilesWeb/Article/" + articleBeans.get(position).getId())
        );
        bindData();
    }

    private void bindData() {
        Api.getArticleList(page, new ResultCallback<List<ArticleBean>>(this) {
            @Override
            public void onResponseString(String result) {
                super.onResponseString(result);
            }

            @Override
            public void onSuccess(List<ArticleBean> data) {
                super.onSuccess(data);
                // A null or empty page means there are no more articles, and loadMoreEnd marks the
                // end of the list.
                if (data != null && data.size() > 0) {
                    articleBeans.addAll(data);
                    adapter.notifyDataSetChanged();
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // A failed load-more gives its page back and offers to ask for it again.
                if (page > 1) {
                    page--;
                }
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
