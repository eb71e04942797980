// Stand-in for the app's shop server: accounts, members, messages and app settings (Safe, Users, VipUser, Message, Other).
package shopserver;

import com.alibaba.fastjson.*;
import java.text.*;
import java.util.*;
import java.util.stream.*;


import static shopserver.Store.img;
import static shopserver.Store.money;
import static shopserver.Store.o;

/**
 * Handles account, membership, message and app-settings requests by binding route names to
 * handlers that read and change the shared in-memory Store. Verification codes are six-digit
 * random numbers. They are kept in Store.codes under the operation, a colon and the phone,
 * returned in the response, and removed once checkCode accepts them. So registration, password
 * reset and phone binding each need an earlier Safe.msg call with the matching operate value: 1, 2
 * or 3. Login, registration and third-party login all end in loggedIn, which issues a token, sets
 * it as a cookie and returns the user view. Member orders are stored unpaid, and payInfo builds
 * pay parameters from md5 hashes without changing any order state.
 */
class UserApi {
    static final String PHONE = "1[3-9]\\d{9}";
    final Store st;
    final Random random = new Random();

    UserApi(Store st) {
        this.st = st;
    }

    static void register(ShopServer s) {
        UserApi c = new UserApi(s.store);
        s.route("Safe.msg", c::sendCode);
        s.route("Safe.login", c::login);
        s.route("Users.reg", c::reg);
        s.route("Users.otherlogin", c::otherLogin);
        s.route("Users.checkFindpass", r -> {
            if (!c.st.phones.containsKey(r.need("mobile", "请输入手机号"))) throw new ShopServer.Fail("该手机号未注册");
            return o("message", "验证通过");
        });
        s.route("Users.findpass", c::findPass);
        s.route("Safe.modifyPwd", c::modifyPwd);
        s.route("Safe.bindingMobile", c::bind);
        s.route("Safe.referrerMobile", c::referrer);
        s.route("Users.getUserType", r -> {
            JSONObject v = c.st.userView(r.login(), null);
            return o("vipLevel", v.get("vipLevel"), "userType", v.get("userType"), "data", v);
        });
        s.route("Users.getUserInfo", c::preference);
        s.route("Users.saveUserInfo", c::savePreference);
        s.route("Users.centerConf", r -> o("data", o("help", Store.H5 + "help", "about", c.st.config.getString("about"),
                "boostRule", c.st.config.getString("boostRuleUrl"), "memberProtocol", c.st.config.getString("memberProtocol"))));
        s.route("VipUser.memberCenter", c::memberCenter);
        s.route("VipUser.tempMember", c::tempMember);
        s.route("VipUser.memberPay", c::memberPay);
        s.route("Safe.createUserOrder", c::memberOrder);
        s.route("VipUser.alipay", r -> c.payInfo(r, true));
        s.route("VipUser.wxpay", r -> c.payInfo(r, false));
        s.route("Order.alipay", r -> c.payInfo(r, true));
        s.route("Order.wxpay", r -> c.payInfo(r, false));
        s.route("Message.SystemMsgCount", c::msgCount);
        s.route("Message.msgType", c::msgTypes);
        s.route("Message.sysMsg", r -> o("data", c.list(r.login(), "sys", r)));
        s.route("Message.TradeMessageCount", r -> {
            JSONObject u = r.login();
            return o("orderNumber", c.st.unread(u, "logistics"), "returnNumber", c.st.unread(u, "return"), "compensateNumber", c.st.unread(u, "compensate"));
        });
        s.route("Message.logisticsMessage", r -> o("items", c.list(r.login(), "logistics", r)));
        s.route("Message.returnOrderMessage", r -> o("items", c.list(r.login(), "return", r)));
        s.route("Message.compensateMessage", r -> o("items", c.list(r.login(), "compensate", r)));
        s.route("Message.readMessage", c::read);
        s.route("Message.readAll", r -> {
            JSONObject u = r.login();
            c.st.messages.stream().filter(m -> m.getString("userId").equals(u.getString("userId"))).forEach(m -> m.put("isRead", true));
            return o("message", "已全部标为已读");
        });
        s.route("Other.version", r -> o("data", c.st.config.getJSONObject("version")));
        s.route("Other.notice", c::notice);
        s.route("Other.start", c::startData);
        s.route("Other.payment", r -> o("data", List.of(o("payId", 1, "payName", "支付宝", "payIcon", img("alipay")),
                o("payId", 3, "payName", "微信支付", "payIcon", img("wxpay")), o("payId", 2, "payName", "支付宝网页支付", "payIcon", img("alipay"))), "proxy", "1"));
        s.route("Other.saveRegistrationId", r -> {
            JSONObject u = r.user();
            if (u != null) u.put("registrationId", r.p("registration_id"));
            return o();
        });
        s.route("Other.actionSpec", r -> c.st.count("actionSpec:" + r.p("action_from")));
        s.route("Users.useTime", r -> c.st.count("useTime"));
        s.route("Other.activate", r -> c.st.count("activate:" + r.p("device_id")));
        s.route("Other.spread", r -> c.st.count("spread:" + r.p("imei")));
        s.route("Other.bindPhone", r -> o("message", "已为您转接" + r.p("ext_code")));
        s.route("Other.feedback", c::feedback);
    }

