package com.app.youqu.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.app.youqu.stub.StandInServer.fail;
import static com.app.youqu.stub.StandInServer.ok;
import static com.app.youqu.stub.StandInServer.okList;
import static com.app.youqu.stub.StandInServer.page;

/**
 * Start-up, account, kindergarten membership and member-centre routes of the stand-in backend.
 * Users live in data.users; a user's authStatus is "pass" (member of
 * kindergartenId), "unpass" (application pending) or "" (in no kindergarten).
 */
public final class AccountRoutes {
    private static final List<String> MANAGERS = Arrays.asList("园长", "副园长", "主任");
    /** Fields savePersonInformation may change, named as getPersonInformation returns them. */
    private static final List<String> PROFILE = Arrays.asList("sex", "portrait", "mail", "address", "addressDetail", "personIntroduce", "applyType");

    private AccountRoutes() {
    }

    public static void register(StandInServer s) {
        // start-up
        s.route("data/json/appStartup", f -> ok(reqToken(s)));
        s.route("data/json/saveDevidReqToken", f -> ok(reqToken(s)));
        s.route("data/json/getQiNiuToken", f -> ok(obj("imgDomain", s.baseUrl() + "files/", "token", s.data.getString("qiniuToken"))));
        s.route("data/json/getAppRollPic/startup", f -> okList(s.list("startupAdverts")));
        s.route("data/json/getAppVersionInfor", f -> {
            List<Object> versions = new ArrayList<>();
            for (Object v : s.list("versions")) {
                if (((JSONObject) v).getString("ctype").equals(f.get("ctype"))) {
                    versions.add(v);
                }
            }
            return okList(versions);
        });

        // captcha codes
        s.route("user/json/checkPhone", f -> byPhone(s, f.get("phoneno")) != null ? fail(30000, "该手机号已注册") : ok(null));
        s.route("user/json/sendLoginCaptcha", f -> {
            if (!s.list("reqTokens").contains(f.get("reqToken"))) {
                return fail(23001, "请求令牌无效");
            }
            return sendCode(s, f.get("phoneNum"), null);
        });
        s.route("user/json/sendRegisterCaptcha", f -> {
            if (!s.list("reqTokens").contains(f.get("reqToken"))) {
                return fail(23001, "请求令牌无效");
            }
            if (byPhone(s, f.get("phoneNum")) != null) {
                return fail(30000, "该手机号已注册");
            }
            return sendCode(s, f.get("phoneNum"), obj("reqToken", f.get("reqToken")));
        });
        StandInServer.Route sendToUser = f -> byPhone(s, f.get("phoneNum")) == null ? fail(20001, "该账号不存在") : sendCode(s, f.get("phoneNum"), null);
        s.route("user/json/sendCaptchaMould", sendToUser);
        s.route("user/json/sendModifyPwdCaptcha", sendToUser);

        // register and log in
        s.route("user/json/saveUser", f -> {
            if (byPhone(s, f.get("phoneno")) != null) {
                return fail(30000, "该手机号已注册");
            }
            if (!s.checkCode(f.get("phoneno"), f.get("captcha"))) {
                return fail(20002, "验证码错误");
            }
            if (weak(f.get("uspwd"))) {
                return fail(20003, "密码不能少于6位");
            }
            return ok(obj("userId", newUser(s, f.get("phoneno"), f.get("uspwd"), "").getString("userId")));
        });
        s.route("user/json/login", f -> {
            JSONObject u = byPhone(s, f.get("username"));
            if (u == null) {
                return fail(20001, "该账号不存在");
            }
            if (str(u, "password").isEmpty() || !u.getString("password").equals(f.get("uspwd"))) {
                return fail(20001, "密码错误");
            }
            if (!str(f, "deviceToken").isEmpty()) {
                u.put("deviceToken", f.get("deviceToken"));
            }
            return loginReply(s, u);
        });
        s.route("user/json/captchaLogin", f -> {
            if (!s.checkCode(f.get("phoneno"), f.get("captcha"))) {
                return fail(20002, "验证码错误");
            }
            JSONObject u = byPhone(s, f.get("phoneno"));
            if (u == null) {
                return fail(20001, "该账号不存在");
            }
            return str(u, "password").isEmpty() ? fail(20000, "请设置登录密码") : loginReply(s, u);
        });
        s.route("user/json/captchaUpdatePwd", f -> {
            // Reached after captchaLogin answered 20000: only an account without a password may set one here.
            JSONObject u = byPhone(s, f.get("phoneno"));
            if (u == null) {
                return fail(20001, "该账号不存在");
            }
            if (!str(u, "password").isEmpty()) {
                return fail(20003, "该账号已设置密码");
            }
            if (weak(f.get("pwd"))) {
                return fail(20003, "密码不能少于6位");
            }
            u.put("password", f.get("pwd"));
            return loginReply(s, u);
        });
        s.route("user/json/WXLogin", f -> {
            JSONObject u = byWeChat(s, f.get("wxCode"));
            return u == null ? fail(20000, "该微信号未绑定手机号") : loginReply(s, u);
        });
        s.route("user/json/bindWX", f -> {
            if (!s.checkCode(f.get("phoneno"), f.get("captcha"))) {
                return fail(20002, "验证码错误");
            }
            JSONObject u = byPhone(s, f.get("phoneno"));
            if (u == null) {
                return fail(20001, "该账号不存在");
            }
            return linkWeChat(s, u, f.get("wxCode"));
        });
        s.route("user/json/WXRegister", f -> {
            if (byPhone(s, f.get("phoneno")) != null) {
                return fail(30000, "该手机号已注册");
            }
            if (!s.checkCode(f.get("phoneno"), f.get("captcha"))) {
                return fail(20002, "验证码错误");
            }
            if (str(f, "wxCode").isEmpty() || byWeChat(s, f.get("wxCode")) != null) {
                return fail(20003, "该微信号已绑定其他账号");
            }
            if (weak(f.get("pwd"))) {
                return fail(20003, "密码不能少于6位");
            }
            return ok(profile(s, newUser(s, f.get("phoneno"), f.get("pwd"), f.get("wxCode"))));
        });
        s.route("user/json/linkWX", f -> {
            JSONObject u = s.user(f.get("userId"));
            return u == null ? fail(20001, "该账号不存在") : linkWeChat(s, u, f.get("wxCode"));
        });
        s.route("data/json/saveDeviceToken", f -> {
            JSONObject u = s.user(f.get("userId"));
            if (u == null) {
                return fail(20001, "该账号不存在");
            }
            u.put("deviceToken", str(f, "deviceToken"));
            u.put("sysInfo", str(f, "sysInfo"));
            u.put("appVersion", str(f, "cAppVersion"));
            return ok(null);
        });
        s.route("data/json/exitUserAccount", f -> {
            JSONObject u = s.user(f.get("userId"));
            if (u == null) {
                return fail(20001, "该账号不存在");
            }
            u.put("deviceToken", "");
            return ok(null);
        });

        // passwords
        s.route("user/json/updatePassword", f -> {
            JSONObject u = byPhone(s, f.get("phoneNum"));
            if (u == null) {
                return fail(20001, "该账号不存在");
            }
            if (!s.checkCode(f.get("phoneNum"), f.get("captcha"))) {
                return fail(20002, "验证码错误");
            }
            if (weak(f.get("uspwd"))) {
                return fail(20003, "密码不能少于6位");
            }
            u.put("password", f.get("uspwd"));
            return ok(null);
        });
        s.route("user/json/modifyLoginPwd", f -> {
            JSONObject u = s.user(f.get("userId"));
            if (u == null) {
                return fail(20001, "该账号不存在");
            }
            if (str(u, "password").isEmpty() || !u.getString("password").equals(f.get("oldPass"))) {
                return fail(20001, "原密码错误");
            }
            if (weak(f.get("newPass"))) {
                return fail(20003, "密码不能少于6位");
            }
            u.put("password", f.get("newPass"));
            return ok(null);
        });

        // kindergartens and applications
        s.route("data/json/searchKindergarten", f -> {
            List<Object> found = new ArrayList<>();
            for (Object o : s.list("kindergartens")) {
                JSONObject k = (JSONObject) o;
                if (matches(k, "city", f.get("city")) && matches(k, "district", f.get("district"))
                        && k.getString("name").contains(str(f, "searchName"))) {
                    found.add(obj("id", k.getString("id"), "name", k.getString("name"),
                            "isHasManager", hasManager(s, k.getString("id")) ? "Y" : "N", "isHasZR", str(k, "isHasZR")));
                }
            }
            return okList(page(found, f));
        });
        s.route("data/json/getDataDictionary", f -> {
            JSONArray entries = s.data.getJSONObject("dictionaries").getJSONArray(str(f, "ctype"));
            return okList(entries == null ? new JSONArray() : entries);
        });
        s.route("user/json/addToKindergarten", f -> apply(s, f));
        s.route("data/json/saveApplyManageInfor", f -> apply(s, f));
        s.route("user/json/updateAuthStatus", f -> {
            JSONObject u = s.user(f.get("userId"));
            if (u == null || !"unpass".equals(u.getString("authStatus"))) {
                return fail(20003, "没有待审核的申请");
            }
            leave(u);
            return ok(null);
        });

        // personal information
        s.route("data/json/getPersonInformation", f -> {
            JSONObject u = s.user(f.get("userId"));
            if (u == null) {
                return fail(20001, "该账号不存在");
            }
            JSONObject info = obj("cname", str(u, "nickName"), "kindergartenName", kindergartenName(s, u));
            for (String key : PROFILE) {
                info.put(key, str(u, key));
            }
            return ok(info);
        });
        s.route("data/json/savePersonInformation", f -> {
            JSONObject u = s.user(f.get("userId"));
            if (u == null) {
                return fail(20001, "该账号不存在");
            }
            for (String key : PROFILE) {
                if (f.containsKey(key)) {
                    u.put(key, f.get(key));
                }
            }
            if (f.containsKey("cname")) {
                u.put("nickName", f.get("cname"));
            }
            u.put("admin", "园长".equals(u.getString("applyType")));
            return ok(null);
        });
        s.route("data/json/updatePushStatus", f -> {
            JSONObject u = s.user(f.get("userId"));
            if (u == null) {
                return fail(20001, "该账号不存在");
            }
            u.put("isPush", str(f, "isPush"));
            return ok(obj("isPush", u.getString("isPush")));
        });
        s.route("data/json/addSuggestion", f -> {
            if (str(f, "content").trim().isEmpty()) {
                return fail(20003, "反馈内容不能为空");
            }
            s.list("suggestions").add(obj("userId", str(f, "userId"), "title", str(f, "title"), "content", f.get("content"),
                    "contact", str(f, "contact"), "remark", str(f, "remark"), "createTime", now()));
            return ok(null);
        });

        // member centre
        s.route("user/json/getMemberCenter", f -> {
            JSONObject u = s.user(f.get("userId"));
            if (u == null || !"pass".equals(u.getString("authStatus"))) {
                return fail(20003, "您还未加入园所");
            }
            List<JSONObject> members = members(s, u, "pass");
            List<JSONObject> pending = members(s, u, "unpass");
            List<Object> rows = new ArrayList<>();
            for (JSONObject m : "unpass".equals(f.get("ctype")) ? pending : members) {
                rows.add(obj("id", m.getString("userId"), "nickName", str(m, "nickName"), "applyType", str(m, "applyType"),
                        "portrait", str(m, "portrait"), "isPrice", str(m, "isPrice"), "isOrder", str(m, "isOrder"),
                        "isSeeOrder", str(m, "isSeeOrder")));
            }
            return ok(obj("kindergartenName", kindergartenName(s, u), "memberCount", members.size(),
                    "unpassCount", pending.size(), "memberList", page(rows, f)));
        });
        s.route("user/json/authorityManage", f -> authorityManage(s, f));
    }

