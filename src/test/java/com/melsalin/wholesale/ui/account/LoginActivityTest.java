/*
 * Exercises the login screen with the agreement flag set before each test. One test checks the
 * refusals for an unticked privacy box, empty fields and malformed phone numbers. The other
 * follows a verification code from sending, through its countdown, to a failed login and then a
 * successful one. Codes come from MainActivityTest.sendCode, and the server's record of sent codes
 * shows whether a send reached it. A successful login must save the user as JSON, open
 * MainActivity and finish the login screen.
 */
package com.melsalin.wholesale.ui.account;

import static com.melsalin.wholesale.TestSupport.fresh;
import static com.melsalin.wholesale.TestSupport.PHONE;
import static com.melsalin.wholesale.TestSupport.server;
import static com.melsalin.wholesale.TestSupport.type;
import static com.melsalin.wholesale.TestSupport.waitFor;
import static com.melsalin.wholesale.ui.MainActivityTest.sendCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.bean.UserBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;
import com.melsalin.wholesale.ui.MainActivity;
import com.melsalin.wholesale.utils.JSONUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        fresh();
        SharedPreference.setAgree(true);
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void missingConsentInputOrBadPhoneEachHasItsMessage() {
        LoginActivity login = open();
        type(login, R.id.phone_num, PHONE);
        login.findViewById(R.id.btn_send).performClick();
        // The privacy box is still unticked here, so the send is refused even though the agreement
        // flag was set in setUp.
        assertEquals("请先同意示例商城《用户协议》与《隐私政策》", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.btnLogin).performClick();
        // Login with no code typed is refused for missing input.
        assertEquals("请输入账号及验证码", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        // Ten digits, and eleven digits not starting with 1, are both rejected, and the server
        // records no code for either.
        for (String phone : new String[]{"1380013800", "23800138000"}) {
            // Reset for each number so each assertion reads the toast of its own click.
            ShadowToast.reset();
            type(login, R.id.phone_num, phone);
            login.findViewById(R.id.btn_send).performClick();
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
            assertNull(server().lastSmsCode(phone));
        }
    }

    @Test
    public void codeCountsDownAWrongCodeFailsTheRightOneOpensTheTabs() {
        LoginActivity login = open();
        String code = sendCode(login, PHONE);
        TextView send = login.findViewById(R.id.btn_send);
        // The send button stays disabled while the countdown runs.
        assertFalse(send.isEnabled());
        // One second of main-looper time advances the countdown label to 59 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", send.getText().toString());

        // Picks a code that surely differs from the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        type(login, R.id.password, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btnLogin).performClick();
        // The button is disabled while the request is in flight and enabled again when it fails,
        // which is the signal the wait below relies on.
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        waitFor(() -> login.findViewById(R.id.btnLogin).isEnabled());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A failed login leaves no user in memory.
        assertNull(AppInfo.userInfo);

        type(login, R.id.password, code);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        // The stored user is parsed back to check its phone and that its ticket matches the
        // in-memory user.
        UserBean saved = JSONUtils.fromJson(SharedPreference.getUserInfo(), UserBean.class);
        assertEquals(PHONE, saved.getMobile());
        assertEquals(AppInfo.userInfo.getTicket(), saved.getTicket());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.isFinishing());
        // The main screen built from the login's intent shows four tab pages.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
