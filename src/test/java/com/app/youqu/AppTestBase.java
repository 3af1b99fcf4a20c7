package com.app.youqu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.app.youqu.h5interactive.H5Interface;
import com.app.youqu.stub.StandInServer;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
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
        long end = System.currentTimeMillis() + 60000;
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

    /** Opens one of the app's web pages, calls its "androidApp" bridge as the page's script does, and returns the screen it opened. */
    protected static Intent openedFromWebPage(Class<?> screen, Consumer<H5Interface> call) {
        EnvironmentCaseDetailsActivity page = Robolectric.buildActivity(EnvironmentCaseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnvironmentCaseDetailsActivity.class)
                        .putExtra("detailsUrl", server.baseUrl() + "h5/advert/4")).setup().get();
        call.accept((H5Interface) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("androidApp"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
