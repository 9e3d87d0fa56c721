package com.solsaza.zdjy.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

    /** AppTest's texts of the rows, once the screen has laid out what changed. */
    protected static List<String> texts(RecyclerView r, int... ids) {
        drawn();
        return AppTest.texts(r, ids);
    }

    /** AppTest's row, once the screen has laid out what changed. */
    protected static View row(RecyclerView r, int position) {
        drawn();
        return AppTest.row(r, position);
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
}
