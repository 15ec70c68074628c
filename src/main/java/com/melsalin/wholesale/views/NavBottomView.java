/*
 * Binds four tab views to a ViewPager and keeps a cart badge current. setViewPager wires tab
 * clicks to pages and page changes back to select, which swaps each tab's icon and text color; the
 * tabs react only after it has been called. refreshRedPoint recomputes the badge by fetching the
 * whole cart and summing the quantities. It runs when the view is attached, when a page is
 * selected and when a matching event arrives on the main thread. The EventBus subscription lasts
 * from attach to detach.
 */
package com.melsalin.wholesale.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ViewNavBottomViewBinding;
import com.melsalin.wholesale.utils.MUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The main screen's bottom navigation: four tabs (home, category, cart, mine) for the pager's
 * pages 0-3. The red point on the cart tab shows the total quantity in the cart.
 */
public class NavBottomView extends LinearLayout {

    /**
     * Parallel to tabs, images and texts: index i holds tab i's normal icon here and its
     * highlighted icon in ICONS_CHECKED, so all five arrays must keep the same order and length.
     */
    private static final int[] ICONS = {R.mipmap.icon_nav1, R.mipmap.icon_nav2,
            R.mipmap.icon_nav3, R.mipmap.icon_nav4};
    private static final int[] ICONS_CHECKED = {R.mipmap.icon_nav1_checked, R.mipmap.icon_nav2_checked,
            R.mipmap.icon_nav3_checked, R.mipmap.icon_nav4_checked};

    private final ViewNavBottomViewBinding binding;
    private final View[] tabs;
    private final ImageView[] images;
    private final TextView[] texts;

    public NavBottomView(Context context) {
        this(context, null);
    }

    public NavBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewNavBottomViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The three arrays list the same bound views in page order, 0 to 3.
        tabs = new View[]{binding.navLl1, binding.navLl2, binding.navLl3, binding.navLl4};
        images = new ImageView[]{binding.navImage1, binding.navImage2, binding.navImage3, binding.navImage4};
        texts = new TextView[]{binding.navText1, binding.navText2, binding.navText3, binding.navText4};
    }

    /**
     * Tab i shows page i; the highlight follows the pager's page.
     */
    public void setViewPager(ViewPager viewPager) {
        for (int i = 0; i < tabs.length; i++) {
            // A copy made in each iteration, because the lambda can capture only an effectively
            // final variable.
            int page = i;
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(page, false));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                // Catches cart edits that post no event, such as deleting lines.
                refreshRedPoint();
            }
        });
        // onPageSelected fires only when the page changes, so the starting page is highlighted
        // here directly.
        select(viewPager.getCurrentItem());
    }

    /**
     * Highlights position and resets every other tab, so a position outside 0 to 3 leaves all four
     * unhighlighted.
     */
    private void select(int position) {
        int checked = ContextCompat.getColor(getContext(), R.color.color_theme);
        int normal = ContextCompat.getColor(getContext(), R.color.content_black_light);
        for (int i = 0; i < tabs.length; i++) {
            images[i].setImageResource(i == position ? ICONS_CHECKED[i] : ICONS[i]);
            texts[i].setTextColor(i == position ? checked : normal);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keep the bus from holding a detached
        // view. The refresh updates a badge that missed events while detached.
        EventBus.getDefault().register(this);
        refreshRedPoint();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The cart may have changed: 1 nav refresh, 9 added to cart, 21 cart reload, 20 with an empty
     * message a quantity saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        int code = event.getCode();
        // REFRESH_SHOPPING_PRICE with a non-empty message is ignored here.
        if (code == EventCode.EVENT_REFRESH_NAV_FLOW || code == EventCode.REFRESH_SHOPPING_COUNT || code == EventCode.REFRESH_SHOPPING || (code == EventCode.REFRESH_SHOPPING_PRICE && "".equals(event.getMessage()))) {
            refreshRedPoint();
        }
    }

    private void refreshRedPoint() {
        // Without a logged-in user there is no cart to ask for, so the badge is hidden and no
        // request is sent.
        if (AppInfo.userInfo == null) {
            binding.navRedPoint.setVisibility(GONE);
            return;
        }
        Api.getShoppingCart(new ResultCallback<List<ShoppingBean>>(getContext()) {
            @Override
            public void onSuccess(List<ShoppingBean> list) {
                super.onSuccess(list);
                // Quantities can be fractional: lines of 2.5 and 3 give 5.5, shown as "5.5", while
                // 2 and 3 give 5, shown as "5". A null or empty list gives 0 and hides the badge.
                float count = 0;
                if (list != null) {
                    for (ShoppingBean bean : list) {
                        count += bean.getQuantity();
                    }
                }
                binding.navRedPoint.setVisibility(count > 0 ? VISIBLE : GONE);
                binding.navRedPoint.setText(MUtils.formatBalance(count));
            }

            // The badge keeps whatever it showed before the failed request.
            @Override
            public void onFailure(String msg) {
                // The badge is a side matter: no toast.
            }
        });
    }
}
