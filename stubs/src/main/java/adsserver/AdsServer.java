/*
 * Stand-in for the app's ads server: answers the two calls the app makes with Retrofit
 * (POST /Application/getAdsSettings, POST /AP/incrementAppClick) from the data file offers.json in
 * its folder, counting a click only for an app_id that file holds, and serves the house-ad images.
 */
package adsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdsServer {

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final int requestedPort;
    private final File folder;
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public AdsServer(int port, File folder) {
        this.requestedPort = port;
        this.folder = folder;
    }

    public AdsServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new RuntimeException("cannot bind 127.0.0.1:" + requestedPort, e);
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int clicks(String requestId) {
        return clicks.getOrDefault(requestId, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (method.equals("POST") && path.equals("/Application/getAdsSettings")) {
                getAdsSettings(exchange);
            } else if (method.equals("POST") && path.equals("/AP/incrementAppClick")) {
                incrementAppClick(exchange);
            } else if (method.equals("GET")) {
                serveFile(exchange, path);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject readOffers() throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(folder, "offers.json").toPath(), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonObject.class);
        }
    }

    private void getAdsSettings(HttpExchange exchange) throws IOException {
        JsonObject body = readBody(exchange);
        JsonObject offers = readOffers();
        JsonObject answer = new JsonObject();
        JsonElement pkg = body.get("package");
        if (pkg != null && pkg.isJsonPrimitive() && offers.has(pkg.getAsString())) {
            answer.addProperty("status", "1");
            answer.add("config", offers.get(pkg.getAsString()));
        } else {
            answer.addProperty("status", "0");
        }
        sendJson(exchange, answer);
    }

    private void incrementAppClick(HttpExchange exchange) throws IOException {
        JsonObject body = readBody(exchange);
        JsonElement appId = body.get("app_id");
        boolean known = false;
        for (Map.Entry<String, JsonElement> offer : readOffers().entrySet()) {
            JsonElement id = offer.getValue().getAsJsonObject().get("app_id");
            known |= appId != null && appId.isJsonPrimitive() && id != null && id.getAsString().equals(appId.getAsString());
        }
        if (!known) {
            send(exchange, 404, "text/plain", "unknown app_id".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonElement requestId = body.get("request_id");
        String key = requestId == null || requestId.isJsonNull() ? "" : requestId.getAsString();
        int count = clicks.merge(key, 1, Integer::sum);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.add("app_id", body.get("app_id"));
        answer.add("request_id", requestId);
        answer.addProperty("clicks", count);
        sendJson(exchange, answer);
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        File root = folder.getCanonicalFile();
        File file = new File(root, path).getCanonicalFile();
        if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
    }

    private static String contentType(String name) {
        return name.toLowerCase().endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    private JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody();
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            return body == null ? new JsonObject() : body;
        }
    }

    private void sendJson(HttpExchange exchange, JsonObject answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3004;
        File folder = new File(args.length > 1 ? args[1] : "stubs/ads-server");
        AdsServer server = new AdsServer(port, folder).start();
        System.out.println("ads server on http://127.0.0.1:" + server.getPort() + "/");
    }
}
