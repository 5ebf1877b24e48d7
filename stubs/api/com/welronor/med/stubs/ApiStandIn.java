package com.welronor.med.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A small working stand-in for the app's server (the one behind utils/retrofit/ApiInterface), which
 * can't be had. Plain JDK HttpServer + Gson listening on localhost; its state lives in memory and is
 * seeded anew from stubs/api/seed.json on every start, and GET /images/NAME serves the pictures in
 * stubs/api/images (plus any uploaded with users/signup or users/editUser). Every endpoint is a POST
 * answered from the request and the state, in the JSON shapes the app's response models read.
 * Paths are relative to the project root (the working directory). Run alone with
 * {@code java -cp <gson jar>:<test classes> com.welronor.med.stubs.ApiStandIn [port]} (default 8089).
 */
public class ApiStandIn {
    private static final Path DIR = Paths.get("stubs", "api");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final SecureRandom random = new SecureRandom();
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private HttpServer server;

    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final List<JsonObject> locations = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();                // token -> user id
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();   // user id -> product id -> count
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();                  // phone -> code
    private final Map<String, String[]> resets = new HashMap<>();              // key -> {phone, code}
    private final Map<String, byte[]> images = new HashMap<>();

    /** Loads seed.json and the images afresh and listens on localhost:port. */
    public static ApiStandIn start(int port) throws IOException {
        ApiStandIn api = new ApiStandIn();
        api.load();
        api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api.server.createContext("/", api::handle);
        api.server.setExecutor(api.executor);
        api.server.start();
        return api;
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("API stand-in on http://localhost:" + port + "/");
    }

