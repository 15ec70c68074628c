/*
 * Exercises Api against the in-process stub server under Robolectric, resetting it through fresh()
 * before each test. Each test hands Api a ResultCallback that writes into a Probe or an array,
 * then waitFor idles the main looper until the expected callback has fired. The tests check which
 * callback ran, what data or message it received, whether the base class still shows failures as
 * toasts, and that no callback ran on a thread other than the main looper's.
 */
package com.melsalin.wholesale.api;

import static com.melsalin.wholesale.TestSupport.fresh;
import static com.melsalin.wholesale.TestSupport.PHONE;
import static com.melsalin.wholesale.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        fresh();
    }

    /** A result that records what arrived and on which thread. */
    private static class Probe<T> {
        T data;
        boolean success;
        boolean plainSuccess;
        String failure;
        boolean offMainThread;

        /**
         * Only the no-argument onSuccess() or a failure ends the wait, so a test that overrides
         * only onSuccess(T) can finish through onFailure alone.
         */
        boolean done() {
            return plainSuccess || failure != null;
        }

        void note() {
            // The flag is OR-ed in, so a single callback that ran off the main looper keeps it
            // true for the rest of the test.
            offMainThread |= Thread.currentThread() != Looper.getMainLooper().getThread();
        }
    }

    @Test
    public void aRefusalReachesOnFailureWithItsMessageAndShowsIt() {
        Probe<UserBean> probe = new Probe<>();
        Api.login(PHONE, "wrong", new ResultCallback<UserBean>(context, true, false) {
            @Override
            public void onSuccess(UserBean data) {
                probe.success = true;
            }

            @Override
            public void onFailure(String msg) {
                // Calling super keeps the base class's own failure handling, and the toast
                // assertion below depends on it.
                super.onFailure(msg);
                probe.failure = msg;
            }
        });
        waitFor(probe::done);
        assertEquals("验证码错误", probe.failure);
        assertFalse(probe.success);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNetworkErrorReachesOnFailure() {
        // Pointing Api at loopback port 1 is meant to make the request fail at connection time
        // rather than be refused by the server.
        Api.setBaseUrl("http://127.0.0.1:1/");
        Probe<Object> probe = new Probe<>();
        Api.sendSmsForLogin(PHONE, new ResultCallback<Object>(context) {
            @Override
            public void onFailure(String msg) {
                probe.note();
                probe.failure = msg;
            }
        });
        waitFor(probe::done);
        assertNotNull(probe.failure);
        // The network failure must also be delivered on the main looper, not on the thread that
        // made the request.
        assertFalse(probe.offMainThread);
    }

    @Test
    public void aListDecodesIntoTheCallersType() {
        List<List<GoodsBean>> pages = new ArrayList<>();
        Api.searchGoods(1, "f203ad93e3d44647956f4e9b42aaa0c2", "", new ResultCallback<List<GoodsBean>>(context) {
            @Override
            public void onSuccess(List<GoodsBean> data) {
                pages.add(data);
            }
        });
        waitFor(() -> !pages.isEmpty());
        List<GoodsBean> first = pages.get(0);
        // The server's seed holds three goods for this catalog id on the first page.
        assertEquals(3, first.size());
        assertEquals("红玫瑰", first.get(0).getProductName());
        assertEquals("水果鲜花", first.get(0).getLever1CategoryName());
        // Image paths come back already joined to the current base URL.
        assertTrue(first.get(2).getMainImageUrl().startsWith(Api.getBaseUrl() + "img/"));
    }

    @Test
    public void everyCallbackArrivesOnTheMainThreadAndBothSuccessFormsRun() {
        Probe<Object> probe = new Probe<>();
        String[] body = {null};
        Api.sendSmsForLogin(PHONE, new ResultCallback<Object>(context) {
            @Override
            public void onResponseString(String response) {
                probe.note();
                body[0] = response;
            }

            @Override
            public void onSuccess(Object data) {
                probe.note();
                probe.success = true;
                probe.data = data;
            }

            @Override
            public void onSuccess() {
                probe.note();
                probe.plainSuccess = true;
            }
        });
        // The SMS call carries no data, so onSuccess(Object) runs with null, and the no-argument
        // onSuccess() still runs after it, which is what ends the wait.
        waitFor(probe::done);
        assertTrue(probe.success);
        assertNull(probe.data);
        assertFalse(probe.offMainThread);
        assertTrue(body[0].contains("\"Status\":1"));
    }
}
