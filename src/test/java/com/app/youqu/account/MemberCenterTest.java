/*
 * Exercises MemberCenterActivity, whose OrderFragment holds a tab layout and child fragments for
 * the passed list (tabAdopt), the pending list (tabToPass) and the untagged list a plain teacher
 * sees. Each test logs in as a seeded user and opens the centre through a controller kept in
 * fields, so closeCentre can tear it down. It then drives rows, popup choices and confirmation
 * dialogs, and checks both the lists and the server's user records. Tests that swap a server route
 * to capture or fail requests re-register the account routes in a finally block, so later tests
 * get the normal answers. drag and state reach into the refresh layout wrapping each list to page
 * and refresh it.
 */
package com.app.youqu.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.bean.MemberCenterBean;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.MemberCenterActivity;
import com.app.youqu.stub.AccountRoutes;
import com.app.youqu.stub.StandInServer;
import com.app.youqu.view.fragment.OrderFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member centre, approving and refusing applications, managing a member. */
public class MemberCenterTest extends AccountScreenBase {
    /**
     * Set by open and read by the lookup helpers and by closeCentre.
     */
    private MemberCenterActivity centre;
    private ActivityController<MemberCenterActivity> controller;

    /**
     * Logs in first, so the centre's first requests go out as this user; the intent carries
     * options such as the "notice" extra.
     */
    private MemberCenterActivity open(String userId, Intent intent) {
        logIn(userId);
        controller = Robolectric.buildActivity(MemberCenterActivity.class, intent).setup();
        centre = controller.get();
        return centre;
    }

    /** Closes the centre, so its answers still on the way and its EventBus subscribers don't reach the next test. */
    @After
    public void closeCentre() {
        if (controller != null) {
            // The controller stays null when open was never reached; otherwise the centre is run
            // down through pause and stop to destroy.
            controller.pause().stop().destroy();
        }
    }

    /** More users of the kindergarten with this authStatus, after the seeded ones. */
    private void addUsers(int count, String authStatus) {
        // Each added user is a clone of u1007 under a new id, for example u200 and u201 for i 0
        // and 1, so it belongs to u1007's kindergarten and is listed after the seeded users.
        for (int i = 0; i < count; i++) {
            JSONObject u = (JSONObject) user("u1007").clone();
            u.put("userId", "u20" + i);
            u.put("nickName", "新老师" + i);
            u.put("authStatus", authStatus);
            server.data.getJSONArray("users").add(u);
        }
    }

    /** A finger over the list's refresh layout: down from its top refreshes, up from its end loads more. */
    private static void drag(ListView list, boolean down) {
        // Scrolling to the first or the last row puts the list at the edge the gesture needs, and
        // the idle lets the scroll settle before the touch.
        list.setSelection(down ? 0 : list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // A pull down presses at y 50 and moves and lifts at 600; a pull up presses at 600 and
            // moves and lifts at 50; all three events share one timestamp.
            MotionEvent e = MotionEvent.obtain(t, t, action, 10, (action == MotionEvent.ACTION_DOWN) == down ? 50 : 600, 0);
            ((View) list.getParent()).dispatchTouchEvent(e);
            // MotionEvent.obtain hands out pooled events, so each one is recycled after dispatch.
            e.recycle();
        }
    }

    private static RefreshState state(ListView list) {
        return ((SmartRefreshLayout) list.getParent()).getState();
    }

