/*
 * Shows the app version and routes the about-page buttons: two open in-app web pages through the
 * base class's startWebView, one hands a site address to any app that can view it, and one opens
 * the feedback form.
 */
package com.melsalin.wholesale.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.melsalin.wholesale.databinding.ActivityAboutUsBinding;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;

public class AboutUsActivity extends SwipeBackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ActivityAboutUsBinding binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// The label joins the version name and version code, so name 1.2 with code 12 reads
		// V1.2(build 12).
		binding.version.setText(String.format("V%s(build %s)", MUtils.getAppVersionName(this), MUtils.getAppVersionCode(this)));
	}

	/**
	 * 协议
	 */
	public void contactShow(View view) {
		startWebView("https://www.shop.example:301/user-agreement.html", "用户协议", false);
	}

	/**
	 * 隐私策略
	 */
	public void privateShow(View view) {
		startWebView("https://www.shop.example:301/user-privacy.html", "隐私政策", false);
	}

	/**
	 * 打开网站
	 */
	public void onHost(View view) {
		final Uri uri = Uri.parse("http://www.shop.example:8080/");
		// ACTION_VIEW lets the system pick an external viewer instead of the in-app web page the
		// other buttons use.
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	/**
	 * 意见反馈
	 */
	public void onFeedback(View view) {
		startActivity(ContactUsActivity.class);
	}

}
