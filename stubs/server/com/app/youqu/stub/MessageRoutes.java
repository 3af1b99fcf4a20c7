package com.app.youqu.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.app.youqu.stub.AccountRoutes.obj;
import static com.app.youqu.stub.AccountRoutes.str;
import static com.app.youqu.stub.StandInServer.fail;
import static com.app.youqu.stub.StandInServer.ok;
import static com.app.youqu.stub.StandInServer.okList;
import static com.app.youqu.stub.StandInServer.page;

/**
 * Message routes of the stand-in backend (the message lists and the unread counts). Messages live in
 * data.messages: {id, userId, ctype deal|system|notice, msgTitle, msgContent, createTime, isWatch
 * Y|N, msgUrl, skipType}.
 */
public final class MessageRoutes {
    /** The message centre's rows: code and title; "kf" (online service) holds no stored messages. */
    private static final String[][] CATEGORIES = {{"deal", "交易消息"}, {"kf", "在线客服"}, {"system", "系统消息"}, {"notice", "通知消息"}};

    private MessageRoutes() {
    }

    public static void register(StandInServer s) {
        s.route("data/json/getUnReadMsgCount", f -> ok(obj("unDeal", unread(s, f.get("userId"), "deal"),
                "unNotice", unread(s, f.get("userId"), "notice"), "unSys", unread(s, f.get("userId"), "system"))));
        s.route("data/json/getMyMsgList", f -> {
            List<Object> rows = new ArrayList<>();
            for (String[] category : CATEGORIES) {
                List<JSONObject> messages = messages(s, f.get("userId"), category[0]);
                JSONObject latest = messages.isEmpty() ? new JSONObject() : messages.get(0);
                rows.add(obj("code", category[0], "msgTitle", category[1], "msgContent", str(latest, "msgContent"),
                        "createTime", str(latest, "createTime"), "unReadCount", unread(s, f.get("userId"), category[0])));
            }
            return okList(rows);
        });
        s.route("data/json/getSystemMsgList", f -> okList(page(messages(s, f.get("userId"), ctype(f, "system")), f)));
        s.route("data/json/getDealMsgList", f -> okList(page(messages(s, f.get("userId"), ctype(f, "deal")), f)));
        s.route("data/json/getNoticeMsgList", f -> okList(page(messages(s, f.get("userId"), ctype(f, "notice")), f)));
        s.route("data/json/updateMsgReadStatus", f -> {
            for (Object o : s.list("messages")) {
                JSONObject m = (JSONObject) o;
                if (m.getString("id").equals(f.get("msgId")) && (str(f, "ctype").isEmpty() || m.getString("ctype").equals(f.get("ctype")))) {
                    m.put("isWatch", "Y");
                    return ok(null);
                }
            }
            return fail(20003, "该消息不存在");
        });
    }

    private static String ctype(Map<String, String> form, String fallback) {
        return str(form, "ctype").isEmpty() ? fallback : form.get("ctype");
    }

    /** The user's messages of a kind, newest first. */
    private static List<JSONObject> messages(StandInServer s, String userId, String ctype) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.list("messages")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("userId").equals(userId) && m.getString("ctype").equals(ctype)) {
                found.add(m);
            }
        }
        found.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return found;
    }

    private static int unread(StandInServer s, String userId, String ctype) {
        int count = 0;
        for (JSONObject m : messages(s, userId, ctype)) {
            if ("N".equals(m.getString("isWatch"))) {
                count++;
            }
        }
        return count;
    }
}
