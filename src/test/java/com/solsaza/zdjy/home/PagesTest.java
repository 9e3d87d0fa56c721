/*
 * Opens the web page screen once for each type, and the single-page screen once for each page in
 * the backend data, checking the title each one shows and what its WebView loaded.
 */
package com.solsaza.zdjy.home;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.view.home.AdvisoryWebActivity;
import com.solsaza.zdjy.view.mine.AboutUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4 jobs 4 and 5: a news row's web page under its type's title, and the single pages by id. */
public class PagesTest extends HomeTest {

    @Test
    public void webPageShowsTheUrlUnderItsTypesTitleAndGoesBack() {
        // Any news page URL will do here; only the title changes with the type.
        String url = backend.url("index.php/news/view/id/" + backend.home.news(15).get(0).get("id").getAsString());
        // Indexed by type minus 1, so type 3 expects 行业热点.
        String[] titles = {"课程表", "考试资讯", "行业热点", "帮助中心", "积分规则", "政策法规", "人才招聘"};
        for (int type = 1; type <= 7; type++) {
            Intent open = new Intent(context(), AdvisoryWebActivity.class).putExtra("type", type).putExtra("url", url);
            AdvisoryWebActivity a = Robolectric.buildActivity(AdvisoryWebActivity.class, open).setup().get();
            assertEquals(titles[type - 1], text(a, R.id.title_name));
            assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
            click(a.findViewById(R.id.title_back));
            // The back button finishes the screen rather than starting another.
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void singlePageShowsTheTitleAndContentOfItsId() {
        for (JsonElement e : backend.data.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            Intent open = new Intent(context(), AboutUsActivity.class).putExtra("id", page.get("id").getAsInt());
            AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class, open).setup().get();
            settle();
            assertEquals(page.get("title").getAsString(), text(a, R.id.title_name));
            // The content is loaded into the WebView as data, not by URL, so the shadow's last
            // loadDataWithBaseURL call holds it.
            assertEquals(page.get("content").getAsString(), shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        }
        // Id 99 is not among the pages, so the backend's answer leads to the not-found toast.
        Robolectric.buildActivity(AboutUsActivity.class, new Intent(context(), AboutUsActivity.class).putExtra("id", 99)).setup();
        // settle lets that request's answer arrive before the toast is read.
        settle();
        assertEquals("页面不存在", ShadowToast.getTextOfLatestToast());
    }
}
