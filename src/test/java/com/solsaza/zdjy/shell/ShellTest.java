/*
 * Runs the app's entry screens (MainActivity, LoginActivity and SelectWorkTypeActivity) with
 * Robolectric against the backend. The tests judge each flow by three things: the "user_info"
 * preferences, the backend's users and tokens, and which activity a screen starts or whether it
 * finishes. The helpers fill the login form with the code the backend last sent. They also lay the
 * work-type list out so its nested chips exist, and find MainActivity's four fragments by their
 * "tab0" to "tab3" tags. Tests that need a logged-out device clear the preferences first. Most
 * tests sign a user in through the backend before opening a screen.
 */
package com.solsaza.zdjy.shell;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solsaza.zdjy.AppTest;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.fragment.course.CourseFragment;
import com.solsaza.zdjy.fragment.home.HomeFragment;
import com.solsaza.zdjy.fragment.mine.MineFragment;
import com.solsaza.zdjy.fragment.questionbank.QuestionBankFragment;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.solsaza.zdjy.view.worktype.SelectWorkTypeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3 (sign in, the work type, the tabs, sign out) and the start of issue 2. */
public class ShellTest extends AppTest {

    /**
     * The four tab classes, in the order the events "1" and "3" below select them; shown() checks
     * each.
     */
    private static final List<Class<? extends Fragment>> TABS =
            Arrays.asList(HomeFragment.class, CourseFragment.class, QuestionBankFragment.class, MineFragment.class);

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. The tests read token, level, workName and cid from this file.
        return context().getSharedPreferences("user_info", 0);
    }

    /** Fills the login screen: the mobile and the code that sendsms sent to it. */
    private static LoginActivity login(String mobile) {
        // setup() creates, starts and resumes the activity, so its views are ready to fill.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        // The send-code click asks the backend for a code. settle() runs before lastCode is read,
        // so that request has been answered.
        login.findViewById(R.id.login_send_code).performClick();
        settle();
        ((EditText) login.findViewById(R.id.login_code)).setText(backend.shell.lastCode(mobile));
        return login;
    }

    private static Class<?> classOf(Intent i) {
        // Gives the class of a started intent, so assertions compare classes; a name with no class
        // is a test error, not a failed assertion.
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The chip of this work sub-type on the work-type screen. */
    private static TextView chip(SelectWorkTypeActivity a, String name) {
        RecyclerView outer = a.findViewById(R.id.fenlei_recycler);
        // Searches each laid-out category row and then each chip of its inner list; only existing
        // children are searched.
        for (int i = 0; i < outer.getChildCount(); i++) {
            RecyclerView inner = outer.getChildAt(i).findViewById(R.id.zifenlei_recycler);
            for (int j = 0; j < inner.getChildCount(); j++) {
                TextView t = inner.getChildAt(j).findViewById(R.id.work_type_name);
                if (name.contentEquals(t.getText())) return t;
            }
        }
        // No chip of that name among the laid-out rows fails the test.
        throw new AssertionError("no work type " + name);
    }

    private static SelectWorkTypeActivity workTypeScreen() {
        SelectWorkTypeActivity a = Robolectric.buildActivity(SelectWorkTypeActivity.class).setup().get();
        settle();
        RecyclerView list = a.findViewById(R.id.fenlei_recycler);
        // Measuring and laying the outer list out at 1080 by 4000 pixels gives it room to create
        // its rows and their inner chips, which chip() reaches through getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return a;
    }

    /** The tab of this class, of the four MainActivity holds. */
    private static Fragment tab(MainActivity main, Class<? extends Fragment> tab) {
        // The class, not the tag's index, picks the fragment, so the helper does not rely on which
        // index holds which tab.
        for (int i = 0; i < 4; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (tab.isInstance(f)) return f;
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static String title(MainActivity main, Class<? extends Fragment> tab) {
        return text(tab(main, tab).getView(), R.id.toolbar_name);
    }

    /**
     * Returns the one tab not hidden; a second visible tab fails the test, and null means all are
     * hidden.
     */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Class<? extends Fragment> c : TABS) {
            if (!tab(main, c).isHidden()) {
                assertNull("one tab at a time", shown);
                shown = tab(main, c);
            }
        }
        return shown;
    }

    // issue 2 item 10
    @Test
    public void launcherShowsLoginWithoutTokenAndTheFourTabsWithOne() {
        // Cleared preferences hold no token, so MainActivity sends the user to LoginActivity and
        // finishes itself.
        prefs().edit().clear().commit();
        MainActivity none = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class, classOf(shadowOf(none).getNextStartedActivity()));
        assertTrue(none.isFinishing());

        // With a signed-in user bound to a work type, MainActivity stays open, shows HomeFragment
        // and keeps the tab bar visible.
        bindWorkType(signIn(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertFalse(main.isFinishing());
        assertTrue(shown(main) instanceof HomeFragment); // and the other three are there, hidden
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_tabs).getVisibility());
    }

    // job 1
    @Test
    public void newUserRegistersWithTheChosenLevelAndChoosesAWorkTypeNext() {
        bindWorkType(signIn(1), "11"); // an earlier account on this device chose 安全员, then signed out
        // Blanking only the token keeps the earlier workName. The empty workName checked below
        // therefore shows that registering resets it.
        prefs().edit().putString("token", "").commit();
        String mobile = newMobile();
        LoginActivity login = login(mobile);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The enterprise level registers as level 2, both on the backend user and in the
        // preferences.
        login.findViewById(R.id.login_level_enterprise).performClick();
        login.findViewById(R.id.login_register).performClick();
        settle();

        Backend.User u = backend.users.get(mobile);
        assertEquals(2, u.level);
        assertEquals(u.token, prefs().getString("token", ""));
        assertEquals(2, prefs().getInt("level", 0));
        assertEquals("", prefs().getString("workName", null));
        // A new user has no work type yet, so registration goes on to SelectWorkTypeActivity and
        // closes the login screen.
        assertEquals(SelectWorkTypeActivity.class, classOf(shadowOf(login).getNextStartedActivity()));
        assertTrue(login.isFinishing());
    }

    // job 2
    @Test
    public void choosingAWorkTypeBindsItAndTheTabsCarryItsName() {
        prefs().edit().clear().commit();
        Backend.User u = signIn(1);
        SelectWorkTypeActivity select = workTypeScreen();
        // Tapping 施工员 binds cid 12 on the backend user and stores both the name and the cid
        // locally before MainActivity starts.
        chip(select, "施工员").performClick();
        settle();

        assertEquals("12", u.cid);
        assertEquals("施工员", prefs().getString("workName", ""));
        assertEquals("12", prefs().getString("cid", ""));
        assertEquals(MainActivity.class, classOf(shadowOf(select).getNextStartedActivity()));
        assertTrue(select.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Each toolbar title is the work name, with 课程 added for the course tab and 题库 for the
        // question-bank tab.
        assertEquals("施工员", title(main, HomeFragment.class));
        assertEquals("施工员课程", title(main, CourseFragment.class));
        assertEquals("施工员题库", title(main, QuestionBankFragment.class));
    }

    // job 2: rows bound again, as a scrolled list rebinds its holders
    @Test
    @SuppressWarnings("unchecked")
    public void aWorkTypeRowBoundAgainKeepsItsSpacingAndShowsOnlyItsOwnWorkTypes() {
        signIn(1);
        // route with null removes the category endpoint and hands back the real one, which the
        // wrapper calls and the finally block restores.
        Backend.Api tree = backend.route("api.php/index/category", null);
        // The wrapper answers with the real tree plus a category with id 3 whose subcla list is
        // empty.
        backend.route("api.php/index/category", q -> { // and a third category with no work types yet
            List<Object> list = (List<Object>) tree.answer(q);
            Map<String, Object> none = new HashMap<>();
            none.put("id", "3");
            none.put("class_name", "其他");
            none.put("subcla", new ArrayList<>());
            list.add(none);
            return list;
        });
        try {
            RecyclerView outer = workTypeScreen().findViewById(R.id.fenlei_recycler);
            RecyclerView.ViewHolder first = outer.findViewHolderForAdapterPosition(0);
            RecyclerView inner = first.itemView.findViewById(R.id.zifenlei_recycler);
            // Binding position 0 again on the same holder must leave exactly one item decoration,
            // not add another.
            outer.getAdapter().bindViewHolder(first, 0);
            assertEquals(1, inner.getItemDecorationCount());
            // Rebinding that holder to the empty category shows its name and leaves the inner list
            // with no adapter, so none of the first category's chips remain.
            outer.getAdapter().bindViewHolder(first, 2);
            assertEquals("其他", text(first.itemView, R.id.fenlei_name));
            assertNull(inner.getAdapter());
        } finally {
            // Restoring the real route keeps the extra category out of every other test.
            backend.route("api.php/index/category", tree);
        }
    }

    // job 3
    @Test
    public void returningUserLogsInWithANewCodeAndLandsOnTheTabs() {
        Backend.User u = signIn(2);
        bindWorkType(u, "11");
        String old = u.token;
        prefs().edit().clear().commit(); // another device, or another account signed in here since

        LoginActivity login = login(u.mobile);
        // The login button, unlike register, keeps the user's level and work type and issues a new
        // token.
        login.findViewById(R.id.login_submit).performClick();
        settle();

        assertNotEquals(old, u.token);
        assertEquals(u.token, prefs().getString("token", ""));
        assertEquals(2, prefs().getInt("level", 0));
        // workName, cid and level come back from the backend, because the preferences were cleared
        // beforehand.
        assertEquals("安全员", prefs().getString("workName", ""));
        assertEquals("11", prefs().getString("cid", ""));
        assertEquals(MainActivity.class, classOf(shadowOf(login).getNextStartedActivity()));
        assertNull("the code is used up", backend.shell.lastCode(u.mobile));
    }

    // job 4
    @Test
    public void aLoginOnASecondDeviceSendsTheFirstBackToTheLoginScreen() {
        Backend.User u = signIn(1);
        SelectWorkTypeActivity select = workTypeScreen();
        backend.newToken(u); // the same account signs in elsewhere
        // The bind request still carries the replaced token, so the backend answers -99. The app
        // toasts, returns to login and leaves cid empty.
        chip(select, "安全员").performClick();
        settle();

        assertEquals("账号已在其他设备登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, classOf(shadowOf(select).getNextStartedActivity()));
        assertEquals("", u.cid);
    }

    // job 5
    @Test
    public void changingTheWorkTypeFromATabRenamesAndReloadsTheTabs() {
        Backend.User u = signIn(1);
        bindWorkType(u, "11");
        // The controller is kept so the main screen can be paused, stopped and later restarted
        // around the work-type screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();
        assertEquals("安全员", title(main, HomeFragment.class));
        shown(main).getView().findViewById(R.id.toolbar_menu).performClick();
        assertEquals(SelectWorkTypeActivity.class, classOf(shadowOf(main).getNextStartedActivity()));

        controller.pause().stop();
        SelectWorkTypeActivity select = workTypeScreen();
        chip(select, "低压电工").performClick();
        settle();
        // The home endpoint's request count before the restart; exactly one more request
        // afterwards shows the home tab reloaded for the new work type.
        int home = asked("api.php/member/cuinex");
        controller.restart().start().resume();
        settle();

        assertEquals("21", u.cid);
        assertEquals("低压电工", title(main, HomeFragment.class));
        assertEquals("低压电工课程", title(main, CourseFragment.class));
        assertEquals("低压电工题库", title(main, QuestionBankFragment.class));
        assertEquals(home + 1, asked("api.php/member/cuinex"));
    }

    // job 6
    @Test
    public void eventsAndTabsShowTheirTabAndMineLoadsWhenShown() {
        bindWorkType(signIn(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // uinfo's request count once the tabs are up; each later check adds to it.
        int mine = asked("api.php/member/uinfo");

        // Posting "1" shows CourseFragment without asking uinfo, while "3" shows MineFragment and
        // asks once.
        EventBus.getDefault().post("1");
        settle();
        assertTrue(shown(main) instanceof CourseFragment);
        assertEquals(mine, asked("api.php/member/uinfo"));

        EventBus.getDefault().post("3");
        settle();
        assertTrue(shown(main) instanceof MineFragment);
        assertEquals(mine + 1, asked("api.php/member/uinfo"));

        // After "shuaxin", a round trip through the question tab and back to Mine asks uinfo a
        // second time.
        EventBus.getDefault().post("shuaxin");
        main.findViewById(R.id.tab_question).performClick();
        settle();
        assertTrue(shown(main) instanceof QuestionBankFragment);
        main.findViewById(R.id.tab_mine).performClick();
        settle();
        assertEquals(mine + 2, asked("api.php/member/uinfo"));
    }

    // job 7
    @Test
    public void signingOutFromMineClearsTheTokenAndShowsTheLoginScreen() {
        bindWorkType(signIn(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        settle();
        // Signing out empties the token in the preferences, starts LoginActivity and finishes
        // MainActivity.
        shown(main).getView().findViewById(R.id.mine_drop_out).performClick();

        assertEquals("", prefs().getString("token", null));
        assertEquals(LoginActivity.class, classOf(shadowOf(main).getNextStartedActivity()));
        assertTrue(main.isFinishing());
    }

    // checked mistake: on registering and on logging in
    @Test
    public void aWrongSmsCodeIsRefusedAndTheUserStaysOnTheLoginScreen() {
        prefs().edit().clear().commit();
        String mobile = newMobile();
        // One mobile is never registered and one user is known. The loop tries registering the
        // first and logging in the second, each with a wrong code.
        Backend.User known = backend.signUp(newMobile(), 1);
        for (String[] at : new String[][]{{mobile, "register"}, {known.mobile, "login"}}) {
            // The known user's token is kept to show that a refused login leaves it in place.
            String token = known.token;
            LoginActivity login = login(at[0]);
            // The field gets six digits other than the code sent: 000000, or 111111 when the code
            // sent is 000000.
            String right = backend.shell.lastCode(at[0]);
            ((EditText) login.findViewById(R.id.login_code)).setText("000000".equals(right) ? "111111" : "000000");
            login.findViewById(at[1].equals("login") ? R.id.login_submit : R.id.login_register).performClick();
            settle();

            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
            assertFalse(login.isFinishing());
            assertEquals("", prefs().getString("token", ""));
            assertEquals(token, known.token);
        }
        // The refused registration made no user for that mobile.
        assertNull(backend.users.get(mobile));
    }
}
