/*
 * Opens the goods detail screen for one goods id and checks what it shows and does, logged in and
 * logged out. open builds the activity from an intent carrying "id" and returns only once the
 * bottom bar is visible, and the assertions rely on that as the sign the details have come. The
 * first test adds a cart line through the API before opening, so buying can be told apart from the
 * cart. collected reads the server's collection list back, so a collect tap is checked on the
 * server and not only by its toast.
 */
package com.melsalin.wholesale.ui.commodity;

import static com.melsalin.wholesale.TestSupport.*;
import static com.melsalin.wholesale.ui.commodity.AddToCartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.BannerBean;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.ui.order.PlaceOrderActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommodityDetailActivityTest {

    @Before
    public void setUp() {
        fresh();
    }

    /**
     * Every test opens the screen through this helper, so no assertion runs before the bottom bar
     * is shown.
     */
    private static CommodityDetailActivity open(String id) {
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class,
                intent(CommodityDetailActivity.class, "id", id)).setup().get();
        waitFor(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void theDetailShowsTheGoodsCollectsAndBuysTheMinimum() {
        login();
        // A cart line of 30 for g02 is three times its minimum of 10, so the buy-now check below
        // can tell the minimum from the cart quantity.
        call(cb -> Api.addShopping("g02", 30f, cb));
        loadCart();
        CommodityDetailActivity detail = open("g02");
        View root = detail.findViewById(R.id.root_layout);
        assertEquals("大白菜", text(root, R.id.tv_name));
        assertEquals("1.8元", text(root, R.id.tv_price));
        assertEquals("/斤", text(root, R.id.tv_price_unit));
        assertEquals("10斤起售", text(root, R.id.tv_mini));
        assertEquals("包心紧实，耐储存", text(root, R.id.tv_sub_title));
        TextView original = root.findViewById(R.id.tv_original_price);
        assertEquals("2.2", original.getText().toString());
        // The strike-through is a single bit of the paint flags, so it is masked out and compared
        // with zero, whatever other flags are set.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        WebView web = root.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>包心紧实，耐储存</p>"));
        BannerAdapter<?, ?> pictures = ((Banner<?, ?>) root.findViewById(R.id.m_banner)).getAdapter();
        assertEquals(2, pictures.getRealCount());
        assertEquals(Api.getBaseUrl() + "img/goods/g02.png", ((BannerBean) pictures.getData(0)).getPicPath());

        CheckBox collect = root.findViewById(R.id.cb_collection);
        String[] toasts = {"收藏成功", "已取消收藏"};
        // The checkbox toggles: the first tap collects and the second uncollects, and after each
        // tap the server list must hold the name only while it is collected.
        for (String toast : toasts) {
            // The reset makes the wait below see only this tap's toast, not the one left from the
            // pass before.
            ShadowToast.reset();
            tap(collect);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            assertEquals(toast.equals("收藏成功"), collected().contains("大白菜"));
        }

        root.findViewById(R.id.btn_buy).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets one ShoppingBean for g02 with the minimum quantity of 10, not the
        // 30 that is in the cart.
        ShoppingBean line = (ShoppingBean) order.getSerializableExtra("ShoppingBean");
        assertEquals("g02", line.getProductID());
        assertEquals(10f, line.getQuantity(), 0);
        assertTrue(detail.isFinishing());
        // The cart's own line keeps its quantity.
        assertEquals(30f, AppInfo.shoppingBeans.get(0).getQuantity(), 0);
    }

    @Test
    public void loggedOutCollectingOnlySaysNotLoggedInAndALaterLoginAdds() {
        CommodityDetailActivity detail = open("g02");
        CheckBox collect = detail.findViewById(R.id.cb_collection);
        tap(collect);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        // Buy now does nothing without a cart line.
        detail.findViewById(R.id.btn_buy).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        // Logged in after the details came: adding counts the new line.
        login();
        // The login comes after the screen loaded, and adding must still succeed; the badge then
        // counts the one new line.
        assertEquals("已加入购物车", add(detail.findViewById(R.id.btn_add_shopping), null));
        assertEquals("1", text(detail, R.id.tv_shopping_count));
    }

    /**
     * Asks the server for page 1 of the collected goods and returns their names. The one-element
     * array is a flag the anonymous callback can set, because a captured local boolean would have
     * to be effectively final. The wait holds until onSuccess has filled the list.
     */
    private static List<String> collected() {
        List<String> names = new ArrayList<>();
        boolean[] done = {false};
        Api.getCollectGoodsList(1, new ResultCallback<List<GoodsBean>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(List<GoodsBean> data) {
                data.forEach(g -> names.add(g.getProductName()));
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return names;
    }
}
