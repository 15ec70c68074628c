/*
 * Shows the signed-in customer's company details and staff list, and lets admins open the staff
 * editor. onCreate registers on the EventBus, and an EVENT_MODIFY_STAFF event reruns bindData.
 * bindData refills the text fields, decodes the licence image and fetches the staff list again. An
 * isAdmin value of "0", or no user at all, means an ordinary member. That check decides both
 * whether the add button shows and whether staff rows respond to clicks.
 */
package com.melsalin.wholesale.ui.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.StaffBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.ActivityCompanyBinding;
import com.melsalin.wholesale.ui.adapter.StaffAdapter;
import com.melsalin.wholesale.ui.setting.StaffActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyActivity extends BaseActivity {
    private ActivityCompanyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompanyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This is paired with the unregister in onDestroy. Between the two calls, MessageEvents
        // reach event() on the main thread.
        EventBus.getDefault().register(this);
        bindData();
        if (AppInfo.userInfo == null || AppInfo.userInfo.getIsAdmin().equals("0")) {
            //普通会员
            binding.btnAdd.setVisibility(View.GONE);
        } else {
            //管理员
            binding.btnAdd.setVisibility(View.VISIBLE);
            // Admins open StaffActivity with no bundle, unlike the row click in bindData, which
            // passes the chosen StaffBean.
            binding.btnAdd.setOnClickListener(v -> {
                startActivity(StaffActivity.class);
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Only EVENT_MODIFY_STAFF is handled; any other code leaves the screen unchanged.
        switch (event.getCode()) {
            case EventCode.EVENT_MODIFY_STAFF:
                bindData();
                break;
        }
    }

    private void bindData() {
        // Each call reads the customer from AppInfo.userInfo again, so after an edit event the
        // fields show whatever AppInfo holds at that moment.
        binding.tvName.setText(AppInfo.userInfo.getCustomer().getCustomerName());
        binding.tvAddress.setText(AppInfo.userInfo.getCustomer().getAddress());
        binding.tvType.setText(AppInfo.userInfo.getCustomer().getIsMonthlyAccount().equals("1") ? "月结用户" : "现结用户");
        if (AppInfo.userInfo.getCustomer().getLicenseBase64() != null) {
            Bitmap bitmap = null;
            try {
                // A malformed Base64 string makes decode throw, which the catch absorbs, and bytes
                // that are not an image make decodeByteArray return null. Either way
                // setImageBitmap gets null and the view is cleared.
                byte[] bytes = Base64.decode(AppInfo.userInfo.getCustomer().getLicenseBase64(), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.ivAvatar.setImageBitmap(bitmap);
        }
        // Every call builds a new StaffAdapter from the returned list, so a rerun after an edit
        // replaces the rows instead of appending to them.
        Api.getStaffList(AppInfo.userInfo.getCustomer().getID(), new ResultCallback<List<StaffBean>>(this) {
            @Override
            public void onResponseString(String result) {
                super.onResponseString(result);
            }

            @Override
            public void onSuccess(List<StaffBean> staffBeans) {
                super.onSuccess(staffBeans);
                StaffAdapter adapter = new StaffAdapter(staffBeans);
                binding.recyclerView.setAdapter(adapter);
                if (AppInfo.userInfo == null || AppInfo.userInfo.getIsAdmin().equals("0")) {
                    //普通会员
                } else {
                    //管理员
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        Bundle bundle = new Bundle();
                        // Position indexes staffBeans, the same list the adapter was built from,
                        // so the bean passed under "StaffBean" is the row that was tapped.
                        bundle.putSerializable("StaffBean", staffBeans.get(position));
                        startActivity(StaffActivity.class, bundle);
                    });
                }
            }
        });
    }
}