    /**
     * Takes the first OrderFragment among the centre's fragments and fails the test if there is
     * none.
     */
    private OrderFragment order() {
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                return (OrderFragment) f;
            }
        }
        throw new AssertionError("no OrderFragment");
    }

    private View find(int id) {
        return order().getView().findViewById(id);
    }

    /** The list of the member fragment under this tag (null: the ordinary list, which has none). */
    private ListView list(String tag) {
        for (Fragment f : order().getChildFragmentManager().getFragments()) {
            if (tag == null ? f.getTag() == null : tag.equals(f.getTag())) {
                // The pending fragment's list has the id list_topass; any other tag, and the
                // untagged teacher fragment, uses list_member.
                return f.getView().findViewById(tag != null && tag.equals("tabToPass") ? R.id.list_topass : R.id.list_member);
            }
        }
        throw new AssertionError("no list " + tag);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads each item's nickName from the adapter, so rows not laid out on screen are
            // included too.
            names.add(((MemberCenterBean.ResultObjectBean.MemberListBean) list.getAdapter().getItem(i)).getNickName());
        }
        return names;
    }

    private static void clickRow(ListView list, int position) {
        // Uses the on-screen row when the position is visible; otherwise it builds one from the
        // adapter so performItemClick still gets a view, and the idle then runs whatever the click
        // posted.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            row = list.getAdapter().getView(position, null, list);
        }
        list.performItemClick(row, position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String tab(int index) {
        // Tab titles carry counts, for example "已通过(4)" for four passed members.
        return ((TabLayout) find(R.id.tablayout)).getTabAt(index).getText().toString();
    }

    private static void popupChoice(String text) {
        // Clicks the entry with this text in the latest popup window, which is what a row click
        // opens.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    private static void confirm() {
        click(shownDialogWith(R.id.yes).findViewById(R.id.yes));
    }

    private static void cancel() {
        click(shownDialogWith(R.id.no).findViewById(R.id.no));
    }

    @Test
    public void managerSeesMembersAndApplicationCounts() {
        open("u1001", new Intent());
        assertEquals("阳光幼儿园", ((android.widget.TextView) centre.findViewById(R.id.text_title)).getText().toString());
        assertEquals(View.VISIBLE, find(R.id.ll_manager).getVisibility());
        ListView members = list("tabAdopt");
        // The list and the tab title are both filled from the answer, so the test waits until both
        // agree on four.
        waitFor(() -> members.getAdapter().getCount() == 4 && "已通过(4)".equals(tab(0)));
        assertEquals(Arrays.asList("王园长", "李老师", "张主任", "周老师"), names(members));
        assertEquals("待通过(2)", tab(1));
        assertEquals("阳光幼儿园", ((android.widget.TextView) find(R.id.tv_kindergartenName)).getText().toString());
    }

    @Test
    public void inviteSharesTheDownloadPageToWeChat() throws Exception {
        // The invite is expected to start an activity in the com.tencent.mm package, whose extras
        // are read back into a SendMessageToWX.Req.
        installWeChat();
        open("u1002", new Intent());
        click(centre, R.id.text_edit);
        click(shownDialogText("微信好友"));
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendMessageToWX.Req share = new SendMessageToWX.Req();
        share.fromBundle(request.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        assertEquals("幼趣魔方APP下载", share.message.title);
        assertEquals("http://www.share.example/mp/yqshare/index.html", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
    }

    @Test
    public void applicationsAreApprovedAndRefused() {
        open("u1001", new Intent().putExtra("notice", "topass"));
        // The "notice" extra set to "topass" opens the centre on the pending tab, at index 1.
        assertEquals(1, ((TabLayout) find(R.id.tablayout)).getSelectedTabPosition());
        ListView pending = list("tabToPass");
        waitFor(() -> pending.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("赵老师", "孙老师"), names(pending));

        // With no row selected, pass is refused and u1005 stays unpass.
        click(find(R.id.btn_pass));
        assertEquals("请选择成员", lastToast());
        assertEquals("unpass", user("u1005").getString("authStatus"));

        clickRow(pending, 0);
        click(find(R.id.btn_pass));
        // Approving the first pending user moves one entry across, so pending goes from 2 to 1 and
        // the passed title from 4 to 5.
        waitFor(() -> pending.getAdapter().getCount() == 1 && "已通过(5)".equals(tab(0)));
        assertEquals("pass", user("u1005").getString("authStatus"));
        // Approval also sets isPrice to "Y" on the server.
        assertEquals("Y", user("u1005").getString("isPrice"));
        assertEquals("操作成功", lastToast());

        // Select-all followed by refuse clears the remaining pending user, leaving the count at 0
        // and its authStatus empty.
        click(find(R.id.ll_all_election));
        click(find(R.id.btn_refuse));
        waitFor(() -> pending.getAdapter().getCount() == 0 && "待通过(0)".equals(tab(1)));
        assertEquals("", user("u1006").getString("authStatus"));
    }

    @Test
    public void principalEditsPostAndPermissionsThenRemovesAMember() {
        open("u1001", new Intent());
        ListView members = list("tabAdopt");
        waitFor(() -> members.getAdapter().getCount() == 4);

        clickRow(members, 1);
        popupChoice("编辑权限");
        Dialog edit = shownDialogWith(R.id.permission_dialog_confirm);
        assertEquals("李老师", text(edit, R.id.permission_dialog_title));
        assertEquals("教师", text(edit, R.id.permission_dialog_post));
        click(edit.findViewById(R.id.ll_permission_dialog_post));
        waitFor(() -> shownDialogText("主任") != null);
        click(shownDialogText("主任"));
        ((Switch) edit.findViewById(R.id.switch_price)).setChecked(true);
        ((Switch) edit.findViewById(R.id.switch_place_order)).setChecked(true);
        ((Switch) edit.findViewById(R.id.switch_see_order)).setChecked(false);
        ((Switch) edit.findViewById(R.id.switch_price)).setChecked(false);
        // With ordering on but prices off, confirming is refused; once price is turned back on,
        // the same dialog goes through.
        click(edit.findViewById(R.id.permission_dialog_confirm));
        assertEquals("请为可直接下单的用户开通查看价格权限", lastToast());
        ((Switch) edit.findViewById(R.id.switch_price)).setChecked(true);
        click(edit.findViewById(R.id.permission_dialog_confirm));
        // Row 1 is u1002; the test waits until the reloaded list shows the new post before
        // checking the server's fields.
        waitFor(() -> "主任".equals(((MemberCenterBean.ResultObjectBean.MemberListBean) members.getAdapter().getItem(1)).getApplyType()));
        assertEquals("主任", user("u1002").getString("applyType"));
        assertEquals("Y", user("u1002").getString("isPrice"));
        assertEquals("Y", user("u1002").getString("isOrder"));
        assertEquals("N", user("u1002").getString("isSeeOrder"));

        // Removing row 3, u1007, empties its authStatus and drops the list to three.
        clickRow(members, 3);
        popupChoice("移出群组");
        confirm();
        waitFor(() -> members.getAdapter().getCount() == 3);
        assertEquals("", user("u1007").getString("authStatus"));
    }

    @Test
    public void principalHandsOverAndBecomesATeacher() {
        open("u1001", new Intent());
        ListView members = list("tabAdopt");
        waitFor(() -> members.getAdapter().getCount() == 4);
        clickRow(members, 2);
        popupChoice("移交园长");
        confirm();
        // A hand-over swaps posts: u1003 becomes principal and u1001, whose stored applyType
        // changes too, becomes a teacher, so the manager bar is hidden.
        waitFor(() -> "园长".equals(user("u1003").getString("applyType")) && "教师".equals(info("applyType")));
        assertEquals("教师", user("u1001").getString("applyType"));
        waitFor(() -> find(R.id.ll_manager).getVisibility() == View.GONE);
    }

    @Test
    public void directorMayNotTouchThePrincipal() {
        open("u1003", new Intent());
        ListView members = list("tabAdopt");
        waitFor(() -> members.getAdapter().getCount() == 4);
        // A director is listed first, and a click on row 1 is refused with a toast.
        assertEquals("张主任", names(members).get(0));
        clickRow(members, 1);
        assertEquals("该成员您没有操作权限", lastToast());
    }

    @Test
    public void teacherMayOnlyLeave() {
        open("u1002", new Intent());
        assertEquals(View.GONE, find(R.id.ll_manager).getVisibility());
        // A teacher's list lives in the untagged fragment with the teacher first; any other row is
        // refused, and only the teacher's own row offers leaving.
        ListView members = list(null);
        waitFor(() -> members.getAdapter().getCount() == 4);
        assertEquals("李老师", names(members).get(0));

        clickRow(members, 1);
        assertEquals("对不起,你没有权限操作", lastToast());

        clickRow(members, 0);
        popupChoice("退出群组");
        confirm();
        // Leaving logs the teacher out: the centre finishes, login opens and the stored userId is
        // cleared.
        waitFor(centre::isFinishing);
        assertEquals("", user("u1002").getString("authStatus"));
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", info("userId"));
        assertTrue(lastToast().contains("退出群组成功"));
    }

    @Test
    public void recreatedCentreShowsOneList() {
        open("u1001", new Intent());
        waitFor(() -> list("tabAdopt").getAdapter().getCount() == 4);
        // After recreation, the counts must still be one OrderFragment and one tabAdopt list, not
        // a second one added next to the restored one.
        centre = controller.recreate().get();
        waitFor(() -> list("tabAdopt").getAdapter().getCount() == 4);
        int orders = 0, adopts = 0;
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            orders += f instanceof OrderFragment ? 1 : 0;
        }
        for (Fragment f : order().getChildFragmentManager().getFragments()) {
            adopts += "tabAdopt".equals(f.getTag()) ? 1 : 0;
        }
        assertEquals(1, orders);
        assertEquals(1, adopts);
    }

    @Test
    public void cancelledLeavingAndHandOverAndAnEditLeaveNothingBehind() {
        open("u1001", new Intent());
        ListView members = list("tabAdopt");
        waitFor(() -> members.getAdapter().getCount() == 4);
        clickRow(members, 2);
        popupChoice("移交园长");
        cancel();
        clickRow(members, 0);
        popupChoice("退出群组");
        cancel();
        clickRow(members, 3);
        popupChoice("移出群组");
        confirm();
        // Waits for either outcome, so a cancelled leave that still went through shows up as a
        // cleared userId instead of a timeout.
        waitFor(() -> members.getAdapter().getCount() == 3 || info("userId").isEmpty());
        assertEquals("u1001", info("userId"));
        assertEquals("园长", info("applyType"));

        List<Map<String, String>> sent = new CopyOnWriteArrayList<>();
        // Records each authorityManage form and answers ok, so the test can see what an edit and a
        // hand-over each send.
        server.route("user/json/authorityManage", f -> {
            sent.add(f);
            return StandInServer.ok(null);
        });
        try {
            clickRow(members, 2);
            popupChoice("编辑权限");
            // Confirming the edit of row 2, the director, unchanged sends that member's current
            // post.
            click(shownDialogWith(R.id.permission_dialog_confirm).findViewById(R.id.permission_dialog_confirm));
            waitFor(() -> sent.size() == 1);
            clickRow(members, 2);
            popupChoice("移交园长");
            confirm();
            waitFor(() -> sent.size() == 2);
        } finally {
            // Restores the normal routes even when an assertion inside failed.
            AccountRoutes.register(server);
        }
        assertEquals("主任", sent.get(0).get("applyType"));
        // The hand-over must carry none of the applyType or isPrice fields from the earlier edit.
        assertEquals("removeManager", sent.get(1).get("ctype"));
        assertFalse(sent.get(1).containsKey("applyType") || sent.get(1).containsKey("isPrice"));
    }

    @Test
    public void failedNextPageOfMembersLoadsAgain() {
        // Seven more passed users make 11, one more than the first page of 10, so a second page
        // exists.
        addUsers(7, "pass");
        open("u1001", new Intent());
        ListView members = list("tabAdopt");
        waitFor(() -> members.getAdapter().getCount() == 10);
        server.route("user/json/getMemberCenter", f -> {
            // The route first throws and then returns an error code; in both cases loading must
            // end back at None without adding rows.
            throw new java.io.IOException("offline");
        });
        try {
            drag(members, false);
            assertEquals(RefreshState.Loading, state(members));
            waitFor(() -> state(members) == RefreshState.None);
            server.route("user/json/getMemberCenter", f -> StandInServer.fail(20003, "您还未加入园所"));
            drag(members, false);
            assertEquals(RefreshState.Loading, state(members));
            waitFor(() -> state(members) == RefreshState.None);
        } finally {
            AccountRoutes.register(server);
        }
        // With the routes restored, the same pull up loads the eleventh member.
        drag(members, false);
        waitFor(() -> members.getAdapter().getCount() == 11);
    }

    @Test
    public void pendingPagesReloadWholeAndKeepTheirSelectionRight() {
        // Eight more pending users plus the two seeded ones make 10, a full first page.
        addUsers(8, "unpass");
        open("u1001", new Intent().putExtra("notice", "topass"));
        ListView pending = list("tabToPass");
        waitFor(() -> pending.getAdapter().getCount() == 10);
        drag(pending, false);
        assertEquals(RefreshState.Loading, state(pending));
        waitFor(() -> state(pending) == RefreshState.None);
        // After loading more, the pending list stays visible.
        assertEquals(View.VISIBLE, pending.getVisibility());

        clickRow(pending, 0);
        click(find(R.id.btn_pass));
        // Approving row 0 removes it, so the count goes from 10 to 9.
        waitFor(() -> pending.getAdapter().getCount() == 9);

        clickRow(pending, 0);
        // A selection made before a refresh must not survive it, so pass is disabled once the
        // reload ends.
        drag(pending, true);
        assertEquals(RefreshState.Refreshing, state(pending));
        waitFor(() -> state(pending) == RefreshState.None);
        assertFalse(find(R.id.btn_pass).isEnabled());

        clickRow(pending, 0);
        // The selected user is marked passed on the server before approval; the count stays at 9
        // after the progress dialog closes, and selecting row 1 enables pass again.
        user(((MemberCenterBean.ResultObjectBean.MemberListBean) pending.getAdapter().getItem(0)).getId()).put("authStatus", "pass");
        click(find(R.id.btn_pass));
        Dialog hud = ShadowDialog.getLatestDialog();
        waitFor(() -> !hud.isShowing());
        assertEquals(9, pending.getAdapter().getCount());
        clickRow(pending, 1);
        assertTrue(find(R.id.btn_pass).isEnabled());

        // An empty result object and then an error code must each still end the refresh state.
        server.route("user/json/getMemberCenter", f -> StandInServer.ok(new JSONObject()));
        try {
            drag(pending, true);
            assertEquals(RefreshState.Refreshing, state(pending));
            waitFor(() -> state(pending) == RefreshState.None);
            server.route("user/json/getMemberCenter", f -> StandInServer.fail(20003, "您还未加入园所"));
            drag(pending, true);
            assertEquals(RefreshState.Refreshing, state(pending));
            waitFor(() -> state(pending) == RefreshState.None);
        } finally {
            AccountRoutes.register(server);
        }
    }
}
