/*
 * Part of the stand-in for the app's PHP backend (see Backend): the endpoints of the app's course area.
 * The Course tab (cutui), a course group's list (course), a free course (seefree), a paid course as this user may
 * see it (cuview), a lesson seen (seevideo), the details page (api.php/course/detail/id/N) and the Mine tab's
 * "my courses" (mycourse, mcdel).
 * Data: data.json "courses" = [{id, cid (work sub-type), gid (1 free, 2 trial, 3 class package), kid (subject),
 * title, pic, price1 (personal), price2 (enterprise), intro, chapters: [{zhang, name, lessons: [{id, title,
 * video, tids: [question ids], try?}]}]}], "course_groups" = {gid: name}. A trial (gid 2 bought with isti 1)
 * opens the lessons marked "try"; a course paid in full opens them all; a free course is open to everyone.
 */
package com.solsaza.zdjy.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseApi {

    /** Rows per page of a course group's list; courses per section of the Course tab. */
    static final int PAGE = 4;
    static final int RECOMMEND = 3;
    /** The app's lists of a lesson's practice questions by question type (1 single, 2 multiple, 3 true/false, 4 case). */
    private static final String[] KINDS = {"danxuan", "duoxuan", "jianda", "panduan"};
    private static final int[] KIND_TYPES = {1, 2, 4, 3};

    private final Backend b;
    /** Lessons seen, "mobile|lesson id". */
    public final Set<String> seen = new HashSet<>();
    /** Courses taken off a user's "my courses", "mobile|course id" (until a free one is watched again). */
    private final Set<String> dropped = new HashSet<>();

    CourseApi(Backend b) {
        this.b = b;
        b.route("api.php/member/cutui", q -> {
            Backend.User u = q.user();
            Map<String, Object> r = new LinkedHashMap<>();
            String[] groups = {"xianmian", "tiyan", "baoban"};
            for (int g = 1; g <= 3; g++) {
                List<Object> rows = new ArrayList<>();
                for (JsonObject c : courses(u.cid, g, 0)) {
                    if (rows.size() == RECOMMEND) break;
                    Map<String, Object> m = row(c);
                    m.put("keshi", String.valueOf(lessons(c).size()));
                    if (g > 1) {
                        m.put("price", Backend.money(c.get("price1").getAsDouble()));
                        m.put("yuanjia", Backend.money(c.get("price2").getAsDouble()));
                    }
                    if (g == 2) m.put("isti", 1);
                    rows.add(m);
                }
                r.put(groups[g - 1], rows);
            }
            return r;
        });
        b.route("api.php/member/course", q -> {
            Backend.User u = q.user();
            int gid = q.getInt("gid");
            JsonElement gname = b.data.getAsJsonObject("course_groups").get(String.valueOf(gid));
            if (gname == null) throw new Backend.Refused(0, "课程分类不存在");
            List<Object> clist = new ArrayList<>();
            clist.add(ShellApi.item("0", "全部科目"));
            clist.addAll(b.shell.subjectItems(u.cid));
            List<Object> list = new ArrayList<>();
            for (JsonObject c : q.page(courses(u.cid, gid, q.getInt("cid")), PAGE)) {
                Map<String, Object> m = row(c);
                m.put("price", Backend.money(c.get("price1").getAsDouble()));
                m.put("yuanjia", Backend.money(c.get("price2").getAsDouble()));
                m.put("nums", String.valueOf(lessons(c).size()));
                m.put("isti", gid == 2 ? 1 : 0);
                list.add(m);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("gname", gname.getAsString());
            r.put("clist", clist);
            r.put("list", list);
            return r;
        });
        b.route("api.php/member/seefree", q -> {
            Backend.User u = q.user();
            JsonObject c = course(q.getInt("kid"));
            if (c.get("gid").getAsInt() != 1) throw new Backend.Refused(0, "该课程不是免费课程");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("kinfo", row(c));
            r.put("keshi", String.valueOf(lessons(c).size()));
            r.put("splist", chapters(u, c, 3, false));
            return r;
        });
        b.route("api.php/member/cuview", q -> {
            Backend.User u = q.user();
            JsonObject c = course(q.getInt("kid"));
            int id = c.get("id").getAsInt();
            Map<String, String> pay = b.order.trial(u, id);
            int isbuy = c.get("gid").getAsInt() == 1 || b.order.paidCourse(u, id) ? 3 : pay != null ? 2 : 1;
            // what buying it here costs: the trial part when a trial course is opened as a trial
            boolean asTrial = isbuy == 1 && q.getInt("isti") == 1 && c.get("gid").getAsInt() == 2;
            Map<String, Object> kinfo = row(c);
            kinfo.put("price", Backend.money(asTrial ? b.order.trialPrice(new Backend.User("", 1), c) : c.get("price1").getAsDouble()));
            kinfo.put("yuanjia", Backend.money(asTrial ? b.order.trialPrice(new Backend.User("", 2), c) : c.get("price2").getAsDouble()));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("isbuy", isbuy);
            r.put("pay", pay);
            r.put("h5", b.url("api.php/course/detail/id/" + id));
            r.put("keshi", String.valueOf(lessons(c).size()));
            r.put("kinfo", kinfo);
            r.put("splist", chapters(u, c, isbuy, true));
            return r;
        });
        b.route("api.php/member/seevideo", q -> {
            Backend.User u = q.user();
            JsonObject c = course(q.getInt("kid"));
            for (JsonObject l : lessons(c)) {
                if (l.get("id").getAsInt() != q.getInt("vid")) continue;
                if (!open(l, isbuy(u, c))) throw new Backend.Refused(0, "请先购买再观看!");
                seen.add(u.mobile + "|" + l.get("id").getAsInt());
                if (c.get("gid").getAsInt() == 1) dropped.remove(u.mobile + "|" + c.get("id").getAsInt());
                throw new Backend.Refused(1, "学习记录已更新");
            }
            throw new Backend.Refused(0, "课时不存在");
        });
        b.route("api.php/course/detail", q -> {
            JsonObject c = course(q.getInt("id"));
            return Backend.Raw.html(c.get("title").getAsString(), "<p>" + c.get("intro").getAsString() + "</p><p>共"
                    + lessons(c).size() + "课时</p>");
        });
        b.route("api.php/member/mycourse", q -> {
            Backend.User u = q.user();
            boolean free = q.getInt("isfree") == 1;
            List<Object> list = new ArrayList<>();
            for (JsonObject c : mine(u, free)) {
                Map<String, Object> m = row(c);
                m.put("fid", m.get("id"));
                m.put("price", free ? null : Backend.money(b.order.price(u, c)));
                list.add(m);
            }
            return q.page(list, PAGE);
        });
        b.route("api.php/member/mcdel", q -> {
            Backend.User u = q.user();
            for (JsonObject c : mine(u, q.getInt("isfree") == 1)) {
                if (c.get("id").getAsString().equals(q.get("id"))) {
                    dropped.add(u.mobile + "|" + c.get("id").getAsInt());
                    throw new Backend.Refused(1, "删除成功");
                }
            }
            throw new Backend.Refused(0, "课程不在列表中");
        });
    }

    /** The courses of a work sub-type in a group, of one subject (kid) or of all (0), in data order. */
    public List<JsonObject> courses(String cid, int gid, int kid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("cid").getAsString().equals(cid) && c.get("gid").getAsInt() == gid
                    && (kid == 0 || c.get("kid").getAsInt() == kid)) list.add(c);
        }
        return list;
    }

    /** The course of this id; refused when there is none. */
    public JsonObject course(int id) throws Backend.Refused {
        for (JsonElement e : b.data.getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new Backend.Refused(0, "课程不存在");
    }

    /** A course's lessons in chapter order. */
    public List<JsonObject> lessons(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement ch : c.getAsJsonArray("chapters")) {
            for (JsonElement l : ch.getAsJsonObject().getAsJsonArray("lessons")) list.add(l.getAsJsonObject());
        }
        return list;
    }

    /** 3 free or paid in full, 2 a paid trial whose rest is unpaid, 1 not bought. */
    private int isbuy(Backend.User u, JsonObject c) {
        int id = c.get("id").getAsInt();
        if (c.get("gid").getAsInt() == 1 || b.order.paidCourse(u, id)) return 3;
        return b.order.trial(u, id) != null ? 2 : 1;
    }

    private static boolean open(JsonObject lesson, int isbuy) {
        return isbuy == 3 || isbuy == 2 && lesson.has("try") && lesson.get("try").getAsBoolean();
    }

    /** The chapters and lessons as the app reads them; a lesson the user may not watch has no video path. */
    private List<Object> chapters(Backend.User u, JsonObject c, int isbuy, boolean paid) {
        List<Object> splist = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("chapters")) {
            JsonObject ch = e.getAsJsonObject();
            List<Object> list = new ArrayList<>();
            for (JsonElement le : ch.getAsJsonArray("lessons")) {
                JsonObject l = le.getAsJsonObject();
                boolean open = open(l, isbuy);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", l.get("id").getAsString());
                m.put("title", l.get("title").getAsString());
                m.put("video_path", open ? b.url(l.get("video").getAsString()) : "");
                m.put("isread", seen.contains(u.mobile + "|" + l.get("id").getAsInt()) ? 1 : 0);
                if (paid) {
                    m.put("isbuy", open ? 1 : 0);
                    m.put("tids", tids(l));
                }
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("zhang", ch.get("zhang").getAsString());
            m.put("zhangjiename", ch.get("name").getAsString());
            m.put("list", list);
            splist.add(m);
        }
        return splist;
    }

    /**
     * A lesson's practice questions by kind, each with its rid (the lesson they are practised in), and "cids": the
     * question ids in the order of the lists danxuan, duoxuan, jianda, panduan.
     */
    private Map<String, Object> tids(JsonObject lesson) {
        Map<String, Object> r = new LinkedHashMap<>();
        List<String> cids = new ArrayList<>();
        for (int k = 0; k < KINDS.length; k++) {
            List<Object> list = new ArrayList<>();
            for (JsonElement t : lesson.getAsJsonArray("tids")) {
                if (b.question.question(t.getAsInt()).get("type").getAsInt() != KIND_TYPES[k]) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("rid", lesson.get("id").getAsString());
                if (KIND_TYPES[k] == 4) m.put("id", t.getAsString());
                list.add(m);
                cids.add(t.getAsString());
            }
            r.put(KINDS[k], list);
        }
        r.put("cids", cids);
        return r;
    }

    /** "My courses": free ones the user has watched a lesson of, or paid ones (also a paid trial), less those taken off. */
    private List<JsonObject> mine(Backend.User u, boolean free) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (dropped.contains(u.mobile + "|" + c.get("id").getAsInt())) continue;
            if (free != (c.get("gid").getAsInt() == 1)) continue;
            boolean in = false;
            if (free) {
                for (JsonObject l : lessons(c)) in |= seen.contains(u.mobile + "|" + l.get("id").getAsInt());
            } else {
                in = isbuy(u, c) > 1;
            }
            if (in) list.add(c);
        }
        return list;
    }

    private Map<String, Object> row(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.get("id").getAsString());
        m.put("title", c.get("title").getAsString());
        m.put("pic_path", b.url("img/" + c.get("pic").getAsString() + ".png"));
        return m;
    }

}
