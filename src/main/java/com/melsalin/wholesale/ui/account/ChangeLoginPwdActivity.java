/*
 * Lets a signed-in user change the login password. onSubmit checks the fields in order and stops
 * at the first failing check with a short toast. It then sends the old and new passwords, each
 * passed through MD5Util.md5, to Api.modifyLoginPwd. On success it clears the in-memory and saved
 * user, posts EVENT_CLOSE on the default EventBus, opens LoginActivity and finishes.
 */
package com.melsalin.wholesale.ui.account;

import android.os.Bundle;
import android.widget.Toast;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;
import com.melsalin.wholesale.databinding.ActivityChangeLoginPwdBinding;
import com.melsalin.wholesale.utils.MD5Util;

import org.greenrobot.eventbus.EventBus;

public class ChangeLoginPwdActivity extends BaseActivity {

    private ActivityChangeLoginPwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChangeLoginPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnSubmit.setOnClickListener(v -> onSubmit());
    }

    private void onSubmit(){
        if (binding.etOld.getText().length() == 0){
            Toast.makeText(this, "请输入旧密码",Toast.LENGTH_SHORT).show();
            return;
        }

        if (binding.etNew.getText().length() == 0){
            Toast.makeText(this, "请输入新密码",Toast.LENGTH_SHORT).show();
            return;
        }

        // Length counts characters of the field text, so "abcde" (5) is refused and "abcdef" (6)
        // passes; an empty field never gets here, because the check above catches it with its own
        // message.
        if (binding.etNew.getText().length() < 6){
            Toast.makeText(this, "新密码至少六位",Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs only after the length check, so a mismatch is reported only once the first
        // new-password entry is long enough.
        if (!binding.etNew.getText().toString().equals(binding.etNewAgain.getText().toString())){
            Toast.makeText(this, "新密码两次输入不一致",Toast.LENGTH_SHORT).show();
            return;
        }

        // Api.modifyLoginPwd receives only the MD5Util.md5 results of the raw field texts, never
        // the typed text itself.
        Api.modifyLoginPwd(MD5Util.md5(binding.etOld.getText().toString()), MD5Util.md5(binding.etNew.getText().toString()), new ResultCallback<Object>(this) {
            @Override
            public void onResponseString(String json) {
                super.onResponseString(json);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();

                Toast.makeText(mContext ,"密码修改成功，请重新登录",Toast.LENGTH_SHORT).show();
                // LoginActivity rebuilds AppInfo.userInfo from the saved string on start and jumps
                // to MainActivity when it is non-null, so both copies are cleared before it opens.
                AppInfo.userInfo = null;
                SharedPreference.setUserInfo("");
                // Posted for other screens subscribed on the default EventBus; this screen only
                // posts the event and does not subscribe to it.
                EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_CLOSE, ""));
                startActivity(LoginActivity.class);
                finish();
            }
        });
    }
}
