package com.app.youqu.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.youqu.AppTestBase;
import com.app.youqu.app.YqApplication;
import com.app.youqu.utils.SharedUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the account screens' tests share. */
public abstract class AccountTestBase extends AppTestBase {
    protected final SharedUtils shared = new SharedUtils();

    /** A device has an ANDROID_ID (the code requests send it); Robolectric's has none. */
    @Before
    public void deviceId() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    protected static YqApplication app() {
        return YqApplication.getInstance();
    }

    protected static <A extends Activity> A start(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <A extends Activity> A start(Class<A> screen) {
        return start(screen, new Intent(app(), screen));
    }

    /** The screen the activity opened next, checked by class; the intent is returned for its extras. */
    protected static Intent opened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits until the activity opens another screen (after a request's answer), then checks it. */
    protected static Intent waitOpened(Activity from, Class<?> screen) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return opened(from, screen);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a dialog showing this option (the option picker's list) and taps it. */
    protected static void pick(String option) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option) != null);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main looper's clock run on (delayed posts, count-down timers). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for a toast with this text (answers arrive on io threads). */
    protected static void waitForToast(String expected) {
        waitFor(() -> expected.equals(lastToast()));
    }

    /** A request token the stand-in knows, stored as the start-up stores it. */
    protected void storeReqToken() {
        String token = "t-" + System.nanoTime();
        if (server.data.getJSONArray("reqTokens") == null) {
            server.data.put("reqTokens", new JSONArray());
        }
        server.data.getJSONArray("reqTokens").add(token);
        shared.saveShared("reqToken", token, app());
    }

    protected static JSONObject user(String userId) {
        return server.user(userId);
    }

    protected String info(String key) {
        return shared.getShared_info(key, app());
    }
}
