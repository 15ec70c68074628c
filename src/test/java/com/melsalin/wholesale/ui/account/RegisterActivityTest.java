/*
 * Tests registration. Required fields are refused one at a time in a fixed order, and a licence
 * picture is optional, but when one is picked it is sent Base64-encoded with the registration.
 * submit clicks the register button and reads the toast at once. register fills the last fields,
 * optionally answers the confirmation dialog, waits for the screen to finish and checks that the
 * company name reaches the stored user and the first tab's title. The licence test covers both
 * picture sources: the camera, with its permission request, and the content picker.
 */
package com.melsalin.wholesale.ui.account;

import static com.melsalin.wholesale.TestSupport.fresh;
import static com.melsalin.wholesale.TestSupport.server;
import static com.melsalin.wholesale.TestSupport.type;
import static com.melsalin.wholesale.TestSupport.waitFor;
import static com.melsalin.wholesale.ui.MainActivityTest.click;
import static com.melsalin.wholesale.ui.MainActivityTest.sendCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;
import com.melsalin.wholesale.ui.MainActivity;
import com.melsalin.wholesale.utils.BitmapUtils;
import com.melsalin.wholesale.views.ImageAddView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        fresh();
        SharedPreference.setAgree(true);
    }

    private static void submit(Activity activity, String expectedToast) {
        activity.findViewById(R.id.btnLogin).performClick();
        // The toast is read right after the click with no wait, so each refusal checked through
        // this helper must be shown synchronously.
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /** Fills the remaining fields and waits for the registration to open the tabs. */
    private static MainActivity register(RegisterActivity reg, boolean confirm) {
        type(reg, R.id.et_user_name, "赵老板");
        type(reg, R.id.et_company_name, "新开饭店");
        type(reg, R.id.et_address, "示例路1号");
        reg.findViewById(R.id.btnLogin).performClick();
        // Only the no-licence case passes true, and there the negative button is the one that
        // carries the registration on.
        if (confirm) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
            click(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        waitFor(reg::isFinishing);
        assertEquals("新开饭店", AppInfo.userInfo.getCustomer().getCustomerName());
        // The stored user JSON must contain the new ticket, which ties the saved copy to the
        // in-memory user.
        assertTrue(SharedPreference.getUserInfo().contains(AppInfo.userInfo.getTicket()));
        Intent next = shadowOf(reg).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The first tab's fragment view shows the new company name as its title.
        TextView title = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.title);
        assertEquals("新开饭店", title.getText().toString());
        return main;
    }

    @Test
    public void emptyFieldsAreNamedInOrderAndWithoutLicenceTheDialogStillRegisters() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The first click, made before any code is sent, gets the agreement prompt.
        submit(reg, "请先同意示例商城《用户协议》与《隐私政策》");
        String code = sendCode(reg, "13911112222");
        // Phone and code are checked together first, then name, company and address, and each
        // refusal names the first empty field.
        submit(reg, "请输入账号及验证码");
        type(reg, R.id.password, code);
        submit(reg, "请输入您的姓名");
        type(reg, R.id.et_user_name, "赵老板");
        submit(reg, "请输入公司名称");
        type(reg, R.id.et_company_name, "新开饭店");
        submit(reg, "请输入收货地址");

        // The address is left to register(), which types all three remaining fields again before
        // submitting.
        register(reg, true);
        // With no picture, the licence is sent as an empty string.
        assertEquals("", AppInfo.userInfo.getCustomer().getLicenseBase64());
    }

    @Test
    public void aPickedLicenceIsUploadedShownAndSentWithTheRegistration() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ImageAddView licence = reg.findViewById(R.id.iv_add_id);
        licence.performClick();
        // Tapping the add view opens a popup offering the two picture sources.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The camera asks for its permission first, then returns a small picture.
        popup.getContentView().findViewById(R.id.take_camera).performClick();
        // The capture intent starts only after the requested camera permission is granted by hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(reg).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        reg.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult shot = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera result carries a 5x4 bitmap in the data extra, and the view's image width
        // becomes 5 once it is processed.
        shadowOf(reg).receiveResult(shot.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888)));
        waitFor(() -> licence.getImage() != null);
        assertEquals(5, licence.getImage().getWidth());

        licence.performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.take_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // For the picker, an 8x6 PNG is registered under a content URI so the activity can read it
        // through the content resolver. Width 8 then proves the new picture replaced the 5-wide
        // one.
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(reg.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> licence.getImage().getWidth() == 8);
        // The view displays the same bitmap that getImage returns.
        assertSame(licence.getImage(), ((BitmapDrawable) licence.getDrawable()).getBitmap());

        type(reg, R.id.password, sendCode(reg, "13911113333"));
        // The expected Base64 is computed from the shown image before registering and compared
        // with the licence in the user returned afterwards.
        String sent = BitmapUtils.bitmapToBase64(licence.getImage());
        register(reg, false);
        assertEquals(sent, AppInfo.userInfo.getCustomer().getLicenseBase64());
    }
}
