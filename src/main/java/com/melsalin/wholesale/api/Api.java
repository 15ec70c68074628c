/*
 * Wraps each backend operation as a static method that builds a JSON object of named parameters
 * and hands it to post, which wraps it for call; uploadFile instead builds its parameters later,
 * on the worker thread. call reads the current baseUrl and the user's ticket on the caller's
 * thread, runs the callback's start, then runs request on a daemon worker pool and passes the
 * response body, or an error text, to ResultCallback.deliver. request does one HTTP POST and
 * returns the body only for status 200. baseUrl is the one piece of mutable shared state, and
 * setBaseUrl keeps it ending in a slash.
 */
package com.melsalin.wholesale.api;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsalin.wholesale.bean.AddressBean;
import com.melsalin.wholesale.bean.ArticleBean;
import com.melsalin.wholesale.bean.BannerBean;
import com.melsalin.wholesale.bean.BillBean;
import com.melsalin.wholesale.bean.BillListBean;
import com.melsalin.wholesale.bean.FileBean;
import com.melsalin.wholesale.bean.GoodsBean;
import com.melsalin.wholesale.bean.NoticeBean;
import com.melsalin.wholesale.bean.OrderBean;
import com.melsalin.wholesale.bean.ReclassifyBean;
import com.melsalin.wholesale.bean.ShoppingBean;
import com.melsalin.wholesale.bean.StaffBean;
import com.melsalin.wholesale.bean.UserBean;
import com.melsalin.wholesale.bean.WXPrePayBean;
import com.melsalin.wholesale.data.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend's calls. Each one POSTs its parameters as JSON to baseUrl + "api/" + method name, with
 * the logged-in user's ticket in the "Ticket" header, on a worker thread; the callback gets the
 * answer on the main thread. The base URL is one setting: http://127.0.0.1:8090/ (where the stand-in
 * in stubs/server listens) until setBaseUrl changes it.
 */
public class Api {

    /**
     * One shared instance, used only by params to turn each parameter value into a JSON tree.
     */
    private static final Gson GSON = new Gson();
    /**
     * A cached pool creates threads on demand and reuses idle ones, so concurrent calls never wait
     * for each other. Marking the threads as daemons keeps a pending request from holding the
     * process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "api");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Must end with "/" because call appends "api/" plus the method name directly; setBaseUrl
     * keeps that rule for any new value.
     */
    private static String baseUrl = "http://127.0.0.1:8090/";

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Adds the trailing slash only when it is missing: "x" becomes "x/" and "x/" stays as it is,
     * so a login call then goes to "x/api/login". A null url throws NullPointerException from
     * endsWith.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    // ---- Account ----

    public static void sendSmsForLogin(String mobile, ResultCallback<Object> callback) {
        // The response Data is ignored here beyond success or failure, since the callback's type
        // is Object.
        post("sendSmsForLogin", params("mobile", mobile), callback);
    }

    public static void login(String mobile, String code, ResultCallback<UserBean> callback) {
        // Usually runs with no user logged in, so call finds no ticket and request sends no Ticket
        // header.
        post("login", params("mobile", mobile, "code", code), callback);
    }

    public static void register(String code, String companyName, String address, String userName, String mobile,
                                String licenseBase64, ResultCallback<UserBean> callback) {
        // The licence image travels inline as one Base64 string field inside the JSON body.
        post("register", params("code", code, "companyName", companyName, "address", address, "userName", userName,
                "mobile", mobile, "licenseBase64", licenseBase64), callback);
    }

    public static void getUserInfo(ResultCallback<UserBean> callback) {
        // Sends an empty JSON object "{}"; the server can tell which user is meant only from the
        // Ticket header.
        post("getUserInfo", params(), callback);
    }

    public static void modifyLoginPwd(String oldPwd, String newPwd, ResultCallback<Object> callback) {
        post("modifyLoginPwd", params("oldPwd", oldPwd, "newPwd", newPwd), callback);
    }

    public static void deleteAccount(ResultCallback<Object> callback) {
        post("deleteAccount", params(), callback);
    }

