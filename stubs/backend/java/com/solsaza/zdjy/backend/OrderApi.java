/*
 * Part of the stand-in for the app's PHP backend (see Backend): the endpoints of the app's order area.
 * Confirming an order (member/order for a course, member/order_st for a paper package: a new order number,
 * the unit price for the user's level from data.json "courses" / "packages", total = price x
 * seats), submitting it (orderdo / orderdo_st personal, com_orderdo / com_orderdo_st enterprise with one
 * mobile per seat), the channel's pay parameters (dopay), the result (payres), the rest of a trial course
 * (tiyanpay) and the "my orders" lists (abuy_course, abuy_paper, odnopay, oddel).
 * No payment service exists here: an order stays unpaid until notifyPaid, which only tests call.
 * Settings: data.json "pay" (the channels' app ids) and "trial_share" (the part of the price a trial costs).
 */
package com.solsaza.zdjy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderApi {

    /** Rows per page of the order lists. */
    static final int PAGE = 10;

    /** An order: 1 a course (item = course id), 2 a paper package (item = package id). */
    public static class Order {
        public int id;
        public String orderNo;
        public Backend.User user;
        public int type;
        public int item;
        public int num;
        public double danjia;
        public double total;
        public String title = "";
        public String pic = "";
        public int tao;
        public int nums;
        public String date;
        /** The trial part of a trial course; trialOf: the trial order whose rest this order pays. */
        public boolean trial;
        public int trialOf;
        /** Enterprise orders: the seats' mobiles that have a personal account; null for a personal order. */
        public List<String> seats;
        public boolean submitted;
        public boolean paid;
        public String paytime = "";
    }

    /** Every order number handed out, with its order (confirmed only, or submitted). */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    private int seq;
    private final String secret = java.util.UUID.randomUUID().toString();

    private final Backend b;

    OrderApi(Backend b) {
        this.b = b;
        b.route("api.php/member/order", q -> confirm(q, 1, q.getInt("kid")));
        b.route("api.php/member/order_st", q -> confirm(q, 2, q.getInt("cid")));
        b.route("api.php/member/orderdo", q -> submit(q, 1, q.getInt("kid"), false));
        b.route("api.php/member/orderdo_st", q -> submit(q, 2, q.getInt("cid"), false));
        b.route("api.php/member/com_orderdo", q -> submit(q, 1, q.getInt("kid"), true));
        b.route("api.php/member/com_orderdo_st", q -> submit(q, 2, q.getInt("cid"), true));
        b.route("api.php/member/dopay", this::dopay);
        b.route("api.php/member/payres", q -> {
            Order o = own(q.user(), q.get("order_no"));
            if (!o.paid) throw new Backend.Refused(0, "订单尚未支付");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("order_no", o.orderNo);
            r.put("money", Backend.money(o.total));
            r.put("paytime", o.paytime);
            return r;
        });
        b.route("api.php/member/tiyanpay", this::tiyanpay);
        b.route("api.php/member/abuy_course", q -> list(q, 1, true));
        b.route("api.php/member/abuy_paper", q -> list(q, 2, true));
        b.route("api.php/member/odnopay", q -> list(q, 0, false));
        b.route("api.php/member/oddel", q -> {
            Backend.User u = q.user();
            for (Order o : orders.values()) {
                if (o.user == u && o.submitted && String.valueOf(o.id).equals(q.get("id"))) {
                    if (o.paid) throw new Backend.Refused(0, "已支付的订单不能删除");
                    orders.remove(o.orderNo);
                    return reply("删除成功", new LinkedHashMap<>());
                }
            }
            throw new Backend.Refused(0, "订单不存在");
        });
    }

    /** The payment notification (the pay service's call): the order turns paid. Only tests call it. */
    public boolean notifyPaid(String orderNo) {
        synchronized (b) {
            Order o = orders.get(orderNo);
            if (o == null || !o.submitted || o.paid) return false;
            o.paid = true;
            o.paytime = now();
            return true;
        }
    }

    /** Whether the user has a paid order for this course (orders turn paid only through the payment notification). */
    public boolean paidCourse(Backend.User u, int courseId) {
        for (Order o : orders.values()) {
            if (o.type == 1 && o.item == courseId && o.paid && !o.trial && holds(o, u)) return true;
        }
        return false;
    }

    /** Whether the user has a paid order for this package of papers. */
    public boolean paidPackage(Backend.User u, int packageId) {
        for (Order o : orders.values()) {
            if (o.type == 2 && o.item == packageId && o.paid && holds(o, u)) return true;
        }
        return false;
    }

    /**
     * The user's paid trial of this course whose rest is not paid yet, as cuview's "pay":
     * {"order_id", "chajia"}; null when there is none (or the course is paid in full).
     */
    public Map<String, String> trial(Backend.User u, int courseId) {
        if (paidCourse(u, courseId)) return null;
        for (Order o : orders.values()) {
            if (o.type == 1 && o.item == courseId && o.paid && o.trial && holds(o, u)) {
                Map<String, String> pay = new LinkedHashMap<>();
                pay.put("order_id", String.valueOf(o.id));
                pay.put("chajia", Backend.money(rest(o)));
                return pay;
            }
        }
        return null;
    }

    /** The unit price of a course or package for this user: price1 personal (level 1), price2 enterprise. */
    public double price(Backend.User u, JsonObject item) {
        return item.get(u.level == 2 ? "price2" : "price1").getAsDouble();
    }

    /** The unit price of the trial part of a trial course (gid 2): trial_share of the price. */
    public double trialPrice(Backend.User u, JsonObject course) {
        return Math.round(price(u, course) * b.data.get("trial_share").getAsDouble() * 100) / 100.0;
    }

    /** Seats are the buyer for a personal order and the seats' members for an enterprise one. */
    private static boolean holds(Order o, Backend.User u) {
        return o.seats == null ? o.user == u : o.seats.contains(u.mobile);
    }

    private Object confirm(Backend.Request q, int type, int item) throws Backend.Refused {
        Backend.User u = q.user();
        int review = b.mine.review(u);
        if (u.level == 2 && review < 2) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("status", 0);
            r.put("msg", review == 0 ? "请先完善企业资料" : "资料正在审核中");
            r.put("is_tian", review);
            return Backend.json(r);
        }
        if (item == 0 && type == 2) return null; // only asks whether this user may buy
        int num = q.getInt("num");
        if (num < 1) throw new Backend.Refused(0, "购买数量不能少于1");
        Order o = draft(u, type, item, q.getInt("isti") == 1);
        o.num = num;
        o.total = o.danjia * o.num;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ordersn", o.orderNo);
        r.put("total", Backend.money(o.total));
        r.put("num", String.valueOf(o.num));
        if (type == 1) {
            JsonObject c = find("courses", item);
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("title", o.title);
            k.put("price", Backend.money(o.trial ? trialPrice(withLevel(1), c) : price(withLevel(1), c)));
            k.put("yuanjia", Backend.money(o.trial ? trialPrice(withLevel(2), c) : price(withLevel(2), c)));
            k.put("pic_path", o.pic);
            r.put("kinfo", k);
            r.put("date", o.date);
        } else {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("class_name", o.title);
            r.put("cinfo", c);
            r.put("danjia", Backend.money(o.danjia));
            r.put("tao", String.valueOf(o.tao));
            r.put("tshu", String.valueOf(o.nums));
            r.put("addtime", o.date);
        }
        return r;
    }

    private static Backend.User withLevel(int level) {
        return new Backend.User("", level);
    }

    /** A new order number for this item at this user's price; nothing is owed until it is submitted. */
    private Order draft(Backend.User u, int type, int item, boolean isti) throws Backend.Refused {
        JsonObject it = find(type == 1 ? "courses" : "packages", item);
        if (it == null) throw new Backend.Refused(0, type == 1 ? "课程不存在" : "题库不存在");
        Order o = new Order();
        o.id = ++seq;
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format(Locale.US, "%04d", o.id);
        o.user = u;
        o.type = type;
        o.item = item;
        o.title = it.get("title").getAsString();
        o.date = now();
        if (type == 1) {
            o.trial = isti && it.get("gid").getAsInt() == 2;
            o.danjia = o.trial ? trialPrice(u, it) : price(u, it);
            o.pic = b.url("img/" + it.get("pic").getAsString() + ".png");
        } else {
            o.danjia = price(u, it);
            for (JsonElement p : it.getAsJsonArray("papers")) {
                o.tao++;
                JsonObject paper = find("papers", p.getAsInt());
                if (paper != null) o.nums += paper.getAsJsonArray("questions").size();
            }
        }
        orders.put(o.orderNo, o);
        return o;
    }

    /** Submits the confirmed order of this number: personal, or enterprise with one mobile per seat. */
    private Object submit(Backend.Request q, int type, int item, boolean company) throws Backend.Refused {
        Backend.User u = q.user();
        Order o = orders.get(q.get("ordersn"));
        if (o == null || o.user != u || o.type != type || o.item != item) throw new Backend.Refused(0, "订单号有误，请重新下单!");
        if (o.paid) throw new Backend.Refused(0, "订单已支付");
        if (company != (u.level == 2)) throw new Backend.Refused(0, company ? "仅企业会员可为学员下单" : "企业会员请填写学员手机号");
        List<String> nosuc = new ArrayList<>();
        o.num = Math.max(q.getInt("num"), 1);
        if (company) {
            o.seats = new ArrayList<>();
            for (String m : q.get("mobiles").split(",")) {
                Backend.User member = b.users.get(m.trim());
                if (member != null && member.level == 1 && !o.seats.contains(member.mobile)) o.seats.add(member.mobile);
                else if (!m.trim().isEmpty()) nosuc.add(m.trim());
            }
            if (o.seats.isEmpty()) throw new Backend.Refused(0, "当前提供的手机号都未注册成本站的个人会员，请注册后再来购买");
            o.num = o.seats.size();
        }
        o.total = o.danjia * o.num;
        o.date = now();
        o.submitted = true;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("total", Backend.money(o.total));
        r.put("ordersn", o.orderNo);
        if (company) r.put("nosuc", nosuc);
        return reply("下单成功", r);
    }

    private Object dopay(Backend.Request q) throws Backend.Refused {
        Order o = own(q.user(), q.get("order_no"));
        if (o.paid) throw new Backend.Refused(0, "订单已支付");
        JsonObject pay = b.data.getAsJsonObject("pay");
        long time = System.currentTimeMillis() / 1000;
        Map<String, Object> r = new LinkedHashMap<>();
        if (q.get("payType").equals("alipay")) {
            String content = "app_id=" + pay.get("alipay_appid").getAsString()
                    + "&biz_content={\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + Backend.money(o.total)
                    + "\",\"subject\":\"" + o.title + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                    + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + b.url("api.php/pay/notify")
                    + "&sign_type=RSA2&timestamp=" + time + "&version=1.0";
            r.put("paystr", content + "&sign=" + sign(content));
        } else if (q.get("payType").equals("wxpay")) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("appid", pay.get("wechat_appid").getAsString());
            p.put("partnerid", pay.get("wechat_partnerid").getAsString());
            p.put("prepayid", "wx" + sign(o.orderNo).substring(0, 30));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", sign(o.orderNo + time).substring(0, 32));
            p.put("timestamp", String.valueOf(time));
            p.put("sign", sign(p.toString()).substring(0, 32).toUpperCase(Locale.US));
            r.put("paystr", p);
        } else {
            throw new Backend.Refused(0, "请选择支付方式!");
        }
        return reply("ok", r);
    }

    /** An order for the rest of a paid trial: the same course and seats at the full price less the trial part. */
    private Object tiyanpay(Backend.Request q) throws Backend.Refused {
        Backend.User u = q.user();
        Order t = null;
        for (Order o : orders.values()) if (o.id == q.getInt("order_id") && o.user == u && o.trial) t = o;
        if (t == null) throw new Backend.Refused(0, "订单不存在");
        if (!t.paid) throw new Backend.Refused(0, "体验订单尚未支付");
        Order rest = null;
        for (Order o : orders.values()) if (o.trialOf == t.id) rest = o;
        if (rest != null && rest.paid) throw new Backend.Refused(0, "余下费用已补交");
        if (rest == null) {
            rest = draft(u, 1, t.item, false);
            rest.trialOf = t.id;
            rest.num = t.num;
            rest.seats = t.seats;
            rest.danjia = rest(t) / t.num;
            rest.total = rest(t);
            rest.submitted = true;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("order_no", rest.orderNo);
        r.put("money", Backend.money(rest.total));
        return reply("请补交余下费用", r);
    }

    /** What the rest of a trial order costs: the full price of its seats less what the trial cost. */
    private double rest(Order t) {
        return price(t.user, find("courses", t.item)) * t.num - t.total;
    }

    /** The user's submitted orders, newest first: paid of this type (abuy_*), or unpaid of both types (odnopay). */
    private Object list(Backend.Request q, int type, boolean paid) throws Backend.Refused {
        Backend.User u = q.user();
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.user == u && o.submitted && o.paid == paid && (type == 0 || o.type == type)) mine.add(0, o);
        }
        List<Object> rows = new ArrayList<>();
        int from = (Math.max(1, q.getInt("p")) - 1) * PAGE;
        for (int i = from; i < mine.size() && i < from + PAGE; i++) {
            Order o = mine.get(i);
            Map<String, Object> r = new LinkedHashMap<>();
            // the paper orders' row opens a paper: the package's first one
            JsonArray papers = o.type == 2 ? find("packages", o.item).getAsJsonArray("papers") : null;
            r.put("id", papers != null && paid ? papers.get(0).getAsString() : String.valueOf(o.id));
            r.put("kid", String.valueOf(o.item));
            r.put("order_no", o.orderNo);
            r.put("date", o.date);
            r.put("total", Backend.money(o.total));
            r.put("order_type", String.valueOf(o.type));
            r.put("title", o.title);
            r.put("danjia", Backend.money(o.danjia));
            r.put("buy_count", String.valueOf(o.num));
            r.put("tao", String.valueOf(o.tao));
            r.put("nums", String.valueOf(o.nums));
            r.put("pic_path", o.pic);
            r.put("isend", 0);
            rows.add(r);
        }
        return rows;
    }

    private Order own(Backend.User u, String orderNo) throws Backend.Refused {
        Order o = orders.get(orderNo);
        if (o == null || o.user != u || !o.submitted) throw new Backend.Refused(0, "订单不存在");
        return o;
    }

    private JsonObject find(String list, int id) {
        JsonArray all = b.data.getAsJsonArray(list);
        if (all == null) return null;
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A reply with its fields at the top level, beside status and msg, as the order screens read them. */
    private static Backend.Raw reply(String msg, Map<String, Object> fields) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", 1);
        r.put("msg", msg);
        r.putAll(fields);
        return Backend.json(r);
    }

    /** The stand-in's signature of pay parameters: a digest with this run's key (no pay service checks it). */
    private String sign(String content) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest((content + secret).getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
