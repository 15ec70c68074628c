/*
 * Drives MainActivity from a cold start: routing to the login screen when no user is saved, and
 * for a saved user, the four pager tabs, refreshing that user from the stub server, the update
 * check, and the double back press that exits. A final test covers when the
 * notification-permission prompt appears. setUp clears the server, the in-memory user and the
 * preferences before each test. The public static helpers (saveUser, pump, click, sendCode) are
 * written to be reused by other test classes.
 */
package com.melsalin.wholesale.ui;

import static com.melsalin.wholesale.TestSupport.fresh;
import static com.melsalin.wholesale.TestSupport.login;
import static com.melsalin.wholesale.TestSupport.server;
import static com.melsalin.wholesale.TestSupport.type;
import static com.melsalin.wholesale.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.UserBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.commodity.CategoryFragment;
import com.melsalin.wholesale.ui.mine.MineFragment;
import com.melsalin.wholesale.ui.order.ShoppingCartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        fresh();
        // SharedPreference keeps one preferences object for the JVM: start each test clean.
        SharedPreference.setAgree(true);
        // Without this reset, a prompt date saved by an earlier test would carry over and change
        // whether the notification dialog appears.
        SharedPreference.setNotificationPermissionDate(0);
    }

    /** Logs in and saves the user as LoginActivity does; the app starts with nothing in memory. */
    public static UserBean saveUser() {
        UserBean user = login();
        SharedPreference.setUserInfo(new Gson().toJson(user));
        // With the in-memory user cleared, the next screen has to load the user from the saved
        // JSON, as it would at a real app start.
        AppInfo.userInfo = null;
        return user;
    }

    /** Runs the main looper for ms of real time, so answers that are due arrive. */
    public static void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        // waitFor keeps idling the main looper until the deadline passes, so any answer that
        // arrives within ms is delivered.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Clicks a dialog button; its listener runs from the main looper. */
    public static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the privacy box, types the phone, taps 'send code' and returns the code the stand-in "sent". */
    public static String sendCode(Activity activity, String phone) {
        ((CheckBox) activity.findViewById(R.id.cb_privacy)).setChecked(true);
        type(activity, R.id.phone_num, phone);
        activity.findViewById(R.id.btn_send).performClick();
        // The wait ends only when the send button shows its resend label, so the server has
        // recorded a code before lastSmsCode reads it.
        waitFor(() -> "重新获取".equals(((TextView) activity.findViewById(R.id.btn_send)).getText().toString()));
        return server().lastSmsCode(phone);
    }

    @Test
    public void withoutSavedUserTheLoginScreenOpensWithThePrivacyDialog() {
        // With the agreement unset, LoginActivity must show the privacy dialog.
        SharedPreference.setAgree(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no saved user, MainActivity finishes at once and hands off to LoginActivity.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(LoginActivity.class, next).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户协议与隐私政策", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(SharedPreference.getAgree());
    }

    @Test
    public void savedUserGetsTabsRefreshedUserSilentCheckAndBackTwiceCloses() {
        UserBean user = login();
        // A stale name on disk: the start refreshes it from the stand-in.
        SharedPreference.setUserInfo(new Gson().toJson(user).replace("张经理", "旧名"));
        // The stale name is kept only on disk; clearing memory makes the start read it from there.
        AppInfo.userInfo = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewPager pager = main.findViewById(R.id.viewpager);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        Class<?>[] pages = {MainFragment.class, CategoryFragment.class, ShoppingCartFragment.class, MineFragment.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
        int[] tabs = {R.id.nav_ll1, R.id.nav_ll2, R.id.nav_ll3, R.id.nav_ll4};
        // The tabs are clicked out of order, so each click must select its own page and cannot
        // simply step from the previous one.
        for (int i : new int[]{3, 1, 2, 0}) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
        }

        // The user is refreshed from the stand-in and keeps its ticket.
        waitFor(() -> "张经理".equals(AppInfo.userInfo.getUserName()));
        assertEquals(user.getTicket(), AppInfo.userInfo.getTicket());
        // The stand-in's version equals the installed one: no dialog, no toast.
        pump(500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, ShadowToast.shownToastCount());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the toast; the screen stays open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出示例商城", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press ends the process: catch System.exit.
        SecurityManager old = System.getSecurityManager();
        // This manager allows everything except exit, where it throws with the status, so the test
        // survives System.exit(0) and can check its code; finally restores the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // The screen was already finishing before the exit attempt threw.
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationPromptWaitsMoreThanThreeDateUnits() {
        saveUser();
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        shadowOf(nm).setNotificationsEnabled(false);
        // Today becomes an integer such as the yyyyMMdd digits, and the offsets below are plain
        // integer subtraction. Near the start of a month the stored number is therefore not a real
        // calendar date. The test checks the cutoff on that number: 3 below today gives no prompt,
        // 4 below gives one.
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()));

        SharedPreference.setNotificationPermissionDate(today - 3);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        SharedPreference.setNotificationPermissionDate(today - 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("为了您及时收到订单状态以及余额变动通知，请打开通知开关哦~", shadowOf(dialog).getMessage().toString());
        // Confirming stores today as the prompt date, opens the app's notification settings and
        // shows a hint toast.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(today, SharedPreference.getNotificationPermissionDate());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals("请手动打开允许开关，小主们放心我们不会随意推送广告的哦~", ShadowToast.getTextOfLatestToast());
    }
}
