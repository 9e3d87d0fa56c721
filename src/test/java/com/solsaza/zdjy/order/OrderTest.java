/*
 * Robolectric tests of ordering: the confirm screen for paper packages (type 1) and courses (type
 * 2), the payment screen, WeChat's pay answer, the result page, and what a paid order opens.
 * Helpers build each screen directly with the extras the buy flows pass, tap views, and read the
 * next started Intent, while backend.order records each order's user, seats and submitted and paid
 * state. The tests check that a client-side pay answer leaves an order unpaid and that later
 * screens change only after backend.order.notifyPaid. Retrofit is set up before each test because
 * these screens are started without the screens that normally set it up.
 */
package com.solsaza.zdjy.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solsaza.zdjy.AppTest;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.backend.OrderApi;
import com.solsaza.zdjy.fragment.mine.MineFragment;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.home.VideoDataActivity;
import com.solsaza.zdjy.view.mine.GeneralPurposeActivity;
import com.solsaza.zdjy.view.order.ConfirmOrderActivity;
import com.solsaza.zdjy.view.order.PayOkActivity;
import com.solsaza.zdjy.view.order.ZhiFuActivity;
import com.solsaza.zdjy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: confirming, submitting and paying orders, the payment result and what a paid order opens. */
public class OrderTest extends AppTest {

    @Before
    public void retrofit() {
        // the order screens are opened from screens that set Retrofit up
        RetrofitServer.initRetrofit();
    }

    /** Taps a view as a user does: the main looper runs on afterwards (and ButterKnife takes the next tap); unlike click, no wait for answers. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks backend.data's array named list and returns the first object whose key field equals
     * value; a null key matches the first entry outright, which is how first("packages", null, 0)
     * picks the first package. With no match it throws an AssertionError naming the search.
     */
    private static JsonObject first(String list, String key, int value) {
        for (JsonElement e : backend.data.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (key == null || o.get(key).getAsInt() == value) return o;
        }
        throw new AssertionError("no " + list + " with " + key + " " + value);
    }

    private static String money(double v) {
        // Locale.US keeps the decimal separator a dot and two places, so 12.5 becomes 12.50, the
        // form the screens' prices are compared in.
        return String.format(Locale.US, "%.2f", v);
    }