    // ---- Catalogue ----

    public static void getBanner(ResultCallback<List<BannerBean>> callback) {
        post("getBanner", params(), callback);
    }

    public static void getHomePageCatalog(ResultCallback<List<ReclassifyBean>> callback) {
        post("getHomePageCatalog", params(), callback);
    }

    public static void getAllCategoryList(ResultCallback<List<ReclassifyBean>> callback) {
        post("getAllCategoryList", params(), callback);
    }

    /** categoryId: a top-level or child category, "" for all; goodsName: name or input code, "" for all. */
    public static void searchGoods(int page, String categoryId, String goodsName, ResultCallback<List<GoodsBean>> callback) {
        // page goes out as a JSON number and the two filters as JSON strings, so an empty filter
        // is sent as "" rather than left out.
        post("searchGoods", params("page", page, "categoryId", categoryId, "goodsName", goodsName), callback);
    }

    public static void getGoodsThemeList(int page, String themeId, String categoryId, String secondCatalogId, String goodsName,
                                         String sortBy, String sortType, ResultCallback<List<GoodsBean>> callback) {
        // All seven keys are always sent, even when their values are empty strings.
        post("getGoodsThemeList", params("page", page, "themeId", themeId, "categoryId", categoryId,
                "secondCatalogId", secondCatalogId, "goodsName", goodsName, "sortBy", sortBy, "sortType", sortType), callback);
    }

    public static void getGoodsDetail(String productId, ResultCallback<GoodsBean> callback) {
        post("getGoodsDetail", params("productId", productId), callback);
    }

    /** json: a CollectionRequestBean. */
    public static void collectGoods(String json, ResultCallback<Object> callback) {
        // The text is parsed on the caller's thread before any request starts, so malformed JSON
        // or a JSON value that is not an object throws here instead of reaching the callback.
        post("collectGoods", JsonParser.parseString(json).getAsJsonObject(), callback);
    }

    public static void getCollectGoodsList(int page, ResultCallback<List<GoodsBean>> callback) {
        post("getCollectGoodsList", params("page", page), callback);
    }

    public static void getAlreadyBuyGoods(int page, int pageSize, ResultCallback<List<GoodsBean>> callback) {
        post("getAlreadyBuyGoods", params("page", page, "pageSize", pageSize), callback);
    }

    // ---- Cart ----

    public static void getShoppingCart(ResultCallback<List<ShoppingBean>> callback) {
        post("getShoppingCart", params(), callback);
    }

    public static void addShopping(String goodsId, float quantity, ResultCallback<Object> callback) {
        // quantity is a float and is sent as a JSON number, for example 1.5 as 1.5.
        post("addShopping", params("goodsId", goodsId, "quantity", quantity), callback);
    }

    public static void updateShoppingCart(String cartId, String quantity, boolean checked, ResultCallback<Object> callback) {
        // Unlike addShopping, quantity goes out as a string while checked becomes a JSON boolean,
        // for example {"cartId":"7","quantity":"2","checked":true}.
        post("updateShoppingCart", params("cartId", cartId, "quantity", quantity, "checked", checked), callback);
    }

    /** cartIds: a JSON array of cart row ids. */
    public static void removeShoppingCart(String cartIds, ResultCallback<Object> callback) {
        // Parsing first makes "ids" a real JSON array rather than a quoted string: the text
        // ["a","b"] is sent as {"ids":["a","b"]}. Text that is not valid JSON throws on the
        // caller's thread.
        post("removeShoppingCart", params("ids", JsonParser.parseString(cartIds)), callback);
    }

    // ---- Orders and payment ----

    /** items: "productId#quantity#remark" lines, each in quotes, joined by commas. */
    public static void placeOrder(String orderType, String contactName, String address, String mobile, String items,
                                  ResultCallback<Object> callback) {
        // items is sent as a single JSON string exactly as given; it is not parsed.
        post("placeOrder", params("orderType", orderType, "contactName", contactName, "address", address,
                "mobile", mobile, "items", items), callback);
    }

