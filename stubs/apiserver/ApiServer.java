/*
 * Stand-in for the app's API server, which is a game's server and is not rebuilt: a small HTTP
 * server on loopback that answers the api names the app's repositories post (form field api=<name>
 * plus the call's fields and the user's token) with JSON {state, msg, data}. State is kept in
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    private final HttpServer server;
    private final JsonObject db;

    private ApiServer(int port) throws IOException {
        db = JsonParser.parseReader(new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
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

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] reply = answer(params.getOrDefault("api", ""), params).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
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
