package com.solsaza.zdjy.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsaza.zdjy.AppTest;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.network.RetrofitServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the question area's tests share. */
abstract class QuestionTest extends AppTest {

    /** A signed-in user of this level bound to work sub-type cid, in the backend and in the app's settings, as after the app's start. */
    static Backend.User user(int level, String cid) {
        RetrofitServer.initRetrofit();
        Backend.User u = signIn(level);
        u.cid = cid;
        u.workName = backend.shell.workType(cid).get("name").getAsString();
        context().getSharedPreferences("user_info", 0).edit().putString("workName", u.workName).commit();
        return u;
    }

    /** Starts an activity with these extras and waits for its first answers. */
    static <T extends Activity> T start(Class<T> type, Bundle extras) {
        Intent intent = new Intent(context(), type);
        if (extras != null) intent.putExtras(extras);
        T a = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return a;
    }

    /** The activity the last one started, opened in turn. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next.getExtras());
    }

    /** A tap, then the answers and the animations it starts. */
    static void click(View v) {
        View pager = v.getRootView().findViewById(R.id.viewpager);
        v.performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        if (pager != null) pager.computeScroll(); // the page turn's last frame
        settle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row position of a list as the list shows it when scrolled there. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView r, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = r.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(r, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        return h.itemView;
    }

    /** The texts of view id in every row a recycler shows. */
    static List<String> texts(RecyclerView r, int id) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) list.add(text(row(r, i), id));
        return list;
    }

    /** The view of the latest dialog shown. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The page the pager of an answer or analysis screen shows at position i. */
    static View page(FragmentActivity a, int i) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        long item = ((FragmentPagerAdapter) pager.getAdapter()).getItemId(i);
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + item).getView();
    }

    /** A finger dragging down (a refresh) or up at the end of the list (a load-more) across a refresh layout, then let go. */
    static void pull(View layout, boolean down) {
        View list = ((android.view.ViewGroup) layout).getChildAt(((android.view.ViewGroup) layout).getChildCount() - 1);
        if (!down && list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    /** A paper of the data: {id, cid, kid, kind, ...}. */
    static JsonObject paper(int id) {
        return backend.question.paper(id);
    }

    /** The titles of the papers of this kind, work type and subject (0: all), free only when asked. */
    static List<String> titles(String kind, String cid, int kid, boolean freeOnly) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("papers")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("kind").getAsString().equals(kind) && p.get("cid").getAsString().equals(cid)
                    && (kid == 0 || p.get("kid").getAsInt() == kid) && (!freeOnly || p.get("is_fufei").getAsInt() == 0)) {
                list.add(p.get("title").getAsString());
            }
        }
        return list;
    }

    /** The right answer of a question as the app sends it. */
    static String right(int tid) {
        return backend.question.question(tid).get("answer").getAsString();
    }

    /** A request to the backend as the app would send it, for setting up what a user did before. */
    static JsonObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < form.length; i += 2) body.add(form[i], form[i + 1]);
        String s = new OkHttpClient().newCall(new Request.Builder().url(backend.host() + path).post(body.build()).build())
                .execute().body().string();
        return new JsonParser().parse(s).getAsJsonObject();
    }

    /** The user starts paper (rid, kid) and hands in these "tid:answer||..." answers. */
    static JsonObject handIn(Backend.User u, int rid, int kid, String result) throws Exception {
        post("api.php/member/startks", "token", u.token, "rid", rid + "", "kid", kid + "");
        return post("api.php/member/jiaojuan", "token", u.token, "rid", rid + "", "kid", kid + "", "result", result);
    }
}
