package com.app.youqu.account;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.youqu.AppTestBase;
import com.app.youqu.app.YqApplication;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.UserPermissionsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account screens: the stand-in's state is put back before each test, and a user
 * is logged in by saving the info keys LoginActivity saves from the login answer.
 */
public abstract class AccountScreenBase extends AppTestBase {
    private static String seed;
    protected final SharedUtils shared = new SharedUtils();
    protected final Context app = YqApplication.getInstance();

    @BeforeClass
    public static void keepSeed() {
        seed = JSON.toJSONString(server.data);
    }

    @Before
    public void restoreSeed() {
        server.data.clear();
        server.data.putAll(JSON.parseObject(seed));
    }

    @After
    public void noTourist() {
        UserPermissionsUtils.setTouristType("");
    }

    /** The stand-in's user record. */
    protected JSONObject user(String userId) {
        return server.user(userId);
    }

    /** What LoginActivity saves on a 10000 login answer, taken from the stand-in's user. */
    protected void logIn(String userId) {
        JSONObject u = user(userId);
        info("userId", userId);
        info("mobile", u.getString("phoneNum"));
        info("isLogon", "Y");
        info("userType", u.getString("userType"));
        info("nickName", u.getString("nickName"));
        info("kindergartenName", "阳光幼儿园");
        info("avatar", u.getString("portrait"));
        info("applyType", u.getString("applyType"));
        info("isOrder", u.getString("isOrder"));
        info("isSeeOrder", u.getString("isSeeOrder"));
        info("isPrice", u.getString("isPrice"));
        info("wxCode", u.getString("wxCode"));
        shared.saveShared_info("isPriceKinder", true, app);
        info("qiniuyunURL", server.baseUrl() + "files/");
        info("qiniuyunToken", server.data.getString("qiniuToken"));
    }

    /** WeChat "installed": package com.tencent.mm with the signature the WeChat SDK checks. */
    protected void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    protected void info(String key, String value) {
        shared.saveShared_info(key, value, app);
    }

    protected String info(String key) {
        return shared.getShared_info(key, app);
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The last shown dialog that holds a view with this id. */
    protected static Dialog shownDialogWith(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                found = d;
            }
        }
        return found;
    }

    /** A view showing this text in the last shown dialog that has one, or null. */
    protected static View shownDialogText(String text) {
        View found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? withText(d.getWindow().getDecorView(), text) : null;
            found = v != null ? v : found;
        }
        return found;
    }

    /** Clicks the first view under root showing exactly this text. */
    protected static void clickText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        click(v);
    }

    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = withText(group.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The resource an ImageView's picture was made from. */
    protected static int imageRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
