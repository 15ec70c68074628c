/*
 * Displays a swipeable gallery of image URLs passed in the intent under "urls", starting at the
 * "position" extra and showing an optional "title". The pager's page-change listener keeps
 * currentPosition and the counter label in step as the user swipes.
 */
package com.melsalin.wholesale.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.databinding.ActivityPhotoBinding;
import com.melsalin.wholesale.ui.adapter.AD_ScanImage;

import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {
	private ArrayList<String> mDatas;
	private int currentPosition;
	private ActivityPhotoBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityPhotoBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		// Falls back to the first image when no position is supplied.
		currentPosition = intent.getIntExtra("position", 0);
		mDatas = intent.getStringArrayListExtra("urls");
		String title = intent.getStringExtra("title");
		if (title != null && title.length() > 0) {
			binding.titleBar.setTitle(title);
		}
		// Without a URL list no adapter is attached and the counter label is left unset.
		if (mDatas == null) {
			return;
		}
		AD_ScanImage adapter = new AD_ScanImage(mDatas, this);
		binding.viewPagerPhoto.setAdapter(adapter);
		// Passing false jumps straight to the starting page without a scroll animation.
		binding.viewPagerPhoto.setCurrentItem(currentPosition, false);
		// The counter is one-based: position 2 in a list of 5 reads 3/5.
		binding.tvImageCount.setText(String.format("%s/%s", (currentPosition + 1), (mDatas.size())));
		binding.viewPagerPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				currentPosition = position;
				binding.tvImageCount.setText(String.format("%s/%s", (currentPosition + 1), (mDatas.size())));
			}
		});
	}
}