    /** type: the order state, "" for all. arg2, arg4 to arg6 are sent as given; their meaning is not known (always ""). */
    public static void getOrderList(int page, String arg2, String type, String arg4, String arg5, String arg6,
                                    ResultCallback<List<OrderBean>> callback) {
        // The parameters are sent under the keys arg2, arg4, arg5 and arg6, with the values as
        // given.
        post("getOrderList", params("page", page, "arg2", arg2, "type", type, "arg4", arg4, "arg5", arg5,
                "arg6", arg6), callback);
    }

    /** Cancels a pending order. */
    public static void deleteOrder(String orderId, ResultCallback<Object> callback) {
        post("deleteOrder", params("orderId", orderId), callback);
    }

    public static void confirmReceipt(String orderId, String signBase64, ResultCallback<Object> callback) {
        post("confirmReceipt", params("orderId", orderId, "signBase64", signBase64), callback);
    }

    /** A return request; json: a ReturnGoodsActivity.CancelRequestBean. */
    public static void cancelOrder(String json, ResultCallback<Object> callback) {
        // Parsed on the caller's thread like collectGoods, so invalid text throws before the
        // request.
        post("cancelOrder", JsonParser.parseString(json).getAsJsonObject(), callback);
    }

    public static void getReturnReason(ResultCallback<List<String>> callback) {
        post("getReturnReason", params(), callback);
    }

    /** json: an InvoiceBean. */
    public static void applyOrderInvoice(String json, ResultCallback<Object> callback) {
        // Same parsing rule as collectGoods.
        post("applyOrderInvoice", JsonParser.parseString(json).getAsJsonObject(), callback);
    }

    /** WeChat prepay for a month's bill (year, month) or for one order ("", "", orderId); amount in cents. */
    public static void batchPlaceOrder(String year, String month, String amount, String orderId,
                                       ResultCallback<WXPrePayBean> callback) {
        // Every amount is a string, for example "1250" for 12.50; for a single order, year and
        // month are sent as empty strings.
        post("batchPlaceOrder", params("year", year, "month", month, "amount", amount, "orderId", orderId), callback);
    }

    // ---- Settlement ----

    /** status: "0" unpaid, "1" paid, otherwise all. */
    public static void getSettlementList(int page, String status, ResultCallback<List<BillListBean>> callback) {
        // status is sent as a string, not a number.
        post("getSettlementList", params("page", page, "status", status), callback);
    }

    public static void getSettlement(String year, String month, ResultCallback<BillBean> callback) {
        post("getSettlement", params("year", year, "month", month), callback);
    }

    // ---- Address book ----

    public static void getAddress(ResultCallback<List<AddressBean>> callback) {
        post("getAddress", params(), callback);
    }

    /** id "" adds an address; isDefault "true" or "false". */
    public static void saveAddress(String id, String linkMan, String linkTel, String province, String city, String area,
                                   String address, String postCode, String isDefault, ResultCallback<Object> callback) {
        // isDefault is sent as the string "true" or "false", not as a JSON boolean, even though
        // AddressBean reads it back as a boolean.
        post("saveAddress", params("id", id, "linkMan", linkMan, "linkTel", linkTel, "province", province, "city", city,
                "area", area, "address", address, "postCode", postCode, "isDefault", isDefault), callback);
    }

    // ---- Staff ----

    public static void getStaffList(String customerId, ResultCallback<List<StaffBean>> callback) {
        post("getStaffList", params("customerId", customerId), callback);
    }

    /** action: "add", "upd" or "del"; isAdmin "1" or "0". */
    public static void editStaff(String action, String userId, String customerId, String userName, String mobile,
                                 String isAdmin, ResultCallback<Object> callback) {
        // A single endpoint serves all three actions; the server picks the action from the
        // "action" string.
        post("editStaff", params("action", action, "userId", userId, "customerId", customerId, "userName", userName,
                "mobile", mobile, "isAdmin", isAdmin), callback);
    }

    // ---- Messages and content ----

    public static void getPushLog(int page, ResultCallback<List<NoticeBean>> callback) {
        post("getPushLog", params("page", page), callback);
    }

