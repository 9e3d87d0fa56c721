/*
 * Buys the first course of group 3 for user 1 and opens it as a paid course. The helper fills the
 * caller's list with that course's lessons. In the first test, the second lesson is played to its
 * end, which offers practice. The go button starts the answer screen with type 5, the lesson's
 * question ids, and the lesson id once per question. The test answers the single-choice question
 * correctly, hands in through the confirm dialog, and checks the score sheet and the analysis
 * screen. The second test plays the third lesson, which has no questions, and expects no practice,
 * a toast, and no started activity.
 */
package com.solsaza.zdjy.course;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.utils.dialog.JiaoJuanDialog;
import com.solsaza.zdjy.view.home.VideoDataActivity;
import com.solsaza.zdjy.view.question.AnswerActivity;
import com.solsaza.zdjy.view.question.ChaKanJieXiActivity;
import com.solsaza.zdjy.view.question.ChengJiDanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5 job 6: class practice on a bought course, handed in and shown in counts; a lesson without questions. */
public class PracticeTest extends CourseTest {

    /**
     * The lessons come back through the caller's list, since the method returns the page; they are
     * in the same order as the chapters' rows.
     */
    private static VideoDataActivity boughtCourse(List<JsonObject> lessons) throws Exception {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        JsonObject c = backend.course.courses("11", 3, 0).get(0);
        buy(u, c.get("id").getAsInt(), 0);
        lessons.addAll(backend.course.lessons(c));
        return course(2, c.get("id").getAsInt(), 0).get();
    }

    @Test
    public void aWatchedLessonsQuestionsAreAnsweredAndHandedIn() throws Exception {
        List<JsonObject> lessons = new ArrayList<>();
        VideoDataActivity a = boughtCourse(lessons);
        // the second lesson chosen and watched to its end: its practice is offered
        RecyclerView first = chapter(a, 0);
        click(row(first, 1).findViewById(R.id.festival_item));
        // playToEnd advances the main looper in 100 ms steps, at most 100 times, until the player
        // reports auto-complete.
        playToEnd(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.make_up_dati).getVisibility());
        click(a, R.id.tv_go_dati);
        Bundle b = started(a, AnswerActivity.class);
        JsonObject lesson = lessons.get(1);
        List<String> ids = new ArrayList<>();
        // The question ids are collected as strings, in the order of the lesson's tids.
        for (int i = 0; i < lesson.getAsJsonArray("tids").size(); i++) ids.add(lesson.getAsJsonArray("tids").get(i).getAsString());
        assertEquals(5, b.getInt("type"));
        assertEquals(ids, b.getStringArrayList("ids"));
        // rids repeats the lesson id once per question; 3 tids and lesson id 9, for example, give
        // ["9", "9", "9"].
        assertEquals(Collections.nCopies(ids.size(), lesson.get("id").getAsString()), b.getStringArrayList("rids"));

        // the single-choice question answered right, the case left open: one of one objective question right
        Activity answer = start(AnswerActivity.class, b);
        String right = backend.question.question(Integer.parseInt(ids.get(0))).get("answer").getAsString();
        int[] options = {R.id.xuanxiang_a, R.id.xuanxiang_b, R.id.xuanxiang_c, R.id.xuanxiang_d};
        View page = ((android.support.v4.view.ViewPager) answer.findViewById(R.id.viewpager)).getChildAt(0);
        // The option is picked from the first letter of the right answer; 'C' - 'A' = 2, for
        // example, selects xuanxiang_c.
        click(page.findViewById(options[right.charAt(0) - 'A']));
        click(answer, R.id.liji_jiaojuan);
        // Handing in takes effect only once the dialog is confirmed.
        click(((JiaoJuanDialog) ShadowDialog.getLatestDialog()).tvQueding);
        Bundle sheet = started(answer, ChengJiDanActivity.class);
        assertEquals(5, sheet.getInt("type"));
        Activity score = start(ChengJiDanActivity.class, sheet);
        View s = score.getWindow().getDecorView();
        // The single-choice question is the only objective one and was answered right, so both its
        // count and the objective score read 1.
        assertEquals("1题", text(s, R.id.danxuan_fenshu));
        assertEquals("1", text(s, R.id.keguan_fenshu));
        click(score, R.id.chakan_jiexi);
        // Only the answered first question's id is passed to the analysis screen.
        assertEquals(Arrays.asList(ids.get(0)), started(score, ChaKanJieXiActivity.class).getStringArrayList("ids"));
    }

    @Test
    public void aLessonWithoutQuestionsHasNoPractice() throws Exception {
        List<JsonObject> lessons = new ArrayList<>();
        VideoDataActivity a = boughtCourse(lessons);
        // Chapter 1 row 0 is lessons.get(2), since chapter 0 holds the first two lessons.
        RecyclerView second = chapter(a, 1);
        click(row(second, 0).findViewById(R.id.festival_item));
        assertEquals(0, lessons.get(2).getAsJsonArray("tids").size());
        playToEnd(a);
        assertEquals(View.GONE, a.findViewById(R.id.make_up_dati).getVisibility());
        click(a, R.id.tv_go_dati);
        assertEquals("暂无试题,敬请期待!", ShadowToast.getTextOfLatestToast());
        // A null next activity shows the tap started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
