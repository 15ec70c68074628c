package com.melsalin.wholesale.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.ui.WebViewActivity;
import com.melsalin.wholesale.ui.account.LoginActivity;

/**
 * Base of every screen: short forms of startActivity and startWebView.
 */
public class BaseActivity extends AppCompatActivity {

    public void startActivity(Class<?> cls) {
        startActivity(cls, null, false);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle, false);
    }

    public void startActivity(Class<?> cls, boolean needLogin) {
        startActivity(cls, null, needLogin);
    }

    /**
     * The bundle's entries become the Intent's extras. With needLogin and no user, LoginActivity
     * opens instead.
     */
    public void startActivity(Class<?> cls, Bundle bundle, boolean needLogin) {
        startActivity(buildIntent(this, cls, bundle, needLogin));
    }

    public void startWebView(String url) {
        startWebView(url, null, false);
    }

    /**
     * Opens WebViewActivity; an empty title hides its title bar. needLogin as in startActivity.
     */
    public void startWebView(String url, String title, boolean needLogin) {
        startActivity(WebViewActivity.class, webViewBundle(url, title), needLogin);
    }

    static Intent buildIntent(Context context, Class<?> cls, Bundle bundle, boolean needLogin) {
        if (needLogin && AppInfo.userInfo == null) {
            return new Intent(context, LoginActivity.class);
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    static Bundle webViewBundle(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        return bundle;
    }
}
