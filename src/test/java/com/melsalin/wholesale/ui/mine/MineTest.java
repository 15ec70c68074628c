/*
 * Tests the mine tab, the screens its entries open, and the month picker, and exports list and
 * gesture helpers that the commodity tests use. row scrolls a list and drains the main looper so
 * the row is laid out. Every paging check asks for the next page by scrolling to a list's
 * load-more row, and failedPageIsAskedAgain builds on this to make one load fail and then retry it
 * with a tap. next reads the start request a click produced, and it fails when no screen was
 * started. Each test starts from fresh(), and closeAll() runs after it.
 */
package com.melsalin.wholesale.ui.mine;

import static android.os.Looper.getMainLooper;
import static com.melsalin.wholesale.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.UserBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.ui.WebViewActivity;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.bill.BillActivity;
import com.melsalin.wholesale.ui.commodity.CommodityDetailActivity;
import com.melsalin.wholesale.ui.commodity.ThemeListActivity;
import com.melsalin.wholesale.ui.order.MyOrderListActivity;
import com.melsalin.wholesale.ui.setting.SettingActivity;
import com.melsalin.wholesale.ui.setting.StaffActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * The mine tab and the screens it opens, and the date popup; also list helpers the other issue-9 tests use.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** The screen the given one asked to open, checked to be of the expected class. */
    public static Intent next(Activity from, Class<?> expected) {
        // Robolectric gives null when no activity was started, and the assertNotNull turns that
        // into a failure that names the expected screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Counts the adapter's data items, which leaves out the load-more and empty views that
     * getItemCount() would include.
     */
    public static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The laid-out row at a position (scrolled to). */
    public static View row(RecyclerView list, int position) {
        // Scrolling to a list's load-more row binds that row, and in the paging checks the binding
        // is what asks for the next page.
        list.scrollToPosition(position);
        // Idling runs the layout the scroll posted, so the view holder can be looked up; a
        // position that is still not laid out gives null here and makes the helper throw.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Load-more with the stand-in out of reach fails; back in reach, a tap on the load-more row asks for the same page. */
    public static void failedPageIsAskedAgain(RecyclerView list, int position, int rowsAfter) {
        // The API is pointed at an address where requests fail, and the wait below depends on that
        // to see the Fail status.
        Api.setBaseUrl("http://127.0.0.1:1/");
        // position is the load-more row, for example 10 under a first page of 10 rows; reaching it
        // sends the request that fails.
        row(list, position);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        // From here requests must reach the server again. rowsAfter is the data count once the
        // retried page is in, for example 11 for a first page of 10 plus one more row.
        server();
        // In the Fail state the load-more row retries when tapped, asking for the same page again.
        row(list, position).performClick();
        waitFor(() -> rows(list) == rowsAfter);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    public static void longPress(View view) {
        // Both events share the down time t, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the looper clock 200 ms past the long-press timeout lets the view's pending
        // long-press check run while the finger is still down.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // The up event is stamped with the advanced clock, so the press outlasts the timeout.
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** The mine tab, shown in a host screen. */
    public static FragmentActivity mineTab() {
        // The host is a bare FragmentActivity, and commitNow adds MineFragment at once, so its
        // views can be found as soon as this returns.
        FragmentActivity host = start(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        return host;
    }

    @Before
    public void setUp() {
        fresh();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachEntry() {
        FragmentActivity host = mineTab();
        assertEquals("未登录", text(host, R.id.tv_name));
        ImageView avatar = host.findViewById(R.id.avatar);
        assertEquals(R.mipmap.icon_default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        host.findViewById(R.id.tv_msg).performClick();
        next(host, LoginActivity.class);
        host.findViewById(R.id.tv_company_detail).performClick();
        next(host, LoginActivity.class);
        // The tab's view made again, the fragment kept: it subscribes again and follows event 3.
        Fragment tab = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Detaching and then attaching rebuilds the fragment's view but keeps the same fragment,
        // so the event below checks the subscription after a view rebuild.
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();

        login();
        // The posted login event must update the name, company and phone shown, with no rebuild of
        // the tab.
        EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_LOGIN, ""));
        assertEquals("张经理", text(host, R.id.tv_name));
        assertEquals("示例餐饮管理有限公司", text(host, R.id.tv_company));
        assertEquals("13800138000", text(host, R.id.tv_mobile));

        // The four order shortcuts: OrderJobsTest.orderListsFromTheMineTab.
        int[] entries = {R.id.tv_already_buy, R.id.tv_setting, R.id.tv_bill, R.id.tv_company_detail, R.id.tv_collection, R.id.tv_msg};
        Class<?>[] screens = {MyFrequentActivity.class, SettingActivity.class, BillActivity.class, CompanyActivity.class,
                MyCollectionActivity.class, MsgActivity.class};
        for (int i = 0; i < entries.length; i++) {
            host.findViewById(entries[i]).performClick();
            next(host, screens[i]);
        }
    }

    @Test
    public void companyShowsItsDataAndAnAdminManagesStaff() {
        login();
        CompanyActivity company = start(CompanyActivity.class, null);
        assertEquals("示例餐饮管理有限公司", text(company, R.id.tv_name));
        assertEquals("上海市浦东新区示例路88号", text(company, R.id.tv_address));
        assertEquals("月结用户", text(company, R.id.tv_type));
        assertNotNull(((ImageView) company.findViewById(R.id.iv_avatar)).getDrawable());
        RecyclerView list = company.findViewById(R.id.recyclerView);
        // getAdapter() is checked for null first, because rows() casts the adapter and reads it.
        waitFor(() -> list.getAdapter() != null && rows(list) == 2);

        // Add: the list follows through event 8.
        company.findViewById(R.id.btn_add).performClick();
        // The intent from the add click is handed to start, so StaffActivity runs with whatever
        // CompanyActivity put in it.
        StaffActivity staff = start(StaffActivity.class, next(company, StaffActivity.class));
        ((TextView) staff.findViewById(R.id.phone_num)).setText("13900000001");
        ((TextView) staff.findViewById(R.id.et_user_name)).setText("赵六");
        staff.findViewById(R.id.btn_add).performClick();
        waitFor(staff::isFinishing);
        assertEquals("操作成功", toast());
        waitFor(() -> rows(list) == 3);

        // Edit: tap the row.
        row(list, 0).performClick();
        StaffActivity edit = start(StaffActivity.class, next(company, StaffActivity.class));
        assertEquals("13900000001", text(edit, R.id.phone_num));
        ((TextView) edit.findViewById(R.id.et_user_name)).setText("赵六六");
        edit.findViewById(R.id.btn_add).performClick();
        waitFor(edit::isFinishing);
        // The edited name must replace row 0 in place, and the count staying at 3 shows no row was
        // added.
        waitFor(() -> rows(list) == 3 && text(row(list, 0), R.id.tv_name).equals("赵六六"));

        // Delete, after asking.
        row(list, 0).performClick();
        StaffActivity toDelete = start(StaffActivity.class, next(company, StaffActivity.class));
        TextView delete = toDelete.findViewById(R.id.actionbar_right);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        confirm();
        waitFor(toDelete::isFinishing);
        waitFor(() -> rows(list) == 2);

        // Seen as a regular member: no add button, rows don't open.
        AppInfo.userInfo = new Gson().fromJson(new Gson().toJson(AppInfo.userInfo).replace("\"IsAdmin\":\"1\"", "\"IsAdmin\":\"0\""), UserBean.class);
        CompanyActivity member = start(CompanyActivity.class, null);
        assertEquals(View.GONE, member.findViewById(R.id.btn_add).getVisibility());
        RecyclerView memberList = member.findViewById(R.id.recyclerView);
        waitFor(() -> memberList.getAdapter() != null && rows(memberList) == 2);
        row(memberList, 0).performClick();
        // A member's tap on a row must start no screen.
        assertNull(shadowOf(member).getNextStartedActivity());
    }

    @Test
    public void messagesOpenByTypeAreMarkedReadDeletedAndRefreshed() {
        login();
        MsgActivity msg = start(MsgActivity.class, null);
        RecyclerView list = msg.findViewById(R.id.recycler_view);
        // 11 notices: page 2 brings the oldest.
        waitFor(() -> rows(list) == 10);
        row(list, 10);
        waitFor(() -> rows(list) == 11);
        assertEquals("2024-01-01 08:00", text(row(list, 10), R.id.date));
        assertEquals("未读", text(row(list, 0), R.id.status));

        // Rows 0 to 3 open four different screens: a theme list by id, a goods detail by id, the
        // order list with type 99, and a web page by URL.
        row(list, 0).performClick();
        assertEquals("t1", next(msg, ThemeListActivity.class).getStringExtra("themeId"));
        // Opening a notice marks it read, and the row's status text follows.
        waitFor(() -> text(row(list, 0), R.id.status).equals("已读"));
        row(list, 1).performClick();
        assertEquals("g05", next(msg, CommodityDetailActivity.class).getStringExtra("id"));
        row(list, 2).performClick();
        assertEquals(99, next(msg, MyOrderListActivity.class).getIntExtra("type", -1));
        row(list, 3).performClick();
        assertTrue(next(msg, WebViewActivity.class).getStringExtra("url").endsWith("/article/1"));
        waitFor(() -> text(row(list, 2), R.id.status).equals("已读"));
        // Every notice on the server must now be read, not only the four opened.
        for (JsonElement n : server().table("notices")) {
            assertTrue(n.getAsJsonObject().get("IsRead").getAsBoolean());
        }

        // A long press asks, and opens nothing when the finger lifts.
        longPress(row(list, 0));
        // The finger is lifted over the row, yet no screen opens; the delete prompt shows instead.
        assertNull(shadowOf(msg).getNextStartedActivity());
        assertEquals("确定删除此条消息吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        waitFor(() -> "删除成功".equals(toast()));
        // The deleted notice leaves 10 rows both on the screen and on the server.
        assertEquals(10, rows(list));
        assertEquals(10, server().table("notices").size());

        // Back to the seed (a new session): the refreshed list starts at page 1 again.
        fresh();
        login();
        Told told = new Told(list);
        SwipeRefreshLayout refresh = msg.findViewById(R.id.refresh);
        pull(refresh);
        told.check();
        // After the refresh, load-more must ask for page 2 again, so the retry below brings the
        // list from 10 back to 11.
        waitFor(() -> rows(list) == 10 && text(row(list, 0), R.id.title).equals("夏日特惠"));
        failedPageIsAskedAgain(list, 10, 11);
        // A refresh that fails stops its spinner.
        Api.setBaseUrl("http://127.0.0.1:1/");
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void collectionsPageRefreshAndOpenTheDetail() {
        login();
        // Collects g01 through g11 through the API before the screen opens; %02d pads single
        // digits, so i = 3 gives "g03".
        for (int i = 1; i <= 11; i++) {
            String id = String.format("g%02d", i);
            call(cb -> Api.collectGoods("{\"goodsId\":\"" + id + "\",\"isCollected\":true}", cb));
        }
        MyCollectionActivity screen = start(MyCollectionActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 10);
        Told told = new Told(list);
        // Here scrollToPosition alone drives paging, and the list is expected to reach 12 rows
        // once page 2 is in.
        list.scrollToPosition(10);
        waitFor(() -> rows(list) == 12);
        told.check();
        row(list, 0).performClick();
        // Row 0 is g11, the goods collected last, so the latest collection comes first.
        assertEquals("g11", next(screen, CommodityDetailActivity.class).getStringExtra("id"));
        pull(screen.findViewById(R.id.swipe_refresh_layout));
        // The refresh keeps only page 1's 10 rows, so the retried page 2 brings the list back to
        // 12.
        waitFor(() -> rows(list) == 10);
        failedPageIsAskedAgain(list, 10, 12);
    }

    @Test
    public void frequentGoodsAreTheOrderedOnesAndGoToTheCart() {
        login();
        // 7 more goods ordered: 22 in all, pages of 20.
        call(cb -> Api.placeOrder("0", "示例", "示例路", PHONE, "\"g04#5#\",\"g07#20#\",\"g10#2#\",\"g14#3#\",\"g19#20#\",\"g22#5#\",\"g23#5#\"", cb));
        // ordered is the distinct set of ProductIDs across every order on the server, and the
        // frequent list must reach exactly its size.
        Set<String> ordered = new HashSet<>();
        for (JsonElement o : server().table("orders")) {
            for (JsonElement line : o.getAsJsonObject().getAsJsonArray("OrderDetailList")) {
                ordered.add(line.getAsJsonObject().get("ProductID").getAsString());
            }
        }
        MyFrequentActivity screen = start(MyFrequentActivity.class, null);
        assertEquals("常购商品", text(screen, R.id.actionbar_title));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 20);
        Told told = new Told(list);
        // Position 20 is the load-more row under a first page of 20 rows.
        row(list, 20);
        waitFor(() -> rows(list) == ordered.size());
        told.check();
        assertEquals("东北大米", text(row(list, 21), R.id.name));
        row(list, 0).performClick();
        String id = next(screen, CommodityDetailActivity.class).getStringExtra("id");
        assertTrue(ordered.contains(id));

        // The add on a frequent row asks first; confirm answers, and the server's cart must then
        // hold the goods id opened above.
        row(list, 0).findViewById(R.id.iv_add).performClick();
        confirm();
        waitFor(() -> "已加入购物车".equals(toast()));
        assertTrue(server().table("cart").toString().contains("\"ProductID\":\"" + id + "\""));
    }

    @Test
    public void articlesFromTheMineTabOpenTheirWebPage() {
        login();
        FragmentActivity mine = mineTab();
        mine.findViewById(R.id.tv_notice).performClick();
        NoticeListActivity screen = start(NoticeListActivity.class, next(mine, NoticeListActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 10);
        Told told = new Told(list);
        failedPageIsAskedAgain(list, 10, 11);
        told.check();
        assertEquals("往期公告1", text(row(list, 10), R.id.title));
        row(list, 0).performClick();
        assertTrue(next(screen, WebViewActivity.class).getStringExtra("url").endsWith("/Article/3"));
    }

    @Test
    public void datePickerPreselectsThisMonthAndReportsThePair() {
        // A plain Activity with a FrameLayout content view supplies the parent the popup is shown
        // from.
        Activity host = start(Activity.class, null);
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        // The callback writes into this array, because the lambda can only capture effectively
        // final locals.
        String[] picked = new String[2];
        DatePickerDialog.DatePickerEvent event = (year, month) -> {
            picked[0] = year;
            picked[1] = month;
        };
        DatePickerDialog.showDialog(host, parent, event);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without touching the wheels must report the current year and month.
        popup.getContentView().findViewById(R.id.ok).performClick();
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), picked[0]);
        // Calendar.MONTH counts from 0, so the expected month is one higher; January is reported
        // as "1".
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), picked[1]);
        assertFalse(popup.isShowing());

        DatePickerDialog.showDialog(host, parent, event);
        // Position 0 of the first wheel is its first year and position 11 of the second is the
        // twelfth month, so the month reported is "12".
        View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelPicker) view.findViewById(R.id.mWheelPicker_1)).setSelectedItemPosition(0, false);
        ((WheelPicker) view.findViewById(R.id.mWheelPicker_2)).setSelectedItemPosition(11, false);
        view.findViewById(R.id.ok).performClick();
        assertEquals("2021", picked[0]);
        assertEquals("12", picked[1]);
    }
}
