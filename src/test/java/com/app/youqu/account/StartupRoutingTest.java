/*
 * Checks where launching from SplashActivity leads, with and without a start-up advert, and how
 * StartupAdvertiseActivity shows the advert, counts down and routes on. Each test has consent
 * recorded and an empty advert list. advertise() uploads a real PNG through the app's upload
 * manager and lists it with a link. launchLeadsTo repeatedly advances the main looper until Splash
 * finishes, and returns the intent it started. Tests that replace server routes put the defaults
 * back in finally blocks.
 */
package com.app.youqu.account;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.stub.AccountRoutes;
import com.app.youqu.stub.StandInServer;
import com.app.youqu.utils.updatefileutils.QiNiuManager;
import com.app.youqu.view.activity.GuideActivity;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.SplashActivity;
import com.app.youqu.view.activity.StartupAdvertiseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up routing with an advert and with a stored login, and the start-up advert screen. */
public class StartupRoutingTest extends AccountTestBase {
    /**
     * Set by advertise() and compared later against what the advert screen loads and opens.
     */
    private String picture;
    private String link;

    @Before
    public void consentGiven() {
        // Marking the first open as done lets Splash skip its first-open step and route straight
        // away.
        shared.saveShared_boolean(SplashActivity.IS_FIRST_OPEN, true, app());
        server.data.put("startupAdverts", new JSONArray());
    }

    /** An advert whose picture is a real PNG the stand-in serves (uploaded as the app uploads). */
    private void advertise() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 RGB image encoded as PNG gives the image loader real bytes to decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        AtomicBoolean stored = new AtomicBoolean();
        QiNiuManager.sUploadManager.put(png.toByteArray(), "advert.png", server.data.getString("qiniuToken"),
                (key, info, res) -> stored.set(info.isOK()), null);
        // The upload completes through a callback, so the test waits until it reports success
        // before pointing the advert at the file.
        waitFor(stored::get);
        picture = server.baseUrl() + "files/advert.png";
        link = server.baseUrl() + "promo";
        JSONObject advert = new JSONObject();
        advert.put("advtPicUrl", picture);
        advert.put("advtHrefUrl", link);
        server.data.getJSONArray("startupAdverts").add(advert);
    }

    /** Starts the app as the launcher does and lets the 2 s wait after the start-up answers pass. */
    private static Intent launchLeadsTo(Class<?> screen) {
        SplashActivity splash = start(SplashActivity.class);
        // Each poll advances the clock by 250 ms, so the 2 s wait after the answers runs out
        // within a few rounds.
        waitFor(() -> {
            idleFor(250);
            return splash.isFinishing();
        });
        return opened(splash, screen);
    }

    @Test
    public void aStoredLoginWithoutAnAdvertOpensMain() {
        // A stored login with no advert skips the advert screen.
        shared.saveShared_info("isLogon", "Y", app());
        launchLeadsTo(MainActivity.class);
    }

    @Test
    public void theAdvertShowsItsPictureAndATapOpensItsLink() throws Exception {
        advertise();
        shared.saveShared_info("isLogon", "Y", app());
        Intent intent = launchLeadsTo(StartupAdvertiseActivity.class);
        StartupAdvertiseActivity advert = start(StartupAdvertiseActivity.class, intent);
        ImageView image = advert.findViewById(R.id.iv_ad);
        // The picture loads asynchronously, so the test waits until the ImageView has a drawable.
        waitFor(() -> image.getDrawable() != null);

        click(image);
        // the link opens on top of the screen routed to (the newest start comes first)
        Intent page = shadowOf(advert).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(link, page.getDataString());
        opened(advert, MainActivity.class);
        // Tapping the advert also finishes the advert screen.
        assertTrue(advert.isFinishing());
    }

    @Test
    public void skippingOrWaitingOutTheCountdownRoutesOn() throws Exception {
        advertise();
        // firstEntry 1 makes skipping go to Login; with 0 the countdown below ends on
        // GuideActivity.
        shared.saveShared_int("firstEntry", 1, app());
        StartupAdvertiseActivity skipped = start(StartupAdvertiseActivity.class);
        click(skipped, R.id.start_skip_count_down);
        opened(skipped, LoginActivity.class);
        idleFor(5000);
        // Five seconds after a skip, no further screen has been started, so the skip stops the
        // countdown.
        assertNull("the countdown routes no more", shadowOf(skipped).getNextStartedActivity());

        shared.saveShared_int("firstEntry", 0, app());
        StartupAdvertiseActivity waited = start(StartupAdvertiseActivity.class);
        // The label reads like "5s": stripping "s" gives 5, and one second later it must read
        // "4s".
        int shown = Integer.parseInt(text(waited, R.id.start_skip_count_down).replace("s", ""));
        idleFor(1000);
        assertEquals((shown - 1) + "s", text(waited, R.id.start_skip_count_down));
        // Partway through the countdown, nothing has been started yet.
        assertNull(shadowOf(waited).getNextStartedActivity());
        idleFor(4000);
        opened(waited, GuideActivity.class);
        assertTrue(waited.isFinishing());
    }

    @Test
    public void anAdvertWithdrawnBeforeItsScreenAsksStillRoutesOn() throws Exception {
        advertise();
        shared.saveShared_info("isLogon", "Y", app());
        Intent intent = launchLeadsTo(StartupAdvertiseActivity.class);
        AtomicBoolean asked = new AtomicBoolean();
        // The advert route now answers an empty list, as if the advert was withdrawn after Splash
        // saw it; the flag records that the advert screen asked.
        server.route("data/json/getAppRollPic/startup", f -> {
            asked.set(true);
            return StandInServer.okList(new JSONArray());
        });
        try {
            StartupAdvertiseActivity advert = start(StartupAdvertiseActivity.class, intent);
            waitFor(asked::get);
            waitFor(() -> {
                idleFor(250);
                return advert.isFinishing();
            });
            opened(advert, MainActivity.class);
            // The empty answer routes on quietly, with no network-error toast.
            assertFalse(ShadowToast.showedToast("网络异常，请稍后再试"));
        } finally {
            // The default routes are restored even if an assertion fails, so later tests see the
            // normal server.
            AccountRoutes.register(server);
        }
    }

    @Test
    public void aRefusedAdvertOrAFailedRequestOpensOneScreen() {
        shared.saveShared_info("isLogon", "Y", app());
        try {
            // A refusal with code 20001 still routes to Main, and its message is shown as a toast.
            server.route("data/json/getAppRollPic/startup", f -> StandInServer.fail(20001, "暂无广告"));
            launchLeadsTo(MainActivity.class);
            assertEquals("暂无广告", lastToast());

            AccountRoutes.register(server);
            // Throwing in the handler makes the start-up request fail, which sends the app to
            // Login.
            server.route("data/json/appStartup", f -> {
                throw new IllegalStateException("down");
            });
            SplashActivity splash = start(SplashActivity.class);
            // the error opens Login; the advert answer ([]) schedules the way on, 2 s later
            waitFor(() -> splash.isFinishing()
                    && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 1500);
            // After the delayed step has had time to run, Login is the only screen started; the
            // later step starts nothing more.
            idleFor(2500);
            opened(splash, LoginActivity.class);
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            AccountRoutes.register(server);
        }
    }
}
