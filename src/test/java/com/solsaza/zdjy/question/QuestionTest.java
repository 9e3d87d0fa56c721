package com.solsaza.zdjy.question;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solsaza.zdjy.AppTest;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.network.RetrofitServer;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the question area's tests share. */
abstract class QuestionTest extends AppTest {

    /** The question screens are opened from the started app, whose MainActivity has set up the client. */
    @Before
    public void appStarted() {
        RetrofitServer.initRetrofit();
    }

    /** The activity the last one started, opened in turn. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return start(type, nextStarted(from, type).getExtras());
    }

    /** A tap, then the answers and the animations it starts: unlike AppTest's, the clock runs on for a page turn. */
    protected static void click(View v) {
        View pager = v.getRootView().findViewById(R.id.viewpager);
        AppTest.click(v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        if (pager != null) pager.computeScroll(); // the page turn's last frame
        settle();
    }

    /** A tap on view id of the activity, with the page turn of this area's click. */
    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Row position of a list as the list shows it when scrolled there: unlike AppTest's, bound afresh, not looked up. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView r, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = r.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(r, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        return h.itemView;
    }

    /** The texts of view id in every row a recycler shows, the rows bound as this area's row does. */
    protected static List<String> texts(RecyclerView r, int id) {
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

    /** A finger dragging down (a refresh) or up (a load-more) across a refresh layout: unlike AppTest's, a load-more at the end of the list. */
    protected static void pull(View layout, boolean down) {
        View list = ((android.view.ViewGroup) layout).getChildAt(((android.view.ViewGroup) layout).getChildCount() - 1);
        if (!down && list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppTest.pull(layout, down);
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

    /** The user starts paper (rid, kid) and hands in these "tid:answer||..." answers. */
    static JsonObject handIn(Backend.User u, int rid, int kid, String result) {
        post("api.php/member/startks", "token", u.token, "rid", rid + "", "kid", kid + "");
        return post("api.php/member/jiaojuan", "token", u.token, "rid", rid + "", "kid", kid + "", "result", result);
    }
}
