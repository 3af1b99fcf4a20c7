/*
 * Follows a manager application from the join screen. Picking the kindergarten at position 1 opens
 * RegisterManagerActivity, where a name and a post are entered. Submitting is refused until a
 * licence image has been picked. The picked file is uploaded and the application is sent, a dialog
 * confirms it, and its button opens RevokeApplyActivity. The server's user record must then carry
 * the application and a licence URL whose content equals the bytes that were written.
 */
package com.app.youqu.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.view.activity.RegisterJoinGroupActivity;
import com.app.youqu.view.activity.register.RegisterManagerActivity;
import com.app.youqu.view.activity.register.RevokeApplyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Apply as the manager of a kindergarten that has none, from the join screen, with a
 * licence photo, which is picked, uploaded through Qiniu's client to the stand-in and sent with the
 * application.
 */
public class ManagerApplyTest extends AccountTestBase {

    @Test
    public void applicationCarriesTheUploadedLicence() throws Exception {
        // as the start-up stores them
        shared.saveShared_info("qiniuyunURL", server.baseUrl() + "files/", app());
        // The upload URL and token are written straight into shared info, so the upload has a
        // target without any start-up requests.
        shared.saveShared_info("qiniuyunToken", server.data.getString("qiniuToken"), app());
        shared.saveShared_info("userId", "u1004", app());
        // a kindergarten with no manager, picked on the join screen
        RegisterJoinGroupActivity join = start(RegisterJoinGroupActivity.class,
                new Intent(app(), RegisterJoinGroupActivity.class).putExtra("mobile", "13800000004"));
        click(join, R.id.ll_region);
        ((ListView) join.findViewById(R.id.list_region)).performItemClick(null, 2, 2);
        ListView kindergartens = join.findViewById(R.id.list_Kindergarten);
        waitFor(() -> kindergartens.getAdapter() != null && kindergartens.getAdapter().getCount() == 2);
        click(join, R.id.edit_search);
        // Position 1 is the kindergarten with no manager, so submitting opens the manager screen
        // instead of the member screen.
        kindergartens.performItemClick(null, 1, 1);
        click(join, R.id.btn_submit);
        Intent apply = opened(join, RegisterManagerActivity.class);
        assertEquals("13800000004", apply.getStringExtra("phoneno"));
        RegisterManagerActivity screen = start(RegisterManagerActivity.class, apply);
        assertEquals("朝阳实验幼儿园", text(screen, R.id.tv_kindergarten));
        type(screen, R.id.edt_name, "钱园长");
        click(screen, R.id.tv_post);
        pick("园长");
        click(screen, R.id.btn_register);
        // Without a licence, the application is refused with a toast.
        assertEquals("请上传营业执照", lastToast());

        byte[] scan = "licence scan".getBytes("UTF-8");
        File photo = new File(app().getCacheDir(), "licence.jpg");
        Files.write(photo.toPath(), scan);
        click(screen, R.id.img_license);
        // The licence tap starts an ACTION_GET_CONTENT picker for a result, which is answered with
        // the file's URI.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        click(screen, R.id.btn_register);
        // The confirmation comes only after the upload and the request finish off the main thread,
        // so the test waits until the latest dialog is showing and has the upgrade button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade) != null);
        assertEquals("您已提交成功，请等待审核结果",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // 280dp converted to pixels, for example 280 px at density 1.0.
        assertTrue("the layout's 280dp width", ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth()
                >= 280 * screen.getResources().getDisplayMetrics().density);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade));
        assertEquals("朝阳实验幼儿园", opened(screen, RevokeApplyActivity.class).getStringExtra("kindergartenName"));

        assertEquals("unpass", user("u1004").getString("authStatus"));
        assertEquals("k1003", user("u1004").getString("kindergartenId"));
        assertEquals("园长", user("u1004").getString("applyType"));
        String licence = user("u1004").getString("licencePic");
        assertTrue(licence, licence.startsWith(server.baseUrl() + "files/"));
        try (InputStream in = new URL(licence).openStream()) {
            // Byte-for-byte equality shows the file reached the server unchanged.
            assertArrayEquals(scan, in.readAllBytes());
        }
    }
}
