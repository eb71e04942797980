// Stand-in for the app's shop server: HTTP(S) front, routing, signature check, images and analytics.
package shopserver;

import com.alibaba.fastjson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.charset.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.*;
import javax.net.ssl.*;



public class ShopServer {
    public static final String SECRET = "shopsecret";
    public static final String KEY_PASSWORD = "changeit";

    interface Handler { Object handle(Req r) throws Exception; }

    /** A failed call: result "0" (or the given code) with a message. */
    static class Fail extends RuntimeException {
        final String code;
        Fail(String msg) { this("0", msg); }
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    public final Store store;
    /** Everything posted to pagestats.example / eventhub.example: {host, path, method, params, body}. */
    public final List<JSONObject> analytics = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> pngs = new ConcurrentHashMap<>();
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    public ShopServer() {
        store = new Store();
        CatalogApi.register(this);
        UserApi.register(this);
        OrderApi.register(this);
        MineApi.register(this);
    }

    /** For tests: the live record of the user with this phone, and that user's orders (newest first). */
    public JSONObject user(String phone) {
        synchronized (store) { return store.users.get(store.phones.get(phone)); }
    }

    /** For tests: the SMS code last sent to this phone for the operation (1 register, 2 reset, 3 bind), as the user reads it. */
    public String smsCode(String operate, String phone) {
        synchronized (store) { return store.codes.get(operate + ":" + phone); }
    }

    /** For tests: the live settings (start image, the version on offer, notices...). */
    public JSONObject config() {
        return store.config;
    }

    /** For tests: the feedback received, each with the parameters it came with. */
    public List<JSONObject> feedback() {
        synchronized (store) { return new ArrayList<>(store.feedback); }
    }

    /** For tests: how often a statistics counter was hit (e.g. "mallBanner:1"), or a call made (e.g. "Mall.home"). */
    public int counter(String key) {
        synchronized (store) { return store.counters.getOrDefault(key, 0); }
    }

    /** For tests: the member orders, and the messages of a kind (sys, logistics, return, compensate; newest first) of this user. */
    public List<JSONObject> memberOrders(String phone) {
        synchronized (store) { return store.memberOrders.values().stream().filter(o -> o.getString("userId").equals(user(phone).getString("userId"))).collect(java.util.stream.Collectors.toList()); }
    }

    public List<JSONObject> messages(String phone, String kind) {
        synchronized (store) { return store.messagesOf(user(phone), kind); }
    }

    public List<JSONObject> orders(String phone) {
        synchronized (store) { return store.ordersOf(user(phone)); }
    }

    void route(String ma, Handler h) {
        routes.put(ma.toLowerCase(), h);
    }

    public synchronized void start() throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        pool = Executors.newFixedThreadPool(8);
        http = HttpServer.create(new InetSocketAddress(lo, 80), 50);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        https = HttpsServer.create(new InetSocketAddress(lo, 443), 50);
        final SSLContext ssl = sslContext();
        https.setHttpsConfigurator(new HttpsConfigurator(ssl) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters sp = ssl.getDefaultSSLParameters();
                sp.setWantClientAuth(true);
                params.setSSLParameters(sp);
            }
        });
        https.createContext("/", this::serve);
        https.setExecutor(pool);
        http.start();
        https.start();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        https = null;
    }

    public static void main(String[] args) throws Exception {
        ShopServer s = new ShopServer();
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("shop server on " + InetAddress.getLoopbackAddress().getHostAddress() + ":80/443");
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-server.p12")) {
            ks.load(in, KEY_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEY_PASSWORD.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return ctx;
    }

    private void serve(HttpExchange ex) {
        try {
            Req r = new Req(ex, store);
            String path = ex.getRequestURI().getPath();
            if (r.host.startsWith("pagestats.") || r.host.startsWith("eventhub.")) {
                analytic(ex, r, path);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.startsWith("/upload/")) {
                byte[] b = store.uploads.get(path.substring(8));
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, "image/jpeg", b);
            } else if (path.endsWith("api.php")) {
                String out = api(r);
                send(ex, 200, out.startsWith("<") ? "text/html;charset=utf-8" : "application/json;charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
            } else {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>"
                        + path + "</h3><p>" + r.params + "</p></body></html>";
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            if (!(t instanceof IOException)) t.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(t).getBytes()); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    String api(Req r) {
        Object out;
        try {
            checkSign(r);
            Handler h = routes.get((r.p("m") + "." + r.p("a")).toLowerCase());
            if (h == null) throw new Fail("未知接口");
            synchronized (store) {
                store.expireOrders();
                store.count(r.p("m") + "." + r.p("a"));
                out = h.handle(r);
            }
        } catch (Fail f) {
            out = Store.o("result", f.code, "message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = Store.o("result", "0", "message", "服务器繁忙，请稍后再试");
        }
        if (out instanceof String) return (String) out;
        if (out instanceof JSONObject) {
            JSONObject j = (JSONObject) out;
            j.putIfAbsent("result", "1");
            j.putIfAbsent("message", "操作成功");
        }
        return JSON.toJSONString(out, com.alibaba.fastjson.serializer.SerializerFeature.DisableCircularReferenceDetect);
    }

    /** Requests that carry sign must have sign = MD5(secret + MD5(values of the sorted k=v pairs before it)). */
    static void checkSign(Req r) {
        String q = r.rawQuery;
        if (q == null) return;
        int i = q.lastIndexOf("sign=");
        if (i < 0 || (i > 0 && q.charAt(i - 1) != '&')) return;
        String signed = i == 0 ? "" : q.substring(0, i - 1);
        String sign = q.substring(i + 5);
        String want = md5(SECRET + md5(signData(signed)));
        if (!want.equalsIgnoreCase(sign)) throw new Fail("签名错误");
    }

    /** Same as the app's Util.getSignData on the query part. */
    static String signData(String query) {
        String[] items = query.split("&");
        Arrays.sort(items);
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            String[] kv = item.split("=");
            if (kv.length > 1) sb.append(kv[1]);
        }
        return sb.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void analytic(HttpExchange ex, Req r, String path) throws Exception {
        JSONObject rec = Store.o("host", r.host, "path", path, "method", ex.getRequestMethod(),
                "params", new JSONObject(new HashMap<>(r.params)));
        if (r.body.length > 0) {
            String s = new String(r.body, StandardCharsets.UTF_8);
            Object body;
            try { body = JSON.parse(s); } catch (Exception e) { body = s; }
            rec.put("body", body);
        }
        JSONObject res;
        try {
            checkSign(r);
            analytics.add(rec);
            res = Store.o("result", "1", "message", "success", "code", 200, "msg", "success");
        } catch (Fail f) {
            res = Store.o("result", "0", "message", f.getMessage(), "code", 401, "msg", f.getMessage());
        }
        send(ex, 200, "application/json;charset=utf-8", res.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A small PNG whose colour follows the name, for http://shop.example/img/<name>.png. */
    byte[] png(String name) {
        return pngs.computeIfAbsent(name, n -> {
            int w = 120, h = 120, c = n.hashCode();
            int r = 80 + (c & 0x7f), g = 80 + ((c >> 8) & 0x7f), b = 80 + ((c >> 16) & 0x7f);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    boolean band = ((x + y) / 20) % 2 == 0;
                    raw.write(band ? r : r / 2);
                    raw.write(band ? g : g / 2);
                    raw.write(band ? b : b / 2);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        });
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
