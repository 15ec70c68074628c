/*
 * Stand-in for the app's backend server, which can't be had: a small working replacement of it.
 * JDK http server + Gson, state in memory, seeded from seed.json (next to this file, loaded from the
 * class path as /server/seed.json). One endpoint per Api method: POST /api/<methodName> with a JSON
 * body of the method's parameters and the user's ticket in the "Ticket" header; the answer is
 * {"Status":1,"Msg":"...","Data":...}, Status 0 for a refusal. JSON keys follow the app's beans.
 * GET /img/... gives a small placeholder PNG, /upload/... an uploaded file, /article/<id> a page,
 * /doc/<name>.pdf a small two-page PDF.
 * The SMS gateway is not real: a "sent" code is printed and kept (lastSmsCode). WeChat pay is not
 * real: a prepay id is issued (kept with the amount asked) and nothing is ever marked paid.
 * Run: java server.StubServer [port] (default 8090), or StubServer.start(0) in-process.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Keeps all data in db, a JsonObject of named tables held as JSON arrays, plus the maps tickets
 * (ticket to UserID) and uploads (path to bytes). An API request goes serve, then call, then the
 * Route registered under its method name. Every handler runs under this object's monitor, as do
 * table and reset, so state is changed by one request at a time.
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Page length for the paged routes; getAlreadyBuyGoods takes its own pageSize from the call
     * instead.
     */
    private static final int PAGE_SIZE = 10;
    // One placeOrder line: "productId#quantity#remark"; the remark runs to the quote before the next line.
    private static final Pattern ITEM = Pattern.compile("\"([^\"#]+)#([0-9.]+)#(.*?)\"(?=,\"[^\"#]+#[0-9.]+#|$)", Pattern.DOTALL);

    private final HttpServer http;
    /**
     * Filled once by routes() in the constructor and only read afterwards; the key is the path
     * after "/api/".
     */
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * A concurrent map lets lastSmsCode read codes without taking the monitor. reset does not
     * clear it, so codes outlive a reset.
     */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private JsonObject db;
    /**
     * One user can hold many tickets, since every login adds one; reset and account or staff
     * deletion remove them.
     */
    private Map<String, String> tickets;
    private Map<String, byte[]> uploads;
    /**
     * One counter feeds every id, whatever its prefix, and the order numbers. reset sets it to
     * 2000, so the first id made afterwards ends in 2001, e.g. C2001.
     */
    private int seq;

    /**
     * The returned object becomes Data through Gson, and null is allowed. A handler throws Fail to
     * refuse.
     */
    interface Route {
        Object handle(Req r);
    }

    /** A refusal: the message goes back with Status 0. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** One call: its JSON parameters and the user its ticket names (null if none). */
    class Req {
        /**
         * The parsed request body; a blank body gives an empty object, so every s() lookup returns
         * "".
         */
        final JsonObject p;
        /**
         * Null when the request has no Ticket header, when the ticket is unknown, or when its user
         * no longer exists.
         */
        final JsonObject user;

        Req(JsonObject p, JsonObject user) {
            this.p = p;
            this.user = user;
        }

        /**
         * A missing or JSON-null key reads as "", and a number reads as its text, as str does.
         */
        String s(String key) {
            return str(p, key);
        }

        /**
         * Goes through float and truncates, so "2.9" gives 2 and "" gives 0. Text that is not a
         * number throws NumberFormatException, which call reports as a server error.
         */
        int i(String key) {
            String v = s(key);
            return v.isEmpty() ? 0 : (int) Float.parseFloat(v);
        }

        /**
         * Routes call this to require a login. Some do so only for that effect, such as
         * batchPlaceOrder and editStaff.
         */
        JsonObject user() {
            if (user == null) {
                throw new Fail("请先登录");
            }
            return user;
        }

        /**
         * Orders, settlements and bought goods are keyed by the customer, so every user of one
         * customer sees the same ones.
         */
        String customerId() {
            return str(user(), "CustomerID");
        }
    }

    /**
     * Builds the server, which loads the seed, and starts it. Port 0 lets the system choose a free
     * port, which port() reads back. A failure to bind is rethrown unchecked.
     */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last code "sent" to this phone, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A copy of one table of the state (e.g. "feedback"), for tests to read. */
    public synchronized JsonArray table(String name) {
        // The deep copy keeps callers from changing server state. Because arr creates missing
        // tables, an unknown name gives an empty array and also adds that table to db.
        return arr(name).deepCopy();
    }

    /** Back to the seed state (all sessions end). */
    public synchronized void reset() {
        // Replaces every table with the seed read from the class path, so all changes since the
        // last reset are lost.
        try (InputStreamReader in = new InputStreamReader(StubServer.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // New maps end every session and drop every uploaded file.
        tickets = new HashMap<>();
        uploads = new HashMap<>();
        seq = 2000;
        // Fills in seed goods with the fields the app reads. def never overwrites a value the seed
        // already gives. category() yields "" names when CategoryID is not a child category.
        for (JsonElement e : arr("goods")) {
            JsonObject g = e.getAsJsonObject();
            String id = str(g, "ProductID");
            JsonObject child = category(str(g, "CategoryID"));
            g.addProperty("Lever1CategoryName", str(child, "ParentName"));
            g.addProperty("Lever2CategoryName", str(child, "CategoryName"));
            def(g, "MainPicPath", "img/goods/" + id + ".png");
            // Both pictures are /img/ paths, which serve() answers with a generated PNG whether or
            // not the seed names them.
            g.add("MainPic", obj("Path", str(g, "MainPicPath")));
            JsonArray pics = new JsonArray();
            pics.add(obj("Path", str(g, "MainPicPath")));
            pics.add(obj("Path", "img/goods/" + id + "-2.png"));
            g.add("RotationPicList", pics);
            def(g, "RichText", "<p>" + str(g, "Describe") + "</p>");
            def(g, "IsEnable", "1");
            def(g, "IsShowPrice", "0");
            def(g, "IsWeigh", "0");
            def(g, "NeedWeigh", "0");
            def(g, "CreateUser", "admin");
        }
        for (JsonElement e : arr("customers")) {
            JsonObject c = e.getAsJsonObject();
            // Only a value of exactly {png} is replaced, with the Base64 of a PNG generated from
            // the key "license"; any other license text stays as seeded.
            if (str(c, "LicenseBase64").equals("{png}")) {
                c.addProperty("LicenseBase64", Base64.getEncoder().encodeToString(png("license")));
            }
        }
        // Seed orders name their lines by product; the rest is filled in as placeOrder would.
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            // CustomerID is taken from the order's user, so whatever CustomerID the seed order
            // holds is overwritten.
            JsonObject user = find("users", "UserID", str(o, "UserID"));
            JsonObject customer = find("customers", "ID", str(user, "CustomerID"));
            o.addProperty("CustomerID", str(customer, "ID"));
            def(o, "ContactName", str(customer, "CustomerName"));
            def(o, "Address", str(customer, "Address"));
            def(o, "Mobile", str(user, "Mobile"));
            JsonArray lines = new JsonArray();
            for (JsonElement l : o.getAsJsonArray("OrderDetailList")) {
                JsonObject in = l.getAsJsonObject();
                // line() rebuilds each line from the current product data. Weight and ReturnNum
                // from the seed then replace the line's defaults, such as Weight 0.
                JsonObject line = line(str(in, "ProductID"), in.get("Quantity").getAsFloat(), str(in, "Remarks"));
                for (String k : new String[]{"Weight", "ReturnNum"}) {
                    if (in.has(k)) {
                        line.add(k, in.get(k));
                    }
                }
                lines.add(line);
            }
            o.add("OrderDetailList", lines);
            // SumPrice is always recomputed from the rebuilt lines, so a seeded SumPrice does not
            // survive.
            o.addProperty("SumPrice", sum(lines));
        }
    }

    /**
     * reset runs before the socket is bound, so the tables exist before any request can arrive.
     * The single "/" context receives every path, and serve sorts them.
     */
    private StubServer(int port) throws IOException {
        reset();
        routes();
        // Binds only to the loopback address; a backlog of 0 means the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            // Only registered method names go to call; any other /api/ path falls through the
            // later checks and, unless one matches, gets 404.
            if (path.startsWith("/api/") && routes.containsKey(path.substring(5))) {
                byte[] body = ex.getRequestBody().readAllBytes();
                String text = new String(body, StandardCharsets.UTF_8).trim();
                // The body must be a JSON object when it is not blank; other text throws before
                // call and gets no Status answer.
                JsonObject p = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                String answer = call(routes.get(path.substring(5)), p, ex.getRequestHeaders().getFirst("Ticket"));
                send(ex, 200, "application/json; charset=utf-8", answer.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                // Every /img/ path gets a PNG; its colour comes from the path's hash, so the same
                // path always looks the same.
                send(ex, 200, "image/png", png(path));
            } else if (uploads.containsKey(path)) {
                // Upload keys include the leading slash, and the bytes go out as image/jpeg
                // whatever the file name.
                send(ex, 200, "image/jpeg", uploads.get(path));
            } else if (path.startsWith("/doc/") && path.endsWith(".pdf")) {
                // Any name under /doc/ ending in .pdf gets the same two-page PDF.
                send(ex, 200, "application/pdf", pdf(2));
            } else if (path.startsWith("/article/") && find("articles", "ID", path.substring(9)) != null) {
                JsonObject a = find("articles", "ID", path.substring(9));
                String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + str(a, "Title")
                        + "</h3><p>" + str(a, "Content") + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            // Closing in finally ends the exchange even when send throws.
            ex.close();
        }
    }

    /**
     * Being synchronized, only one handler runs at a time across all connections. A Fail becomes
     * Status 0 with its own message. Any other RuntimeException is printed and also becomes Status
     * 0, with its text after a fixed prefix.
     */
    private synchronized String call(Route route, JsonObject p, String ticket) {
        JsonObject res = new JsonObject();
        try {
            String userId = ticket == null ? null : tickets.get(ticket);
            // The ticket is resolved to the stored user object, so handlers change the live
            // record.
            JsonElement data = GSON.toJsonTree(route.handle(new Req(p, userId == null ? null : find("users", "UserID", userId))));
            res.addProperty("Status", 1);
            res.addProperty("Msg", "操作成功");
            res.add("Data", data);
        } catch (Fail f) {
            res.addProperty("Status", 0);
            res.addProperty("Msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            res.addProperty("Status", 0);
            res.addProperty("Msg", "服务器错误：" + e);
        }
        return GSON.toJson(res);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void routes() {
        // Account
        routes.put("sendSmsForLogin", r -> {
            // %06d keeps leading zeros, e.g. 4217 becomes "004217". A new request replaces any
            // earlier code for that mobile, and the code goes to standard output only.
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            smsCodes.put(r.s("mobile"), code);
            System.out.println("[stand-in SMS] to " + r.s("mobile") + ": " + code);
            return null;
        });
        routes.put("login", r -> {
            // The code is checked, and spent, before the mobile is looked up, so an unknown mobile
            // also uses up the code.
            checkCode(r.s("mobile"), r.s("code"));
            JsonObject user = find("users", "Mobile", r.s("mobile"));
            if (user == null) {
                throw new Fail("该手机号尚未注册");
            }
            return session(user);
        });
        routes.put("register", r -> {
            // The code is spent before the duplicate check, so a refused registration needs a
            // fresh code.
            checkCode(r.s("mobile"), r.s("code"));
            if (find("users", "Mobile", r.s("mobile")) != null) {
                throw new Fail("该手机号已注册");
            }
            // The new customer and its first user, who gets IsAdmin "1", are created together;
            // returning a session logs the new user in at once.
            JsonObject c = obj("ID", id("C"), "CustomerName", r.s("companyName"), "Address", r.s("address"),
                    "IsMonthlyAccount", "0", "IsNewCustomer", "1", "LicenseBase64", r.s("licenseBase64"),
                    "CreateDate", now(), "CreateUser", r.s("userName"), "LevelName", "普通客户");
            arr("customers").add(c);
            JsonObject user = obj("UserID", id("U"), "UserName", r.s("userName"), "Mobile", r.s("mobile"),
                    "IsAdmin", "1", "CustomerID", str(c, "ID"));
            arr("users").add(user);
            return session(user);
        });
        routes.put("getUserInfo", r -> userBean(r.user()));
        routes.put("modifyLoginPwd", r -> {
            JsonObject u = r.user();
            // A user with no Password field accepts any old password.
            if (u.has("Password") && !str(u, "Password").equals(r.s("oldPwd"))) {
                throw new Fail("原密码错误");
            }
            u.addProperty("Password", r.s("newPwd"));
            return null;
        });
        routes.put("deleteAccount", r -> {
            String uid = str(r.user(), "UserID");
            arr("users").remove(r.user());
            // Every ticket of the removed user stops working, not only the one used for this call.
            tickets.values().removeIf(uid::equals);
            return null;
        });

        // Catalogue
        routes.put("getBanner", r -> arr("banners"));
        routes.put("getHomePageCatalog", r -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement e : arr("homeCatalog")) {
                // Works on a copy, so removing ProductIds leaves the stored tab intact. An unknown
                // product id fails the whole call through goodsById.
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.add("ProductList", goods(t.remove("ProductIds").getAsJsonArray()));
                tabs.add(t);
            }
            return tabs;
        });
        routes.put("getAllCategoryList", r -> arr("categories"));
        // An empty goodsName matches every enabled product, because contains("") is always true.
        routes.put("searchGoods", r -> page(filter(r.s("categoryId"), r.s("goodsName"), null), r.i("page"), PAGE_SIZE));
        routes.put("getGoodsThemeList", r -> {
            JsonObject theme = find("themes", "ThemeID", r.s("themeId"));
            // An unknown or empty themeId finds no theme, and then the ids are not restricted at
            // all.
            List<JsonObject> list = filter(r.s("categoryId"), r.s("goodsName"), theme == null ? null : theme.getAsJsonArray("ProductIds"));
            list.removeIf(g -> !r.s("secondCatalogId").isEmpty() && !str(g, "CategoryID").equals(r.s("secondCatalogId")));
            // Goods carry no points value, so "integral" sorts by price.
            if (r.s("sortBy").equals("integral")) {
                // List.sort is stable, so goods of equal price keep their newest-first order;
                // sortType Desc reverses the comparison.
                list.sort((a, b) -> Float.compare(a.get("Price").getAsFloat(), b.get("Price").getAsFloat())
                        * (r.s("sortType").equals("Desc") ? -1 : 1));
            }
            return page(list, r.i("page"), PAGE_SIZE);
        });
        routes.put("getGoodsDetail", r -> goodsById(r.s("productId")));
        routes.put("collectGoods", r -> {
            // The collected ids live on the user record itself, in the order they were collected.
            JsonArray ids = listOf(r.user(), "Collections");
            // Removing first keeps each id at most once and moves a re-collected product to the
            // end.
            ids.remove(new JsonPrimitive(r.s("goodsId")));
            if (r.p.get("isCollected").getAsBoolean()) {
                // Only adding checks that the product exists; uncollecting an unknown id does
                // nothing.
                goodsById(r.s("goodsId"));
                ids.add(r.s("goodsId"));
            }
            return null;
        });
        routes.put("getCollectGoodsList", r -> {
            List<JsonObject> list = new ArrayList<>();
            JsonArray ids = listOf(r.user(), "Collections");
            // Walking backwards lists the most recently collected product first.
            for (int i = ids.size() - 1; i >= 0; i--) {
                list.add(goodsById(ids.get(i).getAsString()));
            }
            return page(list, r.i("page"), PAGE_SIZE);
        });
        routes.put("getAlreadyBuyGoods", r -> {
            List<JsonObject> list = new ArrayList<>();
            // Products from all of the customer's orders, newest order first, each listed once.
            for (JsonObject o : where("orders", o -> str(o, "CustomerID").equals(r.customerId()))) {
                for (JsonElement l : o.getAsJsonArray("OrderDetailList")) {
                    JsonObject g = goodsById(str(l.getAsJsonObject(), "ProductID"));
                    if (!list.contains(g)) {
                        list.add(g);
                    }
                }
            }
            // A missing pageSize reads as 0, which gives an empty page.
            return page(list, r.i("page"), r.i("pageSize"));
        });

        // Cart
        routes.put("getShoppingCart", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : where("cart", c -> str(c, "UserID").equals(str(r.user(), "UserID")))) {
                // A copy of the product with the cart row's ID, Quantity and Checked laid over it;
                // the picture lists are dropped.
                JsonObject row = goodsById(str(c, "ProductID")).deepCopy();
                row.remove("RotationPicList");
                row.remove("MainPic");
                for (String k : new String[]{"ID", "Quantity", "Checked"}) {
                    row.add(k, c.get(k));
                }
                rows.add(row);
            }
            return rows;
        });
        routes.put("addShopping", r -> {
            goodsById(r.s("goodsId"));
            String uid = str(r.user(), "UserID");
            // One cart row per user and product; adding again sums the quantities, e.g. 2 then 1.5
            // gives 3.5. A new row starts checked.
            List<JsonObject> rows = where("cart", c -> str(c, "UserID").equals(uid) && str(c, "ProductID").equals(r.s("goodsId")));
            if (rows.isEmpty()) {
                arr("cart").add(obj("ID", id("S"), "UserID", uid, "ProductID", r.s("goodsId"), "Quantity", r.p.get("quantity").getAsFloat(), "Checked", "1"));
            } else {
                rows.get(0).addProperty("Quantity", rows.get(0).get("Quantity").getAsFloat() + r.p.get("quantity").getAsFloat());
            }
            return null;
        });
        routes.put("updateShoppingCart", r -> {
            // cartRow refuses rows of other users as if they did not exist.
            JsonObject row = cartRow(r, r.s("cartId"));
            row.addProperty("Quantity", Float.parseFloat(r.s("quantity")));
            row.addProperty("Checked", r.p.get("checked").getAsBoolean() ? "1" : "0");
            return null;
        });
        routes.put("removeShoppingCart", r -> {
            // Ids are removed one by one. If a later id is refused, the rows removed before it
            // stay removed.
            for (JsonElement id : r.p.getAsJsonArray("ids")) {
                arr("cart").remove(cartRow(r, id.getAsString()));
            }
            return null;
        });

        // Orders and payment
        routes.put("placeOrder", r -> {
            JsonObject user = r.user();
            JsonArray lines = new JsonArray();
            // Each match becomes one line. For example, "P1#2#a","P2#1.5#b" gives P1 × 2 with
            // remark a and P2 × 1.5 with remark b. A remark may hold quotes and commas, because it
            // ends only at a quote followed by the next id#quantity# or by the end of the text.
            Matcher m = ITEM.matcher(r.s("items"));
            while (m.find()) {
                lines.add(line(m.group(1), Float.parseFloat(m.group(2)), m.group(3)));
            }
            // Text with no valid line is refused; an unknown product id fails earlier, in line().
            if (lines.size() == 0) {
                throw new Fail("未选中商品");
            }
            String date = now();
            // id("O") has just advanced seq, so OrderNo is the 14 digits of the timestamp followed
            // by the OrderID's number: OrderID O2005 gives an OrderNo ending in 2005. A new order
            // has State 0.
            JsonObject o = obj("OrderID", id("O"), "OrderNo", date.replaceAll("\\D", "") + seq, "State", 0,
                    "SumPrice", sum(lines), "ContactName", r.s("contactName"), "Mobile", r.s("mobile"),
                    "Address", r.s("address"), "OrderType", r.s("orderType"), "CreateDate", date,
                    "UserID", str(user, "UserID"), "CustomerID", str(user, "CustomerID"));
            o.add("OrderDetailList", lines);
            arr("orders").add(o);
            // The ordered products leave the cart.
            for (JsonElement l : lines) {
                // asList is a live view of the cart table, so removeIf changes it directly. A
                // whole row leaves the cart whatever quantity was ordered.
                arr("cart").asList().removeIf(c -> str(c.getAsJsonObject(), "UserID").equals(str(user, "UserID"))
                        && str(c.getAsJsonObject(), "ProductID").equals(str(l.getAsJsonObject(), "ProductID")));
            }
            return obj("OrderID", str(o, "OrderID"));
        });
        // An empty type lists every state; otherwise State is compared as text, e.g. "3" lists
        // orders confirmed by confirmReceipt.
        routes.put("getOrderList", r -> page(where("orders", o -> str(o, "CustomerID").equals(r.customerId())
                && (r.s("type").isEmpty() || str(o, "State").equals(r.s("type")))), r.i("page"), PAGE_SIZE));
        routes.put("deleteOrder", r -> {
            arr("orders").remove(order(r, r.s("orderId")));
            return null;
        });
        routes.put("confirmReceipt", r -> {
            JsonObject o = order(r, r.s("orderId"));
            o.addProperty("State", 3);
            // signatures is an object keyed by OrderID, created on first use; signing the same
            // order again replaces its entry.
            db.add("signatures", db.has("signatures") ? db.get("signatures") : new JsonObject());
            db.getAsJsonObject("signatures").addProperty(str(o, "OrderID"), r.s("signBase64"));
            return null;
        });
        // A return request: the returned quantities leave the order's lines and sum, the order is refunded (state 4).
        routes.put("cancelOrder", r -> {
            JsonObject o = order(r, r.s("orderId"));
            for (JsonElement d : r.p.getAsJsonArray("details")) {
                for (JsonElement l : o.getAsJsonArray("OrderDetailList")) {
                    JsonObject line = l.getAsJsonObject();
                    if (str(line, "ProductID").equals(str(d.getAsJsonObject(), "orderDetailId"))) {
                        // Each detail's orderDetailId is compared with the lines' ProductID. The
                        // number returned is capped at what remains: Quantity 5 with num 8 gives
                        // num 5, Quantity 0 and ReturnNum 5. ReturnNum replaces any earlier value
                        // rather than adding to it.
                        float num = Math.min(d.getAsJsonObject().get("num").getAsFloat(), line.get("Quantity").getAsFloat());
                        line.addProperty("Quantity", line.get("Quantity").getAsFloat() - num);
                        line.addProperty("ReturnNum", num);
                    }
                }
            }
            // The total is recomputed from what remains, so returned goods no longer count toward
            // the bill.
            o.addProperty("SumPrice", sum(o.getAsJsonArray("OrderDetailList")));
            o.addProperty("ReturnRemark", r.s("returnRemark"));
            o.addProperty("State", 4);
            return null;
        });
        routes.put("getReturnReason", r -> arr("returnReasons"));
        routes.put("applyOrderInvoice", r -> {
            // The whole parameter object, orderId included, is stored as the invoice.
            order(r, r.s("orderId")).add("Invoice", r.p);
            return null;
        });
        routes.put("batchPlaceOrder", r -> {
            // Called only to require a login; the amount is recorded as text, exactly as sent.
            r.user();
            arr("prepays").add(obj("OrderID", r.s("orderId"), "Amount", r.s("amount")));
            // The nonce is 32 hex digits. prepayID is "wx" plus its first 24, the timestamp is in
            // seconds, and the sign is the nonce in upper case.
            String nonce = UUID.randomUUID().toString().replace("-", "");
            return obj("appId", "YOUR_WECHAT_APP_ID", "partnerid", "YOUR_WECHAT_PARTNER_ID", "prepayID", "wx" + nonce.substring(0, 24),
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce.toUpperCase(Locale.ROOT));
        });

        // Settlement: a month sums its orders and its payments.
        routes.put("getSettlementList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            // A row for each month with orders or payments, newest first; bill() totals the month,
            // and its order list is not used here.
            for (int[] ym : months(r.customerId())) {
                JsonObject bill = bill(r.customerId(), ym[0], ym[1]);
                float sum = bill.get("TotalOrderMoney").getAsFloat();
                float paid = bill.get("TotalPayMoney").getAsFloat();
                // Status "0" keeps months still owing (sum greater than paid) and "1" keeps months
                // paid off. Any other value keeps all months. For example, sum 120.5 with 100 paid
                // is listed under "0".
                if (r.s("status").equals("0") && sum > paid || r.s("status").equals("1") && paid >= sum
                        || !r.s("status").equals("0") && !r.s("status").equals("1")) {
                    rows.add(obj("Year", ym[0], "Month", ym[1], "SumPrice", sum, "PayMoney", paid));
                }
            }
            return page(rows, r.i("page"), PAGE_SIZE);
        });
        // Year and month go through i(), so text such as "3.0" still works; the answer also
        // carries that month's orders.
        routes.put("getSettlement", r -> bill(r.customerId(), r.i("year"), r.i("month")));

        // Address book
        routes.put("getAddress", r -> where("addresses", a -> str(a, "UserID").equals(str(r.user(), "UserID"))));
        routes.put("saveAddress", r -> {
            String uid = str(r.user(), "UserID");
            // An empty id, an unknown id or another user's id all create a new address rather than
            // refusing the call.
            JsonObject a = r.s("id").isEmpty() ? null : find("addresses", "ID", r.s("id"));
            if (a == null || !str(a, "UserID").equals(uid)) {
                a = obj("ID", id("A"), "UserID", uid);
                arr("addresses").add(a);
            }
            // Only "true", in any case, counts as true; anything else, including a missing key, is
            // false.
            boolean isDefault = Boolean.parseBoolean(r.s("isDefault"));
            // Clearing every address of the user, the edited one included, leaves at most one
            // default once IsDefault is set below.
            if (isDefault) {
                for (JsonObject other : where("addresses", x -> str(x, "UserID").equals(uid))) {
                    other.addProperty("IsDefault", false);
                }
            }
            // Pairs of stored key and parameter name; the parameter province is stored as
            // Provider.
            String[][] keys = {{"LinkMan", "linkMan"}, {"LinkTel", "linkTel"}, {"Provider", "province"}, {"City", "city"},
                    {"Area", "area"}, {"Address", "address"}, {"PostCode", "postCode"}};
            for (String[] k : keys) {
                a.addProperty(k[0], r.s(k[1]));
            }
            a.addProperty("IsDefault", isDefault);
            return a;
        });

        // Staff: the other users of the customer.
        routes.put("getStaffList", r -> {
            JsonArray list = new JsonArray();
            // The customer comes from the parameters, not from the caller; the caller is left out
            // by object identity. Only these five fields are returned.
            for (JsonObject u : where("users", u -> str(u, "CustomerID").equals(r.s("customerId")) && u != r.user())) {
                list.add(obj("UserID", str(u, "UserID"), "CustomerID", str(u, "CustomerID"), "UserName", str(u, "UserName"),
                        "Mobile", str(u, "Mobile"), "IsAdmin", str(u, "IsAdmin")));
            }
            return list;
        });
        routes.put("editStaff", r -> {
            // Only requires a login; any logged-in user may edit any customer's staff.
            r.user();
            JsonObject u = find("users", "UserID", r.s("userId"));
            JsonObject same = find("users", "Mobile", r.s("mobile"));
            // Deleting removes the user and ends their sessions, without the mobile check below.
            if (r.s("action").equals("del")) {
                arr("users").remove(u);
                tickets.values().removeIf(r.s("userId")::equals);
                return null;
            }
            // A mobile held by another user is refused, while keeping one's own mobile on edit
            // passes.
            if (same != null && same != u) {
                throw new Fail("该手机号已注册");
            }
            // A new staff user joins the customer named in the parameters.
            if (r.s("action").equals("add")) {
                u = obj("UserID", id("U"), "CustomerID", r.s("customerId"));
                arr("users").add(u);
            } else if (u == null) {
                throw new Fail("员工不存在");
            }
            u.addProperty("UserName", r.s("userName"));
            u.addProperty("Mobile", r.s("mobile"));
            u.addProperty("IsAdmin", r.s("isAdmin"));
            return null;
        });

        // Messages and content
        routes.put("getPushLog", r -> page(where("notices", n -> str(n, "UserID").equals(str(r.user(), "UserID"))), r.i("page"), PAGE_SIZE));
        routes.put("changeRead", r -> {
            // notice() refuses notices of other users as missing.
            notice(r).addProperty("IsRead", true);
            return null;
        });
        routes.put("removePushLog", r -> {
            arr("notices").remove(notice(r));
            return null;
        });
        // All articles, newest added first.
        routes.put("getArticleList", r -> page(where("articles", a -> true), r.i("page"), PAGE_SIZE));
        routes.put("doFeedBack", r -> {
            System.out.println("[stand-in feedback] " + r.s("phone") + ": " + r.s("question"));
            // Kept in the feedback table, which table("feedback") hands out to tests.
            arr("feedback").add(obj("Question", r.s("question"), "Phone", r.s("phone"), "CreateDate", now()));
            return null;
        });
        // The seed's version element is returned as is.
        routes.put("checkVersion", r -> db.get("version"));
        routes.put("uploadFile", r -> {
            String name = r.s("fileName");
            // Only the part from the last dot is kept, e.g. "a.photo.jpg" gives
            // "/upload/F2003.jpg". A name with no dot gets no extension.
            String path = "/upload/" + id("F") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            // The MIME decoder also accepts Base64 broken into lines.
            uploads.put(path, Base64.getMimeDecoder().decode(r.s("base64")));
            return obj("Path", path.substring(1));
        });
    }

    // ---- helpers ----

    private void checkCode(String mobile, String code) {
        // An empty code is always refused. A wrong code is refused and leaves the stored code in
        // place.
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new Fail("验证码错误");
        }
        // A code works once; a second login with it is refused.
        smsCodes.remove(mobile);
    }

    private JsonObject session(JsonObject user) {
        // Each session gets a new random ticket, and earlier tickets of the same user stay valid.
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, str(user, "UserID"));
        JsonObject u = userBean(user);
        u.addProperty("Ticket", ticket);
        return u;
    }

    private JsonObject userBean(JsonObject user) {
        // Only these user fields go out, plus the full customer record under Customer.
        JsonObject u = obj("UserID", str(user, "UserID"), "UserName", str(user, "UserName"), "Mobile", str(user, "Mobile"),
                "IsAdmin", str(user, "IsAdmin"));
        u.add("Customer", find("customers", "ID", str(user, "CustomerID")));
        return u;
    }

    /** The child category with its parent's name as "ParentName"; a top-level id gives its own entry. */
    private JsonObject category(String id) {
        for (JsonElement e : arr("categories")) {
            JsonObject top = e.getAsJsonObject();
            // Only entries inside ChildCategoryList are searched.
            for (JsonElement c : top.getAsJsonArray("ChildCategoryList")) {
                if (str(c.getAsJsonObject(), "CategoryID").equals(id)) {
                    JsonObject child = c.getAsJsonObject().deepCopy();
                    child.addProperty("ParentID", str(top, "CategoryID"));
                    child.addProperty("ParentName", str(top, "CategoryName"));
                    return child;
                }
            }
        }
        // Any other id, a top-level one included, gives an empty object whose str fields all read
        // "".
        return new JsonObject();
    }

    /** Listed goods, newest first, in a category (top-level or child) and matching a name or input code. */
    private List<JsonObject> filter(String categoryId, String name, JsonArray onlyIds) {
        // A product must be enabled, be in onlyIds when that is given, and be in the category
        // either directly or as a child of it. Its name must contain the text (case-sensitive) or
        // its InputCode must contain it (ignoring case).
        List<JsonObject> list = where("goods", g -> str(g, "IsEnable").equals("1")
                && (onlyIds == null || onlyIds.contains(g.get("ProductID")))
                && (categoryId.isEmpty() || str(g, "CategoryID").equals(categoryId) || str(category(str(g, "CategoryID")), "ParentID").equals(categoryId))
                && (str(g, "ProductName").contains(name) || str(g, "InputCode").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))));
        // The yyyy-MM-dd HH:mm:ss text sorts in time order, so comparing b to a puts the newest
        // first; a missing CreateDate reads as "" and sorts last.
        list.sort((a, b) -> str(b, "CreateDate").compareTo(str(a, "CreateDate")));
        return list;
    }

    private JsonObject goodsById(String id) {
        // Callers use this refusal to check product ids before they store them.
        JsonObject g = find("goods", "ProductID", id);
        if (g == null) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    private JsonArray goods(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            list.add(goodsById(id.getAsString()));
        }
        return list;
    }

    /** An order line: the product's data with the quantity and remark ordered. */
    private JsonObject line(String productId, float quantity, String remark) {
        // Copies a fixed set of product fields so the order keeps its own snapshot of price and
        // names.
        JsonObject g = goodsById(productId);
        JsonObject line = new JsonObject();
        for (String k : new String[]{"ProductID", "ProductName", "MainPicPath", "Price", "IsShowPrice", "ValuationUnitName",
                "SaleUnitName", "NeedWeigh", "CategoryID", "Lever1CategoryName", "Lever2CategoryName"}) {
            line.add(k, g.get(k));
        }
        // supplierId is copied only when the product has one.
        if (g.has("supplierId")) {
            line.add("supplierId", g.get("supplierId"));
        }
        line.addProperty("Quantity", quantity);
        line.addProperty("Remarks", remark);
        line.addProperty("Weight", 0);
        return line;
    }

    private static float sum(JsonArray lines) {
        // Summed in double from the JSON numbers, then rounded to cents.
        double total = 0;
        for (JsonElement l : lines) {
            total += l.getAsJsonObject().get("Price").getAsDouble() * l.getAsJsonObject().get("Quantity").getAsDouble();
        }
        // For example, Price 3.3 × Quantity 3 gives 9.899999…, which rounds to 990 cents, so the
        // result is 9.9.
        return Math.round(total * 100) / 100f;
    }

    private JsonObject cartRow(Req r, String id) {
        // A row of another user is refused the same way as a missing one.
        JsonObject row = find("cart", "ID", id);
        if (row == null || !str(row, "UserID").equals(str(r.user(), "UserID"))) {
            throw new Fail("购物车中没有该商品");
        }
        return row;
    }

    private JsonObject order(Req r, String id) {
        // Ownership is by customer, so any user of the customer may act on the order.
        JsonObject o = find("orders", "OrderID", id);
        if (o == null || !str(o, "CustomerID").equals(r.customerId())) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private JsonObject notice(Req r) {
        JsonObject n = find("notices", "ID", r.s("id"));
        if (n == null || !str(n, "UserID").equals(str(r.user(), "UserID"))) {
            throw new Fail("消息不存在");
        }
        return n;
    }

    /** Months with orders or payments of the customer, newest first. */
    private List<int[]> months(String customerId) {
        // Month m of year y is keyed as -(100y + m), so later months sort first and a month with
        // both orders and payments appears once.
        TreeMap<Integer, int[]> months = new TreeMap<>();
        for (JsonObject o : where("orders", o -> str(o, "CustomerID").equals(customerId))) {
            int y = Integer.parseInt(str(o, "CreateDate").substring(0, 4));
            int m = Integer.parseInt(str(o, "CreateDate").substring(5, 7));
            // The year and month are read from fixed positions, which fit the yyyy-MM prefix
            // written by now().
            months.put(-(y * 100 + m), new int[]{y, m});
        }
        for (JsonObject p : where("payments", p -> str(p, "CustomerID").equals(customerId))) {
            months.put(-(p.get("Year").getAsInt() * 100 + p.get("Month").getAsInt()), new int[]{p.get("Year").getAsInt(), p.get("Month").getAsInt()});
        }
        return new ArrayList<>(months.values());
    }

    private JsonObject bill(String customerId, int year, int month) {
        // Zero padding makes the prefix match CreateDate text, e.g. month 3 becomes "-03".
        String prefix = String.format(Locale.ROOT, "%04d-%02d", year, month);
        List<JsonObject> orders = where("orders", o -> str(o, "CustomerID").equals(customerId) && str(o, "CreateDate").startsWith(prefix));
        double total = 0;
        double paid = 0;
        for (JsonObject o : orders) {
            total += o.get("SumPrice").getAsDouble();
        }
        for (JsonObject p : where("payments", p -> str(p, "CustomerID").equals(customerId)
                && p.get("Year").getAsInt() == year && p.get("Month").getAsInt() == month)) {
            paid += p.get("Money").getAsDouble();
        }
        // Both totals are rounded to cents, in the same way as sum().
        JsonObject bill = obj("TotalOrderMoney", Math.round(total * 100) / 100f, "TotalPayMoney", Math.round(paid * 100) / 100f);
        bill.add("Orders", GSON.toJsonTree(orders));
        return bill;
    }

    /** Page of a list, 1-based; past the end it is empty. */
    private static JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray out = new JsonArray();
        // A page of 0 or less counts as page 1; page 2 of size 10 covers indices 10 to 19. A page
        // past the end, or a size of 0, gives an empty array.
        for (int i = (Math.max(page, 1) - 1) * size; i < Math.min(list.size(), Math.max(page, 1) * size); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** Items of a table, newest added first. */
    private List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray a = arr(table);
        // Walking backwards puts the newest added first. The stored objects themselves are
        // returned, so changes made to them are kept.
        for (int i = a.size() - 1; i >= 0; i--) {
            if (test.test(a.get(i).getAsJsonObject())) {
                list.add(a.get(i).getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : arr(table)) {
            // The first match in insertion order wins. A missing key reads as "", so searching for
            // "" matches records without the key.
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray arr(String table) {
        // Missing tables are created on first use, so handlers never have to check that a table
        // exists.
        if (!db.has(table)) {
            db.add(table, new JsonArray());
        }
        return db.getAsJsonArray(table);
    }

    private static JsonArray listOf(JsonObject o, String key) {
        // Same for a list stored on a record, e.g. a user's Collections.
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // A null object, a missing key or JSON null give "". A number gives its text (3 gives
        // "3"), and an object or array gives its JSON text.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static void def(JsonObject o, String key, String value) {
        // Only fills a key that is absent; a present key, even one holding null, is left alone.
        if (!o.has(key)) {
            o.addProperty(key, value);
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Arguments come in key and value pairs. Values go through Gson, so strings, numbers,
        // booleans and JsonElements can all be mixed.
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private String id(String prefix) {
        // Pre-increment, so the number in an id is never 2000 itself after a reset.
        return prefix + (++seq);
    }

    private static String now() {
        // Uses the JVM's default time zone; the fixed-width format is what makes the text
        // comparisons above sort by time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** A small valid PDF of the given number of pages, each showing "Page n". */
    static byte[] pdf(int pages) {
        List<String> objs = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        // Objects 1 to 3 are the catalog, page tree and font; page i is object 4+2i and its
        // content is 5+2i. Two pages give Kids 4 and 6 and seven objects in all.
        for (int i = 0; i < pages; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 24 Tf 72 720 Td (Page " + (i + 1) + ") Tj ET";
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objs.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        // The xref has one entry per object plus the free entry 0, e.g. 8 entries for two pages.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.size(); i++) {
            // The offset is taken before the object is appended. The text is ASCII, so a character
            // count equals a byte offset.
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        // startxref must give the byte offset of the xref section, which starts here.
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A 48x48 PNG of one colour, picked by the path. */
    static byte[] png(String key) {
        int w = 48;
        int[] colours = {0xf4c7a1, 0xb7e1a1, 0xa1cbe1, 0xe1a1c4, 0xe8e29a, 0xc4b5e8};
        // Masking the sign bit keeps the index non-negative for any hash.
        int rgb = colours[(key.hashCode() & 0x7fffffff) % colours.length];
        // Each row is one filter byte, left 0 for no filtering, followed by 48 × 3 RGB bytes, so
        // 145 bytes a row and 6960 in all.
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                int o = y * (1 + w * 3) + 1 + x * 3;
                raw[o] = (byte) (rgb >> 16);
                raw[o + 1] = (byte) (rgb >> 8);
                raw[o + 2] = (byte) rgb;
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The fixed 8-byte signature that starts every PNG.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            // Width and height 48, bit depth 8, colour type 2 (RGB), and compression, filter and
            // interlace methods 0.
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            // DeflaterOutputStream writes a zlib stream, as IDAT needs. Closing it finishes the
            // stream before z is read.
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw);
            }
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        // The CRC covers the type and the data but not the length.
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        // The cast keeps the low 32 bits, which hold the whole CRC.
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
