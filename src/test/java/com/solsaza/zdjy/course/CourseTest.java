package com.solsaza.zdjy.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsaza.zdjy.AppTest;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.utils.MyJZVideoPlayer;
import com.solsaza.zdjy.view.home.VideoDataActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the course area's tests share. */
abstract class CourseTest extends AppTest {

    /** A signed-in user of this level bound to work sub-type cid, in the backend and in the app's settings. */
    static Backend.User user(int level, String cid) {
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

    /** The course page of course kid opened as type (1 free, 2 paid), its lessons' videos known to the host's player. */
    static ActivityController<VideoDataActivity> course(int type, int kid, int isti) {
        for (JsonObject l : backend.course.lessons(data(kid))) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.url(l.get("video").getAsString())),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putInt("kid", kid);
        b.putInt("isti", isti);
        ActivityController<VideoDataActivity> c = Robolectric.buildActivity(VideoDataActivity.class,
                new Intent(context(), VideoDataActivity.class).putExtras(b)).setup();
        settle();
        return c;
    }

    /** The host shows the player's picture, and the video it was given plays to its end. */
    static void playToEnd(Activity a) throws InterruptedException {
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(1), 320, 210);
        MyJZVideoPlayer player = (MyJZVideoPlayer) a.findViewById(R.id.videoplayer);
        for (int i = 0; i < 100 && player.currentState != JZVideoPlayer.CURRENT_STATE_AUTO_COMPLETE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(JZVideoPlayer.CURRENT_STATE_AUTO_COMPLETE, player.currentState);
    }

    static JsonObject data(int kid) {
        try {
            return backend.course.course(kid);
        } catch (Backend.Refused e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the last one started: its class is checked, its extras returned. */
    static Bundle started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next.getExtras() == null ? new Bundle() : next.getExtras();
    }

    static void click(View v) {
        v.performClick();
        settle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at position, scrolled into view when the list scrolls. */
    static View row(RecyclerView r, int position) {
        if (r.findViewHolderForAdapterPosition(position) == null) {
            r.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the first of these ids that each row a recycler shows has. */
    static List<String> texts(RecyclerView r, int... ids) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            for (int id : ids) {
                if (row(r, i).findViewById(id) != null) {
                    list.add(text(row(r, i), id));
                    break;
                }
            }
        }
        return list;
    }

    /** The titles of these data objects, at most n. */
    static List<String> titles(List<JsonObject> items, int n) {
        List<String> list = new ArrayList<>();
        for (JsonObject o : items) if (list.size() < n) list.add(o.get("title").getAsString());
        return list;
    }

    /** The lesson list of chapter i of a course page, opened by a tap on the chapter. */
    static RecyclerView chapter(Activity a, int i) {
        RecyclerView chapters = (RecyclerView) a.findViewById(R.id.coures_recycler);
        View row = row(chapters, i);
        click(row.findViewById(R.id.adapter_item));
        return (RecyclerView) row.findViewById(R.id.chapter_recycler);
    }

    /** A finger dragging down (a refresh) or up (a load-more) across a refresh layout, then let go. */
    static void pull(View layout, boolean down) {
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

    /** A request to the backend as the app sends it, for what a user did before on other screens. */
    static JsonObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < form.length; i += 2) body.add(form[i], form[i + 1]);
        String s = new OkHttpClient().newCall(new Request.Builder().url(backend.host() + path).post(body.build()).build())
                .execute().body().string();
        return new JsonParser().parse(s).getAsJsonObject();
    }

    /** The user orders course kid (as a trial when isti is 1) and the pay service reports it paid. */
    static void buy(Backend.User u, int kid, int isti) throws Exception {
        String sn = post("api.php/member/order", "token", u.token, "kid", kid + "", "num", "1", "isti", isti + "")
                .getAsJsonObject("result").get("ordersn").getAsString();
        post("api.php/member/orderdo", "token", u.token, "kid", kid + "", "num", "1", "ordersn", sn);
        backend.order.notifyPaid(sn);
    }
}
