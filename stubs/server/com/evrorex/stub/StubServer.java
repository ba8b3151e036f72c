// Stand-in for the app's web server, which can't be had: a small JDK HttpServer that answers the
// app's requests from its own data file (stubs/server/data.json) and serves one logo image.
package com.evrorex.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    private static final Path DIR = Paths.get("stubs", "server");
    private static HttpServer server;
    private static JSONObject data;

    /** Starts the server, once, on the port of the app's server address. */
    public static synchronized void start(String serverUrl) throws IOException {
        if (server != null) {
            return;
        }
        data = JSON.parseObject(new String(Files.readAllBytes(DIR.resolve("data.json")),
                StandardCharsets.UTF_8));
        URI uri = URI.create(serverUrl);
        server = HttpServer.create(new InetSocketAddress("localhost", uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> reply(exchange,
                answer(query(exchange.getRequestURI().getRawQuery()), "http://"
                        + exchange.getRequestHeaders().getFirst("Host") + "/")));
        server.createContext("/logo.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            reply(exchange, Files.readAllBytes(DIR.resolve("logo.png")));
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static byte[] answer(Map<String, String> query, String base) {
        String action = String.valueOf(query.get("action"));
        String body;
        if (action.equals("sybt2")) {
            JSONArray list = new JSONArray();
            for (Object o : data.getJSONArray("categories")) {
                JSONObject cat = (JSONObject) ((JSONObject) o).clone();
                cat.put("logo", base + cat.getString("logo"));
                cat.put("cat", cat.getJSONArray("cat").toJSONString());
                list.add(cat);
            }
            body = list.toJSONString();
        } else if (action.equals("zhanneixin")) {
            int page = Integer.parseInt(query.get("page"));
            int pagesize = Integer.parseInt(query.get("pagesize"));
            JSONArray list = new JSONArray();
            int index = 0;
            for (Object o : data.getJSONArray("messages")) {
                JSONObject message = (JSONObject) ((JSONObject) o).clone();
                if (message.remove("touser").equals(query.get("userid"))
                        && index++ / pagesize == page) {
                    list.add(message);
                }
            }
            body = list.toJSONString();
        } else if (action.equals("login")) {
            body = "-1";
            for (Object o : data.getJSONArray("users")) {
                JSONObject user = (JSONObject) ((JSONObject) o).clone();
                if (user.getString("username").equals(query.get("username"))) {
                    body = user.remove("password").equals(query.get("password"))
                            ? user.toJSONString() : "-2";
                }
            }
        } else if (action.equals("login_view")) {
            body = JSON.toJSONString(data.getString("site")).replace("/", "\\/");
        } else if (action.equals("version")) {
            body = data.getString("version");
        } else {
            return null;
        }
        return body.getBytes(StandardCharsets.UTF_8);
    }

    /** Sends the body, or 404 when there is none. */
    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
