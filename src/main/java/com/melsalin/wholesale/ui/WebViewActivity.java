/*
 * Hosts a BaseWebViewFragment for the url extra inside fragment_container. The title bar shows the
 * title extra when it is non-empty and is hidden otherwise.
 */
package com.melsalin.wholesale.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.base.BaseWebViewFragment;
import com.melsalin.wholesale.databinding.ActivityWebViewBinding;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;

public class WebViewActivity extends SwipeBackActivity {
    private ActivityWebViewBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String title = getIntent().getStringExtra("title");
        if (title != null && title.length() > 0) {
            binding.titleBar.setTitle(title);
        } else {
            // A missing or empty title hides the whole bar rather than leaving it blank.
            binding.titleBar.setVisibility(View.GONE);
        }

        String urlString = getIntent().getStringExtra("url");
        Fragment fragment = BaseWebViewFragment.newInstance(urlString, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in fragment_container before adding this one.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }
}
