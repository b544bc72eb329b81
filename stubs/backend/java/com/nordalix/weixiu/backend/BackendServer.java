/*
 * Stands in for the app's backend, the kxeApp mobile API (http://<host>:7088/kxeApp/mobile),
 * which can't be had. An HTTP server on loopback that answers every path the app calls, keeping
 * customers, addresses, orders and uploaded pictures in memory; districts, ads and config entries
 * come from backend-seed.json on the classpath. The back office's part, assigning a worker to an
 * order, is assignWorker; setAds takes ads off. The payment service's notice that a charge
 * succeeded is chargeSucceeded. Pictures are served under /kxeApp/files/<name>.
 */
package com.nordalix.weixiu.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    private static final String API = "/kxeApp/mobile";
    private static final String FILES = "/kxeApp/files/";
    /** Members of an order that only the detail answer (OrderDetailInfo) carries. */
    private static final String[] DETAIL_ONLY = {"eComment", "name", "phone", "employeeStar", "imgSrc", "orderImages"};

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private JsonObject seed;
    private final Map<Integer, JsonObject> districts = new HashMap<>();
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, String> workerIds = new HashMap<>();
    private int lastCustomer;
    private int lastAddress;
    private int lastOrder;
    private int lastImage;
    private int lastPicture;
    private int lastCharge;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/kxeApp/", this::handle);
        server.setExecutor(executor);
        reset();
        server.start();
    }

    /** Starts a server on 127.0.0.1 at port (0: a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Forgets customers, addresses, orders and pictures and reloads the seed. */
    public synchronized void reset() {
        customers.clear();
        addresses.clear();
        orders.clear();
        pictures.clear();
        workerIds.clear();
        districts.clear();
        lastCustomer = lastAddress = lastOrder = lastImage = lastPicture = lastCharge = 0;
        try (InputStream in = resource("/backend-seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement d : seed.getAsJsonArray("districts")) {
                districts.put(d.getAsJsonObject().get("id").getAsInt(), d.getAsJsonObject());
            }
            for (JsonElement ad : seed.getAsJsonArray("advertisements")) {
                String img = ad.getAsJsonObject().get("img").getAsString();
                try (InputStream pic = resource("/" + img)) {
                    pictures.put(img, FormRequest.readAll(pic));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The back office: assigns a worker and the fee (the order's pay) to an order in state 1. */
    public synchronized void assignWorker(String orderId, String name, String phone, String imgSrc, double star, String fee) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if (!"1".equals(order.get("orderState").getAsString())) {
            throw new IllegalStateException("order " + orderId + " is in state " + order.get("orderState").getAsString());
        }
        if (!workerIds.containsKey(phone)) {
            workerIds.put(phone, String.valueOf(workerIds.size() + 1));
        }
        order.addProperty("eId", workerIds.get(phone));
        order.addProperty("eName", name);
        order.addProperty("name", name);
        order.addProperty("phone", phone);
        order.addProperty("imgSrc", imgSrc);
        order.addProperty("employeeStar", star);
        order.addProperty("pay", fee);
        setState(order, 4);
    }

    /** The payment service's notice that the charge for an order succeeded: the charged order is paid (99). */
    public synchronized void chargeSucceeded(String orderNo) {
        JsonObject order = orders.get(orderNo);
        if (order == null || order.get("tip").isJsonNull()) {
            throw new IllegalArgumentException("no charge for order " + orderNo);
        }
        move(order, 6, 99);
        order.addProperty("payTime", now("yyyy-MM-dd HH:mm:ss"));
    }

    /** The back office: keeps only the first count of the seed's ads, until the next reset. */
    public synchronized void setAds(int count) {
        JsonArray ads = seed.getAsJsonArray("advertisements");
        while (ads.size() > count) {
            ads.remove(ads.size() - 1);
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // The two requests that RequestManager sends without requestBean read only a success or an
        // HTTP failure, so their errors go out as HTTP 500; requestBean reads status in the body.
        boolean bare = path.equals(API + "/zhifu/zhifu.do") || path.equals(API + "/order/evaluateEmployee.do");
        try {
            if (path.startsWith(FILES)) {
                byte[] picture;
                synchronized (this) {
                    picture = pictures.get(path.substring(FILES.length()));
                }
                if (picture == null) {
                    send(exchange, 404, "application/json; charset=UTF-8", error("文件不存在"));
                } else {
                    send(exchange, 200, contentType(picture), picture);
                }
                return;
            }
            FormRequest request = FormRequest.read(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
            JsonElement answer;
            synchronized (this) {
                answer = dispatch(path.startsWith(API) ? path.substring(API.length()) : path, request);
            }
            if (answer == null) {
                send(exchange, 404, "application/json; charset=UTF-8", error("接口不存在"));
            } else {
                send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            send(exchange, bare ? 500 : 200, "application/json; charset=UTF-8", error(e.getMessage()));
        } catch (RuntimeException e) {
            send(exchange, bare ? 500 : 200, "application/json; charset=UTF-8", error("请求参数错误"));
        } finally {
            exchange.close();
        }
    }

    /** The answer to path, or null for an unknown path. */
    private JsonElement dispatch(String path, FormRequest req) {
        switch (path) {
            case "/customer/customerRegist.do": {
                String phone = need(req, "phone");
                if (customerByPhone(phone) != null) {
                    throw new ApiError("手机号已注册");
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", String.valueOf(++lastCustomer));
                c.addProperty("name", "");
                c.addProperty("phone", phone);
                c.addProperty("imgSrc", "");
                c.addProperty("password", need(req, "password"));
                c.addProperty("deviceToken", req.params.get("deviceToken"));
                customers.put(c.get("id").getAsString(), c);
                return ok(user(c));
            }
            case "/customer/customerLogin.do": {
                JsonObject c = customerByPhone(need(req, "phone"));
                if (c == null) {
                    throw new ApiError("用户不存在");
                }
                if (!c.get("password").getAsString().equals(need(req, "password"))) {
                    throw new ApiError("密码错误");
                }
                c.addProperty("deviceToken", req.params.get("deviceToken"));
                return ok(user(c));
            }
            case "/customer/customerRestPassword.do": {
                JsonObject c = customerByPhone(need(req, "phone"));
                if (c == null) {
                    throw new ApiError("用户不存在");
                }
                c.addProperty("password", need(req, "password"));
                return ok(JsonNull.INSTANCE);
            }
            case "/customer/getCustomerById.do":
                return ok(user(customer(need(req, "id"))));
            case "/customer/updateCustomerInfo.do": {
                JsonObject c = customer(need(req, "id"));
                c.addProperty("name", need(req, "name"));
                return ok(user(c));
            }
            case "/customer/uploadHeadIcon.do": {
                JsonObject c = customer(need(req, "id"));
                byte[] icon = file(req, "userHeadIcon");
                if (icon == null) {
                    throw new ApiError("请上传头像");
                }
                c.addProperty("imgSrc", storePicture("head" + c.get("id").getAsString(), icon));
                return ok(user(c));
            }
            case "/customer/unbind.do":
                customer(need(req, "id")).add("deviceToken", JsonNull.INSTANCE);
                return ok(JsonNull.INSTANCE);
            case "/advertisement/getAllAdvertisements.do": {
                JsonArray ads = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("advertisements")) {
                    JsonObject ad = new JsonObject();
                    ad.addProperty("imgUrl", filesUrl() + e.getAsJsonObject().get("img").getAsString());
                    ad.add("href", e.getAsJsonObject().get("href"));
                    ad.add("title", e.getAsJsonObject().get("title"));
                    ads.add(ad);
                }
                return ok(ads);
            }
            case "/config/getConfig.do": {
                JsonArray entries = new JsonArray();
                for (JsonElement name : req.json.getAsJsonArray("name")) {
                    JsonElement val = seed.getAsJsonObject("config").get(name.getAsString());
                    if (val == null) {
                        throw new ApiError("配置项不存在：" + name.getAsString());
                    }
                    JsonObject entry = new JsonObject();
                    entry.add("name", name);
                    entry.add("val", val);
                    entries.add(entry);
                }
                return ok(entries);
            }
            case "/district/getAllDistrict.do":
                return ok(seed.getAsJsonArray("districts").deepCopy());
            case "/repairAddr/getRepairAddrByCustomerId.do": {
                String customerId = need(req, "customerId");
                JsonArray list = new JsonArray();
                for (JsonObject a : addresses.values()) {
                    if (a.get("customerId").getAsString().equals(customerId)) {
                        JsonObject copy = a.deepCopy();
                        copy.remove("customerId");
                        list.add(copy);
                    }
                }
                return ok(list);
            }
            case "/repairAddr/saveRepairAddr.do": {
                JsonObject a = new JsonObject();
                a.addProperty("id", String.valueOf(lastAddress + 1));
                a.addProperty("customerId", customer(need(req, "customerId")).get("id").getAsString());
                fillAddress(a, req);
                lastAddress++;
                addresses.put(a.get("id").getAsString(), a);
                return ok(idOf(a));
            }
            case "/repairAddr/updateRepairAddrById.do": {
                JsonObject a = addresses.get(need(req, "id"));
                if (a == null || !a.get("customerId").getAsString().equals(need(req, "customerId"))) {
                    throw new ApiError("地址不存在");
                }
                fillAddress(a, req);
                return ok(idOf(a));
            }
            case "/order/saveOrder.do":
                return ok(listShape(saveOrder(req)));
            case "/order/getOrdersByUserIdByPage.do": {
                String customerId = need(req, "customerId");
                int pageNum = Integer.parseInt(need(req, "pageNum"));
                int pageSize = Integer.parseInt(need(req, "pageSize"));
                if (pageNum < 1 || pageSize < 1) {
                    throw new ApiError("分页参数错误");
                }
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject o : orders.values()) {
                    if (o.get("cId").getAsString().equals(customerId)) {
                        mine.add(0, o);
                    }
                }
                JsonArray page = new JsonArray();
                for (int i = (pageNum - 1) * pageSize; i < mine.size() && i < pageNum * pageSize; i++) {
                    page.add(listShape(mine.get(i)));
                }
                return ok(page);
            }
            case "/order/getOrderById.do":
                return ok(order(need(req, "id")).deepCopy());
            case "/order/cancelOrder.do":
                return ok(listShape(move(order(need(req, "id")), 1, -1)));
            case "/order/workOrder.do": {
                JsonObject o = move(order(need(req, "id")), 4, 5);
                o.addProperty("actualserviceTime", now("yyyy-MM-dd HH:mm:ss"));
                return ok(listShape(o));
            }
            case "/order/settleOrder.do": {
                JsonObject o = order(need(req, "id"));
                return ok(listShape(move(o, 5, "0".equals(o.get("inwarranty").getAsString()) ? 6 : 99)));
            }
            case "/zhifu/zhifu.do":
                return charge(req);
            case "/order/evaluateEmployee.do": {
                JsonObject o = order(need(req, "id"));
                int star = Integer.parseInt(need(req, "star"));
                if (!"99".equals(o.get("orderState").getAsString())) {
                    throw new ApiError("订单状态错误");
                }
                if (o.get("star").getAsInt() > 0) {
                    throw new ApiError("订单已评价");
                }
                if (star < 1 || star > 5) {
                    throw new ApiError("评分错误");
                }
                o.addProperty("star", star);
                o.addProperty("eComment", req.params.get("eComment"));
                return ok(JsonNull.INSTANCE);
            }
            default:
                return null;
        }
    }

    private JsonObject saveOrder(FormRequest req) {
        JsonObject customer = customer(need(req, "cId"));
        JsonObject address = addresses.get(need(req, "addressId"));
        if (address == null || !address.get("customerId").equals(customer.get("id"))) {
            throw new ApiError("地址不存在");
        }
        String serviceType = need(req, "serviceType");
        if (!serviceType.equals("1") && !serviceType.equals("2")) {
            throw new ApiError("服务类型错误");
        }
        String id = String.valueOf(++lastOrder);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderCode", now("yyyyMMdd") + String.format("%04d", lastOrder));
        o.addProperty("customerName", or(req.params.get("customerName"), customer.get("name").getAsString()));
        o.addProperty("customerPhone", or(req.params.get("customerPhone"), customer.get("phone").getAsString()));
        o.addProperty("customerAddress", or(req.params.get("customerAddress"), address.get("repairAddressAll").getAsString()));
        o.addProperty("orderType", need(req, "orderType"));
        o.addProperty("orderTime", now("yyyy-MM-dd HH:mm:ss"));
        o.add("repairExpectedtime", JsonNull.INSTANCE);
        o.add("orderState", JsonNull.INSTANCE);
        o.add("serviceLevel", JsonNull.INSTANCE);
        o.addProperty("serviceType", serviceType);
        o.add("actualserviceTime", JsonNull.INSTANCE);
        o.addProperty("appointmentTime", need(req, "appointmentTime"));
        o.addProperty("star", 0);
        for (String key : new String[]{"payTime", "tip", "pay", "eId", "eName", "operateUid", "bid"}) {
            o.add(key, JsonNull.INSTANCE);
        }
        o.addProperty("cId", customer.get("id").getAsString());
        o.addProperty("memo", or(req.params.get("memo"), ""));
        o.addProperty("inwarranty", need(req, "inwarranty"));
        o.add("totalAmount", JsonNull.INSTANCE);
        o.add("eComment", JsonNull.INSTANCE);
        o.add("orderStateStr", JsonNull.INSTANCE);
        o.addProperty("serviceTypeStr", serviceType.equals("1") ? "安装" : "维修");
        o.add("name", JsonNull.INSTANCE);
        o.add("phone", JsonNull.INSTANCE);
        o.addProperty("employeeStar", 0.0);
        o.add("imgSrc", JsonNull.INSTANCE);
        JsonArray images = new JsonArray();
        for (Object[] part : req.files) {
            if ("orderImages".equals(part[0])) {
                JsonObject image = new JsonObject();
                image.addProperty("id", String.valueOf(++lastImage));
                image.addProperty("imgSrc", storePicture("order" + id, (byte[]) part[1]));
                image.addProperty("oid", id);
                image.addProperty("sortorder", images.size() + 1);
                images.add(image);
            }
        }
        o.add("orderImages", images);
        setState(o, 1);
        orders.put(id, o);
        return o;
    }

    /** A charge for an unpaid order (state 6) of its pay plus a tip of 0, 5 or 10 yuan, in fen. */
    private JsonElement charge(FormRequest req) {
        JsonObject o = order(need(req, "orderNo"));
        String channel = need(req, "channel");
        int amount = Integer.parseInt(need(req, "amount"));
        if (!"6".equals(o.get("orderState").getAsString())) {
            throw new ApiError("订单状态错误");
        }
        BigDecimal pay = new BigDecimal(o.get("pay").isJsonNull() ? "0" : o.get("pay").getAsString());
        int payFen = pay.movePointRight(2).intValue();
        Integer tip = null;
        for (int t : new int[]{0, 5, 10}) {
            if (amount == payFen + t * 100) {
                tip = t;
            }
        }
        if (tip == null) {
            throw new ApiError("支付金额错误");
        }
        long nowSeconds = System.currentTimeMillis() / 1000;
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + o.get("orderCode").getAsString() + String.format("%06d", ++lastCharge));
        charge.addProperty("object", "charge");
        charge.addProperty("created", nowSeconds);
        charge.addProperty("livemode", false);
        // The payment service pays the charge; the order stays unpaid (state 6) until its notice,
        // chargeSucceeded.
        charge.addProperty("paid", false);
        charge.addProperty("app", "app_kxeApp");
        charge.addProperty("channel", channel);
        charge.addProperty("order_no", o.get("id").getAsString());
        charge.addProperty("client_ip", "127.0.0.1");
        charge.addProperty("amount", amount);
        charge.addProperty("currency", "cny");
        charge.addProperty("subject", o.get("serviceTypeStr").getAsString() + "服务");
        charge.addProperty("body", req.params.get("body"));
        JsonObject credential = new JsonObject();
        credential.addProperty("object", "credential");
        credential.add(channel, new JsonObject());
        charge.add("credential", credential);
        o.addProperty("tip", String.valueOf(tip));
        o.addProperty("totalAmount", pay.add(BigDecimal.valueOf(tip)).stripTrailingZeros().toPlainString());
        return charge;
    }

    private void fillAddress(JsonObject a, FormRequest req) {
        String detail = need(req, "repairAddress");
        JsonObject province = districts.get(Integer.parseInt(need(req, "province")));
        JsonObject city = districts.get(Integer.parseInt(need(req, "city")));
        JsonObject district = districts.get(Integer.parseInt(need(req, "destrict")));
        if (province == null || city == null || district == null
                || province.get("fid").getAsInt() != 0
                || city.get("fid").getAsInt() != province.get("id").getAsInt()
                || district.get("fid").getAsInt() != city.get("id").getAsInt()) {
            throw new ApiError("地区错误");
        }
        a.addProperty("repairAddress", detail);
        a.addProperty("province", province.get("id").getAsString());
        a.addProperty("city", city.get("id").getAsString());
        a.addProperty("destrict", district.get("id").getAsString());
        a.addProperty("inwarranty", 0);
        a.addProperty("repairAddressAll", province.get("name").getAsString() + city.get("name").getAsString()
                + district.get("name").getAsString() + detail);
    }

    private static JsonObject move(JsonObject order, int from, int to) {
        if (!String.valueOf(from).equals(order.get("orderState").getAsString())) {
            throw new ApiError("订单状态错误");
        }
        setState(order, to);
        return order;
    }

    private static void setState(JsonObject order, int state) {
        order.addProperty("orderState", String.valueOf(state));
        String text;
        switch (state) {
            case -1: text = "已取消"; break;
            case 1: text = "待接单"; break;
            case 4: text = "已派单"; break;
            case 5: text = "工作中"; break;
            case 6: text = "待支付"; break;
            default: text = "已完成";
        }
        order.addProperty("orderStateStr", text);
    }

    private static JsonObject listShape(JsonObject order) {
        JsonObject copy = order.deepCopy();
        for (String key : DETAIL_ONLY) {
            copy.remove(key);
        }
        return copy;
    }

    private static JsonObject user(JsonObject customer) {
        JsonObject u = new JsonObject();
        for (String key : new String[]{"id", "name", "phone", "imgSrc"}) {
            u.add(key, customer.get(key));
        }
        return u;
    }

    private static JsonObject idOf(JsonObject address) {
        JsonObject id = new JsonObject();
        id.add("id", address.get("id"));
        return id;
    }

    private JsonObject customerByPhone(String phone) {
        for (JsonObject c : customers.values()) {
            if (c.get("phone").getAsString().equals(phone)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject customer(String id) {
        JsonObject c = customers.get(id);
        if (c == null) {
            throw new ApiError("用户不存在");
        }
        return c;
    }

    private JsonObject order(String id) {
        JsonObject o = orders.get(id);
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    /** Keeps a picture under a name made from prefix and its format, and answers its URL. */
    private String storePicture(String prefix, byte[] data) {
        String type = contentType(data);
        String name = prefix + "-" + (++lastPicture) + (type.equals("image/png") ? ".png" : type.equals("image/jpeg") ? ".jpg" : "");
        pictures.put(name, data);
        return filesUrl() + name;
    }

    private String filesUrl() {
        return "http://127.0.0.1:" + port() + FILES;
    }

    private static byte[] file(FormRequest req, String name) {
        for (Object[] part : req.files) {
            if (name.equals(part[0])) {
                return (byte[]) part[1];
            }
        }
        return null;
    }

    private static String need(FormRequest req, String name) {
        String value = req.params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError("缺少参数：" + name);
        }
        return value;
    }

    private static String or(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String contentType(byte[] data) {
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "image/png";
        }
        if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static JsonObject ok(JsonElement datas) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("errorMsg", JsonNull.INSTANCE);
        answer.add("datas", datas);
        return answer;
    }

    private byte[] error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 500);
        answer.addProperty("errorMsg", message);
        return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    private static InputStream resource(String name) {
        InputStream in = BackendServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException(name + " is not on the classpath (stubs/backend/data)");
        }
        return in;
    }

    /** A refusal answered to the app with its Chinese message. */
    private static final class ApiError extends RuntimeException {
        ApiError(String message) {
            super(message);
        }
    }
}
