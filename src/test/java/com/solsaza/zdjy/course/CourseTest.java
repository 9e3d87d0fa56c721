package com.solsaza.zdjy.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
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

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the course area's tests share. */
abstract class CourseTest extends AppTest {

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
        Intent next = nextStarted(from, type);
        return next.getExtras() == null ? new Bundle() : next.getExtras();
    }

    /** The lesson list of chapter i of a course page, opened by a tap on the chapter. */
    static RecyclerView chapter(Activity a, int i) {
        RecyclerView chapters = (RecyclerView) a.findViewById(R.id.coures_recycler);
        View row = row(chapters, i);
        click(row.findViewById(R.id.adapter_item));
        return (RecyclerView) row.findViewById(R.id.chapter_recycler);
    }

    /** The user orders course kid (as a trial when isti is 1) and the pay service reports it paid. */
    static void buy(Backend.User u, int kid, int isti) {
        String sn = post("api.php/member/order", "token", u.token, "kid", kid + "", "num", "1", "isti", isti + "")
                .getAsJsonObject("result").get("ordersn").getAsString();
        post("api.php/member/orderdo", "token", u.token, "kid", kid + "", "num", "1", "ordersn", sn);
        backend.order.notifyPaid(sn);
    }
}
