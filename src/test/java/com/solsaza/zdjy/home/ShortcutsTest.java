/*
 * Taps each shortcut on the home tab of a signed-in main screen and checks which screen and id it
 * starts. It then builds that screen from the same intent to check its title. Last, it checks that
 * the free-course "more" switches the main tabs.
 */
package com.solsaza.zdjy.home;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.home.MoreListActivity;
import com.solsaza.zdjy.view.mine.AboutUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4 job 2: the home tab's shortcut buttons, and its "more" of the free courses. */
public class ShortcutsTest extends HomeTest {

    @Test
    public void shortcutsOpenPolicyRecruitmentAndTheTwoPages() {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View home = homeTab(main);
        int[] buttons = {R.id.ll_policy, R.id.ll_recruitment, R.id.ll_free_course, R.id.ll_sign_up};
        String[] titles = {"政策法规", "人才招聘", "免费课程", "考试报名"};
        for (int i = 0; i < buttons.length; i++) {
            click(home.findViewById(buttons[i]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The first two buttons open lists by tid and the other two open single pages by id,
            // so the extra's key is chosen the same way.
            Class<? extends android.app.Activity> screen = i < 2 ? MoreListActivity.class : AboutUsActivity.class;
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            assertEquals(new int[]{15, 16, 2, 17}[i], intent.getExtras().getInt(i < 2 ? "tid" : "id"));
            // The content view lets text look up the title through a View, whichever of the two
            // screen classes was built.
            View shown = Robolectric.buildActivity(screen, intent).setup().get().findViewById(android.R.id.content);
            settle();
            assertEquals(titles[i], text(shown, R.id.title_name));
        }

        click(home.findViewById(R.id.time_limit_more));
        assertEquals(R.id.tab_course, ((RadioGroup) main.findViewById(R.id.main_tabs)).getCheckedRadioButtonId());
        // The tab switch also comes with a started MainActivity intent.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
