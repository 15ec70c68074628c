/*
 * Checks under Robolectric that CashierDialog's popup shows the goods name and the price with a 元
 * suffix. The confirm button first raises an alert that quotes the price. The pay callback runs
 * once, and the popup closes, only after that alert is confirmed.
 */
package com.melsalin.wholesale.ui.pay;

import static com.melsalin.wholesale.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.melsalin.wholesale.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void cashierShowsNameAndPriceAndPaysOnlyAfterAskingAgain() {
        Activity host = start(Activity.class, null);
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        // A one-element array lets the lambda count calls, since a local int could not be changed
        // from inside it.
        int[] paid = {0};
        CashierDialog.showDialog(host, parent, "大白菜", 12.5f, () -> paid[0]++);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup.getContentView();
        assertEquals("大白菜", text(view, R.id.goods_name));
        assertEquals("12.5元", text(view, R.id.total_price));

        // The first click only opens the alert, so nothing is paid yet and the popup stays open.
        view.findViewById(R.id.confirm).performClick();
        assertEquals("确定使用「12.5元」购买这些商品吗？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, paid[0]);
        assertTrue(popup.isShowing());
        // After confirm() the callback has run exactly once and the popup is no longer showing.
        confirm();
        assertEquals(1, paid[0]);
        assertFalse(popup.isShowing());
    }
}
