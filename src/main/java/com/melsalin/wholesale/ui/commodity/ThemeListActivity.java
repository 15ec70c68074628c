/*
 * Shows a grid of goods filtered by the theme, category, second catalog or goods name passed in
 * the intent, with a sort menu and a cart-count badge. bindData requests currentPage with the
 * current filters and sort fields and appends the reply to goodsBeans, which backs the adapter.
 * Load-more raises the page, and picking a sort option empties the list and resets the page before
 * reloading. The badge sums the quantities in AppInfo.shoppingBeans on top of a starting count,
 * both on create and on each REFRESH_SHOPPING_COUNT event. EventBus registration spans onCreate to
 * onDestroy.
 */
package com.melsalin.wholesale.ui.commodity;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ActivityThemeListBinding;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.adapter.GoodsGridAdapter;
import com.melsalin.wholesale.utils.MUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThemeListActivity extends BaseActivity {
    private ActivityThemeListBinding binding;
    private String themeId;
    private String categoryId;
    /**
     * Overwritten in onCreate by the intent extra, so it can end up null.
     */
    private String secondCatalogId = "";
    private String goodsName;
    private int currentPage = 1;
    private final List<GoodsBean> goodsBeans = new ArrayList<>();
    private GoodsGridAdapter adapter;
    /**
     * Both sort fields stay empty until a menu option is chosen, and are sent as they are.
     */
    private String sortType = "";
    private String sortBy = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityThemeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        themeId = getIntent().getStringExtra("themeId");
        categoryId = getIntent().getStringExtra("categoryId");
        secondCatalogId = getIntent().getStringExtra("secondCatalogId");
        goodsName = getIntent().getStringExtra("goodsName");
        goodsName = getIntent().getStringExtra("goodsName");

        // Only an intent with none of the four filters is rejected; the early return skips view
        // setup and loading. Empty strings count as present.
        if (categoryId == null && themeId == null && secondCatalogId == null && goodsName == null) {
            finish();
            return;
        }

        binding.titleBarView.setTitle(getIntent().getStringExtra("title"));
        binding.titleBarView.getRightTextView().setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(ThemeListActivity.this, v);
            popup.getMenuInflater().inflate(R.menu.menu_sort, popup.getMenu());
            popup.show();
            // Both options sort by "integral" and differ only in direction; any other item keeps
            // the previous sort but still reloads from page 1.
            popup.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.menu_asc) {
                    sortType = "Asc";
                    sortBy = "integral";
                } else if (menuItem.getItemId() == R.id.menu_desc) {
                    sortType = "Desc";
                    sortBy = "integral";
                }
                // Clearing and resetting before the reload makes the newly sorted pages replace
                // the old ones instead of being appended.
                goodsBeans.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                bindData();
                return true;
            });
            popup.setOnDismissListener(menu -> {

            });
        });

        adapter = new GoodsGridAdapter(goodsBeans);
        // Taps on iv_add go to the item-child listener below rather than the item listener.
        adapter.addChildClickViewIds(R.id.iv_add);
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_data2);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", goodsBeans.get(position).getId());
            startActivity(CommodityDetailActivity.class, bundle);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsBean goodsBean = goodsBeans.get(position);
            // Adding to the cart needs a logged-in user; otherwise the login screen opens instead.
            if (AppInfo.userInfo == null) {
                startActivity(LoginActivity.class);
                return;
            }
            MUtils.doShopping(ThemeListActivity.this, binding.getRoot(), goodsBean);
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            currentPage++;
            bindData();
        });
        // The first load requests page 1; the badge then starts from a count of zero plus the cart
        // quantities.
        bindData();
        refreshCount(0);
    }

    public void onShoppingCount(View view){
        // Every subscriber to this event closes, including the search screen, before this screen
        // finishes too.
        EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_GOTO_SHOPPING, ""));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The result is the argument plus every cart quantity. For example, an argument of 2 with
     * quantities 1 and 3 gives 6.0, shown as "6.0".
     */
    private void refreshCount(float oldCount) {
        if (AppInfo.shoppingBeans != null) {
            for (ShoppingBean shoppingBean : AppInfo.shoppingBeans) {
                oldCount += shoppingBean.getQuantity();
            }
        }
        // An exact total of zero hides the badge; any other total shows it.
        if (oldCount == 0) {
            binding.tvWaitRedPoint.setVisibility(View.GONE);
        } else {
            binding.tvWaitRedPoint.setVisibility(View.VISIBLE);
            binding.tvWaitRedPoint.setText(String.valueOf(oldCount));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if (event.getCode() == EventCode.EVENT_GOTO_SHOPPING) {
            finish();
        } else if (event.getCode() == EventCode.REFRESH_SHOPPING_COUNT) {
            // The message must be a numeric string, since Float.parseFloat throws
            // NumberFormatException otherwise.
            float count = Float.parseFloat(event.getMessage());
            refreshCount(count);
        }
    }

    private void bindData() {
        // Only categoryId is normalized, with null sent as "" and other values trimmed; the other
        // filters are passed through and may be null.
        String categoryId = this.categoryId == null ? "" : this.categoryId.trim();
        Api.getGoodsThemeList(currentPage, themeId, categoryId, secondCatalogId, goodsName, sortBy, sortType, new ResultCallback<List<GoodsBean>>(this) {
            @Override
            public void onResponseString(String responseString) {
                super.onResponseString(responseString);
            }

            @Override
            public void onSuccess(List<GoodsBean> data) {
                super.onSuccess(data);
                // A null or empty page ends paging through loadMoreEnd, leaving currentPage at the
                // page that came back empty.
                if (data != null && data.size() > 0) {
                    goodsBeans.addAll(data);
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
                if (currentPage > 1) {
                    currentPage--;
                }
                // On a failed first page currentPage stays at 1, and the load-more module shows
                // its failed state.
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
