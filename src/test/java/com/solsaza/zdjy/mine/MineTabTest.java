/*
 * Loads the Mine tab for signed-in users of level 1 and level 2 and checks the profile, the counts
 * and the rows each level shows. It also picks an avatar and follows the requests that the pick
 * sends. Finally it taps an entry after the stored token has been emptied. Orders go through
 * MineTest.order, and the avatar pick is delivered as an activity result built by picked.
 */
package com.solsaza.zdjy.mine;

import android.content.Intent;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.mine.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8 jobs 1, 2 and the checked mistake: the Mine tab, its avatar, and a tap when signed out. */
public class MineTabTest extends MineTest {

    @Test
    public void showsTheProfileWithTheRowsOfTheLevel() {
        for (int level = 1; level <= 2; level++) {
            Backend.User u = signIn(level);
            // The stored level is zeroed first, so the last assertion proves the tab wrote the
            // profile's level back.
            context().getSharedPreferences("user_info", 0).edit().putInt("level", 0).commit();
            if (level == 1) {
                order(u, 1, 8, true);
                order(u, 2, 1, true);
                // An unpaid course order, which must not raise the paid counts checked below.
                order(u, 1, 9, false);
            }
            View tab = mineTab(mainOnMineTab());
            // For an 11-digit mobile this keeps the last four digits, which form the default
            // name's suffix.
            String last4 = u.mobile.substring(7);
            assertEquals("学员" + last4, text(tab, R.id.mine_name));
            String paid = level == 1 ? "1" : "0";
            assertEquals(paid, text(tab, R.id.mine_tiku_num));
            assertEquals(paid, text(tab, R.id.mine_shipin_num));
            assertEquals(level == 1 ? "200" : "100", text(tab, R.id.mine_jifen_num));
            assertEquals(u.mobile, text(tab, R.id.mine_yaoqing_code));
            // Level 1 shows the personal VIP rows and level 2 the company ones, never both.
            int personal = level == 1 ? View.VISIBLE : View.GONE;
            int company = level == 1 ? View.GONE : View.VISIBLE;
            assertEquals(personal, tab.findViewById(R.id.putong_vip).getVisibility());
            assertEquals(personal, tab.findViewById(R.id.mine_putongvip).getVisibility());
            assertEquals(personal, tab.findViewById(R.id.mine_shengji).getVisibility());
            assertEquals(company, tab.findViewById(R.id.qiye_vip).getVisibility());
            assertEquals(company, tab.findViewById(R.id.mine_qiyevip).getVisibility());
            assertEquals(level, UserInfo.getLevel(context()));
        }
    }

    @Test
    public void aPickedAvatarIsSentAndTheTabReloaded() throws Exception {
        Backend.User u = signIn(1);
        MainActivity main = mainOnMineTab();
        View tab = mineTab(main);
        Intent picker = opens(main, tab.findViewById(R.id.mine_head), ImageGridActivity.class);

        File png = new File(context().getCacheDir(), "picked.png");
        // The log size taken before the pick lets asks hold only the requests that the pick
        // caused.
        int asked = backend.log.size();
        shadowOf(main).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, picked(png));
        settle();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(png.toPath()), backend.mine.avatar(u));
        // Any trailing /v/<number> part of the stored avatar URL is stripped before comparing it
        // with the plain avatar path.
        assertEquals(backend.url("api.php/member/avatar/m/" + u.mobile), u.profile.get("avatar").replaceFirst("/v/\\d+$", ""));
        List<String> asks = backend.log.subList(asked, backend.log.size());
        // The save must come before the profile reload as the first two requests after the pick;
        // the avatar fetch may come anywhere after them.
        assertEquals("[api.php/member/save, api.php/member/uinfo]", asks.subList(0, 2).toString());
        assertTrue(asks.contains("api.php/member/avatar"));
    }

    @Test
    public void aSignedOutTapOpensTheLoginScreen() {
        signIn(1);
        MainActivity main = mainOnMineTab();
        // Emptying the token after the tab has loaded makes the next tap act as signed out.
        context().getSharedPreferences("user_info", 0).edit().putString("token", "").commit();
        opens(main, mineTab(main).findViewById(R.id.mine_setting), LoginActivity.class);
        // Nothing else starts after the login screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
