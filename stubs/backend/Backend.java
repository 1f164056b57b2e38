// Backend: a small working replacement of the app's server, the /api/<Controller>/<action> paths
// that com.lanvetia.jupaoapp requests, for running the app and its tests on this machine.
// JDK HttpServer on a loopback port + Gson; state lives in memory for the life of the process and
// starts from the seed file backend/seed.json. Paths match on the part after /api/, whatever the
// host and case. Answers {"code":1,"msg":..,"data":..}; a broken rule answers another code and a
// Chinese msg (HTTP 200). Not logged in: 40101; access token expired (refresh it): 40102.
// SMS gateway stand-in: each code is printed to System.out ("SMS to <mobile>: <code>").
// Alipay/WeChat stand-ins: orders paid through them stay unpaid; paying with balances is real.
// Start on its own: mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
//   then java -cp "target/classes:$(cat target/cp.txt)" backend.Backend [port]  (default 8080).
// From code: Backend.start(port) (0 = any free port), port(), stop(), lastSmsCode(mobile).
// Beside /api/ it serves the module packages' task and coin platform, /index.php/.. (TaskPlatformApi),
// and the one-key sign-in SDK's server, /server_list.html and /ox/.. (OxApi).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Backend {
    public static final int NOT_LOGGED_IN = 40101, TOKEN_EXPIRED = 40102;
    static final long TOKEN_LIFE = 7 * 86400;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    interface Handler { Object handle(Req r) throws Exception; }

    /** A broken rule: answered with code (not 1) and msg. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
        Fail(String msg) { this(0, msg); }
    }

    /** A record as the app reads it: keys are the JSON names. */
    static class Row extends LinkedHashMap<String, Object> {
        Row with(Object... kv) { for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]); return this; }
        String s(String k) { Object v = get(k); return v == null ? "" : v instanceof Double && (Double) v % 1 == 0 ? String.valueOf(((Double) v).longValue()) : String.valueOf(v); }
        int i(String k) { Object v = get(k); return v instanceof Number ? ((Number) v).intValue() : s(k).isEmpty() ? 0 : (int) Double.parseDouble(s(k)); }
        double d(String k) { Object v = get(k); return v instanceof Number ? ((Number) v).doubleValue() : s(k).isEmpty() ? 0 : Double.parseDouble(s(k)); }
        @SuppressWarnings("unchecked") List<Object> list(String k) { Object v = get(k); if (v == null) put(k, v = new ArrayList<>()); return (List<Object>) v; }
    }

    static Row row(Object... kv) { return new Row().with(kv); }

    /** One request: params from query, form body or multipart; the caller's token. */
    class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String token = "", base = "";
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String need(String k, String msg) { if (s(k).isEmpty()) throw new Fail(msg); return s(k); }
        int i(String k, int def) { try { return s(k).isEmpty() ? def : (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; } }
        double d(String k, String msg) { try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { throw new Fail(msg); } }
        User user() { return auth(token); }
        <T> List<T> page(List<T> l) {
            int num = Math.max(1, i("num", 10)), from = (Math.max(1, i("page", 1)) - 1) * num;
            return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + num)));
        }
    }

    // ---- state ----
    final Map<String, Handler> routes = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Object[]> tokens = new HashMap<>();     // access token -> {user id, issued at}
    final Map<String, Integer> refreshTokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();        // mobile -> {code, sent at}
    final Map<String, Object[]> phoneKeys = new HashMap<>();  // verifyOriginalMobile key -> {user id, at}
    final JsonObject seed;
    final Map<String, List<Row>> data = new HashMap<>();      // seed tables and the records added to them
    final Random random = new Random();
    final File uploads;
    final Set<String> flags = new HashSet<>();
    int nextId = 1000;
    HttpServer http;
    TaskPlatformApi platform;                                 // the module packages' task and coin platform
    OxApi ox;                                                 // one-key sign-in: the org.ox SDK's server, OneKey/..

    @SuppressWarnings("unchecked")
    Backend() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(new File("stubs/backend/seed.json").toPath());
        try (InputStreamReader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) { seed = JsonParser.parseReader(rd).getAsJsonObject(); }
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            if (e.getValue().isJsonArray()) data.put(e.getKey(), (List<Row>) rows(GSON.fromJson(e.getValue(), Object.class), ""));
        uploads = Files.createTempDirectory("backend-uploads").toFile();
        for (Row r : table("users")) {
            User u = newUser(r.s("mobile"), 0);
            u.nickname = r.s("nickname"); u.payPwd = r.s("paypwd"); u.isAuth = r.s("is_auth"); u.realname = r.s("realname");
            u.alipay = r.s("alipay"); u.exp = r.d("exp"); u.grade = Math.max(1, r.i("grade"));
            u.diamond = r.d("diamond"); u.money = r.d("money"); u.power = r.d("power"); u.leader = r.i("leader");
            u.tradeLevel = r.i("trade_level");
            if ("1".equals(u.isAuth)) AccountApi.grantTask(this, u, 1);
        }
        AccountApi.register(this);
        MallApi.register(this);
        TradeApi.register(this);
        ContentApi.register(this);
        platform = new TaskPlatformApi(this);
        ox = new OxApi(this);
    }

    /** Seed JSON as Rows; a time given as "+N" is N seconds after the start. */
    @SuppressWarnings("unchecked")
    static Object rows(Object o, String key) {
        if (o instanceof Map) {
            Row r = new Row();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) r.put(e.getKey(), rows(e.getValue(), e.getKey()));
            return r;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(rows(x, ""));
            return l;
        }
        if (o instanceof String && key.endsWith("time") && ((String) o).startsWith("+")) return now() + Long.parseLong(((String) o).substring(1));
        return o;
    }

    List<Row> table(String name) { return data.computeIfAbsent(name, k -> new ArrayList<>()); }

    Row find(String table, String key, Object id, String msg) {
        for (Row r : table(table)) if (r.s(key).equals(String.valueOf(id)) && !String.valueOf(id).isEmpty()) return r;
        throw new Fail(msg);
    }

    int id() { return ++nextId; }

    /** A system message to a user (Message/getMsgList); type as the app's IntentUtils reads it. */
    void message(int userId, String title, String text, int type, Object orderId, int tradeType) {
        table("messages").add(0, row("msg_id", id(), "user_id", userId, "title", title, "message", text, "send_time", now(),
                "params", row("type", type, "order_id", String.valueOf(orderId), "trade_type", tradeType)));
    }

    void on(String path, Handler h) { routes.put(path.toLowerCase(Locale.ROOT), h); }

    // ---- users and tokens ----
    User newUser(String mobile, int leader) {
        User u = new User(this);
        u.id = users.isEmpty() ? 10001 : users.keySet().stream().max(Integer::compare).get() + 1;
        u.mobile = mobile;
        u.nickname = "跑友" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.leader = leader;
        u.regTime = now();
        users.put(u.id, u);
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User auth(String token) {
        Object[] t = tokens.get(token == null ? "" : token);
        if (t == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
        if (now() - (Long) t[1] > TOKEN_LIFE) throw new Fail(TOKEN_EXPIRED, "登录已过期");
        User u = users.get((Integer) t[0]);
        if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
        u.lastTime = now();
        return u;
    }

    /** Issues a new token pair and answers the UserBean the login screens read. */
    Row login(User u) {
        tokens.values().removeIf(t -> t[0].equals(u.id));
        refreshTokens.values().removeIf(id -> id == u.id);
        String at = UUID.randomUUID().toString().replace("-", ""), rt = UUID.randomUUID().toString().replace("-", "");
        tokens.put(at, new Object[]{u.id, now()});
        refreshTokens.put(rt, u.id);
        return row("access_token", at, "refresh_token", rt, "user_info", u.info());
    }

    /** The SMS gateway stand-in: keeps the code per phone and prints it to the log. */
    void sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, new String[]{code, String.valueOf(now())});
        System.out.println("SMS to " + mobile + ": " + code);
    }

    void checkSms(String mobile, String code) {
        String[] c = sms.get(mobile);
        if (c == null || now() - Long.parseLong(c[1]) > 600) throw new Fail("验证码已失效，请重新获取");
        if (!c[0].equals(code)) throw new Fail("验证码错误");
        sms.remove(mobile);
    }

    /** The last SMS code sent to a phone (what the gateway would have delivered), or null. */
    public synchronized String lastSmsCode(String mobile) { String[] c = sms.get(mobile); return c == null ? null : c[0]; }

    // ---- time ----
    static long now() { return System.currentTimeMillis() / 1000; }
    static String day(int offset) { return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + offset * 86400000L)); }
    static String today() { return day(0); }
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    // ---- HTTP ----
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.http.createContext("/", b::serve);
        b.http.start();
        return b;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        File[] fs = uploads.listFiles();
        if (fs != null) for (File f : fs) f.delete();
        uploads.delete();
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend on http://127.0.0.1:" + b.port() + "/api/");
    }

    void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            if (path.startsWith("/files/")) {
                File f = new File(uploads, new File(path.substring(7)).getName());
                if (!f.isFile()) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f.toPath()));
                return;
            }
            if (path.startsWith("/static/") && path.endsWith(".png")) { send(ex, 200, "image/png", placeholder(path)); return; }
            if (ox.serve(ex, path, base)) return;
            int at = path.toLowerCase(Locale.ROOT).indexOf("/api/"), ix = path.toLowerCase(Locale.ROOT).indexOf("/index.php/");
            String key = at >= 0 ? path.substring(at + 5) : ix >= 0 ? path.substring(ix + 1) : null;   // index.php/..: TaskPlatformApi
            Handler h = key == null ? null : routes.get(key.replaceAll("/+$", "").toLowerCase(Locale.ROOT));
            if (h == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
            Req r = new Req();
            r.base = base;
            String tk = ex.getRequestHeaders().getFirst("token");
            r.token = tk == null ? "" : tk.trim();
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            readBody(ex, r);
            JsonObject out = new JsonObject();
            synchronized (this) {
                try {
                    Object d = h.handle(r);
                    if (at < 0) out = absolute(GSON.toJsonTree(d), base).getAsJsonObject();   // the platform's own shape
                    else {
                        out.addProperty("code", 1);
                        out.addProperty("msg", d instanceof Msg ? ((Msg) d).msg : "操作成功");
                        out.add("data", absolute(GSON.toJsonTree(d instanceof Msg ? ((Msg) d).data : d), base));
                    }
                } catch (Fail f) {
                    out.addProperty(at < 0 ? "status" : "code", f.code);
                    out.addProperty("msg", f.getMessage());
                    if (at >= 0) out.add("data", null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A success answer with its own message. */
    static class Msg {
        final String msg; final Object data;
        Msg(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    /** Stored paths (/files/.., /static/..) go out as absolute URLs of this server; keys "_.." stay inside. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().removeIf(m -> m.getKey().startsWith("_"));   // internal state
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolute(m.getValue(), base));
        }
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, absolute(e.getAsJsonArray().get(i), base));
        else if (e.getAsJsonPrimitive().isString() && e.getAsString().matches("/(files|static)/[^ ]*")) return new JsonPrimitive(base + e.getAsString());
        return e;
    }

    /** The seed's pictures (/static/*.png): a plain tile whose colour comes from its name. */
    static byte[] placeholder(String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x808080 | path.hashCode() & 0x7f7f7f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    void readBody(HttpExchange ex, Req r) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream in = ex.getRequestBody()) { for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n); }
        byte[] body = bo.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (!type.toLowerCase(Locale.ROOT).startsWith("multipart/")) { parseForm(new String(body, StandardCharsets.UTF_8), r.p); return; }
        byte[] boundary = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length + 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) { r.files.put(name, content); r.fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1")); }
            else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Stores an upload and answers its path on this server. */
    String store(byte[] content, String name) throws IOException {
        String ext = name != null && name.toLowerCase(Locale.ROOT).endsWith(".png") ? ".png" : ".jpg";
        String file = UUID.randomUUID().toString().replace("-", "") + ext;
        Files.write(new File(uploads, file).toPath(), content);
        return "/files/" + file;
    }

    /** URLs (one or comma-joined) of this server's own uploads, kept as paths (they go out with the asker's host). */
    static String local(String urls) { return urls.replaceAll("(^|,)https?://[^/,]+(/files/)", "$1$2"); }

    /** Per-day counters and flags of a user ("sign", "makeMoney", ...). */
    static int count(User u, String key) { Integer n = u.daily.get(today() + ":" + key); return n == null ? 0 : n; }
    static int bump(User u, String key) { return u.daily.merge(today() + ":" + key, 1, Integer::sum); }

}
