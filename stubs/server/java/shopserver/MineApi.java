// Stand-in for the app's shop server: addresses, favourites, show-orders and uploads (Safe.addrlist, Address, Favorites, bask_order).
package shopserver;

import com.alibaba.fastjson.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;


import static shopserver.Store.img;
import static shopserver.Store.money;
import static shopserver.Store.o;

class MineApi {
    static final int SIZE = 10;
    final Store st;

    MineApi(Store st) {
        this.st = st;
    }

    static void register(ShopServer s) {
        MineApi c = new MineApi(s.store);
        s.route("Safe.addrlist", r -> {
            JSONArray l = r.login().getJSONArray("addresses");
            return o("totals", l.size(), "data", l);
        });
        s.route("Address.edit", c::saveAddress);
        s.route("Address.add", c::saveAddress);
        s.route("Address.del", r -> {
            JSONArray l = r.login().getJSONArray("addresses");
            String id = r.need("address_id", "地址不存在");
            if (!l.removeIf(a -> id.equals(((JSONObject) a).getString("addressId")))) throw new ShopServer.Fail("地址不存在");
            return o("message", "删除成功");
        });
        s.route("Favorites.add", c::favAdd);
        s.route("Favorites.del", c::favDel);
        s.route("Favorites.favlist", c::favList);
        s.route("Favorites.addSpecial", r -> {
            JSONObject u = r.login();
            String id = r.need("special_id", "专场不存在");
            if (!c.st.specials.containsKey(id)) throw new ShopServer.Fail("专场不存在");
            JSONArray l = u.getJSONArray("specials") == null ? new JSONArray() : u.getJSONArray("specials");
            if (l.contains(id)) throw new ShopServer.Fail("您已关注该专场");
            l.add(id);
            u.put("specials", l);
            return o("message", "关注成功");
        });
        s.route("bask_order.lists", c::baskLists);
        s.route("bask_order.userList", r -> {
            JSONObject u = c.st.users.get(r.p("user_id"));
            String id = (u != null ? u : r.login()).getString("userId");
            return c.baskPage(r, b -> id.equals(b.getString("userId")), false);
        });
        s.route("bask_order.userLikeList", r -> {
            String id = r.login().getString("userId");
            return c.baskPage(r, b -> b.getJSONArray("likes").contains(id), false);
        });
        s.route("bask_order.like", r -> c.like(r, true));
        s.route("bask_order.unlike", r -> c.like(r, false));
        s.route("bask_order.delete", r -> {
            JSONObject u = r.login(), b = c.bask(r.need("bo_id", "晒单不存在"));
            if (!b.getString("userId").equals(u.getString("userId"))) throw new ShopServer.Fail("只能删除自己的晒单");
            c.st.bask.remove(b);
            return o("message", "删除成功");
        });
        s.route("bask_order.goods", c::baskGoods);
        s.route("bask_order.commit", c::commit);
    }

    List<String> save(Req r) {
        List<String> urls = new ArrayList<>();
        for (Object[] f : r.files) {
            String id = st.next() + ".jpg";
            st.uploads.put(id, (byte[]) f[2]);
            urls.add("http://shop.example/upload/" + id);
        }
        return urls;
    }

    // ---- addresses ----

    Object saveAddress(Req r) {
        JSONObject u = r.login();
        JSONArray l = u.getJSONArray("addresses");
        String id = r.p("address_id");
        JSONObject old = null;
        for (Object a : l) if (id.equals(((JSONObject) a).getString("addressId"))) old = (JSONObject) a;
        if (!id.isEmpty() && !id.equals("0") && old == null) throw new ShopServer.Fail("地址不存在");
        if (old == null && l.size() >= 10) throw new ShopServer.Fail("最多只能添加10个收货地址");
        JSONObject in = old == null ? new JSONObject() : (JSONObject) old.clone();
        String[][] names = {{"consignee", "consignee"}, {"province", "province"}, {"city", "city"}, {"district", "district"}, {"address", "address"},
                {"mobile", "mobile"}, {"best_time", "bestTime"}, {"zipcode", "zipcode"}, {"province_text", "provinceText"},
                {"city_text", "cityText"}, {"district_text", "districtText"}, {"default", "default"}};
        for (String[] n : names) if (!r.p(n[0]).isEmpty()) in.put(n[1], r.p(n[0]));
        if (old != null && !r.p("province").isEmpty() && r.p("province_text").isEmpty())
            for (String k : new String[]{"provinceText", "cityText", "districtText"}) in.remove(k);
        if (in.getString("consignee") == null) throw new ShopServer.Fail("请填写收货人");
        if (in.getString("mobile") == null || !in.getString("mobile").matches(UserApi.PHONE)) throw new ShopServer.Fail("请填写正确的手机号");
        if (in.getString("province") == null || in.getString("address") == null) throw new ShopServer.Fail("请填写详细地址");
        if (old == null && l.isEmpty()) in.put("default", "1");
        in.put("addressId", old == null ? null : id);
        JSONObject a = st.address(u, in);
        if ("1".equals(a.getString("default")))
            for (Object x : l) {
                ((JSONObject) x).put("default", "0");
                ((JSONObject) x).put("defaultAddress", "0");
            }
        if (old == null) l.add(a);
        else l.set(l.indexOf(old), a);
        return o("message", "保存成功", "addressId", a.getString("addressId"), "data", a);
    }

