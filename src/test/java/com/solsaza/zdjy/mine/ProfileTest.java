/*
 * Robolectric tests of the profile form, PerfectInformationActivity, and of the upgrade to
 * enterprise member, run against the backend inherited from MineTest. The form's type extra picks
 * its layout: type 1 shows the personal block, type 2 hides it, and type 3, which the upgrade
 * screen sends, shows the company block. Saves are checked through the signed-in user's profile
 * map or backend.mine, then by reopening the form to see the saved values shown again. The failure
 * cases renew the user's token or reroute the save path with broken, and one case recreates the
 * form between opening the image picker and receiving its result.
 */
package com.solsaza.zdjy.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lzy.imagepicker.ImagePicker;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.mine.PerfectInformationActivity;
import com.solsaza.zdjy.view.mine.UpgradeVipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8 jobs 3 and 4: completing the profile, and the upgrade to an enterprise member. */
public class ProfileTest extends MineTest {

    /**
     * COMPANY, COMPANY_KEYS and COMPANY_DATA are parallel: view i is filled with value i, which
     * must then be stored under profile key i.
     */
    static final int[] COMPANY = {R.id.edit_company_name, R.id.company_code, R.id.compay_lianxiren, R.id.company_phone};
    static final String[] COMPANY_KEYS = {"company", "quhao", "lianxiren", "telephone"};
    static final String[] COMPANY_DATA = {"安建公司", "0571", "赵经理", "057188886666"};

    @Test
    public void personalFieldsAreSavedAndShownAgainWithTheDownloadCodes() {
        Backend.User u = signIn(1);
        MainActivity main = mainOnMineTab();
        Intent open = opens(main, mineTab(main).findViewById(R.id.mine_wanshanxinxi), PerfectInformationActivity.class);
        // Opened from the Mine tab by a level 1 user, the form gets type 1, the personal layout.
        assertEquals(1, open.getExtras().getInt("type"));
        PerfectInformationActivity form = start(PerfectInformationActivity.class, open);
        assertEquals("完善信息", text(form, R.id.title_name));
        assertEquals(View.VISIBLE, form.findViewById(R.id.perfect_geren_xinxi).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.perfect_qiye_xinxi).getVisibility());
        // The default nickname is 学员 plus the mobile from index 7 onward; for an 11-digit mobile
        // that is its last four digits.
        assertEquals("学员" + u.mobile.substring(7), text(form, R.id.user_name));
        assertEquals(u.mobile, text(form, R.id.user_phone));
        // Both the acode and the icode requests must have been made by the time the form is shown.
        assertTrue(backend.log.contains("api.php/member/acode") && backend.log.contains("api.php/member/icode"));

        ((EditText) form.findViewById(R.id.user_name)).setText("小张");
        ((EditText) form.findViewById(R.id.edit_name)).setText("张三");
        // The sex picker is an AlertDialog list; item 1 is clicked through its ListView, and the
        // saved profile then holds 女.
        click(form.findViewById(R.id.select_sex));
        ListView sexes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        // The save must toast success and finish the form before the profile map is read.
        click(form.findViewById(R.id.tv_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals("小张", u.profile.get("nickname"));
        assertEquals("张三", u.profile.get("zsname"));
        assertEquals("女", u.profile.get("sex"));

        // A fresh form started with the same Intent must show the saved nickname, real name and
        // sex.
        PerfectInformationActivity again = start(PerfectInformationActivity.class, open);
        assertEquals("小张", text(again, R.id.user_name));
        assertEquals("张三", text(again, R.id.edit_name));
        assertEquals("女", text(again, R.id.user_sex));
    }

    @Test
    public void companyDataFromTheBuyCheckIsSavedAndShownToTheEnterpriseMember() {
        Backend.User u = signIn(2);
        // Built directly with type 2, not opened from the Mine tab.
        Intent open = new Intent(context(), PerfectInformationActivity.class).putExtra("type", 2);
        PerfectInformationActivity form = start(PerfectInformationActivity.class, open);
        assertEquals(View.GONE, form.findViewById(R.id.perfect_geren_xinxi).getVisibility());
        fillCompany(form);
        assertTrue(form.isFinishing());
        for (int i = 0; i < COMPANY.length; i++) assertEquals(COMPANY_DATA[i], u.profile.get(COMPANY_KEYS[i]));

        // Opened from the tab, the enterprise member's form must show the company block with the
        // saved values.
        MainActivity main = mainOnMineTab();
        form = start(PerfectInformationActivity.class, opens(main, mineTab(main).findViewById(R.id.mine_wanshanxinxi), PerfectInformationActivity.class));
        assertEquals(View.VISIBLE, form.findViewById(R.id.perfect_qiye_xinxi).getVisibility());
        for (int i = 0; i < COMPANY.length; i++) assertEquals(COMPANY_DATA[i], text(form, COMPANY[i]));
    }

    @Test
    public void anUpgradeSendsTheCompanyDataAndClosesBothScreens() {
        Backend.User u = signIn(1);
        MainActivity main = mainOnMineTab();
        Intent open = opens(main, mineTab(main).findViewById(R.id.mine_shengji), UpgradeVipActivity.class);
        // isSheng is a string extra; "0" means nothing has been submitted for the upgrade yet.
        assertEquals("0", open.getExtras().getString("isSheng"));
        UpgradeVipActivity upgrade = start(UpgradeVipActivity.class, open);
        // The upgrade button opens the form with type 3.
        Intent company = opens(upgrade, upgrade.findViewById(R.id.upgrade_go), PerfectInformationActivity.class);
        assertEquals(3, company.getExtras().getInt("type"));
        PerfectInformationActivity form = start(PerfectInformationActivity.class, company);
        assertEquals(View.VISIBLE, form.findViewById(R.id.perfect_qiye_xinxi).getVisibility());
        fillCompany(form);
        assertTrue(form.isFinishing());
        // Saving the type 3 form must finish the upgrade screen too and set the member's is_sheng
        // to "1".
        assertTrue(upgrade.isFinishing());
        assertEquals("1", backend.mine.minfo(u).get("is_sheng"));

        // The tab is left and shown again before the upgrade entry is tapped a second time.
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.tab_mine));
        open = opens(main, mineTab(main).findViewById(R.id.mine_shengji), UpgradeVipActivity.class);
        upgrade = start(UpgradeVipActivity.class, open);
        // Once the data is under review, the upgrade button only toasts: no screen starts and the
        // upgrade screen stays open.
        assertEquals("资料正在审核中，请稍后再试", text(upgrade, R.id.upgrade_state));
        click(upgrade.findViewById(R.id.upgrade_go));
        assertEquals("资料正在审核中，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(upgrade).getNextStartedActivity());
        assertFalse(upgrade.isFinishing());
    }

