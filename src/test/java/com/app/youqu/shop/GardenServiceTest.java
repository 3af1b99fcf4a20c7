/*
 * Drives the Home tab's garden-service screens and the custom book list through Robolectric
 * against the shared stub server, then checks what each submission stored there and which detail
 * page it opens. The service helper taps a named entry in the Home tab's service grid, checks that
 * the started intent targets GardenServiceActivity, builds that screen from the intent, and
 * returns it with the matching tab selected. Each test logs in first, fills fields, taps submit,
 * answers the confirm dialog and reads the newest record from the server data. The photo tests
 * also store an upload URL and token in shared preferences before the repair screen opens.
 */
package com.app.youqu.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.GardenServiceActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.gardenpurchase.CustomBookListActivity;
import com.app.youqu.view.activity.gardenpurchase.PlayAidsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The custom book list from the books page; from the Home tab's garden-service entries, the
 * buyer appointment, the repair request with photos, the course list.
 */
public class GardenServiceTest extends ShopTestBase {

    /** Taps the Home tab's garden-service entry with this name and opens the screen it asks for. */
    private static FragmentActivity service(String name) {
        // Builds the whole main screen so the service grid loads from the stub server, as it does
        // for a user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView entries = main.findViewById(R.id.grid_yfw);
        // The grid fills asynchronously, so the scan below must wait until all three entries are
        // there.
        waitFor(() -> count(entries) == 3);
        int entry = 0;
        // Walks the rows until one shows the wanted name, so the test does not depend on the entry
        // order; the name is expected to be one of the three.
        while (!texts(row(entries, entry)).contains(name)) {
            entry++;
        }
        clickRow(entries, entry);
        // Takes the intent the tap started, which is then used to build the real
        // GardenServiceActivity, just as the platform would.
        Intent intent = HomeTabTest.next(main);
        assertEquals(GardenServiceActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity host = Robolectric.buildActivity(GardenServiceActivity.class, intent).setup().get();
        // Lets pending main-thread work run so the tab selection from the intent has been applied
        // before it is read.
        ShadowLooper.idleMainLooper();
        TabLayout tabs = host.findViewById(R.id.tablayout);
        // The selected tab's text must equal the entry's name, which shows the intent chose the
        // matching service page.
        assertEquals(name, tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        return host;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void confirm() {
        // Takes the newest alert dialog, which here is the submit confirmation, and presses its
        // positive button to confirm.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The saved request of this kind, or null. */
    private static JSONObject saved(String key, int index) {
        // Returns null when the list has no item at that index; for example, with one saved order,
        // index 0 returns it and index 1 returns null.
        return server.data.getJSONArray(key).size() > index ? server.data.getJSONArray(key).getJSONObject(index) : null;
    }

    private static void assertOpensPage(Activity a, String kind, String id) {
        // Reads the next started intent, so this must come after the step that opens the page and
        // before anything else starts an activity.
        Intent page = HomeTabTest.next(a);
        assertEquals(EnvironmentCaseDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the server base plus "h5/", the kind and the record id, for example
        // ".../h5/bookOrder/1".
        assertEquals(server.baseUrl() + "h5/" + kind + "/" + id, page.getStringExtra("detailsUrl"));
    }

    @Test
    public void customBookListIsSentAfterConfirming() {
        logIn("u1001");
        PlayAidsActivity books = Robolectric.buildActivity(PlayAidsActivity.class,
                new Intent(app(), PlayAidsActivity.class).putExtra("type", "ts")).setup().get();
        // Opens the book list with type "ts" so its custom-book-list button is present.
        click(books, R.id.rv_custombooks);
        Intent custom = HomeTabTest.next(books);
        assertEquals(CustomBookListActivity.class.getName(), custom.getComponent().getClassName());
        CustomBookListActivity a = Robolectric.buildActivity(CustomBookListActivity.class, custom).setup().get();
        // The contact field arrives filled in for the logged-in user, so the test types no
        // contact.
        assertEquals("王园长", ((TextView) a.findViewById(R.id.edt_contact)).getText().toString());
        // The first two submits check the validation order: the content is checked before the
        // address, and each missing field shows its own toast.
        click(a, R.id.btn_submit);
        assertEquals("请列出您想要购买的图书", lastToast());
        type(a, R.id.edt_content, "绘本20本");
        click(a, R.id.btn_submit);
        assertEquals("请输入收货地址", lastToast());
        type(a, R.id.edt_repairaddress, "幸福路1号");
        click(a, R.id.btn_submit);
        confirm();
        // Submission finishes the screen after the server answers, so the page intent is read only
        // once finishing is seen.
        waitFor(() -> a.isFinishing());
        assertOpensPage(a, "bookOrder", "1");
        JSONObject order = saved("bookOrders", 0);
        // Joins five stored fields into one string so a single assertion checks them all: content,
        // kindergarten, phone, contact, and the address, which is stored under "tag".
        assertEquals("[绘本20本, 阳光幼儿园, 13800000001, 王园长, 幸福路1号]", "[" + order.getString("detailDesc") + ", "
                + order.getString("yourKindergarten") + ", " + order.getString("linkPhone") + ", "
                + order.getString("linkMan") + ", " + order.getString("tag") + "]");
    }

    @Test
    public void buyerAppointmentIsSentAfterConfirming() {
        logIn("u1001");
        FragmentActivity host = service("约采购员");
        type(host, R.id.edt_content, "采购户外器械");
        click(host, R.id.btn_submit);
        assertEquals("请输入收货地址", lastToast());
        type(host, R.id.edt_repairaddress, "幸福路1号");
        click(host, R.id.btn_submit);
        confirm();
        waitFor(() -> "提交成功".equals(lastToast()));
        // Appointments and repairs share one list, so the newest entry is the last one, at size
        // minus one.
        JSONObject appointment = saved("repairAppointments", server.data.getJSONArray("repairAppointments").size() - 1);
        assertOpensPage(host, "appointment", appointment.getString("id"));
        assertEquals("采购户外器械", appointment.getString("detailDesc"));
        // After a successful submit the content field is emptied, ready for another request.
        assertEquals("", ((EditText) host.findViewById(R.id.edt_content)).getText().toString());
    }

    @Test
    public void repairWithPhotoIsUploadedThenSaved() throws Exception {
        logIn("u1001");
        // The upload target and token are read from shared preferences, so they must be stored
        // before the screen opens.
        shared.saveShared_info("qiniuyunURL", server.baseUrl() + "files/", app());
        shared.saveShared_info("qiniuyunToken", server.data.getString("qiniuToken"), app());
        FragmentActivity host = service("园所维修");
        type(host, R.id.edt_title, "滑梯松动");
        type(host, R.id.edt_repairaddress, "幸福路1号");
        click(host, R.id.btn_submit);
        // Title and address are filled but no photo is attached, so this submit is refused with
        // the photo toast.
        assertEquals("请上传维修的物品照片", lastToast());

        GridView photos = host.findViewById(R.id.grid_addphoto);
        // The grid has no child views until layout runs; without it getChildAt would find nothing
        // to click.
        layout(host.getWindow().getDecorView());
        // The add-photo cell is the grid's last child, so the click is at position childCount
        // minus one.
        photos.performItemClick(photos.getChildAt(photos.getChildCount() - 1), photos.getChildCount() - 1, 0);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File jpg = new File(app().getCacheDir(), "slide.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // Writes a real 40x30 JPEG so the picked file decodes and can be uploaded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the picker's result with the file's URI, as if the user had chosen it.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        ShadowLooper.idleMainLooper();

        click(host, R.id.btn_submit);
        // The confirm dialog appears only once the photo step is done, so the test waits for an
        // AlertDialog before confirming.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirm();
        waitFor(() -> String.valueOf(lastToast()).startsWith("我们已收到您的维修信息"));
        JSONObject repair = saved("repairAppointments", server.data.getJSONArray("repairAppointments").size() - 1);
        assertEquals("repair", repair.getString("type"));
        assertEquals("滑梯松动", repair.getString("content"));
        // The stored picture URL must begin with the upload base, which shows the photo was
        // uploaded before the record was saved.
        assertTrue(repair.getString("picture"), repair.getString("picture").startsWith(server.baseUrl() + "files/"));
        assertOpensPage(host, "repair", repair.getString("id"));
    }

    /** Taps the photo grid's add cell and answers the picker with this file. */
    private static void pick(FragmentActivity host, File file) {
        GridView photos = host.findViewById(R.id.grid_addphoto);
        layout(host.getWindow().getDecorView());
        photos.performItemClick(photos.getChildAt(photos.getChildCount() - 1), photos.getChildCount() - 1, 0);
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
    }

    private static boolean noDialogShown() {
        // True only when every dialog shown so far is now closed, which is how the tests see that
        // loading has ended.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void failedUploadCancelAndUnreadablePhotoEndTheLoading() throws Exception {
        logIn("u1001");
        String token = server.data.getString("qiniuToken");
        shared.saveShared_info("qiniuyunURL", server.baseUrl() + "files/", app());
        shared.saveShared_info("qiniuyunToken", token, app());
        FragmentActivity host = service("园所维修");
        type(host, R.id.edt_title, "门锁坏了");
        type(host, R.id.edt_repairaddress, "幸福路1号");
        File jpg = new File(app().getCacheDir(), "lock.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pick(host, jpg);
        // Changes the server's token while the app keeps the old one, so the upload is rejected.
        server.data.put("qiniuToken", token + "0");
        click(host, R.id.btn_submit);
        // The failure must both show its toast and close the loading dialog.
        waitFor(() -> "图片上传失败".equals(lastToast()) && noDialogShown());

        // With the token restored, the next two rounds check that cancelling the confirm dialog,
        // by its negative button or by back, leaves no dialog open.
        server.data.put("qiniuToken", token);
        click(host, R.id.btn_submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(noDialogShown());
        click(host, R.id.btn_submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().onBackPressed();
        waitFor(() -> noDialogShown());

        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: a file that is no picture does not decode
        File text = new File(app().getCacheDir(), "note.jpg");
        try (FileOutputStream out = new FileOutputStream(text)) {
            // Plain text saved under a .jpg name cannot decode, so this submit must still end with
            // every dialog closed.
            out.write("no picture".getBytes("UTF-8"));
        }
        pick(host, text);
        click(host, R.id.btn_submit);
        waitFor(() -> noDialogShown());
    }

    @Test
    public void courseListOpensItsPages() {
        logIn("u1001");
        FragmentActivity host = service("课程培训");
        ListView courses = host.findViewById(R.id.xListview);
        // Two courses come from the stub server; the first row shows only its title.
        waitFor(() -> count(courses) == 2);
        assertEquals("[保育员培训]", texts(row(courses, 0)).toString());
        clickRow(courses, 1);
        Intent page = HomeTabTest.next(host);
        // Tapping the second course opens its page with advert id 16 and passes the course name as
        // the title.
        assertEquals(server.baseUrl() + "h5/advert/16", page.getStringExtra("detailsUrl"));
        assertEquals("安全管理培训", page.getStringExtra("title"));
        View banner = host.findViewById(R.id.bannerRoot);
        // The banner root must hold at least one child once the course screen has loaded.
        assertTrue(((android.view.ViewGroup) banner).getChildCount() > 0);
    }
}
