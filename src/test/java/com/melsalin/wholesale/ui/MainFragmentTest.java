/*
 * Drives the home tab (MainFragment) inside a MainActivity started by startMain, checking which
 * screen each tap starts and with which extras. It covers the title, the shortcut row, the
 * banner's three link types, new arrivals both logged in and logged out, the catalog tabs and
 * pull-to-refresh. It ends by rebuilding the tab's view on the same fragment to check that the
 * data loads again. Helpers imported from TestSupport and AddToCartTest handle rows, names and
 * idling.
 */
package com.melsalin.wholesale.ui;

import static com.melsalin.wholesale.TestSupport.*;
import static com.melsalin.wholesale.ui.commodity.AddToCartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.commodity.CommodityDetailActivity;
import com.melsalin.wholesale.ui.commodity.CommodityListActivity;
import com.melsalin.wholesale.ui.commodity.SearchCommodityActivity;
import com.melsalin.wholesale.ui.mine.CompanyActivity;
import com.melsalin.wholesale.ui.mine.MyFrequentActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Before
    public void setUp() {
        fresh();
    }

    /** The screen the last tap opened (its class name), and its intent in opened[0]. */
    private static String opened(Intent[] opened) {
        // The next started activity is taken from the application's queue, so each call reads and
        // removes one start, and returns null when the last tap started nothing.
        idle();
        opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return opened[0] == null ? null : opened[0].getComponent().getClassName();
    }

    @Test
    public void theHomeTabOpensEachGoodsScreenAndRefreshes() {
        MainActivity main = startMain();
        View home = main.findViewById(R.id.swipe_refresh_layout).getRootView();
        Intent[] next = {null};
        // Clearing the queue keeps starts made while the screen came up from being read as the
        // results of the taps below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        assertEquals("示例餐饮管理有限公司", text(home, R.id.title));
        home.findViewById(R.id.title).performClick();
        assertEquals(CompanyActivity.class.getName(), opened(next));
        AppInfo.userInfo.getCustomer().setCustomerName("个人用户138");
        // With this customer name, a tap on the title must start nothing.
        home.findViewById(R.id.title).performClick();
        assertNull(opened(next));

        // Shortcuts: frequent goods, then a catalog with its title.
        RecyclerView shortcuts = home.findViewById(R.id.category_list);
        row(shortcuts, 0).performClick();
        assertEquals(MyFrequentActivity.class.getName(), opened(next));
        // Row 2 is a catalog shortcut; its intent carries the catalog id and the catalog's name as
        // its title.
        row(shortcuts, 2).performClick();
        assertEquals(CommodityListActivity.class.getName(), opened(next));
        assertEquals("f203ad93e3d44647956f4e9b42aaa0c2", next[0].getStringExtra("catalogId"));
        assertEquals("水果鲜花", next[0].getStringExtra("title"));

        // The banner: types 0 web page, 1 goods detail, 2 goods list.
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        // The banner fills asynchronously, so the test waits for its adapter and for all three
        // real items.
        waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 3);
        String[] targets = {WebViewActivity.class.getName(), CommodityDetailActivity.class.getName(),
                CommodityListActivity.class.getName()};
        for (int i = 0; i < 3; i++) {
            // Page and row positions are i + 1 here, running one ahead of the real item index in
            // the looping banner.
            banner.setCurrentItem(i + 1, false);
            row((RecyclerView) banner.getViewPager2().getChildAt(0), i + 1).performClick();
            assertEquals(targets[i], opened(next));
            if (i == 1) {
                assertEquals("g05", next[0].getStringExtra("id"));
            }
        }

        // New arrivals: a tap opens the detail; add asks a quantity, or login when logged out.
        RecyclerView arrivals = home.findViewById(R.id.new_list);
        waitFor(() -> names(arrivals).size() > 0);
        assertEquals("腐竹", names(arrivals).get(0));
        row(arrivals, 0).performClick();
        assertEquals(CommodityDetailActivity.class.getName(), opened(next));
        assertEquals("g20", next[0].getStringExtra("id"));
        row(arrivals, 0).findViewById(R.id.iv_add).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("腐竹", shadowOf(dialog).getTitle().toString());
        // Dismissing the quantity dialog keeps it from being taken for a later latest dialog.
        dialog.dismiss();

        // Catalog tabs: the first tab's goods, a tap switches.
        RecyclerView tabs = home.findViewById(R.id.rv_category);
        RecyclerView goods = home.findViewById(R.id.main_list);
        waitFor(() -> names(goods).size() == 4);
        assertEquals(Arrays.asList("上海青", "富士苹果", "猪五花肉", "东北大米"), names(goods));
        // Tapping the second catalog tab replaces the goods list with that tab's five items.
        row(tabs, 1).performClick();
        assertEquals(Arrays.asList("大白菜", "富士苹果", "带鱼段", "鲜鸡蛋", "一级大豆油"), names(goods));

        // Pull-to-refresh reloads: the first tab again, the banners once, kept on show meanwhile.
        SwipeRefreshLayout refresh = home.findViewById(R.id.swipe_refresh_layout);
        // The observer is registered before the pull, and check() runs right after it, so the
        // banner adapter must not change its rows without notifying its list while the reload is
        // in progress.
        Told told = new Told((RecyclerView) banner.getViewPager2().getChildAt(0));
        pull(refresh);
        told.check();
        waitFor(() -> !refresh.isRefreshing());
        // After the refresh, the list shows the first tab's four goods again rather than the
        // second tab's five, and the banner still has three items.
        assertEquals(4, names(goods).size());
        assertEquals(3, banner.getRealCount());

        AppInfo.userInfo = null;
        // Once logged out, the add button starts the login screen instead of showing the quantity
        // dialog.
        row(arrivals, 0).findViewById(R.id.iv_add).performClick();
        assertEquals(LoginActivity.class.getName(), opened(next));
        home.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchCommodityActivity.class.getName(), opened(next));
        home.findViewById(R.id.tv_new_more).performClick();
        assertEquals(CommodityListActivity.class.getName(), opened(next));
        assertEquals("新品上架", next[0].getStringExtra("title"));
        assertTrue(next[0].getBooleanExtra("isNew", false));
        assertReusedRowHidesThePrice(arrivals);

        // The home view made again on the same fragment loads again.
        FragmentManager fragments = main.getSupportFragmentManager();
        // Detaching and re-attaching the same fragment instance destroys its view and builds a new
        // one, and the new list must fill again.
        Fragment tab = fragments.getFragments().stream().filter(f -> f instanceof MainFragment).findFirst().get();
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        RecyclerView again = tab.getView().findViewById(R.id.new_list);
        waitFor(() -> names(again).size() > 0);
    }
}
