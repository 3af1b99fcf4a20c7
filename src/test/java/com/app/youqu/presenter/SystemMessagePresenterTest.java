/*
 * Presenter-level test with no screens: two presenters are attached to proxy views from
 * PresenterTestBase. It reads u1001's unread counts, fetches the first system message page, marks
 * its newest message read, and checks that only the system count drops. The presenters share
 * nothing but the server data, so the lower count shows the read was stored.
 */
package com.app.youqu.presenter;

import com.app.youqu.bean.SystemMsgListBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;
import com.app.youqu.contract.ResourceLibraryContract;
import com.app.youqu.contract.SystemMessageContract;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/** Marking a system message read lowers the unread count. */
public class SystemMessagePresenterTest extends PresenterTestBase {

    @Test
    public void readingASystemMessageLowersTheUnreadCount() {
        SystemMessagePresenter messages = new SystemMessagePresenter();
        messages.attachView(view(SystemMessageContract.View.class));
        ResourceLibraryPresenter counts = new ResourceLibraryPresenter();
        counts.attachView(view(ResourceLibraryContract.View.class));
        // The counts are order, notice and system, each starting at 1 for u1001.
        assertEquals("1 1 1", unread(counts));

        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", "u1001");
        map.put("ctype", "system");
        // First page of 20, counting from 1.
        map.put("pageSize", 20);
        map.put("pageIndex", 1);
        messages.getSystemMsgList(map);
        SystemMsgListBean list = await("onMsgSuccess");
        SystemMsgListBean.ResultListBean newest = list.getResultList().get(0);
        // The newest system message is still unread (N).
        assertEquals("系统维护通知 N", newest.getMsgTitle() + " " + newest.getIsWatch());

        map.clear();
        // The map is cleared so the read request sends only the kind and the message id taken from
        // the list.
        map.put("ctype", "system");
        map.put("msgId", newest.getId());
        messages.updateMsgReadStatus(map);
        // 10000 is the code the server returns here for a successful update.
        assertEquals(10000, this.<UpdateMsgReadStatusBean>await("onUpdateStatusSuccess").getCode());
        // Only the system count drops, from 1 to 0.
        assertEquals("1 1 0", unread(counts));
    }

    /** Unread order, notice and system messages of u1001. */
    private String unread(ResourceLibraryPresenter counts) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", "u1001");
        counts.getUnReadMsgCount(map);
        UnReadMsgCountBean.ResultObjectBean r = this.<UnReadMsgCountBean>await("getUnReadMsgSuccess").getResultObject();
        // Joined in the same order as the assertions read: order, notice, system.
        return r.getUnDeal() + " " + r.getUnNotice() + " " + r.getUnSys();
    }
}
