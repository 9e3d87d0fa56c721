/*
 * Part of the stand-in for the app's PHP backend (see Backend): the endpoints of the app's mine area.
 * The profile (member/uinfo), saving it with the avatar (member/save; the avatar is served back by
 * member/avatar), the download/invite QR codes (member/acode, member/icode, made with zxing), the head
 * teacher or service contact (member/banzhuren, with his WeChat QR from member/tcode) and the timetable
 * page (index.php/member/kcb). Data: data.json "mine" (defaults, points), "teachers", "timetable".
 */
package com.solsaza.zdjy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MineApi {

    /** The profile fields api.php/member/save stores when they are sent. */
    static final String[] FIELDS = {"nickname", "zsname", "sex", "mobile", "company", "quhao", "lianxiren", "telephone"};

    private final Backend b;
    /** The avatars saved, by the user's mobile. */
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private int saved;
    /** The users whose company data the staff's review has passed. */
    private final java.util.Set<String> approved = ConcurrentHashMap.newKeySet();

    MineApi(Backend b) {
        this.b = b;
        b.route("api.php/member/uinfo", q -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("status", 1);
            r.put("msg", "ok");
            r.put("minfo", minfo(q.user()));
            return Backend.json(r);
        });
        b.route("api.php/member/save", q -> {
            Backend.User u = q.user();
            String mobile = q.form.get("mobile");
            if (mobile != null && !mobile.matches("1\\d{10}")) throw new Backend.Refused(0, "手机号格式不正确");
            byte[] avatar = null;
            String base64 = q.get("base64string").replaceAll("\\s", "");
            if (!base64.isEmpty()) {
                try {
                    avatar = Base64.getDecoder().decode(base64);
                } catch (IllegalArgumentException e) {
                    avatar = new byte[0];
                }
                if (!isImage(avatar)) throw new Backend.Refused(0, "头像图片格式不正确");
            }
            for (String f : FIELDS) {
                if (q.form.containsKey(f)) u.profile.put(f, q.form.get(f).trim());
            }
            if (avatar != null) {
                avatars.put(u.mobile, avatar);
                u.profile.put("avatar", b.url("api.php/member/avatar/m/" + u.mobile + "/v/" + (++saved)));
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("status", 1);
            r.put("msg", "保存成功");
            return Backend.json(r);
        });
        b.route("api.php/member/avatar", q -> {
            byte[] img = avatars.get(q.get("m"));
            if (img == null) return Backend.image("touxiang");
            return new Backend.Raw(img[0] == (byte) 0x89 ? "image/png" : "image/jpeg", img);
        });
        b.route("api.php/member/acode", q -> qr(b.url(setting("download").get("android").getAsString() + "/invite/" + q.user().mobile)));
        b.route("api.php/member/icode", q -> qr(b.url(setting("download").get("ios").getAsString() + "/invite/" + q.user().mobile)));
        b.route("api.php/member/banzhuren", q -> {
            JsonObject t = teacher(q.user());
            if (t == null) throw new Backend.Refused(0, "暂无班主任");
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"name", "qq", "weixin", "mobile", "content"}) m.put(k, t.get(k).getAsString());
            m.put("code", b.url("api.php/member/tcode/id/" + t.get("id").getAsInt()));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("status", 1);
            r.put("msg", "ok");
            r.put("minfo", m);
            return Backend.json(r);
        });
        b.route("api.php/member/tcode", q -> {
            for (JsonElement e : b.data.getAsJsonArray("teachers")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("id").getAsInt() == q.getInt("id")) return qr("weixin://contacts/profile/" + t.get("weixin").getAsString());
            }
            throw new Backend.Refused(0, "二维码不存在");
        });
        b.route("index.php/member/kcb", q -> {
            Backend.User u = b.tokens.get(q.get("token"));
            if (u == null) return Backend.Raw.html("课程表", "<p>请先登录</p>");
            StringBuilder rows = new StringBuilder();
            for (JsonElement e : b.data.getAsJsonArray("timetable")) {
                JsonObject t = e.getAsJsonObject();
                if (!t.get("cid").getAsString().equals(u.cid)) continue;
                rows.append("<tr><td>").append(t.get("date").getAsString()).append("</td><td>").append(t.get("time").getAsString())
                        .append("</td><td>").append(t.get("title").getAsString()).append("</td></tr>");
            }
            String body = rows.length() == 0 ? "<p>暂无课程安排</p>" : "<table>" + rows + "</table>";
            return Backend.Raw.html("课程表" + (u.workName.isEmpty() ? "" : " - " + u.workName), body);
        });
    }

    /** The profile as api.php/member/uinfo answers it: what save stored, the counts of what the user paid for, the points. */
    public Map<String, Object> minfo(Backend.User u) {
        int snum = count("packages", id -> b.order.paidPackage(u, id));
        int vnum = count("courses", id -> b.order.paidCourse(u, id));
        JsonObject mine = b.data.getAsJsonObject("mine");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickname", profile(u, "nickname", mine.get("nickname_prefix").getAsString() + u.mobile.substring(u.mobile.length() - 4)));
        m.put("snum", String.valueOf(snum));
        m.put("vnum", String.valueOf(vnum));
        m.put("jifen", String.valueOf(mine.get("points_signup").getAsInt() + mine.get("points_per_order").getAsInt() * (snum + vnum)));
        m.put("mobile", profile(u, "mobile", u.mobile));
        m.put("avatar", profile(u, "avatar", b.url("img/" + mine.get("default_avatar").getAsString() + ".png")));
        m.put("kcbh5", b.url("index.php/member/kcb/token/" + u.token));
        m.put("is_sheng", upgradeRequested(u) ? "1" : "0");
        m.put("level", String.valueOf(u.level));
        for (String f : new String[]{"zsname", "sex", "company", "quhao", "lianxiren", "telephone"}) m.put(f, profile(u, f, ""));
        return m;
    }

    /** The staff's review passing the user's company data; only tests call it. */
    public void approve(Backend.User u) {
        approved.add(u.mobile);
    }

    /** The company data's state for a purchase (is_tian): 0 not sent, 1 under review, 2 passed. */
    public int review(Backend.User u) {
        return profile(u, "company", "").isEmpty() ? 0 : approved.contains(u.mobile) ? 2 : 1;
    }

    /** The avatar the user saved last, or null. */
    public byte[] avatar(Backend.User u) {
        return avatars.get(u.mobile);
    }

    /** A personal member who sent company data has asked to become an enterprise member. */
    private boolean upgradeRequested(Backend.User u) {
        return u.level == 1 && !profile(u, "company", "").isEmpty();
    }

    private static String profile(Backend.User u, String key, String otherwise) {
        String v = u.profile.get(key);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    /** The head teacher (personal members) or service contact (enterprise members). */
    private JsonObject teacher(Backend.User u) {
        for (JsonElement e : b.data.getAsJsonArray("teachers")) {
            if (e.getAsJsonObject().get("level").getAsInt() == u.level) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject setting(String key) {
        return b.data.getAsJsonObject("mine").getAsJsonObject(key);
    }

    private int count(String list, java.util.function.IntPredicate paid) {
        JsonArray all = b.data.getAsJsonArray(list);
        int n = 0;
        if (all == null) return 0;
        for (JsonElement e : all) {
            if (paid.test(e.getAsJsonObject().get("id").getAsInt())) n++;
        }
        return n;
    }

    private static boolean isImage(byte[] d) {
        boolean png = d.length > 8 && d[0] == (byte) 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G';
        boolean jpeg = d.length > 3 && d[0] == (byte) 0xFF && d[1] == (byte) 0xD8;
        return png || jpeg;
    }

    /** A reply of its own envelope, for answers whose msg the app shows or whose data is not under "result". */
    /** A QR code of the text as a PNG. */
    static Backend.Raw qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            return Backend.png(img);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }
}
