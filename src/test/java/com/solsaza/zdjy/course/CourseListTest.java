/*
 * Exercises the course group list opened with gid 1 for work type "11". The title comes from the
 * backend's course_groups. Pull-ups page through the courses four at a time. The subject popup
 * lists an "all subjects" entry, then the work type's subjects, and picking one filters the list.
 * The second test breaks the course-list route and restores it by passing the handler returned
 * from broken() back to backend.route, checking that a lost first page and a lost load-more are
 * both asked for again.
 */
package com.solsaza.zdjy.course;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.view.course.CoursesActivity;
import com.solsaza.zdjy.view.home.VideoDataActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5 job 2: a course group's list, paged, filtered by a subject from the popup; a row opens the course. */
public class CourseListTest extends CourseTest {

    @Test
    public void courseListPagesFiltersBySubjectAndOpensACourse() {
        bindWorkType(signIn(1), "11");
        Bundle extras = new Bundle();
        extras.putInt("gid", 1);
        CoursesActivity a = start(CoursesActivity.class, extras);
        assertEquals(backend.data.getAsJsonObject("course_groups").get("1").getAsString(), text(a, R.id.title_name));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.question_recycler);
        List<JsonObject> all = backend.course.courses("11", 1, 0);
        // The first load shows the first four titles; a pull with false, a load-more, appends the
        // next four, so eight titles are expected.
        assertEquals(titles(all, 4), texts(list, R.id.adapter_title));
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        assertEquals(titles(all, 8), texts(list, R.id.adapter_title));

        // the subject popup lists the work type's subjects (after "all"); picking one filters the list
        click(a, R.id.all_kemu);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView subjects = (RecyclerView) pop.getContentView().findViewById(R.id.kemu_recycler);
        List<String> names = new ArrayList<>();
        // The popup's first row is this fixed entry, so backend subject i sits at popup row i + 1.
        names.add("全部科目");
        for (JsonElement s : backend.shell.subjects("11")) names.add(s.getAsJsonObject().get("name").getAsString());
        assertEquals(names, texts(subjects, R.id.kemu_name));
        // Popup row 2 is therefore backend subject index 1, whose kid is read below as the filter.
        click(row(subjects, 2).findViewById(R.id.kemu_name));
        assertFalse(pop.isShowing());
        assertEquals(names.get(2), text(a, R.id.kemu_menu_name));
        // The subject's kid goes in as the third argument of courses(), where 0 means no subject
        // filter.
        int kid = backend.shell.subjects("11").get(1).getAsJsonObject().get("kid").getAsInt();
        List<JsonObject> some = backend.course.courses("11", 1, kid);
        // After filtering, the list restarts at the first page, so only four titles are expected,
        // not eight.
        assertEquals(titles(some, 4), texts(list, R.id.adapter_title));

        // Row 1 of the filtered list must open its own course as a free course (type 1).
        click(row(list, 1).findViewById(R.id.adapter_item));
        Bundle b = started(a, VideoDataActivity.class);
        assertEquals(1, b.getInt("type"));
        assertEquals(some.get(1).get("id").getAsInt(), b.getInt("kid"));
    }

    @Test
    public void courseListSurvivesALostFirstPageAndALostLoadMore() {
        bindWorkType(signIn(1), "11");
        String path = "api.php/member/course";
        // The returned handler is the working one, kept so the route can be put back twice below.
        Backend.Api answers = broken(path, true);
        Bundle extras = new Bundle();
        extras.putInt("gid", 1);
        CoursesActivity a = start(CoursesActivity.class, extras);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // back on the network a pull up loads the first page; a lost load-more is asked again
        backend.route(path, answers);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.question_recycler);
        View refresh = a.findViewById(R.id.smartRefreshLayout);
        // Since the first page never arrived, this pull-up must load page one rather than page
        // two.
        pull(refresh, false);
        List<JsonObject> all = backend.course.courses("11", 1, 0);
        assertEquals(titles(all, 4), texts(list, R.id.adapter_title));
        // With the route broken again, a failed load-more must keep the four rows and not advance
        // the page. The following pull then yields eight, showing the same page was requested
        // again.
        broken(path, true);
        pull(refresh, false);
        assertEquals(titles(all, 4), texts(list, R.id.adapter_title));
        backend.route(path, answers);
        pull(refresh, false);
        assertEquals(titles(all, 8), texts(list, R.id.adapter_title));
    }
}
