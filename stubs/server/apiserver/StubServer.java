/*
 * Stand-in for the app's three remote servers (the job list at api.jobs.host, the general news
 * API at api.tianapi.host and the news search API at api.jdway.host; see ApiHosts). It answers
 * from the data files in stubs/server/data (folder overridable by system property stub.data).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Local HTTP server on 127.0.0.1 that serves jobs and news from JSON data files. */
public class StubServer {
    private final HttpServer server;
    private final JsonArray jobs;
    private final JsonArray news;

    private StubServer(int port) throws IOException {
        String dir = System.getProperty("stub.data", "stubs/server/data");
        jobs = read(dir + "/jobs.json");
        news = read(dir + "/news.json");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the given port (0 picks a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** Base URL, e.g. http://127.0.0.1:8080. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonArray read(String file) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonArray();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        if (path.equals("/api/dog/list/1/0")) {
            body.add("djList", jobs);
        } else if (path.equals("/generalnews/index")) {
            // Finding nothing is answered as an error, with a code and a message and no list.
            JsonArray found = generalNews(q.getOrDefault("word", ""), q.get("num"), "1".equals(q.get("rand")));
            body.addProperty("code", found.size() == 0 ? 250 : 200);
            if (found.size() == 0) {
                body.addProperty("msg", "no data");
            } else {
                body.add("newslist", found);
            }
        } else if (path.equals("/jisuapi/newSearch")) {
            String keyword = q.getOrDefault("keyword", "");
            JsonArray found = search(keyword);
            JsonObject inner = new JsonObject();
            inner.addProperty("keyword", keyword);
            inner.add("list", found);
            JsonObject result = new JsonObject();
            // As above: an error status and message in place of the nested results.
            result.addProperty("status", found.size() == 0 ? 205 : 0);
            if (found.size() == 0) {
                result.addProperty("msg", "no data");
            } else {
                result.add("result", inner);
            }
            body.addProperty("code", "10000");
            body.add("result", result);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Articles whose title or text contains word, shuffled if asked, at most num of them. */
    private JsonArray generalNews(String word, String num, boolean rand) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : news) {
            JsonObject a = e.getAsJsonObject();
            String desc = a.get("content").getAsString().replaceAll("<[^>]*>", "");
            if (a.get("title").getAsString().contains(word) || desc.contains(word)) {
                JsonObject n = new JsonObject();
                n.add("ctime", a.get("time"));
                n.add("title", a.get("title"));
                n.addProperty("description", desc);
                n.add("picUrl", a.get("pic"));
                n.add("url", a.get("url"));
                n.add("source", a.get("src"));
                found.add(n);
            }
        }
        if (rand) {
            Collections.shuffle(found);
        }
        int max = num == null || num.isEmpty() ? found.size() : Integer.parseInt(num);
        JsonArray out = new JsonArray();
        found.stream().limit(max).forEach(out::add);
        return out;
    }

    /** Articles whose title or HTML content contains keyword, as stored. */
    private JsonArray search(String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : news) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("title").getAsString().contains(keyword)
                    || a.get("content").getAsString().contains(keyword)) {
                out.add(a);
            }
        }
        return out;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return map;
    }
}
