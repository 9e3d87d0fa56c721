/*
 * Drives the buy button of a paid course page through each gate it checks before selling. With no
 * company profile it shows the profile dialog, whose link opens the profile screen as type 2. With
 * a profile sent but not yet approved it only shows a toast, and once approved it opens the buy
 * sheet. The sheet is checked against the backend's course record and its quantity stepper, and
 * going to buy must start order confirmation with the course id, the chosen count and type 2.
 */
package com.solsaza.zdjy.course;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.utils.dialog.BuyVideoDialog;
import com.solsaza.zdjy.utils.dialog.PerfectDataDialog;
import com.solsaza.zdjy.view.home.VideoDataActivity;
import com.solsaza.zdjy.view.mine.PerfectInformationActivity;
import com.solsaza.zdjy.view.order.ConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 5 job 5: buying a course: the pre-check, the complete-profile dialog, the buy sheet and the order. */
public class BuyCourseTest extends CourseTest {

    @Test
    public void buyingAsksForTheProfileThenOpensTheSheetAndTheOrder() throws Exception {
        Backend.User u = signIn(2);
        bindWorkType(u, "11");
        // The first course of group 3 with no subject filter (0); its title, price1 and price2
        // fields are the expected values for the sheet below.
        JsonObject c = backend.course.courses("11", 3, 0).get(0);
        int kid = c.get("id").getAsInt();
        // Opened as a paid course (type 2) with isti 0, so the page offers a full purchase rather
        // than a trial.
        VideoDataActivity a = course(2, kid, 0).get();
        click(a, R.id.tv_buy);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PerfectDataDialog && d.isShowing());
        click(((PerfectDataDialog) d).tvPerfectData);
        // started() both checks that the profile screen was the activity started and returns its
        // extras.
        assertEquals(2, started(a, PerfectInformationActivity.class).getInt("type"));

        // the company profile sent: under review until it passes; then the sheet opens at the enterprise price
        post("api.php/member/save", "token", u.token, "company", "安建工程有限公司", "quhao", "010",
                "lianxiren", "王工", "telephone", "12345678");
        // The profile post above only stores the data; until backend.mine.approve runs, a tap must
        // stop at the review toast and open no sheet.
        click(a, R.id.tv_buy);
        assertEquals("资料正在审核中，请稍后再试!", ShadowToast.getTextOfLatestToast());
        backend.mine.approve(u);
        click(a, R.id.tv_buy);
        BuyVideoDialog sheet = (BuyVideoDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet is dismissed and buy tapped again, so the checks below run on a sheet opened a
        // second time.
        sheet.dismiss();
        click(a, R.id.tv_buy);
        sheet = (BuyVideoDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(c.get("title").getAsString(), sheet.dialogTitle.getText().toString());
        // Prices show a yen sign and two decimals; a price2 of 99.5, for example, must read
        // ¥99.50.
        assertEquals(String.format("¥%.2f", c.get("price2").getAsDouble()), sheet.dialogQiyePrice.getText().toString());
        assertEquals(String.format("¥%.2f", c.get("price1").getAsDouble()), sheet.dialogGerenPrice.getText().toString());
        assertEquals(View.VISIBLE, sheet.tvGeren.getVisibility());
        // From the starting count of 1, plus, plus, minus leaves 2, the count the order's num must
        // also carry.
        click(sheet.dialogJia);
        click(sheet.dialogJia);
        click(sheet.dialogJian);
        assertEquals("2", sheet.dialogNum.getText().toString());
        click(sheet.tvGotoBuy);
        Bundle order = started(a, ConfirmOrderActivity.class);
        assertEquals(kid, order.getInt("kid"));
        assertEquals(2, order.getInt("num"));
        assertEquals(2, order.getInt("type"));
    }
}
