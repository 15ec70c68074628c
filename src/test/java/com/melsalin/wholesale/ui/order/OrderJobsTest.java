/*
 * Drives the cart, order-placing, order-list, detail, signing, return and invoice screens under
 * Robolectric. Each test opens its screen the way the app does: as a tab of MainActivity, from an
 * Intent built like the app's, or from the Intent the previous screen started. It then acts
 * through taps, typed text and row rebinding. The helpers lay the window out at a fixed 480×3000
 * size so RecyclerView rows exist, search view trees by text, and read orders and records back
 * from the server, so each result is checked both on screen and at its source. Asynchronous
 * answers are awaited with waitFor.
 */
package com.melsalin.wholesale.ui.order;

import static com.melsalin.wholesale.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.OrderBean;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;
import com.melsalin.wholesale.ui.MainActivity;
import com.melsalin.wholesale.ui.adapter.OrderAdapter;
import com.melsalin.wholesale.ui.commodity.CommodityDetailActivity;
import com.melsalin.wholesale.ui.mine.MineFragment;
import com.melsalin.wholesale.ui.mine.MineTest;
import com.melsalin.wholesale.views.DrawView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * The cart and order jobs, each from the screen the app opens it with, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * fresh() runs before login(), so every test starts logged in from the state fresh() sets up.
     */
    @Before
    public void setUp() {
        fresh();
        login();
    }

    @After
    public void tearDown() {
        // Screens left open would stay on the event bus for the next test.
        closeAll();
    }

    // ---- helpers ----

    static List<OrderBean> orders(String type) {
        // A one-element array lets the anonymous callback hand its result out, because a local
        // captured by an inner class must be effectively final; null here means no answer yet.
        Object[] out = {null};
        // Asks for page 1 of orders of the given type, with the other filters as empty strings.
        // Only onSuccess is overridden, so a failed call never fills out[0].
        Api.getOrderList(1, "", type, "", "", "", new ResultCallback<List<OrderBean>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(List<OrderBean> data) {
                out[0] = data;
            }
        });
        // An empty list is still non-null, so an answer with no orders ends the wait as well.
        waitFor(() -> out[0] != null);
        // The unchecked cast is needed because the holder array is typed Object[].
        @SuppressWarnings("unchecked") List<OrderBean> list = (List<OrderBean>) out[0];
        return list;
    }

    /** Lays the window out again; the list's row at position. */
    static View row(Activity activity, RecyclerView list, int position) {
        // Pending main-looper work runs first, so adapter changes posted by earlier taps are
        // applied before this layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the whole window at an exact 480×3000. Without this pass the
        // RecyclerView has no child views, and findViewByPosition would find nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 3000);
        // A null list, as signReceipt passes, only lays the window out. A position that did not
        // fit into the 3000-pixel height gives null.
        return list == null ? null : list.getLayoutManager().findViewByPosition(position);
    }

    /** The TextView under root with this text, or null. */
    static View find(View root, String text) {
        // Matches the whole text only, so a TextView whose text merely contains the string is
        // skipped. The search is depth-first and the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test sits in the loop condition, so a plain View ends the loop at once
        // and falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String started(Activity activity) {
        // Consumes the next started Intent from the shadow, so each call reads one start. If
        // nothing was started, the null Intent throws here.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static RecyclerView recycler(Activity activity) {
        // Several screens share the recycler_view id, so one helper serves the cart, the order
        // list, the place-order screen and the detail screen.
        return activity.findViewById(R.id.recycler_view);
    }

    static OrderAdapter adapter(MyOrderListActivity list) {
        return (OrderAdapter) recycler(list).getAdapter();
    }

    static MyOrderListActivity list(int type) {
        // The "type" extra picks the orders shown. The tests pass 99 for the list holding every
        // state and 2 for the shipped list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("type", type);
        return start(MyOrderListActivity.class, intent);
    }

    /** Waits, scrolling to the end as a user would for load-more, until the list holds count orders; its first row. */
    static View rows(MyOrderListActivity list, int count) {
        // Each round scrolls to the last item, which is what triggers load-more. It then lays the
        // window out again and compares the adapter's size with count.
        RecyclerView rv = recycler(list);
        waitFor(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            row(list, rv, 0);
            // The size must equal count exactly, so a list that loads past count never ends the
            // wait.
            return adapter(list).getData().size() == count;
        });
        // Scrolling back to the top makes position 0 laid out again before its row is returned.
        rv.scrollToPosition(0);
        return row(list, rv, 0);
    }

    static void stroke(View pad) {
        // One down–move–up gesture from (20,20) to (80,60), with event times of 0, 10 and 20 ms.
        // The pad has to be laid out first so the points fall inside it.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 80, 60, 0));
    }

    /** A record of the stand-in's state. */
    static JsonObject standIn(String table, String key, String value) {
        // A linear search returning the first record whose field equals value as a string. A
        // record lacking the field throws, because get(key) then gives null.
        for (JsonElement e : server().table(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** MainActivity as the app opens it for a saved user; its tab of the given class. */
    static <F> F tab(Class<F> cls) {
        // Agreement and the current user are saved before MainActivity starts, as the doc
        // comment's "saved user" requires.
        SharedPreference.setAgree(true);
        SharedPreference.setUserInfo(new Gson().toJson(AppInfo.userInfo));
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Picks the first fragment of the requested class. get() throws if no such tab fragment
        // exists.
        return cls.cast(main.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
    }

    // ---- jobs ----

    @Test
    public void cartTab() {
        ShoppingCartFragment cart = tab(ShoppingCartFragment.class);
        Activity main = cart.getActivity();
        View v = cart.getView();
        RecyclerView list = v.findViewById(R.id.recycler_view);
        // The seed cart holds three items, and they arrive asynchronously.
        waitFor(() -> AppInfo.shoppingBeans.size() == 3);
        // Newest first: 富士苹果 (checked), 北豆腐, 五香豆干 (delisted).
        View delisted = row(main, list, 2);
        // A delisted line shows a struck-through name, a disabled amount control and a notice in
        // place of its price.
        TextView name = delisted.findViewById(R.id.name);
        assertEquals("五香豆干", name.getText().toString());
        assertTrue((name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertFalse(delisted.findViewById(R.id.amount_view).isEnabled());
        assertEquals("【商品已下架】", text(delisted, R.id.price));

        View tofu = row(main, list, 1);
        // 北豆腐 goes from 10 to 11 at 2.5 each, so the row total is 11 × 2.5 = 27.5.
        tap(tofu.findViewById(R.id.btnIncrease));
        waitFor(() -> text(tofu, R.id.total_price).equals("27.5元"));
        assertEquals(11f, cart().get(1).getQuantity(), 0);

        CheckBox all = v.findViewById(R.id.check_box);
        // The first tap of select-all checks every item. The second tap clears them all, so pay
        // and clear each refuse with a toast.
        tap(all);
        assertTrue(AppInfo.shoppingBeans.stream().allMatch(ShoppingBean::isChecked));
        tap(all);
        assertFalse(((CheckBox) row(main, list, 0).findViewById(R.id.checkbox)).isChecked());
        tap(v.findViewById(R.id.tv_pay));
        assertEquals("还没有勾选商品哦", ShadowToast.getTextOfLatestToast());
        tap(v.findViewById(R.id.tv_clear));
        assertEquals("请选择需要删除的商品", ShadowToast.getTextOfLatestToast());

        // The checkbox on row 1 toggles item 1 of AppInfo.shoppingBeans, the same order as on
        // screen.
        tap(row(main, list, 1).findViewById(R.id.checkbox));
        assertTrue(AppInfo.shoppingBeans.get(1).isChecked());
        tap(v.findViewById(R.id.tv_pay));
        assertEquals(PlaceOrderActivity.class.getName(), started(main));
        tap(v.findViewById(R.id.tv_clear));
        // Clearing asks for confirmation and removes only the checked 北豆腐, which is g18.
        confirm();
        waitFor(() -> AppInfo.shoppingBeans.size() == 2);
        assertTrue(cart().stream().noneMatch(b -> b.getProductID().equals("g18")));
        // The cart tab's badge follows: 24 less the 11 deleted.
        waitFor(() -> text(main, R.id.nav_red_point).equals("13"));

        // Pull to refresh shows what the stand-in has now.
        call(cb -> Api.addShopping("g03", 10f, cb));
        SwipeRefreshLayout refresh = v.findViewById(R.id.swipe_refresh_layout);
        // The added g03 is the newest item, so after the refresh it sits at index 0.
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("土豆", AppInfo.shoppingBeans.get(0).getProductName());

        // Select-all followed by clear removes every item. The empty message is a TextView inside
        // the list, so it is found only after a layout pass.
        tap(all);
        tap(v.findViewById(R.id.tv_clear));
        confirm();
        waitFor(() -> cart().isEmpty() && AppInfo.shoppingBeans.isEmpty());
        row(main, list, 0);
        assertTrue(find(list, "购物车空空如也，快去挑选商品吧").isShown());
    }

    @Test
    public void placeOrderFromTheCart() {
        ShoppingCartFragment cart = tab(ShoppingCartFragment.class);
        Activity main = cart.getActivity();
        RecyclerView cartList = cart.getView().findViewById(R.id.recycler_view);
        waitFor(() -> AppInfo.shoppingBeans.size() == 3);
        // Checking 北豆腐 joins it to the seed's already checked 富士苹果, so two lines go to the order.
        tap(row(main, cartList, 1).findViewById(R.id.checkbox));
        tap(cart.getView().findViewById(R.id.tv_pay));
        Intent intent = shadowOf(main).getNextStartedActivity();
        PlaceOrderActivity place = start(PlaceOrderActivity.class, intent);
        RecyclerView groups = place.findViewById(R.id.recycler_view);
        View group = row(place, groups, 0);
        RecyclerView lines = group.findViewById(R.id.list);
        assertEquals(2, lines.getAdapter().getItemCount());
        // 93 is 68 for 富士苹果 plus 10 × 2.5 for 北豆腐. The group total and the bottom total agree.
        assertEquals("93元", text(group, R.id.total_price));
        assertEquals("总计：93元", text(place, R.id.tv_price_bottom));

        // 北豆腐 2.5 × 11
        View tofu = row(place, lines, 1);
        assertEquals("北豆腐", text(tofu, R.id.name));
        // After the increase the sum becomes 68 + 27.5 = 95.5, and the group total and the bottom
        // total both follow.
        tap(tofu.findViewById(R.id.btnIncrease));
        assertEquals("27.5元", text(tofu, R.id.all_price));
        assertEquals("总计：95.5元", text(place, R.id.tv_price_bottom));
        assertEquals("95.5元", text(row(place, groups, 0), R.id.total_price));

        ((TextView) row(place, lines, 0).findViewById(R.id.et_remark)).setText("挑红的");
        ((TextView) row(place, lines, 1).findViewById(R.id.et_remark)).setText("切块");
        // This radio button gives the order type that is read back below as "1".
        tap(place.findViewById(R.id.rb_manage));

        // "." (the start of ".5") is not yet a number.
        ((TextView) row(place, lines, 0).findViewById(R.id.etAmount)).setText(".");
        ((TextView) row(place, lines, 0).findViewById(R.id.etAmount)).setText("0");
        // A quantity of 0 is rejected on buy with a toast, and no dialog opens.
        tap(place.findViewById(R.id.btn_buy));
        assertEquals("购物数量不正确", ShadowToast.getTextOfLatestToast());
        ((TextView) row(place, lines, 0).findViewById(R.id.etAmount)).setText("10");
        // A row reused for another line, as scrolling does, changes only the line it shows.
        View reused = rebind(lines, row(place, lines, 0), 1);
        assertEquals("切块", text(reused, R.id.et_remark));
        ((TextView) reused.findViewById(R.id.et_remark)).setText("切块");
        rebind(lines, reused, 0);

        tap(place.findViewById(R.id.btn_buy));
        confirm();
        waitFor(place::isFinishing);
        assertEquals(MyOrderListActivity.class.getName(), started(place));
        OrderBean order = orders("0").get(0);
        assertEquals("1", order.getOrderType());
        assertEquals(2, order.getOrderDetailList().size());
        assertEquals("g05", order.getOrderDetailList().get(0).getId());
        assertEquals(10f, order.getOrderDetailList().get(0).getQuantity(), 0);
        assertEquals("挑红的", order.getOrderDetailList().get(0).getRemarks());
        assertEquals(11f, order.getOrderDetailList().get(1).getQuantity(), 0);
        assertEquals("切块", order.getOrderDetailList().get(1).getRemarks());
        // The cart reloads without the ordered lines.
        waitFor(() -> AppInfo.shoppingBeans.size() == 1);
        assertEquals("五香豆干", AppInfo.shoppingBeans.get(0).getProductName());
    }

    @Test
    public void placeOrderGroupsTheCartBySupplier() {
        // 绿豆 comes from supplier 2; the seed cart's checked 富士苹果 from supplier 1.
        call(cb -> Api.addShopping("g22", 5, cb));
        ShoppingCartFragment cart = tab(ShoppingCartFragment.class);
        // Three seed items plus g22 make four.
        waitFor(() -> AppInfo.shoppingBeans.size() == 4);
        tap(cart.getView().findViewById(R.id.tv_pay));
        PlaceOrderActivity place = start(PlaceOrderActivity.class, shadowOf(cart.getActivity()).getNextStartedActivity());
        RecyclerView groups = place.findViewById(R.id.recycler_view);
        // Pay is tapped with no extra checking, and each supplier becomes one group. 30 for 绿豆 × 5
        // plus 68 for 富士苹果 gives 98.
        assertEquals("30元", text(row(place, groups, 0), R.id.total_price));
        assertEquals("68元", text(row(place, groups, 1), R.id.total_price));
        assertEquals("总计：98元", text(place, R.id.tv_price_bottom));

        // An order's detail groups its lines by supplier too, whichever line comes first.
        call(cb -> Api.placeOrder("0", "示例", "示例路", PHONE, "\"g22#5#\",\"g03#10#\",\"g04#10#\"", cb));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent.putExtra("OrderBean", orders("0").get(0)));
        assertEquals(2, recycler(detail).getAdapter().getItemCount());
        // Two supplier groups result, and the second group holds the other two lines.
        assertEquals(2, ((RecyclerView) row(detail, recycler(detail), 1).findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void placeOrderByBuyNow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class).putExtra("id", "g10");
        CommodityDetailActivity goods = start(CommodityDetailActivity.class, intent);
        // The goods load asynchronously, and buying before the name shows would act on an empty
        // screen.
        waitFor(() -> text(goods, R.id.tv_name).equals("带鱼段"));
        tap(goods.findViewById(R.id.btn_buy));
        PlaceOrderActivity place = start(PlaceOrderActivity.class, shadowOf(goods).getNextStartedActivity());
        // The order line read below has quantity 2, so 44 is the total for two units.
        assertEquals("总计：44元", text(place, R.id.tv_price_bottom));
        // The first try finds no network; the second is blocked by the waiting dialog as the first was.
        Api.setBaseUrl("http://127.0.0.1:1/");
        tap(place.findViewById(R.id.btn_buy));
        confirm();
        // The waiting dialog of the failed try is kept, so the second try can be compared against
        // it.
        Dialog waiting = ShadowDialog.getLatestDialog();
        waitFor(() -> !waiting.isShowing());
        // server() is called again before the second try, and that try is expected to succeed.
        server();
        tap(place.findViewById(R.id.btn_buy));
        assertEquals("确定购买带鱼段吗？", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        confirm();
        // The same dialog object is shown again, so the screen reuses one waiting dialog.
        assertEquals(waiting, ShadowDialog.getLatestDialog());
        waitFor(place::isFinishing);
        OrderBean order = orders("0").get(0);
        // With no type chosen on this screen the order is stored with type "0", unlike the "1"
        // given by rb_manage.
        assertEquals("0", order.getOrderType());
        assertEquals(1, order.getOrderDetailList().size());
        assertEquals(2f, order.getOrderDetailList().get(0).getQuantity(), 0);
    }

    @Test
    public void orderListsFromTheMineTab() {
        // Four more pending orders of g03 are added, so the pending list and the list of every
        // order each grow by four.
        for (int i = 0; i < 4; i++) {
            call(cb -> Api.placeOrder("0", "示例", "示例路", PHONE, "\"g03#10#\"", cb));
        }
        MineFragment mine = tab(MineFragment.class);
        Activity main = mine.getActivity();
        int[] shortcuts = {R.id.tv_wait, R.id.tv_already, R.id.tv_completed, R.id.tv_cancel};
        String[] titles = {"待配货订单", "已配货订单", "已发货订单", "全部订单"};
        // Each of the four shortcuts opens a list with its own title, and its first row shows the
        // state given here.
        String[] firstState = {"待发货", "已称重", "已发货", "待发货"};
        // 11 orders in all: the list needs its second page.
        int[] counts = {5, 1, 2, 11};
        MyOrderListActivity[] lists = new MyOrderListActivity[4];
        for (int i = 0; i < 4; i++) {
            tap(mine.getView().findViewById(shortcuts[i]));
            lists[i] = start(MyOrderListActivity.class, shadowOf(main).getNextStartedActivity());
            Told told = new Told(recycler(lists[i]));
            assertEquals(titles[i], text(lists[i], R.id.actionbar_title));
            if (i == 3) {
                // Only the list of all orders spans two pages, so the first page of 10 is awaited
                // before the second is asked for.
                waitFor(() -> adapter(lists[3]).getData().size() == 10);
                MineTest.failedPageIsAskedAgain(recycler(lists[3]), 10, 11);
            }
            View first = rows(lists[i], counts[i]);
            told.check();
            // Each filtered list (i below 3) holds only orders whose state equals its index, so
            // the shortcuts map to states 0, 1 and 2.
            for (OrderBean o : adapter(lists[i]).getData()) {
                assertTrue(i == 3 || o.getState() == i);
            }
            assertEquals(firstState[i], text(first, R.id.status));
        }

        // Cancelling the first pending row asks for confirmation before anything changes.
        tap(rows(lists[0], 5).findViewById(R.id.tv_cancel));
        assertEquals("确定要取消该笔订单吗？", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        confirm();
        // After cancelling, both the screen and the server hold 4 pending orders, and the list of
        // all orders drops from 11 to 10.
        rows(lists[0], 4);
        assertEquals(4, orders("0").size());
        rows(lists[3], 10);
        // A shipped row's 确认收货: signReceipt.

        tap(rows(lists[1], 1));
        Intent detail = shadowOf(lists[1]).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O1005", ((OrderBean) detail.getSerializableExtra("OrderBean")).getOrderID());
    }

    @Test
    public void orderDetailForEachState() {
        MyOrderListActivity list = list(99);
        rows(list, 7);
        // Newest first: O1007 (2), O1006 (0), O1005 (1), O1004 (2), O1003 (4), O1002 (3).
        int[] rowOfState = {1, 2, 0, 5, 4};
        String[][] texts = {{"待发货", "我们正在加紧为您备货，请耐心等待"}, {"已称重", "商品已称重，等待出库"},
                {"已发货", "商品已出库，请保持电话畅通哦"}, {"已确认收货", "交易成功，祝您使用愉快"}, {"已退款", "交易关闭"}};
        // A 0 marks a state with no icon, which is refunded.
        int[] icons = {R.mipmap.icon_to_be_shipped, R.mipmap.icon_to_be_shipped, R.mipmap.icon_shipped, R.mipmap.icon_order_completed, 0};
        OrderDetailActivity[] details = new OrderDetailActivity[5];
        for (int s = 0; s < 5; s++) {
            tap(row(list, recycler(list), rowOfState[s]));
            details[s] = start(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
            assertEquals(texts[s][0], text(details[s], R.id.tv_status));
            assertEquals(texts[s][1], text(details[s], R.id.tv_status_tip));
            Drawable icon = ((TextView) details[s].findViewById(R.id.tv_status)).getCompoundDrawables()[0];
            // Drawables are compared by ConstantState, since each lookup returns a new Drawable
            // instance.
            assertEquals(icons[s] == 0, icon == null);
            if (icon != null) {
                assertEquals(details[s].getDrawable(icons[s]).getConstantState(), icon.getConstantState());
            }
        }
        OrderDetailActivity pending = details[0];
        assertEquals("示例餐饮管理有限公司", text(pending, R.id.tv_name));
        assertEquals(PHONE, text(pending, R.id.tv_phone));
        assertEquals("上海市浦东新区示例路88号", text(pending, R.id.tv_address));
        assertEquals("202505101630006", text(pending, R.id.tv_order_id));
        assertEquals("经营", text(pending, R.id.tv_type));
        assertEquals("2025-05-10 16:30:00", text(pending, R.id.tv_date));
        // A pending order shows "待确认" instead of a price at the bottom.
        assertEquals("待确认", text(pending, R.id.tv_price_bottom));
        View group = row(pending, recycler(pending), 0);
        assertEquals(1, recycler(pending).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) group.findViewById(R.id.list)).getAdapter().getItemCount());
        OrderDetailActivity shipped = details[2];
        // The pay field shows one decimal place (258.0) while the bottom total drops it (258).
        assertEquals("258.0元", text(shipped, R.id.tv_pay));
        assertEquals("258元", text(shipped, R.id.tv_price_bottom));

        // State 2: a monthly-account customer signs, a cash customer pays (no WeChat here).
        tap(shipped.findViewById(R.id.tv_confirm));
        // With the seed's monthly account, confirming a shipped order opens the signing screen.
        assertEquals(SignActivity.class.getName(), started(shipped));
        // Switching the customer to a cash account routes the same button to payment.
        AppInfo.userInfo.getCustomer().setIsMonthlyAccount("0");
        // An order of 140.40 asks for a prepay of 14040 cents.
        ReflectionHelpers.setField(ReflectionHelpers.getField(shipped, "orderBean"), "sumPrice", 140.4f);
        tap(shipped.findViewById(R.id.tv_confirm));
        // Robolectric has no WeChat installed, so the payment stops at this toast after the prepay
        // request is made.
        waitFor(() -> "您还没有安装微信，无法支付哦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("14040", standIn("prepays", "OrderID", "O1007").get("Amount").getAsString());
        // The order stays in state 2, because the payment never completed.
        assertEquals(2, orders("2").get(0).getState());

        // State 0 cancels; the list reloads without it.
        tap(pending.findViewById(R.id.tv_confirm));
        confirm();
        waitFor(pending::isFinishing);
        // The detail ends with RESULT_OK, and the list reloads from 7 rows to 6.
        assertEquals(Activity.RESULT_OK, shadowOf(pending).getResultCode());
        rows(list, 6);
        assertTrue(orders("0").isEmpty());
    }

    @Test
    public void aReusedOrderRowOffersOnlyItsOwnOrdersAction() {
        MyOrderListActivity list = list(99);
        // O1007, shipped: a monthly account confirms receipt; O1006 pending.
        View shipped = rows(list, 7);
        assertEquals("确认收货", text(shipped, R.id.tv_cancel));
        // Rebinding the row to the pending O1006 replaces receipt confirmation with cancel.
        assertEquals("取消订单", text(rebind(recycler(list), shipped, 1), R.id.tv_cancel));
        AppInfo.userInfo.getCustomer().setIsMonthlyAccount("0");
        // For a cash customer, the shipped row offers no action on the list.
        assertEquals(View.GONE, rebind(recycler(list), shipped, 0).findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void reusedRowsShowOnlyTheirOwnGoods() {
        // 牛腱子 shows no price; it joins the checked 富士苹果.
        call(cb -> Api.addShopping("g14", 3, cb));
        ShoppingCartFragment cart = tab(ShoppingCartFragment.class);
        Activity main = cart.getActivity();
        RecyclerView list = cart.getView().findViewById(R.id.recycler_view);
        // Three seed items plus g14 make four.
        waitFor(() -> AppInfo.shoppingBeans.size() == 4);
        // 牛腱子, 富士苹果, 北豆腐, 五香豆干 (delisted): 北豆腐's row reused for the others, as scrolling does.
        View reused = rebind(list, row(main, list, 2), 3);
        // The tap lands on the reused row while it shows item 3, so item 2 (北豆腐) stays unchecked.
        tap(reused.findViewById(R.id.checkbox));
        assertFalse(AppInfo.shoppingBeans.get(2).isChecked());
        // The same row, bound to 牛腱子, shows the no-price text rather than the delisted row's
        // notice.
        assertEquals("价格面议", text(rebind(list, reused, 0), R.id.price));
        rebind(list, reused, 2);

        // The checked lines are 富士苹果 and 牛腱子, and they go to one group.
        tap(cart.getView().findViewById(R.id.tv_pay));
        PlaceOrderActivity place = start(PlaceOrderActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView lines = row(place, place.findViewById(R.id.recycler_view), 0).findViewById(R.id.list);
        reused = rebind(lines, row(place, lines, 1), 0);
        assertEquals("价格面议", text(reused, R.id.price));
        assertEquals("", text(reused, R.id.price_unit));
        rebind(lines, reused, 1);
        tap(place.findViewById(R.id.btn_buy));
        confirm();
        waitFor(place::isFinishing);

        // Opens the list that placing the order started. It holds the seed's pending order and the
        // new one, so it has 2 rows.
        MyOrderListActivity orders = start(MyOrderListActivity.class, shadowOf(place).getNextStartedActivity());
        RecyclerView goods = rows(orders, 2).findViewById(R.id.list);
        // In the order's goods list, the 牛腱子 line also shows the no-price text when a row is
        // reused for it.
        assertEquals("价格面议", text(rebind(goods, row(orders, goods, 1), 0), R.id.price));
    }

    @Test
    public void aCartViewMadeAgainAFailedRefreshAndALateAnswer() {
        ShoppingCartFragment cart = tab(ShoppingCartFragment.class);
        waitFor(() -> AppInfo.shoppingBeans.size() == 3);
        // The tab's view made again on the same fragment loads again; a refresh that fails ends.
        FragmentManager fragments = cart.getParentFragmentManager();
        // Detaching and attaching destroys and recreates the fragment's view. commitNow runs each
        // step at once, so the reload is awaited right after.
        fragments.beginTransaction().detach(cart).commitNow();
        fragments.beginTransaction().attach(cart).commitNow();
        waitFor(() -> AppInfo.shoppingBeans.size() == 3);
        SwipeRefreshLayout refresh = cart.getView().findViewById(R.id.swipe_refresh_layout);
        // The refresh is pointed at a local port that refuses connections, so it fails, and the
        // refresh indicator must still stop.
        Api.setBaseUrl("http://127.0.0.1:1/");
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        server();
        pull(refresh);
        // The app closes while the cart is on its way; its answer finds no view and is let go.
        closeAll();
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void signReceipt() {
        // The shipped list holds O1007 and O1004, and both offer receipt confirmation.
        MyOrderListActivity list = list(2);
        TextView receive = rows(list, 2).findViewById(R.id.tv_cancel);
        assertEquals("确认收货", receive.getText().toString());
        tap(receive);
        SignActivity sign = start(SignActivity.class, shadowOf(list).getNextStartedActivity());
        DrawView pad = sign.findViewById(R.id.draw_view);
        // The signing window is laid out with no list, only so the pad has a size for the strokes.
        row(sign, null, 0);
        // Submitting a blank pad is refused.
        tap(sign.findViewById(R.id.btn_submit));
        assertEquals("请完成签名", ShadowToast.getTextOfLatestToast());
        stroke(pad);
        // Reset clears the stroke, so submit is refused again. The toast shadow is cleared first,
        // which shows the second toast is a new one.
        tap(sign.findViewById(R.id.btn_reset));
        ShadowToast.reset();
        tap(sign.findViewById(R.id.btn_submit));
        assertEquals("请完成签名", ShadowToast.getTextOfLatestToast());

        stroke(pad);
        tap(sign.findViewById(R.id.btn_submit));
        waitFor(sign::isFinishing);
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        // The shipped list reloads without it; the stand-in has it received.
        rows(list, 1);
        // O1007 is now among the state-3 (received) orders on the server.
        assertTrue(orders("3").stream().anyMatch(o -> o.getOrderID().equals("O1007")));
    }

    /** The detail of O1002 (received: 猪五花肉 × 8, 鲜鸡蛋 × 30), opened from the list of all orders. */
    static OrderDetailActivity received(MyOrderListActivity list) {
        // O1002 is row 5 of the seven orders, ordered newest first.
        rows(list, 7);
        tap(row(list, recycler(list), 5));
        return start(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void returnGoodsFromAReceivedOrder() {
        MyOrderListActivity list = list(99);
        OrderDetailActivity detail = received(list);
        // A received order's main action is the return request.
        assertEquals("申请退货", text(detail, R.id.tv_confirm));
        tap(detail.findViewById(R.id.tv_confirm));
        ReturnGoodsActivity ret = start(ReturnGoodsActivity.class, shadowOf(detail).getNextStartedActivity());
        Spinner reasons = ret.findViewById(R.id.sp_reason);
        waitFor(() -> reasons.getAdapter() != null);
        // The reason spinner is filled asynchronously, and six reasons are offered.
        assertEquals(6, reasons.getAdapter().getCount());
        View decor = ret.getWindow().getDecorView();
        tap(ret.findViewById(R.id.btn_submit));
        assertTrue(find(decor, "请选择要退货商品") != null);
        // A Snackbar shows only after the one before it has left, and leaves by itself on the main
        // looper's clock, which running animations move by varying amounts while the test waits: let
        // it leave, then read the next one straight after its tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(find(decor, "请选择要退货商品"));

        View pork = row(ret, recycler(ret), 0);
        // Checking the pork line and decreasing it once asks to return 7 of the 8.
        tap(pork.findViewById(R.id.checkbox));
        tap(pork.findViewById(R.id.btnDecrease));
        // Scrolled away and back: the row shows the eggs, then the pork again, with the count chosen.
        pork = rebind(recycler(ret), rebind(recycler(ret), pork, 1), 0);
        tap(ret.findViewById(R.id.btn_submit));
        assertTrue(find(decor, "请选择退货商品原因") != null);

        // Reason 3 is stored below as the return remark.
        reasons.setSelection(3);
        row(ret, recycler(ret), 0);
        tap(ret.findViewById(R.id.btn_submit));
        confirm();
        waitFor(ret::isFinishing);
        // Both the return screen and the detail close.
        waitFor(detail::isFinishing);
        JsonObject order = standIn("orders", "OrderID", "O1002");
        // The order becomes state 4 (refunded). Quantity drops from 8 to 1 after the 7 returned.
        assertEquals(4, order.get("State").getAsInt());
        assertEquals("数量短缺", order.get("ReturnRemark").getAsString());
        JsonObject line = order.getAsJsonArray("OrderDetailList").get(0).getAsJsonObject();
        assertEquals(7f, line.get("ReturnNum").getAsFloat(), 0);
        assertEquals(1f, line.get("Quantity").getAsFloat(), 0);
        // The unchecked egg line carries no return count.
        assertFalse(order.getAsJsonArray("OrderDetailList").get(1).getAsJsonObject().has("ReturnNum"));
        // The list reloads: O1002 refunded.
        waitFor(() -> adapter(list).getData().size() == 7 && adapter(list).getData().get(5).getState() == 4);
    }

    @Test
    public void invoiceFromAReceivedOrder() {
        OrderDetailActivity detail = received(list(99));
        tap(detail.findViewById(R.id.tv_invoice));
        InvoiceActivity invoice = start(InvoiceActivity.class, shadowOf(detail).getNextStartedActivity());
        // The invoice amount is the order total, shown without decimals.
        assertEquals("288", text(invoice, R.id.tv_amount));
        tap(invoice.findViewById(R.id.btn_save));
        // A title is required, and a company title also needs a tax number.
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        ((TextView) invoice.findViewById(R.id.et_name)).setText("示例餐饮管理有限公司");
        tap(invoice.findViewById(R.id.btn_save));
        assertEquals("请输入税号", ShadowToast.getTextOfLatestToast());

        ((TextView) invoice.findViewById(R.id.et_name)).setText("个人");
        ((TextView) invoice.findViewById(R.id.et_phone)).setText("021-12345678");
        tap(invoice.findViewById(R.id.btn_save));
        waitFor(invoice::isFinishing);
        assertEquals("开票申请已提交，请耐心等待财务审核哦", ShadowToast.getTextOfLatestToast());
        JsonObject request = standIn("orders", "OrderID", "O1002").getAsJsonObject("Invoice");
        assertEquals("个人", request.get("title").getAsString());
        assertEquals("021-12345678", request.get("tel").getAsString());
        // The request records the logged-in user's id.
        assertEquals("U001", request.get("userId").getAsString());
    }
}