    public static void changeRead(String id, ResultCallback<Object> callback) {
        post("changeRead", params("id", id), callback);
    }

    public static void removePushLog(String id, ResultCallback<Object> callback) {
        post("removePushLog", params("id", id), callback);
    }

    public static void getArticleList(int page, ResultCallback<List<ArticleBean>> callback) {
        post("getArticleList", params("page", page), callback);
    }

    public static void doFeedBack(String question, String phone, ResultCallback<Object> callback) {
        post("doFeedBack", params("question", question, "phone", phone), callback);
    }

    /** Data: {"VersionCode":int,"VersionName":str,"Url":str,"Content":str}. */
    public static void checkVersion(ResultCallback<JsonObject> callback) {
        // With JsonObject as the callback type, Data is left as a JSON tree and the caller reads
        // the keys itself.
        post("checkVersion", params(), callback);
    }

    /** Sends the file's bytes; the answer names its path on the server. */
    public static void uploadFile(String filePath, ResultCallback<FileBean> callback) {
        // The file is read inside the Callable, so the read and the Base64 encoding happen on the
        // worker thread. A missing or unreadable file becomes an IOException that call turns into
        // a failure callback. The whole file is held in memory, both as bytes and as Base64 text.
        call("uploadFile", () -> {
            try (InputStream in = new FileInputStream(filePath)) {
                // Only the file's own name is sent, without its directory; NO_WRAP keeps the
                // Base64 text free of line breaks.
                return params("fileName", new File(filePath).getName(),
                        "base64", Base64.encodeToString(read(in), Base64.NO_WRAP));
            }
        }, callback);
    }

    // ---- Transport ----

    private static JsonObject params(Object... keysAndValues) {
        // Arguments alternate key, value: params("page", 2, "status", "1") gives
        // {"page":2,"status":"1"}. An odd number of arguments throws
        // ArrayIndexOutOfBoundsException, and a key that is not a String throws
        // ClassCastException. A null value becomes JSON null. A JsonElement value, as from
        // removeShoppingCart, keeps its structure. A repeated key keeps the last value.
        JsonObject params = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return params;
    }

    private static void post(String method, JsonObject params, ResultCallback<?> callback) {
        // Wraps the finished parameters in a Callable so that post and uploadFile share one code
        // path in call.
        call(method, () -> params, callback);
    }

    private static void call(String method, Callable<JsonObject> params, ResultCallback<?> callback) {
        // The URL and the ticket are captured before the task is queued, so a later setBaseUrl or
        // a logout does not affect a request that has already started.
        String url = baseUrl + "api/" + method;
        String ticket = AppInfo.userInfo == null ? null : AppInfo.userInfo.getTicket();
        // start runs on the caller's thread, before the request, so a progress dialog appears
        // before any answer can arrive; deliver later dismisses it.
        callback.start();
        EXECUTOR.execute(() -> {
            try {
                // Exceptions from building the parameters, from the HTTP exchange or from a
                // non-200 status all fall into the catch below. deliver handles the thread switch
                // and the parsing of the body.
                callback.deliver(request(url, params.call().toString(), ticket), null);
            } catch (Exception e) {
                // The exception's message is appended to a fixed failure text; body is null, so
                // deliver goes straight to onFailure.
                callback.deliver(null, "网络请求失败：" + e.getMessage());
            }
        });
    }

    private static String request(String url, String body, String ticket) throws IOException {
        // Makes one attempt with no retry; any IOException goes up to call.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Waits 15 seconds for the connection and 30 seconds between reads before an
            // IOException ends the call.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (ticket != null) {
                connection.setRequestProperty("Ticket", ticket);
            }
            // Writing the body sends the request; the stream is closed before the response code is
            // read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, including other 2xx codes, becomes an IOException such as
            // "HTTP 500", so the server's error body is never read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(read(in), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on every path, including the exceptions, so the connection is always released.
            connection.disconnect();
        }
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1 at the end of the stream, and returns
     * all the bytes read; an empty stream gives an empty array.
     */
    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
