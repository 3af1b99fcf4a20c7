package com.app.youqu.presenter;

import android.text.TextUtils;

import com.app.youqu.AppTestBase;
import com.app.youqu.app.YqApplication;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.view.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class SplashPresenterTest extends AppTestBase {

    @Test
    public void startUpStoresRequestTokenAndQiniuSettings() {
        SharedUtils shared = new SharedUtils();
        YqApplication app = YqApplication.getInstance();
        // consent already given: SplashActivity creates SplashPresenter and sends the start-up requests
        shared.saveShared_boolean(SplashActivity.IS_FIRST_OPEN, true, app);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The two values go to different stores, reqToken through getShared and the upload token
        // through getShared_info, so both are waited for.
        waitFor(() -> !TextUtils.isEmpty(shared.getShared("reqToken", app))
                && !TextUtils.isEmpty(shared.getShared_info("qiniuyunToken", app)));

        // The upload address is the server's base address plus files/.
        assertEquals(server.baseUrl() + "files/", shared.getShared_info("qiniuyunURL", app));
        assertEquals(server.data.getString("qiniuToken"), shared.getShared_info("qiniuyunToken", app));
        // The server has issued exactly one request token, so start-up asked for it once.
        assertEquals(1, server.data.getJSONArray("reqTokens").size());
        assertEquals(server.data.getJSONArray("reqTokens").getString(0), shared.getShared("reqToken", app));
    }
}
