// Stand-in for the content API server behind App.getBaseUrl: a JDK HttpServer on 127.0.0.1 that
// answers the paths ContentService requests from the JSON files of a data folder (default
// stubs/data), filtered by what the request asks, and serves GET /media/<name> from its media/.
// Requests without the token of the session in session.json get the API's session-expired error.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import tv.perception.android.api.model.error.ApiErrorCode;

public final class ApiServer {
    private static HttpServer server;
    private static File dataFolder;

    public static void start() throws IOException {
        start(new File("stubs/data"));
    }

    /**
     * Starts on a free port of 127.0.0.1, stopping a running one first.
     */
    public static synchronized void start(File folder) throws IOException {
        stop();
        dataFolder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String contentType = "application/json";
        byte[] body;
        try {
            if (path.startsWith("/media/")) {
                String name = path.substring("/media/".length());
                body = Files.readAllBytes(new File(new File(dataFolder, "media"), name).toPath());
                contentType = URLConnection.guessContentTypeFromName(name);
            } else if (!("Bearer " + read("session.json").getAsJsonObject().get("token").getAsString())
                    .equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                JsonObject error = new JsonObject();
                error.addProperty("errorType", ApiErrorCode.SESSION_EXPIRED.getCode());
                body = error.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                JsonElement answer = answer(exchange, path);
                status = answer != null ? 200 : 404;
                body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (NoSuchFileException e) {
            status = 404;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", contentType != null ? contentType : "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The answer to an API path, or null for an unknown one.
     */
    private static JsonElement answer(HttpExchange exchange, String path) throws IOException {
        switch (path) {
            case "/platform":
                return read("platform.json");
            case "/channels":
                return wrap("channels", read("channels.json").getAsJsonArray());
            case "/home/categories":
                return wrap("items", read("home_categories.json").getAsJsonArray());
            case "/history":
                return wrap("items", read("history.json").getAsJsonArray());
            case "/positions":
                return wrap("items", positions(exchange));
            case "/vods":
                return wrap("items", filter(read("vods.json"), "id", ids(exchange)));
            case "/vods/rented":
                return wrap("items", filter(read("vods.json"), "rented", Arrays.asList("true")));
            case "/recordings":
                return wrap("items", filter(read("recordings.json"), "id", ids(exchange)));
            case "/recordings/recent":
                // newest first
                List<JsonElement> recordings = read("recordings.json").getAsJsonArray().asList();
                recordings.sort(Comparator.comparingLong(e -> -e.getAsJsonObject().get("startTime").getAsLong()));
                return wrap("items", toArray(recordings));
            case "/categories":
                return wrap("items", filter(read("categories.json"), "categoryId", ids(exchange)));
            default:
                return null;
        }
    }

    /**
     * For each asked channel and time, the EPG programme on that channel at that time.
     */
    private static JsonArray positions(HttpExchange exchange) throws IOException {
        List<JsonElement> found = new ArrayList<>();
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonArray epg = read("epg.json").getAsJsonArray();
            for (JsonElement request : JsonParser.parseReader(reader).getAsJsonArray()) {
                long time = request.getAsJsonObject().get("timeMs").getAsLong();
                String channelId = request.getAsJsonObject().get("channelId").getAsString();
                found.addAll(filter(epg, "channelId", Arrays.asList(channelId), programme ->
                        programme.get("startTime").getAsLong() <= time && time < programme.get("endTime").getAsLong()).asList());
            }
        }
        return toArray(found);
    }

    /**
     * The ids of the query's ids=1,2,3.
     */
    private static List<String> ids(HttpExchange exchange) {
        return Arrays.asList(exchange.getRequestURI().getQuery().substring("ids=".length()).split(","));
    }

    private static JsonArray filter(JsonElement items, String field, List<String> values) {
        return filter(items.getAsJsonArray(), field, values, item -> true);
    }

    private static JsonArray filter(JsonArray items, String field, List<String> values, Predicate<JsonObject> also) {
        List<JsonElement> kept = new ArrayList<>();
        for (JsonElement item : items) {
            JsonElement value = item.getAsJsonObject().get(field);
            if (value != null && values.contains(value.getAsString()) && also.test(item.getAsJsonObject())) {
                kept.add(item);
            }
        }
        return toArray(kept);
    }

    private static JsonArray toArray(List<JsonElement> elements) {
        JsonArray array = new JsonArray();
        elements.forEach(array::add);
        return array;
    }

    private static JsonObject wrap(String name, JsonArray items) {
        JsonObject response = new JsonObject();
        response.add(name, items);
        return response;
    }

    private static JsonElement read(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dataFolder, name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }
}