    /** addToKindergarten and saveApplyManageInfor: the phone's owner applies to join a kindergarten. */
    private static JSONObject apply(StandInServer s, Map<String, String> f) {
        JSONObject u = byPhone(s, f.get("phoneno"));
        if (u == null) {
            return fail(20001, "该账号不存在");
        }
        JSONObject k = kindergarten(s, f.get("kindergartenId"));
        if (k == null) {
            return fail(20003, "该幼儿园不存在");
        }
        if ("pass".equals(u.getString("authStatus"))) {
            return fail(20003, "您已加入园所");
        }
        if (str(f, "applyType").trim().isEmpty()) {
            return fail(20003, "请选择您的职位");
        }
        u.put("kindergartenId", k.getString("id"));
        u.put("authStatus", "unpass");
        u.put("applyType", f.get("applyType").trim());
        if (!str(f, "realName").trim().isEmpty()) {
            u.put("nickName", f.get("realName").trim());
        }
        if (f.containsKey("picUrl")) {
            u.put("licencePic", f.get("picUrl"));
        }
        return ok(null);
    }

    /** ctype pass (approve), exit (refuse, remove or leave), fumanager (post and permissions), removeManager (hand over 园长). */
    private static JSONObject authorityManage(StandInServer s, Map<String, String> f) {
        JSONObject caller = s.user(f.get("userId"));
        if (caller == null || !"pass".equals(caller.getString("authStatus"))) {
            return fail(20003, "您还未加入园所");
        }
        List<JSONObject> targets = new ArrayList<>();
        for (String id : str(f, "byAuditor").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JSONObject t = s.user(id.trim());
            if (t == null || !caller.getString("kindergartenId").equals(t.getString("kindergartenId"))) {
                return fail(20003, "该成员不在您的园所");
            }
            targets.add(t);
        }
        if (targets.isEmpty()) {
            return fail(20003, "请选择成员");
        }
        String ctype = str(f, "ctype");
        boolean leavingSelf = "exit".equals(ctype) && targets.size() == 1 && targets.get(0) == caller;
        if (!leavingSelf && !MANAGERS.contains(caller.getString("applyType"))) {
            return fail(20003, "您没有操作权限");
        }
        switch (ctype) {
            case "pass":
                for (JSONObject t : targets) {
                    if (!"unpass".equals(t.getString("authStatus"))) {
                        return fail(20003, "该成员不在待审核列表");
                    }
                }
                for (JSONObject t : targets) {
                    t.put("authStatus", "pass");
                    permissions(t, f);
                }
                break;
            case "exit":
                for (JSONObject t : targets) {
                    leave(t);
                }
                break;
            case "fumanager":
                if (str(f, "applyType").isEmpty()) {
                    return fail(20003, "请选择职位");
                }
                for (JSONObject t : targets) {
                    t.put("applyType", f.get("applyType"));
                    t.put("admin", "园长".equals(f.get("applyType")));
                    permissions(t, f);
                }
                break;
            case "removeManager":
                if (!"园长".equals(caller.getString("applyType"))) {
                    return fail(20003, "您没有操作权限");
                }
                JSONObject heir = targets.get(0);
                if (targets.size() != 1 || heir == caller || !"pass".equals(heir.getString("authStatus"))) {
                    return fail(20003, "请选择一位已通过的成员");
                }
                heir.put("applyType", "园长");
                heir.put("admin", true);
                caller.put("applyType", "教师");
                caller.put("admin", false);
                break;
            default:
                return fail(20003, "不支持的操作");
        }
        return ok(null);
    }

