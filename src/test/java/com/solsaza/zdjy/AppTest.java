package com.solsaza.zdjy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.network.RetrofitServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: one backend replacement for the run, the app pointed at it, waiting for answers,
 * and what a user does on a screen (start it, tap, read, pull) and did before on others (a form posted).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;
    private static final AtomicInteger mobiles = new AtomicInteger();
    private static final Map<String, Backend.Api> broken = new HashMap<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            // as on a device: Retrofit answers on the main looper only where the VM says it is Android's
            System.setProperty("java.vm.name", "Dalvik");
            backend = Backend.start();
            System.setProperty("zdjy.host", backend.host());
        }
    }

    /**
     * Each test starts as a new process would: no EventBus subscriber left by the one before, and ButterKnife's
     * click guard open (a test may end before the main looper ran the post that reopens it).
     */
    @After
    public void resetStatics() throws Exception {
        broken.forEach(backend::route);
        broken.clear();
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /**
     * Until the test ends the backend answers path with an HTTP error and no body (404, as for a page it lacks),
     * or, when lost, closes the connection unanswered, as a network failure does. Returns its endpoint, to route it again.
     */
    protected static Backend.Api broken(String path, boolean lost) {
        Backend.Api was = backend.route(path, lost ? q -> { throw AppTest.<RuntimeException>lost(); } : null);
        broken.putIfAbsent(path, was);
        return broken.get(path);
    }

    /** An IOException thrown past the backend's catch of RuntimeException: its server then drops the connection. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T lost() throws T {
        throw (T) new IOException("connection lost");
    }

    /** A mobile no test has used yet. */
    protected static String newMobile() {
        return String.format("1380000%04d", mobiles.incrementAndGet());
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A signed-in user of this level as the app stores one. */
    protected static Backend.User signIn(int level) {
        Backend.User u = backend.signUp(newMobile(), level);
        context().getSharedPreferences("user_info", 0).edit()
                .putString("token", u.token).putInt("level", level).commit();
        return u;
    }

    /** Binds the user to the work sub-type of this cid in shell.json, on the backend and in "user_info" as the app does. */
    protected static void bindWorkType(Backend.User u, String cid) {
        com.google.gson.JsonObject type = backend.shell.workType(cid);
        u.cid = cid;
        u.workName = type.get("name").getAsString();
        context().getSharedPreferences("user_info", 0).edit()
                .putString("workName", u.workName).putString("cid", cid).commit();
    }

    /** Binds the user to the first work sub-type of shell.json. */
    protected static void bindWorkType(Backend.User u) {
        bindWorkType(u, backend.data.getAsJsonArray("worktypes").get(0).getAsJsonObject()
                .getAsJsonArray("subs").get(0).getAsJsonObject().get("cid").getAsString());
    }

    /** Runs the main looper until the app's requests are answered and handled. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy() ? 0 : quiet + 1;
            sleep(15);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds. */
    protected static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(15);
        }
    }

    /** Starts an activity with this intent and waits for its first answers. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return a;
    }

    /** Starts an activity with these extras and waits for its first answers. */
    protected static <T extends Activity> T start(Class<T> type, Bundle extras) {
        Intent intent = new Intent(context(), type);
        if (extras != null) intent.putExtras(extras);
        return start(type, intent);
    }

    /** The intent of the activity the last one started, its class checked. */
    protected static Intent nextStarted(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A tap, then the answers it asks for. */
    protected static void click(View v) {
        v.performClick();
        settle();
    }

    /** A tap on view id of the activity, then the answers it asks for. */
    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The text of the TextView id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id on the activity's screen. */
    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The row at position, scrolled into view when the list scrolls. */
    protected static View row(RecyclerView r, int position) {
        if (r.findViewHolderForAdapterPosition(position) == null) {
            r.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the first of these ids that each row a recycler shows has. */
    protected static List<String> texts(RecyclerView r, int... ids) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            View row = row(r, i);
            String found = null;
            for (int id : ids) if (found == null && row.findViewById(id) != null) found = text(row, id);
            if (found == null) throw new AssertionError("row " + i + " has none of the views asked for");
            list.add(found);
        }
        return list;
    }

    /** The titles of these data objects, at most n. */
    protected static List<String> titles(List<JsonObject> items, int n) {
        List<String> list = new ArrayList<>();
        for (JsonObject o : items) if (list.size() < n) list.add(o.get("title").getAsString());
        return list;
    }

    /** A finger dragging down (a refresh) or up (a load-more) across a refresh layout, then let go. */
    protected static void pull(View layout, boolean down) {
        settle();
        float from = down ? 10 : layout.getHeight() - 10;
        float to = down ? from + 330 : from - 330;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20, down ? from + 30 : from - 30, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, to, 0));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A form ("key", "value", ...) posted to the backend as the app sends it, for what a user did before on other screens. */
    protected static JsonObject post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < form.length; i += 2) body.add(form[i], form[i + 1]);
        try {
            String s = new OkHttpClient().newCall(new Request.Builder().url(backend.url(path)).post(body.build()).build())
                    .execute().body().string();
            return new JsonParser().parse(s).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How often the app has asked the backend for path so far. */
    protected static int asked(String path) {
        synchronized (backend.log) {
            return Collections.frequency(backend.log, path);
        }
    }

    private static boolean busy() {
        if (RetrofitServer.retrofit == null) return false;
        OkHttpClient client = (OkHttpClient) RetrofitServer.retrofit.callFactory();
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
