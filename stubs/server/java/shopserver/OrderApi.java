// Stand-in for the app's shop server: cart pricing, orders, returns and withdraw deposit (Cart, Order, Safe, returnedGoods, boost).
package shopserver;

import com.alibaba.fastjson.*;
import java.util.*;
import java.util.stream.*;


import static shopserver.Store.img;
import static shopserver.Store.money;
import static shopserver.Store.o;

class OrderApi {
    static final String[] CAUSES = {"", "尺码不合适", "商品质量问题", "与描述不符", "发错货", "其他原因"};
    static final String[] RETURN_STATES = {"待审核", "审核通过，请寄回商品", "退款完成", "已拒绝"};
    final Store st;

    OrderApi(Store st) {
        this.st = st;
    }

    static void register(ShopServer s) {
        OrderApi c = new OrderApi(s.store);
        s.route("Cart.cartItem", c::cartItem);
        s.route("Cart.goodsPrice", r -> o("activitys", c.quote(r, r.user(), false).get("activitys")));
        s.route("Order.add", c::add);
        s.route("Order.cancel", c::cancel);
        s.route("Order.del", r -> {
            JSONObject o = c.st.order(r.login(), r.need("order_no", "订单不存在"));
            if (o.getIntValue("state") < 3) throw new ShopServer.Fail("订单当前状态不能删除");
            o.put("deleted", true);
            return o("message", "订单已删除");
        });
        s.route("Safe.confirmReceipt", r -> {
            JSONObject o = c.st.order(r.login(), r.need("order_no", "订单不存在"));
            if (o.getIntValue("state") != 2) throw new ShopServer.Fail("订单当前状态不能确认收货");
            o.put("state", 3);
            return o("message", "确认收货成功");
        });
        s.route("Safe.orderList", c::orderList);
        s.route("Safe.orderDetail", c::detail);
        s.route("Order.payResult", c::payResult);
        s.route("Order.vOrderPay", r -> {
            if (c.st.order(r.login(), r.need("order_no", "订单不存在")).getIntValue("payState") != 1)
                throw new ShopServer.Fail("订单尚未支付");
            return o("message", "支付成功");
        });
        s.route("Order.validateCoin", r -> {
            if (c.st.order(r.login(), r.need("order_no", "订单不存在")).getIntValue("state") != 0)
                throw new ShopServer.Fail("订单已关闭");
            return o();
        });
        s.route("Pay.web", r -> {
            JSONObject o = c.st.order(r.login(), r.need("order_no", "订单不存在"));
            return "<html><head><meta charset=\"utf-8\"><title>支付宝网页支付</title></head><body><h3>支付宝网页支付</h3><p>订单号:" + o.getString("orderNo")
                    + "</p><p>金额:¥" + money(o.getDoubleValue("amount")) + "</p><p>" + (o.getIntValue("payState") == 1 ? "已支付" : "未支付") + "</p></body></html>";
        });
        s.route("returnedGoods.returnGoods", c::returnGoods);
        s.route("Safe.returnGoodsList", c::returnList);
        s.route("Safe.returnGoodsDetail", r -> {
            JSONObject u = r.login(), rt = c.st.returns.get(r.need("return_no", "退货单不存在"));
            if (rt == null || !rt.getString("userId").equals(u.getString("userId"))) throw new ShopServer.Fail("退货单不存在");
            JSONObject v = c.returnView(rt);
            v.put("data", c.returnView(rt));
            return v;
        });
        s.route("boost.createBoost", c::createBoost);
        s.route("boost.boostTip", c::boostTip);
    }

    // ---- cart ----

