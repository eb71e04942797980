// Stand-in for the app's shop server: the seed catalogue and everything kept from requests.
package shopserver;

import com.alibaba.fastjson.*;
import com.alibaba.fastjson.parser.*;
import java.io.*;
import java.text.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.*;


class Store {
    static final String IMG = "http://shop.example/img/", H5 = "http://shop.example/h5/";
    static final long DAY = 86400000L, PAY_WINDOW = 30 * 60000L;
    static final String[] STATES = {"待付款", "待发货", "待收货", "已完成", "已取消"};

    final JSONObject seed, config;
    final Map<String, JSONObject> goods = new LinkedHashMap<>(), specs = new LinkedHashMap<>(),
            cats = new LinkedHashMap<>(), brands = new LinkedHashMap<>(), specials = new LinkedHashMap<>(),
            users = new LinkedHashMap<>(), orders = new LinkedHashMap<>(), returns = new LinkedHashMap<>(),
            memberOrders = new LinkedHashMap<>(), boosts = new LinkedHashMap<>(), prefs = new LinkedHashMap<>();
    final Map<String, String> phones = new LinkedHashMap<>(), tokens = new ConcurrentHashMap<>(),
            codes = new LinkedHashMap<>(), others = new LinkedHashMap<>(), payNos = new LinkedHashMap<>();
    final List<JSONObject> messages = new ArrayList<>(), bask = new ArrayList<>(), feedback = new ArrayList<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Map<String, Integer> counters = new LinkedHashMap<>();
    int seq = 1000;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/shop-seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), "UTF-8"), Feature.OrderedField);
        } catch (Exception e) {
            throw new IllegalStateException("shop-seed.json not on the classpath", e);
        }
        config = seed.getJSONObject("config");
        for (Object c : seed.getJSONArray("cats")) {
            JSONObject top = (JSONObject) c;
            cats.put(top.getString("catId"), top);
            for (Object ch : top.getJSONArray("childs")) {
                JSONObject child = (JSONObject) ch;
                child.put("parent", top.getString("catId"));
                child.put("catPressName", child.getString("catName"));
                cats.put(child.getString("catId"), child);
            }
        }
        index("brands", "brandId", brands);
        index("specials", "specialId", specials);
        for (Object x : seed.getJSONArray("goods")) {
            JSONObject g = (JSONObject) x;
            goods.put(g.getString("id"), g);
            JSONArray list = new JSONArray();
            for (Object s : g.getJSONArray("specs")) {
                JSONArray a = (JSONArray) s;
                JSONObject sp = o("specId", a.getString(0), "color", a.getString(1), "size", a.getString(2),
                        "stock", a.getIntValue(3), "goodsId", g.getString("id"));
                list.add(sp);
                specs.put(sp.getString("specId"), sp);
            }
            g.put("specs", list);
        }
        long now = System.currentTimeMillis();
        for (Object x : seed.getJSONArray("users")) {
            JSONObject s = (JSONObject) x;
            JSONObject u = newUser(s.getString("userName"), s.getString("password"), s.getString("nickName"));
            users.remove(u.getString("userId"));
            u.putAll(s);
            users.put(u.getString("userId"), u);
            phones.put(u.getString("userName"), u.getString("userId"));
            JSONArray addrs = new JSONArray();
            for (Object a : s.getJSONArray("addresses") == null ? new JSONArray() : s.getJSONArray("addresses"))
                addrs.add(address(u, (JSONObject) a));
            u.put("addresses", addrs);
            JSONArray favs = new JSONArray();
            for (Object f : s.getJSONArray("favourites") == null ? new JSONArray() : s.getJSONArray("favourites"))
                favs.add(o("collectId", next(), "goodsId", f, "specId", "", "time", now));
            u.put("favourites", favs);
            for (String k : new String[]{"coupons", "brands", "bargains"})
                if (u.getJSONArray(k) == null) u.put(k, new JSONArray());
            for (Object ord : s.getJSONArray("orders") == null ? new JSONArray() : s.getJSONArray("orders")) {
                JSONObject so = (JSONObject) ord;
                List<Object[]> lines = new ArrayList<>();
                for (Object l : so.getJSONArray("lines")) {
                    JSONArray la = (JSONArray) l;
                    lines.add(new Object[]{la.getString(0), la.getString(1), la.getIntValue(2)});
                }
                JSONObject order = newOrder(u, lines, addrs.isEmpty() ? null : addrs.getJSONObject(0), so.getString("paymentId"));
                order.put("time", now - so.getIntValue("days") * DAY);
                order.put("state", so.getIntValue("state"));
                order.put("payState", 1);
                if (so.containsKey("boost")) {
                    JSONArray helpers = new JSONArray();
                    for (Object h : so.getJSONArray("boost"))
                        helpers.add(o("avatar", img("head"), "nickName", ((JSONObject) h).getString("nickName"), "amount", ((JSONObject) h).getString("amount"), "time", time(now - DAY)));
                    boosts.put(order.getString("orderNo"), o("orderNo", order.getString("orderNo"), "userId", u.getString("userId"),
                            "amount", "10.00", "expire", now + DAY, "helpers", helpers));
                }
                JSONObject ret = so.getJSONObject("return");
                if (ret != null)
                    newReturn(ret.getString("returnNo"), order, order.getJSONArray("lines").getJSONObject(ret.getIntValue("line")),
                            ret.getIntValue("num"), ret.getIntValue("cause"), "", new JSONArray()).put("status", ret.getIntValue("status"));
                if (order.getIntValue("state") >= 2)
                    addMessage(o("userId", u.getString("userId"), "kind", "logistics", "type", 0, "title", "您的包裹已发出",
                            "info", List.of(orderName(order) + "已发货"), "orderNo", order.getString("orderNo"), "time", order.getLongValue("time") + DAY));
            }
            u.remove("orders");
        }
        for (Object x : seed.getJSONArray("bask")) {
            JSONObject b = (JSONObject) x;
            b.put("boId", next());
            b.put("time", now - b.getIntValue("days") * DAY);
            b.put("likes", new JSONArray(b.getJSONArray("likes")));
            bask.add(b);
        }
        for (Object x : seed.getJSONArray("messages")) addMessage((JSONObject) x);
    }

    private void index(String key, String id, Map<String, JSONObject> into) {
        for (Object x : seed.getJSONArray(key)) into.put(((JSONObject) x).getString(id), (JSONObject) x);
    }

    // ---- helpers ----

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static String s(JSONObject j, String k) {
        return j.getString(k) == null ? "" : j.getString(k);
    }

    JSONObject count(String key) {
        counters.merge(key, 1, Integer::sum);
        return o();
    }

    static String img(String name) {
        return name == null || name.isEmpty() ? "" : name.startsWith("http") ? name : IMG + name + ".png";
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    synchronized String next() {
        return String.valueOf(++seq);
    }

    String serial(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + next();
    }

    static <T> JSONArray page(List<T> all, int page, int size) {
        JSONArray a = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) a.add(all.get(i));
        return a;
    }

    static int nextPage(int total, int page, int size) {
        return page * size < total ? page + 1 : 0;
    }

    static List<String> split(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    // ---- goods ----

    JSONObject goods(String id) {
        JSONObject g = goods.get(id);
        if (g == null) throw new ShopServer.Fail("商品不存在");
        return g;
    }

    static boolean onSale(JSONObject g) {
        return g.getIntValue("state") == 0;
    }

    static int stock(JSONObject g) {
        int n = 0;
        for (Object s : g.getJSONArray("specs")) n += ((JSONObject) s).getIntValue("stock");
        return n;
    }

    /** The price a buyer pays now: the flash price for flash-discount goods, else the sale price. */
    static double price(JSONObject g) {
        return g.getIntValue("type") == 3 && g.containsKey("flash") ? g.getDoubleValue("flash") : g.getDoubleValue("price");
    }

    /** The price of a goods bought along with another of its brand (collocation). */
    static double pairPrice(JSONObject g) {
        return Math.round(price(g) * 90) / 100.0;
    }

    static String discount(JSONObject g) {
        return String.format("%.1f折", price(g) * 10 / g.getDoubleValue("shop"));
    }

    String firstImg(JSONObject g) {
        return img(g.getJSONArray("imgs").getString(0));
    }

    /** A goods row as the list models read it (GoodsModel, MallGoodsInfoBean, MallGoodsBean, GoodsData). */
    JSONObject item(JSONObject g) {
        String price = money(price(g));
        return o("goodsId", g.getString("id"), "goodsName", g.getString("name"), "imgUrl", firstImg(g),
                "shopPrice", money(g.getDoubleValue("shop")), "crazyPrice", money(g.getDoubleValue("price")),
                "flashPrice", price, "price", price, "cutPrice", price, "discount", discount(g),
                "saleNum", g.getIntValue("sold"), "stocknum", stock(g), "saleType", g.getIntValue("type"),
                "label", g.getIntValue("type") == 3 ? "限时抢" : "", "isSale", onSale(g) ? "1" : "0",
                "specialId", g.getString("sp"), "brandId", g.getString("brand"));
    }

    /** A goods item as DataGoods reads it (goods info data, favourites, goods lists). */
    JSONObject dataGoods(JSONObject g) {
        JSONObject d = item(g);
        JSONArray top = new JSONArray();
        for (Object i : g.getJSONArray("imgs")) top.add(img((String) i));
        d.putAll(o("gsId", g.getString("id"), "gsName", g.getString("name"), "gsDesc", g.getString("name"),
                "gsLowPrice", price(g), "gsHighPrice", g.getDoubleValue("shop"), "gsDiscount", discount(g).replace("折", ""),
                "gsSaleType", g.getIntValue("type"), "gsStockNum", stock(g), "gsImgUrl2", firstImg(g),
                "gsImgSmallUrl", firstImg(g), "topImgUrl", top, "coverurl", "", "gifurl", "",
                "flashPrice", g.getIntValue("type") == 3 ? money(price(g)) : "",
                "buyPrice", money(price(g)), "priceLabel", g.getIntValue("type") == 3 ? "限时价" : "", "kfShow", "1",
                "shareUrl", H5 + "goods?id=" + g.getString("id"), "share_title", g.getString("name"),
                "share_content", "仅售" + money(price(g)) + "元", "specId", g.getJSONArray("specs").getJSONObject(0).getString("specId"),
                "gsOpenTime", System.currentTimeMillis() - DAY, "gsCloseTime", System.currentTimeMillis() + 3 * DAY,
                "baseMarketNum", g.getIntValue("sold"), "agreement", false));
        return d;
    }

    /** Specs of one goods as DataGoodsNorms reads them. */
    JSONObject norm(JSONObject g) {
        Set<String> colors = new LinkedHashSet<>(), sizes = new LinkedHashSet<>();
        JSONArray attrs = new JSONArray();
        for (Object x : g.getJSONArray("specs")) {
            JSONObject s = (JSONObject) x;
            if (!s.getString("color").isEmpty()) colors.add(s.getString("color"));
            if (!s.getString("size").isEmpty()) sizes.add(s.getString("size"));
            attrs.add(o("specId", s.getString("specId"), "color", s.getString("color"), "skusize", s.getString("size"),
                    "size", s.getString("size"), "stock", s.getIntValue("stock"), "stock_num", s.getIntValue("stock"), "price", money(price(g)),
                    "smallImgUrl", firstImg(g)));
        }
        JSONObject n = o("goods_id", g.getString("id"), "goods_name", g.getString("name"), "img320url", firstImg(g),
                "price", money(price(g)), "markupPirce", money(g.getDoubleValue("shop")), "stock_num", stock(g),
                "buyup_num", g.getIntValue("up"), "buydown_num", g.getIntValue("down"), "attrs", attrs,
                "discountInfo", g.getIntValue("type") == 3 ? "限时" + discount(g) : "", "memberPriceHint", "", "collocation", false);
        if (!colors.isEmpty()) n.put("colors", colors);
        if (!sizes.isEmpty()) n.put("sizes", sizes);
        return n;
    }

    JSONObject spec(JSONObject g, String specId) {
        JSONObject s = specs.get(specId);
        if (s == null || !s.getString("goodsId").equals(g.getString("id"))) throw new ShopServer.Fail("请选择规格");
        return s;
    }

    String brandName(String id) {
        JSONObject b = brands.get(id);
        return b == null ? "" : b.getString("brandName");
    }

    // ---- users ----

    JSONObject newUser(String phone, String password, String nick) {
        String id = String.valueOf(users.size() + 1);
        while (users.containsKey(id)) id = next();
        JSONObject u = o("userId", id, "userName", phone, "password", password, "nickName", nick, "sex", "0",
                "headIcon", IMG + "avatar" + id + ".png", "memberType", 1, "wealth", 0, "stock", "0",
                "addresses", new JSONArray(), "favourites", new JSONArray(), "coupons", new JSONArray(),
                "brands", new JSONArray(), "bargains", new JSONArray(), "history", new JSONArray(), "created", System.currentTimeMillis());
        users.put(id, u);
        if (phone != null && !phone.isEmpty()) phones.put(phone, id);
        return u;
    }

    String token(JSONObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.getString("userId"));
        return t;
    }

    static int memberType(JSONObject u) {
        String exp = u.getString("memberExpire");
        if (exp == null || exp.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) return 1;
        return u.getIntValue("memberType");
    }

    boolean paidUser(JSONObject u) {
        return orders.values().stream().anyMatch(o -> o.getString("userId").equals(u.getString("userId")) && o.getIntValue("payState") == 1);
    }

    /** The user as LoginResponce reads it. */
    JSONObject userView(JSONObject u, String token) {
        String phone = u.getString("userName");
        boolean bound = phone != null && phone.matches("1\\d{10}");
        return o("data", u.getString("userId"), "userId", u.getString("userId"), "uid", u.getString("userId"),
                "token", token, "userName", phone == null ? "" : phone, "nickName", u.getString("nickName"),
                "headIcon", u.getString("headIcon"), "userType", paidUser(u) ? 1 : 0, "vipLevel", memberType(u),
                "level", String.valueOf(memberType(u)), "sex", u.getString("sex"), "isBinding", bound,
                "sharePrice", "0", "myStock", u.getString("stock"), "newStock", "0", "myWealth", money(u.getDoubleValue("wealth")));
    }

    // ---- addresses ----

    JSONObject address(JSONObject u, JSONObject in) {
        JSONObject regions = seed.getJSONObject("regions");
        JSONObject a = o("addressId", in.getString("addressId") == null ? next() : in.getString("addressId"),
                "userId", u.getString("userId"));
        for (String k : new String[]{"consignee", "province", "city", "district", "address", "mobile", "bestTime", "zipcode"})
            a.put(k, s(in, k));
        for (String k : new String[]{"province", "city", "district"})
            a.put(k + "Text", in.getString(k + "Text") != null ? in.getString(k + "Text") : regions.getString(a.getString(k)) != null ? regions.getString(a.getString(k)) : a.getString(k));
        a.put("default", "1".equals(in.getString("default")) ? "1" : "0");
        a.put("defaultAddress", a.getString("default"));
        return a;
    }

    static String fullAddress(JSONObject a) {
        return a.getString("provinceText") + a.getString("cityText") + a.getString("districtText") + a.getString("address");
    }

    // ---- orders ----

    /** A return of number pieces of an order line (OrderApi.CAUSES names the cause), marked on the line too. */
    JSONObject newReturn(String no, JSONObject o, JSONObject line, int number, int cause, String explain, JSONArray images) {
        line.put("returned", line.getIntValue("returned") + number);
        line.put("returnStatus", "1");
        line.put("returnStatusName", "退货中");
        JSONObject rt = o("returnNo", no, "userId", o.getString("userId"), "orderNo", o.getString("orderNo"), "goodsId", line.getString("goodsId"),
                "specId", line.getString("specId"), "goodsName", line.getString("goodsName"), "imgUrl", line.getString("imgUrl"),
                "color", line.getString("color"), "skuSize", line.getString("skuSize"), "num", number, "price", line.getString("price"),
                "amount", money(line.getDoubleValue("price") * number), "cause", cause,
                "causeText", cause < OrderApi.CAUSES.length ? OrderApi.CAUSES[cause] : "其他",
                "explain", explain, "images", images, "status", 0, "time", System.currentTimeMillis());
        returns.put(no, rt);
        return rt;
    }

    /** Creates an unpaid order for lines {goodsId, specId, num}; checks sale state, stock and limits and takes the stock. */
    JSONObject newOrder(JSONObject u, List<Object[]> lines, JSONObject addr, String paymentId) {
        JSONArray out = new JSONArray();
        double total = 0;
        int count = 0;
        for (Object[] l : lines) {
            JSONObject g = goods((String) l[0]);
            JSONObject s = spec(g, (String) l[1]);
            int num = (Integer) l[2];
            out.add(o("goodsId", g.getString("id"), "specId", s.getString("specId"), "goodsName", g.getString("name"),
                    "imgUrl", firstImg(g), "color", s.getString("color"), "skuSize", s.getString("size"), "num", num,
                    "price", money(price(g)), "returnStatus", "", "returnStatusName", "", "returned", 0));
            total += price(g) * num;
            count += num;
        }
        for (Object[] l : lines) {
            JSONObject s = specs.get((String) l[1]);
            s.put("stock", s.getIntValue("stock") - (Integer) l[2]);
        }
        String no = serial("D");
        JSONObject o = o("orderNo", no, "orderId", next(), "payNo", serial("P"), "userId", u.getString("userId"),
                "state", 0, "payState", 0, "time", System.currentTimeMillis(), "paymentId", paymentId == null ? "1" : paymentId,
                "lines", out, "num", count, "goodsPrice", total, "amount", total, "isProxyPay", "0", "proxyPayUrl", "");
        if (addr != null) o.putAll(o("addressId", addr.getString("addressId"), "consignee", addr.getString("consignee"),
                "mobile", addr.getString("mobile"), "address", fullAddress(addr)));
        orders.put(no, o);
        payNos.put(o.getString("payNo"), no);
        return o;
    }

    JSONObject order(JSONObject u, String no) {
        JSONObject o = orders.get(payNos.getOrDefault(no, no));
        if (o == null || !o.getString("userId").equals(u.getString("userId")) || o.getBooleanValue("deleted"))
            throw new ShopServer.Fail("订单不存在");
        return o;
    }

    void restock(JSONObject o) {
        for (Object x : o.getJSONArray("lines")) {
            JSONObject l = (JSONObject) x;
            JSONObject s = specs.get(l.getString("specId"));
            if (s != null) s.put("stock", s.getIntValue("stock") + l.getIntValue("num"));
        }
    }

    /** Unpaid orders older than the pay window are cancelled and their stock returned. */
    void expireOrders() {
        long now = System.currentTimeMillis();
        for (JSONObject o : orders.values())
            if (o.getIntValue("state") == 0 && now - o.getLongValue("time") > PAY_WINDOW) {
                o.put("state", 4);
                o.put("timeout", true);
                restock(o);
            }
    }

    String orderName(JSONObject o) {
        JSONArray l = o.getJSONArray("lines");
        return l.getJSONObject(0).getString("goodsName") + (l.size() > 1 ? "等" + l.size() + "件商品" : "");
    }

    /** An order as OrderListDataModel reads it. */
    JSONObject orderView(JSONObject o) {
        int state = o.getIntValue("state");
        JSONArray goodsOut = new JSONArray();
        for (Object x : o.getJSONArray("lines")) {
            JSONObject l = (JSONObject) x, g = goods.get(l.getString("goodsId"));
            JSONObject v = new JSONObject(true);
            v.putAll(l);
            v.remove("returned");
            v.put("orderNo", o.getString("orderNo"));
            v.put("stocknum", specs.get(l.getString("specId")).getIntValue("stock"));
            v.put("isSale", onSale(g) ? "1" : "0");
            goodsOut.add(v);
        }
        JSONObject boost = boosts.get(o.getString("orderNo"));
        String delivery = state == 2 || state == 3 ? "您的包裹" + (state == 3 ? "已签收" : "正在派送中") : "";
        return o("orderNo", o.getString("orderNo"), "orderName", orderName(o), "orderId", o.getString("orderId"),
                "payNo", o.getString("payNo"), "isSub", "0", "isComplaint", "0", "isProxyPay", o.getString("isProxyPay"),
                "proxyPayUrl", o.getString("proxyPayUrl"), "orderTime", String.valueOf(o.getLongValue("time") / 1000),
                "payState", String.valueOf(o.getIntValue("payState")), "orderState", STATES[state],
                "num", String.valueOf(o.getIntValue("num")), "orderAmount", money(o.getDoubleValue("amount")),
                "paymentId", o.getString("paymentId"), "isTimeEnd", o.getBooleanValue("timeout"), "kfIcon", "",
                "rStaffId", 0, "rGroupId", 0, "afterSalePhone", config.getString("customerPhone"),
                "stateText", o("text", STATES[state]), "boostButtonText", boost == null ? "提现" : "查看提现",
                "isShowBoostButton", boost != null,
                "boostExpire", boost == null ? 0 : boost.getLongValue("expire") / 1000,
                "delivery", o("text", delivery), "goods", goodsOut);
    }

    List<JSONObject> ordersOf(JSONObject u) {
        List<JSONObject> l = orders.values().stream().filter(o -> o.getString("userId").equals(u.getString("userId"))
                && !o.getBooleanValue("deleted")).collect(Collectors.toList());
        l.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        return l;
    }

    // ---- messages ----

    JSONObject addMessage(JSONObject m) {
        m.put("messageId", next());
        m.putIfAbsent("time", System.currentTimeMillis());
        m.putIfAbsent("isRead", false);
        messages.add(m);
        return m;
    }

    List<JSONObject> messagesOf(JSONObject u, String kind) {
        List<JSONObject> l = messages.stream().filter(m -> m.getString("userId").equals(u.getString("userId"))
                && m.getString("kind").equals(kind)).collect(Collectors.toList());
        java.util.Collections.reverse(l);
        return l;
    }

    long unread(JSONObject u, String kind) {
        return messagesOf(u, kind).stream().filter(m -> !m.getBooleanValue("isRead")).count();
    }
}
