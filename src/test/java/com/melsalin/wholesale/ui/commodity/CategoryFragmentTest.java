/*
 * Drives the main screen's category tab through one long scenario, each step starting from the
 * state the one before left. The tab's root view comes from CategoryFragment, and three lists are
 * looked up in it: top categories, subcategories and goods. The goods list is paged past a failed
 * load, searched by name, and then filtered by a top category and by a subcategory.
 */
package com.melsalin.wholesale.ui.commodity;

import static com.melsalin.wholesale.TestSupport.*;
import static com.melsalin.wholesale.ui.commodity.AddToCartTest.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.ui.MainActivity;
import com.melsalin.wholesale.ui.mine.MineTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Before
    public void setUp() {
        fresh();
    }

    @Test
    public void categoriesFilterPageAndSearch() {
        MainActivity main = startMain();
        main.findViewById(R.id.nav_ll2).performClick();
        // The tab is found through the fragment manager, not a view id, and the first
        // CategoryFragment found supplies the root all three lists are looked up in.
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CategoryFragment).findFirst().get().getView();
        RecyclerView tops = tab.findViewById(R.id.rv_category);
        RecyclerView subs = tab.findViewById(R.id.recycler_view);
        RecyclerView goods = tab.findViewById(R.id.rv_goods);
        BaseQuickAdapter<?, ?> goodsAdapter = (BaseQuickAdapter<?, ?>) goods.getAdapter();
        // Both the top categories and the first goods page must be in before the fixed names and
        // counts below can be asserted.
        waitFor(() -> names(tops).size() > 0 && goodsAdapter.getData().size() > 0);
        assertEquals(Arrays.asList("全部", "新鲜蔬菜", "水果鲜花"), names(tops).subList(0, 3));
        assertEquals(15, subs.getAdapter().getItemCount());
        assertEquals("全部", names(subs).get(0));

        // Scrolling loads page 2 of every goods, asked again after a failed try, and the list is
        // told of it.
        Told told = new Told(goods);
        // getItemCount() counts the load-more row too, so the last position is that row; once the
        // retried page 2 lands, 20 goods are expected.
        MineTest.failedPageIsAskedAgain(goods, goodsAdapter.getItemCount() - 1, 20);
        told.check();

        // An empty search box does nothing; a name filters, also on later pages.
        tab.findViewById(R.id.btn_search).performClick();
        // The count stays at 20, so the blank search replaced nothing in the list.
        assertEquals(20, goodsAdapter.getData().size());
        ((EditText) tab.findViewById(R.id.et_search)).setText("豆腐");
        tab.findViewById(R.id.btn_search).performClick();
        waitFor(() -> names(goods).size() == 2);
        // Scrolling to the load-more row asks for the next page with the name filter still set,
        // and paging must end with the same two goods.
        row(goods, goodsAdapter.getItemCount() - 1);
        waitFor(() -> goodsAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(Arrays.asList("内酯豆腐", "北豆腐"), names(goods));

        // A top category rebuilds the subcategories and reloads; a subcategory filters.
        tap(row(tops, 2));
        assertEquals(Arrays.asList("全部", "时令水果", "鲜花绿植"), names(subs));
        waitFor(() -> names(goods).equals(Arrays.asList("红玫瑰", "香蕉", "富士苹果")));
        tap(row(subs, 2));
        waitFor(() -> names(goods).equals(List.of("红玫瑰")));

        // Position 0 is "全部", which drops the category filter again.
        tap(row(tops, 0));
        waitFor(() -> names(goods).size() > 0 && names(goods).get(0).equals("腐竹"));
        assertReusedRowHidesThePrice(goods);
    }
}
