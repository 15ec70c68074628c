/*
 * Builds the dialog text from plain segments and two tappable labels. Each label opens
 * WebViewActivity with a url and a title extra. The text is shown in a dialog that the user can
 * close only with its buttons: agree calls ISecurityEvent.onAgree and reject calls onReject, and
 * the caller decides what follows.
 */
package com.melsalin.wholesale.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melsalin.wholesale.ui.WebViewActivity;

/**
 * The privacy-consent dialog shown before the app starts its SDKs. It links to the user agreement
 * and the privacy policy and reports the choice; callers keep it.
 */
public class SecurityDialogUtils {

    /**
     * Loaded in WebViewActivity when the matching label in the dialog text is tapped.
     */
    private static final String AGREEMENT_URL = "https://www.shop.example:301/xiyou-agreement.html";
    private static final String PRIVACY_URL = "https://www.shop.example:301/xiyou-privacy.html";

    /**
     * Receives the user's choice, one method per button press, from the dialog's click listeners.
     */
    public interface ISecurityEvent {
        void onAgree();

        void onReject();
    }

    private final Activity activity;
    private final ISecurityEvent event;

    public SecurityDialogUtils(Activity activity, ISecurityEvent event) {
        this.activity = activity;
        this.event = event;
    }

    public void showSecurityDialog() {
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用！在使用前，请您仔细阅读");
        appendLink(text, "《用户协议》", AGREEMENT_URL, "用户协议");
        text.append("和");
        appendLink(text, "《隐私政策》", PRIVACY_URL, "隐私政策");
        text.append("，了解我们如何收集和使用您的个人信息。点击“同意”即表示您已阅读并同意上述协议。");

        TextView textView = new TextView(activity);
        int padding = MUtils.dip2px(activity, 20);
        textView.setPadding(padding, padding, padding, 0);
        textView.setText(text);
        // Without LinkMovementMethod the ClickableSpans would be shown but would ignore taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setView(textView)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> event.onAgree())
                .setNegativeButton("不同意", (dialog, which) -> event.onReject())
                .show();
    }

    private void appendLink(SpannableStringBuilder text, String label, String url, String title) {
        // start is read before appending, so the span covers exactly the label: after the
        // 19-character opening text, "《用户协议》" spans 19 to 25.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                activity.startActivity(intent);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