    private void load() throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(DIR.resolve("seed.json")), UTF_8)).getAsJsonObject();
        addAll(categories, seed.getAsJsonArray("categories"));
        addAll(products, seed.getAsJsonArray("products"));
        addAll(locations, seed.getAsJsonArray("locations"));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.put(str(e.getAsJsonObject(), "_id"), e.getAsJsonObject());
        }
        for (JsonObject p : products) {
            p.addProperty("__v", 0);
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(DIR.resolve("images"))) {
            for (Path f : files) {
                images.put(f.getFileName().toString(), Files.readAllBytes(f));
            }
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/images/")) {
                byte[] image = images.get(path.substring("/images/".length()));
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, image == null ? 404 : 200, image == null ? "text/plain" : type == null ? "application/octet-stream" : type,
                        image == null ? "Not found".getBytes(UTF_8) : image);
                return;
            }
            JsonObject reply = null;
            if ("POST".equals(ex.getRequestMethod())) {
                Map<String, String> q = params(ex);
                try {
                    reply = dispatch(path.substring(1), q);
                } catch (NumberFormatException e) {
                    reply = fail("Invalid number: " + e.getMessage());
                }
            }
            if (reply == null) {
                send(ex, 404, "application/json", fail("Not found").toString().getBytes(UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", fail(String.valueOf(e)).toString().getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject dispatch(String path, Map<String, String> q) {
        switch (path) {
            case "users/login": return login(q);
            case "users/signup": return signUp(q);
            case "users/editUser": return editUser(q);
            case "users/details": return details(q);
            case "users/getOTP": return getOtp(q);
            case "users/validateOTPSMS": return validateOtp(q);
            case "users/generateResetPasswordOTP": return generateResetOtp(q);
            case "users/resetPassword": return resetPassword(q);
            case "users/updateAddress": return updateAddress(q);
            case "category/listCategory": return ok(page(categories, q));
            case "product/listProduct": return ok(page(matching(q.get("search")), q));
            case "product/productDetails": return productDetails(q);
            case "search/populate": return populate(q);
            case "search/fetch": return fetch(q);
            case "cart/addToCart": return addToCart(q);
            case "cart/getCart": return getCart(q);
            case "cart/removeItemFromCart": return removeFromCart(q);
            case "order/initiateOrder": return initiateOrder(q);
            case "order/orderProduct": return orderProduct(q);
            case "order/getOrdersOfAUser": return ordersOfUser(q);
            case "order/setOrderStatus": return setOrderStatus(q);
            case "location/getLocation": return getLocation(q);
            case "location/addLocation": return addLocation(q);
            case "appfeedback/add": return addFeedback(q);
            default: return null;
        }
    }

    // ---- users ----

    private JsonObject login(Map<String, String> q) {
        JsonObject u = userByPhone(q.get("phone"));
        if (u == null || !str(u, "password").equals(q.get("password"))) {
            return fail("Invalid phone number or password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "_id"));
        return ok(obj("_id", str(u, "_id"), "token", token, "firstName", str(u, "firstName"), "lastName", str(u, "lastName"),
                "phone", str(u, "phone"), "phoneVerified", u.get("phoneVerified").getAsBoolean()));
    }

    private JsonObject signUp(Map<String, String> q) {
        if (isEmpty(q.get("phone")) || isEmpty(q.get("password"))) {
            return fail("Phone number and password are required");
        }
        if (userByPhone(q.get("phone")) != null) {
            return fail("Phone number already registered");
        }
        JsonObject u = obj("_id", "user" + (users.size() + 1), "phone", q.get("phone"), "password", q.get("password"),
                "phoneVerified", false);
        setProfile(u, q);
        users.put(str(u, "_id"), u);
        return ok(obj("_id", str(u, "_id"), "phone", str(u, "phone")));
    }

    private JsonObject editUser(Map<String, String> q) {
        JsonObject u = user(q);
        if (u == null) {
            return fail("Invalid token");
        }
        setProfile(u, q);
        return ok(null);
    }

    private void setProfile(JsonObject u, Map<String, String> q) {
        for (String key : new String[]{"firstName", "lastName", "image"}) {
            if (q.containsKey(key)) {
                u.addProperty(key, q.get(key));
            }
        }
        for (String key : new String[]{"DOB_Year", "DOB_Month", "DOB_Day", "gender"}) {
            if (q.containsKey(key)) {
                u.addProperty(key, Integer.parseInt(q.get(key).trim()));
            }
        }
    }

    private JsonObject details(Map<String, String> q) {
        JsonObject u = user(q);
        if (u == null) {
            return fail("Invalid token");
        }
        JsonObject data = obj("_id", str(u, "_id"), "firstName", str(u, "firstName"), "lastName", str(u, "lastName"),
                "image", str(u, "image"), "address", u.get("address"));
        for (String key : new String[]{"DOB_Year", "DOB_Month", "DOB_Day", "gender"}) {
            data.addProperty(key, u.has(key) ? u.get(key).getAsInt() : 0);
        }
        return ok(data);
    }

    private JsonObject updateAddress(Map<String, String> q) {
        JsonObject u = user(q);
        if (u == null) {
            return fail("Unknown user");
        }
        JsonObject address = new JsonObject();
        for (String key : new String[]{"buildingName", "street", "landMark", "city", "state", "pincode"}) {
            address.addProperty(key, q.getOrDefault(key, ""));
        }
        u.add("address", address);
        return ok(null);
    }

    private JsonObject getOtp(Map<String, String> q) {
        if (userByPhone(q.get("phone")) == null) {
            return fail("Phone number not registered");
        }
        String code = newCode();
        otps.put(q.get("phone"), code);
        return ok(null, "otp", code);
    }

    private JsonObject validateOtp(Map<String, String> q) {
        String code = otps.get(q.get("phone"));
        if (code == null || !code.equals(q.get("otp"))) {
            return fail("Invalid OTP");
        }
        otps.remove(q.get("phone"));
        userByPhone(q.get("phone")).addProperty("phoneVerified", true);
        return ok(null);
    }

    private JsonObject generateResetOtp(Map<String, String> q) {
        if (userByPhone(q.get("phone")) == null) {
            return fail("Phone number not registered");
        }
        String code = newCode();
        String key = UUID.randomUUID().toString().replace("-", "");
        resets.put(key, new String[]{q.get("phone"), code});
        return ok(null, "otp", code, "key", key);
    }

    /** key and otp come from generateResetPasswordOTP; value is the phone number they were made for. */
    private JsonObject resetPassword(Map<String, String> q) {
        String[] reset = resets.get(q.get("key"));
        if (reset == null || !reset[1].equals(q.get("otp")) || !reset[0].equals(q.get("value"))) {
            return fail("Invalid OTP");
        }
        if (isEmpty(q.get("password"))) {
            return fail("Password is required");
        }
        resets.remove(q.get("key"));
        userByPhone(reset[0]).addProperty("password", q.get("password"));
        return ok(null);
    }

    // ---- catalogue ----

    private JsonObject productDetails(Map<String, String> q) {
        JsonObject p = product(q.get("productId"));
        return p == null ? fail("Product not found") : ok(p);
    }

    private JsonObject populate(Map<String, String> q) {
        JsonArray data = new JsonArray();
        for (JsonObject c : categories) {
            if (contains(str(c, "name"), q.get("search"))) {
                data.add(obj("id", str(c, "_id"), "name", str(c, "name"), "type", "categories"));
            }
        }
        for (JsonObject p : matching(q.get("search"))) {
            data.add(obj("id", str(p, "_id"), "name", str(p, "name"), "type", "products"));
        }
        return ok(data);
    }

    private JsonObject fetch(Map<String, String> q) {
        if (!"categories".equals(q.get("type"))) {
            return ok(page(matching(q.get("name")), q));
        }
        List<JsonObject> inCategory = new ArrayList<>();
        for (JsonObject p : products) {
            if (str(p, "category").equals(q.get("id"))) {
                inCategory.add(p);
            }
        }
        return ok(page(inCategory, q));
    }

    private List<JsonObject> matching(String search) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : products) {
            if (contains(str(p, "name"), search)) {
                result.add(p);
            }
        }
        return result;
    }

    /** 1-based page of the list; an empty array past the end. */
    private static JsonArray page(List<JsonObject> all, Map<String, String> q) {
        int limit = Integer.parseInt(q.getOrDefault("limit", "10"));
        int from = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * limit;
        JsonArray data = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + limit, all.size()); i++) {
            data.add(all.get(i));
        }
        return data;
    }

    // ---- cart and orders ----

    private JsonObject addToCart(Map<String, String> q) {
        JsonObject u = user(q);
        if (u == null) {
            return fail("Unknown user");
        }
        JsonObject line = new JsonParser().parse(q.getOrDefault("product", "{}")).getAsJsonObject();
        JsonObject p = product(str(line, "product"));
        int count = line.has("count") ? line.get("count").getAsInt() : 0;
        if (p == null) {
            return fail("Product not found");
        }
        Map<String, Integer> cart = cart(u);
        if (count <= 0) {
            cart.remove(str(p, "_id"));
        } else if (!p.get("available").getAsBoolean()) {
            return fail("Product not available");
        } else {
            cart.put(str(p, "_id"), count);
        }
        return ok(null);
    }

    private JsonObject getCart(Map<String, String> q) {
        JsonObject u = user(q);
        return u == null ? fail("Unknown user") : ok(obj("items", items(cart(u))));
    }

    private JsonObject removeFromCart(Map<String, String> q) {
        JsonObject u = user(q);
        if (u == null) {
            return fail("Unknown user");
        }
        return cart(u).remove(q.get("productId")) == null ? fail("Item not in cart") : ok(null);
    }

    private JsonObject initiateOrder(Map<String, String> q) {
        JsonObject u = user(q);
        if (u == null) {
            return fail("Unknown user");
        }
        Map<String, Integer> cart = cart(u);
        if (cart.isEmpty()) {
            return fail("Cart is empty");
        }
        JsonObject order = newOrder(u, items(cart), q.get("paymentType"));
        cart.clear();
        return ok(order);
    }

    private JsonObject orderProduct(Map<String, String> q) {
        JsonObject u = user(q);
        JsonObject p = product(q.get("productId"));
        int count = Integer.parseInt(q.getOrDefault("productCount", "1"));
        if (u == null) {
            return fail("Unknown user");
        }
        if (p == null || count <= 0) {
            return fail(p == null ? "Product not found" : "Invalid product count");
        }
        if (!p.get("available").getAsBoolean()) {
            return fail("Product not available");
        }
        Map<String, Integer> one = new LinkedHashMap<>();
        one.put(str(p, "_id"), count);
        return ok(newOrder(u, items(one), q.get("paymentType")));
    }

    private JsonObject newOrder(JsonObject u, JsonArray items, String paymentType) {
        JsonObject order = obj("_id", "order" + (orders.size() + 1), "userId", str(u, "_id"), "paymentType", paymentType,
                "items", items, "latestStatus", obj("statusType", 1));
        orders.add(order);
        return order;
    }

    /** The user's orders, newest first. */
    private JsonObject ordersOfUser(Map<String, String> q) {
        JsonObject u = user(q);
        if (u == null) {
            return fail("Unknown user");
        }
        JsonArray data = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (str(orders.get(i), "userId").equals(str(u, "_id"))) {
                data.add(orders.get(i));
            }
        }
        return ok(data);
    }

    private JsonObject setOrderStatus(Map<String, String> q) {
        for (JsonObject order : orders) {
            if (str(order, "_id").equals(q.get("orderId"))) {
                order.add("latestStatus", obj("statusType", Integer.parseInt(q.get("orderStatus")), "message", q.get("message")));
                return ok(null);
            }
        }
        return fail("Order not found");
    }

    private Map<String, Integer> cart(JsonObject u) {
        return carts.computeIfAbsent(str(u, "_id"), id -> new LinkedHashMap<>());
    }

    /** Cart-style lines {count, product} with a copy of each product as it is now. */
    private JsonArray items(Map<String, Integer> counts) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            items.add(obj("count", e.getValue(), "product", product(e.getKey()).deepCopy()));
        }
        return items;
    }

    // ---- locations and feedback ----

    private JsonObject getLocation(Map<String, String> q) {
        String search = q.getOrDefault("search", "").trim();
        JsonArray data = new JsonArray();
        for (JsonObject l : locations) {
            if (str(l, "pincode").startsWith(search) || contains(str(l, "place"), search) || contains(str(l, "city"), search)) {
                data.add(l);
            }
        }
        return ok(data);
    }

    private JsonObject addLocation(Map<String, String> q) {
        if (isEmpty(q.get("pincode"))) {
            return fail("Pincode is required");
        }
        locations.add(obj("place", q.get("place"), "city", q.get("city"), "state", q.get("state"), "pincode", q.get("pincode")));
        return ok(null);
    }

    private JsonObject addFeedback(Map<String, String> q) {
        JsonObject u = user(q);
        if (u == null) {
            return fail("Unknown user");
        }
        feedback.add(obj("userId", str(u, "_id"), "feedback", q.get("feedback"),
                "starCount", Integer.parseInt(q.getOrDefault("starCount", "0"))));
        return ok(null);
    }

    // ---- helpers ----

    /** The user named by userId when the request has one, else by token. */
    private JsonObject user(Map<String, String> q) {
        String id = q.containsKey("userId") ? q.get("userId") : tokens.get(q.get("token"));
        return id == null ? null : users.get(id);
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (str(u, "phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject product(String id) {
        for (JsonObject p : products) {
            if (str(p, "_id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private String newCode() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
    }

    /** Form fields, the keys of a JSON object body, or multipart parts (a file part is kept as an image under its file name). */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> q = new HashMap<>();
        if (type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new String(body, UTF_8)).getAsJsonObject().entrySet()) {
                q.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) {
                    continue;
                }
                byte[] value = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1);
                Matcher file = FILE_NAME.matcher(part.substring(0, split));
                if (file.find()) {
                    images.put(file.group(1), value);
                    q.put(name.group(1), file.group(1));
                } else {
                    q.put(name.group(1), new String(value, UTF_8));
                }
            }
        } else {
            for (String pair : new String(body, UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static JsonObject ok(JsonElement data, Object... more) {
        JsonObject reply = obj(more);
        reply.addProperty("success", true);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject fail(String error) {
        return obj("success", false, "error", error);
    }

    /** A JSON object from key, value pairs; null values are left out. */
    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) keyValues[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.add((String) keyValues[i], new JsonPrimitive((Number) v));
            } else if (v instanceof Boolean) {
                o.add((String) keyValues[i], new JsonPrimitive((Boolean) v));
            } else if (v != null) {
                o.add((String) keyValues[i], new JsonPrimitive(v.toString()));
            }
        }
        return o;
    }

    private static void addAll(List<JsonObject> to, JsonArray from) {
        for (JsonElement e : from) {
            to.add(e.getAsJsonObject());
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part == null ? "" : part.toLowerCase(Locale.ROOT));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