    /** Prices the lines of goods_id / spec_id / num with promotions, coupons, member discount and balance. */
    JSONObject quote(Req r, JSONObject u, boolean forOrder) {
        List<String> ids = Store.split(r.p("goods_id")), specIds = new ArrayList<>(List.of(r.p("spec_id").split(",", -1))),
                nums = new ArrayList<>(List.of(r.p("num").split(",", -1)));
        if (ids.isEmpty() && forOrder) throw new ShopServer.Fail("购物车是空的");
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        List<Object[]> lines = new ArrayList<>();
        Map<String, Integer> perGoods = new LinkedHashMap<>();
        double goodsPrice = 0, listPrice = 0;
        int count = 0;
        boolean onSale = true, pair = "1".equals(r.p("collocation"));
        for (int i = 0; i < ids.size(); i++) {
            JSONObject g = st.goods(ids.get(i));
            String specId = i < specIds.size() ? specIds.get(i).trim() : "";
            if ((specId.isEmpty() || specId.equals("0")) && g.getJSONArray("specs").size() == 1)
                specId = g.getJSONArray("specs").getJSONObject(0).getString("specId");
            JSONObject spec = st.specs.get(specId);
            if (spec != null && !spec.getString("goodsId").equals(g.getString("id"))) spec = null;
            int num = 1;
            try { num = Integer.parseInt(nums.get(i).trim()); } catch (Exception ignored) { }
            int stock = spec == null ? Store.stock(g) : spec.getIntValue("stock");
            if (forOrder) {
                if (spec == null) throw new ShopServer.Fail("请选择" + g.getString("name") + "的规格");
                if (!Store.onSale(g)) throw new ShopServer.Fail(g.getString("name") + "已下架");
                if (num > stock) throw new ShopServer.Fail(g.getString("name") + "库存不足");
                if (num < g.getIntValue("down")) throw new ShopServer.Fail(g.getString("name") + g.getIntValue("down") + "件起售");
                lines.add(new Object[]{g.getString("id"), specId, num});
            }
            perGoods.merge(g.getString("id"), num, Integer::sum);
            onSale &= Store.onSale(g) && stock >= num;
            // A collocation order: the goods bought along with the first one, of its brand, at the pair price.
            boolean along = pair && i > 0 && g.getString("brand").equals(st.goods(ids.get(0)).getString("brand"));
            goodsPrice += (along ? Store.pairPrice(g) : Store.price(g)) * num;
            listPrice += g.getDoubleValue("price") * num;
            count += num;
            JSONObject line = st.norm(g);
            line.putAll(st.item(g));
            JSONObject so = spec == null ? new JSONObject() : spec;
            line.putAll(o("specId", spec == null ? specId : so.getString("specId"), "color", Store.s(so, "color"), "skuSize", Store.s(so, "size"), "skusize", Store.s(so, "size"),
                    "num", num, "goodsNum", num, "stocknum", stock, "stock_num", stock, "memberPriceHint", "会员价¥" + money(Store.price(g) * 0.9)));
            String sp = g.getString("sp");
            groups.computeIfAbsent(sp, k -> o("specialId", k, "specialName", st.specials.get(k).getString("title"), "events", new JSONArray(), "goods", new JSONArray()))
                    .getJSONArray("goods").add(line);
        }
        for (Map.Entry<String, Integer> e : perGoods.entrySet()) {
            JSONObject g = st.goods(e.getKey());
            if (forOrder && e.getValue() > g.getIntValue("up")) throw new ShopServer.Fail(g.getString("name") + "限购" + g.getIntValue("up") + "件");
        }
        Map<String, String> checks = new LinkedHashMap<>();
        List<String> acts = List.of(r.p("activity_id").split(",")), chk = List.of(r.p("check").split(","));
        for (int i = 0; i < acts.size(); i++) if (!acts.get(i).isEmpty()) checks.put(acts.get(i), i < chk.size() ? chk.get(i) : "0");
        JSONArray activitys = new JSONArray();
        double promoCut = 0;
        for (Object x : st.seed.getJSONArray("promotions")) {
            JSONObject p = (JSONObject) x;
            boolean ok = goodsPrice >= p.getDoubleValue("min") && !"0".equals(checks.get(p.getString("activityId")));
            if (ok) promoCut += p.getDoubleValue("cut");
            activitys.add(o("activityId", p.getString("activityId"), "group", 0, "enable", ok ? "1" : "0", "title", p.getString("title"),
                    "label", p.getString("label"), "type", "1", "typeName", "满减", "url", Store.H5 + "promotion?id=" + p.getString("activityId"),
                    "options", new JSONArray()));
        }
        JSONObject coupon = null;
        JSONArray mine = u == null ? new JSONArray() : u.getJSONArray("coupons");
        String code = r.p("coupon_code");
        boolean explicit = !code.isEmpty() || mine.stream().anyMatch(id -> "1".equals(checks.get(id)));
        for (Object x : st.seed.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) x;
            if (!mine.contains(c.getString("couponId")) || goodsPrice < c.getDoubleValue("min")) continue;
            if (explicit ? c.getString("code").equals(code) || "1".equals(checks.get(c.getString("couponId")))
                    : !"0".equals(checks.get("coupon")) && (coupon == null || c.getDoubleValue("amount") > coupon.getDoubleValue("amount"))) coupon = c;
        }
        JSONArray options = new JSONArray();
        for (Object id : mine) {
            JSONObject c = (JSONObject) st.seed.getJSONArray("coupons").stream().filter(x -> id.equals(((JSONObject) x).getString("couponId"))).findFirst().get();
            options.add(o("couponId", id, "isSele", coupon == c, "title", c.getString("title"), "amount", c.getIntValue("amount"), "enable", goodsPrice >= c.getDoubleValue("min")));
        }
        double couponCut = coupon == null ? 0 : coupon.getDoubleValue("amount");
        activitys.add(o("activityId", "coupon", "group", 1, "enable", coupon == null ? "0" : "1", "title", coupon == null ? "选择优惠券" : coupon.getString("title"),
                "label", "券", "type", "4", "typeName", "优惠券", "url", Store.H5 + "couponPicker", "options", options,
                "couponId", coupon == null ? "" : coupon.getString("couponId"), "couponCode", coupon == null ? "" : coupon.getString("code")));
        int member = u == null ? 0 : Store.memberType(u);
        double rate = member == 3 ? 0.9 : member == 2 ? 0.95 : 1, memberCut = Math.round(goodsPrice * (1 - rate) * 100) / 100.0;
        double total = Math.max(0, goodsPrice - promoCut - couponCut - memberCut), balance = 0;
        if (u != null && "1".equals(r.p("boost_balance"))) {
            balance = Math.min(u.getDoubleValue("wealth"), total);
            total -= balance;
        }
        List<JSONObject> unpaid = u == null ? List.of() : st.ordersOf(u).stream().filter(x -> x.getIntValue("state") == 0).collect(Collectors.toList());
        long payLeft = unpaid.stream().mapToLong(x -> (x.getLongValue("time") + Store.PAY_WINDOW - System.currentTimeMillis()) / 1000).min().orElse(0);
        String saved = money(goodsPrice * 0.1);
        return o("lines", lines, "coupon", coupon, "balanceUsed", balance, "total", total, "goodsPriceValue", goodsPrice,
                "invoice", false, "goodsPrice", money(listPrice), "num", count, "totalPrice", money(total),
                "flashPrice", money(listPrice - goodsPrice), "cutPrice", money(promoCut + couponCut + memberCut + balance),
                "isSale", onSale ? "1" : "0", "activitys", activitys, "specials", new JSONArray(new ArrayList<>(groups.values())),
                "memberInfo", member > 1 ? o("memberType", member, "memberExplain", "已享会员折扣，本单节省¥" + money(memberCut), "label", member == 3 ? "SVIP" : "VIP")
                        : o("memberType", 1, "memberExplain", "开通SVIP会员本单预计可省¥" + saved, "label", ""),
                "nopayGoodsNum", unpaid.stream().mapToInt(x -> x.getIntValue("num")).sum(), "nopayCount", unpaid.size(),
                "payTime", String.valueOf(Math.max(0, payLeft)), "shareData", List.of(1, 3, 6),
                "boostBalance", u == null ? "0.00" : money(u.getDoubleValue("wealth")), "ruleText", "账户余额可抵扣订单金额",
                "ruleUrl", Store.H5 + "balanceRule", "accountRuleLink", Store.H5 + "accountRule");
    }

    Object cartItem(Req r) {
        JSONObject u = r.user(), q = quote(r, u, false);
        if (u != null) u.put("cart", o("goods_id", r.p("goods_id"), "spec_id", r.p("spec_id"), "num", r.p("num")));
        for (String k : new String[]{"lines", "coupon", "balanceUsed", "total", "goodsPriceValue"}) q.remove(k);
        return q;
    }

    // ---- orders ----

    Object add(Req r) {
        JSONObject u = r.login();
        JSONObject addr = null;
        if (!"1".equals(r.p("order_type"))) {
            String id = r.need("address_id", "请选择收货地址");
            for (Object a : u.getJSONArray("addresses")) if (id.equals(((JSONObject) a).getString("addressId"))) addr = (JSONObject) a;
            if (addr == null) throw new ShopServer.Fail("请选择收货地址");
            if (addr.getString("provinceText").matches("^(香港|澳门|台湾).*")) throw new ShopServer.Fail("暂不支持港澳台地区配送");
        }
        JSONObject q = quote(r, u, true);
        @SuppressWarnings("unchecked")
        List<Object[]> lines = (List<Object[]>) q.get("lines");
        JSONObject o = st.newOrder(u, lines, addr, r.p("payment_id").isEmpty() ? "1" : r.p("payment_id"));
        JSONObject coupon = q.getJSONObject("coupon");
        if (coupon != null) u.getJSONArray("coupons").remove(coupon.getString("couponId"));
        u.put("wealth", u.getDoubleValue("wealth") - q.getDoubleValue("balanceUsed"));
        o.putAll(o("amount", q.getDoubleValue("total"), "discount", q.getString("cutPrice"), "couponId", coupon == null ? "" : coupon.getString("couponId"),
                "balanceUsed", q.getDoubleValue("balanceUsed"), "remark", r.p("remark"), "invoiceTitle", r.p("invoice_title"),
                "invoiceCode", r.p("invoice_code"), "isInvoice", r.p("is_invoice"), "orderType", r.p("order_type"), "source", r.p("source")));
        if (!r.p("proxy_type").isEmpty()) {
            o.put("isProxyPay", "1");
            o.put("proxyPayUrl", Store.H5 + "proxyPay?order_no=" + o.getString("orderNo"));
        }
        u.remove("cart");
        st.addMessage(o("userId", u.getString("userId"), "kind", "sys", "type", 0, "groupInfo", "【订单】", "title", "订单已提交",
                "info", List.of("订单号:" + o.getString("orderNo"), "金额:" + money(o.getDoubleValue("amount"))), "orderNo", o.getString("orderNo"),
                "img", o.getJSONArray("lines").getJSONObject(0).getString("imgUrl"), "statusText", "待付款",
                "goodsInfo", st.orderName(o)));
        return o("message", "下单成功", "data", o("orderName", st.orderName(o), "orderNo", o.getString("orderNo"), "payNo", o.getString("payNo"),
                "orderAmount", money(o.getDoubleValue("amount")), "proxyPayUrl", o.getString("proxyPayUrl"), "payTime", String.valueOf(Store.PAY_WINDOW / 1000)));
    }

    Object cancel(Req r) {
        JSONObject u = r.login(), o = st.order(u, r.need("order_no", "订单不存在"));
        if (o.getIntValue("state") != 0) throw new ShopServer.Fail("订单当前状态不能取消");
        o.put("state", 4);
        st.restock(o);
        if (!Store.s(o, "couponId").isEmpty()) u.getJSONArray("coupons").add(o.getString("couponId"));
        u.put("wealth", u.getDoubleValue("wealth") + o.getDoubleValue("balanceUsed"));
        return o("message", "订单已取消");
    }

    Object orderList(Req r) {
        JSONObject u = r.login();
        int type = r.i("type", 1);
        List<JSONObject> l = st.ordersOf(u).stream().filter(o -> {
            int s = o.getIntValue("state");
            switch (type) {
                case 2: return s == 0;
                case 3: return s == 1;
                case 4: return s == 2;
                case 5: return st.returns.values().stream().anyMatch(x -> x.getString("orderNo").equals(o.getString("orderNo")));
                case 6: return st.boosts.containsKey(o.getString("orderNo"));
                default: return true;
            }
        }).collect(Collectors.toList());
        int page = r.page(10);
        return o("orders", Store.page(l, page, 10).stream().map(o -> st.orderView((JSONObject) o)).collect(Collectors.toList()),
                "totals", l.size(), "nextPage", Store.nextPage(l.size(), page, 10));
    }

    Object detail(Req r) {
        JSONObject o = st.order(r.login(), r.need("order_no", "订单不存在")), v = st.orderView(o);
        List<JSONObject> track = new ArrayList<>();
        int s = o.getIntValue("state");
        if (s == 2 || s == 3) track.add(o("time", Store.time(o.getLongValue("time") + Store.DAY), "text", "包裹已发出"));
        if (s == 3) track.add(0, o("time", Store.time(o.getLongValue("time") + 2 * Store.DAY), "text", "包裹已签收"));
        v.putAll(o("consignee", o.getString("consignee"), "mobile", o.getString("mobile"), "address", o.getString("address"),
                "goodsPrice", money(o.getDoubleValue("goodsPrice")), "discount", o.getString("discount") == null ? "0.00" : o.getString("discount"),
                "remark", Store.s(o, "remark"), "invoiceTitle", Store.s(o, "invoiceTitle"),
                "payTime", String.valueOf(Math.max(0, (o.getLongValue("time") + Store.PAY_WINDOW - System.currentTimeMillis()) / 1000)),
                "logistics", track, "stateText", v.getJSONObject("stateText").getString("text"),
                "delivery", v.getJSONObject("delivery").getString("text")));
        for (Object x : v.getJSONArray("goods")) {
            JSONObject g = (JSONObject) x;
            JSONObject line = (JSONObject) o.getJSONArray("lines").stream().filter(l -> ((JSONObject) l).getString("specId").equals(g.getString("specId"))).findFirst().get();
            g.put("canReturn", (s == 2 || s == 3) && line.getIntValue("num") > line.getIntValue("returned") ? "1" : "0");
        }
        return o("data", v);
    }

    Object payResult(Req r) {
        JSONObject u = r.login(), o = st.order(u, r.p("pay_no", "order_no"));
        if (o.getIntValue("payState") != 1) throw new ShopServer.Fail("订单尚未支付");
        JSONArray goods = new JSONArray();
        for (Object x : o.getJSONArray("lines")) {
            JSONObject l = (JSONObject) x;
            goods.add(o("goodId", l.getString("goodsId"), "name", l.getString("goodsName"), "price", l.getString("price"),
                    "album", o("img120url", l.getString("imgUrl")), "shareUrl", Store.H5 + "goods?id=" + l.getString("goodsId")));
        }
        JSONObject d = o("orderNo", o.getString("orderNo"), "orderId", o.getString("orderId"), "amount", money(o.getDoubleValue("amount")),
                "num", o.getIntValue("num"), "consignee", o.getString("consignee"), "goodsPrice", money(o.getDoubleValue("amount")),
                "flashStock", "0", "myWealth", money(u.getDoubleValue("wealth")), "goods", goods, "receiveCoupon", !u.getJSONArray("coupons").contains("2"),
                "couponImage", img("coupon2"), "couponId", "2");
        JSONObject out = (JSONObject) d.clone();
        out.put("data", d);
        return out;
    }

    // ---- returns ----

    Object returnGoods(Req r) {
        JSONObject u = r.login(), o = st.order(u, r.need("order_no", "订单不存在"));
        if (o.getIntValue("state") != 2 && o.getIntValue("state") != 3) throw new ShopServer.Fail("该订单暂不能申请退货");
        int cause = r.i("cause", 0), number = r.i("number", 0);
        if (cause <= 0 || number <= 0) throw new ShopServer.Fail("请填写必选项");
        JSONObject line = null;
        for (Object x : o.getJSONArray("lines")) {
            JSONObject l = (JSONObject) x;
            if (l.getString("goodsId").equals(r.p("goods_id")) && (r.p("spec_id").isEmpty() || l.getString("specId").equals(r.p("spec_id")))) line = l;
        }
        if (line == null) throw new ShopServer.Fail("订单中没有该商品");
        if (number > line.getIntValue("num") - line.getIntValue("returned")) throw new ShopServer.Fail("退货数量超过可退数量");
        JSONArray images = new JSONArray();
        for (int i = 1; !r.p("image" + i).isEmpty(); i++) {
            String id = st.next() + ".jpg";
            st.uploads.put(id, Base64.getMimeDecoder().decode(r.p("image" + i)));
            images.add("http://shop.example/upload/" + id);
        }
        String no = st.serial("T");
        st.newReturn(no, o, line, number, cause, r.p("explain"), images);
        st.addMessage(o("userId", u.getString("userId"), "kind", "return", "type", 2, "title", "退货申请已提交", "returnNo", no,
                "orderNo", o.getString("orderNo"), "info", List.of("退货单号:" + no), "img", line.getString("imgUrl"), "statusText", RETURN_STATES[0]));
        return o("message", "申请成功", "returnNo", no);
    }

    JSONObject returnView(JSONObject rt) {
        JSONObject v = new JSONObject(true);
        v.putAll(rt);
        v.remove("userId");
        v.put("statusText", RETURN_STATES[rt.getIntValue("status")]);
        v.put("time", Store.time(rt.getLongValue("time")));
        v.putAll(o("addTime", v.getString("time"), "createTime", v.getString("time"), "number", rt.getIntValue("num"),
                "returnPrice", rt.getString("amount"), "cause", rt.getString("causeText"), "causeId", rt.getIntValue("cause")));
        v.put("returnAddress", "上海市浦东新区退货仓 收件人:售后部 " + st.config.getString("customerPhone"));
        v.put("steps", List.of(o("text", "提交申请", "time", Store.time(rt.getLongValue("time")), "done", true),
                o("text", "商家审核", "done", rt.getIntValue("status") > 0), o("text", "退款完成", "done", rt.getIntValue("status") == 2)));
        return v;
    }

    Object returnList(Req r) {
        JSONObject u = r.login();
        List<JSONObject> l = st.returns.values().stream().filter(x -> x.getString("userId").equals(u.getString("userId"))).collect(Collectors.toList());
        java.util.Collections.reverse(l);
        int page = r.page(10), next = Store.nextPage(l.size(), page, 10);
        return o("orders", Store.page(l, page, 10).stream().map(x -> returnView((JSONObject) x)).collect(Collectors.toList()),
                "nextPage", next == 0 ? "" : String.valueOf(next));
    }

    // ---- withdraw deposit (boost) ----

    JSONObject paidOrder(JSONObject u, String id) {
        for (JSONObject o : st.orders.values())
            if ((id.equals(o.getString("orderId")) || id.equals(o.getString("orderNo")) || id.equals(o.getString("payNo")))
                    && o.getString("userId").equals(u.getString("userId"))) {
                if (o.getIntValue("payState") != 1) throw new ShopServer.Fail("订单尚未支付");
                return o;
            }
        throw new ShopServer.Fail("订单不存在");
    }

    JSONObject share(JSONObject b) {
        return o("shareIcon", img("boost"), "shareTitle", "帮我助力提现", "shareLink", Store.H5 + "boostHelp?order_no=" + b.getString("orderNo"),
                "shareAmountMin", "0.10", "shareAmountMax", "2.00", "shareStyleType", 1);
    }

    Object createBoost(Req r) {
        JSONObject u = r.login(), o = paidOrder(u, r.need("order_id", "订单不存在"));
        JSONObject b = st.boosts.get(o.getString("orderNo"));
        if (b == null) {
            b = o("orderNo", o.getString("orderNo"), "userId", u.getString("userId"), "amount", money(Math.max(1, o.getDoubleValue("amount") * 0.05)),
                    "expire", System.currentTimeMillis() + Store.DAY, "helpers", new JSONArray());
            st.boosts.put(o.getString("orderNo"), b);
        }
        JSONObject out = share(b);
        out.putAll(o("message", "红包已存入账户", "accountDesc", "红包已存入您的账户", "expiredTime", (b.getLongValue("expire") - System.currentTimeMillis()) / 1000,
                "amount", b.getString("amount"), "shareDesc", "分享给好友，助力后即可提现", "remarksDesc", "24小时内有效",
                "moreDesc", "了解更多", "moreUrl", Store.H5 + "boostRule"));
        return out;
    }

    Object boostTip(Req r) {
        JSONObject u = r.login(), o = paidOrder(u, r.need("order_no", "订单不存在"));
        JSONObject b = st.boosts.get(o.getString("orderNo"));
        if (b == null) throw new ShopServer.Fail("暂无提现信息");
        long left = (b.getLongValue("expire") - System.currentTimeMillis()) / 1000;
        double reduce = b.getJSONArray("helpers").stream().mapToDouble(h -> ((JSONObject) h).getDoubleValue("amount")).sum();
        boolean done = reduce >= b.getDoubleValue("amount");
        JSONObject out = share(b);
        out.putAll(o("link", Store.H5 + "boostGoods", "description", "已提现¥" + money(reduce), "butText", left > 0 && !done ? "邀请好友助力" : "去逛逛",
                "downTime", Math.max(0, left), "timeout", Math.max(0, left), "isTimeout", left > 0 ? 0 : 1, "avatar", u.getString("headIcon"),
                "amount", b.getString("amount"), "amountReduce", money(reduce), "reduceArr", b.getJSONArray("helpers"),
                "status", done ? 1 : left > 0 ? 0 : 2, "amountDescription", "好友助力可提现¥" + b.getString("amount")));
        return out;
    }
}
