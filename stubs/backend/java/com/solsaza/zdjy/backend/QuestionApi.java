/*
 * Part of the stand-in for the app's PHP backend (see Backend): the endpoints of the app's question area
 * (paper lists, a paper's facts, answering, saved progress, grading, practice records, the wrong-question
 * book, the analysis, the user's question banks).
 * Data: data.json "questions" = [{id, kid (subject), type (1 single, 2 multiple, 3 true/false "1"/"2",
 * 4 case analysis), title, options | material, answer, points, analysis, pic?, analysis_pic?}],
 * "papers" = [{id, cid, kid, kind (mock | past), title, is_fufei, questions, time (minutes), pass, addtime,
 * introduce}], "packages" = [{id, cid, kid, title, price1, price2, papers}].
 * Paper kinds as the app sends them: rid 1 past paper, rid 2 mock paper. Personal users (level 1) get the
 * mock papers they may take (free ones and those of packages they paid for); enterprise users (level 2) the
 * packages to buy.
 */
package com.solsaza.zdjy.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionApi {

    static final int PAGE = 5;
    /** The app's code of each kind: 0 single, 1 multiple, 2 case analysis, 3 true/false. */
    private static final String[] CODE = {"", "0", "1", "3", "2"};

    private final Backend b;
    /** Saved progress by user|rid|kid. */
    public final Map<String, String> progress = new HashMap<>();
    /** Questions and start time of the attempt begun by startks, by user|rid|kid. */
    private final Map<String, List<Integer>> attempts = new HashMap<>();
    private final Map<String, Long> started = new HashMap<>();
    /** Practice records by user, then rid|kid, oldest first. */
    public final Map<String, LinkedHashMap<String, Map<String, Object>>> records = new HashMap<>();
    /** The wrong-question book by user: tid -> {tid, kid, rid}. */
    public final Map<String, LinkedHashMap<Integer, String[]>> book = new HashMap<>();
    /** The latest answer of each user to each question. */
    private final Map<String, Map<Integer, String>> answers = new HashMap<>();

    QuestionApi(Backend b) {
        this.b = b;
        b.route("api.php/member/paperlist", q -> {
            Backend.User u = q.user();
            Map<String, Object> r = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            if (u.level == 2) {
                r.put("is_fufei", 1);
                for (JsonElement e : b.data.getAsJsonArray("packages")) {
                    JsonObject k = e.getAsJsonObject();
                    if (!inList(u, q, k)) continue;
                    int count = 0;
                    for (JsonElement p : k.getAsJsonArray("papers")) count += paper(p.getAsInt()).getAsJsonArray("questions").size();
                    Map<String, Object> m = item(k.get("id").getAsString(), "class_name", k.get("title").getAsString());
                    m.put("price", String.format("%.2f", k.get("price2").getAsDouble()));
                    m.put("nums", k.getAsJsonArray("papers").size() + "");
                    m.put("tnums", count + "");
                    list.add(m);
                }
                r.put("clist", list);
            } else {
                r.put("is_fufei", 0);
                for (JsonObject p : papers(u, q, "mock")) {
                    if (!mayTake(u, p)) continue;
                    Map<String, Object> m = item(p.get("id").getAsString(), "title", p.get("title").getAsString());
                    m.put("nums", p.getAsJsonArray("questions").size() + "");
                    list.add(m);
                }
                r.put("moni", q.page(list, PAGE));
            }
            return r;
        });
        b.route("api.php/member/zhenlist", q -> {
            Backend.User u = q.user();
            List<Object> list = new ArrayList<>();
            for (JsonObject p : papers(u, q, "past")) {
                Map<String, Object> m = item(p.get("id").getAsString(), "title", p.get("title").getAsString());
                m.put("nums", p.getAsJsonArray("questions").size() + "");
                list.add(m);
            }
            return Collections.singletonMap("zhenti", q.page(list, PAGE));
        });
        b.route("api.php/member/jzview", q -> {
            Backend.User u = q.user();
            JsonObject p = paperOf(u, q.getInt("rid"), q.getInt("kid"));
            String saved = progress.get(key(u, q.getInt("rid"), q.getInt("kid")));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("continue", saved == null ? 0 : 1);
            r.put("content", saved == null ? "" : saved.replace("\"", "&quot;"));
            r.put("shichang", p.get("time").getAsString());
            r.put("type", "mock".equals(p.get("kind").getAsString()) ? "模拟试卷" : "往年真题");
            r.put("addtime", p.get("addtime").getAsString());
            JsonObject type = b.shell.workType(p.get("cid").getAsString());
            r.put("class_name_one", type == null ? "" : type.get("name").getAsString());
            r.put("class_name_two", subjectName(p.get("cid").getAsString(), p.get("kid").getAsInt()));
            r.put("introduce", p.get("introduce").getAsString());
            r.put("nums", p.getAsJsonArray("questions").size() + "");
            r.put("zongfen", total(ids(p)) + "");
            r.put("title", p.get("title").getAsString());
            sections(ordered(ids(p)), r);
            return r;
        });
        b.route("api.php/member/startks", q -> {
            Backend.User u = q.user();
            JsonObject p = paperOf(u, q.getInt("rid"), q.getInt("kid"));
            List<Integer> ids = ordered(ids(p));
            String key = key(u, q.getInt("rid"), q.getInt("kid"));
            attempts.put(key, ids);
            started.put(key, System.currentTimeMillis());
            Map<String, Object> r = new LinkedHashMap<>();
            sections(ids, r);
            r.put("ids", strings(ids));
            return r;
        });
        b.route("api.php/member/kaoti", q -> {
            q.user();
            JsonObject t = known(q.getInt("tid"));
            Map<String, Object> tinfo = new LinkedHashMap<>();
            tinfo.put("type", CODE[t.get("type").getAsInt()]);
            tinfo.put("pic_path", t.has("pic") ? b.url("img/" + t.get("pic").getAsString() + ".png") : "");
            tinfo.put("title", t.get("title").getAsString());
            tinfo.put("title2", t.has("material") ? t.get("material").getAsString() : "");
            options(t, tinfo);
            return Collections.singletonMap("tinfo", tinfo);
        });
        b.route("api.php/member/jindu", q -> {
            Backend.User u = q.user();
            paperOf(u, q.getInt("rid"), q.getInt("kid"));
            progress.put(key(u, q.getInt("rid"), q.getInt("kid")), q.get("content"));
            throw new Backend.Refused(1, "进度已保存"); // status 1 with the message the app shows
        });
        b.route("api.php/member/jiaojuan", q -> {
            Backend.User u = q.user();
            int rid = q.getInt("rid"), kid = q.getInt("kid");
            JsonObject p = paperOf(u, rid, kid);
            String key = key(u, rid, kid);
            List<Integer> ids = attempts.containsKey(key) ? attempts.get(key) : ordered(ids(p));
            Map<Integer, String[]> given = parse(q.get("result"), false);
            given.keySet().retainAll(ids);
            if (given.isEmpty()) throw new Backend.Refused(0, "请先答题!");
            Map<String, Object> r = grade(u, ids, given, rid + "", kid + "");
            r.put("zongfen", total(ids) + "");
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("title", p.get("title").getAsString());
            rec.put("jindu", given.size() + "/" + ids.size());
            long s = (System.currentTimeMillis() - started.getOrDefault(key, System.currentTimeMillis())) / 1000;
            rec.put("yongshi", s / 60 + "分" + s % 60 + "秒");
            rec.put("defen", r.get("zongde") + "分");
            rec.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            rec.put("rid", rid + "");
            rec.put("kid", kid + "");
            rec.put("ids", ids);
            LinkedHashMap<String, Map<String, Object>> mine = records.computeIfAbsent(u.mobile, m -> new LinkedHashMap<>());
            mine.remove(rid + "|" + kid);
            mine.put(rid + "|" + kid, rec);
            progress.remove(key);
            attempts.remove(key);
            return r;
        });
        b.route("api.php/member/ctjiaojuan", q -> {
            Backend.User u = q.user();
            Map<Integer, String[]> given = parse(q.get("result"), true);
            if (given.isEmpty()) throw new Backend.Refused(0, "请先答题!");
            return grade(u, new ArrayList<>(given.keySet()), given, null, null);
        });
        b.route("api.php/member/yichuctb", q -> {
            Backend.User u = q.user();
            if (book.computeIfAbsent(u.mobile, m -> new LinkedHashMap<>()).remove(q.getInt("tid")) == null) {
                throw new Backend.Refused(0, "错题本中没有这道题");
            }
            throw new Backend.Refused(1, "已移出错题本"); // status 1 with the message the app shows
        });
        b.route("api.php/member/cuotiben", q -> {
            Backend.User u = q.user();
            Map<String, Object> r = new LinkedHashMap<>();
            String[] kinds = {"danxuan", "duoxuan", "panduan"};
            String[] nums = {"dannum", "duonum", "pannum"};
            for (int k = 0; k < 3; k++) {
                List<Object> list = new ArrayList<>();
                for (String[] e : book.getOrDefault(u.mobile, new LinkedHashMap<>()).values()) {
                    JsonObject t = question(Integer.parseInt(e[0]));
                    if (t.get("type").getAsInt() != k + 1 || (q.getInt("cid") != 0 && t.get("kid").getAsInt() != q.getInt("cid"))) continue;
                    Map<String, Object> id = new LinkedHashMap<>();
                    id.put("tid", e[0]);
                    id.put("kid", e[1]);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", id);
                    m.put("rid", e[2]);
                    list.add(m);
                }
                Map<String, Object> kind = new LinkedHashMap<>();
                kind.put("num", list.size());
                kind.put("ids", list);
                r.put(nums[k], list.size());
                r.put(kinds[k], kind);
            }
            return r;
        });
        b.route("api.php/member/lianxijl", q -> {
            Backend.User u = q.user();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> rec : records.getOrDefault(u.mobile, new LinkedHashMap<>()).values()) {
                JsonObject p = paper(Integer.parseInt((String) rec.get("kid")));
                if (q.getInt("cid") != 0 && p.get("kid").getAsInt() != q.getInt("cid")) continue;
                Map<String, Object> m = new LinkedHashMap<>(rec);
                m.remove("ids");
                list.add(0, m);
            }
            return q.page(list, PAGE);
        });
        b.route("api.php/member/jiexi", q -> {
            Backend.User u = q.user();
            Map<String, Object> rec = records.getOrDefault(u.mobile, new LinkedHashMap<>()).get(q.getInt("rid") + "|" + q.getInt("kid"));
            if (rec == null) throw new Backend.Refused(0, "暂无答题记录");
            @SuppressWarnings("unchecked") List<Integer> ids = (List<Integer>) rec.get("ids");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("rid", q.getInt("rid") + "");
            r.put("ids", strings(ids));
            sections(ids, r);
            return r;
        });
        b.route("api.php/member/kaotidaan", q -> {
            Backend.User u = q.user();
            JsonObject t = known(q.getInt("id"));
            int type = t.get("type").getAsInt();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("type", CODE[type]);
            r.put("title", t.get("title").getAsString());
            r.put("title2", t.has("material") ? t.get("material").getAsString() : "");
            r.put("pic_path", t.has("pic") ? b.url("img/" + t.get("pic").getAsString() + ".png") : "");
            r.put("pic2_path", t.has("analysis_pic") ? b.url("img/" + t.get("analysis_pic").getAsString() + ".png") : "");
            options(t, r);
            String answer = t.get("answer").getAsString();
            r.put("daan", type == 3 ? ("1".equals(answer) ? "正确" : "错误") : answer);
            r.put("duicuo", type == 3 ? answer : "");
            r.put("content", t.get("analysis").getAsString());
            r.put("answer", answers.getOrDefault(u.mobile, new HashMap<>()).getOrDefault(t.get("id").getAsInt(), "noanswer"));
            return r;
        });
        b.route("api.php/member/mypaper", q -> {
            Backend.User u = q.user();
            List<Object> list = new ArrayList<>();
            if (q.getInt("isfree") == 0) {
                for (JsonElement e : b.data.getAsJsonArray("packages")) {
                    JsonObject k = e.getAsJsonObject();
                    if (!b.order.paidPackage(u, k.get("id").getAsInt())) continue;
                    for (JsonElement id : k.getAsJsonArray("papers")) {
                        list.add(mine(u, paper(id.getAsInt()), String.format("%.2f", k.get(u.level == 2 ? "price2" : "price1").getAsDouble()),
                                k.getAsJsonArray("papers").size()));
                    }
                }
            } else {
                for (JsonElement e : b.data.getAsJsonArray("papers")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("cid").getAsString().equals(u.cid) && p.get("is_fufei").getAsInt() == 0) list.add(mine(u, p, null, 1));
                }
            }
            return q.page(list, PAGE);
        });
    }

    /** Grades the answers given: points per kind, right/wrong per question, the book and the latest answers. */
    private Map<String, Object> grade(Backend.User u, List<Integer> ids, Map<Integer, String[]> given, String rid, String kid) {
        String[] names = {"dan", "duo", "pan"};
        int[] got = new int[3], full = new int[3], right = new int[3], count = new int[3];
        List<List<Object>> marks = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        LinkedHashMap<Integer, String[]> wrong = book.computeIfAbsent(u.mobile, m -> new LinkedHashMap<>());
        Map<Integer, String> latest = answers.computeIfAbsent(u.mobile, m -> new HashMap<>());
        for (int id : ids) {
            JsonObject t = question(id);
            int type = t.get("type").getAsInt();
            String[] a = given.get(id);
            if (a != null) latest.put(id, a[0]);
            if (type == 4) continue;
            int k = type == 1 ? 0 : type == 2 ? 1 : 2;
            int points = t.get("points").getAsInt();
            full[k] += points;
            count[k]++;
            int vv = 2;
            if (a != null) {
                boolean ok = same(t, a[0]);
                vv = ok ? 1 : 0;
                if (ok) {
                    got[k] += points;
                    right[k]++;
                    if (rid == null) wrong.remove(id);
                } else {
                    String[] old = wrong.get(id);
                    wrong.put(id, new String[]{id + "", rid != null ? kid : old != null ? old[1] : "0", rid != null ? rid : a[1]});
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("vv", vv);
            marks.get(k).add(m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        String[] kinds = {"danxuan", "duoxuan", "panduan"};
        for (int k = 0; k < 3; k++) {
            r.put(kinds[k], got[k] + "");
            r.put(names[k] + "man", full[k]);
            r.put(names[k] + "k", marks.get(k));
        }
        r.put("zongde", got[0] + got[1] + got[2] + "");
        r.put("ztnum", ids.size() + "");
        r.put("zkgtnum", count[0] + count[1] + count[2] + "");
        r.put("zdnum", right[0] + right[1] + right[2] + "");
        r.put("dandui", right[0] + "");
        r.put("dantnum", count[0] + "");
        r.put("duodui", right[1] + "");
        r.put("duotnum", count[1] + "");
        r.put("pannum", right[2] + "");
        r.put("pantnum", count[2] + "");
        return r;
    }

    /** Whether an answer is the question's right one: a multiple choice needs the same set of letters. */
    private static boolean same(JsonObject t, String a) {
        String right = t.get("answer").getAsString();
        if (t.get("type").getAsInt() != 2) return right.equals(a.trim());
        char[] x = right.toCharArray(), y = a.trim().toCharArray();
        Arrays.sort(x);
        Arrays.sort(y);
        return Arrays.equals(x, y);
    }

    /** "tid:answer||..." (with ":rid" after each answer in the wrong-question form): {answer, rid} by question id. */
    private Map<Integer, String[]> parse(String result, boolean withRid) throws Backend.Refused {
        Map<Integer, String[]> given = new LinkedHashMap<>();
        if (result.isEmpty()) return given;
        for (String part : result.split("\\|\\|")) {
            int c = part.indexOf(':');
            try {
                int id = Integer.parseInt(part.substring(0, Math.max(c, 0)).trim());
                String a = part.substring(c + 1);
                int r = withRid ? a.lastIndexOf(':') : -1;
                if (withRid && r < 0) throw new Backend.Refused(0, "答案格式不正确");
                question(id);
                given.put(id, r < 0 ? new String[]{a, ""} : new String[]{a.substring(0, r), a.substring(r + 1)});
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                throw new Backend.Refused(0, "答案格式不正确");
            }
        }
        return given;
    }

    private Map<String, Object> mine(Backend.User u, JsonObject p, String danjia, int tao) {
        int rid = "past".equals(p.get("kind").getAsString()) ? 1 : 2;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rid", rid);
        m.put("kid", p.get("id").getAsInt());
        m.put("title", p.get("title").getAsString());
        m.put("danjia", danjia);
        m.put("tao", tao);
        m.put("nums", p.getAsJsonArray("questions").size());
        m.put("isend", records.getOrDefault(u.mobile, new LinkedHashMap<>()).containsKey(rid + "|" + p.get("id").getAsInt()) ? 1 : 0);
        return m;
    }

    /** The papers of this kind for the user's work type and the chosen subject. */
    private List<JsonObject> papers(Backend.User u, Backend.Request q, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("papers")) {
            JsonObject p = e.getAsJsonObject();
            if (kind.equals(p.get("kind").getAsString()) && inList(u, q, p)) list.add(p);
        }
        return list;
    }

    private static boolean inList(Backend.User u, Backend.Request q, JsonObject o) {
        return o.get("cid").getAsString().equals(u.cid) && (q.getInt("cid") == 0 || o.get("kid").getAsInt() == q.getInt("cid"));
    }

    /** A free paper, or one of a package the user paid for. */
    private boolean mayTake(Backend.User u, JsonObject p) {
        if (p.get("is_fufei").getAsInt() == 0) return true;
        for (JsonElement e : b.data.getAsJsonArray("packages")) {
            JsonObject k = e.getAsJsonObject();
            for (JsonElement id : k.getAsJsonArray("papers")) {
                if (id.getAsInt() == p.get("id").getAsInt() && b.order.paidPackage(u, k.get("id").getAsInt())) return true;
            }
        }
        return false;
    }

    /** The paper of this kind and id, when the user may take it. */
    private JsonObject paperOf(Backend.User u, int rid, int kid) throws Backend.Refused {
        JsonObject p = paper(kid);
        if (p == null || !(rid == 1 ? "past" : "mock").equals(p.get("kind").getAsString())) throw new Backend.Refused(0, "试卷不存在");
        if (!mayTake(u, p)) throw new Backend.Refused(0, "请先购买该试卷");
        return p;
    }

    public JsonObject paper(int id) {
        for (JsonElement e : b.data.getAsJsonArray("papers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject question(int id) {
        for (JsonElement e : b.data.getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("no question " + id);
    }

    private JsonObject known(int id) throws Backend.Refused {
        try {
            return question(id);
        } catch (IllegalArgumentException e) {
            throw new Backend.Refused(0, "试题不存在");
        }
    }

    private static List<Integer> ids(JsonObject p) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("questions")) ids.add(e.getAsInt());
        return ids;
    }

    /** Page order: single, multiple, true/false, case analysis. */
    private List<Integer> ordered(List<Integer> ids) {
        List<Integer> out = new ArrayList<>(ids);
        out.sort((x, y) -> question(x).get("type").getAsInt() - question(y).get("type").getAsInt());
        return out;
    }

    private void sections(List<Integer> ids, Map<String, Object> r) {
        String[] names = {"danxuan", "duoxuan", "panduan", "jianda"};
        for (int k = 0; k < 4; k++) {
            List<String> list = new ArrayList<>();
            for (int id : ids) if (question(id).get("type").getAsInt() == k + 1) list.add(id + "");
            r.put(names[k], list);
        }
    }

    private int total(List<Integer> ids) {
        int sum = 0;
        for (int id : ids) sum += question(id).get("points").getAsInt();
        return sum;
    }

    private static void options(JsonObject t, Map<String, Object> into) {
        for (int i = 0; i < 5; i++) {
            boolean has = t.has("options") && t.getAsJsonArray("options").size() > i;
            into.put("xuanxiang" + (i + 1), has ? t.getAsJsonArray("options").get(i).getAsString() : "");
        }
    }

    private String subjectName(String cid, int kid) {
        for (JsonElement s : b.shell.subjects(cid)) {
            if (s.getAsJsonObject().get("kid").getAsInt() == kid) return s.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    private static List<String> strings(List<Integer> ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(id + "");
        return out;
    }

    private static Map<String, Object> item(String id, String name, String value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put(name, value);
        return m;
    }

    private static String key(Backend.User u, int rid, int kid) {
        return u.mobile + "|" + rid + "|" + kid;
    }
}
