/*
 * Checks the goods list screen in each way it can be opened: as new arrivals from a title and an
 * "isNew" flag, by a goods name, or by a catalog id. It also checks that an intent with none of
 * these closes the screen at once. The logged-in test follows the cart badge as goods are added.
 * Another test checks that the cart button hands over to the main screen's cart tab.
 */
package com.melsalin.wholesale.ui.commodity;

import static com.melsalin.wholesale.TestSupport.*;
import static com.melsalin.wholesale.ui.commodity.AddToCartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.ui.MainActivity;
import com.melsalin.wholesale.ui.mine.MineTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommodityListActivityTest {

    @Before
    public void setUp() {
        fresh();
    }

    @Test
    public void newArrivalsPageOnScrollAndTheBadgeCountsTheCart() {
        login();
        loadCart();
        Intent intent = intent(CommodityListActivity.class, "title", "新品上架").putExtra("isNew", true);
        CommodityListActivity list = Robolectric.buildActivity(CommodityListActivity.class, intent).setup().get();
        View root = list.findViewById(R.id.root_layout);
        assertEquals("新品上架", text(root, R.id.tv_title));
        // The badge shows the cart's total quantity as a decimal number, so 23 reads "23.0".
        assertEquals("23.0", text(root, R.id.tv_wait_red_point));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> names(rv).size() > 0);
        assertEquals(Arrays.asList("腐竹", "内酯豆腐"), names(rv).subList(0, 2));

        // Scrolling to the end loads page 2, asked again after a failed try; its rows show, and the
        // list is told of them.
        Told told = new Told(rv);
        // Page 1 holds ten rows, so position 10 is the load-more row, and after the retry the list
        // holds 20.
        MineTest.failedPageIsAskedAgain(rv, 10, 20);
        told.check();
        assertEquals("上海青", text(row(rv, 19), R.id.name));

        // Adding 2 of 腐竹 (the stand-in cart holds 3 + 10 + 10): the badge shows 25.
        assertEquals("已加入购物车", add(row(rv, 0).findViewById(R.id.iv_add), null));
        // inCart gives g20's own quantity, which is checked apart from the badge's total.
        assertEquals(2f, inCart("g20"), 0);
        assertEquals("25.0", text(root, R.id.tv_wait_red_point));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_wait_red_point).getVisibility());
        assertReusedRowHidesThePrice(rv);
    }

    @Test
    public void theCartButtonOpensTheCartTab() {
        // The main screen is started first, so there is a MainActivity whose pager the cart button
        // can switch.
        MainActivity main = startMain();
        CommodityListActivity list = Robolectric.buildActivity(CommodityListActivity.class,
                intent(CommodityListActivity.class, "goodsName", "豆腐")).setup().get();
        // The badge sits inside the cart button, so its parent is the view that takes the click.
        View cartButton = (View) list.findViewById(R.id.tv_wait_red_point).getParent();
        cartButton.performClick();
        // Item 2 of the main pager is the cart tab, and the list screen closes after the switch.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(list.isFinishing());
    }

    @Test
    public void aNameFiltersAndNoFilterCloses() {
        CommodityListActivity list = Robolectric.buildActivity(CommodityListActivity.class,
                intent(CommodityListActivity.class, "goodsName", "豆腐")).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> names(rv).size() > 0);
        assertEquals(Arrays.asList("内酯豆腐", "北豆腐"), names(rv));
        assertFalse(list.isFinishing());

        // As the home tab's 水果鲜花 entry opens it: by catalog id, that catalog's goods.
        CommodityListActivity fruit = Robolectric.buildActivity(CommodityListActivity.class, intent(CommodityListActivity.class,
                "catalogId", "f203ad93e3d44647956f4e9b42aaa0c2", "title", "水果鲜花")).setup().get();
        RecyclerView fruitRv = fruit.findViewById(R.id.recyclerView);
        waitFor(() -> names(fruitRv).size() > 0);
        assertEquals(Arrays.asList("红玫瑰", "香蕉", "富士苹果"), names(fruitRv));

        // With only a title, the intent has no goods name, catalog id or new-arrivals flag, and
        // the screen is finishing as soon as setup ends.
        assertTrue(Robolectric.buildActivity(CommodityListActivity.class,
                intent(CommodityListActivity.class, "title", "x")).setup().get().isFinishing());
    }
}
