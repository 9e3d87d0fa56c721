package com.solsaza.zdjy.mine;

import android.content.Intent;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 8 jobs 8, 9 and 10: help centre and points exchange, the head teacher, the Mine tab's other pages. */
public class PagesTest extends MineTest {

    @Test
    public void helpCentreAndPointsExchangeListTheirNewsAndPages() {
        signIn(1);
        MainActivity main = mainOnMineTab();
        HelpCenterActivity help = start(HelpCenterActivity.class, opens(main, mineTab(main).findViewById(R.id.mine_bangzhuzhongxin), HelpCenterActivity.class));
        assertEquals("帮助中心", text(help, R.id.title_name));
        RecyclerView rows = (RecyclerView) help.findViewById(R.id.help_recycler);
        List<JsonObject> news = backend.home.news(1);
        assertEquals(news.size(), rows.getAdapter().getItemCount());
        assertEquals(news.get(0).get("title").getAsString(), text(row(rows, 0), R.id.adapter_title));
        assertEquals(news.get(0).get("date").getAsString(), text(row(rows, 0), R.id.adapter_time));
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
        Intent rules = opens(points, points.findViewById(R.id.tv_guige), AdvisoryWebActivity.class);
        assertEquals(5, rules.getExtras().getInt("type"));
        assertEquals(backend.url("index.php/index/commona/id/18"), rules.getExtras().getString("url"));
    }

    @Test
    public void headTeacherOrServiceContactByLevel() {
        for (int level = 1; level <= 2; level++) {
            signIn(level);
            MainActivity main = mainOnMineTab();
            int entry = level == 1 ? R.id.mine_banzburen : R.id.mine_kefu;
            Intent open = opens(main, mineTab(main).findViewById(entry), MineHeadTeacherActivity.class);
            assertEquals(level, open.getExtras().getInt("level"));
            int asked = backend.log.size();
            MineHeadTeacherActivity a = start(MineHeadTeacherActivity.class, open);
            JsonObject t = backend.data.getAsJsonArray("teachers").get(level - 1).getAsJsonObject();
            assertEquals(level == 1 ? "我的班主任" : "我的客服专员", text(a, R.id.title_name));
            int[] ids = {R.id.teacher_name, R.id.teacher_qq, R.id.teacher_weixin, R.id.teacher_phone, R.id.teacher_qita};
            String[] keys = {"name", "qq", "weixin", "mobile", "content"};
            for (int i = 0; i < ids.length; i++) assertEquals(t.get(keys[i]).getAsString(), text(a, ids[i]));
            assertTrue(backend.log.subList(asked, backend.log.size()).contains("api.php/member/tcode"));
        }
    }

    @Test
    public void timetableAboutUsInviteAndSettingsOpenFromTheTab() {
        Backend.User u = signIn(1);
        MainActivity main = mainOnMineTab();
        Intent timetable = opens(main, mineTab(main).findViewById(R.id.mine_kechengbiao), AdvisoryWebActivity.class);
        assertEquals(1, timetable.getExtras().getInt("type"));
        assertEquals(backend.url("index.php/member/kcb/token/" + u.token), timetable.getExtras().getString("url"));
        assertEquals(1, opens(main, mineTab(main).findViewById(R.id.mine_guanyuwomen), AboutUsActivity.class).getExtras().getInt("id"));

        int asked = backend.log.size();
        YaoQingHaoYouActivity invite = start(YaoQingHaoYouActivity.class, opens(main, mineTab(main).findViewById(R.id.mine_yaoqing_code), YaoQingHaoYouActivity.class));
        assertEquals("邀请好友", text(invite, R.id.title_name));
        assertTrue(backend.log.subList(asked, backend.log.size()).contains("api.php/member/acode"));

        SettingActivity settings = start(SettingActivity.class, opens(main, mineTab(main).findViewById(R.id.mine_setting), SettingActivity.class));
        assertEquals("设置", text(settings, R.id.title_name));
        click(settings.findViewById(R.id.title_back));
        assertTrue(settings.isFinishing());
    }
}
