/*
 * Binds the user to a work type that has free courses, starts MainActivity and checks the home
 * tab. The toolbar shows the work name, and the banner count matches the backend's banners. The
 * free-course, news and hot sections each show their first four items, and their rows open the
 * course page, the news list and the web page. A new binding followed by a pause and resume must
 * show the other type's courses. A cid changed only on the user record must appear after a refresh
 * pull. The second test makes the home call fail and expects the failure toast.
 */
package com.solsaza.zdjy.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.home.AdvisoryWebActivity;
import com.solsaza.zdjy.view.home.MoreZiXunActivity;
import com.solsaza.zdjy.view.home.VideoDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4 job 1: the home tab, filled by api.php/member/cuinex for the user's work type. */
public class HomeTabTest extends HomeTest {

    @Test
    public void homeTabShowsItsSectionsForTheWorkTypeAndOpensTheirRows() {
        // Work types with free courses; the test uses the first two.
        List<String> cids = cidsWithFreeCourses();
        Backend.User u = signIn(1);
        bindWorkType(u, cids.get(0));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        View home = homeTab(c.get());
        assertEquals(u.workName, text(home, R.id.toolbar_name));
        // The banner's ViewPager is found among its children; if none is found, pager stays null
        // and the count check fails.
        RollPagerView banner = (RollPagerView) home.findViewById(R.id.rollPagerView);
        ViewPager pager = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) pager = (ViewPager) banner.getChildAt(i);
        }
        // getRealCount gives the number of banner items rather than the looped page count.
        assertEquals(backend.data.getAsJsonArray("banners").size(), ((LoopPagerAdapter) pager.getAdapter()).getRealCount());
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.time_limit_recycler);
        List<JsonObject> free = backend.home.freeCourses(cids.get(0));
        assertEquals(titles(free, 4), texts(grid, R.id.adapter_name));
        RecyclerView news = (RecyclerView) home.findViewById(R.id.zixun_recycler);
        // news(2) feeds the news list and news(4) the hot section, each checked to four titles.
        assertEquals(titles(backend.home.news(2), 4), texts(news, R.id.msg_zixun));
        RecyclerView hot = (RecyclerView) home.findViewById(R.id.industry_hotspot_recycler);
        assertEquals(titles(backend.home.news(4), 4), texts(hot, R.id.adapter_name));
        // Row 3 of the hot section must use the layout that has imag_three.
        assertNotNull(row(hot, 3).findViewById(R.id.imag_three));

        click(row(grid, 0).findViewById(R.id.item));
        // getNextStartedActivity takes the intent off the queue, so each tap is checked against
        // its own start.
        Intent course = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(VideoDataActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(1, course.getExtras().getInt("type"));
        assertEquals(free.get(0).get("id").getAsInt(), course.getExtras().getInt("kid"));
        click(row(news, 1));
        assertEquals(MoreZiXunActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        click(row(hot, 0));
        Intent page = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(AdvisoryWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(3, page.getExtras().getInt("type"));
        // The expected URL is the backend's base plus the news view path and the first hot item's
        // id.
        assertEquals(backend.url("index.php/news/view/id/" + backend.home.news(4).get(0).get("id").getAsString()),
                page.getExtras().getString("url"));

        // another work type chosen: back on the tab it shows that type's name and free courses
        bindWorkType(u, cids.get(1));
        // Pause and resume alone must reload the tab for the new work type.
        c.pause().resume();
        settle();
        assertEquals(u.workName, text(home, R.id.toolbar_name));
        assertEquals(titles(backend.home.freeCourses(cids.get(1)), 4), texts(grid, R.id.adapter_name));

        // the binding changed elsewhere: a pull shows what the backend now answers
        u.cid = cids.get(0);
        pull(home.findViewById(R.id.smartRefreshLayout), true);
        assertEquals(titles(free, 4), texts(grid, R.id.adapter_name));
    }

    @Test
    public void homeTabSurvivesAnHttpError() {
        bindWorkType(signIn(1));
        // The home call fails, so starting the app shows the failure toast.
        broken("api.php/member/cuinex", false);
        start(MainActivity.class, (Bundle) null);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
