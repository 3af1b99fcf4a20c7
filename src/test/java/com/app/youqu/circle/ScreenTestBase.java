/*
 * Provides the base for circle screen tests. login copies one user's profile from the test server
 * into the app's shared info store. start builds an activity through resume with Robolectric and
 * records its controller, and next starts the activity a screen just asked for. The @After hook
 * tears down every recorded activity in reverse start order. The other helpers read view text,
 * icons and adapter rows, and find records in server.data, so subclasses can assert on the screens
 * and on the server's state.
 */
package com.app.youqu.circle;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.AppTestBase;
import com.app.youqu.app.YqApplication;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.UserPermissionsUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Screens run as a signed-in seeded user; every activity a test starts is destroyed after it. */
public abstract class ScreenTestBase extends AppTestBase {
    /**
     * Holds controllers in start order. destroyScreens walks the list backwards and resume
     * searches it, so only activities opened through start or next are covered.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Stores the info keys LoginActivity saves for the user, and the Qiniu keys start-up saves. */
    protected static void login(String userId) {
        JSONObject user = server.user(userId);
        YqApplication app = YqApplication.getInstance();
        SharedUtils shared = new SharedUtils();
        // Clearing the tourist type first treats the user as a signed-in member, whatever an
        // earlier test set.
        UserPermissionsUtils.setTouristType("");
        shared.saveShared_info("userId", userId, app);
        shared.saveShared_info("isLogon", "Y", app);
        shared.saveShared_info("mobile", user.getString("phoneNum"), app);
        shared.saveShared_info("nickName", user.getString("nickName"), app);
        shared.saveShared_info("avatar", user.getString("portrait"), app);
        shared.saveShared_info("applyType", user.getString("applyType"), app);
        shared.saveShared_info("isPrice", user.getString("isPrice"), app);
        shared.saveShared_info("isOrder", user.getString("isOrder"), app);
        // Uploads are pointed at the server's files/ path, so a test can read an uploaded file
        // back from its returned URL.
        shared.saveShared_info("qiniuyunURL", server.baseUrl() + "files/", app);
        shared.saveShared_info("qiniuyunToken", server.data.getString("qiniuToken"), app);
    }

    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup takes the activity through create, start and resume. Idling the main looper then
        // runs whatever those steps posted.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Starts the screen the activity asked for, checking it is the expected one. */
    protected <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // The next intent is consumed here, so a second call sees the activity started after it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Pauses and resumes a started screen, as when the user comes back to it. */
    protected void resume(Activity activity) {
        // No loop break is needed because each controller wraps a distinct activity. An activity
        // not started through start is passed over silently.
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The resource an image view's drawable was made from. */
    protected static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The row view the list's adapter makes for a position (its own click listeners included). */
    protected static View row(AdapterView<?> list, int position) {
        // A null convert view makes the adapter build a fresh row on each call. Keep the returned
        // view to see what clicks on it change.
        return list.getAdapter().getView(position, null, list);
    }

    protected static void clickItem(AdapterView<?> list, int position) {
        // The row view, its position and an id equal to the position are handed to the list's item
        // click listener, and the looper then runs any posted work.
        list.performItemClick(row(list, position), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** A record of the stand-in's state by id, e.g. post("posts", "1"). */
    protected static JSONObject record(String list, String id) {
        // Searches linearly and returns the first record whose "id" matches, or null if none does.
        for (Object o : server.data.getJSONArray(list)) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @After
    public void destroyScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> c = started.get(i);
            // An activity that is not a LifecycleOwner counts as CREATED, so only destroy is
            // attempted on it.
            Lifecycle.State state = c.get() instanceof LifecycleOwner
                    ? ((LifecycleOwner) c.get()).getLifecycle().getCurrentState() : Lifecycle.State.CREATED;
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                c.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                c.stop();
            }
            // An activity the test already destroyed itself is skipped.
            if (!c.get().isDestroyed()) {
                c.destroy();
            }
        }
        // The tourist type is reset here because a test such as the tourist one changes it after
        // login.
        UserPermissionsUtils.setTouristType("");
    }
}
