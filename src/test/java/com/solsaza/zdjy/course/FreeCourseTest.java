/*
 * Opens the first free course of group 1 and checks the page: title, lesson count, chapter names,
 * and the player loaded with the first lesson. Tapping the second lesson of chapter 0 must switch
 * the player's URL and start it, change the title, and add a "mobile|lesson id" entry to the
 * backend's seen set. A page opened afresh then shows the seen marker on that lesson only. The
 * second test breaks the seen report and then the free page load, expecting the failure toast each
 * time.
 */
package com.solsaza.zdjy.course;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.utils.MyJZVideoPlayer;
import com.solsaza.zdjy.view.home.VideoDataActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.jzvd.JZVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 5 job 3: a free course, its chapters and lessons; a lesson plays and is recorded as seen. */
public class FreeCourseTest extends CourseTest {

    @Test
    public void freeCourseShowsItsLessonsAndPlaysATappedOneRecordingItSeen() {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        JsonObject c = backend.course.courses("11", 1, 0).get(0);
        int kid = c.get("id").getAsInt();
        List<JsonObject> lessons = backend.course.lessons(c);
        VideoDataActivity a = course(1, kid, 0).get();
        assertEquals(c.get("title").getAsString(), text(a, R.id.video_title));
        assertEquals(lessons.size() + "", text(a, R.id.keshi_num));
        RecyclerView chapters = (RecyclerView) a.findViewById(R.id.coures_recycler);
        // These chapter names come from the backend data for this course.
        assertEquals(Arrays.asList("基础知识", "第二章"), texts(chapters, R.id.chapter_name));
        MyJZVideoPlayer player = (MyJZVideoPlayer) a.findViewById(R.id.videoplayer);
        // Before any tap, the player already holds lesson 0's video URL.
        assertEquals(backend.url(lessons.get(0).get("video").getAsString()), player.getCurrentUrl());

        RecyclerView first = chapter(a, 0);
        // Chapter 0 holds the first two entries of the flat lesson list, so rows 0 and 1 are
        // lessons 0 and 1.
        assertEquals(titles(lessons, 2), texts(first, R.id.festival_name));
        click(row(first, 1).findViewById(R.id.festival_item));
        assertEquals(backend.url(lessons.get(1).get("video").getAsString()), player.getCurrentUrl());
        // Either state passes, since playback may not have begun when this runs.
        assertTrue(player.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING || player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(lessons.get(1).get("title").getAsString(), text(a, R.id.video_title));
        // The seen key joins the user's mobile and the lesson id with "|"; mobile m and lesson id
        // 7, for example, give "m|7".
        assertTrue(backend.course.seen.contains(u.mobile + "|" + lessons.get(1).get("id").getAsInt()));

        // opened again, the lesson shows as seen
        a.finish();
        VideoDataActivity again = course(1, kid, 0).get();
        RecyclerView list = chapter(again, 0);
        // Lesson 0 was never tapped, so only row 1 shows the marker.
        assertEquals(android.view.View.GONE, row(list, 0).findViewById(R.id.tv_yikanguo).getVisibility());
        assertEquals(android.view.View.VISIBLE, row(list, 1).findViewById(R.id.tv_yikanguo).getVisibility());
    }

    @Test
    public void aFreeCourseSurvivesAnHttpErrorOnTheSeenReportAndOnItsPage() {
        bindWorkType(signIn(1), "11");
        int kid = backend.course.courses("11", 1, 0).get(0).get("id").getAsInt();
        // The seen report fails on the lesson tap, not on page load.
        broken("api.php/member/seevideo", false);
        RecyclerView first = chapter(course(1, kid, 0).get(), 0);
        click(row(first, 1).findViewById(R.id.festival_item));
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // Reset so the next assertion cannot pass on the earlier toast.
        ShadowToast.reset();
        broken("api.php/member/seefree", false);
        course(1, kid, 0);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
