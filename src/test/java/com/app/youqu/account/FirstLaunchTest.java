/*
 * Drives the splash screen through a first launch under Robolectric. The privacy dialog must be
 * answered before any start-up request is made. Agreeing stores consent and leads, after the
 * advert step's delay, to the guide and then to login. Refusing finishes the splash without
 * storing consent. The tests read shared preferences and the server's data to see what the screens
 * wrote and sent.
 */
package com.app.youqu.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.view.activity.GuideActivity;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.SplashActivity;
import com.app.youqu.view.activity.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Privacy consent, start-up without an advert and the first-run guide. */
public class FirstLaunchTest extends AccountTestBase {

    @Test
    public void agreeingRunsStartUpThenGuideThenLoginOnTheNextStart() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // no start-up request before consent
        assertNull(server.data.get("reqTokens"));

        // the two agreement titles in the text open their pages
        TextView content = privacy.findViewById(R.id.tv_long_content_dialog_content);
        // Both agreement titles are spans in the dialog text; clicking the second one opens the
        // web page checked below.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        Intent page = opened(splash, WebActivity.class);
        assertEquals("隐私协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("baseUrl").endsWith("/dist/yqysxy.html"));

        click(privacy.findViewById(R.id.btn_long_content_dialog_i_know));
        assertFalse(privacy.isShowing());
        assertTrue(shared.getShared_boolean(SplashActivity.IS_FIRST_OPEN, app()));
        // The request token and upload token arrive from answers delivered off the main thread, so
        // the test waits rather than asserting at once.
        waitFor(() -> !TextUtils.isEmpty(shared.getShared("reqToken", app()))
                && !TextUtils.isEmpty(info("qiniuyunToken")));
        // the advert answer ([]) schedules the way on, 2 s later
        waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 1500);
        // Running 1.5 s of the 2 s delay must open nothing, and the last 0.5 s must bring the
        // guide, which pins the delay between those bounds.
        idleFor(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(500);
        Intent guide = opened(splash, GuideActivity.class);
        assertTrue(splash.isFinishing());

        GuideActivity guideScreen = start(GuideActivity.class, guide);
        click(guideScreen, R.id.btn_start);
        opened(guideScreen, LoginActivity.class);
        assertEquals(1, shared.getShared_int("firstEntry", app()));

        // next start: no dialog, straight on to Login
        SplashActivity again = start(SplashActivity.class);
        // The latest dialog is still the first run's one, so the second start showed no new
        // privacy dialog.
        assertSame(privacy, ShadowDialog.getLatestDialog());
        // Advances the main looper half a second per check until the splash finishes, since the
        // test does not fix the delay on this path.
        waitFor(() -> {
            idleFor(500);
            return again.isFinishing();
        });
        opened(again, LoginActivity.class);
    }

    @Test
    public void disagreeingClosesTheAppWithoutStoringConsent() {
        SplashActivity splash = start(SplashActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_long_content_dialog_disagree));
        assertTrue(splash.isFinishing());
        assertFalse(shared.getShared_boolean(SplashActivity.IS_FIRST_OPEN, app()));
    }
}
