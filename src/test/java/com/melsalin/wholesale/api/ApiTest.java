package com.melsalin.wholesale.api;

import static com.melsalin.wholesale.TestSupport.fresh;
import static com.melsalin.wholesale.TestSupport.PHONE;
import static com.melsalin.wholesale.TestSupport.login;
import static com.melsalin.wholesale.TestSupport.server;
import static com.melsalin.wholesale.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.melsalin.wholesale.bean.BillBean;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.OrderBean;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.bean.UserBean;
import com.melsalin.wholesale.data.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        fresh();
        AppInfo.userInfo = null;
    }

    @After
    public void tearDown() {
        AppInfo.userInfo = null;
    }

    /** A result that records what arrived and on which thread. */
    private static class Probe<T> {
        T data;
        boolean success;
        boolean plainSuccess;
        String failure;
        boolean offMainThread;

        boolean done() {
            return plainSuccess || failure != null;
        }

        void note() {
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
        assertFalse(probe.offMainThread);
    }

    @Test
    public void aListDecodesIntoTheCallersTypeAndAnEmptyPageEndsIt() {
        List<List<GoodsBean>> pages = new ArrayList<>();
        for (int page = 1; page <= 2; page++) {
            Api.searchGoods(page, "f203ad93e3d44647956f4e9b42aaa0c2", "", new ResultCallback<List<GoodsBean>>(context) {
                @Override
                public void onSuccess(List<GoodsBean> data) {
                    pages.add(data);
                }
            });
            int expected = page;
            waitFor(() -> pages.size() == expected);
        }
        List<GoodsBean> first = pages.get(0);
        assertEquals(3, first.size());
        assertEquals("红玫瑰", first.get(0).getProductName());
        assertEquals("水果鲜花", first.get(0).getLever1CategoryName());
        assertTrue(first.get(2).getMainImageUrl().startsWith(Api.getBaseUrl() + "img/"));
        first.add(0, new GoodsBean());
        assertTrue(pages.get(1).isEmpty());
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
        waitFor(probe::done);
        assertTrue(probe.success);
        assertNull(probe.data);
        assertFalse(probe.offMainThread);
        assertTrue(body[0].contains("\"Status\":1"));
        assertEquals(6, server().lastSmsCode(PHONE).length());
    }

    @Test
    public void theTicketNamesTheUser() {
        Probe<UserBean> anonymous = new Probe<>();
        Api.getUserInfo(new ResultCallback<UserBean>(context) {
            @Override
            public void onFailure(String msg) {
                anonymous.failure = msg;
            }
        });
        waitFor(anonymous::done);
        assertEquals("请先登录", anonymous.failure);

        UserBean user = login();
        assertNotNull(user.getTicket());
        Probe<UserBean> probe = new Probe<>();
        Api.getUserInfo(new ResultCallback<UserBean>(context) {
            @Override
            public void onSuccess(UserBean data) {
                probe.data = data;
                probe.plainSuccess = true;
            }
        });
        waitFor(probe::done);
        assertEquals("张经理", probe.data.getUserName());
        assertEquals(PHONE, probe.data.getMobile());
        assertEquals("C001", probe.data.getCustomer().getID());
        assertEquals("1", probe.data.getCustomer().getIsMonthlyAccount());
    }

    @Test
    public void anOrderIsBuiltFromTheLinesSentAndLeavesTheCart() {
        login();
        Probe<Object> added = new Probe<>();
        Api.addShopping("g03", 10f, new ResultCallback<Object>(context) {
            @Override
            public void onSuccess() {
                added.plainSuccess = true;
            }
        });
        waitFor(added::done);
        assertTrue(cart().stream().anyMatch(s -> s.getProductID().equals("g03")));

        Probe<Object> placed = new Probe<>();
        Api.placeOrder("0", "示例餐饮管理有限公司", "上海市浦东新区示例路88号", PHONE, "\"g03#10.0#切,\"块\",\"g18#10.0#\"",
                new ResultCallback<Object>(context) {
                    @Override
                    public void onSuccess() {
                        placed.plainSuccess = true;
                    }
                });
        waitFor(placed::done);

        List<List<OrderBean>> orders = new ArrayList<>();
        Api.getOrderList(1, "", "0", "", "", "", new ResultCallback<List<OrderBean>>(context) {
            @Override
            public void onSuccess(List<OrderBean> data) {
                orders.add(data);
            }
        });
        waitFor(() -> !orders.isEmpty());
        OrderBean order = orders.get(0).get(0);
        assertEquals(0, order.getState());
        assertEquals("0", order.getOrderType());
        assertEquals(50f, order.getSumPrice(), 0.001);
        assertEquals("土豆", order.getOrderDetailList().get(0).getProductName());
        assertEquals("切,\"块", order.getOrderDetailList().get(0).getRemarks());
        assertTrue(cart().stream().noneMatch(s -> s.getProductID().equals("g03") || s.getProductID().equals("g18")));

        // This month's bill counts the new order.
        String[] ym = new SimpleDateFormat("yyyy M", Locale.ROOT).format(new Date()).split(" ");
        BillBean[] bill = {null};
        Api.getSettlement(ym[0], ym[1], new ResultCallback<BillBean>(context) {
            @Override
            public void onSuccess(BillBean data) {
                bill[0] = data;
            }
        });
        waitFor(() -> bill[0] != null);
        assertEquals(50f, bill[0].getTotalOrderMoney(), 0.001);
        assertEquals(order.getOrderID(), bill[0].getOrders().get(0).getOrderID());
    }

    private List<ShoppingBean> cart() {
        List<List<ShoppingBean>> result = new ArrayList<>();
        Api.getShoppingCart(new ResultCallback<List<ShoppingBean>>(context) {
            @Override
            public void onSuccess(List<ShoppingBean> data) {
                result.add(data);
            }
        });
        waitFor(() -> !result.isEmpty());
        return result.get(0);
    }
}
