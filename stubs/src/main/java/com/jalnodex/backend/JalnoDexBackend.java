// Stand-in for the JalnoDex back end: a small working replacement, started in-process by the tests on
// 127.0.0.1 with a free port. It serves POST <url()>/sdk/api (form fields jkid and jkparam, sign-* headers)
// and keeps the alias bindings that jkid SDK_01A01 makes, updates and removes.
package com.jalnodex.backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class JalnoDexBackend {
    /** aliasID -> the jkparam of its last binding (aliasID, alias, tokens). */
    public final Map<String, Map<?, ?>> bindings = new ConcurrentHashMap<>();
    private final String appKey;
    private final HttpServer server;

    public JalnoDexBackend(String appKey) throws IOException {
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sdk/api", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) form.put(URLDecoder.decode(field[0], UTF_8), URLDecoder.decode(field[1], UTF_8));
        }
        Headers headers = exchange.getRequestHeaders();
        String key = headers.getFirst("sign-appkey");
        String checkSum = sha1(key + headers.getFirst("sign-nonce") + headers.getFirst("sign-curTime"));
        Map<String, Object> root = new HashMap<>();
        if (!appKey.equals(key) || !checkSum.equals(headers.getFirst("sign-checkSum"))) {
            root.put("code", 401);
        } else if (!"SDK_01A01".equals(form.get("jkid"))) {
            root.put("code", 404);
        } else {
            Map<?, ?> param = new Gson().fromJson(form.get("jkparam"), Map.class);
            Object aliasID = param.get("aliasID");
            List<Map<String, String>> result = new ArrayList<>();
            if (param.get("alias") != null) {
                String id = aliasID != null && bindings.containsKey(aliasID) ? (String) aliasID : UUID.randomUUID().toString();
                bindings.put(id, param);
                result.add(Map.of("aliasID", id));
            } else if (aliasID != null) {
                bindings.remove(aliasID);
            }
            root.put("code", 200);
            root.put("result", result);
        }
        byte[] body = new Gson().toJson(Map.of("root", root)).getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String sha1(String content) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(content.getBytes(UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
