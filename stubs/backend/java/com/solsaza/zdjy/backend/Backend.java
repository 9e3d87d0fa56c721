/*
 * Stand-in for the app's PHP backend (api.php/..., not to be had here): a small working replacement on the
 * JDK's HTTP server. It answers the form POSTs that network/RequestServes declares with
 * {"status":1,"msg":"...","result":...}, -99 for an unknown or replaced token, another status with a msg when
 * it refuses. Its content comes from the data file resources/backend/data.json, its state lives for one run.
 * Each area of the app has its own class here (ShellApi, HomeApi, ...) that registers its endpoints.
 */
package com.solsaza.zdjy.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The content: work types, news, pages, courses, questions, papers, packages, teachers, prices. */
    public final JsonObject data;
    /** Users by mobile, and the one live token of each. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** Requests seen, "path" per line: tests read what the app asked. */
    public final List<String> log = new ArrayList<>();

    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer server;

    public final ShellApi shell;
    public final HomeApi home;
    public final CourseApi course;
    public final QuestionApi question;
    public final MineApi mine;
    public final OrderApi order;

    public Backend(int port) throws IOException {
        InputStream in = Backend.class.getResourceAsStream("/backend/data.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        shell = new ShellApi(this);
        home = new HomeApi(this);
        course = new CourseApi(this);
        question = new QuestionApi(this);
        mine = new MineApi(this);
        order = new OrderApi(this);
        server.start();
    }

    /** Starts a backend on a free port of this machine. */
    public static Backend start() throws IOException {
        return new Backend(0);
    }

    /** The base URL the app's Domain.HOST is pointed at, ending in "/". */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers an endpoint, e.g. "api.php/member/uinfo"; paths match whatever their case. Null unregisters it. */
    public Api route(String path, Api api) {
        return routes.put(path.toLowerCase(), api);
    }

    public interface Api {
        Object answer(Request q) throws Refused;
    }

    /** A refusal: the status and message the app is answered with. */
    public static class Refused extends Exception {
        public final int status;

        public Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A reply that is not the JSON envelope: an image or a page. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public static Raw html(String title, String body) {
            String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1>" + body + "</body></html>";
            return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static class User {
        public final String mobile;
        public int level;
        public String token = "";
        public String cid = "";
        public String workName = "";
        /** What api.php/member/save stored: nickname, avatar and the profile fields. */
        public final Map<String, String> profile = new LinkedHashMap<>();

        public User(String mobile, int level) {
            this.mobile = mobile;
            this.level = level;
        }
    }

    public class Request {
        public final String path;
        public final Map<String, String> form;

        Request(String path, Map<String, String> form) {
            this.path = path;
            this.form = form;
        }

        public String get(String name) {
            String v = form.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The user of the token sent: -99 when it is unknown or a newer login replaced it. */
        public User user() throws Refused {
            String token = get("token");
            if (token.isEmpty()) throw new Refused(0, "请先登录");
            User u = tokens.get(token);
            if (u == null) throw new Refused(-99, "账号已在其他设备登录!");
            return u;
        }

        /** Page p (1-based, as the app sends it) of the list, size rows a page. */
        public <T> List<T> page(List<T> list, int size) {
            int p = Math.max(getInt("p"), 1);
            return new ArrayList<>(list.subList(Math.min((p - 1) * size, list.size()), Math.min(p * size, list.size())));
        }

        public Backend backend() {
            return Backend.this;
        }
    }

    /** A user of this mobile and level, made now: the registration that api.php/login/regCheck does. */
    public User signUp(String mobile, int level) {
        User u = new User(mobile, level);
        users.put(mobile, u);
        newToken(u);
        return u;
    }

    /** Gives the user a new live token; the old one answers -99 from now on. */
    public String newToken(User u) {
        tokens.remove(u.token);
        u.token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return u.token;
    }

    /** The base URL of a file this server serves, e.g. url("img/cover1.png"). */
    public String url(String path) {
        return host() + path;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> form = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), form);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        parse(body.toString("UTF-8"), form);
        // ThinkPHP style: api.php/member/acode/token/XYZ carries its parameters as path segments
        String[] parts = path.split("/");
        String route = path;
        if (parts.length > 3) {
            route = parts[0] + "/" + parts[1] + "/" + parts[2];
            for (int i = 3; i + 1 < parts.length; i += 2) form.put(parts[i], URLDecoder.decode(parts[i + 1], "UTF-8"));
        }
        synchronized (log) {
            log.add(route);
        }
        Api api = route.startsWith("img/") ? q -> image(q.path) : routes.get(route.toLowerCase());
        Raw raw;
        if (api == null) {
            raw = new Raw("text/plain", ("no such page: " + path).getBytes(StandardCharsets.UTF_8));
            send(ex, 404, raw);
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object result;
            synchronized (this) {
                result = api.answer(new Request(route, form));
            }
            if (result instanceof Raw) {
                send(ex, 200, (Raw) result);
                return;
            }
            reply.put("status", 1);
            reply.put("msg", "ok");
            reply.put("result", result);
        } catch (Refused r) {
            reply.put("status", r.status);
            reply.put("msg", r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.put("status", 0);
            reply.put("msg", String.valueOf(e));
        }
        send(ex, 200, json(reply));
    }

    /** A JSON reply written as it is, for the endpoints whose fields stand beside status and msg. */
    public static Raw json(Map<String, Object> reply) {
        return new Raw("application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** An amount as the app shows it: two decimals. */
    public static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** A plain placeholder picture for img/NAME.png: one solid colour that follows from its name. */
    public static Raw image(String name) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 120, 80);
        g.dispose();
        return png(img);
    }

    public static Raw png(java.awt.image.BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Raw("image/png", out.toByteArray());
    }

    private static void send(HttpExchange ex, int code, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(code, raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
