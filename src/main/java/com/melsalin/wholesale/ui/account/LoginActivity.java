/*
 * Signs a user in with a phone number and an SMS code. onCreate first rebuilds AppInfo.userInfo
 * from the saved JSON: when that yields a user it goes straight to MainActivity, otherwise it
 * shows the form and the consent dialog. sendSms and loginClick are public View handlers. Both
 * require the privacy checkbox and the stored agreement flag before calling Api. A sent code
 * starts a once-per-second countdown on the shared time field. A successful login saves the user
 * as JSON, sets the push alias, posts EVENT_LOGIN and opens MainActivity.
 */
package com.melsalin.wholesale.ui.account;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.UserBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;
import com.melsalin.wholesale.databinding.ActivityLoginBinding;
import com.melsalin.wholesale.ui.MainActivity;
import com.melsalin.wholesale.utils.JSONUtils;
import com.melsalin.wholesale.utils.SecurityDialogUtils;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends SwipeBackActivity {
    /**
     * Seconds the send button stays locked after a code is sent, and the value time is reset to
     * when a countdown ends.
     */
    private static final int RETRY_INTERVAL = 60;
    private ActivityLoginBinding binding;
    /**
     * Number last passed to Api.sendSmsForLogin; login() reads the phone field again instead of
     * using this value.
     */
    String phoneNumString = "";
    /**
     * Seconds left in the current countdown; it is restored to RETRY_INTERVAL at zero, so it holds
     * 60 between countdowns.
     */
    private int time = RETRY_INTERVAL;
    /**
     * type and uid are copied from the launching Intent extras in bindData; they stay null when
     * the extras are absent or when a saved user skips the form.
     */
    String type = null;
    String uid = null;

    private void pushRegister() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        // Runs before the saved-user check, so it also runs when the screen finishes at once.
        binding.tvRegister.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        // A non-null result counts as already logged in, and the screen then closes without ever
        // setting its content view.
        AppInfo.userInfo = JSONUtils.fromJson(SharedPreference.getUserInfo(),UserBean.class);

        if (AppInfo.userInfo != null){
            startActivity(MainActivity.class);
            finish();
        }else{
            setContentView(binding.getRoot());
            bindData();
        }


        // finish() follows, so registration replaces this screen instead of stacking on top of it.
        binding.tvRegister.setOnClickListener(v -> {
            startActivity(RegisterActivity.class);
            finish();
        });
    }

    /**
     * Always shows the consent dialog, even when agreement was stored earlier; RegisterActivity's
     * version skips the dialog in that case.
     */
    private void bindData() {
        type = getIntent().getStringExtra("type");
        uid = getIntent().getStringExtra("uid");
        showSecurityDialog();
    }

    /**
     * Agreeing stores true; rejecting stores false and closes the screen, so a user who declines
     * cannot reach the form.
     */
    private void showSecurityDialog() {
        SecurityDialogUtils dialogUtils = new SecurityDialogUtils(this, new SecurityDialogUtils.ISecurityEvent() {
            @Override
            public void onAgree() {
                SharedPreference.setAgree(true);
            }

            @Override
            public void onReject() {
                SharedPreference.setAgree(false);
                finish();
            }
        });
        dialogUtils.showSecurityDialog();
    }

    /**
     * The public View-taking signature fits an android:onClick layout attribute; this class sets
     * no listener for these handlers.
     */
    public void contactShow(View view) {
        startWebView("https://www.shop.example:301/xiyou-agreement.html", "用户协议",false);
    }

    public void privateShow(View view) {
        startWebView("https://www.shop.example:301/xiyou-privacy.html", "隐私政策",false);
    }

    /**
     * Posts a Runnable that reschedules itself every 1000 ms. Each run decrements time and shows
     * it. At zero it re-enables the button in the theme colour and resets time. Starting from 60,
     * the first run shows 59 and the 60th run unlocks the button, about a minute after the send.
     */
    private void countDown() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The count stops with the screen, so no destroyed screen is kept and counted.
                if (isDestroyed()) {
                    return;
                }
                time--;
                if (time == 0) {
                    binding.btnSend.setText("重新获取");
                    binding.btnSend.setEnabled(true);
                    binding.btnSend.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_theme));
                    time = RETRY_INTERVAL;
                    return;
                }
                binding.btnSend.setText(getString(R.string.smssdk_receive_msg_counting, time + ""));
                new Handler().postDelayed(this, 1000L);
            }
        }, 1000L);
    }

    /**
     * Checks run in this order: checkbox, then stored agreement (the dialog reopens when it is
     * missing), then phone format. The button is disabled before the request, so repeated taps
     * cannot send again while it is pending.
     */
    public void sendSms(View view) {
        if (!binding.cbPrivacy.isChecked()){
            Toast.makeText(this, "请先同意示例商城《用户协议》与《隐私政策》", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!SharedPreference.getAgree()) {
            showSecurityDialog();
            return;
        }
        this.phoneNumString = binding.phoneNum.getText().toString();
        if (isPhoneNumber(this.phoneNumString)) {
            binding.btnSend.setEnabled(false);
            Api.sendSmsForLogin(this.phoneNumString, new ResultCallback<Object>(this) {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    // The button stays disabled and greyed; only countDown re-enables it.
                    binding.btnSend.setText("重新获取");
                    binding.btnSend.setEnabled(false);
                    binding.btnSend.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_e2));
                    countDown();
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    // Failure re-enables the button so the user can retry at once, with no
                    // countdown.
                    binding.btnSend.setEnabled(true);
                    runOnUiThread(()->binding.btnSend.setEnabled(true));
                }
            });
            return;
        }
        Toast.makeText(this, getString(R.string.error_invalid_email), Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty fields are reported before consent, unlike RegisterActivity.loginClick, which checks
     * the stored agreement first.
     */
    public void loginClick(View view) {
        if (binding.phoneNum.getText().toString().isEmpty() || binding.password.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入账号及验证码", Toast.LENGTH_SHORT).show();
        } else if (!binding.cbPrivacy.isChecked()){
            Toast.makeText(this, "请先同意示例商城《用户协议》与《隐私政策》", Toast.LENGTH_SHORT).show();
        } else if (!SharedPreference.getAgree()) {
            showSecurityDialog();
        } else {
            login();
        }
    }

    /**
     * Accepts exactly 11 characters starting with '1': "10000000000" passes, while a 10-character
     * number or one starting with '2' fails. The other characters are not checked.
     */
    private boolean isPhoneNumber(String numbers) {
        return numbers.startsWith("1") && numbers.length() == 11;
    }

    private void login() {
        // The phone is captured before the request, so onSuccess stores the number that was sent,
        // not what the field holds when the reply arrives.
        final String phone = binding.phoneNum.getText().toString();
        String code = binding.password.getText().toString();
        binding.btnLogin.setEnabled(false);
        Api.login(phone, code, new ResultCallback<UserBean>(this, true, false) {
            @Override
            public void onResponseString(String json) {
                super.onResponseString(json);
            }

            @Override
            public void onSuccessString(String result, String msg, int status) {
                super.onSuccessString(result, msg, status);
            }

            @Override
            public void onSuccess(UserBean userBean) {
                super.onSuccess(userBean);
                // A null body keeps the user on this screen, and the button is re-enabled below.
                if (userBean != null) {
                    userBean.setMobile(phone);
                    // onCreate restores this saved JSON on the next launch, so this write is what
                    // keeps the user signed in.
                    SharedPreference.setUserInfo(new Gson().toJson(userBean));
                    // Ties the push service alias to the user id, so pushes can target this
                    // account.
                    JPushInterface.setAlias(mContext, 0, userBean.getUserId());
                    AppInfo.userInfo = userBean;
                    pushRegister();
                    Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_LOGIN, ""));
                    startActivity(MainActivity.class);
                    finish();
                }
                // Runs on both branches; after finish() it only touches the closing screen's view.
                binding.btnLogin.setEnabled(true);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                binding.btnLogin.setEnabled(true);
            }
        });
    }
}
