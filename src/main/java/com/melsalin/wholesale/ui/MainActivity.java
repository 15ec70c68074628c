/*
 * Hosts the four main tabs in a view pager when a stored user exists, and sends the user to the
 * login screen otherwise. onCreate restores the user into the shared AppInfo.userInfo. initView
 * then builds the pager, checks for updates, gates push setup and the notification prompt behind
 * privacy consent, and refreshes the user from the server. Bus events can close the screen or jump
 * to the cart tab, and two back presses within two seconds end the process.
 */
package com.melsalin.wholesale.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.base.BaseActivity;
import com.melsalin.wholesale.base.BaseFragment;
import com.melsalin.wholesale.bean.EventCode;
import com.melsalin.wholesale.bean.MessageEvent;
import com.melsalin.wholesale.bean.UserBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;
import com.melsalin.wholesale.databinding.ActivityMainBinding;
import com.melsalin.wholesale.ui.account.LoginActivity;
import com.melsalin.wholesale.ui.commodity.CategoryFragment;
import com.melsalin.wholesale.ui.mine.MineFragment;
import com.melsalin.wholesale.ui.order.ShoppingCartFragment;
import com.melsalin.wholesale.utils.JSONUtils;
import com.melsalin.wholesale.utils.SecurityDialogUtils;
import com.melsalin.wholesale.utils.TimeUtils;
import com.melsalin.wholesale.utils.UpgradeHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;
    /**
     * The add order fixes the pager indices: 0 main, 1 category, 2 shopping cart, 3 mine; event()
     * relies on the cart being at 2.
     */
    private final List<BaseFragment> allFragments = new ArrayList<>();



    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment reaches the
     * resumed state and the others stay started. Pages come straight from allFragments, so the
     * list must be filled before the adapter is set.
     */
    private final FragmentStatePagerAdapter mAdapter = new FragmentStatePagerAdapter(
            getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        @Override
        public Fragment getItem(int position) {
            return allFragments.get(position);
        }

        @Override
        public int getCount() {
            return allFragments.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered on both the main and the login path, so onDestroy's unregister always has a
        // matching registration.
        EventBus.getDefault().register(this);

        String userInfoStr = SharedPreference.getUserInfo();
        // A length above 1 skips empty or one-character values; anything longer, such as "{}", is
        // parsed. AppInfo.userInfo is static, so a value already set there is kept when the stored
        // string is too short.
        if (userInfoStr.length() > 1) {
            AppInfo.userInfo = JSONUtils.fromJson(userInfoStr, UserBean.class);
        }

        if (AppInfo.userInfo != null) {
            initView();
        } else {
            startActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化App配置
     */
    private void initApp() {
        //极光推送
        JPushInterface.setDebugMode(false);    // 关闭日志
        JCollectionAuth.setAuth(this, true);
        JPushInterface.init(this);     		            // 初始化 JPush

        if (AppInfo.userInfo != null) {
            // 设置别名
            if (SharedPreference.getOpenPush()) {
                // The alias is set to the user id, with 0 as the sequence number, and only when
                // push is switched on in preferences.
                JPushInterface.setAlias(this, 0, AppInfo.userInfo.getUserId());
                JPushInterface.getRegistrationID(this);
            }
        }

        // 通知权限弹窗
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            String dateStr = TimeUtils.dateToStr(new Date(), "yyyyMMdd");
            int date = 0;
            if (dateStr != null) {
                date = Integer.parseInt(dateStr);
            }
            // Dates are compared as eight-digit yyyyMMdd numbers by plain subtraction. Within one
            // month a gap of 3 means three days, and the prompt stays hidden until the gap exceeds
            // 3. A null date string leaves date at 0.
            if (date - SharedPreference.getNotificationPermissionDate() <= 3) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setCancelable(false);
            builder.setMessage("为了您及时收到订单状态以及余额变动通知，请打开通知开关哦~");
            // A copy is needed because the lambda may only capture effectively final locals, and
            // date is reassigned above.
            int finalDate = date;
            builder.setPositiveButton("知道了", (dialogInterface, i) -> {
                // The date is saved first, so tapping the button starts the quiet period whether
                // or not the user then enables notifications.
                SharedPreference.setNotificationPermissionDate(finalDate);
                Intent intent = new Intent();
                // The per-app notification settings screen exists from API 26; on older versions
                // only the toast is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                Toast.makeText(this, "请手动打开允许开关，小主们放心我们不会随意推送广告的哦~", Toast.LENGTH_LONG).show();
            });
            builder.show();
        }
    }

    private void initView() {
        allFragments.add(new MainFragment());
        allFragments.add(new CategoryFragment());
        allFragments.add(new ShoppingCartFragment());
        allFragments.add(new MineFragment());
        // A limit of 3 keeps all three other tabs alive next to the current one, so no fragment is
        // torn down while switching tabs.
        binding.viewpager.setOffscreenPageLimit(3);
        // With saving disabled, the pager writes no instance state, so its current page is not
        // restored after recreation.
        binding.viewpager.setSaveEnabled(false);
        binding.viewpager.setIsCanScroll(false);
        binding.viewpager.setAdapter(mAdapter);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        binding.mainNavView.setViewPager(binding.viewpager);

        // 检查更新
        UpgradeHelper upgradeHelper = new UpgradeHelper(MainActivity.this);
        upgradeHelper.checkUpdate(false);

        // 初始化App设置
        if (SharedPreference.getAgree()) {
            initApp();
        } else {
            SecurityDialogUtils securityDialog = new SecurityDialogUtils(MainActivity.this,
                    new SecurityDialogUtils.ISecurityEvent() {
                        @Override
                        public void onAgree() {
                            initApp();
                        }

                        @Override
                        public void onReject() {
                            finish();
                        }
                    });
            securityDialog.showSecurityDialog();
        }

        // 更新用户信息
        Api.getUserInfo(new ResultCallback<UserBean>(this) {
            @Override
            public void onResponseString(String str) {
                super.onResponseString(str);
            }

            @Override
            public void onSuccess(UserBean object) {
                super.onSuccess(object);
                if (object == null) {
                    return;
                }
                // The ticket of the user being replaced is copied onto the fresh object when
                // present, so the ticket held before the refresh survives; a null response changes
                // nothing.
                String ticket = null;
                if (AppInfo.userInfo != null) {
                    ticket = AppInfo.userInfo.getTicket();
                }
                AppInfo.userInfo = object;
                if (ticket != null) {
                    AppInfo.userInfo.setTicket(ticket);
                }
            }
        });
    }

    /**
     * 设置内容根视图的 fitsSystemWindows
     *
     * @param fitsSystemWindows false为沉浸式
     */
    public void setFitsSystemWindows(boolean fitsSystemWindows) {
        ViewGroup contentView = findViewById(android.R.id.content);
        // Child 0 of android.R.id.content is the view given to setContentView, here the binding
        // root; nothing happens if no content has been set.
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, so finish and setCurrentItem can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if (event.getCode() == EventCode.EVENT_CLOSE) {
            finish();
        } else if (event.getCode() == EventCode.EVENT_GOTO_SHOPPING) {
            binding.viewpager.setCurrentItem(2);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private long exitTime = 0;

    // 两秒内再按一次返回键退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first press always shows the hint and records its time.
            // A second press 1500 ms later gives 1500, not above 2000, and exits; one 2500 ms
            // later shows the hint again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this,
                        String.format("%s%s", getString(R.string.press_again), getString(R.string.app_name)),
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
