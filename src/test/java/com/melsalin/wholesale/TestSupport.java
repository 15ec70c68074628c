package com.melsalin.wholesale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.bean.UserBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.StubServer;

/**
 * Shared by the tests: the backend stand-in in-process, waiting for callbacks, logging in, screen helpers.
 */
public class TestSupport {

    /** The seeded account: admin of customer C001. */
    public static final String PHONE = "13800138000";

    private static StubServer server;

    /** The stand-in, started once on a free loopback port; Api is pointed at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        Api.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /**
     * A clean start for a test: the stand-in back at its seed, and nothing left by earlier tests, whose
     * statics outlive their application: nobody logged in or saved, an empty cart list, and no screens
     * still subscribed to EventBus (they are never destroyed and would take this test's events).
     */
    public static StubServer fresh() {
        server().reset();
        AppInfo.userInfo = null;
        AppInfo.shoppingBeans.clear();
        SharedPreference.setUserInfo("");
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        return server;
    }

    /** Runs the main looper until done holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for a callback");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the seeded account in through Api with the code the stand-in "sent"; sets AppInfo.userInfo. */
    public static UserBean login() {
        server();
        AppInfo.userInfo = null;
        String[] failure = {null};
        boolean[] sent = {false};
        Api.sendSmsForLogin(PHONE, new ResultCallback<Object>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess() {
                sent[0] = true;
            }

            @Override
            public void onFailure(String msg) {
                failure[0] = msg;
            }
        });
        waitFor(() -> sent[0] || failure[0] != null);
        UserBean[] user = {null};
        Api.login(PHONE, server.lastSmsCode(PHONE), new ResultCallback<UserBean>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(UserBean data) {
                user[0] = data;
            }

            @Override
            public void onFailure(String msg) {
                failure[0] = msg;
            }
        });
        waitFor(() -> user[0] != null || failure[0] != null);
        if (failure[0] != null) {
            throw new AssertionError("login failed: " + failure[0]);
        }
        // As LoginActivity does.
        user[0].setMobile(PHONE);
        AppInfo.userInfo = user[0];
        return user[0];
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Builds and shows a screen (intent may be null); closeAll() destroys it. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Destroys the screens start() built, so none stays subscribed to EventBus; logs out. */
    public static void closeAll() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        AppInfo.userInfo = null;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types into a text field of the screen. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A finger tap: pressed while clicked, as the app's isPressed checks expect. */
    public static void tap(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the newest AlertDialog. */
    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds a shown row's holder to another position, as scrolling reuses rows; the row's view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View rebind(RecyclerView list, View row, int position) {
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Keeps the row count an adapter has told its list of, from now on; check() compares it with the adapter's own. */
    public static class Told extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter<?> adapter;
        private int count;

        public Told(RecyclerView list) {
            adapter = list.getAdapter();
            count = adapter.getItemCount();
            adapter.registerAdapterDataObserver(this);
        }

        @Override
        public void onChanged() {
            count = adapter.getItemCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            count += itemCount;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            count -= itemCount;
        }

        /** Fails when the adapter holds rows, or lacks rows, that its list was never told of. */
        public void check() {
            assertEquals("rows the list was told of", adapter.getItemCount(), count);
        }
    }

    /** Pull-to-refresh: its drag animation doesn't run under Robolectric, so its listener is called directly. */
    public static void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** Runs one Api call and waits for its success. */
    public static void call(Consumer<ResultCallback<Object>> api) {
        boolean[] done = {false};
        api.accept(new ResultCallback<Object>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    /** The stand-in's cart of the logged-in user. */
    public static List<ShoppingBean> cart() {
        List<List<ShoppingBean>> result = new ArrayList<>();
        Api.getShoppingCart(new ResultCallback<List<ShoppingBean>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(List<ShoppingBean> data) {
                result.add(data);
            }
        });
        waitFor(() -> !result.isEmpty());
        return result.get(0);
    }
}
