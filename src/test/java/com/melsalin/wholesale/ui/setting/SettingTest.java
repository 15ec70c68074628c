/*
 * Drives the settings screens under Robolectric, each test starting from fresh() and login(). A
 * screen is started with the Intent that next() returns for the screen before it, and the test
 * checks what each screen shows. The first test covers cache size and clearing, the push switch
 * through the JPushInterface alias, the update check and the About links. The second test walks
 * from the mine tab to the feedback form, checks that the question and the phone are required, and
 * reads the stored record back from the server's feedback table.
 */
package com.melsalin.wholesale.ui.setting;

import static com.melsalin.wholesale.TestSupport.*;
import static com.melsalin.wholesale.ui.mine.MineTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.melsalin.wholesale.R;
import com.melsalin.wholesale.data.SharedPreference;
import com.melsalin.wholesale.ui.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        fresh();
        login();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Clicks the view showing this text (for rows that have no id). */
    private static void clickText(View view, String text) {
        // Every matching TextView in the tree is clicked, not only the first; other leaf views are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void settingsShowTheAccountClearTheCacheSwitchPushAndCheckTheVersion() throws IOException {
        // Writes 2048 zero bytes into the cache dir so there is something to measure: 2048 bytes
        // shows as 2KB, and the clear toast reports the same amount.
        try (FileOutputStream out = new FileOutputStream(new File(
                RuntimeEnvironment.getApplication().getCacheDir(), "old.bin"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = start(SettingActivity.class, null);
        // The logged-in mobile, 13800138000 (the number the feedback form fills in below), shows
        // with its middle four digits masked.
        assertEquals("138****8000", text(setting, R.id.tvMobile));
        assertEquals("2KB", text(setting, R.id.tvCache));
        setting.findViewById(R.id.setting_ll_clear).performClick();
        assertEquals("已为您清理2KB存储空间", toast());
        assertEquals(setting.getString(R.string.cache_default_value), text(setting, R.id.tvCache));
        // Clearing deletes the file itself, so the cache dir is left with no entries.
        assertEquals(0, setting.getCacheDir().list().length);

        SwitchCompat push = setting.findViewById(R.id.swPush);
        assertTrue(push.isChecked());
        push.setPressed(true);
        push.performClick();
        assertFalse(SharedPreference.getOpenPush());
        // JPushInterface keeps the last alias in memory, so turning push off leaves null and
        // turning it on sets it back to the user id U001.
        assertNull(JPushInterface.getAlias(setting));
        push.performClick();
        assertTrue(SharedPreference.getOpenPush());
        assertEquals("U001", JPushInterface.getAlias(setting));

        setting.findViewById(R.id.setting_check_update).performClick();
        // The version check answers asynchronously, so the test polls for the toast instead of
        // asserting at once.
        waitFor(() -> "已是最新版本".equals(toast()));

        setting.findViewById(R.id.my_setting_about_us).performClick();
        AboutUsActivity about = start(AboutUsActivity.class, next(setting, AboutUsActivity.class));
        assertEquals("V1.0.0(build 1)", text(about, R.id.version));
        View root = about.getWindow().getDecorView();
        // The About rows have no ids, so they are clicked by their text; the first two open
        // WebViewActivity with title and url extras.
        clickText(root, "用户协议");
        assertEquals("用户协议", next(about, WebViewActivity.class).getStringExtra("title"));
        clickText(root, "隐私政策");
        assertTrue(next(about, WebViewActivity.class).getStringExtra("url").endsWith("user-privacy.html"));
        clickText(root, "访问官网");
        // The site row starts an ACTION_VIEW intent for an outside app rather than
        // WebViewActivity.
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
    }

    @Test
    public void feedbackFromAboutNeedsAQuestionAndAPhoneAndIsRecorded() {
        FragmentActivity mine = mineTab();
        mine.findViewById(R.id.tv_setting).performClick();
        SettingActivity setting = start(SettingActivity.class, next(mine, SettingActivity.class));
        setting.findViewById(R.id.my_setting_about_us).performClick();
        AboutUsActivity about = start(AboutUsActivity.class, next(setting, AboutUsActivity.class));
        clickText(about.getWindow().getDecorView(), "意见反馈");
        ContactUsActivity screen = start(ContactUsActivity.class, next(about, ContactUsActivity.class));
        // The phone field starts filled with the logged-in user's mobile.
        assertEquals("13800138000", text(screen, R.id.et_phone));
        TextView question = screen.findViewById(R.id.et_question);
        TextView phone = screen.findViewById(R.id.et_phone);
        View submit = screen.findViewById(R.id.actionbar_right);
        // A question of only spaces is refused just like an empty one.
        question.setText("  ");
        submit.performClick();
        assertEquals("请输入问题", toast());
        question.setText("配送能否提前到6点？");
        // With a real question, an empty phone is the next thing refused.
        phone.setText("");
        submit.performClick();
        assertEquals("请输入联系电话", toast());
        phone.setText("13911112222");
        submit.performClick();
        // The screen finishes only after the server has answered, so the test waits for
        // isFinishing.
        waitFor(screen::isFinishing);
        assertEquals("问题已反馈，感谢您的支持", toast());
        // table() returns a copy in insertion order; the keys Question and Phone are the ones
        // doFeedBack stores.
        JsonObject stored = server().table("feedback").get(0).getAsJsonObject();
        assertEquals("配送能否提前到6点？", stored.get("Question").getAsString());
        assertEquals("13911112222", stored.get("Phone").getAsString());
    }
}
