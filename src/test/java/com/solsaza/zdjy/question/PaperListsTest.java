/*
 * Checks the question-bank tab and its paper lists in QuestionsActivity: which screen each entry
 * opens, how mock and past papers are paged by load-more and filtered through the subject popup,
 * and how an enterprise user buys a package after a company-details pre-check. list opens the
 * screen by its type extra. The expected titles come from the backend's data through titles, so
 * each assertion follows whatever papers that data holds.
 */
package com.solsaza.zdjy.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.fragment.questionbank.QuestionBankFragment;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.mine.PerfectInformationActivity;
import com.solsaza.zdjy.view.order.ConfirmOrderActivity;
import com.solsaza.zdjy.view.question.ErrorQuestionsActivity;
import com.solsaza.zdjy.view.question.QuestionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6 jobs 1 to 3: the question-bank tab, the mock papers (free and paid) and the past papers. */
public class PaperListsTest extends QuestionTest {

    /**
     * Type 1 opens the mock papers and type 3 the past papers, as the titles asserted below show.
     */
    static QuestionsActivity list(int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        return start(QuestionsActivity.class, b);
    }

    /** Picks a subject from the subject popup. */
    static void subject(android.app.Activity a, int position) {
        click(a, R.id.all_kemu);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        // The popup's content is measured and laid out by hand, 480 wide and at most 800 high, so
        // its recycler has rows to tap.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        // Position 0 filters by subject 1 and position 1 by subject 2, matching the kid the tests
        // pass to titles.
        click(row((RecyclerView) content.findViewById(R.id.kemu_recycler), position).findViewById(R.id.kemu_name));
    }

    @Test
    public void tabIsTitledWithTheWorkTypeAndOpensItsEntries() {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.tab_question);
        View tab = null;
        // The tab's view is taken from the QuestionBankFragment among the main screen's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof QuestionBankFragment) tab = f.getView();
        assertEquals(u.workName + "题库", text(tab, R.id.toolbar_name));
        int[] entries = {R.id.suiji_moni, R.id.lianxi_jilu, R.id.last_year};
        // The three entries open the list with types 1, 2 and 3, in the order of the array.
        for (int i = 0; i < 3; i++) {
            click(tab.findViewById(entries[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(QuestionsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i + 1, next.getExtras().getInt("type"));
        }
        click(tab.findViewById(R.id.cuoti_guanli));
        assertEquals(ErrorQuestionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeMockPapersArePagedAndFilteredBySubject() {
        bindWorkType(signIn(1), "11");
        QuestionsActivity a = list(1);
        RecyclerView papers = (RecyclerView) a.findViewById(R.id.question_recycler);
        // All free mock papers of work type 11, across every subject.
        List<String> all = titles("mock", "11", 0, true);
        assertEquals("模拟试卷", text(a, R.id.title_name));
        // The first page holds five papers, and one load-more shows the whole list.
        assertEquals(all.subList(0, 5), texts(papers, R.id.paper_title));
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        assertEquals(all, texts(papers, R.id.paper_title));

        // a subject starts again at its first page, and the next page follows it
        subject(a, 0);
        List<String> first = titles("mock", "11", 1, true);
        assertEquals(backend.shell.subjects("11").get(0).getAsJsonObject().get("name").getAsString(), text(a, R.id.kemu_menu_name));
        assertEquals(first.subList(0, 5), texts(papers, R.id.paper_title));
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        assertEquals(first, texts(papers, R.id.paper_title));
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        // A load-more past the last page adds nothing and shows the no-more toast.
        assertEquals("--- 没有更多啦 ---", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enterpriseUsersAreOfferedThePackagesToBuy() {
        // User 2 on work type 12 is an enterprise user and is shown packages rather than papers.
        Backend.User u = signIn(2);
        bindWorkType(u, "12");
        QuestionsActivity a = list(1);
        RecyclerView packages = (RecyclerView) a.findViewById(R.id.question_recycler);
        assertEquals(2, packages.getAdapter().getItemCount());
        assertEquals("施工管理实务冲刺题库", text(row(packages, 0), R.id.paper_title));
        assertEquals("¥29.00", text(row(packages, 0), R.id.tv_price));
        assertEquals("2", text(row(packages, 0), R.id.paper_num));
        assertEquals("10", text(row(packages, 0), R.id.ti_num));
        // laid out at a phone's width, the line of a package keeps room for its price
        View line = row(packages, 0);
        // An unspecified height lets the row take its natural height at a 480-pixel width.
        line.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        line.layout(0, 0, 480, line.getMeasuredHeight());
        TextView price = (TextView) line.findViewById(R.id.tv_price);
        assertTrue("the price gets room beside 套数 and 题数", price.getWidth() > 0);

        // the company's details are missing: the pre-check asks for them first
        click(row(packages, 0).findViewById(R.id.image_buy));
        // The pre-check dialog leads to PerfectInformationActivity with type 2.
        click(dialog().findViewById(R.id.tv_perfect_data));
        Intent perfect = shadowOf(a).getNextStartedActivity();
        assertEquals(PerfectInformationActivity.class.getName(), perfect.getComponent().getClassName());
        assertEquals(2, perfect.getExtras().getInt("type"));

        // With a company set, the details still await approval, so buying is refused with a toast
        // until mine.approve marks them approved.
        u.profile.put("company", "某建筑工程有限公司");
        click(row(packages, 0).findViewById(R.id.image_buy));
        assertEquals("资料正在审核中，请稍后再试", ShadowToast.getTextOfLatestToast());
        backend.mine.approve(u);
        click(row(packages, 0).findViewById(R.id.image_buy));
        assertEquals("施工管理实务冲刺题库", text(dialog(), R.id.dialog_title));
        // dialog_jia raises the number to buy to 2, the num passed to the order screen together
        // with cid 3 and type 1.
        click(dialog().findViewById(R.id.dialog_jia));
        click(dialog().findViewById(R.id.tv_gotobuy));
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, order.getExtras().getInt("cid"));
        assertEquals(2, order.getExtras().getInt("num"));
        assertEquals(1, order.getExtras().getInt("type"));
    }

    @Test
    public void pastPapersArePagedAndFilteredBySubject() {
        bindWorkType(signIn(1), "11");
        // Past papers include paid ones, so titles is asked for all of them, not only the free
        // ones.
        QuestionsActivity a = list(3);
        RecyclerView papers = (RecyclerView) a.findViewById(R.id.question_recycler);
        List<String> all = titles("past", "11", 0, false);
        assertEquals("往年真题", text(a, R.id.title_name));
        assertEquals(all.subList(0, 5), texts(papers, R.id.paper_title));
        // Row 0 is paper 7, and its question count shows as ti_num.
        assertEquals(paper(7).getAsJsonArray("questions").size() + "", text(row(papers, 0), R.id.ti_num));
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        assertEquals(all, texts(papers, R.id.paper_title));

        // Subject position 1 is subject 2, whose papers all show without a load-more.
        subject(a, 1);
        assertEquals(titles("past", "11", 2, false), texts(papers, R.id.paper_title));
        // A pull down refreshes and keeps the subject filter, showing the same list again.
        pull(a.findViewById(R.id.smartRefreshLayout), true);
        assertEquals(titles("past", "11", 2, false), texts(papers, R.id.paper_title));
    }
}
