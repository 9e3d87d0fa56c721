package com.solsaza.zdjy;

import android.content.Context;
import android.os.Looper;

import com.solsaza.zdjy.backend.Backend;
import com.solsaza.zdjy.network.RetrofitServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: one backend replacement for the run, the app pointed at it, and waiting for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;
    private static final AtomicInteger mobiles = new AtomicInteger();

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            // as on a device: Retrofit answers on the main looper only where the VM says it is Android's
            System.setProperty("java.vm.name", "Dalvik");
            backend = Backend.start();
            System.setProperty("zdjy.host", backend.host());
        }
    }

    /**
     * Each test starts as a new process would: no EventBus subscriber left by the one before, and ButterKnife's
     * click guard open (a test may end before the main looper ran the post that reopens it).
     */
    @After
    public void resetStatics() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** A mobile no test has used yet. */
    protected static String newMobile() {
        return String.format("1380000%04d", mobiles.incrementAndGet());
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A signed-in user of this level as the app stores one. */
    protected static Backend.User signIn(int level) {
        Backend.User u = backend.signUp(newMobile(), level);
        context().getSharedPreferences("user_info", 0).edit()
                .putString("token", u.token).putInt("level", level).commit();
        return u;
    }

    /** Binds the user to the work sub-type of this cid in shell.json, on the backend and in "user_info" as the app does. */
    protected static void bindWorkType(Backend.User u, String cid) {
        com.google.gson.JsonObject type = backend.shell.workType(cid);
        u.cid = cid;
        u.workName = type.get("name").getAsString();
        context().getSharedPreferences("user_info", 0).edit()
                .putString("workName", u.workName).putString("cid", cid).commit();
    }

    /** Binds the user to the first work sub-type of shell.json. */
    protected static void bindWorkType(Backend.User u) {
        bindWorkType(u, backend.data.getAsJsonArray("worktypes").get(0).getAsJsonObject()
                .getAsJsonArray("subs").get(0).getAsJsonObject().get("cid").getAsString());
    }

    /** Runs the main looper until the app's requests are answered and handled. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy() ? 0 : quiet + 1;
            sleep(15);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds. */
    protected static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(15);
        }
    }

    private static boolean busy() {
        if (RetrofitServer.retrofit == null) return false;
        OkHttpClient client = (OkHttpClient) RetrofitServer.retrofit.callFactory();
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