    // ---- codes, login, register ----

    Object sendCode(Req r) {
        String phone = r.need("mobile", "请输入手机号"), op = r.p("operate");
        if (!phone.matches(PHONE)) throw new ShopServer.Fail("手机号格式不正确");
        boolean known = st.phones.containsKey(phone);
        if ((op.equals("1") || op.equals("3")) && known) throw new ShopServer.Fail("该手机号已注册");
        if (op.equals("2") && !known) throw new ShopServer.Fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        st.codes.put(op + ":" + phone, code);
        return o("message", "验证码已发送", "code", code);
    }

    void checkCode(String op, String phone, String code) {
        if (code.isEmpty()) throw new ShopServer.Fail("请输入验证码");
        if (!code.equals(st.codes.get(op + ":" + phone))) throw new ShopServer.Fail("验证码错误");
        st.codes.remove(op + ":" + phone);
    }

    JSONObject loggedIn(Req r, JSONObject u, String msg) {
        String token = st.token(u);
        r.setCookie(token);
        JSONObject v = st.userView(u, token);
        v.put("message", msg);
        return v;
    }

    Object login(Req r) {
        String name = r.need("user_name", "请输入手机号"), pwd = r.need("password", "请输入密码");
        JSONObject u = st.users.get(st.phones.get(name));
        if (u == null || !pwd.equals(u.getString("password"))) throw new ShopServer.Fail("用户名或密码错误");
        u.put("mobileId", r.p("mobile_id"));
        return loggedIn(r, u, "登录成功");
    }

    Object reg(Req r) {
        String phone = r.need("user_name", "请输入手机号");
        String code = r.need("code", "请输入验证码"), pwd = r.need("password", "请输入密码");
        if (!phone.matches(PHONE)) throw new ShopServer.Fail("手机号格式不正确");
        if (st.phones.containsKey(phone)) throw new ShopServer.Fail("该手机号已注册");
        if (pwd.length() < 6) throw new ShopServer.Fail("密码不能少于6位");
        String ref = r.p("referrer_phone");
        if (!ref.isEmpty() && !st.phones.containsKey(ref)) throw new ShopServer.Fail("推荐人不存在");
        checkCode("1", phone, code);
        JSONObject u = st.newUser(phone, pwd, "用户" + phone.substring(7));
        u.put("referrer", ref);
        u.put("uuid", r.p("uuid"));
        u.put("source", r.p("source"));
        u.getJSONArray("coupons").add("1");
        st.addMessage(o("userId", u.getString("userId"), "kind", "sys", "type", 1, "groupInfo", "【新人】", "title", "注册成功",
                "info", List.of("新人礼:10元优惠券已到账"), "linkUrl", Store.H5 + "newUser"));
        return loggedIn(r, u, "注册成功");
    }

    Object otherLogin(Req r) {
        String type = r.need("other_login", "登录方式错误"), account = r.need("account", "授权失败");
        String key = type + ":" + account;
        JSONObject u = st.users.get(st.others.get(key));
        if (u == null) {
            u = st.newUser("", "", r.p("user_name").isEmpty() ? "用户" + account : r.p("user_name"));
            if (!r.p("avatar").isEmpty()) u.put("headIcon", r.p("avatar"));
            u.put("unionId", r.p("union_id"));
            st.others.put(key, u.getString("userId"));
        }
        return o("data", loggedIn(r, u, "登录成功"), "message", "登录成功");
    }

