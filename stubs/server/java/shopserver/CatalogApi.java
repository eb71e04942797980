// Stand-in for the app's shop server: catalogue endpoints (Goods, Mall, Trend, Brand, Stock, home, statistics).
package shopserver;

import com.alibaba.fastjson.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;


import static shopserver.Store.img;
import static shopserver.Store.money;
import static shopserver.Store.o;

/**
 * Serves the shop server's catalogue endpoints. register binds route names to handlers; each
 * handler reads request parameters, queries the shared Store's goods, specials, brands,
 * categories, users and seed data, and builds a fastjson reply. Most goods lists pass through
 * filter, which narrows on-sale goods by the request's filters and orders them, and then through
 * pageOf, which cuts out one page and adds the paging keys. A few handlers change per-user arrays
 * in place: info adds to the browsing history, receiveCoupon adds a coupon id, follow adds or
 * removes a brand id, and Goods.clearHistory empties the history. Rejected requests throw
 * ShopServer.Fail with a Chinese message.
 */
class CatalogApi {
    /**
     * Page size for the paged lists here: the home specials, every pageOf list, and likeBrands.
     */
    static final int SIZE = 10;
    /**
     * The shared Store. Handlers read and change its maps and user objects in place, so a change
     * made by one route (history, coupons, followed brands) shows in later replies from other
     * routes.
     */
    final Store st;

    CatalogApi(Store st) {
        this.st = st;
    }

    /**
     * Several names share one handler: Goods.scrollingMessage and Stock.userStockInfo both go to
     * notices, and Mall.home and Trend.home both go to mallHome, which tells them apart by the m
     * parameter. Changing a handler changes every route bound to it.
     */
    static void register(ShopServer s) {
        CatalogApi c = new CatalogApi(s.store);
        s.route("Goods.home", c::home);
        s.route("Goods.bargainList", c::bargainList);
        s.route("Goods.allBrand", r -> o("data", c.st.brands.values().stream().map(b -> o("brandId", b.getString("brandId"),
                "brandName", b.getString("brandName"), "brandIcon", img("brand" + b.getString("brandId")))).collect(Collectors.toList())));
        s.route("Goods.foregroundSpecial", c::foreground);
        s.route("Goods.goodsList", r -> c.goodsList(r, g -> true));
        s.route("Goods.listbyfavour", c::listByFavour);
        s.route("Goods.classifyType", c::classify);
        s.route("Goods.info", c::info);
        s.route("Goods.attrinfo", r -> o("data", c.st.norm(c.st.goods(r.need("goods_id", "商品不存在")))));
        s.route("Goods.image", c::images);
        s.route("Goods.receiveCoupon", c::receiveCoupon);
        s.route("Goods.historyTrail", c::history);
        // Puts a new empty array under history in place of the old one; info and history read this
        // array back from the same user object.
        s.route("Goods.clearHistory", r -> {
            r.login().put("history", new JSONArray());
            return o("message", "最近浏览清除成功");
        });
        s.route("Goods.scrollingMessage", c::notices);
        s.route("Stock.userStockInfo", c::notices);
        s.route("Brand.likeBrandlist", c::likeBrands);
        s.route("Mall.home", c::mallHome);
        // Lists only the top-level seed categories, without their childs, unlike
        // Goods.classifyType.
        s.route("Mall.mallCatType", r -> o("catTypes", c.st.seed.getJSONArray("cats").stream().map(x -> o("catId",
                ((JSONObject) x).getString("catId"), "catName", ((JSONObject) x).getString("catName"), "icon", img("cat" + ((JSONObject) x).getString("catId")))).collect(Collectors.toList())));
        s.route("Mall.mallClassify", c::mallClassify);
        // The attribute panel is built from the goods that pass the same filters as the list
        // (category, brand, keyword, price and so on), so it offers only values that the current
        // list contains.
        s.route("Mall.MallTypeSelection", r -> o("attributes", c.attributes(c.filter(r, g -> true))));
        s.route("Mall.MallGoodsList", c::mallGoods);
        s.route("Mall.GuessKeyword", c::guess);
        s.route("Trend.home", c::mallHome);
        s.route("Trend.TrendTypeSelection", r -> o("attributes", c.attributes(c.filter(r, g -> true))));
        s.route("Trend.TrendGoodsList", c::trendGoods);
        s.route("Trend.brandAdd", r -> c.follow(r, true));
        s.route("Trend.brandCancel", r -> c.follow(r, false));
        s.route("brand.cancel", r -> c.follow(r, false));
        s.route("Favorites.favBrands", c::favBrands);
        s.route("Trend.favBrandList", c::favBrands);
        // Returns the six best sellers among the filtered goods. The negated sold count sorts them
        // in descending order, and because the sort is stable, goods with equal sales keep the
        // order that filter gave them.
        s.route("Cart.pickGoodsList", r -> o("pickGoodsList", c.filter(r, g -> true).stream().sorted(
                Comparator.comparingInt(g -> -g.getIntValue("sold"))).limit(6).map(c.st::item).collect(Collectors.toList())));
        s.route("home.boostAmount", c::boostAmount);
        s.route("home.systemBoost", c::systemBoost);
        s.route("home.floatWindow", c::floatWindow);
        // The counter key is "mallBanner:" plus the brannrId parameter; for example, brannrId=3
        // gives "mallBanner:3".
        s.route("statistics.mallBanner", r -> c.st.count("mallBanner:" + r.p("brannrId")));
        s.route("statistics.mall", r -> c.st.count("mall"));
    }

