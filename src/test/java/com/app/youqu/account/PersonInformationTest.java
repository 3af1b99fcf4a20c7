/*
 * Tests PersonInformationActivity: loading the profile, saving sex and avatar, and opening
 * EditPersonInformationActivity from each text row with the right editType and current value. open
 * logs in, builds the screen into the `screen` field, and waits for the email row so later reads
 * see loaded data. pickAvatar plays both sides of the image-selector round trip by hand. Results
 * are checked both on screen and in the user record stored by the server.
 */
package com.app.youqu.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.stub.AccountRoutes;
import com.app.youqu.stub.StandInServer;
import com.app.youqu.view.activity.EditPersonInformationActivity;
import com.app.youqu.view.activity.PersonInformationActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal information: sex, avatar, and the fields edited in EditPersonInformationActivity. */
public class PersonInformationTest extends AccountScreenBase {
    /**
     * Held so that close can destroy it after the test. It is set by open, or directly by the
     * failed-load test.
     */
    private ActivityController<PersonInformationActivity> screen;

    /** Each test's screen is closed, so that its EventBus subscription reaches no later test. */
    @After
    public void close() {
        // Null when a test failed before building the screen.
        if (screen != null) {
            screen.destroy();
        }
    }

    private PersonInformationActivity open() {
        logIn("u1001");
        screen = Robolectric.buildActivity(PersonInformationActivity.class).setup();
        PersonInformationActivity person = screen.get();
        // The email row serves as the sign that the profile request has completed and filled the
        // rows.
        waitFor(() -> "wang@example.com".equals(content(person, R.id.item_email)));
        return person;
    }

    /**
     * Each row is an included layout whose value sits in a tv_task_content child. The row is found
     * first, then the text view inside it, since that child id repeats across rows.
     */
    private static String content(Activity screen, int item) {
        return ((TextView) screen.findViewById(item).findViewById(R.id.tv_task_content)).getText().toString();
    }

    @Test
    public void sexAndAvatarAreSaved() throws Exception {
        PersonInformationActivity person = open();
        assertEquals("阳光幼儿园", content(person, R.id.item_kindergartenName));
        assertEquals("园长", content(person, R.id.item_post));

        click(person, R.id.item_sex);
        // Picks the option in the dialog that the sex row opened.
        click(shownDialogText("男"));
        waitFor(() -> "男".equals(user("u1001").getString("sex")));
        assertEquals("男", content(person, R.id.item_sex));
        waitFor(() -> "保存成功".equals(lastToast()));

        // the avatar, changed twice in one visit: the image selector stand-in picks a photo, which is
        // uploaded to the stand-in's Qiniu and saved
        String before = user("u1001").getString("portrait");
        // Two rounds check that a second change in the same visit uploads again. Each round waits
        // until the portrait differs from the one before (first A to B, then B to C) and requires
        // it to lie under the server's files/ path.
        for (int i = 0; i < 2; i++) {
            pickAvatar(person, "photo" + i + ".png");

            // `before` is reassigned in the loop, so the lambda captures this effectively final
            // copy instead.
            String previous = before;
            waitFor(() -> !user("u1001").getString("portrait").equals(previous));
            before = user("u1001").getString("portrait");
            assertTrue(before, before.startsWith(server.baseUrl() + "files/"));
        }
        // Fetching the final portrait URL proves the file was actually stored and served, not just
        // that the field changed.
        java.net.HttpURLConnection stored = (java.net.HttpURLConnection) new java.net.URL(before).openConnection();
        assertEquals(200, stored.getResponseCode());
    }