    Object findPass(Req r) {
        String phone = r.need("user_name", "请输入手机号"), code = r.p("code"), pwd = r.need("password", "请输入新密码");
        JSONObject u = st.users.get(st.phones.get(phone));
        if (u == null) throw new ShopServer.Fail("该手机号未注册");
        if (pwd.length() < 6) throw new ShopServer.Fail("密码不能少于6位");
        checkCode("2", phone, code);
        u.put("password", pwd);
        return o("message", "密码修改成功");
    }

    Object modifyPwd(Req r) {
        JSONObject u = r.login();
        if (!r.p("old_password").equals(u.getString("password"))) throw new ShopServer.Fail("原密码错误");
        String pwd = r.p("new_password", "password");
        if (pwd.length() < 6) throw new ShopServer.Fail("密码不能少于6位");
        u.put("password", pwd);
        return o("message", "密码修改成功");
    }

    Object bind(Req r) {
        JSONObject u = r.login();
        String phone = r.need("phone_no", "请输入手机号");
        if (!phone.matches(PHONE)) throw new ShopServer.Fail("手机号格式不正确");
        if (st.phones.containsKey(phone)) throw new ShopServer.Fail("该手机号已绑定其他账号");
        String ref = r.p("referrer_phone");
        if (!ref.isEmpty() && (!st.phones.containsKey(ref) || ref.equals(phone))) throw new ShopServer.Fail("推荐人不存在");
        checkCode("3", phone, r.p("code"));
        st.phones.remove(u.getString("userName"));
        u.put("userName", phone);
        if (!ref.isEmpty()) u.put("referrer", ref);
        st.phones.put(phone, u.getString("userId"));
        return o("message", "绑定成功");
    }

    Object referrer(Req r) {
        JSONObject u = r.login();
        String phone = r.need("phone_no", "请输入推荐人手机号");
        if (!phone.matches(PHONE)) throw new ShopServer.Fail("手机号格式不正确");
        if (u.getString("referrer") != null && !u.getString("referrer").isEmpty()) throw new ShopServer.Fail("您已填写过推荐人");
        if (!st.phones.containsKey(phone) || phone.equals(u.getString("userName"))) throw new ShopServer.Fail("推荐人不存在");
        u.put("referrer", phone);
        return o("message", "推荐人填写成功");
    }

    String prefKey(Req r) {
        JSONObject u = r.user();
        return u != null ? u.getString("userId") : r.p("imei", "uuid");
    }

    Object preference(Req r) {
        JSONObject p = st.prefs.get(prefKey(r));
        return o("sex", p == null ? "0" : p.getString("sex"), "cats", st.seed.getJSONArray("cats").stream().map(x -> o("catId",
                ((JSONObject) x).getString("catId"), "catName", ((JSONObject) x).getString("catName"),
                "select", p != null && p.getJSONArray("cats").contains(((JSONObject) x).getString("catId")) ? 1 : 0)).collect(Collectors.toList()));
    }

    Object savePreference(Req r) {
        String key = prefKey(r);
        if (key.isEmpty()) throw new ShopServer.Fail("缺少设备信息");
        st.prefs.put(key, o("sex", r.p("sex").isEmpty() ? "0" : r.p("sex"), "cats", new JSONArray(new ArrayList<>(Store.split(r.p("cats"))))));
        return o("message", "保存成功");
    }

    Object startData(Req r) {
        JSONObject c = st.config, u = r.user(), p = st.prefs.get(prefKey(r));
        return o("startImage", img(c.getString("startImage")), "isBinding", "1", "isCollect", p != null,
                "cats", st.seed.getJSONArray("cats").stream().map(x -> o("catId", ((JSONObject) x).getString("catId"),
                        "catName", ((JSONObject) x).getString("catName"), "select", p != null && p.getJSONArray("cats").contains(((JSONObject) x).getString("catId")) ? 1 : 0))
                        .collect(Collectors.toList()),
                "sex", p == null ? "0" : p.getString("sex"), "customerPhone", c.getString("customerPhone"),
                "customerEmail", c.getString("customerEmail"), "settledEmail", c.getString("settledEmail"), "about", c.getString("about"),
                "userType", u == null ? 0 : st.userView(u, null).get("userType"));
    }

    // ---- members ----

