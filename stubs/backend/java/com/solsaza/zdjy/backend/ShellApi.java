/*
 * Part of the stand-in for the app's PHP backend (see Backend): the endpoints of the app's shell area
 * (SMS code, login and registration, the work-type tree, binding a work type, the subjects of the bound one).
 * Data: data.json "worktypes" = [{id, name, subs: [{cid, name, subjects: [{kid, name}]}]}].
 */
package com.solsaza.zdjy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShellApi {

    private final Backend b;
    /** The stand-in for the SMS gateway: the last code sent to each mobile, until it is used. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    ShellApi(Backend b) {
        this.b = b;
        b.route("api.php/login/sendsms", q -> {
            String mobile = q.get("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Backend.Refused(0, "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, code);
            System.out.println("[sms] " + mobile + " " + code);
            return null;
        });
        b.route("api.php/login/chkLogin", q -> {
            String mobile = q.get("username");
            checkCode(mobile, q.get("phonval"));
            Backend.User u = b.users.get(mobile);
            if (u == null) throw new Backend.Refused(0, "该手机号尚未注册，请选择会员类型后注册");
            codes.remove(mobile);
            b.newToken(u);
            return signedIn(u);
        });
        b.route("api.php/login/regCheck", q -> {
            String mobile = q.get("username");
            checkCode(mobile, q.get("phonval"));
            if (b.users.containsKey(mobile)) throw new Backend.Refused(0, "该手机号已注册，请直接登录");
            int level = q.getInt("level");
            if (level != 1 && level != 2) throw new Backend.Refused(0, "请选择会员类型");
            codes.remove(mobile);
            return signedIn(b.signUp(mobile, level));
        });
        b.route("api.php/index/category", q -> {
            List<Object> tree = new ArrayList<>();
            for (JsonElement t : b.data.getAsJsonArray("worktypes")) {
                List<Object> subcla = new ArrayList<>();
                for (JsonElement s : t.getAsJsonObject().getAsJsonArray("subs")) {
                    subcla.add(item(s.getAsJsonObject().get("cid").getAsString(), s.getAsJsonObject().get("name").getAsString()));
                }
                Map<String, Object> top = item(t.getAsJsonObject().get("id").getAsString(), t.getAsJsonObject().get("name").getAsString());
                top.put("subcla", subcla);
                tree.add(top);
            }
            return tree;
        });
        b.route("api.php/member/setcateid", q -> {
            Backend.User u = q.user();
            JsonObject type = workType(q.get("cateid"));
            if (type == null) throw new Backend.Refused(0, "该工种不存在");
            u.cid = type.get("cid").getAsString();
            u.workName = type.get("name").getAsString();
            return item(u.cid, u.workName);
        });
        b.route("api.php/member/category", q -> {
            Backend.User u = q.user();
            JsonObject type = workType(u.cid);
            if (type == null) throw new Backend.Refused(0, "请先选择工种");
            return subjectItems(u.cid);
        });
    }

    /** The last SMS code sent to this mobile and not used yet (what the gateway's log shows), or null. */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** The work sub-type of this cid, {cid, name, subjects: [{kid, name}]}, or null. */
    public JsonObject workType(String cid) {
        for (JsonElement t : b.data.getAsJsonArray("worktypes")) {
            for (JsonElement s : t.getAsJsonObject().getAsJsonArray("subs")) {
                if (s.getAsJsonObject().get("cid").getAsString().equals(cid)) return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** The subjects of a work sub-type: [{kid, name}], empty for an unknown cid. */
    public JsonArray subjects(String cid) {
        JsonObject type = workType(cid);
        return type == null ? new JsonArray() : type.getAsJsonArray("subjects");
    }

    /** The subjects of a work sub-type as the app's subject lists read them: [{id, class_name}]. */
    List<Object> subjectItems(String cid) {
        List<Object> items = new ArrayList<>();
        for (JsonElement s : subjects(cid)) {
            items.add(item(s.getAsJsonObject().get("kid").getAsString(), s.getAsJsonObject().get("name").getAsString()));
        }
        return items;
    }

    private void checkCode(String mobile, String code) throws Backend.Refused {
        String sent = codes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new Backend.Refused(0, "验证码错误");
    }

    private static Map<String, Object> signedIn(Backend.User u) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("token", u.token);
        r.put("level", u.level);
        r.put("mobile", u.mobile);
        r.put("cid", u.cid);
        r.put("class_name", u.workName);
        return r;
    }

    static Map<String, Object> item(String id, String name) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("class_name", name);
        return r;
    }
}
