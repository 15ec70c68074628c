/*
 * Drives the change-password screen under Robolectric with a saved user. It reaches the screen by
 * tapping the settings row, submits bad inputs one at a time and checks each toast, then makes a
 * correct change. The shared submit helper types all three fields, clears the toast record and
 * waits for a new toast, so each check reads only the toast its own click produced. A successful
 * change must clear the user in memory and in storage, and route to login while both screens
 * finish.
 */
package com.melsalin.wholesale.ui.account;

import static com.melsalin.wholesale.TestSupport.fresh;
import static com.melsalin.wholesale.TestSupport.server;
import static com.melsalin.wholesale.TestSupport.type;
import static com.melsalin.wholesale.TestSupport.waitFor;
import static com.melsalin.wholesale.ui.MainActivityTest.saveUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeLoginPwdActivityTest {

    @Before
    public void setUp() {
        fresh();
        // Marks the agreement accepted and saves a user, the logged-in state from which the test
        // reaches settings.
        SharedPreference.setAgree(true);
        saveUser();
    }

    private static void submit(ChangeLoginPwdActivity screen, String old, String pwd, String again, String toast) {
        type(screen, R.id.et_old, old);
        type(screen, R.id.et_new, pwd);
        type(screen, R.id.et_new_again, again);
        // Reset before the click, so the wait below sees only a toast from this submission and not
        // one left by the previous call.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_submit).performClick();
        // The screen may answer asynchronously, so the helper polls until a toast appears instead
        // of reading right after the click.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachBadInputHasItsMessageAndTheRightOldPasswordChangesIt() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Settings is kept because a successful change is expected to finish it as well.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.my_setting_change_login_pwd).performClick();
        // The row only starts an intent, and the test builds the change screen itself from that
        // intent.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangeLoginPwdActivity.class.getName(), next.getComponent().getClassName());
        ChangeLoginPwdActivity screen = Robolectric.buildActivity(ChangeLoginPwdActivity.class, next).setup().get();

        // Checks run in order: empty old password, empty new password, a five-character new one
        // (under the six minimum), then mismatched repeats. Each case fills the earlier fields
        // correctly, so only one rule fails.
        submit(screen, "", "", "", "请输入旧密码");
        submit(screen, "123456", "", "", "请输入新密码");
        submit(screen, "123456", "65432", "65432", "新密码至少六位");
        submit(screen, "123456", "654321", "654320", "新密码两次输入不一致");
        // The seeded password is 123456: the stand-in refuses another.
        submit(screen, "111111", "654321", "654321", "原密码错误");
        // A refused old password leaves the screen open.
        assertFalse(screen.isFinishing());

        submit(screen, "123456", "654321", "654321", "密码修改成功，请重新登录");
        // After success the user is gone in memory and in preferences, where the cleared value
        // reads back as an empty string.
        assertNull(AppInfo.userInfo);
        assertEquals("", SharedPreference.getUserInfo());
        // The settings screen left open behind this one finishes too, and login is started from
        // the change screen.
        waitFor(settings::isFinishing);
        Intent after = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), after.getComponent().getClassName());
        waitFor(screen::isFinishing);
    }
}
