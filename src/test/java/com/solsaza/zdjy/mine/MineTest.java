package com.solsaza.zdjy.mine;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsaza.zdjy.AppTest;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.fragment.mine.MineFragment;
import com.solsaza.zdjy.view.MainActivity;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the mine area's tests share. */
abstract class MineTest extends AppTest {

    /** The main screen of the signed-in user with the Mine tab shown and loaded. */
    static MainActivity mainOnMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main.findViewById(R.id.tab_mine));
        return main;
    }

    static View mineTab(AppCompatActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }

    /** Clicks the view and returns the screen it started, checking its class. */
    static Intent opens(AppCompatActivity from, View v, Class<?> screen) {
        click(v);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends AppCompatActivity> T start(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(AppCompatActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** An order the user submits through the backend, of a course (type 1) or a paper package (type 2), paid or not. */
    static String order(Backend.User u, int type, int item, boolean paid) {
        String key = type == 1 ? "kid=" : "cid=";
        String ordersn = post(type == 1 ? "api.php/member/order" : "api.php/member/order_st", "token=" + u.token + "&" + key + item + "&num=1")
                .getAsJsonObject("result").get("ordersn").getAsString();
        JsonObject done = post(type == 1 ? "api.php/member/orderdo" : "api.php/member/orderdo_st",
                "token=" + u.token + "&" + key + item + "&num=1&ordersn=" + ordersn);
        assertEquals(done.toString(), 1, done.get("status").getAsInt());
        if (paid) backend.order.notifyPaid(ordersn);
        return ordersn;
    }

    static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url(path)).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return Backend.GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static View row(RecyclerView r, int position) {
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger dragging up across a refresh layout whose list shows its end, then let go: a load-more. */
    static void pullUp(View layout) {
        settle();
        float from = layout.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20, from - 30, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20, from - 330, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, from - 330, 0));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void click(View v) {
        v.performClick();
        settle();
    }
}
