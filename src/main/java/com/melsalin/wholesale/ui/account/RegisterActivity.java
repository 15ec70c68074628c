/*
 * Registers a new account from a phone number, SMS code, name, company, address and an optional
 * licence image. A tap on ivAddId opens the image dialog of BasePhotoActivity, and
 * onUploadCompleted shows the picked path in that view. sendSms repeats the login screen's SMS
 * request and countdown. loginClick validates the fields in order, then register() sends every
 * field to Api.register, with the image as Base64. A successful reply is saved and handled like a
 * login, ending on MainActivity.
 */
package com.melsalin.wholesale.ui.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BasePhotoActivity;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.FileBean;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.UserBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;
import com.melsalin.wholesale.databinding.ActivityRegisterBinding;
import com.melsalin.wholesale.ui.MainActivity;
import com.melsalin.wholesale.utils.BitmapUtils;
import com.melsalin.wholesale.utils.SecurityDialogUtils;
import com.google.gson.Gson;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BasePhotoActivity {
    /**
     * Same 60-second resend lock as the login screen; time holds the seconds left and goes back to
     * RETRY_INTERVAL at zero.
     */
    private static final int RETRY_INTERVAL = 60;
    private ActivityRegisterBinding binding;
    String phoneNumString = "";
    private int time = RETRY_INTERVAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());



        // The picked image does not come back here; it arrives through onUploadCompleted.
        binding.ivAddId.setIAddImageView(v->{
            showImageDialog(binding.getRoot());
        });

        bindData();


    }

    @Override
    public void onUploadCompleted(TResult result, FileBean fileBean, String path) {
        super.onUploadCompleted(result, fileBean, path);

        binding.ivAddId.setImage(path);
    }

    private void bindData() {
        showSecurityDialog();
    }

    /**
     * Skipped once agreement is stored. Rejecting only stores false and does not close this
     * screen, so the user stays on the form.
     */
    private void showSecurityDialog() {
        if (SharedPreference.getAgree()) {
            return;
        }
        SecurityDialogUtils dialogUtils = new SecurityDialogUtils(this, new SecurityDialogUtils.ISecurityEvent() {
            @Override
            public void onAgree() {
                SharedPreference.setAgree(true);
            }

            @Override
            public void onReject() {
                SharedPreference.setAgree(false);
            }
        });
        dialogUtils.showSecurityDialog();
    }

    /**
     * Same self-rescheduling one-second countdown as on the login screen: after 60 runs time
     * reaches 0, the button unlocks in the theme colour and time goes back to 60.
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
                    binding.btnSend.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.color_theme));
                    time = RETRY_INTERVAL;
                    return;
                }
                binding.btnSend.setText(getString(R.string.smssdk_receive_msg_counting, time + ""));
                new Handler().postDelayed(this, 1000L);
            }
        }, 1000L);
    }

    public void contactShow(View view) {
        startWebView("https://www.shop.example:301/xiyou-agreement.html", "用户协议",false);
    }

    public void privateShow(View view) {
        startWebView("https://www.shop.example:301/xiyou-privacy.html", "隐私政策",false);
    }

    /**
     * Same checks as the login screen's sendSms. The button is not disabled before the request, so
     * it stays enabled until a success reply disables it.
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
            // Registration requests its code from the same login SMS endpoint.
            Api.sendSmsForLogin(this.phoneNumString, new ResultCallback<Object>(this) {
                @Override
                public void onResponseString(String json) {
                    super.onResponseString(json);
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    binding.btnSend.setText("重新获取");
                    binding.btnSend.setEnabled(false);
                    binding.btnSend.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.color_e2));
                    countDown();
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    // Re-enables the button through runOnUiThread, so a new request can be made.
                    runOnUiThread(()->binding.btnSend.setEnabled(true));
                }
            });
            return;
        }
        Toast.makeText(this, getString(R.string.error_invalid_email), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stored agreement is checked first, then the checkbox, then each required field in turn; the
     * first missing one stops with its own toast.
     */
    public void loginClick(View view) {
        if (!SharedPreference.getAgree()) {
            showSecurityDialog();
            return;
        }
        if (!binding.cbPrivacy.isChecked()){
            Toast.makeText(this, "请先同意示例商城《用户协议》与《隐私政策》", Toast.LENGTH_SHORT).show();
            return;
        }

        if (binding.phoneNum.getText().toString().isEmpty() || binding.password.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入账号及验证码", Toast.LENGTH_SHORT).show();
        } else if (binding.etUserName.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
        } else if (binding.etCompanyName.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
        } else if (binding.etAddress.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入收货地址", Toast.LENGTH_SHORT).show();
        } else {
           // Registering without a business licence is allowed after confirmation
           if (binding.ivAddId.getImage() == null){
               // The positive button has no listener, so it only closes the dialog and the user
               // can pick an image; the negative button goes on to register().
               AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
               builder.setTitle("温馨提示");
               builder.setMessage("您尚未上传营业执照，暂时仅能浏览商品无法进行商品配送，是否继续注册？");
               builder.setPositiveButton("去上传",null);
               builder.setNegativeButton("继续注册",(dialog,v)->{register();});
               builder.show();
           }else{
               register();
           }
        }
    }

    /**
     * Exactly 11 characters starting with '1' pass, e.g. "10000000000"; the other characters are
     * not checked.
     */
    private boolean isPhoneNumber(String numbers) {
        return numbers.startsWith("1") && numbers.length() == 11;
    }

    private void register() {
        final String phone = binding.phoneNum.getText().toString();
        binding.btnLogin.setEnabled(false);
        // Stays an empty string when no image was picked, so Api.register then gets "" for the
        // licence.
        String licenseBase64 = "";

        if (binding.ivAddId.getImage() != null){
            licenseBase64 = BitmapUtils.bitmapToBase64(binding.ivAddId.getImage());
        }

        // Arguments go in this order: code, company, address, user name, phone, licence.
        // binding.password is the field the toasts above call the verification code.
        Api.register(binding.password.getText().toString(), binding.etCompanyName.getText().toString(), binding.etAddress.getText().toString()
                , binding.etUserName.getText().toString(), binding.phoneNum.getText().toString(), licenseBase64, new ResultCallback<UserBean>(this, true, false) {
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
                if (userBean != null) {
                    userBean.setMobile(phone);
                    // Unlike the login path, the user id is also saved through
                    // SharedPreference.setAccount.
                    SharedPreference.setAccount(userBean.getUserId());
                    // LoginActivity restores this JSON on start, so the new account stays signed
                    // in on the next launch.
                    SharedPreference.setUserInfo(new Gson().toJson(userBean));
                    JPushInterface.setAlias(mContext, 0, userBean.getUserId());
                    AppInfo.userInfo = userBean;
                    pushRegister();
                    Toast.makeText(RegisterActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_LOGIN, ""));
                    startActivity(MainActivity.class);
                    finish();
                }

                // Runs on both branches, so a null body leaves the form usable for another
                // attempt.
                binding.btnLogin.setEnabled(true);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                binding.btnLogin.setEnabled(true);
            }
        });
    }

    private void pushRegister() {
    }
}