    // ---- home ----

    JSONObject special(JSONObject sp) {
        // Builds one home-page special card. goods holds the on-sale goods whose sp field equals
        // this special's id. viewType is 0 and emptyGoods is true when that list is empty;
        // otherwise viewType is 1. The id is repeated as linkId, spId and specialId, and the share
        // text is the brand name followed by 品牌特卖.
        String id = sp.getString("specialId");
        JSONArray goods = new JSONArray();
        for (JSONObject g : st.goods.values())
            if (id.equals(g.getString("sp")) && Store.onSale(g))
                goods.add(o("goodsId", g.getString("id"), "img640url", st.firstImg(g), "type", 0, "more", false));
        return o("linkId", id, "spId", id, "specialId", id, "type", 1, "imgUrl", img("sp" + id), "title", sp.getString("title"),
                "viewType", goods.isEmpty() ? 0 : 1, "wh", "750:360", "cornerIcon", img(sp.getString("cornerIcon")),
                "flashDown", 0, "saleTime", "剩3天", "goods", goods, "emptyGoods", goods.isEmpty(),
                "share_title", sp.getString("title"), "share_content", st.brandName(sp.getString("brandId")) + "品牌特卖",
                "wxMini", "", "wxMiniPath", "");
    }

    Object home(Req r) {
        JSONObject u = r.user(), home = st.seed.getJSONObject("home"), cfg = st.config;
        List<JSONObject> sps = st.specials.values().stream().map(this::special).collect(Collectors.toList());
        // The app asks with no page and never pages: then all specials come at once.
        int page = r.page(SIZE);
        // The concatenation is empty only when nowpage, page and index are all empty, so any one
        // of them turns on paging. For example, page=2 sends only that page of specials, with
        // nextPage from Store.nextPage. With none of them, nextPage is 0.
        boolean paged = !(r.p("nowpage") + r.p("page") + r.p("index")).isEmpty();
        JSONArray types = new JSONArray();
        for (Object x : home.getJSONArray("types")) {
            // The type is cloned so the icon puts below go to the copy and the seed entry shared
            // by later requests stays unchanged.
            JSONObject t = (JSONObject) ((JSONObject) x).clone();
            // Entries with type 0 keep their seed icons. The others are named by their position in
            // the output, and that position also counts the type-0 entries. For example, the third
            // entry (types.size() is 2) gets img("type2") and img("typeOn2").
            if (t.getIntValue("type") != 0) {
                t.put("icon", img("type" + types.size()));
                t.put("pressIcon", img("typeOn" + types.size()));
            }
            types.add(t);
        }
        JSONArray templates = new JSONArray();
        for (Object x : home.getJSONArray("templates")) templates.add(withImages((JSONObject) x));
        int member = u == null ? 0 : Store.memberType(u);
        // The sex preference is looked up by user id when signed in and by the imei parameter
        // otherwise. A preference stored under the device before login is therefore not read once
        // the user is signed in. A missing entry gives "0".
        JSONObject pref = st.prefs.get(u != null ? u.getString("userId") : r.p("imei"));
        // isNewUser is true for anonymous users and for users whom paidUser rejects. amount is the
        // user's wealth, or 0 when anonymous. saleNum is the sum of sold over every goods in the
        // store, on sale or not, sent as a string.
        return o("recommendTitle", "为你推荐", "sex", pref == null ? "0" : pref.getString("sex"), "likeIcon", img("like"),
                "sexIcon", img("sex"), "msgIcon", img("msg"), "catTypeIcon", img("catType"),
                "total_boost_amount", cfg.getDoubleValue("totalBoost"), "boost_rule_url", cfg.getString("boostRuleUrl"),
                "amount", u == null ? 0 : u.getDoubleValue("wealth"), "boostUrl", cfg.getString("boostUrl"),
                "hintMsg", cfg.getString("hintMsg"), "hintCode", cfg.getString("hintCode"),
                "isNewUser", u == null || !st.paidUser(u), "totals", sps.size(), "saleNumAndroidStatus", "1",
                "saleNum", String.valueOf(st.goods.values().stream().mapToInt(g -> g.getIntValue("sold")).sum()),
                "saleNumText", "件商品已售出", "saleNumTime", 5, "style", 0, "types", types, "templates", templates,
                "brands", st.brands.values().stream().map(b -> o("brandId", b.getString("brandId"), "brandName",
                        b.getString("brandName"), "imgUrl", img("brand" + b.getString("brandId")))).collect(Collectors.toList()),
                "homeStyle", withImages(home.getJSONObject("style")),
                "member", o("memberType", member, "memberIcon", img("member" + member), "textFontColor", "#b8860b",
                        "labelList", List.of(o("icon", img("label1"), "labelName", "专属折扣"), o("icon", img("label2"), "labelName", "生日礼包"))),
                "specials", paged ? Store.page(sps, page, SIZE) : sps, "nowpage", page, "nextPage", paged ? Store.nextPage(sps.size(), page, SIZE) : 0);
    }