    @Test
    public void aRefusedOrFailedSaveClosesTheLoadingAndSaysSo() {
        Backend.User u = signIn(1);
        PerfectInformationActivity form = start(PerfectInformationActivity.class, new Intent(context(), PerfectInformationActivity.class).putExtra("type", 1));
        // The form's token is now stale, so the save is refused with the signed-in-elsewhere
        // toast, and the loading overlay must be gone.
        backend.newToken(u); // the account signed in elsewhere meanwhile
        click(form.findViewById(R.id.tv_save));
        assertEquals("账号已在其他设备登录!", ShadowToast.getTextOfLatestToast());
        assertFalse(loading(form));

        // An HTTP error (false) and then a lost network (true): each must end the loading, toast
        // failure and keep the form open for another try.
        for (boolean lost : new boolean[]{false, true}) {
            broken("api.php/member/save", lost);
            // The toast count is taken each round so that until waits for a new toast, not the one
            // left by the round before.
            int toasts = ShadowToast.shownToastCount();
            click(form.findViewById(R.id.tv_save));
            until("the save to fail", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertFalse(loading(form));
            assertFalse(form.isFinishing());
        }
    }

    @Test
    public void anAvatarPickedWhileTheFormWasRecreatedIsSaved() throws Exception {
        Backend.User u = signIn(1);
        // A controller is kept so the same form can be recreated after the picker opens.
        ActivityController<PerfectInformationActivity> c = Robolectric.buildActivity(PerfectInformationActivity.class,
                new Intent(context(), PerfectInformationActivity.class).putExtra("type", 1)).setup();
        settle();
        click(c.get().findViewById(R.id.perfect_head));
        c.recreate(); // e.g. turned while the picker was open
        settle();

        File png = new File(context().getCacheDir(), "picked.png");
        // Request code 100 with ImagePicker.RESULT_CODE_ITEMS is delivered to c.get(), the
        // instance made by recreate, not the one that opened the picker; the saved avatar bytes
        // must equal the file's.
        shadowOf(c.get()).callOnActivityResult(100, ImagePicker.RESULT_CODE_ITEMS, picked(png));
        click(c.get().findViewById(R.id.tv_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(png.toPath()), backend.mine.avatar(u));
    }

    /** Whether the loading overlay is still laid over the screen once its fade-out had time to end. */
    private static boolean loading(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Any child of android.R.id.content beyond the activity's own layout counts as the
        // overlay.
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 1;
    }

    /**
     * Fills the company fields in array order, saves, and requires the success toast; callers then
     * check that the form finished.
     */
    private static void fillCompany(PerfectInformationActivity form) {
        for (int i = 0; i < COMPANY.length; i++) ((EditText) form.findViewById(COMPANY[i])).setText(COMPANY_DATA[i]);
        click(form.findViewById(R.id.tv_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
