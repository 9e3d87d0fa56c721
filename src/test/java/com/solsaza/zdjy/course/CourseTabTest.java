/*
 * Starts MainActivity, switches to the course tab and finds the course fragment's view among the
 * attached fragments. It checks that the toolbar shows the work type name followed by "课程", and
 * that each of the three section lists shows the first three courses of groups 1 to 3 with their
 * lesson counts and, for groups 2 and 3, their price. Each "more" must start the course list with
 * its group id, and a trial row must open its course as paid with isti 1. The second test covers a
 * failing course-tab call and an answer that arrives only after the activity is destroyed.
 */
package com.solsaza.zdjy.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.fragment.course.CourseFragment;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.course.CoursesActivity;
import com.solsaza.zdjy.view.home.VideoDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5 job 1: the Course tab's free, trial and class-package sections, and their "more". */
public class CourseTabTest extends CourseTest {

    @Test
    public void courseTabShowsTheThreeGroupsOfTheWorkTypeAndOpensTheirLists() {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle() delivers the backend answers before any view is read.
        settle();
        click(main, R.id.tab_course);
        View tab = null;
        // If no course fragment is attached, tab stays null and the next line fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CourseFragment) tab = f.getView();
        assertEquals(u.workName + "课程", text(tab, R.id.toolbar_name));
        // Index g - 1 holds group g's list: 1 free, 2 trial, 3 class package.
        int[] lists = {R.id.free_coures_recycler, R.id.experience_coures_recycler, R.id.report_coures_recycler};
        for (int g = 1; g <= 3; g++) {
            RecyclerView r = (RecyclerView) tab.findViewById(lists[g - 1]);
            List<JsonObject> courses = backend.course.courses("11", g, 0);
            // Rows may use either of two layouts, so texts() is given both title ids.
            assertEquals(titles(courses, 3), texts(r, R.id.adapter_one_tv_name, R.id.adapter_two_name));
            // The class count is the number of lessons in the group's first course, compared as
            // text.
            assertEquals(backend.course.lessons(courses.get(0)).size() + "", text(row(r, 0), R.id.adapter_one_class_num));
            // The free group shows no price, so only groups 2 and 3 are checked; a price1 of 12,
            // for example, reads ¥12.00.
            if (g > 1) {
                assertEquals("¥" + String.format("%.2f", courses.get(0).get("price1").getAsDouble()), text(row(r, 0), R.id.adapter_one_tv_price));
            }
        }

        // each "more" opens the list of its group
        int[] more = {R.id.free_coures_more, R.id.experience_coures_more, R.id.report_coures_more};
        for (int g = 1; g <= 3; g++) {
            click(tab.findViewById(more[g - 1]));
            assertEquals(g, started(main, CoursesActivity.class).getInt("gid"));
        }
        // a trial row opens its course as a paid one, offered as a trial
        click(row((RecyclerView) tab.findViewById(R.id.experience_coures_recycler), 1).findViewById(R.id.adapter_two_item));
        Bundle b = started(main, VideoDataActivity.class);
        assertEquals(2, b.getInt("type"));
        assertEquals(1, b.getInt("isti"));
        // Row 1 of the trial list must carry the id of the second course of group 2.
        assertEquals(backend.course.courses("11", 2, 0).get(1).get("id").getAsInt(), b.getInt("kid"));
    }

    @Test
    public void courseTabSurvivesAnHttpErrorAndAnAnswerAfterTheAppClosed() {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        // The course tab call fails, so opening the app shows the failure toast.
        broken("api.php/member/cutui", false);
        start(MainActivity.class, (Bundle) null);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // a replaced login, answered only once the app has closed: nothing opens
        backend.newToken(u);
        ActivityController<MainActivity> c;
        // Setup and teardown run while holding the backend's monitor, so the answer is only
        // delivered by settle() after the activity is destroyed.
        synchronized (backend) {
            c = Robolectric.buildActivity(MainActivity.class).setup();
            c.pause().stop().destroy();
        }
        settle();
        // Nothing started means the late answer to the stale token did not open any screen on the
        // closed activity.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
