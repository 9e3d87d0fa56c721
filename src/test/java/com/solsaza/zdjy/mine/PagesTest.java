/*
 * Robolectric tests of the Mine tab's secondary screens, run against the backend inherited from
 * MineTest: the help centre and points exchange lists, the head teacher or service contact page,
 * and the timetable, about us, invite and settings entries. Most tests sign a user in, show the
 * Mine tab on a MainActivity, tap an entry and check the Intent that tap starts. They then start
 * the screen with that same Intent and compare its views with backend.data or backend.home. Some
 * tests reroute an API path with broken or backend.route so that answers fail, arrive after the
 * screen is gone, or come from a shifted page.
 */
package com.solsaza.zdjy.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.home.AdvisoryWebActivity;
import com.solsaza.zdjy.view.mine.AboutUsActivity;
import com.solsaza.zdjy.view.mine.HelpCenterActivity;
import com.solsaza.zdjy.view.mine.JIFenDuiHuanActivity;
import com.solsaza.zdjy.view.mine.MineHeadTeacherActivity;
import com.solsaza.zdjy.view.mine.SettingActivity;
import com.solsaza.zdjy.view.mine.YaoQingHaoYouActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 8 jobs 8, 9 and 10: help centre and points exchange, the head teacher, the Mine tab's other pages. */
public class PagesTest extends MineTest {

    @Test
    public void helpCentreAndPointsExchangeListTheirNewsAndPages() {
        signIn(1);
        MainActivity main = mainOnMineTab();
        // opens taps the help entry and yields the Intent it started, checked to target
        // HelpCenterActivity; start then launches that very Intent, so the screen gets the extras
        // the tab passed.
        HelpCenterActivity help = start(HelpCenterActivity.class, opens(main, mineTab(main).findViewById(R.id.mine_bangzhuzhongxin), HelpCenterActivity.class));
        assertEquals("帮助中心", text(help, R.id.title_name));
        RecyclerView rows = (RecyclerView) help.findViewById(R.id.help_recycler);
        // The help centre lists news of category 1 (points exchange below uses 3), so the adapter
        // count and the first row must match backend.home.news(1).
        List<JsonObject> news = backend.home.news(1);
        assertEquals(news.size(), rows.getAdapter().getItemCount());
        assertEquals(news.get(0).get("title").getAsString(), text(row(rows, 0), R.id.adapter_title));
        assertEquals(news.get(0).get("date").getAsString(), text(row(rows, 0), R.id.adapter_time));
        // Tapping a row opens the web screen with type 4 and a URL built from the row's id; an id
        // of 7 would give index.php/news/view/id/7.
        Intent page = opens(help, row(rows, 0), AdvisoryWebActivity.class);
        assertEquals(4, page.getExtras().getInt("type"));
        assertEquals(backend.url("index.php/news/view/id/" + news.get(0).get("id").getAsInt()), page.getExtras().getString("url"));

        JIFenDuiHuanActivity points = start(JIFenDuiHuanActivity.class, opens(main, mineTab(main).findViewById(R.id.mine_jifen), JIFenDuiHuanActivity.class));
        assertEquals("积分兑换", text(points, R.id.title_name));
        rows = (RecyclerView) points.findViewById(R.id.jifen_recycler);
        news = backend.home.news(3);
        assertEquals(news.size(), rows.getAdapter().getItemCount());
        assertEquals(news.get(0).get("title").getAsString(), text(row(rows, 0), R.id.adapter_title));
        assertEquals(news.get(0).get("source").getAsString(), text(row(rows, 0), R.id.adapter_jifen_num));
        // The rules link opens a fixed page, type 5 with common page id 18, and takes nothing from
        // the list.
        Intent rules = opens(points, points.findViewById(R.id.tv_guige), AdvisoryWebActivity.class);
        assertEquals(5, rules.getExtras().getInt("type"));
        assertEquals(backend.url("index.php/index/commona/id/18"), rules.getExtras().getString("url"));
    }

