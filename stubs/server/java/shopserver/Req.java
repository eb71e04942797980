// Stand-in for the app's shop server: one request (query, form or multipart body, caller).
package shopserver;

import com.alibaba.fastjson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;


class Req {
    final HttpExchange ex;
    final Store store;
    final String host, rawQuery;
    final byte[] body;
    final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files in order: {name, filename, bytes}. */
    final List<Object[]> files = new ArrayList<>();

    Req(HttpExchange ex, Store store) throws Exception {
        this.ex = ex;
        this.store = store;
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null && !q.chars().allMatch(c -> c < 128))
            q = new String(q.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        rawQuery = q;
        form(q);
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        else if (type.contains("x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8));
    }

    private void put(String k, String v) {
        String old = params.get(k);
        if (old == null || old.isEmpty()) params.put(k, v);
    }

    private void form(String s) {
        if (s == null) return;
        for (String item : s.split("&")) {
            if (item.isEmpty()) continue;
            int i = item.indexOf('=');
            put(dec(i < 0 ? item : item.substring(0, i)), i < 0 ? "" : dec(item.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void multipart(String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            if (hdrEnd < 0 || hdrEnd > next) break;
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                files.add(new Object[]{name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), data});
            } else {
                put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The first non-empty value of the given names, trimmed, or "". */
    String p(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.trim().isEmpty() && !v.equals("null")) return v.trim();
        }
        return "";
    }

    String need(String name, String msg) {
        String v = p(name);
        if (v.isEmpty()) throw new ShopServer.Fail(msg);
        return v;
    }

    int i(String name, int def) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double d(String name, double def) {
        try {
            return Double.parseDouble(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Page number from nowpage / page (1-based), or from index (an offset) for the given page size. */
    int page(int size) {
        if (!p("index").isEmpty()) return i("index", 0) / size + 1;
        return Math.max(1, Math.max(i("nowpage", 1), i("page", 1)));
    }

    String cookie(String name) {
        for (String c : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String part : c.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        return "";
    }

    /** The caller: token, user_hash or the token cookie first, then an explicit user_id. */
    JSONObject user() {
        for (String t : new String[]{p("token"), p("user_hash"), cookie("token")}) {
            String id = store.tokens.get(t);
            if (id != null) return store.users.get(id);
        }
        return store.users.get(p("user_id", "userId"));
    }

    JSONObject login() {
        JSONObject u = user();
        if (u == null) throw new ShopServer.Fail("-1", "请先登录");
        return u;
    }

    void setCookie(String token) {
        ex.getResponseHeaders().add("Set-Cookie", "token=" + token + "; Domain=shop.example; Path=/");
    }
}
