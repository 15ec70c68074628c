/*
 * Runs one search screen through several queries submitted on its SearchView. The first query
 * lists four matches, a one-letter query is paged across three requests, and a query with no
 * matches shows the empty view; then the cancel button closes the screen. Between queries it
 * checks where a row and its add icon lead while logged out.
 */
package com.melsalin.wholesale.ui.commodity;

import static com.melsalin.wholesale.TestSupport.*;
import static com.melsalin.wholesale.ui.commodity.AddToCartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.mine.MineTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchCommodityActivityTest {

    @Before
    public void setUp() {
        fresh();
    }

    @Test
    public void aQueryListsMatchesNoMatchShowsEmptyAndCancelCloses() {
        SearchCommodityActivity search = Robolectric.buildActivity(SearchCommodityActivity.class).setup().get();
        SearchView searchView = search.findViewById(R.id.search_view);
        RecyclerView rv = search.findViewById(R.id.recyclerView);
        // Passing true submits the query, and the submit is what starts the request.
        searchView.setQuery("豆", true);
        waitFor(() -> names(rv).size() > 0);
        assertEquals(Arrays.asList("内酯豆腐", "北豆腐", "一级大豆油", "土豆"), names(rv));

        // Logged out, the add icon opens login; a row opens its detail.
        row(rv, 0).findViewById(R.id.iv_add).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        row(rv, 1).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1's detail intent carries that goods id under "id".
        assertEquals("g18", detail.getStringExtra("id"));

        // "d" matches 11 input codes: scrolling down brings page 2's row; an empty page 3 ends paging.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        searchView.setQuery("d", true);
        waitFor(() -> adapter.getData().size() == 10);
        Told told = new Told(rv);
        // Page 1 holds 10 of the 11 matches, so position 10 is the load-more row, and the retry
        // brings in the 11th.
        MineTest.failedPageIsAskedAgain(rv, 10, 11);
        told.check();
        assertEquals("黄豆", text(row(rv, 10), R.id.name));
        // Position 11 is now the load-more row; the page it asks for is empty, and that ends
        // paging.
        row(rv, 11);
        waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);

        searchView.setQuery("没有这个", true);
        // With no data rows and one child, the only view laid out is the empty view, whose first
        // child holds the message checked next.
        waitFor(() -> names(rv).isEmpty() && rv.getChildCount() == 1);
        assertEquals("暂无数据", ((TextView) ((ViewGroup) row(rv, 0)).getChildAt(0)).getText().toString());

        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());
    }
}
