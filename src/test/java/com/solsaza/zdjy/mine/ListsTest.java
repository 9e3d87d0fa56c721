/*
 * Opens GeneralPurposeActivity from the Mine tab entries, or directly by type and tab, after
 * staging orders, watched videos, progress and finished records through the backend. Each tab's
 * rows are checked against the backend data, and each tap is checked by the intent it starts.
 * Load-more, deletion and failed requests are checked by the adapter's item count. Free papers
 * come five to a page and unpaid orders ten, so the count after each pull or deletion shows which
 * page was asked for.
 */
package com.solsaza.zdjy.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.bean.question.JinDuBean;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.home.VideoDataActivity;
import com.solsaza.zdjy.view.mine.GeneralPurposeActivity;
import com.solsaza.zdjy.view.order.ZhiFuActivity;
import com.solsaza.zdjy.view.question.AnswerActivity;
import com.solsaza.zdjy.view.question.DoingQuestionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8 jobs 5, 6 and 7: my question banks, my courses and my orders (GeneralPurposeActivity types 1, 2, 3). */
public class ListsTest extends MineTest {

    @Test
    public void myQuestionBanksListBoughtAndFreePapersThatOpenToBeDoneOrResumed() {
        Backend.User u = signIn(1);
        u.cid = "11";
        // One paid paper package; its papers 29 and 30 fill the bought tab.
        order(u, 2, 1, true);
        // Progress is saved for paper 30 only, so row 1 resumes with its 600 seconds while row 0,
        // which has none, starts fresh.
        backend.question.progress.put(u.mobile + "|2|30", "{\"time\":600,\"jindu\":[]}");
        GeneralPurposeActivity a = open(R.id.mine_tiku, "我的题库");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.general_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(backend.question.paper(29).get("title").getAsString(), text(row(list, 0), R.id.bought_title));
        assertEquals("¥39.00", text(row(list, 0), R.id.tv_price));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_free).getVisibility());
        Intent doing = opens(a, row(list, 0).findViewById(R.id.image_dati), DoingQuestionActivity.class);
        assertEquals(29, doing.getExtras().getInt("kid"));
        Intent resume = opens(a, row(list, 1).findViewById(R.id.jixu_xuexi), AnswerActivity.class);
        assertEquals(30, resume.getExtras().getInt("kid"));
        assertEquals(600, ((JinDuBean) resume.getExtras().getSerializable("bean")).getTime());

        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        // The free tab starts with one page of five; scrolling to the last row and pulling adds
        // the next five.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(backend.question.paper(1).get("title").getAsString(), text(row(list, 0), R.id.bought_title));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_free).getVisibility());
        list.scrollToPosition(4);
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void myCoursesListFreeAndPaidCoursesThatOpenAndAreDeleted() throws Exception {
        Backend.User u = signIn(1);
        u.cid = "11";
        JsonObject lesson = backend.course.lessons(backend.course.course(1)).get(0);
        // Course 1 is watched but never ordered, and that is what lists it on the free tab.
        post("api.php/member/seevideo", "token", u.token, "kid", "1", "vid", lesson.get("id").getAsInt() + "");
        order(u, 1, 8, true);
        GeneralPurposeActivity a = open(R.id.mine_kecheng, "我的课程");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.general_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(backend.course.course(1).get("title").getAsString(), text(row(list, 0), R.id.video_title));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.video_free).getVisibility());
        // Free courses open the course screen as type 1; paid ones open it as type 2 with their
        // kid.
        assertEquals(1, opens(a, row(list, 0), VideoDataActivity.class).getExtras().getInt("type"));

        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        assertEquals(backend.course.course(8).get("title").getAsString(), text(row(list, 0), R.id.video_title));
        assertEquals("¥980.00", text(row(list, 0), R.id.video_price));
        Intent course = opens(a, row(list, 0), VideoDataActivity.class);
        assertEquals(2, course.getExtras().getInt("type"));
        assertEquals(8, course.getExtras().getInt("kid"));
        click(row(list, 0).findViewById(R.id.img_close));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting the only paid course empties the tab, and an empty list is hidden.
        assertEquals(View.GONE, list.getVisibility());
    }

    // the first load-more asks for page 2; a course deleted after it: the list reloads its first page
    @Test
    public void aCourseDeletedAfterLoadingMoreReloadsTheFirstPage() throws Exception {
        Backend.User u = signIn(1);
        u.cid = "11";
        // Five watched courses need a load-more before the fifth one shows.
        for (int kid = 1; kid <= 5; kid++) {
            JsonObject lesson = backend.course.lessons(backend.course.course(kid)).get(0);
            post("api.php/member/seevideo", "token", u.token, "kid", kid + "", "vid", lesson.get("id").getAsInt() + "");
        }
        GeneralPurposeActivity a = open(R.id.mine_kecheng, "我的课程");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.general_recycler);
        list.scrollToPosition(3);
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        assertEquals(5, list.getAdapter().getItemCount());
        click(row(list, 4).findViewById(R.id.img_close));
        // A count of 4 shows the list was rebuilt from the remaining courses and the deleted row
        // did not linger or repeat.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void myOrdersListBoughtVideosBoughtBanksAndUnpaidOrders() throws Exception {
        Backend.User u = signIn(1);
        u.cid = "11";
        order(u, 1, 8, true);
        order(u, 2, 1, true);
        // Course 9 is ordered but left unpaid, so it shows only on the third tab.
        String unpaid = order(u, 1, 9, false);
        GeneralPurposeActivity a = open(R.id.mine_buy_shipin, "我的订单");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.general_recycler);
        // Only the paid course 8 counts here; the unpaid order is not a bought video.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(backend.course.course(8).get("title").getAsString(), text(row(list, 0), R.id.order_video_title));
        assertEquals(8, opens(a, row(list, 0), VideoDataActivity.class).getExtras().getInt("kid"));

        TabLayout tabs = (TabLayout) a.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        settle();
        // Package 1 shows under its package name, and its first paper, 29, opens to be done.
        assertEquals("安全生产法律法规冲刺题库", text(row(list, 0), R.id.ti_title));
        Intent paper = opens(a, row(list, 0).findViewById(R.id.image_dati), DoingQuestionActivity.class);
        assertEquals(29, paper.getExtras().getInt("kid"));

        tabs.getTabAt(2).select();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(unpaid, text(row(list, 0), R.id.order_number));
        assertEquals("¥980.00", text(row(list, 0), R.id.shifu_price));
        Intent pay = opens(a, row(list, 0).findViewById(R.id.tv_go_pay), ZhiFuActivity.class);
        assertEquals(unpaid, pay.getExtras().getString("ordersn"));
        // The pay screen gets the amount without the ¥ sign that the row shows.
        assertEquals("980.00", pay.getExtras().getString("money"));
        click(row(list, 0).findViewById(R.id.tv_delect));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.getVisibility());
        // The deletion reaches the backend: the order number is gone from its orders.
        assertFalse(backend.order.orders.containsKey(unpaid));
    }

    // free papers come 5 a page: a load-more answered with an HTTP error, then one that loses the connection, is told
    // and asks the same page again once the backend answers
    @Test
    public void aFailedLoadMoreIsToldAndTheNextAsksTheSamePage() {
        Backend.User u = signIn(1);
        u.cid = "11";
        GeneralPurposeActivity a = open(R.id.mine_tiku, "我的题库");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.general_recycler);
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        list.scrollToPosition(4);
        // papers is the working handler, restored after the two failures.
        Backend.Api papers = broken("api.php/member/mypaper", false);
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Reset so that the second failure must show its own toast.
        ShadowToast.reset();
        broken("api.php/member/mypaper", true);
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(5, list.getAdapter().getItemCount());
        backend.route("api.php/member/mypaper", papers);
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        // Page 1 holds papers 1 to 5, so paper 6 in row 5 proves the retry asked for page 2 and
        // not page 3.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(backend.question.paper(6).get("title").getAsString(), text(row(list, 5), R.id.bought_title));
    }

    // my orders opened on the unpaid tab list unpaid orders; one deleted after a load-more: the next load-more is page 2
    @Test
    public void unpaidOrdersOpenOnTheirTabAndPageAgainAfterADeletion() {
        Backend.User u = signIn(1);
        u.cid = "11";
        // A paid paper order, which the unpaid tab must leave out of its count.
        order(u, 2, 1, true);
        String newest = null;
        for (int i = 0; i < 12; i++) newest = order(u, 1, 9, false);
        // Type 3 with select 2 opens my orders directly on its third tab, without going through
        // the Mine tab.
        GeneralPurposeActivity a = start(GeneralPurposeActivity.class,
                new Intent(context(), GeneralPurposeActivity.class).putExtra("type", 3).putExtra("select", 2));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.general_recycler);
        assertEquals(2, ((TabLayout) a.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertEquals(10, list.getAdapter().getItemCount());
        // Newest first: the last of the twelve orders tops the list.
        assertEquals(newest, text(row(list, 0), R.id.order_number));
        list.scrollToPosition(9);
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        // At ten to a page, the load-more adds the remaining two.
        assertEquals(12, list.getAdapter().getItemCount());

        click(row(list, 0).findViewById(R.id.tv_delect));
        // The deletion reloads the first page: 11 orders remain and 10 are shown.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        // The next load-more asks for page 2 again, which now holds only the 11th order.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    // the user scrolls down through page 1 and 2 of bought papers: the finished paper's row, a recycled one, opens nothing
    @Test
    public void aFinishedPapersRowOpensNothingWhateverRowItWasBefore() {
        Backend.User u = signIn(1);
        u.cid = "11";
        // Paper packages 1 to 3 give enough bought papers for a second page.
        for (int cid = 1; cid <= 3; cid++) order(u, 2, cid, true);
        // An empty record under the key 2|34 is what makes that paper's row read as finished.
        backend.question.records.computeIfAbsent(u.mobile, m -> new LinkedHashMap<>()).put("2|34", new HashMap<>());
        GeneralPurposeActivity a = open(R.id.mine_tiku, "我的题库");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.general_recycler);
        // Scrolling by three list heights pushes rows off screen, so their holders are recycled
        // for later rows.
        list.scrollBy(0, 3 * list.getHeight());
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        list.scrollBy(0, 3 * list.getHeight());
        View done = row(list, 5);
        assertEquals("试卷已做完", text(done, R.id.jixu_xuexi));
        click(done.findViewById(R.id.jixu_xuexi));
        // The finished paper's button starts nothing, even though its recycled holder opened a
        // paper before.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Taps the entry on a loaded Mine tab, starts the screen from the intent that tap produced and
     * checks the title, since the three list types share one activity.
     */
    private static GeneralPurposeActivity open(int entry, String title) {
        MainActivity main = mainOnMineTab();
        GeneralPurposeActivity a = start(GeneralPurposeActivity.class, opens(main, mineTab(main).findViewById(entry), GeneralPurposeActivity.class));
        assertEquals(title, text(a, R.id.title_name));
        return a;
    }
}
