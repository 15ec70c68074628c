/*
 * Checks the two settings actions that end a session, logout and account deletion, each confirmed
 * through its alert dialog. confirmInSettings opens MainActivity and then settings for the saved
 * user, taps a row and checks the dialog title. It then presses the positive button and requires
 * settings to finish with the user cleared in memory and in storage. Deletion is also checked on
 * the server side, by trying to log in again with a fresh code for the same phone.
 */
package com.melsalin.wholesale.ui.account;

import static com.melsalin.wholesale.TestSupport.fresh;
import static com.melsalin.wholesale.TestSupport.PHONE;
import static com.melsalin.wholesale.TestSupport.server;
import static com.melsalin.wholesale.TestSupport.type;
import static com.melsalin.wholesale.TestSupport.waitFor;
import static com.melsalin.wholesale.ui.MainActivityTest.click;
import static com.melsalin.wholesale.ui.MainActivityTest.saveUser;
import static com.melsalin.wholesale.ui.MainActivityTest.sendCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;
import com.melsalin.wholesale.ui.MainActivity;
import com.melsalin.wholesale.ui.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogoutAndDeleteAccountTest {

    @Before
    public void setUp() {
        fresh();
        SharedPreference.setAgree(true);
        saveUser();
    }

    /** The tabs from the saved user, then settings as the mine tab opens it; taps the row and confirms. */
    private static SettingActivity confirmInSettings(int row, String dialogTitle) {
        // MainActivity is set up first, so settings runs with the app already in its logged-in
        // state.
        Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(row).performClick();
        // The latest dialog is taken to be the one this row opened, so its title is checked before
        // confirming.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dialogTitle, shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        waitFor(settings::isFinishing);
        assertNull(AppInfo.userInfo);
        // Cleared user info reads back as an empty string, not null.
        assertEquals("", SharedPreference.getUserInfo());
        return settings;
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        SettingActivity settings = confirmInSettings(R.id.setting_exit, "退出登录");
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deletedAccountCannotLogInAgain() {
        // Deletion has its own dialog title and shows a farewell toast before returning to login.
        SettingActivity settings = confirmInSettings(R.id.my_setting_delete_account, "郑重提醒");
        assertEquals("已为您注销，期待与您再次相会", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Login is built from the intent that settings started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // sendCode returns the code that was sent, so the code typed here is correct, and the
        // refusal must come from the deleted account.
        type(login, R.id.password, sendCode(login, PHONE));
        login.findViewById(R.id.btnLogin).performClick();
        // The button becomes enabled again once the request has finished.
        waitFor(() -> login.findViewById(R.id.btnLogin).isEnabled());
        assertEquals("该手机号尚未注册", ShadowToast.getTextOfLatestToast());
        // The refused login saves nothing.
        assertTrue(SharedPreference.getUserInfo().isEmpty());
    }
}
