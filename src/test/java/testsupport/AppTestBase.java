package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import org.robolectric.RuntimeEnvironment;
import app.session.Session;
import com.google.gson.JsonObject;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/**
 * Base of the app's Robolectric tests: a fresh replacement server on a free port of 127.0.0.1 for
 * each test, the app pointed at it (api.base.url), the server clock fixed, and a known ANDROID_ID.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The ANDROID_ID of the test device; signIn() registers it with the server. */
    public static final String DEVICE_ID = "robo-device-1";
    private StubServer server;

    /** Server clock, "yyyy-MM-dd HH:mm"; override for other times of day. */
    protected String clock() {
        return "2026-12-16 11:00";
    }

    @Before
    public void startServer() throws Exception {
        System.setProperty("stub.clock", clock());
        server = StubServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // Material's SnackbarManager is a static singleton that outlives each test's activities: a
        // snackbar still current from an earlier test would hold back this test's snackbars.
        java.lang.reflect.Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
        try {
            Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                    "com.belsavel.RajlaxmiMatka.com.squareup.picasso");
        } catch (Throwable ignored) {
            // Picasso already set up or not needed
        }
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    protected StubServer server() {
        return server;
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs half a second of the main looper's clock: Material animates a shown snackbar out before
     * it shows the next one, and that only ends as the clock moves.
     */
    protected static void settleSnackbars() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Whether the screen is free again: its progress view gone and its window taking touches. */
    protected static boolean free(Activity a, View progress) {
        return progress.getVisibility() == View.GONE
                && (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    /** Idles the main looper until cond holds; fails after 10 s. */
    protected void awaitUi(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** Logs the seeded user in on the server (device DEVICE_ID) and stores the session as the app does. */
    protected void signIn(String mobile) {
        JsonObject r = server.signIn(mobile, DEVICE_ID);
        Session s = new Session(context(), 6);
        s.setToken(r.get("unique_token").getAsString());
        s.setUserName(r.get("user_name").getAsString());
        s.setMobile(mobile);
        s.setMobileNo(mobile);
        s.setLoggedIn(true);
        s.setLanguage("en");
    }
}
