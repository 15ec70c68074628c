/*
 * Opens the theme goods list from a theme id and title while logged in. It checks the first rows,
 * the sort menu in both orders, paging to the theme's 11th goods, and adding one goods to the
 * cart.
 */
package com.melsalin.wholesale.ui.commodity;

import static com.melsalin.wholesale.TestSupport.*;
import static com.melsalin.wholesale.ui.commodity.AddToCartTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.ui.mine.MineTest;
import com.melsalin.wholesale.views.TitleBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThemeListActivityTest {

    @Before
    public void setUp() {
        fresh();
    }

    @Test
    public void aThemeListsItsGoodsSortsAndAddsToTheCart() {
        login();
        loadCart();
        // As MsgActivity opens a theme notice.
        ThemeListActivity theme = Robolectric.buildActivity(ThemeListActivity.class,
                intent(ThemeListActivity.class, "themeId", "t1", "title", "夏日特惠")).setup().get();
        RecyclerView rv = theme.findViewById(R.id.recycler_view);
        waitFor(() -> names(rv).size() > 0);
        assertEquals(Arrays.asList("一级大豆油", "鲜鸡蛋"), names(rv).subList(0, 2));

        TitleBarView bar = theme.findViewById(R.id.title_bar_view);
        // Each pass opens the sort popup from the title bar's right text and calls its click
        // listener directly with the chosen item. It then waits for the expected cheapest or
        // dearest goods to come first.
        for (int item : new int[]{R.id.menu_asc, R.id.menu_desc}) {
            bar.getRightTextView().performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
            String first = item == R.id.menu_asc ? "大白菜" : "一级大豆油";
            waitFor(() -> names(rv).size() > 0 && names(rv).get(0).equals(first));
            // getItemCount() includes the load-more row, so page 1 still holds 10 data rows after
            // each re-sort.
            assertEquals(10, rv.getAdapter().getItemCount() - 1);
        }
        // The theme's 11th goods (the cheapest, sorted last) come with page 2, asked again after a
        // failed try.
        Told told = new Told(rv);
        // The last sort was descending, so the 11th goods arrives as row 10 on page 2.
        MineTest.failedPageIsAskedAgain(rv, 10, 11);
        told.check();
        assertEquals("大白菜", text(row(rv, 10), R.id.name));

        // 1 of 一级大豆油 on top of the stand-in cart's 23.
        assertEquals("已加入购物车", add(row(rv, 0).findViewById(R.id.iv_add), null));
        assertEquals(1f, inCart("g16"), 0);
        View badge = theme.findViewById(R.id.tv_wait_red_point);
        assertEquals("24.0", text(badge.getRootView(), R.id.tv_wait_red_point));
    }
}
