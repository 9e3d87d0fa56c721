package com.solsaza.zdjy.home;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solsaza.zdjy.AppTest;
import com.solsaza.zdjy.fragment.home.HomeFragment;
import com.solsaza.zdjy.network.RetrofitServer;

import org.junit.Before;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the home area's tests share. */
abstract class HomeTest extends AppTest {

    /** The lists are opened from the started app, whose MainActivity has set up the client. */
    @Before
    public void appStarted() {
        RetrofitServer.initRetrofit();
    }

    /** Work sub-types that have free courses, in the order course.json lists them. */
    static List<String> cidsWithFreeCourses() {
        List<String> cids = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("gid").getAsInt() == 1 && !cids.contains(c.get("cid").getAsString())) cids.add(c.get("cid").getAsString());
        }
        return cids;
    }

    /** The first n titles of a list of data objects. */
    static List<String> titles(List<JsonObject> items, int n) {
        List<String> list = new ArrayList<>();
        for (JsonObject o : items) if (list.size() < n) list.add(o.get("title").getAsString());
        return list;
    }

    /** The texts of view id in every row a recycler shows. */
    static List<String> texts(RecyclerView r, int id) {
        drawn();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            list.add(((TextView) r.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return list;
    }

    static View row(RecyclerView r, int position) {
        drawn();
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the screen lay out what changed (the frames the paused looper holds back). */
    static void drawn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View homeTab(AppCompatActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return f.getView();
        }
        throw new AssertionError("no home tab");
    }

    static void click(View v) {
        v.performClick();
        settle();
    }

    /** A finger dragging down (a refresh) or up (a load-more) across a refresh layout, then let go. */
    static void pull(View layout, boolean down) {
        settle();
        float from = down ? 10 : layout.getHeight() - 10;
        float to = down ? from + 330 : from - 330;
        float start = down ? from + 30 : from - 30;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20, start, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, to, 0));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
