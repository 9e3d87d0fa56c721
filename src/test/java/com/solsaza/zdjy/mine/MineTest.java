package com.solsaza.zdjy.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solsaza.zdjy.AppTest;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.fragment.mine.MineFragment;
import com.solsaza.zdjy.view.MainActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the mine area's tests share. */
abstract class MineTest extends AppTest {

    /** The main screen of the signed-in user with the Mine tab shown and loaded. */
    static MainActivity mainOnMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main.findViewById(R.id.tab_mine));
        return main;
    }

    static View mineTab(AppCompatActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }

    /** Clicks the view and returns the screen it started, checking its class. */
    static Intent opens(AppCompatActivity from, View v, Class<?> screen) {
        click(v);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends AppCompatActivity> T start(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(AppCompatActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void click(View v) {
        v.performClick();
        settle();
    }
}
