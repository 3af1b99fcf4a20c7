package com.app.youqu.shop;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.AppTestBase;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.UserPermissionsUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop screens: a logged-in user's info store, rows of list screens and gestures.
 */
public abstract class ShopTestBase extends AppTestBase {
    protected static final SharedUtils shared = new SharedUtils();

    @Before
    public void notTourist() {
        UserPermissionsUtils.setTouristType("");
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores what LoginActivity stores after a login of this seeded user of 阳光幼儿园 (prices allowed). */
    protected static void logIn(String userId) {
        JSONObject u = server.user(userId);
        Context c = app();
        shared.saveShared_info("userId", userId, c);
        shared.saveShared_info("mobile", u.getString("phoneNum"), c);
        shared.saveShared_info("isLogon", "Y", c);
        shared.saveShared_info("userType", u.getString("userType"), c);
        shared.saveShared_info("nickName", u.getString("nickName"), c);
        shared.saveShared_info("kindergartenName", "阳光幼儿园", c);
        shared.saveShared_info("applyType", u.getString("applyType"), c);
        shared.saveShared_info("isOrder", u.getString("isOrder"), c);
        shared.saveShared_info("isPriceKinder", Boolean.TRUE, c);
        shared.saveShared_info("isPrice", u.getString("isPrice"), c);
    }

    /** Lays a view tree out on a phone-sized screen, so lists make their rows. */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The first shown TextView with exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays out and clicks the view showing this text. */
    protected static void clickText(View root, String text) {
        layout(root);
        TextView view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        click(view);
    }

    /** The texts a view tree shows, in order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** Row i of a list as its adapter draws it. */
    protected static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    protected static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** A tap on row i, as the list reports it. */
    protected static void clickRow(AdapterView<?> list, int i) {
        list.performItemClick(row(list, i), i, i);
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls a refresh layout's content to its end and draws a finger upwards: asks for the next page. */
    protected static void swipeUp(View refreshLayout) {
        ViewGroup layout = (ViewGroup) refreshLayout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View content = layout.getChildAt(i);
            if (content instanceof ScrollView && ((ScrollView) content).getChildCount() > 0) {
                content.scrollTo(0, ((ScrollView) content).getChildAt(0).getHeight());
            } else if (content instanceof AbsListView) {
                ((AbsListView) content).setSelection(((AbsListView) content).getCount() - 1);
            }
        }
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 100, 0);
        refreshLayout.dispatchTouchEvent(down);
        refreshLayout.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
