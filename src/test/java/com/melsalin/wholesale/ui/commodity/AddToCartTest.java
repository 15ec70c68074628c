package com.melsalin.wholesale.ui.commodity;

import static com.melsalin.wholesale.TestSupport.cart;
import static com.melsalin.wholesale.TestSupport.fresh;
import static com.melsalin.wholesale.TestSupport.text;
import static com.melsalin.wholesale.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.TestSupport;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;
import com.melsalin.wholesale.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 7 (MUtils.doShopping) through the detail; also the helpers the other goods-screen tests share.
 */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {

    @Before
    public void setUp() {
        fresh();
    }

    @Test
    public void theQuantityLandsInTheCartAndTheCartTabBadgeAndDetailCountFollow() {
        MainActivity main = startMain();
        TextView badge = main.findViewById(R.id.nav_red_point);
        waitFor(() -> AppInfo.shoppingBeans.size() == 3 && badge.getText().toString().equals("23"));

        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class,
                intent(CommodityDetailActivity.class, "id", "g01")).setup().get();
        waitFor(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        View root = detail.findViewById(R.id.root_layout);
        assertEquals("3", text(root, R.id.tv_shopping_count));
        View addButton = root.findViewById(R.id.btn_add_shopping);

        // 上海青 sells from 5: 4 is refused.
        assertEquals("不得少于最低起购量", add(addButton, "4"));
        assertEquals(0f, inCart("g01"), 0);
        assertEquals("已加入购物车", add(addButton, "6"));
        assertEquals(6f, inCart("g01"), 0);
        assertEquals("4", text(root, R.id.tv_shopping_count));
        // The cart tab reloads (event 21) and the tab's badge sums the quantities.
        waitFor(() -> AppInfo.shoppingBeans.size() == 4 && badge.getText().toString().equals("29"));
        // Added again: still one line for it.
        assertEquals("已加入购物车", add(addButton, "5"));
        waitFor(() -> badge.getText().toString().equals("34"));
        assertEquals("4", text(root, R.id.tv_shopping_count));
    }

    /** Row 0 (priced goods) bound again to the first goods with a hidden price shows no price of its own. */
    public static void assertReusedRowHidesThePrice(RecyclerView rv) {
        List<?> goods = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        int hidden = 0;
        while ("1".equals(((GoodsBean) goods.get(hidden)).getIsShowPrice())) {
            hidden++;
        }
        View reused = TestSupport.rebind(rv, row(rv, 0), hidden);
        assertEquals("价格面议", text(reused, R.id.price));
        assertEquals("", text(reused, R.id.price_unit));
    }

    /** MainActivity with the seeded account saved, as after a login. */
    public static MainActivity startMain() {
        TestSupport.login();
        SharedPreference.setUserInfo(new Gson().toJson(AppInfo.userInfo));
        SharedPreference.setAgree(true);
        AppInfo.userInfo = null;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper with the clock moving, so pending layouts happen. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The goods names the list shows on screen, in order. */
    public static List<String> names(RecyclerView rv) {
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Row position's view in the list, scrolled into sight. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps an add icon and confirms the quantity dialog (null keeps its default); returns the toast. */
    public static String add(View addIcon, String quantity) {
        ShadowToast.reset();
        addIcon.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (quantity != null) {
            ((EditText) dialog.findViewById(R.id.etAmount)).setText(quantity);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The quantity of a product in the stand-in's cart, 0 when absent. */
    public static float inCart(String productId) {
        return (float) cart().stream().filter(s -> s.getProductID().equals(productId))
                .mapToDouble(ShoppingBean::getQuantity).sum();
    }

    public static Intent intent(Class<?> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Fills AppInfo.shoppingBeans from the stand-in, as the cart tab does. */
    public static void loadCart() {
        AppInfo.shoppingBeans.clear();
        AppInfo.shoppingBeans.addAll(cart());
    }
}