    // ---- favourites ----

    Object favAdd(Req r) {
        JSONObject u = r.login(), g = st.goods(r.need("goods_id", "商品不存在"));
        JSONArray l = u.getJSONArray("favourites");
        if (l.stream().anyMatch(f -> g.getString("id").equals(((JSONObject) f).getString("goodsId"))))
            throw new ShopServer.Fail("-604", "您已收藏过该商品");
        String id = st.next();
        l.add(o("collectId", id, "goodsId", g.getString("id"), "specId", r.p("spec_id"), "time", System.currentTimeMillis()));
        return o("result", "1", "collectId", id, "message", "收藏成功");
    }

    Object favDel(Req r) {
        JSONObject u = r.login();
        String gid = r.p("goods_id"), cid = r.p("collect_id");
        if (!u.getJSONArray("favourites").removeIf(f -> gid.equals(((JSONObject) f).getString("goodsId")) || cid.equals(((JSONObject) f).getString("collectId"))))
            throw new ShopServer.Fail("您未收藏该商品");
        return o("message", "已取消收藏");
    }

    Object favList(Req r) {
        JSONObject u = r.login();
        List<JSONObject> l = new ArrayList<>();
        for (Object x : u.getJSONArray("favourites")) l.add(0, (JSONObject) x);
        int page = r.page(SIZE);
        JSONArray out = new JSONArray();
        for (Object x : Store.page(l, page, SIZE)) {
            JSONObject f = (JSONObject) x, g = st.goods(f.getString("goodsId")), sp = st.specs.get(f.getString("specId"));
            JSONObject v = st.dataGoods(g);
            boolean own = sp != null && sp.getString("goodsId").equals(g.getString("id"));
            String color = own ? sp.getString("color") : "", size = own ? sp.getString("size") : "";
            v.putAll(o("collectId", f.getString("collectId"), "userId", u.getString("userId"), "name", g.getString("name"),
                    "img120url", st.firstImg(g), "statusText", !Store.onSale(g) ? "已下架" : Store.stock(g) == 0 ? "已售罄" : "",
                    "skuSize", size, "color", color, "attr", o("color", color, "skuSize", size)));
            out.add(v);
        }
        return o("totals", l.size(), "nowpage", page, "nextPage", Store.nextPage(l.size(), page, SIZE), "data", out);
    }

    // ---- show-orders ----

    JSONObject bask(String id) {
        for (JSONObject b : st.bask) if (b.getString("boId").equals(id)) return b;
        throw new ShopServer.Fail("晒单不存在");
    }

    JSONObject baskView(JSONObject b, JSONObject me, int pos) {
        JSONObject g = st.goods(b.getString("goodsId")), sp = st.specs.get(b.getString("specId")), u = st.users.get(b.getString("userId"));
        List<String> pics = b.getJSONArray("pics").stream().map(p -> img((String) p)).collect(Collectors.toList());
        String color = sp == null ? "" : sp.getString("color"), size = sp == null ? "" : sp.getString("size");
        return o("boId", b.getString("boId"), "goodsId", g.getString("id"), "specId", b.getString("specId"), "goodsName", g.getString("name"),
                "userName", u.getString("nickName"), "headIcon", u.getString("headIcon"), "attr", "颜色:" + color + " 尺码:" + size,
                "color", color, "skusize", size, "comment", b.getString("comment"), "baskTime", Store.time(b.getLongValue("time")),
                "like", b.getJSONArray("likes").size(), "praise", me != null && b.getJSONArray("likes").contains(me.getString("userId")) ? 1 : 0,
                "state", g.getIntValue("state"), "crazyPrice", money(g.getDoubleValue("price")), "cutPrice", money(Store.price(g)),
                "flashPrice", money(Store.price(g)), "pics", pics, "thumbs", pics, "photo", List.of(st.firstImg(g)),
                "impressList", b.getJSONArray("imp").stream().map(i -> o("impressId", i, "impressName", i, "flag", true)).collect(Collectors.toList()),
                "position", pos, "shId", b.getString("boId"), "favNum", b.getJSONArray("likes").size(), "time", Store.time(b.getLongValue("time")),
                "status_text", "", "gsId", g.getString("id"), "gsName", g.getString("name"), "gsImgUrl2", st.firstImg(g));
    }

    JSONObject baskPage(Req r, Predicate<JSONObject> f, boolean hot) {
        List<JSONObject> l = st.bask.stream().filter(f).collect(Collectors.toList());
        if (hot) l.sort(Comparator.comparingInt(b -> -b.getJSONArray("likes").size()));
        else java.util.Collections.reverse(l);
        int page = r.page(SIZE);
        JSONObject me = r.user();
        JSONArray out = new JSONArray();
        for (Object b : Store.page(l, page, SIZE)) out.add(baskView((JSONObject) b, me, (page - 1) * SIZE + out.size()));
        return o("totals", l.size(), "nextPage", String.valueOf(Store.nextPage(l.size(), page, SIZE)), "baskList", out,
                "data", o("totals", l.size(), "baskList", out));
    }

