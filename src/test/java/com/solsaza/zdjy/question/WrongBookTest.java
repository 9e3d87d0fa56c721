/*
 * Checks the wrong-question book in two places: ErrorQuestionsActivity, and the third tab of
 * GeneralPurposeActivity opened as type 1. Each test hands papers in through the backend and reads
 * the per-kind counts for all subjects and for one. It follows the redo and analysis buttons into
 * AnswerActivity and ChaKanJieXiActivity and reads the grade sheet. It also reads
 * backend.question.book, keyed by mobile and then by question id. That shows which entries stay
 * after a redo is graded or a question is removed.
 */
package com.solsaza.zdjy.question;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.view.mine.GeneralPurposeActivity;
import com.solsaza.zdjy.view.question.AnswerActivity;
import com.solsaza.zdjy.view.question.ChaKanJieXiActivity;
import com.solsaza.zdjy.view.question.ChengJiDanActivity;
import com.solsaza.zdjy.view.question.ErrorQuestionsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7 jobs 2 to 5: the wrong-question book (ErrorQuestionsActivity and Mine's "我的错题"), redoing its
 * questions and handing them in, removing one while redoing.
 */
public class WrongBookTest extends QuestionTest {

    /**
     * Joins the danxuan, duoxuan and panduan counts of the whole window in that order, so "211"
     * means two, one and one.
     */
    static String counts(Activity a) {
        View v = a.getWindow().getDecorView();
        return text(v, R.id.danxuan_num) + text(v, R.id.duoxuan_num) + text(v, R.id.panduan_num);
    }

    @Test
    public void theBookCountsEachKindBySubjectAndOpensItsRedoAndAnalysis() throws Exception {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        // Five answers go in over papers 1 and 13. The book then counts 211 across subjects, and
        // subject index 1 alone counts 100.
        handIn(u, 2, 1, "101:B||103:AB||104:1||102:C");
        handIn(u, 2, 13, "106:B");
        ErrorQuestionsActivity a = start(ErrorQuestionsActivity.class, (Bundle) null);
        assertEquals("211", counts(a));
        PaperListsTest.subject(a, 1);
        assertEquals("100", counts(a));

        // Subject index 1 has no duoxuan entries, so that redo button only toasts and starts
        // nothing.
        click(a, R.id.duoxuan_renew_zuoti);
        assertEquals("暂无错题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a, R.id.danxuan_renew_zuoti);
        // The redo carries type 5 and three lists that line up by index: question id, record id
        // and paper id. Here they hold 106 from record 2 of kid 13.
        Bundle redo = nextStarted(a, AnswerActivity.class).getExtras();
        assertEquals(5, redo.getInt("type"));
        assertEquals(Arrays.asList("106"), redo.getStringArrayList("ids"));
        assertEquals(Arrays.asList("2"), redo.getStringArrayList("rids"));
        assertEquals(Arrays.asList("13"), redo.getStringArrayList("kids"));
        click(a, R.id.danxuan_look_jiexi);
        Bundle look = nextStarted(a, ChaKanJieXiActivity.class).getExtras();
        // The analysis of the same kind goes out as type 2 with the same ids as the redo.
        assertEquals(2, look.getInt("type"));
        assertEquals(Arrays.asList("106"), look.getStringArrayList("ids"));
    }

    @Test
    public void redoneQuestionsAreGradedAndThoseNowRightLeaveTheBook() throws Exception {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        // Two answers on paper 1 put 101 and 102 in the book, so the redo has two pages in that
        // order.
        handIn(u, 2, 1, "101:B||102:A");
        ErrorQuestionsActivity book = start(ErrorQuestionsActivity.class, (Bundle) null);
        click(book, R.id.danxuan_renew_zuoti);
        AnswerActivity a = follow(book, AnswerActivity.class);
        assertEquals("课堂练习", text(a, R.id.tv_zuoti));
        // A on 101 and B on 102 make one right and one wrong. The sheet reports this as 1 of 2
        // questions.
        click(page(a, 0).findViewById(R.id.xuanxiang_a));
        click(page(a, 1).findViewById(R.id.xuanxiang_b));
        click(a, R.id.liji_jiaojuan);
        ChengJiDanActivity sheet = follow(a, ChengJiDanActivity.class);
        View v = sheet.getWindow().getDecorView();
        assertEquals("答对", text(v, R.id.tv_defen));
        assertEquals("2题", text(v, R.id.shijuan_sum_fenshu));
        assertEquals("1", text(v, R.id.keguan_fenshu));
        assertEquals("1题", text(v, R.id.danxuan_fenshu));
        assertEquals("2题", text(v, R.id.danxuan_zongfen));
        // Only the entry answered right this time leaves the book; 102 stays.
        assertFalse(backend.question.book.get(u.mobile).containsKey(101));
        assertTrue(backend.question.book.get(u.mobile).containsKey(102));

        click(sheet, R.id.chakan_jiexi);
        ChaKanJieXiActivity analysis = follow(sheet, ChaKanJieXiActivity.class);
        // The analysis shows the redo's answers A and B, not the B and A of the first hand-in.
        assertEquals("A", text(page(analysis, 0), R.id.user_daan));
        assertEquals("B", text(page(analysis, 1), R.id.user_daan));
        assertEquals(right(102), text(page(analysis, 1), R.id.zhengque_daan));
    }

    @Test
    public void aRemovedQuestionLeavesTheBookAndTheRestStaysInStep() throws Exception {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        // 101 comes from past paper 7 (type 1) and 106 from mock paper 13, so one redo mixes two
        // records.
        handIn(u, 1, 7, "101:B");
        handIn(u, 2, 13, "106:B");
        Bundle b = new Bundle();
        // Index i of ids, rids and kids describes one entry: 101 is rid 1 of kid 7, and 106 is rid
        // 2 of kid 13.
        b.putStringArrayList("ids", new ArrayList<>(Arrays.asList("101", "106")));
        b.putStringArrayList("rids", new ArrayList<>(Arrays.asList("1", "2")));
        b.putStringArrayList("kids", new ArrayList<>(Arrays.asList("7", "13")));
        b.putInt("type", 2);
        AnswerActivity a = start(AnswerActivity.class, b);
        // Removing on page 0 drops 101 from the book and from the redo. One question is left, and
        // 106 moves to page 0.
        click(a, R.id.cuoti_yichu);
        assertEquals("已移出错题本", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.question.book.get(u.mobile).containsKey(101));
        assertEquals("1", text(a, R.id.progress_max));
        assertEquals(backend.question.question(106).get("title").getAsString(), text(page(a, 0), R.id.ti_title));

        // Answering C on 106 scores 0 of 2 points, so 106 stays in the book.
        click(page(a, 0).findViewById(R.id.xuanxiang_c));
        click(a, R.id.liji_jiaojuan);
        ChengJiDanActivity sheet = follow(a, ChengJiDanActivity.class);
        assertEquals("0分", text(sheet, R.id.danxuan_fenshu));
        assertEquals("2分", text(sheet, R.id.danxuan_zongfen));
        // The book entry keeps question id, kid and rid, in that order.
        assertArrayEquals(new String[]{"106", "13", "2"}, backend.question.book.get(u.mobile).get(106));
    }

    @Test
    public void mineShowsTheSameBookWithRedoAndAnalysisPerKind() throws Exception {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        // Answers on 101, 104 and 109 make the book count 102 across subjects, and 101 in subject
        // index 0.
        handIn(u, 2, 1, "101:B||104:1");
        handIn(u, 2, 13, "109:2");
        Bundle b = new Bundle();
        b.putInt("type", 1);
        // Type 1 opens the Mine screens; the tab at index 2 is the wrong-question book, and
        // settle() runs before the counts are read.
        GeneralPurposeActivity a = start(GeneralPurposeActivity.class, b);
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle();
        assertEquals("102", counts(a));
        PaperListsTest.subject(a, 0);
        assertEquals("101", counts(a));

        click(a, R.id.duoxuan_renew_zuoti);
        assertEquals("暂无错题", ShadowToast.getTextOfLatestToast());
        click(a, R.id.panduan_renew_zuoti);
        Bundle redo = nextStarted(a, AnswerActivity.class).getExtras();
        // The panduan redo carries type 4 with 104 alone.
        assertEquals(4, redo.getInt("type"));
        assertEquals(Arrays.asList("104"), redo.getStringArrayList("ids"));
        AnswerActivity again = start(AnswerActivity.class, redo);
        // Answering cuowu_b on 104 scores 1分. The sheet hides the danxuan block because this redo
        // held no danxuan question.
        click(page(again, 0).findViewById(R.id.cuowu_b));
        click(again, R.id.liji_jiaojuan);
        ChengJiDanActivity sheet = follow(again, ChengJiDanActivity.class);
        assertEquals("1分", text(sheet, R.id.panduan_fenshu));
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_danxuan).getVisibility());

        // Back on the book, the danxuan analysis of subject 0 carries only 101, as type 2, the
        // same as from ErrorQuestionsActivity.
        click(a, R.id.danxuan_look_jiexi);
        Bundle look = nextStarted(a, ChaKanJieXiActivity.class).getExtras();
        assertEquals(2, look.getInt("type"));
        assertEquals(Arrays.asList("101"), look.getStringArrayList("ids"));
    }
}