    /** Row i of the list on a "mine" page. */
    private static View row(Activity a, int i) {
        // Measuring and laying out at 1080x4000 makes the RecyclerView create child views with no
        // real window; getChildAt counts only the rows laid out in that height.
        RecyclerView list = a.findViewById(R.id.general_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    /** The confirm screen as the buy dialogs open it: type 1 paper package cid, type 2 course kid. */
    private static ConfirmOrderActivity confirm(int type, int id, int num, int isti) {
        // type picks the id extra's name, cid for a package and kid for a course; num is the
        // quantity, and isti 1 marks a trial course order.
        Intent i = new Intent(context(), ConfirmOrderActivity.class)
                .putExtra(type == 1 ? "cid" : "kid", id).putExtra("num", num).putExtra("type", type).putExtra("isti", isti);
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class, i).setup().get();
        // settle lets the screen's summary request be answered before the caller reads its views.
        settle();
        return a;
    }

    /** Taps 去支付 and returns the payment screen it opens. */
    private static Intent submit(ConfirmOrderActivity a) {
        // settle lets the submit answer arrive before nextStarted reads the started Intent, which
        // must target ZhiFuActivity.
        tap(a, R.id.tv_goto_pay);
        settle();
        return nextStarted(a, ZhiFuActivity.class);
    }

    /** A personal user's submitted order of the first paper package, on its payment screen. */
    private static ZhiFuActivity paperOrderToPay() {
        signIn(1);
        // Quantity 1 and no trial, so the payment money is one package's price1.
        Intent pay = submit(confirm(1, first("packages", null, 0).get("id").getAsInt(), 1, 0));
        return Robolectric.buildActivity(ZhiFuActivity.class, pay).setup().get();
    }

    private static void seat(RecyclerView seats, int i, String mobile) {
        seats.measure(0, 0);
        // Laid out at 1080x2000 so that each seat row exists as a child; index i is seat i.
        seats.layout(0, 0, 1080, 2000);
        ((EditText) seats.getChildAt(i).findViewById(R.id.user_mobile)).setText(mobile);
    }

    /** WeChat's answer to the pay request, as its app hands it to WXPayEntryActivity. */
    private static WXPayEntryActivity wechatAnswers(int errCode) {
        // Only errCode varies between calls; the response is written into a Bundle and sent with
        // the message extras, so WXPayEntryActivity handles it during setup as it would an answer
        // from the WeChat app.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        android.os.Bundle b = new android.os.Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp";
        Intent i = new Intent(context(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x27000d00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000d00, "com.tencent.mm"));
        return Robolectric.buildActivity(WXPayEntryActivity.class, i).setup().get();
    }

    // job 1
    @Test
    public void paperPackageOrderIsConfirmedSubmittedAndGoesToPayment() {
        Backend.User u = signIn(1);
        JsonObject pkg = first("packages", null, 0);
        // The expected volume is the sum of the question counts of the package's papers; papers of
        // 10 and 15 questions would give 25.
        int questions = 0;
        for (JsonElement p : pkg.getAsJsonArray("papers")) {
            questions += first("papers", "id", p.getAsInt()).getAsJsonArray("questions").size();
        }
        // Quantity 2 and no trial, for a personal user.
        ConfirmOrderActivity a = confirm(1, pkg.get("id").getAsInt(), 2, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.question).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.video).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_qiye).getVisibility());
        assertEquals(pkg.get("title").getAsString(), text(a, R.id.question_title));
        // A personal user pays price1, and the sum is price times quantity: 30.00 x2 shows ¥60.00.
        double price = pkg.get("price1").getAsDouble();
        assertEquals("¥" + money(price), text(a, R.id.question_price));
        assertEquals(pkg.getAsJsonArray("papers").size() + "", text(a, R.id.question_set_num));
        assertEquals(questions + "", text(a, R.id.question_volume));
        assertEquals("x2", text(a, R.id.question_num));
        assertEquals("¥" + money(price * 2), text(a, R.id.sum_price));
        assertFalse(text(a, R.id.order_time).isEmpty());
        // The order number already exists when the screen loads, before any submit, and the
        // backend holds it under the signed-in user.
        String sn = text(a, R.id.order_number);
        assertEquals(u, backend.order.orders.get(sn).user);

        // Submitting passes the same number and the sum without ¥; the order becomes submitted but
        // stays unpaid.
        Intent pay = submit(a);
        assertEquals(sn, pay.getStringExtra("ordersn"));
        assertEquals(money(price * 2), pay.getStringExtra("money"));
        OrderApi.Order o = backend.order.orders.get(sn);
        assertTrue(o.submitted);
        assertFalse(o.paid);
    }

    // job 2
    @Test
    public void courseOrderIsConfirmedAtThePersonalPriceAndSubmitted() {
        signIn(1);
        JsonObject course = first("courses", "gid", 3);
        double price = course.get("price1").getAsDouble();
        ConfirmOrderActivity a = confirm(2, course.get("id").getAsInt(), 3, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.video).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.question).getVisibility());
        assertEquals(course.get("title").getAsString(), text(a, R.id.video_title));
        // For a personal user the course price view shows price1.
        assertEquals("¥" + money(price), text(a, R.id.video_qiye_price));
        assertEquals("x3", text(a, R.id.video_num));
        assertEquals("¥" + money(price * 3), text(a, R.id.sum_price));
        String sn = text(a, R.id.order_number);

        Intent pay = submit(a);
        assertEquals(sn, pay.getStringExtra("ordersn"));
        assertEquals(money(price * 3), pay.getStringExtra("money"));
        assertTrue(backend.order.orders.get(sn).submitted);
    }

    // job 3
    @Test
    public void enterpriseOrderTakesOneMobilePerSeatAndNamesThoseWithNoAccount() {
        Backend.User company = signIn(2);
        // member has an account; stranger's mobile has none.
        Backend.User member = backend.signUp(newMobile(), 1);
        String stranger = newMobile();
        JsonObject course = first("courses", "gid", 3);
        int kid = course.get("id").getAsInt();
        // the purchase check stays: an enterprise with no company profile may not order
        confirm(2, kid, 2, 0);
        // Without a company profile the confirm screen only toasts, so the screen returned above
        // is not used.
        assertEquals("请先完善企业资料", ShadowToast.getTextOfLatestToast());

        // Once a company name is set and approved, a quantity of 0 is refused with the at-least-1
        // toast.
        company.profile.put("company", "安达建设");
        backend.mine.approve(company);
        confirm(2, kid, 0, 0);
        assertEquals("购买数量不能少于1", ShadowToast.getTextOfLatestToast());
        ConfirmOrderActivity a = confirm(2, kid, 2, 0);
        // An enterprise pays price2 per seat.
        double price = course.get("price2").getAsDouble();
        assertEquals("¥" + money(price), text(a, R.id.video_qiye_price));
        assertEquals("¥" + money(price * 2), text(a, R.id.sum_price));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_qiye).getVisibility());
        RecyclerView seats = a.findViewById(R.id.user_recycler);
        // Seat 0 gets the member's mobile and seat 1 the stranger's.
        seat(seats, 0, member.mobile);
        seat(seats, 1, stranger);

        // The stranger comes back as wuxiaoNumber, the order keeps only the member's seat, and the
        // money drops to one seat: 2 seats at price2 become 1 x price2.
        Intent pay = submit(a);
        assertEquals(stranger, pay.getStringExtra("wuxiaoNumber"));
        assertEquals(money(price), pay.getStringExtra("money"));
        assertEquals(Collections.singletonList(member.mobile), backend.order.orders.get(pay.getStringExtra("ordersn")).seats);
        // The payment screen names the stranger and shows the one-seat amount.
        ZhiFuActivity z = Robolectric.buildActivity(ZhiFuActivity.class, pay).setup().get();
        assertTrue(text(z, R.id.wuxiao_number).contains(stranger));
        assertEquals("¥" + money(price), text(z, R.id.shifu_price));
    }

    // the course order's summary answered with an HTTP error: the screen says so and stays open
    @Test
    public void aFailedCourseOrderSummaryIsToldAndTheAppStaysUp() {
        signIn(1);
        // An HTTP error on the summary must show the failure toast, leave no order number and keep
        // the screen open.
        broken("api.php/member/order", false);
        ConfirmOrderActivity a = confirm(2, first("courses", "gid", 3).get("id").getAsInt(), 1, 0);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.order_number));
        assertFalse(a.isFinishing());
    }

    // checked mistake: a bad seat mobile names its seat and sends nothing
    @Test
    public void aBadSeatMobileNamesItsSeatAndSendsNothing() {
        Backend.User company = signIn(2);
        company.profile.put("company", "安达建设");
        backend.mine.approve(company);
        ConfirmOrderActivity a = confirm(1, first("packages", null, 0).get("id").getAsInt(), 3, 0);
        RecyclerView seats = a.findViewById(R.id.user_recycler);
        // Seat 1 gets 7 digits, and seat 3 stays empty because num is 3.
        seat(seats, 0, "13800000000");
        seat(seats, 1, "1380000");
        // The submit requests are counted before the tap and again at the end, to prove none was
        // sent.
        int sent = asked("api.php/member/com_orderdo_st");
        tap(a, R.id.tv_goto_pay);
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog names the first bad seat by its 1-based number: index 1 shows 2.
        assertEquals("2", text(d.getWindow().getDecorView(), R.id.xueyuan_num));
        d.findViewById(R.id.tv_queding).performClick();
        assertFalse(d.isShowing());

        // With seat 2 corrected, the empty seat at index 2 is named as 3.
        seat(seats, 1, "13800000001");
        tap(a, R.id.tv_goto_pay); // seat 3 was never filled in
        settle();
        assertEquals("3", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.xueyuan_num));
        assertEquals(sent, asked("api.php/member/com_orderdo_st"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // job 4 and the checked mistake: paying with no channel chosen
    @Test
    public void payingAsksForAChannelThenGetsItsParametersAndTheOrderStaysUnpaid() {
        ZhiFuActivity z = paperOrderToPay();
        String sn = z.getIntent().getStringExtra("ordersn");
        int dopay = asked("api.php/member/dopay");
        // With no channel chosen, paying only toasts and sends no dopay request.
        tap(z, R.id.tv_zhifu);
        assertEquals("请选择支付方式!", ShadowToast.getTextOfLatestToast());
        assertEquals(dopay, asked("api.php/member/dopay"));

        tap(z, R.id.weixin_zhifu);
        // The chosen channel shows the xuanzhong drawable.
        assertEquals(R.drawable.xuanzhong, shadowOf(((ImageView) z.findViewById(R.id.wx_xuanze)).getDrawable()).getCreatedFromResId());
        tap(z, R.id.tv_zhifu);
        settle();
        // After the WeChat request, the user_info preferences hold this order number under
        // ordersn.
        assertEquals(sn, context().getSharedPreferences("user_info", 0).getString("ordersn", ""));

        // Choosing Alipay switches WeChat's icon back to danxuankuang.
        tap(z, R.id.zhifubao_zhifu);
        assertEquals(R.drawable.danxuankuang, shadowOf(((ImageView) z.findViewById(R.id.wx_xuanze)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.xuanzhong, shadowOf(((ImageView) z.findViewById(R.id.zfb_xuanze)).getDrawable()).getCreatedFromResId());
        tap(z, R.id.tv_zhifu);
        settle();
        // the served Alipay SDK answers here (5000: it finds no Alipay), and that is no payment
        until("Alipay's answer", () -> "支付错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(z).getNextStartedActivity());
        // One dopay request per channel tried, two in all, and the order is still unpaid.
        assertEquals(dopay + 2, asked("api.php/member/dopay"));
        assertFalse(backend.order.orders.get(sn).paid);

        // the order waits under My orders, unpaid
        GeneralPurposeActivity orders = Robolectric.buildActivity(GeneralPurposeActivity.class,
                new Intent(context(), GeneralPurposeActivity.class).putExtra("type", 3).putExtra("select", 0)).setup().get();
        // Type 3 opens the orders list; the tab at index 2 must show this order in its first row.
        settle();
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle();
        assertEquals(sn, text(row(orders, 0), R.id.order_number));
    }

    // job 5
    @Test
    public void wechatsAnswerIsTakenAndTheResultPageShowsThePaidOrder() {
        ZhiFuActivity z = paperOrderToPay();
        String sn = z.getIntent().getStringExtra("ordersn");
        tap(z, R.id.weixin_zhifu);
        tap(z, R.id.tv_zhifu);
        settle();

        // A cancel toasts, finishes the entry screen and starts nothing.
        WXPayEntryActivity cancelled = wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        // A communication error toasts failure and leaves the payment screen open.
        wechatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(z.isFinishing());

        // Success starts PayOkActivity and finishes the payment screen.
        WXPayEntryActivity ok = wechatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals(PayOkActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
        assertTrue(z.isFinishing());
        // WeChat's word does not pay the order: the result page waits for the notification
        PayOkActivity early = Robolectric.buildActivity(PayOkActivity.class).setup().get();
        // Built with no extras before the notification, the result page toasts that the order is
        // unpaid and leaves the pay time empty.
        settle();
        assertEquals("订单尚未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(early, R.id.pay_time));

        // The notification is accepted the first time for this order.
        assertTrue(backend.order.notifyPaid(sn));
        // A MainActivity exists before the result page, so its fragments can be checked after the
        // back-to-orders tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PayOkActivity done = Robolectric.buildActivity(PayOkActivity.class).setup().get();
        settle();
        assertEquals(sn, text(done, R.id.order_number));
        // The paid amount appears without ¥, as money formats it.
        assertEquals(money(first("packages", null, 0).get("price1").getAsDouble()), text(done, R.id.pay_price));
        assertEquals(backend.order.orders.get(sn).paytime, text(done, R.id.pay_time));
        tap(done, R.id.comeback_order);
        assertTrue(done.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // Only the last MineFragment found counts; it must not be hidden, meaning the Mine tab is
        // showing.
        boolean mineShown = false;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mineShown = !f.isHidden();
        }
        assertTrue(mineShown);
    }

    // job 6
    @Test
    public void onlyThePaymentNotificationOpensTheCourseAndThePackage() {
        Backend.User u = signIn(1);
        JsonObject course = first("courses", "gid", 3);
        int kid = course.get("id").getAsInt();
        // A course order and a package order, each with quantity 1, are submitted but not yet
        // paid.
        String courseSn = submit(confirm(2, kid, 1, 0)).getStringExtra("ordersn");
        JsonObject pkg = first("packages", null, 0);
        String paperSn = submit(confirm(1, pkg.get("id").getAsInt(), 1, 0)).getStringExtra("ordersn");
        Intent video = new Intent(context(), VideoDataActivity.class).putExtra("type", 2).putExtra("kid", kid);
        VideoDataActivity before = Robolectric.buildActivity(VideoDataActivity.class, video).setup().get();
        settle();
        // Before any notification the course screen still offers the buy button, and the package
        // is not yet paid.
        assertEquals(View.VISIBLE, before.findViewById(R.id.tv_buy).getVisibility());
        assertFalse(backend.order.paidPackage(u, pkg.get("id").getAsInt()));

        assertTrue(backend.order.notifyPaid(courseSn));
        assertTrue(backend.order.notifyPaid(paperSn));
        // A second notification for the same order is refused.
        assertFalse("paid once", backend.order.notifyPaid(paperSn));
        VideoDataActivity after = Robolectric.buildActivity(VideoDataActivity.class, video).setup().get();
        settle();
        // After payment the buy button is gone and the start button is shown.
        assertEquals(View.GONE, after.findViewById(R.id.tv_buy).getVisibility());
        assertEquals(View.VISIBLE, after.findViewById(R.id.tv_start).getVisibility());

        GeneralPurposeActivity bought = Robolectric.buildActivity(GeneralPurposeActivity.class,
                new Intent(context(), GeneralPurposeActivity.class).putExtra("type", 3).putExtra("select", 1)).setup().get();
        // select 1 shows bought orders; the paper order must be the first row.
        settle();
        assertEquals(paperSn, text(row(bought, 0), R.id.order_number));
        GeneralPurposeActivity papers = Robolectric.buildActivity(GeneralPurposeActivity.class,
                new Intent(context(), GeneralPurposeActivity.class).putExtra("type", 1)).setup().get();
        // Type 1 lists the bought papers.
        settle();
        JsonArray ids = pkg.getAsJsonArray("papers");
        for (int i = 0; i < ids.size(); i++) {
            // Row i must be the i-th paper of the package, in the package's listed order.
            assertEquals(first("papers", "id", ids.get(i).getAsInt()).get("title").getAsString(), text(row(papers, i), R.id.bought_title));
        }
    }

    // the trial course (isti): its part, then api.php/member/tiyanpay for the rest
    @Test
    public void aTrialIsPaidInTwoPartsEachOnlyThroughTheNotification() {
        Backend.User u = signIn(1);
        JsonObject course = first("courses", "gid", 2);
        int kid = course.get("id").getAsInt();
        // backend.order.trialPrice gives the trial part, and with isti 1 the sum shows that part
        // instead of price1.
        double trial = backend.order.trialPrice(u, course);
        ConfirmOrderActivity a = confirm(2, kid, 1, 1);
        assertEquals("¥" + money(trial), text(a, R.id.sum_price));
        assertTrue(backend.order.notifyPaid(submit(a).getStringExtra("ordersn")));

        // The isti extra marks the course screen as showing a trial purchase.
        Intent video = new Intent(context(), VideoDataActivity.class).putExtra("type", 2).putExtra("kid", kid).putExtra("isti", 1);
        VideoDataActivity v = Robolectric.buildActivity(VideoDataActivity.class, video).setup().get();
        settle();
        // After the trial is paid, the buy button asks for the remaining fee.
        assertEquals("补交余下费用", text(v, R.id.tv_buy));
        tap(v, R.id.tv_buy);
        settle();
        Intent rest = shadowOf(v).getNextStartedActivity();
        assertEquals(ZhiFuActivity.class.getName(), rest.getComponent().getClassName());
        // The rest is price1 minus the trial part; a price1 of 100.00 with a trial of 30.00 would
        // send 70.00.
        assertEquals(money(course.get("price1").getAsDouble() - trial), rest.getStringExtra("money"));
        // Opening the payment for the rest does not pay the course.
        assertFalse(backend.order.paidCourse(u, kid));

        // Only the second notification pays the whole course and clears the user's trial record
        // for it.
        assertTrue(backend.order.notifyPaid(rest.getStringExtra("ordersn")));
        assertTrue(backend.order.paidCourse(u, kid));
        assertNull(backend.order.trial(u, kid));
    }
}
