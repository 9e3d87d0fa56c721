/*
 * Drives the practice-records list of QuestionsActivity against the backend. records() makes a
 * user who has handed in seven papers and opens the list. The first test checks several things:
 * the rows come newest first and page five at a time; the analysis and redo buttons of each row
 * send the right extras; and the subject filter narrows the list. The second test breaks endpoints
 * one at a time. It checks that each failure leaves one child under the content root, shows a
 * toast or starts nothing, and that a failed load-more is asked again once its route is back.
 */
package com.solsaza.zdjy.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.view.question.AnswerActivity;
import com.solsaza.zdjy.view.question.ChaKanJieXiActivity;
import com.solsaza.zdjy.view.question.DoingQuestionActivity;
import com.solsaza.zdjy.view.question.QuestionsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7 job 1: the practice records, paged and filtered, reopened and analysed. */
public class RecordsTest extends QuestionTest {

    /** The records of a new user who handed in mock papers 2 to 6 and 13 (the second subject), then past paper 7 (rid 1). */
    static QuestionsActivity records() {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        // Kid 13 is answered on question 109 and the other mock papers on 104, each as type 2. All
        // of them go in before the past paper, so the past paper becomes the newest record.
        for (int kid : new int[]{2, 3, 4, 5, 6, 13}) handIn(u, 2, kid, kid == 13 ? "109:1" : "104:1");
        handIn(u, 1, 7, "101:A||102:B||103:CBA");
        Bundle b = new Bundle();
        // Type 2 opens QuestionsActivity as the records list, as the "练习记录" title check below
        // confirms.
        b.putInt("type", 2);
        return start(QuestionsActivity.class, b);
    }

    @Test
    public void recordsListWhatWasHandedInAndReopenOrAnalyseIt() throws Exception {
        QuestionsActivity a = records();
        RecyclerView records = (RecyclerView) a.findViewById(R.id.question_recycler);
        List<String> newest = new ArrayList<>();
        // The expected titles, newest first: past paper 7 handed in last, then the mock papers in
        // the reverse of their hand-in order.
        for (int kid : new int[]{7, 13, 6, 5, 4, 3, 2}) newest.add(paper(kid).get("title").getAsString());
        assertEquals("练习记录", text(a, R.id.title_name));
        // Only five of the seven records show before a load-more, so the list takes five rows a
        // page.
        assertEquals(newest.subList(0, 5), texts(records, R.id.adapter_title));
        View past = row(records, 0);
        // Progress reads 3/5 because the past paper's hand-in answered three of its five
        // questions.
        assertEquals("3/5", text(past, R.id.adapter_jindu));
        assertEquals("6分", text(past, R.id.adapter_defen));
        // This pull brings the second page, after which all seven titles show in the same order.
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        assertEquals(newest, texts(records, R.id.adapter_title));

        // a past paper's analysis: the ids of the paper, by kind
        click(row(records, 0).findViewById(R.id.look_jiexi));
        Intent jiexi = shadowOf(a).getNextStartedActivity();
        assertEquals(ChaKanJieXiActivity.class.getName(), jiexi.getComponent().getClassName());
        // A past paper's analysis goes out as type 6. It carries every question id of the paper
        // and the record's rid repeated once per id, so the two lists stay the same length.
        assertEquals(6, jiexi.getExtras().getInt("type"));
        assertEquals(Arrays.asList("101", "102", "103", "104", "105"), jiexi.getExtras().getStringArrayList("ids"));
        assertEquals(Arrays.asList("1", "1", "1", "1", "1"), jiexi.getExtras().getStringArrayList("rids"));
        ChaKanJieXiActivity analysis = start(ChaKanJieXiActivity.class, jiexi.getExtras());
        // Page 1 is question 102, which records() answered B; its right answer shows beside it.
        assertEquals("B", text(page(analysis, 1), R.id.user_daan));
        assertEquals("C", text(page(analysis, 1), R.id.zhengque_daan));

        // a mock paper's analysis: the questions that attempt had
        click(row(records, 1).findViewById(R.id.look_jiexi));
        jiexi = shadowOf(a).getNextStartedActivity();
        // Row 1 is mock paper 13. Its analysis lists that attempt's five ids, a danxuan list
        // holding the first two of them, and rid 2.
        assertEquals(Arrays.asList("106", "107", "108", "109", "110"), jiexi.getExtras().getStringArrayList("ids"));
        assertEquals(Arrays.asList("106", "107"), jiexi.getExtras().getStringArrayList("danxuan"));
        assertEquals("2", jiexi.getExtras().getStringArrayList("rids").get(0));

        // Redo of the past paper starts AnswerActivity with that record's rid, kid 7, a time and
        // type 1.
        click(row(records, 0).findViewById(R.id.renew_zuoti));
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getExtras().getInt("rid"));
        assertEquals(7, again.getExtras().getInt("kid"));
        assertEquals(45, again.getExtras().getInt("time"));
        assertEquals(1, again.getExtras().getInt("type"));

        // Subject index 1 leaves one record, kid 13, which is the second title of the newest-first
        // list.
        PaperListsTest.subject(a, 1);
        assertEquals(newest.subList(1, 2), texts(records, R.id.adapter_title));
    }

    @Test
    public void failedRequestsLeaveNoLoadingNorCrashAndALoadMoreAsksItsPageAgain() {
        QuestionsActivity a = records();
        RecyclerView records = (RecyclerView) a.findViewById(R.id.question_recycler);
        // The content root's child count shows whether any loading view was left added: one child
        // means none is.
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);

        // the paper's answer is an HTTP error, the analysis ids are lost: each says so and leaves no loading up
        broken("api.php/member/jzview", false);
        click(row(records, 0).findViewById(R.id.look_jiexi));
        assertEquals(1, content.getChildCount());
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        broken("api.php/member/jiexi", true);
        click(row(records, 1).findViewById(R.id.look_jiexi));
        assertEquals(1, content.getChildCount());
        // After these failures the redo button starts no activity. DoingQuestionActivity opened
        // directly with the same rid and kid shows the failure toast.
        click(row(records, 0).findViewById(R.id.renew_zuoti));
        assertNull(shadowOf(a).getNextStartedActivity());
        Bundle b = new Bundle();
        b.putInt("rid", 1);
        b.putInt("kid", 7);
        start(DoingQuestionActivity.class, b);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // broken hands back the route it replaced, which the route call below puts back.
        Backend.Api list = broken("api.php/member/lianxijl", true);
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        // A failed load-more keeps the first page's five rows and adds none.
        assertEquals(5, records.getAdapter().getItemCount());
        backend.route("api.php/member/lianxijl", list);
        pull(a.findViewById(R.id.smartRefreshLayout), false);
        // With the list route restored, the same pull asks for that page again and all seven rows
        // show.
        assertEquals(7, records.getAdapter().getItemCount());
    }
}
