package com.solsaza.zdjy.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.solsaza.zdjy.AppTest;
import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.fragment.mine.MineFragment;
import com.solsaza.zdjy.view.MainActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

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
        return nextStarted(from, screen);
    }

    /** An order the user submits through the backend, of a course (type 1) or a paper package (type 2), paid or not. */
    static String order(Backend.User u, int type, int item, boolean paid) {
        String key = type == 1 ? "kid" : "cid";
        String ordersn = post(type == 1 ? "api.php/member/order" : "api.php/member/order_st", "token", u.token, key, item + "", "num", "1")
                .getAsJsonObject("result").get("ordersn").getAsString();
        JsonObject done = post(type == 1 ? "api.php/member/orderdo" : "api.php/member/orderdo_st",
                "token", u.token, key, item + "", "num", "1", "ordersn", ordersn);
        assertEquals(done.toString(), 1, done.get("status").getAsInt());
        if (paid) backend.order.notifyPaid(ordersn);
        return ordersn;
    }

    /** What the image picker hands back for a 40x40 PNG it leaves at png. */
    static Intent picked(File png) throws IOException {
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = png.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }
}