    JSONObject memberType(int type) {
        for (Object x : st.seed.getJSONArray("memberTypes"))
            if (((JSONObject) x).getIntValue("memberType") == type) return (JSONObject) x;
        throw new ShopServer.Fail("会员类型错误");
    }

    JSONArray years(JSONObject mt) {
        JSONArray out = new JSONArray();
        for (Object y : mt.getJSONArray("years")) {
            JSONObject v = (JSONObject) ((JSONObject) y).clone();
            v.put("memberType", mt.getIntValue("memberType"));
            v.put("name", mt.getString("name") + v.getIntValue("yearType") + "年");
            v.put("explain", "续费" + v.getString("name"));
            out.add(v);
        }
        return out;
    }

    Object memberCenter(Req r) {
        JSONObject u = r.login();
        int type = Store.memberType(u);
        JSONObject mt = type <= 1 ? null : memberType(type);
        JSONArray list = new JSONArray();
        for (Object x : st.seed.getJSONArray("memberTypes"))
            list.add(o("memberType", ((JSONObject) x).getIntValue("memberType"), "memberName", ((JSONObject) x).getString("name"),
                    "icon", img("member" + ((JSONObject) x).getIntValue("memberType")), "yearTypeList", years((JSONObject) x)));
        return o("stipulation", st.config.getString("stipulation"), "memberProtocol", st.config.getString("memberProtocol"),
                "memberInfo", o("memberType", type, "userName", u.getString("nickName"), "discount", mt == null ? "" : mt.getString("discount"),
                        "memberExplain", "会员购物享{0}折", "nonMemberExplain", "开通会员，购物享专属折扣",
                        "validityTime", type <= 1 ? "" : u.getString("memberExpire"), "headIcon", u.getString("headIcon")),
                "flashInfo", o("title", "会员专享", "content", "会员可提前购买限时商品", "imgUrl", img("memberFlash"), "link", Store.H5 + "memberFlash"), "memberTypeList", list);
    }

