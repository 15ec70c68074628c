/*
 * Walks the address flow from settings. The list loads two seeded addresses, and the add form
 * refuses bad input field by field. Saved and edited addresses come back to the list through
 * activity results, and choose mode returns the tapped address. Activities are opened with start()
 * and closed with closeAll() after each test, and the list gets each form result by hand through
 * receiveResult. The server's stored row is read to confirm that an edit changes the record
 * instead of adding one.
 */
package com.melsalin.wholesale.ui.address;

import static android.os.Looper.getMainLooper;
import static com.melsalin.wholesale.TestSupport.*;
import static com.melsalin.wholesale.ui.mine.MineTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.AddressBean;
import com.melsalin.wholesale.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        fresh();
        login();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Presses save and returns the message shown. */
    private static String save(Activity form) {
        // The save action sits in the action bar's right slot, and toast() reads the message it
        // produces.
        form.findViewById(R.id.actionbar_right).performClick();
        return toast();
    }

    @Test
    public void addressesAreListedAddedEditedAndChosen() {
        SettingActivity setting = start(SettingActivity.class, null);
        setting.findViewById(R.id.setting_ll_address).performClick();
        AddressListActivity list = start(AddressListActivity.class, next(setting, AddressListActivity.class));
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The adapter can still be null before the first load, so both conditions are polled.
        waitFor(() -> rv.getAdapter() != null && rows(rv) == 2);
        assertEquals("张经理", text(row(rv, 0), R.id.name));
        assertEquals("上海市上海市浦东新区示例路88号", text(row(rv, 0), R.id.address));

        // Add, with each refusal on the way.
        list.findViewById(R.id.actionbar_right).performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        AddAddressActivity form = start(AddAddressActivity.class, request.intent);
        // A one-character name with spaces around it is refused.
        type(form, R.id.et_name, " 王 ");
        assertEquals("请输入正确的联系人姓名", save(form));
        type(form, R.id.et_name, "王五");
        // Two digits fail the phone check.
        type(form, R.id.et_phone, "13");
        assertEquals("请输入正确的联系人手机号码", save(form));
        type(form, R.id.et_phone, "13911112222");
        assertEquals("请选择省市区", save(form));
        form.findViewById(R.id.tv_area).performClick();
        // The area picker is three chained dialogs (province, city, district). Taking item 0 at
        // each level and idling the looper, so the next dialog opens, selects the first entry of
        // each.
        for (int level = 0; level < 3; level++) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("北京市北京市东城区", text(form, R.id.tv_area));
        assertEquals("请输入详细地址", save(form));
        type(form, R.id.et_address, "长安街1号");
        save(form);
        waitFor(form::isFinishing);
        // The form returns the new address as a Serializable extra under the AddressBean key.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent data = shadowOf(form).getResultIntent();
        assertEquals("东城区", ((AddressBean) data.getSerializableExtra("AddressBean")).getArea());
        // The list receives the result by hand, since the form was built separately from it.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, data);
        waitFor(() -> rows(rv) == 3);
        // The new address is shown at the top, as row 0.
        assertEquals("北京市北京市东城区长安街1号", text(row(rv, 0), R.id.address));

        // Edit through the row's edit button.
        row(rv, 0).findViewById(R.id.edit).performClick();
        request = shadowOf(list).getNextStartedActivityForResult();
        AddAddressActivity edit = start(AddAddressActivity.class, request.intent);
        // The edit form is prefilled from the row's address.
        assertEquals("王五", text(edit, R.id.et_name));
        type(edit, R.id.et_address, "长安街2号");
        save(edit);
        waitFor(edit::isFinishing);
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> text(row(rv, 0), R.id.address).endsWith("长安街2号"));
        // Three rows remain, so the edit replaced the entry instead of adding one.
        assertEquals(3, rows(rv));
        // Index 2 is the third stored address, the one just added, which now holds the edited
        // street and keeps its district.
        JsonObject stored = server().table("addresses").get(2).getAsJsonObject();
        assertEquals("长安街2号", stored.get("Address").getAsString());
        assertEquals("东城区", stored.get("Area").getAsString());

        // Choose mode: a tap returns the address.
        AddressListActivity choose = start(AddressListActivity.class,
                new Intent(setting, AddressListActivity.class).putExtra("choose", true));
        RecyclerView chooseRv = choose.findViewById(R.id.recycler_view);
        waitFor(() -> chooseRv.getAdapter() != null && rows(chooseRv) == 3);
        assertEquals("请选择地址", text(choose, R.id.actionbar_title));
        row(chooseRv, 1).performClick();
        // A tap finishes the list at once and returns the tapped address as the result; row 1 here
        // has id A102.
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("A102", ((AddressBean) shadowOf(choose).getResultIntent().getSerializableExtra("AddressBean")).getId());
    }
}