    /**
     * Copies a seed template or style object for output. When it has an item array, each item is
     * cloned, its imgUrl name is turned into img(name), index is set to its position, and empty
     * eventCode and contentCode are added where missing. Without item (the home style), the fixed
     * stock, wealth and loading image keys are added instead. The new item array replaces the old
     * one only in the copy, so the seed objects stay unchanged.
     */
    JSONObject withImages(JSONObject in) {
        JSONObject t = (JSONObject) in.clone();
        JSONArray items = t.getJSONArray("item");
        if (items != null) {
            JSONArray out = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                JSONObject it = (JSONObject) items.getJSONObject(i).clone();
                it.put("imgUrl", img(it.getString("imgUrl")));
                it.put("index", i);
                it.putIfAbsent("eventCode", "");
                it.putIfAbsent("contentCode", "");
                out.add(it);
            }
            t.put("item", out);
        } else {
            t.put("getStockIcon", img("stock"));
            t.put("wealthBg", img("wealthBg"));
            t.put("loadingBg", img("loadingBg"));
            t.put("loading", img("loading"));
            t.put("loadingGif", "");
        }
        return t;
    }

    /**
     * A bargain counts as done when its status is "2". bargain_status=1 skips done bargains,
     * bargain_status=2 keeps only done ones, and any other value keeps them all.
     */
    Object bargainList(Req r) {
        JSONObject u = r.login();
        String status = r.p("bargain_status");
        JSONArray out = new JSONArray();
        for (Object x : u.getJSONArray("bargains")) {
            JSONObject b = (JSONObject) x, g = st.goods(b.getString("goodsId"));
            boolean done = "2".equals(b.getString("status"));
            if (status.equals("1") && done || status.equals("2") && !done) continue;
            // bargainTime is 0 when done; otherwise it is the stored left value or, without one,
            // 86400 (a day in seconds). bargainPayTime is two days, 172800 seconds.
            out.add(o("goodsId", g.getString("id"), "goodsName", g.getString("name"), "bargainInfo", b.getString("bargainInfo"),
                    "bargainTime", done ? 0 : b.containsKey("left") ? b.getIntValue("left") : 86400, "bargainPayTime", 2 * 86400, "price", b.getString("price"),
                    "status", b.getString("status"), "bargainUrl", Store.H5 + "bargain?goods_id=" + g.getString("id"),
                    "imgUrl", st.firstImg(g)));
        }
        return o("goods", out);
    }

    Object foreground(Req r) {
        // An empty tag returns every special; otherwise only specials whose tag equals it.
        String tag = r.p("tag");
        return o("data", st.specials.values().stream().filter(s -> tag.isEmpty() || tag.equals(s.getString("tag")))
                .map(s -> o("specialId", s.getString("specialId"), "title", s.getString("title"), "imgUrl", img("sp" + s.getString("specialId")),
                        "cornerIcon", img(s.getString("cornerIcon")), "flashDown", s.containsKey("flashDown") ? s.getString("flashDown") : "", "saleTime", "剩3天", "wh", "750:360"))
                .collect(Collectors.toList()));
    }

    // ---- lists ----

    /** Goods on sale matching the request's special / brand / category / sex / keyword / stock / price / attribute filters, sorted by sort_type (the index of R.array.sort_items: 0 综合, 1 价格↑, 2 价格↓, 3 销量). */
    List<JSONObject> filter(Req r, Predicate<JSONObject> base) {
        String sp = r.p("special_id", "sp_id", "gs_id", "id"), brand = r.p("brand_id"), cat = r.p("cat_id", "catId"),
                kw = r.p("keyword", "word"), sex = r.p("sex");
        // The defaults 0 and Double.MAX_VALUE keep every price when a bound is missing. Both
        // bounds are inclusive.
        double min = r.d("minimum_price", 0), max = r.d("highest_price", Double.MAX_VALUE);
        List<String> types = Store.split(r.p("attr_type")), ids = Store.split(r.p("attr_type_id"));
        // Each test passes when its parameter is empty. A category id matches goods in that
        // category or in a direct child of it (one level only). Only sex 1 or 2 filters, and
        // unisex goods (sex "0") pass either; for example, sex=2 keeps goods with sex 2 or 0. The
        // keyword is a substring test on the goods name, brand name and category name.
        // show_stock=1 drops goods whose Store.stock is 0 or less.
        List<JSONObject> l = st.goods.values().stream().filter(base).filter(Store::onSale)
                .filter(g -> sp.isEmpty() || sp.equals(g.getString("sp")))
                .filter(g -> brand.isEmpty() || brand.equals(g.getString("brand")))
                .filter(g -> cat.isEmpty() || cat.equals(g.getString("cat")) || cat.equals(st.cats.get(g.getString("cat")).getString("parent")))
                .filter(g -> !(sex.equals("1") || sex.equals("2")) || sex.equals(g.getString("sex")) || "0".equals(g.getString("sex")))
                .filter(g -> kw.isEmpty() || g.getString("name").contains(kw) || st.brandName(g.getString("brand")).contains(kw)
                        || st.cats.get(g.getString("cat")).getString("catName").contains(kw))
                .filter(g -> !"1".equals(r.p("show_stock")) || Store.stock(g) > 0)
                .filter(g -> Store.price(g) >= min && Store.price(g) <= max)
                .filter(g -> ids.isEmpty() || matches(g, types, ids))
                .collect(Collectors.toList());
        Comparator<JSONObject> c;
        // sort_type wins over sort, and 0 is used when neither is given. Case 0 and any unknown
        // value return the list in store order. The descending orders negate the key, and
        // List.sort is stable, so ties keep store order.
        switch (r.i("sort_type", r.i("sort", 0))) {
            case 1: c = Comparator.comparingDouble(Store::price); break;
            case 2: c = Comparator.comparingDouble(g -> -Store.price(g)); break;
            case 3: c = Comparator.comparingInt(g -> -g.getIntValue("sold")); break;
            default: return l;
        }
        l.sort(c);
        return l;
    }

    /**
     * Every id must be found: the tests are joined with AND. Types pair with ids by index only
     * when both lists have the same length; otherwise each id is tested with type "", which
     * accepts a colour, a size or the brand. For example, types [color, size] with ids [红, XL]
     * need some spec coloured 红 and some spec sized XL, not necessarily the same spec.
     */
    boolean matches(JSONObject g, List<String> types, List<String> ids) {
        for (int i = 0; i < ids.size(); i++) {
            String type = types.size() == ids.size() ? types.get(i) : "";
            if (!attrValues(g, type).contains(ids.get(i))) return false;
        }
        return true;
    }

    /**
     * Which values are gathered depends on the type. color gives the spec colours, size gives the
     * sizes, brand gives only the goods' brand id, and "" gives all three. Any other type name
     * gives colours and sizes but not the brand. Empty strings are dropped, and the LinkedHashSet
     * keeps first-seen order without duplicates.
     */
    Set<String> attrValues(JSONObject g, String type) {
        Set<String> v = new LinkedHashSet<>();
        for (Object x : g.getJSONArray("specs")) {
            JSONObject s = (JSONObject) x;
            if (!type.equals("size") && !type.equals("brand")) v.add(s.getString("color"));
            if (!type.equals("color") && !type.equals("brand")) v.add(s.getString("size"));
        }
        if (type.isEmpty() || type.equals("brand")) v.add(g.getString("brand"));
        v.remove("");
        return v;
    }

    /**
     * Gathers colours, sizes and brands in that order, each value once, in first-seen order across
     * the goods. Brand values are ids, shown under their brand name. A kind with no values is left
     * out of the panel.
     */
    JSONArray attributes(List<JSONObject> goods) {
        JSONArray out = new JSONArray();
        String[][] kinds = {{"color", "颜色"}, {"size", "尺码"}, {"brand", "品牌"}};
        for (String[] k : kinds) {
            Map<String, String> items = new LinkedHashMap<>();
            for (JSONObject g : goods)
                for (String v : attrValues(g, k[0])) items.put(v, k[0].equals("brand") ? st.brandName(v) : v);
            if (items.isEmpty()) continue;
            out.add(o("attributeType", k[0], "attributeName", k[1], "items", items.entrySet().stream()
                    .map(e -> o("attributeName", e.getValue(), "attributeValue", e.getKey())).collect(Collectors.toList())));
        }
        return out;
    }

    /**
     * The key picks the item form: "goods" uses dataGoods and any other key uses item. totals
     * counts the whole filtered list, not just the page.
     */
    JSONObject pageOf(Req r, List<JSONObject> goods, String key) {
        int page = r.page(SIZE);
        JSONArray items = new JSONArray();
        for (Object g : Store.page(goods, page, SIZE)) items.add(key.equals("goods") ? st.dataGoods((JSONObject) g) : st.item((JSONObject) g));
        return o(key, items, "totals", goods.size(), "nowpage", page, "nextPage", Store.nextPage(goods.size(), page, SIZE));
    }

    /**
     * The title is picked in this order: the matched special's title, the brand name when brand_id
     * is given, the category name when cat_id is a known category, and finally the keyword, which
     * may be empty. The share id and image are empty strings when no special matched.
     */
    Object goodsList(Req r, Predicate<JSONObject> base) {
        JSONObject out = pageOf(r, filter(r, base), "goods");
        JSONObject sp = st.specials.get(r.p("special_id", "sp_id", "gs_id", "id"));
        String title = sp != null ? sp.getString("title") : !r.p("brand_id").isEmpty() ? st.brandName(r.p("brand_id"))
                : st.cats.containsKey(r.p("cat_id")) ? st.cats.get(r.p("cat_id")).getString("catName") : r.p("keyword", "word");
        out.putAll(o("title", title, "share", o("shId", sp == null ? "" : sp.getString("specialId"), "shImgUrl", sp == null ? "" : img("sp" + sp.getString("specialId")),
                "share_title", title, "share_content", "精选好物，限时特卖", "wxMini", "", "wxMiniPath", "")));
        return out;
    }

    Object listByFavour(Req r) {
        // Counts how many favourite entries point at each goods id, summed over all users.
        Map<String, Integer> favs = new LinkedHashMap<>();
        for (JSONObject u : st.users.values())
            for (Object f : u.getJSONArray("favourites")) favs.merge(((JSONObject) f).getString("goodsId"), 1, Integer::sum);
        List<JSONObject> l = filter(r, g -> true);
        // Goods are ordered by that count, most favoured first, and never-favoured goods count 0.
        // The stable sort keeps filter's order among goods with equal counts.
        l.sort(Comparator.comparingInt(g -> -favs.getOrDefault(g.getString("id"), 0)));
        JSONObject out = pageOf(r, l, "goods");
        out.put("title", "热门");
        return out;
    }

    /**
     * Returns the two-level category tree from the seed. Each icon is named "cat" plus the
     * category id.
     */
    Object classify(Req r) {
        JSONArray out = new JSONArray();
        for (Object x : st.seed.getJSONArray("cats")) {
            JSONObject c = (JSONObject) x;
            out.add(o("catId", c.getString("catId"), "catName", c.getString("catName"), "fontColor", c.getString("fontColor"),
                    "icon", img("cat" + c.getString("catId")), "childs", c.getJSONArray("childs").stream().map(ch -> o("catId",
                            ((JSONObject) ch).getString("catId"), "catName", ((JSONObject) ch).getString("catName"), "catPressName",
                            ((JSONObject) ch).getString("catPressName"), "icon", img("cat" + ((JSONObject) ch).getString("catId"))))
                            .collect(Collectors.toList())));
        }
        return o("data", out);
    }

    // ---- goods detail ----

    Object info(Req r) {
        // favCount counts favourite entries for this goods across all users. fav is the viewer's
        // own entry, found by comparing the user object itself, and it supplies isfav and fav_id
        // (its collectId).
        JSONObject g = st.goods(r.need("goods_id", "商品不存在")), u = r.user();
        String id = g.getString("id");
        JSONObject fav = null;
        int favCount = 0;
        for (JSONObject x : st.users.values())
            for (Object f : x.getJSONArray("favourites"))
                if (id.equals(((JSONObject) f).getString("goodsId"))) {
                    favCount++;
                    if (x == u) fav = (JSONObject) f;
                }
        if (u != null) {
            // Any earlier entry for this goods is removed before the new one is put at the front.
            // The history is thus newest first, with one entry per goods.
            JSONArray h = u.getJSONArray("history");
            h.removeIf(x -> id.equals(((JSONObject) x).getString("goodsId")));
            h.add(0, o("goodsId", id, "time", System.currentTimeMillis()));
        }
        JSONObject d = st.dataGoods(g);
        JSONArray imgs = new JSONArray(), tits = new JSONArray(), atts = new JSONArray(), rec = new JSONArray(), imp = new JSONArray();
        // gsTit repeats the goods name once per image, so gsTit and imgUrl have the same length.
        for (Object i : g.getJSONArray("imgs")) {
            imgs.add(img((String) i));
            tits.add(g.getString("name"));
        }
        for (Map.Entry<String, Object> e : g.getJSONObject("attrs").entrySet())
            atts.add(o("attributeName", e.getKey(), "attributeValue", e.getValue()));
        // dgdRec lists every special except the one this goods belongs to.
        for (JSONObject sp : st.specials.values())
            if (!sp.getString("specialId").equals(g.getString("sp"))) rec.add(o("imgurl", img("sp" + sp.getString("specialId")), "specialId", sp.getString("specialId")));
        // For each impression tag of the goods, flag counts the bask entries for this goods that
        // carry that tag.
        for (Object x : g.getJSONArray("imp")) {
            long n = st.bask.stream().filter(b -> id.equals(b.getString("goodsId")) && b.getJSONArray("imp").contains(x)).count();
            imp.add(o("impressId", x, "impressName", x, "flag", n));
        }
        JSONArray promos = new JSONArray();
        for (Object x : st.seed.getJSONArray("promotions")) {
            JSONObject p = (JSONObject) x;
            promos.add(o("promotionLabel", p.getString("label"), "promotionInfo", p.getString("title"), "promotionLink", Store.H5 + "promotion?id=" + p.getString("activityId"), "type", 1));
        }
        JSONArray coupons = new JSONArray();
        for (Object x : st.seed.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) x;
            // receive is true only when a signed-in viewer already holds this coupon id.
            coupons.add(o("couponId", c.getString("couponId"), "title", c.getString("title"), "price", c.getString("amount"),
                    "condition", "满" + c.getString("min") + "元可用", "time", "领取后7天内有效",
                    "receive", u != null && u.getJSONArray("coupons").contains(c.getString("couponId"))));
        }
        // The coupon entry (type 3) is always added after the seed promotions.
        promos.add(o("promotionLabel", "领券", "promotionInfo", "领取优惠券", "promotionLink", "", "type", 3));
        int member = u == null ? 0 : Store.memberType(u);
        // memberPrice is 90% of the price; for example, a price of 100 gives money(90.0). isWap
        // and btnShow both take the gift flag. pickGoodsList holds every other on-sale goods of
        // the same category, with no limit.
        d.putAll(o("state", g.getIntValue("state"), "currentTime", System.currentTimeMillis(), "favCount", favCount, "isfav", fav != null ? 1 : 0,
                "fav_id", fav == null ? 0 : fav.getIntValue("collectId"), "cwap", Store.H5 + "goodsDesc?id=" + id,
                "html", "<p>" + g.getString("name") + "</p>", "introduceDec", g.getString("name"), "imgUrl", imgs, "gsTit", tits,
                "sizeTableUrl", Store.H5 + "sizeTable?id=" + id, "dgdAtt", atts, "dgdRec", rec, "promotions", promos, "coupons", coupons,
                "phones", o("preSalePhone", st.config.getString("customerPhone"), "preLabel", "售前咨询",
                        "afterSalePhone", st.config.getString("customerPhone"), "afterLabel", "售后服务"),
                "memberInfo", o("memberPrice", money(Store.price(g) * 0.9), "memberType", member, "memberExplain", "SVIP会员价¥" + money(Store.price(g) * 0.9)),
                "salePoint", "", "priceColor", "#e4393c", "pointColor", "#999999", "bottomIcon", "", "makeAmount", "", "proposal", "",
                "isWap", g.getIntValue("gift"), "btnShow", g.getIntValue("gift"), "btnIcon", img("gift"),
                "activityUrl", Store.H5 + "gift?", "isSelectSpec", 1, "isShare", 1, "impressList", imp,
                "pickGoodsList", st.goods.values().stream().filter(x -> x != g && Store.onSale(x) && x.getString("cat").equals(g.getString("cat")))
                        .map(st::item).collect(Collectors.toList()),
                "normses", colloc(g), "norms", List.of(st.norm(g)),
                "baskInfo", baskInfo(id)));
        return o("result", "1", "data", d);
    }

    /** Collocation goods of a goods: others of its brand in stock, at 90% as the pair price. */
    List<JSONObject> colloc(JSONObject g) {
        // Picks at most two other on-sale, in-stock goods of the same brand, in store order. The
        // goods itself is left out by comparing the object, and the pair price goes under the
        // markupPirce key.
        return st.goods.values().stream().filter(x -> x != g && Store.onSale(x) && Store.stock(x) > 0
                && x.getString("brand").equals(g.getString("brand"))).limit(2).map(x -> {
            JSONObject n = st.norm(x);
            n.put("markupPirce", money(Store.pairPrice(x)));
            n.put("collocation", true);
            return n;
        }).collect(Collectors.toList());
    }

    JSONObject baskInfo(String goodsId) {
        // total counts every bask entry for the goods, but only the last one in the list is shown
        // with its user's avatar, name, date and pictures. With no entries, the reply holds total
        // 0 alone.
        List<JSONObject> l = st.bask.stream().filter(b -> goodsId.equals(b.getString("goodsId"))).collect(Collectors.toList());
        if (l.isEmpty()) return o("total", 0);
        JSONObject b = l.get(l.size() - 1), u = st.users.get(b.getString("userId"));
        return o("total", l.size(), "avatar", u.getString("headIcon"), "nickName", u.getString("nickName"),
                "date", Store.time(b.getLongValue("time")), "content", b.getString("comment"),
                "images", b.getJSONArray("pics").stream().map(p -> img((String) p)).collect(Collectors.toList()));
    }

    Object images(Req r) {
        // Turns each stored image name of the goods into its URL, in stored order.
        JSONObject g = st.goods(r.need("goods_id", "商品不存在"));
        return o("imgUrl", g.getJSONArray("imgs").stream().map(i -> img((String) i)).collect(Collectors.toList()));
    }

    Object receiveCoupon(Req r) {
        JSONObject u = r.login();
        // The coupon must exist in the seed list before the held check runs. A user can hold each
        // coupon id once, and a repeat fails with 您已领取过该优惠券 and leaves the list unchanged.
        String id = r.need("coupon_id", "优惠券不存在");
        if (st.seed.getJSONArray("coupons").stream().noneMatch(c -> id.equals(((JSONObject) c).getString("couponId"))))
            throw new ShopServer.Fail("优惠券不存在");
        if (u.getJSONArray("coupons").contains(id)) throw new ShopServer.Fail("您已领取过该优惠券");
        u.getJSONArray("coupons").add(id);
        return o("message", "领取成功");
    }

    Object history(Req r) {
        // Returns the history in stored order, which info keeps newest first, with each time
        // formatted by Store.time.
        JSONObject u = r.login();
        JSONArray out = new JSONArray();
        for (Object x : u.getJSONArray("history")) {
            JSONObject h = (JSONObject) x, v = st.item(st.goods(h.getString("goodsId")));
            v.put("time", Store.time(h.getLongValue("time")));
            out.add(v);
        }
        return o("goods", out);
    }

    Object notices(Req r) {
        List<JSONObject> items = new ArrayList<>();
        // The configured notices come first. Each order younger than Store.DAY is then inserted at
        // the front, so recent orders come before the fixed notices, in reverse order of the
        // orders map.
        for (Object s : st.config.getJSONArray("stockNotices")) items.add(o("content", s, "avatar", img("notice")));
        for (JSONObject o : st.orders.values())
            if (System.currentTimeMillis() - o.getLongValue("time") < Store.DAY) {
                String phone = st.users.get(o.getString("userId")).getString("userName");
                // Masks the buyer's phone. For example, 13812345678 becomes 138****5678. A null
                // phone, or one of 7 characters or fewer, is shown as 用户.
                String who = phone != null && phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : "用户";
                items.add(0, o("content", who + "刚刚购买了" + st.orderName(o), "avatar", st.users.get(o.getString("userId")).getString("headIcon")));
            }
        // The same list is sent under both items and data.
        return o("items", items, "data", items);
    }

    // ---- brands ----

    JSONObject brandItem(JSONObject b, JSONObject u) {
        String id = b.getString("brandId");
        // likes is the seeded likeNum plus the number of users following the brand. down turns
        // true once likes reach max; for example, likeNum 95, 5 followers and max 100 give 100
        // likes and down true. goodsTotal counts all goods of the brand, on sale or not.
        int likes = b.getIntValue("likeNum") + (int) st.users.values().stream().filter(x -> x.getJSONArray("brands").contains(id)).count();
        return o("brandId", id, "brandName", b.getString("brandName"), "imgUrl", img("brand" + id), "brandIcon", img("brand" + id), "logo", img("logo" + id), "styleId", "0",
                "cutPrice", b.getString("cutPrice"), "saleTime", "剩3天", "likeNum", likes, "max", b.getIntValue("max"),
                "down", likes >= b.getIntValue("max"), "more", false, "isLike", u != null && u.getJSONArray("brands").contains(id),
                "goodsTotal", st.goods.values().stream().filter(g -> id.equals(g.getString("brand"))).count());
    }

    Object likeBrands(Req r) {
        // likeBrand=1 (from the mall's 品牌聚赞 section): the brands still gathering likes; flash_down=1 (the stock
        // toggle): the brands with goods on sale in stock.
        JSONObject u = r.user();
        boolean liking = "1".equals(r.p("likeBrand"));
        List<JSONObject> l = st.brands.values().stream().map(b -> brandItem(b, u)).filter(b -> !liking || !b.getBooleanValue("down"))
                .filter(b -> !"1".equals(r.p("flash_down")) || st.goods.values().stream().anyMatch(g -> g.getString("brand")
                        .equals(b.getString("brandId")) && Store.onSale(g) && Store.stock(g) > 0))
                .collect(Collectors.toList());
        // sort_type is the index of R.array.brand_right: 0 默认排序, 1 最新上架 (newest brand first), 2 人气最高; no next page is "".
        if (r.i("sort_type", 0) == 1) Collections.reverse(l);
        // This sorts on the likeNum of the built brand item, which already includes followers, not
        // on the seeded value.
        if (r.i("sort_type", 0) == 2) l.sort(Comparator.comparingInt(b -> -b.getIntValue("likeNum")));
        int page = r.page(SIZE), next = Store.nextPage(l.size(), page, SIZE);
        // title carries an image URL, not text.
        return o("title", img("likeBrandTop"), "brands", Store.page(l, page, SIZE), "nextPage", next == 0 ? "" : String.valueOf(next));
    }

    Object follow(Req r, boolean add) {
        JSONObject u = r.login();
        // The brand must exist. Following a brand already followed, or unfollowing one not
        // followed, fails and changes nothing.
        String id = r.need("brand_id", "品牌不存在");
        if (!st.brands.containsKey(id)) throw new ShopServer.Fail("品牌不存在");
        JSONArray l = u.getJSONArray("brands");
        if (add && l.contains(id)) throw new ShopServer.Fail("您已关注该品牌");
        if (add) l.add(id);
        else if (!l.remove(id)) throw new ShopServer.Fail("您未关注该品牌");
        return o("message", add ? "关注成功" : "已取消关注");
    }

    Object favBrands(Req r) {
        // Lists the followed brands in the order they were followed, all at once; nextPage is 0.
        JSONObject u = r.login();
        List<JSONObject> l = new ArrayList<>();
        for (Object id : u.getJSONArray("brands")) l.add(brandItem(st.brands.get(id), u));
        return o("data", l, "nextPage", 0);
    }

    // ---- mall ----

    Object mallHome(Req r) {
        // An m parameter equal to Trend, in any case, switches to trendTemplates and to the brands
        // flagged trend. Brands not yet down fill 品牌聚赞, with a 更多品牌 link added only in the mall,
        // and brands that are down fill 即将开抢. The goods section takes the six best sellers among
        // the filtered goods.
        JSONObject m = st.seed.getJSONObject("mall"), u = r.user();
        JSONArray templates = new JSONArray();
        boolean trend = r.p("m").equalsIgnoreCase("Trend");
        for (Object x : m.getJSONArray(trend ? "trendTemplates" : "templates")) templates.add(withImages((JSONObject) x));
        List<JSONObject> brands = st.brands.values().stream().filter(b -> !trend || b.getBooleanValue("trend"))
                .map(b -> brandItem(b, u)).collect(Collectors.toList());
        List<JSONObject> goods = filter(r, g -> true);
        goods.sort(Comparator.comparingInt(g -> -g.getIntValue("sold")));
        return o("banners", m.getJSONArray("banners").stream().map(b -> {
                    // Each banner is cloned before its imgUrl is set, so the seed banner stays
                    // unchanged.
                    JSONObject c = (JSONObject) ((JSONObject) b).clone();
                    c.put("imgUrl", img("banner" + c.getString("bannerId")));
                    return c;
                }).collect(Collectors.toList()), "bannerRatio", "750:300", "templates", templates,
                "brands", o("icon", img("brandsIcon"), "title", "品牌聚赞", "items", Stream.concat(brands.stream().filter(b -> !b.getBooleanValue("down")),
                        trend ? Stream.<JSONObject>empty() : Stream.of(o("brandName", "更多品牌", "imgUrl", img("moreBrands"), "more", true))).collect(Collectors.toList())),
                "downBrands", o("icon", img("downIcon"), "title", "即将开抢", "items", brands.stream().filter(b -> b.getBooleanValue("down")).collect(Collectors.toList())),
                "goods", o("icon", img("hotIcon"), "title", "热卖单品", "items", goods.stream().limit(6).map(st::item).collect(Collectors.toList())));
    }

    Object mallClassify(Req r) {
        // The category must be known, or the request fails with 分类不存在. hotBrands lists the
        // distinct brands of the filtered goods in first-seen order, and filter also narrows those
        // goods to this category.
        JSONObject top = st.cats.get(r.p("catId", "cat_id"));
        if (top == null) throw new ShopServer.Fail("分类不存在");
        List<JSONObject> goods = filter(r, g -> true);
        Set<String> brandIds = goods.stream().map(g -> g.getString("brand")).collect(Collectors.toCollection(LinkedHashSet::new));
        JSONObject u = r.user();
        return o("hotCatTypes", List.of(o("title", top.getString("catName"), "icon", img("cat" + top.getString("catId")), "top", true,
                        "items", top.getJSONArray("childs").stream().map(ch -> o("catId", ((JSONObject) ch).getString("catId"), "catName",
                                ((JSONObject) ch).getString("catName"), "imgUrl", img("cat" + ((JSONObject) ch).getString("catId")))).collect(Collectors.toList()))),
                "hotBrands", o("title", "热门品牌", "icon", img("hotBrands"), "items", brandIds.stream().map(b -> brandItem(st.brands.get(b), u)).collect(Collectors.toList())));
    }

    Object mallGoods(Req r) {
        // The key goodsList makes pageOf use the item form.
        return pageOf(r, filter(r, g -> true), "goodsList");
    }

    Object trendGoods(Req r) {
        // The brand must be known. Because filter also reads brand_id, the page holds only this
        // brand's goods. isFollow is true only for a signed-in user who follows the brand.
        JSONObject b = st.brands.get(r.need("brand_id", "品牌不存在")), u = r.user();
        if (b == null) throw new ShopServer.Fail("品牌不存在");
        JSONObject out = pageOf(r, filter(r, g -> true), "goodsList");
        out.putAll(o("isFollow", u != null && u.getJSONArray("brands").contains(b.getString("brandId")),
                "heardImageUrl", img("brandHead" + b.getString("brandId")), "title", b.getString("brandName")));
        return out;
    }

    Object guess(Req r) {
        String kw = r.p("keyword");
        Set<String> names = new LinkedHashSet<>();
        // An empty keyword returns no suggestions. Otherwise, category names come first, then
        // brand names, then names of on-sale goods. Duplicates are dropped, and only names
        // containing the keyword are kept.
        if (!kw.isEmpty()) {
            for (JSONObject c : st.cats.values()) names.add(c.getString("catName"));
            for (JSONObject b : st.brands.values()) names.add(b.getString("brandName"));
            for (JSONObject g : st.goods.values()) if (Store.onSale(g)) names.add(g.getString("name"));
            names.removeIf(n -> !n.contains(kw));
        }
        // Keeps at most 10 names and wraps every occurrence of the keyword in a red font tag. For
        // example, 鞋 in 运动鞋 becomes 运动<font color='#e4393c'>鞋</font>.
        return o("keywords", names.stream().limit(10).map(n -> o("name", n.replace(kw, "<font color='#e4393c'>" + kw + "</font>"))).collect(Collectors.toList()));
    }

    // ---- home widgets ----

    Object boostAmount(Req r) {
        // One entry per boost, with its amount and the booster's nickname. When there are no
        // boosts, a single sample entry is sent so the ticker is not empty.
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject b : st.boosts.values()) l.add(o("amount", b.getString("amount"), "userName", st.users.get(b.getString("userId")).getString("nickName")));
        if (l.isEmpty()) l.add(o("amount", "5.00", "userName", "小美"));
        return o("data", l);
    }

    Object systemBoost(Req r) {
        JSONObject u = r.user();
        // The red packet is shown to anonymous users and to users whom paidUser rejects.
        boolean show = u == null || !st.paidUser(u);
        return o("isShow", show ? 1 : 0, "link", Store.H5 + "newUserBoost", "amount", "10.00", "title", "新人红包");
    }

    Object floatWindow(Req r) {
        // Returns the signed-in user's first boost whose expire time is still in the future as
        // type 2. Otherwise it returns the default type 1 packet of 10.00, linking to the
        // red-packet page.
        JSONObject u = r.user();
        if (u != null) for (JSONObject b : st.boosts.values())
            if (b.getString("userId").equals(u.getString("userId")) && b.getLongValue("expire") > System.currentTimeMillis())
                return o("amount", b.getString("amount"), "type", 2, "actionUrl", "");
        return o("amount", "10.00", "type", 1, "actionUrl", Store.H5 + "redPacket");
    }
}
