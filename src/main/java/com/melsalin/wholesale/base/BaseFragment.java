/*
 * Gives each tab fragment the same navigation shortcuts as BaseActivity by reusing its
 * package-level buildIntent and webViewBundle, so the needLogin redirect to LoginActivity behaves
 * the same here.
 */
package com.melsalin.wholesale.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melsalin.wholesale.ui.WebViewActivity;

/**
 * Base of the main screen's tabs: the same startActivity and startWebView forms as BaseActivity.
 */
public class BaseFragment extends Fragment {

    public void startActivity(Class<?> cls) {
        startActivity(cls, null, false);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle, false);
    }

    public void startActivity(Class<?> cls, boolean needLogin) {
        startActivity(cls, null, needLogin);
    }

    public void startActivity(Class<?> cls, Bundle bundle, boolean needLogin) {
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        startActivity(BaseActivity.buildIntent(requireContext(), cls, bundle, needLogin));
    }

    public void startWebView(String url) {
        // Passes a null title and never requires login.
        startActivity(WebViewActivity.class, BaseActivity.webViewBundle(url, null), false);
    }
}
