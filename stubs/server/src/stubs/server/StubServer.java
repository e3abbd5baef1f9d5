/*
 * Stand-in for the app's backend (stubs/server): a small HTTP server on 127.0.0.1 that answers
 * every route the app calls (ExampleApp_APINEW/indexNewLive.php/<Route>, its test.php twin,
 * FastPay_APINEW/indexNewLive.php/<Route>, KAM/API/indexNewLive.php/<Route>, KAM/Optm/<script>.php,
 * aibnew/ and internationalnew/ process.php, response.php, getresult.php) with state computed
 * from the requests. The bank page, the 3-D Secure page and the APS card OTP are a billing
 * stand-in: they decline until a test calls setPaid(true). No SMS is sent: OTPs are printed to
 * System.out and readable through lastOtp(..).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static volatile boolean paid;
    private static volatile StubServer last;

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON reply: an HTML page, or a redirect when location is set. */
    static final class Page {
        final String html, location;

        Page(String html, String location) {
            this.html = html;
            this.location = location;
        }
    }

    /** One request: route name, folder, query, body fields (JSON, form or query) and base URL. */
    static final class Req {
        String method, path, route, dir, rawQuery = "", rawBody = "", base;
        Map<String, String> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        Headers headers;

        String s(String... keys) {
            return Json.s(body, keys);
        }

        /** The user's unique id under any of the names the app sends it. */
        String uid() {
            return s("uniq_id", "unique_id", "uniqid", "uniqueID", "UniqID", "cst_uniq_id", "userUniqId", "userId", "uniqueId");
        }
    }

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        store = new Store(Store.dataDir());
        Accounts.register(routes, store);
        Services.register(routes, store);
        Gateway.register(routes, store);
        Flights.register(routes, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            // Only the most recently started server backs lastOtp, so OTPs held by an earlier
            // server are no longer read.
            last = s;
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last OTP sent to a mobile number or to the user with that unique id (null if none). */
    public static String lastOtp(String mobileOrUniqueId) {
        StubServer s = last;
        if (s == null) return null;
        synchronized (s.store) {
            return s.store.otpFor(mobileOrUniqueId);
        }
    }

    /** Test-only: makes the bank page, 3-D Secure page and APS OTP answer paid (default: declined). */
    public static void setPaid(boolean isPaid) {
        // The flag is static, so it holds for every server in this JVM until it is set again, and
        // neither stop() nor start() clears it.
        paid = isPaid;
    }

    static boolean paid() {
        return paid;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[stub-server] serving http://127.0.0.1:" + s.port() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        String out;
        String location = null;
        try {
            Req r = parse(ex);
            Route h = routes.get(r.route);
            Object res;
            if (h == null) {
                status = 404;
                res = Json.o("error", "Unknown route " + r.path);
            } else {
                // Handlers run one at a time under the store lock, which is the same lock lastOtp
                // takes.
                synchronized (store) {
                    res = h.handle(r);
                }
            }
            if (res instanceof Page) {
                Page p = (Page) res;
                type = "text/html; charset=UTF-8";
                out = p.html == null ? "" : p.html;
                if (p.location != null) {
                    status = 302;
                    location = p.location;
                }
            } else out = Json.GSON.toJson((JsonElement) res);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Json.GSON.toJson(Json.o("error", String.valueOf(e)));
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        if (location != null) ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        ex.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        r.path = ex.getRequestURI().getRawPath();
        String host = r.headers.getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        String p = r.path.replaceAll("/+$", "");
        int i = p.indexOf(".php/");
        if (i >= 0) {
            // The route is the name after .php/, or else the script name without .php, so a name
            // reached through the live, test.php or KAM paths gets one handler.
            r.route = p.substring(i + 5);
        } else {
            String name = p.substring(p.lastIndexOf('/') + 1);
            r.route = name.endsWith(".php") ? name.substring(0, name.length() - 4) : name;
        }
        String parent = p.contains("/") ? p.substring(0, p.lastIndexOf('/')) : "";
        r.dir = parent.substring(parent.lastIndexOf('/') + 1);
        if (ex.getRequestURI().getRawQuery() != null) {
            r.rawQuery = ex.getRequestURI().getRawQuery();
            form(r.rawQuery, r.query);
        }
        r.rawBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String b = r.rawBody.trim();
        if (b.startsWith("\"")) {
            try {
                b = JsonParser.parseString(b).getAsString().trim(); // a body sent as a JSON string literal
            } catch (RuntimeException e) {
                b = "";
            }
        }
        // A JSON object body replaces the query fields. Any other body is read as form pairs over
        // a copy of the query, so for ?a=1 with the body a=2 the body field a is 2.
        if (b.startsWith("{")) {
            try {
                r.body = JsonParser.parseString(b).getAsJsonObject();
            } catch (RuntimeException e) {
                r.body = new JsonObject();
            }
        } else {
            Map<String, String> f = new LinkedHashMap<>(r.query);
            if (!b.isEmpty()) form(b, f);
            for (Map.Entry<String, String> e : f.entrySet()) r.body.addProperty(e.getKey(), e.getValue());
        }
        return r;
    }

    static void form(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
