/*
 * Drives the exam, redo and analysis screens under Robolectric against the test backend, from
 * opening a paper in its list to the score sheet. Each test signs in, binds work type 11 and opens
 * AnswerActivity through exam or questions, then taps options on pager pages with choose. The
 * answers land in ZuoTiFragment.map, a static map the tests read straight after tapping. Hand-ins
 * and saves reach the backend, whose book, records and progress maps are then checked, and broken
 * makes one endpoint fail so the error toasts and the loading overlay can be checked.
 */
package com.solsaza.zdjy.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.bean.question.JinDuBean;
import com.solsaza.zdjy.fragment.questionbank.ZuoTiFragment;
import com.solsaza.zdjy.view.question.AnswerActivity;
import com.solsaza.zdjy.view.question.ChaKanJieXiActivity;
import com.solsaza.zdjy.view.question.ChengJiDanActivity;
import com.solsaza.zdjy.view.question.DoingQuestionActivity;
import com.solsaza.zdjy.view.question.QuestionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6 jobs 4 to 7: opening a paper, answering it, saving and resuming progress, handing in, the score
 * sheet and the analysis. Paper 1 is a free mock paper (rid 2) of questions 101 single (A), 102 single of
 * five options (C), 103 multiple (ABC), 104 true/false (wrong: "2") and 105 case analysis.
 */
public class AnswerTest extends QuestionTest {

    static AnswerActivity exam(int rid, int kid, int minutes) {
        return start(AnswerActivity.class, examExtras(rid, kid, minutes));
    }

    /**
     * Extras of a timed exam: time is in minutes, so 60 shows as 01:00:00. Type is always 1 here,
     * unlike the redo extras built by questions, which use 2.
     */
    static Bundle examExtras(int rid, int kid, int minutes) {
        Bundle b = new Bundle();
        b.putInt("rid", rid);
        b.putInt("kid", kid);
        b.putInt("time", minutes);
        b.putInt("type", 1);
        return b;
    }

