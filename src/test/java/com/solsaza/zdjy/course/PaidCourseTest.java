/*
 * Covers a paid course from group 2 in three states. Not bought and opened as a trial, the page
 * shows the buy button, hides start, asks the user to buy first, and prices the trial. After the
 * trial is paid, buying sends the user to the payment screen for price1 minus the trial price;
 * once that is paid, a pause and resume reloads the page as bought, start plays lesson 0 and
 * records it as seen, and the details tab loads the course's detail URL. The other tests buy
 * through the sheet and reload on resume, and check the failure toast when the seen report or the
 * bought page fails.
 */
package com.solsaza.zdjy.course;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.utils.MyJZVideoPlayer;
import com.solsaza.zdjy.utils.dialog.BuyVideoDialog;
import com.solsaza.zdjy.view.home.VideoDataActivity;
import com.solsaza.zdjy.view.order.ConfirmOrderActivity;
import com.solsaza.zdjy.view.order.ZhiFuActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5 job 4: a paid course not bought, on trial (pay the rest) and bought (plays; the details tab); issue 13: bought from the page. */
public class PaidCourseTest extends CourseTest {

    @Test
    public void paidCourseOffersBuyingThenTheRestOfTheTrialThenPlays() throws Exception {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        JsonObject c = backend.course.courses("11", 2, 0).get(0);
        int kid = c.get("id").getAsInt();
        List<JsonObject> lessons = backend.course.lessons(c);
        // Opened with isti 1, so the bottom price is the trial price from
        // backend.order.trialPrice, not price1.
        VideoDataActivity a = course(2, kid, 1).get();
        View v = a.getWindow().getDecorView();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_buy).getVisibility());
        assertEquals("立即购买", text(v, R.id.tv_buy));
        assertEquals(View.GONE, a.findViewById(R.id.tv_start).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.make_up_pay).getVisibility());
        assertEquals("请先购买再观看!", text(v, R.id.look_tishi));
        double trial = backend.order.trialPrice(u, c);
        assertEquals(String.format("¥%.2f", trial), text(v, R.id.bottom_price));

        // on trial: the trial's lesson plays, the others ask to pay, and the rest goes to the payment screen
        buy(u, kid, 1);
        // The controller is kept so the page can be paused and resumed after the rest is paid.
        ActivityController<VideoDataActivity> ctl = course(2, kid, 1);
        a = ctl.get();
        v = a.getWindow().getDecorView();
        assertEquals("补交余下费用", text(v, R.id.tv_buy));
        MyJZVideoPlayer player = (MyJZVideoPlayer) a.findViewById(R.id.videoplayer);
        assertEquals(backend.url(lessons.get(0).get("video").getAsString()), player.getCurrentUrl());
        RecyclerView first = chapter(a, 0);
        // Lesson 1 lies outside the trial, so the pay prompt must stay visible.
        click(row(first, 1).findViewById(R.id.festival_item));
        assertEquals(View.VISIBLE, a.findViewById(R.id.make_up_pay).getVisibility());
        click(a, R.id.tv_buy);
        Bundle pay = started(a, ZhiFuActivity.class);
        // money is price1 minus the trial price with two decimals and no yen sign; price1 100 and
        // a trial of 30, for example, give "70.00".
        assertEquals(String.format("%.2f", c.get("price1").getAsDouble() - trial), pay.getString("money"));

        // the rest paid: back on the page it plays the lessons and shows the course's details page
        backend.order.notifyPaid(pay.getString("ordersn"));
        // Pause then resume makes the page reload its state; settle() delivers the answer.
        ctl.pause().resume();
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.tv_buy).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_start).getVisibility());
        click(a, R.id.tv_start);
        assertEquals(backend.url(lessons.get(0).get("video").getAsString()), player.getCurrentUrl());
        // Tapping start both loads lesson 0 and reports it seen.
        assertTrue(backend.course.seen.contains(u.mobile + "|" + lessons.get(0).get("id").getAsInt()));
        click(a, R.id.xiangqing);
        WebView web = (WebView) a.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(backend.url("api.php/course/detail/id/" + kid), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aCourseWithNoLessonToPlayReloadsBoughtAfterPaying() {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        JsonObject c = backend.course.courses("11", 2, 0).get(0);
        int kid = c.get("id").getAsInt();
        // Opened with isti 0, so the buy sheet offers the full course.
        ActivityController<VideoDataActivity> ctl = course(2, kid, 0);
        VideoDataActivity a = ctl.get();
        click(a, R.id.tv_buy);
        click(((BuyVideoDialog) ShadowDialog.getLatestDialog()).tvGotoBuy);
        // The confirm screen's intent is only consumed here; buy() then places and pays the order
        // on the backend.
        started(a, ConfirmOrderActivity.class);
        buy(u, kid, 0);
        // The same page instance must switch to the bought state on resume, with no reopening.
        ctl.pause().resume();
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.tv_buy).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.make_up_pay).getVisibility());
        click(a, R.id.tv_start);
        MyJZVideoPlayer player = (MyJZVideoPlayer) a.findViewById(R.id.videoplayer);
        assertEquals(backend.url(backend.course.lessons(c).get(0).get("video").getAsString()), player.getCurrentUrl());
    }

    @Test
    public void aBoughtCourseSurvivesAnHttpErrorOnTheSeenReportAndOnItsPage() {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        int kid = backend.course.courses("11", 2, 0).get(0).get("id").getAsInt();
        // Bought outright before the page opens, so it loads as a bought course.
        buy(u, kid, 0);
        broken("api.php/member/seevideo", false);
        RecyclerView first = chapter(course(2, kid, 0).get(), 0);
        click(row(first, 1).findViewById(R.id.festival_item));
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // This call loads the bought course's page, so the failure shows on opening.
        broken("api.php/member/cuview", false);
        course(2, kid, 0);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
