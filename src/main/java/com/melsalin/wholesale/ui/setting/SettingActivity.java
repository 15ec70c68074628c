/*
 * Settings screen that shows the cache size and the account's mobile, toggles push delivery, and
 * offers logout, account deletion, cache clearing, version checking and links to other settings
 * pages. It registers with EventBus in onCreate and unregisters in onDestroy, so an EVENT_CLOSE
 * post, including the one doLogout sends itself, finishes it. Logout and successful account
 * deletion share doLogout, which clears the stored user before opening the login screen.
 */
package com.melsalin.wholesale.ui.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;
import com.melsalin.wholesale.databinding.ActivitySettingBinding;
import com.melsalin.wholesale.ui.account.ChangeLoginPwdActivity;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.address.AddressListActivity;
import com.melsalin.wholesale.utils.CleanMessageUtil;
import com.melsalin.wholesale.utils.MUtils;
import com.melsalin.wholesale.utils.UpgradeHelper;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends SwipeBackActivity {
	private ActivitySettingBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivitySettingBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		EventBus.getDefault().register(this);
		// A failure while measuring the cache is only logged and leaves the label unchanged.
		try {
			binding.tvCache.setText(CleanMessageUtil.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (AppInfo.userInfo != null) {
			// The logout row is made visible only when a user is logged in.
			binding.llExit.setVisibility(View.VISIBLE);
			binding.tvMobile.setText(MUtils.invisiblePhone(AppInfo.userInfo.getMobile()));
		} else {
			binding.tvMobile.setText("未登录");
		}
		binding.swPush.setChecked(SharedPreference.getOpenPush());
		binding.swPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
			// isPressed filters out changes made by code, so only a real user tap saves the
			// preference and updates the push alias.
			if (buttonView.isPressed()) {
				SharedPreference.setOpenPush(isChecked);
				if (!isChecked) {
					// 设置推送关闭状态时，删除设备别名，不接收消息推送
					JPushInterface.deleteAlias(SettingActivity.this, 0);
				} else {
					// With no logged-in user no alias is set, since the alias is the user ID.
					if (AppInfo.userInfo != null && SharedPreference.getOpenPush()) {
						// 设置推送打开时，设置设备别名为用户ID
						JPushInterface.setAlias(SettingActivity.this, 0, AppInfo.userInfo.getUserId());
					}
				}
			}
		});
	}

	public void exit(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出登录");
		builder.setMessage("确定退出登录当前账户吗？");
		builder.setPositiveButton("确定", (di, i) -> doLogout());
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	public void deleteAccount(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("郑重提醒");
		builder.setMessage("您正在操作帐号注销，注销后账户内所有数据将被清空并无法恢复，确认继续吗？");
		// The account is logged out only after the server reports that the deletion succeeded.
		builder.setPositiveButton("确定", (di, i) -> Api.deleteAccount(new ResultCallback<Object>(this) {
			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				Toast.makeText(SettingActivity.this, "已为您注销，期待与您再次相会", Toast.LENGTH_SHORT).show();
				doLogout();
			}
		}));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * Clears both the in-memory and the stored user, then posts EVENT_CLOSE so listening screens
	 * close before the login screen opens; this activity ends through both the event and its own
	 * finish.
	 */
	private void doLogout() {
		// 清除数据
		AppInfo.userInfo = null;
		SharedPreference.setUserInfo("");
		EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_CLOSE, ""));
		startActivity(LoginActivity.class);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void event(MessageEvent messageEvent) {
		if (messageEvent.getCode() == EventCode.EVENT_CLOSE) finish();
	}

    public void about(View view) {
		startActivity(AboutUsActivity.class);
    }

    public void onAddress(View view) {
		startActivity(AddressListActivity.class, true);
    }

	public void changeLoginPwd(View v) {
		// Both the user and its mobile must be present; otherwise a toast says nobody is logged
		// in.
		if (AppInfo.userInfo != null && AppInfo.userInfo.getMobile() != null) {
			startActivity(ChangeLoginPwdActivity.class);
		} else {
			Toast.makeText(this, "当前还未登录", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 点击检查版本
	 */
	public void update(View view) {
		UpgradeHelper upgradeHelper = new UpgradeHelper(this);
		upgradeHelper.checkUpdate(true);
	}

	public void changePwd(View v) {
	}

	public void clear(View v) {
		// The toast reads the label before it is reset, so it reports the size last shown rather
		// than a fresh measurement.
		Toast.makeText(SettingActivity.this, "已为您清理" + binding.tvCache.getText().toString() + "存储空间", Toast.LENGTH_SHORT).show();
		CleanMessageUtil.clearAllCache(this);
		binding.tvCache.setText(getString(R.string.cache_default_value));
	}
}