    @Test
    public void helpCentreAndPointsExchangeSurviveFailedAnswersAndAnEmptyFirstPage() {
        signIn(1);
        String path = "api.php/news/index";
        // With false the path answers with an HTTP failure rather than a lost network; the handler
        // that broken hands back is the real one, kept in news so real pages can be served again
        // below.
        Backend.Api news = broken(path, false);
        List<Activity> screens = new ArrayList<>();
        // Both screens start with no extras, and each first load fails, so each must show the
        // failure toast instead of crashing.
        screens.add(start(HelpCenterActivity.class, (Bundle) null));
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        screens.add(start(JIFenDuiHuanActivity.class, (Bundle) null));
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // from now on page 1 is empty and page p holds what page p - 1 held, unless the network is lost
        Backend.Api shifted = q -> {
            if (q.getInt("p") == 1) return new ArrayList<>();
            q.form.put("p", String.valueOf(q.getInt("p") - 1));
            return news.answer(q);
        };
        backend.route(path, shifted);
        // lists and tids line up with screens by index: 0 is the help centre with category 1, and
        // 1 is points exchange with category 3.
        int[] lists = {R.id.help_recycler, R.id.jifen_recycler};
        int[] tids = {1, 3};
        for (int i = 0; i < 2; i++) {
            Activity a = screens.get(i);
            // true pulls to refresh; the empty page 1 must end in the no-more toast, not an error.
            pull(a.findViewById(R.id.smartRefreshLayout), true);
            assertEquals("--- 没有更多啦 ---", ShadowToast.getTextOfLatestToast());
            // The next request loses the network, so the load-more fails; until waits because that
            // failure arrives asynchronously.
            broken(path, true);
            pull(a.findViewById(R.id.smartRefreshLayout), false);
            until("the load-more to fail", () -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            // With the shifted route back, the retried load-more must still bring in the
            // category's real first page, so the list ends up holding exactly that page after the
            // empty refresh.
            backend.route(path, shifted);
            pull(a.findViewById(R.id.smartRefreshLayout), false);
            RecyclerView rows = (RecyclerView) a.findViewById(lists[i]);
            List<JsonObject> held = backend.home.news(tids[i]);
            assertEquals(held.size(), rows.getAdapter().getItemCount());
            assertEquals(held.get(0).get("title").getAsString(), text(row(rows, 0), R.id.adapter_title));
        }
    }

    @Test
    public void headTeacherOrServiceContactByLevel() {
        for (int level = 1; level <= 2; level++) {
            signIn(level);
            MainActivity main = mainOnMineTab();
            // Level 1 is opened from the head teacher entry and level 2 from the service
            // specialist entry; the level travels as an extra and picks both the title and the
            // teachers entry at index level - 1.
            int entry = level == 1 ? R.id.mine_banzburen : R.id.mine_kefu;
            Intent open = opens(main, mineTab(main).findViewById(entry), MineHeadTeacherActivity.class);
            assertEquals(level, open.getExtras().getInt("level"));
            // The log length is taken before start, so only requests made by this screen are
            // searched for the tcode call.
            int asked = backend.log.size();
            MineHeadTeacherActivity a = start(MineHeadTeacherActivity.class, open);
            JsonObject t = backend.data.getAsJsonArray("teachers").get(level - 1).getAsJsonObject();
            assertEquals(level == 1 ? "我的班主任" : "我的客服专员", text(a, R.id.title_name));
            int[] ids = {R.id.teacher_name, R.id.teacher_qq, R.id.teacher_weixin, R.id.teacher_phone, R.id.teacher_qita};
            String[] keys = {"name", "qq", "weixin", "mobile", "content"};
            // ids and keys are paired by index: each view must show the teacher field at the same
            // position.
            for (int i = 0; i < ids.length; i++) assertEquals(t.get(keys[i]).getAsString(), text(a, ids[i]));
            assertTrue(backend.log.subList(asked, backend.log.size()).contains("api.php/member/tcode"));
        }
    }

    @Test
    public void headTeacherSurvivesAnAnswerAfterBackAndAnHttpError() {
        signIn(1);
        // The latch holds the routed answer until the screen has been destroyed, so the answer
        // reaches a screen that is gone.
        CountDownLatch back = new CountDownLatch(1);
        // The handler broken returns is the real one; the wrapper below blocks on the latch and
        // then delegates to it.
        Backend.Api teacher = broken("api.php/member/banzhuren", false);
        backend.route("api.php/member/banzhuren", q -> { // answers once the user has gone back
            try {
                back.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return teacher.answer(q);
        });
        // The screen runs through its whole lifecycle to destroy while its request is still
        // blocked.
        Robolectric.buildActivity(MineHeadTeacherActivity.class).setup().pause().stop().destroy();
        // Releasing the latch lets the late answer through; settle delivers it, and the test only
        // requires that nothing throws.
        back.countDown();
        settle();

        // Second half: an HTTP error on the same path must show the failure toast and leave the
        // name field empty.
        broken("api.php/member/banzhuren", false);
        MineHeadTeacherActivity a = start(MineHeadTeacherActivity.class, (Bundle) null);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.teacher_name));
    }

    @Test
    public void timetableAboutUsInviteAndSettingsOpenFromTheTab() {
        Backend.User u = signIn(1);
        MainActivity main = mainOnMineTab();
        Intent timetable = opens(main, mineTab(main).findViewById(R.id.mine_kechengbiao), AdvisoryWebActivity.class);
        assertEquals(1, timetable.getExtras().getInt("type"));
        // The timetable URL carries the signed-in user's token in its path.
        assertEquals(backend.url("index.php/member/kcb/token/" + u.token), timetable.getExtras().getString("url"));
        assertEquals(1, opens(main, mineTab(main).findViewById(R.id.mine_guanyuwomen), AboutUsActivity.class).getExtras().getInt("id"));

        // The log length is marked so that only the invite screen's own requests are searched for
        // the acode call.
        int asked = backend.log.size();
        YaoQingHaoYouActivity invite = start(YaoQingHaoYouActivity.class, opens(main, mineTab(main).findViewById(R.id.mine_yaoqing_code), YaoQingHaoYouActivity.class));
        assertEquals("邀请好友", text(invite, R.id.title_name));
        assertTrue(backend.log.subList(asked, backend.log.size()).contains("api.php/member/acode"));

        SettingActivity settings = start(SettingActivity.class, opens(main, mineTab(main).findViewById(R.id.mine_setting), SettingActivity.class));
        assertEquals("设置", text(settings, R.id.title_name));
        // The back arrow in the title bar must finish the settings screen.
        click(settings.findViewById(R.id.title_back));
        assertTrue(settings.isFinishing());
    }
}
