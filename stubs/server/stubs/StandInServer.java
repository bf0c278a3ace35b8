// Stand-in for the app's remote services, which can't be reached here: Twitter's REST API v1
// (user timelines, with its per-hour request limit) and the web hosts of feeds and images, served
// from files. It runs in-process on a loopback port and is the JVM's http proxy, so the app's own
// http:// URLs reach it unchanged. Data folder: system property stubs.data (default stubs/data);
// request limit per hour: stubs.rateLimit (default 150).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ContentHandler;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import twitter4j.internal.org.json.JSONArray;
import twitter4j.internal.org.json.JSONException;
import twitter4j.internal.org.json.JSONObject;

public final class StandInServer {
    private static HttpServer server;
    private static long windowEnd;
    private static int requests;

    /** Starts the server once per JVM and points the http proxy settings at it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Android's URLConnection.getContent() gives the body as a stream, as the app expects; the
        // JVM's would turn images into AWT image sources.
        URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
            @Override
            public Object getContent(URLConnection connection) throws IOException {
                return connection.getInputStream();
            }
        });
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestURI().getHost();
            if (host == null) {
                host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
            }
            String path = exchange.getRequestURI().getPath();
            File data = new File(System.getProperty("stubs.data", "stubs/data"));
            // Only the user timeline endpoint of Twitter's API is answered; any other
            // api.twitter.com path falls through to the file lookup below.
            if (host.equals("api.twitter.com") && path.equals("/1/statuses/user_timeline.json")) {
                timeline(exchange, data, path);
            } else {
                // Every other host is imitated by a file under data/www/host/path; a missing file
                // gives a plain-text 404.
                File file = new File(data, "www/" + host + path);
                if (file.isFile()) {
                    send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void timeline(HttpExchange exchange, File data, String path) throws IOException, JSONException {
        int limit = Integer.getInteger("stubs.rateLimit", 150);
        long now = System.currentTimeMillis() / 1000;
        int used;
        synchronized (StandInServer.class) {
            if (now >= windowEnd) {
                windowEnd = now + 3600;
                requests = 0;
            }
            used = ++requests;
        }
        exchange.getResponseHeaders().add("X-RateLimit-Limit", String.valueOf(limit));
        exchange.getResponseHeaders().add("X-RateLimit-Remaining", String.valueOf(Math.max(0, limit - used)));
        exchange.getResponseHeaders().add("X-RateLimit-Reset", String.valueOf(windowEnd));
        if (used > limit) {
            error(exchange, 400, "Rate limit exceeded. Clients may not make more than " + limit
                    + " requests per hour.", path);
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        File statuses = new File(data, "twitter/" + query.get("screen_name") + ".json");
        if (query.get("screen_name") == null || !statuses.isFile()) {
            error(exchange, 404, "Not found", path);
            return;
        }
        JSONArray stored = new JSONArray(new String(Files.readAllBytes(statuses.toPath()), StandardCharsets.UTF_8));
        long sinceId = Long.parseLong(query.getOrDefault("since_id", "0"));
        long maxId = Long.parseLong(query.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
        List<JSONObject> matching = new ArrayList<JSONObject>();
        for (int i = 0; i < stored.length(); i++) {
            JSONObject status = stored.getJSONObject(i);
            if (status.getLong("id") > sinceId && status.getLong("id") <= maxId) {
                matching.add(status);
            }
        }
        matching.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
        int count = Integer.parseInt(query.getOrDefault("count", "20"));
        int from = Math.min(matching.size(), (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * count);
        JSONArray page = new JSONArray(matching.subList(from, Math.min(matching.size(), from + count)));
        send(exchange, 200, "application/json", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange exchange, int code, String message, String path) throws IOException, JSONException {
        String body = new JSONObject().put("error", message).put("request", path).toString();
        send(exchange, code, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> result = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                result.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return result;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg")) {
            return "image/jpeg";
        } else if (name.endsWith(".html")) {
            return "text/html";
        }
        // Any file that is not .png, .jpg or .html is sent as text/xml, whatever it holds.
        return "text/xml";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