    private static void permissions(JSONObject u, Map<String, String> f) {
        for (String key : new String[]{"isPrice", "isOrder", "isSeeOrder"}) {
            if (f.containsKey(key)) {
                u.put(key, f.get(key));
            }
        }
    }

    /** Out of the kindergarten (and its application), with no post or permissions. */
    private static void leave(JSONObject u) {
        u.put("kindergartenId", "");
        u.put("authStatus", "");
        u.put("applyType", "");
        u.put("admin", false);
        u.put("isPrice", "N");
        u.put("isOrder", "N");
        u.put("isSeeOrder", "N");
    }

    /** The user's kindergarten's users with that authStatus; for "pass" the user comes first. */
    private static List<JSONObject> members(StandInServer s, JSONObject u, String authStatus) {
        List<JSONObject> found = new ArrayList<>();
        if ("pass".equals(authStatus)) {
            found.add(u);
        }
        for (Object o : s.list("users")) {
            JSONObject m = (JSONObject) o;
            if (m != u && authStatus.equals(m.getString("authStatus")) && u.getString("kindergartenId").equals(m.getString("kindergartenId"))) {
                found.add(m);
            }
        }
        return found;
    }

    /** login's answer: 10000 for a member, 20007 while the application is pending, 20006 in no kindergarten. */
    private static JSONObject loginReply(StandInServer s, JSONObject u) {
        JSONObject reply;
        if ("pass".equals(u.getString("authStatus"))) {
            return ok(profile(s, u));
        } else if ("unpass".equals(u.getString("authStatus"))) {
            reply = fail(20007, "您的申请正在审核中");
        } else {
            reply = fail(20006, "请选择所属园所");
        }
        reply.put("resultObject", profile(s, u));
        return reply;
    }

