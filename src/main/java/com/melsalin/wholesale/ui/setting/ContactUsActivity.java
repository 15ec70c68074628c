/*
 * Collects a question and a contact phone, prefilled from the logged-in user when there is one,
 * and submits them through Api.doFeedBack when the title bar's right text is tapped. The success
 * callback shows a thank-you toast and closes the screen.
 */
package com.melsalin.wholesale.ui.setting;

import android.os.Bundle;
import android.widget.Toast;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ActivityContactUsBinding;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;

public class ContactUsActivity extends SwipeBackActivity {
	private ActivityContactUsBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityContactUsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		if (AppInfo.userInfo != null)
			binding.etPhone.setText(AppInfo.userInfo.getMobile());
		binding.titleBar.getRightTextView().setOnClickListener(v -> onSubmit());
	}

	private void onSubmit() {
		// Both fields are checked after trimming, so input made only of spaces is rejected with a
		// toast and nothing is sent.
		if (binding.etQuestion.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "请输入问题", Toast.LENGTH_SHORT).show();
			return;
		}
		if (binding.etPhone.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
			return;
		}
		// The untrimmed text is what gets sent, so any surrounding spaces reach the server.
		Api.doFeedBack(binding.etQuestion.getText().toString(), binding.etPhone.getText().toString(), new ResultCallback<Object>(this) {
			@Override
			public void onResponseString(String result) {
				super.onResponseString(result);
			}

			@Override
			public void onSuccess() {
				super.onSuccess();
				Toast.makeText(mContext, "问题已反馈，感谢您的支持", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
