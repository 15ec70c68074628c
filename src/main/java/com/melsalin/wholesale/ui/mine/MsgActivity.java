/*
 * Lists push messages page by page and marks a message read when it is tapped. A tap also opens
 * the screen that message points to, and a confirmed long press deletes it. noticeBeans is the one
 * list shared by the adapter, the paging callbacks and the click handlers, and currentPage holds
 * the last page requested. isChange records whether any message was marked read here. If one was,
 * onDestroy posts EVENT_REFRESH_NAV_FLOW on the way out.
 */
package com.melsalin.wholesale.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.NoticeBean;
import com.melsalin.wholesale.databinding.ActivityMsgBinding;
import com.melsalin.wholesale.ui.WebViewActivity;
import com.melsalin.wholesale.ui.adapter.NoticeAdapter;
import com.melsalin.wholesale.ui.commodity.CommodityDetailActivity;
import com.melsalin.wholesale.ui.commodity.ThemeListActivity;
import com.melsalin.wholesale.ui.order.MyOrderListActivity;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgActivity extends SwipeBackActivity {
    private ActivityMsgBinding binding;
    private NoticeAdapter adapter;
    /**
     * This list is handed to NoticeAdapter, so every add, clear or remove here needs a matching
     * notify call for the rows to agree with it.
     */
    private final List<NoticeBean> noticeBeans = new ArrayList<>();
    private int currentPage = 1;
    /**
     * This is set only after a successful changeRead. Opening and closing the screen without
     * tapping an unread message posts nothing.
     */
    private boolean isChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new NoticeAdapter(this, noticeBeans);
        binding.recyclerView.setAdapter(adapter);
        bindData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        if (isChange) {
            EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_REFRESH_NAV_FLOW, ""));
        }
        super.onDestroy();
    }

    private void setListener() {
        // Pull-to-refresh resets to page 1 and empties the list before reloading. The next
        // successful page then fills an empty list instead of appending duplicates.
        binding.refresh.setOnRefreshListener(() -> {
            currentPage = 1;
            noticeBeans.clear();
            adapter.notifyDataSetChanged();
            bindData();
        });
        // The page is raised before the request; onFailure in bindData lowers it again if that
        // page fails.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            currentPage++;
            bindData();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            NoticeBean noticeBean = noticeBeans.get(position);
            // Messages already read send no request. The read flag and its row change only once
            // the server reports success. Navigation below does not wait for that answer.
            if (!noticeBean.isIsRead()) {
                Api.changeRead(noticeBean.getId(), new ResultCallback(this) {
                    @Override
                    public void onResponseString(String result) {
                        super.onResponseString(result);
                    }

                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        isChange = true;
                        noticeBean.setIsRead(true);
                        adapter.notifyItemChanged(position);
                    }
                });
            }
            Intent intent = new Intent();
            // The message type picks the target. Type 2 opens sourceId as a URL in
            // WebViewActivity, type 3 opens the order list with type 99, type 4 opens the product
            // detail for sourceId, and type 5 opens the theme list for sourceId with its title.
            // Any other type returns here, so the tap only marks the message read.
            switch (noticeBean.getType()) {
                case 2:
                    //2富文本文章
                    intent.putExtra("url", noticeBean.getSourceId());
                    intent.putExtra("title", noticeBean.getTitle());
                    intent.setClass(MsgActivity.this, WebViewActivity.class);
                    break;
                case 3:
                    //3订单消息
                    intent.setClass(MsgActivity.this, MyOrderListActivity.class);
                    intent.putExtra("type", 99);
                    break;
                case 4:
                    //4商品消息
                    intent.setClass(MsgActivity.this, CommodityDetailActivity.class);
                    intent.putExtra("id", noticeBean.getSourceId());
                    break;
                case 5:
                    //5专卖专区
                    intent.putExtra("themeId", noticeBean.getSourceId());
                    intent.putExtra("title", noticeBean.getTitle());
                    intent.setClass(MsgActivity.this, ThemeListActivity.class);
                    break;
                default:
                    return;
            }
            // Every target intent gets FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MsgActivity.this);
                builder.setTitle("提示");
                builder.setMessage("确定删除此条消息吗？");
                builder.setPositiveButton("确定", (dialog, which) -> {
                    // position is the index captured at the long press. On success, the item at
                    // that index is removed from noticeBeans and its row is animated out.
                    Api.removePushLog(noticeBeans.get(position).getId(), new ResultCallback<Object>(MsgActivity.this) {
                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            noticeBeans.remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    });
                });
                builder.setNegativeButton("再想想", null);
                builder.show();
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    private void bindData() {
        Api.getPushLog(currentPage, new ResultCallback<List<NoticeBean>>(this) {
            @Override
            public void onResponseString(String result) {
                super.onResponseString(result);
            }

            @Override
            public void onSuccess(List<NoticeBean> data) {
                super.onSuccess(data);
                binding.refresh.setRefreshing(false);
                // A null or empty page ends paging with loadMoreEnd. A non-empty page is appended
                // and the load-more footer is made ready for the next page. notifyDataSetChanged
                // runs in both cases.
                if (data != null && data.size() > 0) {
                    noticeBeans.addAll(data);
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // A failure stops the spinner too. A failed load-more gives its page back and
                // offers to ask for it again.
                binding.refresh.setRefreshing(false);
                if (currentPage > 1) {
                    currentPage--;
                }
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
