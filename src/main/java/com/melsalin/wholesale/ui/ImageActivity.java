/*
 * Shows a single image whose address arrives in the "url" intent extra, loaded by Glide into the
 * photo view, with the "title" extra as the bar title. Tapping the bar's right text hands the same
 * url to whatever app handles ACTION_VIEW.
 */
package com.melsalin.wholesale.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melsalin.wholesale.GlideApp;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.databinding.ActivityImageBinding;

public class ImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityImageBinding binding = ActivityImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        GlideApp.with(ImageActivity.this)
                .load(getIntent().getStringExtra("url"))
                .into(binding.photoView);

        binding.titleBar.setTitle(getIntent().getStringExtra("title"));
        binding.titleBar.getRightTextView().setOnClickListener(view -> {
            // The url is read from the intent again when the click happens.
            Uri uri = Uri.parse(getIntent().getStringExtra("url"));
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        });
    }
}