    Object tempMember(Req r) {
        JSONObject u = r.user();
        int type = u == null ? 0 : Store.memberType(u);
        boolean renew = false;
        if (type > 1) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 30);
            renew = u.getString("memberExpire").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime())) < 0;
        }
        return o("isRenew", renew, "renewList", renew ? years(memberType(type)) : new JSONArray());
    }

    double memberPrice(Req r, JSONObject u) {
        int type = r.i("member_type", 0), year = r.i("year_type", 0);
        for (Object y : memberType(type).getJSONArray("years"))
            if (((JSONObject) y).getIntValue("yearType") == year) return ((JSONObject) y).getDoubleValue("price");
        throw new ShopServer.Fail("请选择开通时长");
    }

    Object memberPay(Req r) {
        JSONObject u = r.login();
        double price = memberPrice(r, u);
        String name = memberType(r.i("member_type", 0)).getString("name");
        return o("memberInfo", o("message", "开通" + name + "会员" + r.p("year_type") + "年，需支付<font color='#e4393c'>¥" + money(price) + "</font>",
                "price", money(price), "memberTypeName", name, "yearTypeName", r.p("year_type") + "年"));
    }

    Object memberOrder(Req r) {
        JSONObject u = r.login();
        if (Store.memberType(u) == 3 && r.i("member_type", 0) == 2) throw new ShopServer.Fail("您已是SVIP会员，无需购买VIP");
        double price = memberPrice(r, u);
        String no = st.serial("M");
        st.memberOrders.put(no, o("orderNo", no, "userId", u.getString("userId"), "memberType", r.i("member_type", 0),
                "yearType", r.i("year_type", 0), "amount", price, "payState", 0, "time", System.currentTimeMillis()));
        return o("orderNo", no, "message", "下单成功");
    }

    /** Pay requests for member or goods orders. Nothing ever pays them: the order stays unpaid. */
    Object payInfo(Req r, boolean alipay) {
        JSONObject u = r.login();
        String no = r.need("order_no", "订单不存在");
        JSONObject o = st.memberOrders.get(no);
        if (o == null) o = st.order(u, no);
        if (!o.getString("userId").equals(u.getString("userId"))) throw new ShopServer.Fail("订单不存在");
        if (o.getIntValue("payState") == 1) throw new ShopServer.Fail("订单已支付");
        if (o.containsKey("state") && o.getIntValue("state") != 0) throw new ShopServer.Fail("订单已关闭");
        String payNo = o.getString("payNo") != null ? o.getString("payNo") : "P" + no;
        String amount = money(o.getDoubleValue("amount"));
        if (alipay)
            return o("orderInfo", "partner=\"shop\"&out_trade_no=\"" + payNo + "\"&subject=\"" + no + "\"&total_fee=\"" + amount
                    + "\"&sign=\"" + ShopServer.md5(payNo + amount) + "\"", "payno", payNo);
        String nonce = ShopServer.md5(payNo + System.nanoTime()).substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
        return o("appId", "YOUR_WX_APP_ID", "partnerId", "1900000109", "prepayId", "wx" + payNo, "nonceStr", nonce,
                "timeStamp", ts, "packageValue", "Sign=WXPay", "sign", ShopServer.md5(payNo + nonce + ts).toUpperCase(), "payno", payNo);
    }

    // ---- messages ----

    JSONObject msgView(JSONObject m) {
        JSONArray info = m.getJSONArray("info") == null ? new JSONArray() : m.getJSONArray("info");
        return o("messageId", m.getString("messageId"), "type", m.getIntValue("type"), "isRead", m.getBooleanValue("isRead"),
                "title", m.getString("title"), "groupInfo", Store.s(m, "groupInfo"), "infoList", info,
                "content", String.join("\n", info.toJavaList(String.class)), "orderNo", Store.s(m, "orderNo"),
                "returnNo", Store.s(m, "returnNo"), "linkUrl", Store.s(m, "linkUrl"), "imgUrl", img(m.getString("img")),
                "goodsInfo", Store.s(m, "goodsInfo"), "statusText", m.containsKey("statusText") ? m.getString("statusText") : m.getString("title"), "time", Store.time(m.getLongValue("time")));
    }

    List<JSONObject> list(JSONObject u, String kind, Req r) {
        List<JSONObject> all = st.messagesOf(u, kind);
        return Store.page(all, r.page(20), 20).stream().map(m -> msgView((JSONObject) m)).collect(Collectors.toList());
    }

    Object msgCount(Req r) {
        JSONObject u = r.login();
        long trade = st.unread(u, "logistics") + st.unread(u, "return") + st.unread(u, "compensate");
        return o("news", List.of(o("type", 1, "name", "系统消息", "number", st.unread(u, "sys")), o("type", 2, "name", "交易物流", "number", trade)));
    }

    Object msgTypes(Req r) {
        JSONObject u = r.login();
        long trade = st.unread(u, "logistics") + st.unread(u, "return") + st.unread(u, "compensate");
        return o("data", List.of(o("type", 1, "icon", img("msgSys"), "name", "平台消息", "number", st.unread(u, "sys")),
                o("type", 2, "icon", img("msgTrade"), "name", "交易物流", "number", trade)));
    }

    Object read(Req r) {
        JSONObject u = r.login();
        String id = r.need("message_id", "消息不存在");
        for (JSONObject m : st.messages)
            if (m.getString("messageId").equals(id) && m.getString("userId").equals(u.getString("userId"))) {
                m.put("isRead", true);
                return o();
            }
        throw new ShopServer.Fail("消息不存在");
    }

    // ---- other ----

    Object notice(Req r) {
        JSONObject n = (JSONObject) st.config.getJSONObject("notice").clone();
        JSONObject pic = (JSONObject) n.getJSONObject("picture").clone();
        pic.put("imgUrl", img(pic.getString("imgUrl")));
        n.put("picture", pic);
        return n;
    }

    Object feedback(Req r) {
        String content = r.p("msg_content");
        if (r.p("opinion_type").isEmpty()) throw new ShopServer.Fail("请选择反馈类型");
        if (content.length() < 2) throw new ShopServer.Fail("反馈内容不能少于2个字");
        if (!r.p("qq").isEmpty() && !r.p("qq").matches("\\d{5,15}")) throw new ShopServer.Fail("QQ号格式不正确");
        if (!r.p("mobile").isEmpty() && !r.p("mobile").matches(PHONE)) throw new ShopServer.Fail("手机号格式不正确");
        JSONObject f = new JSONObject(new java.util.LinkedHashMap<>(r.params));
        JSONObject u = r.user();
        if (u != null) f.put("user_id", u.getString("userId"));
        st.feedback.add(f);
        return o("message", "感谢您的反馈");
    }
}
