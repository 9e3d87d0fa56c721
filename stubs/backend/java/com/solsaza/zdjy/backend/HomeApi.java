/*
 * Part of the stand-in for the app's PHP backend (see Backend): the endpoints of the app's home area.
 * The home tab (member/cuinex), the news lists by tid (news/index, paged by p from 1), the single pages
 * (Index/commona, and index.php/index/commona/id/N as a web page) and the news rows' web pages
 * (index.php/news/view/id/N). Content: data.json "banners", "news", "pages"; the free courses come from
 * data.json "courses".
 */
package com.solsaza.zdjy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {

    /** Rows per page of news/index: a multiple of 4 keeps the three-picture rows in their places. */
    public static final int PAGE = 8;
    /** Entries per section of the home tab. */
    static final int HOME_ROWS = 4;

    private final Backend b;

    HomeApi(Backend b) {
        this.b = b;
        b.route("api.php/member/cuinex", q -> home(q.user()));
        b.route("api.php/news/index", q -> {
            q.user();
            List<Object> rows = new ArrayList<>();
            for (JsonObject n : q.page(news(q.getInt("tid")), PAGE)) rows.add(row(n));
            return rows;
        });
        b.route("api.php/index/commona", q -> {
            JsonObject page = page(q.getInt("id"));
            if (page == null) throw new Backend.Refused(0, "页面不存在");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("title", page.get("title").getAsString());
            r.put("content", page.get("content").getAsString());
            return r;
        });
        b.route("index.php/index/commona", q -> {
            JsonObject page = page(q.getInt("id"));
            if (page == null) return Backend.Raw.html("页面不存在", "");
            return Backend.Raw.html(page.get("title").getAsString(), page.get("content").getAsString());
        });
        b.route("index.php/news/view", q -> {
            for (JsonElement e : b.data.getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("id").getAsInt() == q.getInt("id")) {
                    return Backend.Raw.html(n.get("title").getAsString(), "<p>" + n.get("date").getAsString() + "</p><p>"
                            + n.get("content").getAsString() + "</p>");
                }
            }
            return Backend.Raw.html("页面不存在", "");
        });
    }

    /** What the home tab shows this user: banners, the free courses of the bound work type, news titles, hot topics. */
    Map<String, Object> home(Backend.User u) {
        Map<String, Object> r = new LinkedHashMap<>();
        List<Object> banner = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("banners")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pic_path", b.url("img/" + e.getAsString() + ".png"));
            banner.add(m);
        }
        List<Object> xianmian = new ArrayList<>();
        for (JsonObject c : freeCourses(u.cid)) {
            if (xianmian.size() == HOME_ROWS) break;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.get("id").getAsString());
            m.put("title", c.get("title").getAsString());
            m.put("pic_path", b.url("img/" + c.get("pic").getAsString() + ".png"));
            xianmian.add(m);
        }
        List<Object> zixun = new ArrayList<>();
        for (JsonObject n : news(2)) {
            if (zixun.size() == HOME_ROWS) break;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", n.get("title").getAsString());
            zixun.add(m);
        }
        List<Object> redian = new ArrayList<>();
        for (JsonObject n : news(4)) {
            if (redian.size() == HOME_ROWS) break;
            redian.add(row(n));
        }
        r.put("banner", banner);
        r.put("xianmian", xianmian);
        r.put("zixun", zixun);
        r.put("redian", redian);
        return r;
    }

    /** The free courses (gid 1) of a work sub-type, as data.json lists them (none while it has none). */
    public List<JsonObject> freeCourses(String cid) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray courses = b.data.getAsJsonArray("courses");
        if (courses == null) return list;
        for (JsonElement e : courses) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("gid").getAsInt() == 1 && c.get("cid").getAsString().equals(cid)) list.add(c);
        }
        return list;
    }

    /** The news items of a tid, newest first. */
    public List<JsonObject> news(int tid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("tid").getAsInt() == tid) list.add(e.getAsJsonObject());
        }
        list.sort((x, y) -> {
            int c = y.get("date").getAsString().compareTo(x.get("date").getAsString());
            return c != 0 ? c : y.get("id").getAsInt() - x.get("id").getAsInt();
        });
        return list;
    }

    /** One news row with every key the app's list beans read. */
    private Map<String, Object> row(JsonObject n) {
        int id = n.get("id").getAsInt();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(id));
        m.put("title", n.get("title").getAsString());
        m.put("addtime", n.get("date").getAsString());
        m.put("date", n.get("date").getAsString());
        m.put("pic_path", b.url("img/news" + id + ".png"));
        m.put("pic_path2", b.url("img/news" + id + "b.png"));
        m.put("pic_path3", b.url("img/news" + id + "c.png"));
        m.put("h5", b.url("index.php/news/view/id/" + id));
        m.put("source", n.has("source") ? n.get("source").getAsString() : "");
        return m;
    }

    private JsonObject page(int id) {
        for (JsonElement e : b.data.getAsJsonArray("pages")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }
}
