/*
 * A stand-in for the operator's portal API, for running and testing the app on this machine.
 * State starts from portal-seed.json on the classpath and lives in memory for the run; OTPs are
 * printed on the console in place of the SMS gateway.
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class PortalServer {
    static final String API = "/api/index.php/";
    final Gson gson = new Gson();
    final Random random = new Random();
    final JsonObject state;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, String> issuedOtps = new HashMap<>();
    final List<Route> routes = new ArrayList<>();
    final Endpoints endpoints;
    HttpServer server;
    ExecutorService executor;

    public PortalServer() {
        InputStream in = PortalServer.class.getResourceAsStream("/portal-seed.json");
        state = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        endpoints = new Endpoints(this);
    }

    public static PortalServer start() throws IOException {
        return start(0);
    }

    public static PortalServer start(int port) throws IOException {
        PortalServer p = new PortalServer();
        p.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        p.server.createContext("/", p::handle);
        p.server.setExecutor(p.executor = Executors.newCachedThreadPool());
        p.server.start();
        return p;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public String baseUrl() {
        return root() + API.substring(1);
    }

    public String paymentUrl() {
        return root() + "pay";
    }

    public String lastOtp(String mobileOrCustomerId) {
        JsonObject s = endpoints.findSubscriber(mobileOrCustomerId);
        return s == null ? null : issuedOtps.get(str(s, "customer_id"));
    }

    public JsonObject state() {
        return state;
    }

    String root() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        PortalServer p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Portal stand-in at " + p.baseUrl() + " (payment page " + p.paymentUrl() + ")");
    }

    // ---- plumbing ----

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            while (m.find()) names.add(m.group(1));
            pattern = Pattern.compile(path.replace(".", "\\.").replaceAll("\\{\\w+}", "([^/]+)"));
        }
    }

    void route(String method, String path, boolean auth, Handler h) {
        routes.add(new Route(method, path, auth, h));
    }

    static class Fail extends RuntimeException {
        final int code;
        final JsonElement data;

        Fail(int code, JsonElement data) {
            super(String.valueOf(data));
            this.code = code;
            this.data = data;
        }
    }

    static Fail fail(int code, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("message", message);
        return new Fail(code, d);
    }

    /** A reply other than the JSON envelope (page, image) or one with extra headers. */
    static class Raw {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    static class Req {
        String method, path;
        JsonObject sub;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        JsonObject json = new JsonObject();

        String p(String k) {
            if (vars.containsKey(k)) return vars.get(k);
            List<String> l = params.get(k);
            if (l != null && !l.isEmpty()) return l.get(0);
            JsonElement e = json.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String k) {
            String v = p(k);
            if (v == null || v.trim().isEmpty()) throw fail(422, Character.toUpperCase(k.charAt(0)) + k.substring(1).replace('_', ' ') + " cannot be blank.");
            return v.trim();
        }

        List<String> all(String k) {
            List<String> out = new ArrayList<>(params.getOrDefault(k, new ArrayList<>()));
            JsonElement e = json.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            return out;
        }
    }

    void handle(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Req r = parse(ex);
            out = dispatch(ex, r);
        } catch (Fail f) {
            out = envelope(false, f.code, f.data);
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(false, 500, fail(500, "Internal server error: " + e).data);
        }
        for (Map.Entry<String, String> h : out.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.code, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    Raw dispatch(HttpExchange ex, Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            for (int i = 0; i < route.names.size(); i++) r.vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            Object result;
            synchronized (state) {
                if (route.auth) r.sub = authorize(ex.getRequestHeaders().getFirst("Authorization"));
                result = route.handler.handle(r);
            }
            return result instanceof Raw ? (Raw) result : envelope(true, 200, (JsonElement) result);
        }
        throw pathKnown ? fail(405, "Method Not Allowed. This URL can only handle other verbs.") : fail(404, "Page not found.");
    }

    JsonObject authorize(String header) {
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        String id = token == null ? null : tokens.get(token);
        if (id == null) throw fail(401, "Your request was made with invalid credentials.");
        return endpoints.findSubscriber(id);
    }

    Raw envelope(boolean success, int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("status", code);
        o.add("data", data);
        Raw raw = new Raw();
        raw.code = code;
        raw.body = gson.toJson(o).getBytes(StandardCharsets.UTF_8);
        return raw;
    }

    Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        r.path = path.startsWith(API) ? path.substring(API.length()) : path;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, r.params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(ex.getRequestBody());
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) return r;
        if (type.contains("json")) {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) r.json = e.getAsJsonObject();
        } else {
            form(text, r.params);
        }
        return r;
    }

    static void form(String s, Map<String, List<String>> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- small helpers shared with Endpoints ----

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String randomToken() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(36)));
        return b.toString();
    }

    static Raw page(String html) {
        Raw raw = new Raw();
        raw.type = "text/html; charset=utf-8";
        raw.body = ("<!DOCTYPE html><html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        return raw;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 16x16 solid-colour PNG, its colour derived from n. */
    static Raw png(int n) throws IOException {
        int rgb = new int[]{0x3F51B5, 0xE91E63, 0x009688, 0xFF9800, 0x795548, 0x607D8B}[Math.abs(n) % 6];
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 16; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        Raw r = new Raw();
        r.type = "image/png";
        r.body = png.toByteArray();
        return r;
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t);
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