    private static JSONObject profile(StandInServer s, JSONObject u) {
        JSONObject k = kindergarten(s, u.getString("kindergartenId"));
        return obj("userId", u.getString("userId"), "phoneNum", u.getString("phoneNum"), "userType", str(u, "userType"),
                "nickName", str(u, "nickName"), "kindergartenName", kindergartenName(s, u), "portrait", str(u, "portrait"),
                "admin", u.getBooleanValue("admin"), "applyType", str(u, "applyType"), "isOrder", str(u, "isOrder"),
                "isPrice", str(u, "isPrice"), "isSeeOrder", str(u, "isSeeOrder"), "wxCode", str(u, "wxCode"),
                "priceKinder", k != null && k.getBooleanValue("priceKinder"));
    }

    private static JSONObject linkWeChat(StandInServer s, JSONObject u, String wxCode) {
        JSONObject owner = byWeChat(s, wxCode);
        if (wxCode == null || wxCode.isEmpty() || (owner != null && owner != u)) {
            return fail(20003, "该微信号已绑定其他账号");
        }
        u.put("wxCode", wxCode);
        return ok(obj("wxCode", wxCode));
    }

    private static JSONObject sendCode(StandInServer s, String phone, Object resultObject) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(20003, "请输入正确的手机号");
        }
        s.issueCode(phone);
        return ok(resultObject);
    }

    private static JSONObject reqToken(StandInServer s) {
        String token = UUID.randomUUID().toString();
        s.list("reqTokens").add(token);
        return obj("reqToken", token);
    }

    private static JSONObject newUser(StandInServer s, String phone, String password, String wxCode) {
        int max = 1000;
        for (Object o : s.list("users")) {
            String digits = ((JSONObject) o).getString("userId").replaceAll("\\D", "");
            max = digits.isEmpty() ? max : Math.max(max, Integer.parseInt(digits));
        }
        JSONObject u = obj("userId", "u" + (max + 1), "phoneNum", phone, "password", password, "wxCode", wxCode,
                "userType", "1", "nickName", phone, "portrait", "", "sex", "", "mail", "", "address", "", "addressDetail", "",
                "personIntroduce", "", "isPush", "Y", "deviceToken", "");
        leave(u);
        s.list("users").add(u);
        return u;
    }

    private static JSONObject byPhone(StandInServer s, String phone) {
        return find(s.list("users"), "phoneNum", phone);
    }

    private static JSONObject byWeChat(StandInServer s, String wxCode) {
        return wxCode == null || wxCode.isEmpty() ? null : find(s.list("users"), "wxCode", wxCode);
    }

    private static JSONObject kindergarten(StandInServer s, String id) {
        return find(s.list("kindergartens"), "id", id);
    }

    private static String kindergartenName(StandInServer s, JSONObject u) {
        JSONObject k = kindergarten(s, u.getString("kindergartenId"));
        return k == null ? "" : k.getString("name");
    }

    private static boolean hasManager(StandInServer s, String kindergartenId) {
        for (Object o : s.list("users")) {
            JSONObject u = (JSONObject) o;
            if (kindergartenId.equals(u.getString("kindergartenId")) && "pass".equals(u.getString("authStatus")) && "园长".equals(u.getString("applyType"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (value != null && !value.isEmpty() && value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** An empty filter value matches everything. */
    private static boolean matches(JSONObject o, String key, String value) {
        return value == null || value.isEmpty() || value.equals(o.getString(key));
    }

    private static boolean weak(String password) {
        return password == null || password.trim().length() < 6;
    }

    static String str(Map<String, ?> o, String key) {
        Object value = o.get(key);
        return value == null ? "" : value.toString();
    }

    static JSONObject obj(Object... pairs) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
