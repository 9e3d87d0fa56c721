package com.solsaza.zdjy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solsaza.zdjy.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run by hand (README): the launcher activity under Robolectric against the backend replacement,
 * following each screen it opens, and a picture of the last one in target/screen.png.
 * -Dzdjy.level=1 (or 2) starts it signed in as a new user of that level.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        String level = System.getProperty("zdjy.level");
        if (level != null) signIn(Integer.parseInt(level));
        Activity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        for (Intent next; (next = shadowOf(shown).getNextStartedActivity()) != null; ) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(screen, next).setup().get();
            settle();
        }
        View root = shown.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The start shows " + shown.getClass().getSimpleName() + ": target/screen.png");
    }
}
