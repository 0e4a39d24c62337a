package com.velvetro.tangmimi.backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend: an in-memory server behind {@link StandIn}, so every placeholder
 * host the app names reaches it. It answers the endpoints the app calls, and only those, with the
 * envelope ReturnUtil reads ({@code is_success} 0 on success, {@code message}, {@code data}), and
 * keeps what they store. The tests and the start run it in-process on a free port.
 */
public final class Backend implements Closeable {
    /** A request as the app sent it: path without the host, form and query parameters, token header. */
    public static final class Call {
        public final String path;
        public final Map<String, String> params;
        public final String token;

        Call(String path, Map<String, String> params, String token) {
            this.path = path;
            this.params = params;
            this.token = token;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** Answers one endpoint with the whole reply body. */
    public interface Endpoint {
        String answer(Call call);
    }

    private static final Gson GSON = new Gson();

    public final StandIn standIn;
    /** Every call the app made, in order. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    /** Users by uid; each is the JSON object the app reads as User.DataBean. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** Signed-in sessions: token to uid. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /**
     * The switches /app/system/videoControl answers, by its type; "adopt" where none is set. The
     * launch's type 2 keeps the entry fee in force for men not yet admitted ("adopt1").
     */
    public final Map<String, String> controls = new ConcurrentHashMap<>();
    /** Files uploaded to OSS (PUT), by path; served back on GET from any host. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private int nextUid = 10001;

    private Backend() throws Exception {
        standIn = new StandIn().install();
        standIn.http.createContext("/", this::handle);
        controls.put("2", "adopt1");
        LoginApi.install(this);
        HomeApi.install(this);
        NewsApi.install(this);
        PlayApi.install(this);
        MeApi.install(this);
        endpoints.put("/app/system/videoControl",
                call -> ok(controls.getOrDefault(String.valueOf(call.param("type")), "adopt")));
        endpoints.put("/app/user/userCache", call -> {
            Map<String, Object> user = sessionUser(call);
            return user == null ? fail(1, "登录已失效，请重新登录") : ok(user);
        });
    }

    /** Starts the proxy and the server, and points this JVM's http and https traffic at them. */
    public static Backend start() throws Exception {
        return new Backend();
    }

    /** Adds a user with the given fields (uid and token are made) and signs it in; returns it. */
    public synchronized Map<String, Object> addUser(Map<String, Object> fields) {
        String uid = String.valueOf(nextUid++);
        // Request-handler threads write it at once (Backend.handle's activeAt, lng and lat): a plain map loses keys.
        Map<String, Object> user = Collections.synchronizedMap(new LinkedHashMap<>(fields));
        user.put("uid", uid);
        user.put("token", "token-" + uid);
        user.put("sign", "sig-" + uid);
        user.put("activeAt", System.currentTimeMillis());
        users.put(uid, user);
        sessions.put("token-" + uid, uid);
        TIMManager.getInstance().importAccount(uid);
        toIm(user);
        return user;
    }

    /** Hands the user's nickname, avatar and gender to the IM server (the IM stand-in), as on each store or change. */
    void toIm(Map<String, Object> user) {
        TIMFriendshipManager.getInstance().setProfile((String) user.get("uid"), Objects.toString(user.get("nickName"), ""),
                Objects.toString(user.get("headImg"), ""), Integer.parseInt(Objects.toString(user.get("gender"), "0")));
    }

    /** Answers path with endpoint. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The calls made to one path. */
    public List<Call> callsTo(String path) {
        List<Call> out = new CopyOnWriteArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                out.add(call);
            }
        }
        return out;
    }

    /** An endpoint answered for the signed-in user. */
    public interface UserEndpoint {
        String answer(Map<String, Object> me, Call call);
    }

    /** The endpoint, answered only for a call with a valid session; any other gets 1000 (sign in again). */
    public Endpoint signedIn(UserEndpoint endpoint) {
        return call -> {
            Map<String, Object> me = sessionUser(call);
            return me == null ? fail(1000, "登录已失效，请重新登录") : endpoint.answer(me, call);
        };
    }

    /** The signed-in user whose token the call carries, or null. */
    public Map<String, Object> sessionUser(Call call) {
        String uid = call.token == null ? null : sessions.get(call.token);
        return uid == null ? null : users.get(uid);
    }

    public static String ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("is_success", 0);
        body.put("message", "成功");
        body.put("data", data);
        return GSON.toJson(body);
    }

    /** The page the call asks for (pageNum from 1, pageSize; 1 and 10 when absent), as the app's page models read it: {data: [...]}. */
    static Map<String, Object> page(List<Map<String, Object>> items, Call call) {
        int pageNum = whole(call.param("pageNum"), 1);
        int pageSize = whole(call.param("pageSize"), 10);
        int from = Math.min(items.size(), Math.max(0, (pageNum - 1) * pageSize));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("data", new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize))));
        return page;
    }

    private static int whole(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public static String fail(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("is_success", code);
        body.put("message", message);
        return GSON.toJson(body);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = StandIn.path(ex).replaceFirst("^/+", "/");
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        byte[] in = ex.getRequestBody().readAllBytes();
        if ("PUT".equals(ex.getRequestMethod())) {
            files.put(path, in);
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(in)) + "\"");
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        if ("GET".equals(ex.getRequestMethod()) && files.containsKey(path)) {
            byte[] file = files.get(path);
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(in, UTF_8), params);
        }
        Call call = new Call(path, params, ex.getRequestHeaders().getFirst("token"));
        calls.add(call);
        Map<String, Object> caller = sessionUser(call);
        if (caller != null) {
            // The caller's activity, and its last location (OkGoBase's lng and lat headers).
            caller.put("activeAt", System.currentTimeMillis());
            if (ex.getRequestHeaders().getFirst("lng") != null && ex.getRequestHeaders().getFirst("lat") != null) {
                caller.put("lng", ex.getRequestHeaders().getFirst("lng"));
                caller.put("lat", ex.getRequestHeaders().getFirst("lat"));
            }
        }
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = endpoint.answer(call).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
        }
    }

    @Override
    public void close() throws IOException {
        standIn.close();
    }
}