    /**
     * Clicks the avatar row, takes the request started for a result, and builds the selector from
     * that intent. The selector starts its own activity for result, which the test answers with
     * the URI of a freshly written 300x300 PNG in the cache dir. The selector's result is then
     * forwarded to the person screen together with the original request intent, so the request
     * codes match.
     */
    private static void pickAvatar(PersonInformationActivity person, String name) throws Exception {
        click(person, R.id.rl_avatar);
        ShadowActivity.IntentForResult toSelector = shadowOf(person).getNextStartedActivityForResult();
        ISListActivity selector = Robolectric.buildActivity(ISListActivity.class, toSelector.intent).setup().get();
        File photo = new File(person.getCacheDir(), name);
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The selector must finish with RESULT_OK before its result intent is handed back.
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        shadowOf(person).receiveResult(toSelector.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
    }

    @Test
    public void failedAvatarUploadFreesTheScreen() throws Exception {
        PersonInformationActivity person = open();
        String before = user("u1001").getString("portrait");
        // the stored upload token has run out
        server.data.put("qiniuToken", "renewed");
        pickAvatar(person, "photo.png");
        waitFor(() -> "头像上传失败".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, user("u1001").getString("portrait"));
    }

    @Test
    public void rowsStillOpenTheirEditorsAfterAFailedLoad() {
        // Replaces the profile route with a failure carrying code 20003. The finally block
        // re-registers the normal account routes so that later tests using this server see them.
        server.route("data/json/getPersonInformation", f -> StandInServer.fail(20003, "系统繁忙"));
        try {
            logIn("u1001");
            screen = Robolectric.buildActivity(PersonInformationActivity.class).setup();
            PersonInformationActivity person = screen.get();
            waitFor(() -> "系统繁忙".equals(lastToast()));
            // With nothing loaded, every row still starts its editor, just without a content
            // extra.
            for (int row : new int[]{R.id.item_post, R.id.item_email, R.id.item_address, R.id.rl_introduce}) {
                click(person, row);
                assertNull(shadowOf(person).getNextStartedActivity().getStringExtra("content"));
            }
        } finally {
            AccountRoutes.register(server);
        }
    }

    @Test
    public void mailIsEditedAndShownAgain() {
        PersonInformationActivity person = open();
        click(person, R.id.item_email);
        Intent next = shadowOf(person).getNextStartedActivity();
        // editType values seen here: 1 post, 2 email, 3 address, 4 introduction. 0 is only the
        // default used when the extra is missing.
        assertEquals(2, next.getIntExtra("editType", 0));
        EditPersonInformationActivity edit = Robolectric.buildActivity(EditPersonInformationActivity.class, next).setup().get();
        EditText field = edit.findViewById(R.id.edt_content);
        assertEquals("wang@example.com", field.getText().toString());

        // A single space is rejected like an empty field, so the check ignores surrounding
        // whitespace.
        field.setText(" ");
        click(edit, R.id.text_edit);
        assertEquals("邮箱不能为空", lastToast());

        field.setText("yuan@example.com");
        click(edit, R.id.text_edit);
        // The editor finishes after a successful save. The new value reaches the person screen
        // asynchronously, hence the second wait.
        waitFor(edit::isFinishing);
        assertEquals("yuan@example.com", user("u1001").getString("mail"));
        waitFor(() -> "yuan@example.com".equals(content(person, R.id.item_email)));
    }

    @Test
    public void eachRowOpensItsEditorWithTheCurrentValue() {
        // Set before open so that the loaded profile includes an introduction.
        user("u1001").put("personIntroduce", "热爱幼教");
        PersonInformationActivity person = open();
        assertEquals("北京市朝阳区幸福路1号", content(person, R.id.item_address));

        click(person, R.id.item_post);
        Intent post = shadowOf(person).getNextStartedActivity();
        assertEquals(1, post.getIntExtra("editType", 0));
        assertEquals("园长", post.getStringExtra("content"));

        click(person, R.id.item_address);
        Intent address = shadowOf(person).getNextStartedActivity();
        assertEquals(3, address.getIntExtra("editType", 0));
        // The stored address is split in two: the district part goes in content and the street
        // part in addressDetail.
        assertEquals("北京市朝阳区", address.getStringExtra("content"));
        assertEquals("幸福路1号", address.getStringExtra("addressDetail"));

        click(person, R.id.rl_introduce);
        Intent introduce = shadowOf(person).getNextStartedActivity();
        assertEquals(4, introduce.getIntExtra("editType", 0));
        assertEquals("热爱幼教", introduce.getStringExtra("content"));
    }
}
