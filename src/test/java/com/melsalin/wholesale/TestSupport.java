package com.melsalin.wholesale;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.UserBean;
import com.melsalin.wholesale.data.AppInfo;
import com.melsalin.wholesale.data.SharedPreference;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Shared by the tests: the backend stand-in in-process, waiting for callbacks, logging in.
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
}
