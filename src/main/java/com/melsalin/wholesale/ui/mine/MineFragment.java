/*
 * Builds the "mine" tab: a header with the user's name, company and mobile, and entries that each
 * open another screen. onCreateView inflates the view, registers on the EventBus once, fills the
 * header, wires the clicks and posts EVENT_REFRESH_NAV_FLOW. A later EVENT_LOGIN refills the
 * header through the same bindData. The four order-status entries share onOrderList and are told
 * apart only by their view tags.
 */
package com.melsalin.wholesale.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.base.BaseFragment;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.databinding.FragmentMineBinding;
import com.melsalin.wholesale.ui.bill.BillActivity;
import com.melsalin.wholesale.ui.order.MyOrderListActivity;
import com.melsalin.wholesale.ui.setting.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    private FragmentMineBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A fresh binding is made each time onCreateView runs, so every listener below is set
        // again whenever the view is rebuilt.
        binding = FragmentMineBinding.inflate(getLayoutInflater());

        // Registered when the view is created and unregistered in onDestroy: a view made again on
        // the same fragment finds it still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bindData();

        binding.tvWait.setOnClickListener(this::onOrderList);
        binding.tvAlready.setOnClickListener(this::onOrderList);
        binding.tvCompleted.setOnClickListener(this::onOrderList);
        binding.tvCancel.setOnClickListener(this::onOrderList);

        binding.tvAlreadyBuy.setOnClickListener(v -> startActivity(MyFrequentActivity.class));
        binding.tvSetting.setOnClickListener(v -> onSetting());
        binding.tvBill.setOnClickListener(v -> startActivity(BillActivity.class));
        binding.tvCompanyDetail.setOnClickListener(v -> startActivity(CompanyActivity.class, true));
        binding.tvCollection.setOnClickListener(v -> onCollection());
        binding.tvMsg.setOnClickListener(v -> onMsg());
        binding.tvNotice.setOnClickListener(v -> startActivity(NoticeListActivity.class, true));


        // This is posted on every view creation, not only the first, so listeners refresh each
        // time this tab's view is rebuilt.
        EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_REFRESH_NAV_FLOW, ""));

        return binding.getRoot();
    }

    private void bindData() {
        // With no user, the header shows the default avatar, 未登录 and an empty mobile line;
        // tvCompany is left as it is.
        if (AppInfo.userInfo == null) {
            binding.avatar.setImageResource(R.mipmap.icon_default_avatar);
            binding.tvName.setText("未登录");
            binding.tvMobile.setText("");
        } else {
            binding.tvName.setText(AppInfo.userInfo.getUserName());
            if (AppInfo.userInfo.getCustomer() != null) {
                binding.tvCompany.setText(AppInfo.userInfo.getCustomer().getCustomerName());
            }
            // The mobile line is set only when it differs from the user name, so an account named
            // by its phone number does not show the number twice.
            if (!AppInfo.userInfo.getUserName().equals(AppInfo.userInfo.getMobile())) {
                binding.tvMobile.setText(AppInfo.userInfo.getMobile());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy rather than when the view goes, which is why
        // onCreateView checks isRegistered before registering.
        EventBus.getDefault().unregister(this);
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Only EVENT_LOGIN is handled; other codes are ignored.
        switch (event.getCode()) {
            case EventCode.EVENT_LOGIN:
                bindData();
                break;
        }
    }

    void onOrderList(View v) {
        Bundle bundle = new Bundle();
        // Each order entry's tag must hold an integer string, which becomes the "type" extra. A
        // missing tag throws NullPointerException and a non-numeric one throws
        // NumberFormatException.
        bundle.putInt("type", Integer.parseInt(v.getTag().toString()));
        startActivity(MyOrderListActivity.class, bundle, true);
    }

    void onCollection() {
        startActivity(MyCollectionActivity.class, true);
    }

    void onPrize() {

    }

    void onSetting() {
        startActivity(SettingActivity.class);
    }

    void onMsg() {
        startActivity(MsgActivity.class, true);
    }
}