    /** The extras of these questions of paper (2, 1) done again (type 2) or their analysis after the exam (type 1). */
    static Bundle questions(int type, String... ids) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putInt("rid", 2);
        b.putStringArrayList("ids", new ArrayList<>(Arrays.asList(ids)));
        // rids and kids run parallel to ids, one entry per id, so question i is paired with paper
        // rid 2 and subject 1; with no ids all three lists are empty.
        b.putStringArrayList("rids", new ArrayList<>(Collections.nCopies(ids.length, "2")));
        b.putStringArrayList("kids", new ArrayList<>(Collections.nCopies(ids.length, "1")));
        return b;
    }

    /** A screen built but not yet waited for. */
    static <T extends Activity> ActivityController<T> build(Class<T> type, Bundle extras) {
        // setup runs create, start and resume and nothing more, so backend answers and posted work
        // still wait; callers settle before reading the screen, or act on it first, as the tests
        // that close it early do.
        return Robolectric.buildActivity(type, new Intent(context(), type).putExtras(extras)).setup();
    }

    /** Whether the loading overlay still lies over the screen. */
    static boolean loading(Activity a) {
        // The content frame holds the inflated layout as its one child, and any further child is
        // taken as the overlay, so a count of 1 means loading has ended, after a failure too.
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 1;
    }

    /** The countdown as the exam screen shows it, "HH:MM:SS". */
    static String clock(Activity a) {
        // Reads the three separate fields: for example 00, 59 and 57 after three seconds of a
        // 60-minute exam.
        return text(a, R.id.tv_hours) + ":" + text(a, R.id.tv_minutes) + ":" + text(a, R.id.tv_hs);
    }

    static void choose(AnswerActivity a, int page, int... options) {
        // Options are tapped in the given order, each tap settled before the next, so order
        // decides the result: on a single choice the last tap wins, while on a multiple choice a
        // second tap on the same option takes it back out.
        for (int option : options) click(page(a, page).findViewById(option));
    }

    @Test
    public void aPaperShowsItsFactsAndStartsOrResumesItsProgress() throws Exception {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        QuestionsActivity list = PaperListsTest.list(1);
        // Tapping the start image of the first row opens the paper's facts screen, since the paper
        // has no saved progress yet.
        click(row((RecyclerView) list.findViewById(R.id.question_recycler), 0).findViewById(R.id.image_dati));
        DoingQuestionActivity d = follow(list, DoingQuestionActivity.class);
        View v = d.getWindow().getDecorView();
        assertEquals(paper(1).get("title").getAsString(), text(v, R.id.toolbar_title));
        assertEquals("模拟试卷", text(v, R.id.test_type));
        // Paper 1 has five questions worth 19 points in all and a 60-minute limit, which the start
        // button passes on as the time extra.
        assertEquals("5", text(v, R.id.question_num));
        assertEquals("19", text(v, R.id.total_score));
        assertEquals("60", text(v, R.id.dati_duration));
        assertEquals("安全生产法律法规", text(v, R.id.tv_subject2));
        click(d, R.id.star_dati);
        Intent start = shadowOf(d).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(2, start.getExtras().getInt("rid"));
        assertEquals(1, start.getExtras().getInt("kid"));
        assertEquals(60, start.getExtras().getInt("time"));
        assertEquals(1, start.getExtras().getInt("type"));
        // The facts screen closes itself once the exam is started.
        assertTrue(d.isFinishing());

        // Progress is saved through the endpoint directly: 1200 seconds left and B for question
        // 101.
        post("api.php/member/jindu", "token", u.token, "rid", "2", "kid", "1", "content", "{\"time\":1200,\"jindu\":[{\"id\":\"101\",\"content\":\"B\"}]}");
        // With progress saved, tapping the row opens AnswerActivity directly and hands the saved
        // progress over as the serializable bean.
        click(row((RecyclerView) list.findViewById(R.id.question_recycler), 0).findViewById(R.id.paper_title));
        Intent resume = shadowOf(list).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), resume.getComponent().getClassName());
        JinDuBean bean = (JinDuBean) resume.getExtras().getSerializable("bean");
        assertEquals(1200, bean.getTime());
        assertEquals("B", bean.getJindu().get(0).getContent());
    }

    @Test
    public void anExamTakesEveryKindOfAnswerWithTheCountdownAndTheAnswerSheet() {
        bindWorkType(signIn(1), "11");
        AnswerActivity a = exam(2, 1, 60);
        View v = a.getWindow().getDecorView();
        // A 60-minute exam starts at 3600 seconds, shown as 01:00:00.
        assertEquals("01:00:00", text(v, R.id.tv_hours) + ":" + text(v, R.id.tv_minutes) + ":" + text(v, R.id.tv_hs));
        // Three seconds of the main looper's clock take it to 3597 seconds, that is 59 minutes 57
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:59:57", text(v, R.id.tv_hours) + ":" + text(v, R.id.tv_minutes) + ":" + text(v, R.id.tv_hs));
        assertEquals("5", text(v, R.id.progress_max));

        View single = page(a, 0);
        assertEquals("单项选择题", text(single, R.id.tixing));
        assertEquals(backend.question.question(101).get("title").getAsString(), text(single, R.id.ti_title));
        assertEquals("全面负责", text(single, R.id.tv_a_title));
        // Question 101 has four options, so option E is hidden, and it has no picture, so its
        // image view is gone too.
        assertEquals(View.GONE, single.findViewById(R.id.xuanxiang_e).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.timu_pic).getVisibility());
        // C then B leaves B, as the map check below shows.
        choose(a, 0, R.id.xuanxiang_c, R.id.xuanxiang_b);
        assertEquals(View.VISIBLE, page(a, 1).findViewById(R.id.xuanxiang_e).getVisibility());
        choose(a, 1, R.id.xuanxiang_e);
        assertEquals("多项选择题", text(page(a, 2), R.id.tixing));
        // A, D, C, D leaves AC: the second tap on D removes it.
        choose(a, 2, R.id.xuanxiang_a, R.id.xuanxiang_d, R.id.xuanxiang_c, R.id.xuanxiang_d);
        assertEquals("判断题", text(page(a, 3), R.id.tixing));
        // The wrong button of a true/false question stores 2.
        choose(a, 3, R.id.cuowu_b);
        View anli = page(a, 4);
        assertEquals("案例分析题", text(anli, R.id.tixing));
        assertEquals(backend.question.question(105).get("material").getAsString(), text(anli, R.id.jianda_title));
        ((EditText) anli.findViewById(R.id.et_daan)).setText("未持证上岗");
        // Every kind of answer is kept in the static map under its question id, the typed
        // case-analysis text included.
        assertEquals("B", ZuoTiFragment.map.get("101"));
        assertEquals("E", ZuoTiFragment.map.get("102"));
        assertEquals("AC", ZuoTiFragment.map.get("103"));
        assertEquals("2", ZuoTiFragment.map.get("104"));
        assertEquals("未持证上岗", ZuoTiFragment.map.get("105"));

        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // The next and previous buttons move the pager one page each way.
        click(a, R.id.xiayiti);
        assertEquals(1, pager.getCurrentItem());
        click(a, R.id.shangyiti);
        assertEquals(0, pager.getCurrentItem());
        click(a, R.id.datika);
        // The answer sheet counts questions by kind: two single choices, 101 and 102, and one case
        // analysis.
        assertEquals("2", text(dialog(), R.id.danxuan_ti_num));
        assertEquals("1", text(dialog(), R.id.anli_ti_num));
        RecyclerView tf = (RecyclerView) dialog().findViewById(R.id.panduan_recycler);
        // The first true/false cell stands for 104, the fourth question, so the pager jumps to
        // index 3.
        click(row(tf, 0).findViewById(R.id.tv_num));
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void progressIsSavedAfterAskingAndComesBackWithTheTimeLeft() {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        // A 30-minute exam counts down from 1800 seconds.
        AnswerActivity a = exam(2, 1, 30);
        click(a, R.id.save_jindu);
        // Saving with nothing answered is refused with a toast.
        assertEquals("无法保存进度!", ShadowToast.getTextOfLatestToast());
        choose(a, 0, R.id.xuanxiang_a);
        choose(a, 2, R.id.xuanxiang_b, R.id.xuanxiang_c);
        click(a, R.id.save_jindu);
        // Two of five questions are answered, so the confirm dialog counts three unanswered.
        assertEquals("3", text(dialog(), R.id.weizuoti_num));
        click(dialog().findViewById(R.id.tv_queding));
        assertEquals("进度已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        QuestionsActivity list = PaperListsTest.list(1);
        click(row((RecyclerView) list.findViewById(R.id.question_recycler), 0).findViewById(R.id.image_dati));
        AnswerActivity again = follow(list, AnswerActivity.class);
        View v = again.getWindow().getDecorView();
        // The saved time is read from the backend's progress map, keyed mobile|rid|kid.
        int left = new JsonParser().parse(backend.question.progress.get(u.mobile + "|2|1")).getAsJsonObject().get("time").getAsInt();
        // Each settled tap advances the clock by 700 ms, so a few of the 1800 seconds have passed
        // before saving, leaving a value just under 1800.
        assertTrue(left > 1790 && left < 1800);
        // The resumed clock starts from the saved time: for example 1796 seconds shows as
        // 00:29:56.
        assertEquals(String.format("00:%02d:%02d", left / 60, left % 60), text(v, R.id.tv_hours) + ":" + text(v, R.id.tv_minutes) + ":" + text(v, R.id.tv_hs));
        // The resumed pager stands at index 2, the page of 103.
        assertEquals(2, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("A", ZuoTiFragment.map.get("101"));
        assertEquals("BC", ZuoTiFragment.map.get("103"));
        // Only saved answers come back, and 102 was never answered.
        assertNull(ZuoTiFragment.map.get("102"));
    }

    @Test
    public void handingInGradesThePaperShowsTheScoreSheetAndTheAnalysis() {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        AnswerActivity a = exam(2, 1, 60);
        click(a, R.id.liji_jiaojuan);
        click(dialog().findViewById(R.id.tv_queding));
        // Handing in with no answers is refused with a toast.
        assertEquals("请先答题!", ShadowToast.getTextOfLatestToast());

        // 101 A is right, 102 A is wrong (the right one is C), 103 is right though tapped as C, A,
        // B, 104 is right, and 105 is left blank.
        choose(a, 0, R.id.xuanxiang_a);
        choose(a, 1, R.id.xuanxiang_a);
        choose(a, 2, R.id.xuanxiang_c, R.id.xuanxiang_a, R.id.xuanxiang_b);
        choose(a, 3, R.id.cuowu_b);
        click(a, R.id.liji_jiaojuan);
        // One question, the case analysis, is left unanswered.
        assertEquals("1", text(dialog(), R.id.weizuoti_num));
        click(dialog().findViewById(R.id.tv_queding));
        // The hand-in is answered asynchronously, so the test waits until a started activity
        // appears.
        until("the score sheet", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(a.isFinishing());
        ChengJiDanActivity sheet = follow(a, ChengJiDanActivity.class);
        View v = sheet.getWindow().getDecorView();
        // The paper is worth 19 and its objective part 9, of which 7 were scored.
        assertEquals("19分", text(v, R.id.shijuan_sum_fenshu));
        assertEquals("9分", text(v, R.id.keguan_sum_fenshu));
        assertEquals("7", text(v, R.id.keguan_fenshu));
        // Single choice gives 2 of 4 points, 101 right and 102 wrong; with multiple choice 4 and
        // true/false 1 that makes 2 + 4 + 1 = 7.
        assertEquals("2分", text(v, R.id.danxuan_fenshu));
        assertEquals("4分", text(v, R.id.danxuan_zongfen));
        assertEquals("4分", text(v, R.id.duoxuan_fenshu));
        assertEquals("1分", text(v, R.id.panduan_fenshu));
        // The wrong question goes into the user's wrong-question book and the right one does not.
        assertTrue(backend.question.book.get(u.mobile).containsKey(102));
        assertFalse(backend.question.book.get(u.mobile).containsKey(101));
        // The record keeps answered over total, four of five.
        assertEquals("4/5", backend.question.records.get(u.mobile).get("2|1").get("jindu"));

        click(sheet, R.id.chakan_jiexi);
        ChaKanJieXiActivity analysis = follow(sheet, ChaKanJieXiActivity.class);
        // Page 1 of the analysis is question 102, showing the right answer C beside the user's A.
        View wrong = page(analysis, 1);
        JsonObject q = backend.question.question(102);
        assertEquals(q.get("title").getAsString(), text(wrong, R.id.ti_title));
        assertEquals("C", text(wrong, R.id.zhengque_daan));
        assertEquals("A", text(wrong, R.id.user_daan));
        assertEquals(q.get("analysis").getAsString(), text(wrong, R.id.tv_jiexi));
        // The quick-find dialog of the analysis jumps as the answer sheet does: the first
        // true/false cell is index 3.
        click(analysis, R.id.kuaisu_xunti);
        click(row((RecyclerView) dialog().findViewById(R.id.panduan_recycler), 0).findViewById(R.id.tv_num));
        assertEquals(3, ((ViewPager) analysis.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void theBackKeyAsksBeforeLeaving() {
        bindWorkType(signIn(1), "11");
        AnswerActivity a = exam(1, 7, 45);
        // The back key is sent straight to onKeyDown: it opens a confirm dialog instead of
        // leaving, and only that dialog's confirm button finishes the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertFalse(a.isFinishing());
        click(dialog().findViewById(R.id.tv_queding));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anExamThatCannotLoadSaysSoAndLeavesTheScreenUsable() {
        bindWorkType(signIn(1), "11");
        // Subject 99 has no paper 2, so the backend reports it missing; the toast shows and the
        // overlay is removed.
        AnswerActivity missing = exam(2, 99, 60);
        assertEquals("试卷不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(loading(missing));
        // Both ways broken can make startks fail are tried, and each must end in the same failure
        // toast with the overlay gone.
        for (boolean lost : new boolean[]{false, true}) {
            broken("api.php/member/startks", lost);
            // Clearing toasts keeps the previous pass's toast from satisfying this pass's check.
            ShadowToast.reset();
            AnswerActivity a = exam(2, 1, 60);
            assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertFalse(loading(a));
        }
    }

    @Test
    public void aHandInThatFailsSaysSoAndKeepsTheScreenOpen() {
        bindWorkType(signIn(1), "11");
        AnswerActivity a = exam(2, 1, 60);
        choose(a, 0, R.id.xuanxiang_a);
        // Only the hand-in endpoint fails, so the exam itself loads and one answer is enough to
        // hand in.
        broken("api.php/member/jiaojuan", false);
        click(a, R.id.liji_jiaojuan);
        click(dialog().findViewById(R.id.tv_queding));
        // The overlay going away marks the failed answer as handled.
        until("the hand-in's answer", () -> !loading(a));
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // A redo of 101 and 102 (type 2) hands in through ctjiaojuan, and its toast follows the
        // tap directly, with no confirm step.
        AnswerActivity again = start(AnswerActivity.class, questions(2, "101", "102"));
        choose(again, 0, R.id.xuanxiang_a);
        choose(again, 1, R.id.xuanxiang_c);
        for (boolean lost : new boolean[]{false, true}) {
            broken("api.php/member/ctjiaojuan", lost);
            ShadowToast.reset();
            click(again, R.id.liji_jiaojuan);
            assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertFalse(again.isFinishing());
        }
    }

    @Test
    public void theCountdownStopsWithItsScreenAndHandsThePaperInAtZero() {
        bindWorkType(signIn(1), "11");
        // The screen is built and settled, then closed through pause, stop and destroy.
        ActivityController<AnswerActivity> closed = build(AnswerActivity.class, examExtras(2, 1, 60));
        settle();
        closed.pause().stop().destroy();
        String left = clock(closed.get());
        // Three more seconds leave the clock as it was, so the countdown stops with its screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, clock(closed.get()));

        // A 1-minute exam gives 60 seconds; the taps below already use a few, so 60 more seconds
        // run the clock out.
        AnswerActivity a = exam(2, 1, 1);
        choose(a, 0, R.id.xuanxiang_a);
        choose(a, 1, R.id.xuanxiang_c);
        choose(a, 2, R.id.xuanxiang_a, R.id.xuanxiang_b, R.id.xuanxiang_c);
        choose(a, 3, R.id.cuowu_b);
        ((EditText) page(a, 4).findViewById(R.id.et_daan)).setText("未持证上岗");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        until("the score sheet", () -> shadowOf(a).peekNextStartedActivity() != null);
        // At zero the paper is handed in without a tap: the clock reads 00:00:00 and the score
        // sheet is started.
        assertEquals("00:00:00", clock(a));
        assertTrue(a.isFinishing());
        assertEquals(ChengJiDanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExamAndItsAnalysisComeBackAfterARotation() {
        bindWorkType(signIn(1), "11");
        ActivityController<AnswerActivity> exam = build(AnswerActivity.class, examExtras(2, 1, 60));
        settle();
        choose(exam.get(), 0, R.id.xuanxiang_b);
        // recreate rebuilds the activity as a rotation does, and both the page's question and the
        // static map's answer must survive it.
        exam.recreate();
        settle();
        assertEquals(backend.question.question(101).get("title").getAsString(), text(page(exam.get(), 0), R.id.ti_title));
        assertEquals("B", ZuoTiFragment.map.get("101"));

        // Analysis of 101 and 102 after an exam (type 1).
        ActivityController<ChaKanJieXiActivity> analysis = build(ChaKanJieXiActivity.class, questions(1, "101", "102"));
        settle();
        analysis.recreate();
        settle();
        assertEquals(backend.question.question(101).get("title").getAsString(), text(page(analysis.get(), 0), R.id.ti_title));
        // The right answer of 101 is A.
        assertEquals("A", text(page(analysis.get(), 0), R.id.zhengque_daan));
    }

    @Test
    public void theAnalysisSaysWhenItCannotLoadAndLetsItsScreenBeLeftEarly() {
        bindWorkType(signIn(1), "11");
        // Counts kaotidaan requests so far, to check that the closed screen still sent exactly
        // one.
        int asked = asked("api.php/member/kaotidaan");
        ActivityController<ChaKanJieXiActivity> left;
        synchronized (backend) { // the backend answers the page only once the screen is gone
            left = build(ChaKanJieXiActivity.class, questions(1, "105"));
            left.pause().stop().destroy();
        }
        // Settling after the lock is released lets the held reply come back to the destroyed
        // screen.
        settle();
        assertEquals(asked + 1, asked("api.php/member/kaotidaan"));

        // A failing kaotidaan on a screen left open shows the failure toast.
        broken("api.php/member/kaotidaan", false);
        ShadowToast.reset();
        start(ChaKanJieXiActivity.class, questions(1, "101"));
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theQuestionFinderMarksOnlyTheCurrentNumber() {
        bindWorkType(signIn(1), "11");
        AnswerActivity a = start(AnswerActivity.class, questions(2, "101", "102"));
        click(a, R.id.datika);
        RecyclerView finder = (RecyclerView) dialog().findViewById(R.id.recycler);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) finder.getAdapter();
        // One holder is made and bound by hand twice, so the second bind must replace the
        // background the first one set.
        RecyclerView.ViewHolder cell = adapter.createViewHolder(finder, 0);
        adapter.bindViewHolder(cell, 0);
        View number = cell.itemView.findViewById(R.id.tv_num);
        // Position 0 is the current question and gets the current background.
        assertEquals(R.drawable.dangqian_bg, shadowOf(number.getBackground()).getCreatedFromResId());
        adapter.bindViewHolder(cell, 1);
        // Position 1, unanswered and not current, gets the unanswered background.
        assertEquals(R.drawable.weizuo_bg, shadowOf(number.getBackground()).getCreatedFromResId());
    }
}
