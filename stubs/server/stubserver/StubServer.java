// Stands in for the app's own server (its API host), which is not part of the sources: a small working replacement.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The replacement server: one handler per action of the app's ApiService (POST, JSON body, HTTP 200
 * JSON reply with "status" "true"/"false" and "msg"), plus static files under /uploads/, market
 * chart pages under /chart/ and the payment page under /pay/. State lives in {@link Db}, seeded from
 * stubs/server/seed.json (or the file named by the system property stub.seed).
 */
public final class StubServer {
    static final String APP_KEY = "YOUR_APP_KEY";
    /** A 1x1 PNG served for every image under /uploads/. */
    static final byte[] PNG = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Db db;
    private final Map<String, Function<JsonObject, JsonObject>> actions = new HashMap<>();
    private final Map<String, Integer> failing = new HashMap<>();

    private StubServer(HttpServer http, Db db) {
        this.http = http;
        this.db = db;
        new AuthApi(db).register(actions);
        new WalletApi(db).register(actions);
        new GameApi(db).register(actions);
        new InfoApi(db).register(actions);
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a fresh state from the seed file. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer s = new StubServer(http, new Db(loadSeed()));
        s.db.baseUrl = s.baseUrl();
        http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The live state (users, balances, bids, requests, OTPs, settings) for tests to read. */
    public Db db() {
        return db;
    }

    /**
     * From now on answers the action at path with this HTTP status and no JSON body, as a failing
     * server does; 200 answers it normally again.
     */
    public void failWith(String path, int httpStatus) {
        failing.put(path, httpStatus);
    }

    /** Logs a seeded user in without the password (as the login action does), from deviceId. */
    public JsonObject signIn(String mobile, String deviceId) {
        synchronized (db) {
            JsonObject u = db.byMobile(mobile);
            if (u == null) throw new IllegalArgumentException("no user " + mobile);
            AuthApi.addDevice(u, deviceId);
            return J.obj("unique_token", J.s(u, "token"), "user_name", J.s(u, "name"));
        }
    }

    static JsonObject loadSeed() throws IOException {
        String p = System.getProperty("stub.seed", "");
        File f = new File(p.isEmpty() ? "stubs/server/seed.json" : p);
        // else look upwards from the working directory and from where this class was loaded
        for (File start : new File[] {new File("").getAbsoluteFile(), codeDir()})
            for (File dir = start; !f.exists() && dir != null; dir = dir.getParentFile())
                f = new File(dir, "stubs/server/seed.json");
        if (!f.exists()) throw new IOException("seed.json not found (set -Dstub.seed=...)");
        return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static File codeDir() {
        try {
            return new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            return null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("uploads/")) {
                send(ex, "image/png", PNG);
            } else if (path.startsWith("chart/") || path.startsWith("pay/")) {
                String html;
                synchronized (db) {
                    html = path.startsWith("chart/") ? InfoApi.chartPage(db, path.substring(6))
                        : InfoApi.payPage(db, path.substring(4));
                }
                send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (failing.getOrDefault(path, 200) != 200) {
                send(ex, failing.get(path), "text/plain", "Internal Server Error".getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement reply = J.strings(act(path, read(ex.getRequestBody())));
                send(ex, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, "application/json", "{\"status\":\"false\",\"msg\":\"Server error\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject act(String path, String body) {
        Function<JsonObject, JsonObject> action = actions.get(path);
        if (action == null) return J.fail("Unknown action " + path);
        JsonElement e = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body);
        if (!e.isJsonObject()) return J.fail("Bad request");
        JsonObject req = e.getAsJsonObject();
        if (!APP_KEY.equals(J.s(req, "app_key"))) return J.fail("Invalid app key");
        synchronized (db) {
            db.settle();
            return action.apply(req);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until killed: port from the first argument, or 8080. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server running at " + s.baseUrl());
    }
}
