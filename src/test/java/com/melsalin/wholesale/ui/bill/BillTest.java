/*
 * Tests the monthly bill screens against seeded data. It covers the list filtered by unpaid, all
 * and paid bills, with paging, refresh and a failed page that is retried. It then opens one
 * settled month and one open month in detail. The open month's pay button leads to a popup that
 * checks the amount before a prepay is requested. Without WeChat the flow ends at a toast, and the
 * payments table holds 10 rows afterwards. Helpers such as rows, row, Told, failedPageIsAskedAgain
 * and pull come from MineTest.
 */
package com.melsalin.wholesale.ui.bill;

import static com.melsalin.wholesale.TestSupport.*;
import static com.melsalin.wholesale.ui.mine.MineTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.ui.order.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

    @Before
    public void setUp() {
        fresh();
        login();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void billsByStatusOpenTheirMonth() {
        BillActivity bills = start(BillActivity.class, null);
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        // Unpaid first: May and April.
        waitFor(() -> rows(list) == 2);
        assertEquals("2025年5月", text(row(list, 0), R.id.date));
        // Row 1 is the second unpaid month.
        assertEquals("未结清", text(row(list, 1), R.id.status));
        // The Told check is created before the filters are switched and run after each switch.
        Told told = new Told(list);
        bills.findViewById(R.id.rb_all).performClick();
        // 11 months: page 2 brings the oldest, after a failed try; an empty page 3 ends paging.
        waitFor(() -> rows(list) == 10);
        // failedPageIsAskedAgain is given the row counts before and after the second page, 10 and
        // 11.
        failedPageIsAskedAgain(list, 10, 11);
        told.check();
        assertEquals("2024年5月", text(row(list, 10), R.id.date));
        // With 11 bills, position 11 is past the last one, at the load-more row, and bringing it
        // into view asks for page 3.
        row(list, 11);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        // A pull to refresh reloads page 1 only: 10 rows with the newest month first.
        pull(bills.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> rows(list) == 10 && text(row(list, 0), R.id.date).equals("2025年5月"));
        bills.findViewById(R.id.rb_payed).performClick();
        // The paid filter gives 9 bills, which matches 11 months minus the 2 unpaid ones.
        waitFor(() -> rows(list) == 9);
        told.check();
        assertEquals("已结清", text(row(list, 0), R.id.status));

        row(list, 0).performClick();
        Intent intent = next(bills, BillDetailActivity.class);
        BillDetailActivity settled = start(BillDetailActivity.class, intent);
        // The detail loads asynchronously, and the total 511.0 appearing shows that it arrived.
        waitFor(() -> text(settled, R.id.tv_price).equals("511.0元"));
        assertEquals("2025年3月", text(settled, R.id.tv_date));
        assertEquals("511.0元", text(settled, R.id.tv_pay));
        Button pay = settled.findViewById(R.id.btn_pay);
        assertEquals("已支付", pay.getText().toString());
        // A settled month's pay button is disabled and labelled as paid.
        assertFalse(pay.isEnabled());
    }

    @Test
    public void anOpenMonthShowsItsOrdersAndAsksForAPrepay() {
        // The detail can be opened directly from year and month extras, here April 2025.
        BillDetailActivity bill = start(BillDetailActivity.class,
                new Intent().putExtra("year", "2025").putExtra("month", "4"));
        waitFor(() -> text(bill, R.id.tv_pay).equals("100.0元"));
        // April totals 149.0, of which 100.0 is paid, leaving 49, the amount the popup prefills.
        assertEquals("149.0元", text(bill, R.id.tv_price));
        RecyclerView orders = bill.findViewById(R.id.recycler_view);
        assertEquals(2, rows(orders));
        row(orders, 0).performClick();
        // Tapping an order row passes that order on as a serializable extra.
        assertNotNull(next(bill, OrderDetailActivity.class).getSerializableExtra("OrderBean"));

        Button pay = bill.findViewById(R.id.btn_pay);
        assertEquals("去支付", pay.getText().toString());
        pay.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText amount = popup.getContentView().findViewById(R.id.et_amount);
        assertEquals("49", amount.getText().toString());
        // An empty amount and a lone dot are both refused, and the popup stays open. Resetting
        // before the second try keeps its toast check apart from the first.
        amount.setText("");
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入正确的金额", toast());
        assertTrue(popup.isShowing());
        amount.setText(".");
        ShadowToast.reset();
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入正确的金额", toast());
        assertTrue(popup.isShowing());
        amount.setText("49");
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        // A valid amount closes the popup before the prepay request.
        assertFalse(popup.isShowing());
        // The prepay arrives; WeChat, which would pay it, is not there, and nothing is ever paid.
        waitFor(() -> "您还没有安装微信，无法支付哦".equals(toast()));
        // The payments table still holds 10 rows, so no payment was added.
        assertEquals(10, server().table("payments").size());
    }
}
