/*
 * Drives the news list screens against the test backend: the hot-topics list, the exam-news list,
 * and the policy and recruitment lists opened by tid. Each test signs in, builds a screen and lets
 * its requests finish with settle. It then checks the shown rows against backend.home.news for the
 * same tid, and checks the intent that a tapped row starts. Load-more is driven by scrolling to
 * the last shown row and pulling the refresh layout. Failures are staged by swapping a route's
 * handler with broken and putting it back with backend.route.
 */
package com.solsaza.zdjy.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.backend.HomeApi;
import com.solsaza.zdjy.view.home.AdvisoryWebActivity;
import com.solsaza.zdjy.view.home.MoreAdvisoryActivity;
import com.solsaza.zdjy.view.home.MoreListActivity;
import com.solsaza.zdjy.view.home.MoreZiXunActivity;
import com.solsaza.zdjy.view.mine.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4 job 3: the news lists of api.php/news/index, paged by p, each row opening its page. */
public class NewsListsTest extends HomeTest {

    @Test
    public void moreHotTopicsLoadsPageAfterPageToTheEnd() {
        signIn(1);
        MoreAdvisoryActivity a = Robolectric.buildActivity(MoreAdvisoryActivity.class).setup().get();
        settle();
        // Hot topics are the news of tid 4, and all is the full list that the pages are checked
        // against.
        List<JsonObject> all = backend.home.news(4);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.zixun_recycler);
        assertEquals("行业热点", text(a, R.id.title_name));
        assertEquals(HomeApi.PAGE, list.getAdapter().getItemCount());
        View refresh = a.findViewById(R.id.smartRefreshLayout);
        // Each pass asks for one more page. Say PAGE were 10 and there were 23 news: 10 shown asks
        // for 20, 20 shown asks for 23, and the loop stops at 23.
        for (int shown = HomeApi.PAGE; shown < all.size(); shown = Math.min(shown + HomeApi.PAGE, all.size())) {
            list.scrollToPosition(shown - 1);
            pull(refresh, false);
            assertEquals(Math.min(shown + HomeApi.PAGE, all.size()), list.getAdapter().getItemCount());
        }
        // One more pull past the last page must leave the count unchanged and only show the
        // no-more toast.
        list.scrollToPosition(all.size() - 1);
        pull(refresh, false);
        assertEquals("--- 没有更多啦 ---", ShadowToast.getTextOfLatestToast());
        assertEquals(all.size(), list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        settle();
        assertEquals(all.get(0).get("title").getAsString(), text(row(list, 0), R.id.adapter_name));
        click(row(list, 0));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(AdvisoryWebActivity.class.getName(), page.getComponent().getClassName());
        // Type 3 is the hot-topics entry in the web page's title table, as the titles list in
        // PagesTest shows.
        assertEquals(3, page.getExtras().getInt("type"));
        assertEquals(backend.url("index.php/news/view/id/" + all.get(0).get("id").getAsString()), page.getExtras().getString("url"));
    }

    @Test
    public void examNewsPolicyAndRecruitmentListTheirOwnNews() {
        signIn(1);
        MoreZiXunActivity news = Robolectric.buildActivity(MoreZiXunActivity.class).setup().get();
        settle();
        RecyclerView list = (RecyclerView) news.findViewById(R.id.zixun_recycler);
        assertEquals("考试资讯", text(news, R.id.title_name));
        // Exam news reads tid 2, and its rows open the web page as type 2.
        assertEquals(backend.home.news(2).get(0).get("title").getAsString(), text(row(list, 0), R.id.adapter_name));
        click(row(list, 0));
        assertEquals(2, shadowOf(news).getNextStartedActivity().getExtras().getInt("type"));

        int[] tids = {15, 16};
        for (int i = 0; i < 2; i++) {
            Intent open = new Intent(context(), MoreListActivity.class).putExtra("tid", tids[i]);
            MoreListActivity a = Robolectric.buildActivity(MoreListActivity.class, open).setup().get();
            settle();
            assertEquals(i == 0 ? "政策法规" : "人才招聘", text(a, R.id.title_name));
            RecyclerView rows = (RecyclerView) a.findViewById(R.id.zhengce_recycler);
            JsonObject first = backend.home.news(tids[i]).get(0);
            assertEquals(first.get("title").getAsString(), text(row(rows, 0), R.id.adapter_name));
            assertEquals(first.get("date").getAsString(), text(row(rows, 0), R.id.adapter_time));
            click(row(rows, 0));
            Intent page = shadowOf(a).getNextStartedActivity();
            // Policy (tid 15) opens type 6 and recruitment (tid 16) opens type 7, the last two
            // titles of the web page's table.
            assertEquals(6 + i, page.getExtras().getInt("type"));
            assertEquals(backend.url("index.php/news/view/id/" + first.get("id").getAsString()), page.getExtras().getString("url"));
        }
    }

    @Test
    public void aListAskedWithAReplacedLoginSendsToTheLoginScreen() {
        Backend.User u = signIn(1);
        // Giving the user a new token leaves the app's stored one stale, so the list request is
        // answered as a login from another device.
        backend.newToken(u);
        MoreAdvisoryActivity a = Robolectric.buildActivity(MoreAdvisoryActivity.class).setup().get();
        settle();
        assertEquals("账号已在其他设备登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsListsSurviveAnHttpErrorAFailedFirstPageAndAFailedLoadMore() {
        signIn(1);
        String path = "api.php/news/index";
        // answers is the route's working handler, kept so it can be put back once each failure has
        // been seen.
        Backend.Api answers = broken(path, false);
        for (Class<? extends Activity> type : Arrays.asList(MoreZiXunActivity.class, MoreAdvisoryActivity.class, MoreListActivity.class)) {
            // Cleared for each screen, so each assertion sees that screen's own toast and not the
            // one left by the screen before.
            ShadowToast.reset();
            // One intent carrying tid 15 is used for all three screens, since MoreListActivity is
            // opened by tid.
            start(type, new Intent(context(), type).putExtra("tid", 15));
            assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        }

        // the first page failed: a pull up loads it
        broken(path, false);
        // The cast picks the start overload that takes a Bundle, which a bare null could not
        // choose between.
        MoreZiXunActivity a = start(MoreZiXunActivity.class, (Bundle) null);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        backend.route(path, answers);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.zixun_recycler);
        View refresh = a.findViewById(R.id.smartRefreshLayout);
        // With the route restored, this pull must fetch the first page that failed before.
        pull(refresh, false);
        List<JsonObject> all = backend.home.news(2);
        assertEquals(titles(all, HomeApi.PAGE), texts(list, R.id.adapter_name));

        // a load-more failed: the next one asks the same page again
        broken(path, false);
        list.scrollToPosition(HomeApi.PAGE - 1);
        pull(refresh, false);
        assertEquals(HomeApi.PAGE, list.getAdapter().getItemCount());
        backend.route(path, answers);
        pull(refresh, false);
        // Every title showing after one more pull means the retry asked for page 2; had the
        // failure moved the list on to page 3, the second page's titles would be missing.
        assertEquals(titles(all, all.size()), texts(list, R.id.adapter_name));
    }
}
