/*
 * Stand-in for the app's API server, which is a game's server and is not rebuilt: a small HTTP
 * server on loopback that answers the api names the app's repositories post (multipart form field
 * api=<name> plus the call's fields, files and the user's token) with JSON {state, msg, data}; web
 * pay pages (/pay/<order>) say the order is unpaid. State is kept in
 * memory, seeded from seed.json beside this file; lists page for real (page, pagecount) and an
 * empty page carries no data.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static final int FILE_SIZE = 512 * 1024;

    private final HttpServer server;
    private final JsonObject db;
    private final List<Integer> fileOffsets = new CopyOnWriteArrayList<>();
    private volatile CountDownLatch hold = new CountDownLatch(0);
    private volatile CountDownLatch replies = new CountDownLatch(0);

    private ApiServer(int port) throws IOException {
        db = JsonParser.parseReader(new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts a server on the given loopback port, 0 for a free one. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** The address to set as the app's URL.CURRENT_URL. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/index.php/App/index";
    }

    /** The server's state, for a test to arrange. */
    public JsonObject data() {
        return db;
    }

    /**
     * Holds back the rest of each file after its first chunk until letFilesGo, so that a test sees
     * its download under way however fast or slow the machine is.
     */
    public void holdFiles() {
        hold = new CountDownLatch(1);
    }

    public void letFilesGo() {
        hold.countDown();
    }

    /** Holds back every api reply until letRepliesGo, so that a test can leave a page while its requests are out. */
    public void holdReplies() {
        replies = new CountDownLatch(1);
    }

    public void letRepliesGo() {
        replies.countDown();
    }

    /** The offsets that the file requests asked for, in order. */
    public List<Integer> fileOffsets() {
        return fileOffsets;
    }

    public void stop() {
        hold.countDown();
        replies.countDown();
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/files/")) {
            sendFile(exchange);
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/pay/")) {
            reply(exchange, "text/html", "<html><body><h1>订单未支付</h1></body></html>");
            return;
        }
        Map<String, String> params = new HashMap<>();
        int files = readForm(exchange, params);
        params.put("files", String.valueOf(files));
        try {
            replies.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        reply(exchange, "application/json", answer(params.getOrDefault("api", ""), params).toString());
    }

    /**
     * A game's package to download: FILE_SIZE bytes, sent in chunks with a short pause between
     * them, from the offset that a Range header asks for; while held, nothing after the first chunk.
     */
    private void sendFile(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
        fileOffsets.add(from);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, FILE_SIZE - from);
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] chunk = new byte[16 * 1024];
            for (int sent = from; sent < FILE_SIZE; sent += chunk.length) {
                out.write(chunk, 0, Math.min(chunk.length, FILE_SIZE - sent));
                out.flush();
                hold.await();
                Thread.sleep(15);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] reply = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Reads a multipart/form-data body: its fields into params; returns the number of files. */
    private static int readForm(HttpExchange exchange, Map<String, String> params) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (contentType == null || !contentType.contains("boundary=")) {
            return 0;
        }
        int files = 0;
        for (String part : body.split("--" + contentType.substring(contentType.indexOf("boundary=") + 9))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !name.find()) {
                continue;
            }
            if (part.substring(0, headerEnd).contains("filename=")) {
                files++;
            } else {
                String value = part.substring(headerEnd + 4, part.length() - 2);
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return files;
    }

    private synchronized JsonObject answer(String api, Map<String, String> params) {
        JsonObject user = userBy("token", params.get("token"));
        switch (api) {
            case "login": {
                JsonObject found = userBy("username", params.get("username"));
                if (found == null || !found.get("password").getAsString().equals(params.get("password"))) {
                    return fail("用户名或密码错误");
                }
                return ok(profile(found));
            }
            case "user_info":
                return user == null ? fail("请先登录") : ok(profile(user));
            case "store_config":
                return user == null ? fail("请先登录") : ok(db.get("store"));
            case "pay_order":
                return user == null ? fail("请先登录") : payOrder(params);
            case "upload_voucher": {
                if (user == null) {
                    return fail("请先登录");
                }
                if (params.get("email") == null || params.get("name") == null || "0".equals(params.get("files"))) {
                    return fail("请填写完整的申诉资料");
                }
                JsonObject appeal = new JsonObject();
                appeal.addProperty("email", params.get("email"));
                appeal.addProperty("name", params.get("name"));
                appeal.addProperty("files", Integer.parseInt(params.get("files")));
                db.getAsJsonArray("appeals").add(appeal);
                return ok(null);
            }
            case "kefu_info":
                return ok(db.get("kefu"));
            case "vip_kefu_info":
                return ok((user == null ? db : user).get("vip_kefu"));
            case "kefu_person_list":
                return user == null ? fail("请先登录") : ok(db.get("kefu_persons"));
            case "kefu_evaluation": {
                if (user == null) {
                    return fail("请先登录");
                }
                JsonObject evaluation = new JsonObject();
                evaluation.addProperty("kid", params.get("kid"));
                evaluation.addProperty("trend", params.get("trend"));
                evaluation.addProperty("text", params.get("text"));
                db.getAsJsonArray("evaluations").add(evaluation);
                JsonObject reply = ok(null);
                reply.addProperty("type", Integer.parseInt(params.get("trend")));
                return reply;
            }
            case "my_try_games":
                return user == null ? fail("请先登录") : page(user.getAsJsonArray("try_games"), params);
            case "trade_list":
                return page(db.getAsJsonArray("trades"), params);
            case "game_info": {
                JsonObject game = game(params);
                if (game == null) {
                    return fail("游戏不存在");
                }
                JsonObject info = profile(game);
                info.add("game_labels", game.get("game_labels"));
                info.add("top_labels", game.get("top_labels"));
                info.addProperty("game_download_url", game.get("game_download_url").getAsString().replace("{server}", getUrl().replace("/index.php/App/index", "")));
                info.addProperty("is_favorite", user != null && user.getAsJsonArray("favorites").contains(game.get("gameid")) ? 1 : 0);
                return ok(info);
            }
            case "comment_list":
                return game(params) == null ? fail("游戏不存在") : page(game(params).getAsJsonArray("comments"), params);
            case "game_trade_list":
                return game(params) == null ? fail("游戏不存在") : page(game(params).getAsJsonArray("trades"), params);
            case "favorite_game":
            case "unfavorite_game": {
                if (user == null) {
                    return fail("请先登录");
                }
                JsonArray favorites = user.getAsJsonArray("favorites");
                favorites.remove(new com.google.gson.JsonPrimitive(Integer.parseInt(params.get("gameid"))));
                if (api.equals("favorite_game")) {
                    favorites.add(Integer.parseInt(params.get("gameid")));
                }
                return ok(null);
            }
            case "task_status":
                return ok((user == null ? db : user).get("task_status"));
            case "share_info": {
                JsonObject share = new JsonObject();
                share.addProperty("title", "一起来玩");
                share.addProperty("url", getUrl().replace("/index.php/App/index", "/share/" + params.get("page_name")));
                return ok(share);
            }
            case "event_report": {
                JsonObject event = new JsonObject();
                params.forEach(event::addProperty);
                db.getAsJsonArray("events").add(event);
                return ok(null);
            }
            case "act_value_list":
                return user == null ? fail("请先登录") : page(user.getAsJsonArray("act_values"), params);
            case "integral_list": {
                if (user == null) {
                    return fail("请先登录");
                }
                JsonArray records = new JsonArray();
                for (JsonElement record : user.getAsJsonArray("integrals")) {
                    if (record.getAsJsonObject().get("type").getAsString().equals(params.get("type"))) {
                        records.add(record);
                    }
                }
                return page(records, params);
            }
            default:
                return fail("unknown api: " + api);
        }
    }

    /**
     * Records an unpaid order. Alipay (2) gets an order string and WeChat (3) a pay request for
     * their apps; every other type pays on a web page of this server, which says it is unpaid.
     */
    private JsonObject payOrder(Map<String, String> params) {
        JsonArray orders = db.getAsJsonArray("orders");
        String orderId = String.valueOf(orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        params.forEach((key, value) -> {
            if (!key.equals("token")) {
                order.addProperty(key, value);
            }
        });
        order.addProperty("status", "unpaid");
        orders.add(order);
        JsonObject data = new JsonObject();
        if ("2".equals(params.get("paytype"))) {
            data.addProperty("version", "v2");
            data.addProperty("pay_str", "out_trade_no=" + orderId + "&total_amount=" + params.get("amount"));
        } else if ("3".equals(params.get("paytype"))) {
            data.addProperty("appid", "wx-standin");
            data.addProperty("partnerid", "standin");
            data.addProperty("prepayid", orderId);
            data.addProperty("noncestr", orderId);
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", "unsigned");
        } else {
            data.addProperty("pay_url", getUrl().replace("/index.php/App/index", "/pay/" + orderId));
        }
        return ok(data);
    }

    private JsonObject game(Map<String, String> params) {
        for (JsonElement game : db.getAsJsonArray("games")) {
            if (game.getAsJsonObject().get("gameid").getAsString().equals(params.get("gameid"))) {
                return game.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userBy(String field, String value) {
        for (JsonElement user : db.getAsJsonArray("users")) {
            if (value != null && value.equals(user.getAsJsonObject().get(field).getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user as the app sees it: no password and no record lists. */
    private static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (field.getValue().isJsonPrimitive() && !field.getKey().equals("password")) {
                profile.add(field.getKey(), field.getValue());
            }
        }
        return profile;
    }

    private static JsonObject page(JsonArray all, Map<String, String> params) {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("pagecount", "12"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            data.add(all.get(i));
        }
        return data.size() == 0 ? ok(null) : ok(data);
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("state", "ok");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("state", "fail");
        reply.addProperty("msg", msg);
        return reply;
    }
}