    Object baskLists(Req r) {
        JSONObject out;
        if ("2".equals(r.p("type"))) {
            String cat = r.p("catId");
            out = baskPage(r, b -> cat.isEmpty() || cat.equals("0") || cat.equals(st.cats.get(st.goods(b.getString("goodsId")).getString("cat")).getString("parent")), true);
            out.put("catTypeList", st.seed.getJSONArray("cats").stream().map(x -> o("catId", ((JSONObject) x).getString("catId"),
                    "catName", ((JSONObject) x).getString("catName"))).collect(Collectors.toList()));
        } else {
            String gid = r.p("goods_id"), imp = r.p("impressId");
            out = baskPage(r, b -> (gid.isEmpty() || gid.equals(b.getString("goodsId"))) && (imp.isEmpty() || imp.equals("0") || b.getJSONArray("imp").contains(imp)), false);
            JSONArray imps = new JSONArray();
            if (st.goods.containsKey(gid))
                for (Object x : st.goods.get(gid).getJSONArray("imp"))
                    imps.add(o("impressId", x, "impressName", x, "flag", st.bask.stream().filter(b -> gid.equals(b.getString("goodsId")) && b.getJSONArray("imp").contains(x)).count()));
            out.put("impressList", imps);
        }
        JSONObject u = r.user();
        int available = u == null ? 0 : baskable(u, "").size();
        out.getJSONObject("data").putAll(o("totalsAll", st.bask.size(), "availableCount", available,
                "totalsGoods", st.bask.stream().filter(b -> b.getString("goodsId").equals(r.p("goods_id"))).count()));
        return out;
    }

    Object like(Req r, boolean add) {
        JSONObject u = r.login(), b = bask(r.need("bo_id", "晒单不存在"));
        JSONArray likes = b.getJSONArray("likes");
        if (add && likes.contains(u.getString("userId"))) throw new ShopServer.Fail("您已经赞过了");
        if (add) likes.add(u.getString("userId"));
        else if (!likes.remove(u.getString("userId"))) throw new ShopServer.Fail("您还没有赞过");
        return o("message", add ? "点赞成功" : "已取消点赞", "like", likes.size());
    }

    /** Lines of the user's completed orders that have no show-order yet. */
    List<JSONObject> baskable(JSONObject u, String goodsId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : st.ordersOf(u)) {
            if (o.getIntValue("state") != 3) continue;
            for (Object x : o.getJSONArray("lines")) {
                JSONObject l = (JSONObject) x;
                if (!goodsId.isEmpty() && !goodsId.equals(l.getString("goodsId"))) continue;
                if (st.bask.stream().anyMatch(b -> b.getString("userId").equals(u.getString("userId")) && b.getString("specId").equals(l.getString("specId"))))
                    continue;
                if (out.stream().anyMatch(v -> v.getString("specId").equals(l.getString("specId")))) continue;
                out.add(o("goodsId", l.getString("goodsId"), "specId", l.getString("specId"), "pic", l.getString("imgUrl"),
                        "goodsName", l.getString("goodsName"), "price", l.getString("price"), "color", l.getString("color"),
                        "skusize", l.getString("skuSize"), "orderTime", String.valueOf(o.getLongValue("time") / 1000), "orderNo", o.getString("orderNo")));
            }
        }
        return out;
    }

    Object baskGoods(Req r) {
        JSONObject u = r.login();
        List<JSONObject> l = baskable(u, r.p("goods_id").equals("0") ? "" : r.p("goods_id"));
        int available = baskable(u, "").size();
        return o("totals", l.size(), "availableCount", available, "baskList", l, "data", o("totals", l.size(), "availableCount", available, "baskList", l));
    }

    Object commit(Req r) {
        JSONObject u = r.login();
        String gid = r.need("goods_id", "请选择商品"), sid = r.p("spec_id");
        String comment = r.p("comment");
        JSONObject line = baskable(u, gid).stream().filter(l -> sid.isEmpty() || sid.equals(l.getString("specId"))).findFirst()
                .orElseThrow(() -> new ShopServer.Fail("该商品暂不能晒单"));
        if (r.files.isEmpty()) throw new ShopServer.Fail("请至少选择一张图片");
        JSONObject g = st.goods(gid);
        st.bask.add(o("boId", st.next(), "userId", u.getString("userId"), "goodsId", gid, "specId", line.getString("specId"),
                "comment", comment, "imp", new JSONArray(), "pics", new JSONArray(new ArrayList<>(save(r))),
                "time", System.currentTimeMillis(), "likes", new JSONArray()));
        u.put("coin", u.getIntValue("coin") + 5);
        return o("message", "晒单成功，获得5个金币", "data", o("coin", "5", "goodsName", g.getString("name")));
    }
}
