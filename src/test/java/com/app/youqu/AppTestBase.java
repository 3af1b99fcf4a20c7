package com.app.youqu;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.app.youqu.stub.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh stand-in backend (stubs/server) per test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The stand-in's port: -Dyouqu.port=N on the command line, 8960 (RetrofitClient's default) otherwise. */
    protected static final int PORT = Integer.getInteger("youqu.port", 8960);
    protected static StandInServer server;

    static {
        System.setProperty("youqu.baseUrl", "http://127.0.0.1:" + PORT + "/");
    }

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: requests answer on io threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A click, then the main looper once more (ButterKnife's debouncing re-enables clicks there). */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
