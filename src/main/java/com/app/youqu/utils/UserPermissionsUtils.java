/*
 * Answers role and tourist-mode questions for the UI. Tourist mode lives only in the static
 * TOURIST_TYPE, set through setTouristType. While it is non-empty, checkTouristMode shows a tip
 * dialog whose button sends the user to login or group joining, and getUserId withholds the stored
 * id. The role checks read applyType and the isOrder, isPrice and isPriceKinder flags through one
 * shared SharedUtils, so they reflect whatever saveApplyAndPermission and other code last stored.
 */
package com.app.youqu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.youqu.R;
import com.app.youqu.app.YqApplication;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.RegisterJoinGroupActivity;
import com.app.youqu.weight.MDialog;

/**
 * 功能描述: 特殊权限界面控制  依赖SharedUtils
 */

public class UserPermissionsUtils {

    public static final String YUAN_ZHANG = "园长";
    public static final String FU_YUAN_ZHANG = "副园长";
    public static final String ZHU_REN = "主任";
    public static final String JIAO_SHI = "教师";
    public static final String KUAI_JI = "会计";
    /**
     * No switch lists this value, so an empty applyType makes applyTypeInvalid return true and
     * every permission check return false.
     */
    public static final String NORMAL_USER = "";//后台无此字段即为普通用户

    private static SharedUtils sharedUtils = new SharedUtils();


    ///________________游客模式-start________________///
    public static final String NO_LOGIN_TOURIST = "no_login_tourist";//未登陆游客
    public static final String NO_JOIN_GROUP_TOURIST = "no_join_tourist";//未加入园所但已登陆游客
    public static final String AUDITING_TOURIST = "auditing_tourist";//认证审核中游客
    /**
     * Empty means not a tourist; any non-empty code turns tourist mode on, even one matching none
     * of the three constants, in which case the dialog shows an empty message and button.
     */
    private static String TOURIST_TYPE = "";
    /**
     * Static so the click lambdas can dismiss it; each touristPermissionCtrl call replaces it with
     * a dialog tied to the new activity.
     */
    private static MDialog mDialog;

    public static void setTouristType(String code) {
        TOURIST_TYPE = code;
    }

    public static String getTouristType() {
        return TOURIST_TYPE;
    }

    public static boolean isTouristMode() {
        return !TextUtils.isEmpty(TOURIST_TYPE);
    }

    public static void touristPermissionCtrl(final Activity activity) {
        String tips = "";
        String tipsConfirm = "";
        switch (getTouristType()) {
            case NO_LOGIN_TOURIST:
                tips = "请登录账号后操作";
                tipsConfirm = "前往登录";
                break;
            case NO_JOIN_GROUP_TOURIST:
                tips = "请选择所属园所后操作";
                tipsConfirm = "去设置";
                break;
            case AUDITING_TOURIST:
                tips = "您的账号正在审核中,\n请审核通过后操作。";
                tipsConfirm = "确  认";
                break;
        }

        mDialog = new MDialog.Builder(activity)
                .view(R.layout.tourist_tip_dialog)
                .setText(R.id.message_content, tips)
                .setText(R.id.btn, tipsConfirm)
                .widthdp(280)
                .addViewOnclick(R.id.btn, view -> {
                    mDialog.dismiss();
                    // The type is read again when the button is clicked, not when the dialog is
                    // built; AUDITING_TOURIST only closes the dialog.
                    switch (getTouristType()) {
                        case NO_LOGIN_TOURIST:
                            Intent LoginActivtiyIntent = new Intent(activity, LoginActivity.class);
                            LoginActivtiyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(LoginActivtiyIntent);
                            // The login screen is started before the stored user info is cleared
                            // and removeALLActivity_ is called on the application.
                            sharedUtils.clearShared_info(activity);
                            YqApplication.getInstance().removeALLActivity_();
                            break;
                        case NO_JOIN_GROUP_TOURIST:
                            Intent RegisterIntent = new Intent(activity, RegisterJoinGroupActivity.class);//加入园所
                            // The stored mobile value is passed on so the join screen receives it
                            // as the "mobile" extra.
                            String mobile = sharedUtils.getShared_info("mobile", activity);
                            RegisterIntent.putExtra("mobile", mobile);
                            RegisterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(RegisterIntent);
                            break;
                    }
                })
                .addViewOnclick(R.id.iv_tourist_tip_close, view -> {
                    mDialog.dismiss();
                }).create();
        mDialog.show();
    }

    /**
     * Returns true, after showing the tip dialog, only in tourist mode, so a caller can stop its
     * action when the result is true.
     */
    public static boolean checkTouristMode(final Activity activity) {
        if (isTouristMode()) {
            touristPermissionCtrl(activity);
            return isTouristMode();
        } else {
            return isTouristMode();
        }
    }

    public static String getUserId(Activity activity) {
        if (isTouristMode()) {
            // Tourists get the literal "type=false" in place of a stored id.
            return "type=false";
        } else {
            return sharedUtils.getShared_info("userId", activity);
        }
    }
    ///________________游客模式-end_______________///


    /**
     * 判断是否可以下单
     * [园长,副园长] 可下单
     * [主任] 需isOrder
     */
    public static boolean permissionPlaceOrder(Context mcontext) {
        String applyType = sharedUtils.getShared_info("applyType", mcontext);
        String isOrder = sharedUtils.getShared_info("isOrder", mcontext);
        switch (applyType) {
            case YUAN_ZHANG://园长
            case FU_YUAN_ZHANG://副园长
                return true;
            case ZHU_REN://主任
                // Only the exact string "Y" lets ZHU_REN order; for example isOrder "N" or empty
                // gives false, and JIAO_SHI and KUAI_JI can never order.
                return !TextUtils.isEmpty(isOrder) && "Y".equals(isOrder);
            default:
                return false;
        }
    }

    /**
     * 判断是否可以查看价格（需isPriceKinder）
     * [园长,副园长,会计] 可查看
     * [主任,教师] 需isPrice
     */
    public static boolean permissionSeePrice(Context mcontext) {

        String applyType = sharedUtils.getShared_info("applyType", mcontext);
        boolean isPriceKinder = sharedUtils.getShared_info_boolean("isPriceKinder", mcontext);
        String isPrice = sharedUtils.getShared_info("isPrice", mcontext);
        // isPriceKinder gates every role: when it is false even YUAN_ZHANG gets false; when true,
        // ZHU_REN and JIAO_SHI additionally need isPrice equal to "Y".
        if (isPriceKinder) {
            switch (applyType) {
                case YUAN_ZHANG://园长
                case FU_YUAN_ZHANG://副园长
                case KUAI_JI://会计
                    return true;
                case ZHU_REN://主任
                case JIAO_SHI://教师
                    return !TextUtils.isEmpty(isPrice) && "Y".equals(isPrice);
                default:
                    return false;
            }
        } else {
            return false;
        }

    }

    /**
     * 判断是否可以切换用户
     * [园长,副园长] 可选择
     */
    public static boolean permissionChangeMember(Context mcontext) {

        String applyType = sharedUtils.getShared_info("applyType", mcontext);
        switch (applyType) {
            case YUAN_ZHANG://园长
            case FU_YUAN_ZHANG://副园长
                return true;
            default:
                return false;
        }
    }

    /**
     * 身份异常
     */
    public static boolean applyTypeInvalid(Context mcontext) {
        String applyType = sharedUtils.getShared_info("applyType", mcontext);
        if (!TextUtils.isEmpty(applyType)) {
            // KUAI_JI is not listed, so it is reported invalid here although permissionSeePrice
            // accepts it.
            switch (applyType) {
                case YUAN_ZHANG://园长
                case FU_YUAN_ZHANG://副园长
                case ZHU_REN://主任
                case JIAO_SHI://教师
                    return false;
                default://异常身份
                    return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 高管身份
     */
    public static boolean isSuperDirector(Context mcontext) {
        String applyType = sharedUtils.getShared_info("applyType", mcontext);
        if (!TextUtils.isEmpty(applyType)) {
            // Covers YUAN_ZHANG, FU_YUAN_ZHANG and ZHU_REN; isDirector below matches ZHU_REN
            // alone.
            switch (applyType) {
                case YUAN_ZHANG://园长
                case FU_YUAN_ZHANG://副园长
                case ZHU_REN://主任
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 主任身份
     */
    public static boolean isDirector(Context mcontext) {
        String applyType = sharedUtils.getShared_info("applyType", mcontext);
        if (!TextUtils.isEmpty(applyType)) {
            switch (applyType) {
                case ZHU_REN://主任
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 根据特定接口保存身份和特定权限
     */
    public static void saveApplyAndPermission(Context mcontext, String applyType, String isOrder, String isSeeOrder, String isPrice) {
        // applyType is always written, but isOrder and isSeeOrder are written only for ZHU_REN and
        // isPrice only for ZHU_REN and JIAO_SHI. For any other role this call leaves previously
        // stored flags untouched and drops the extra arguments.
        sharedUtils.saveShared_info("applyType", applyType, mcontext);
        if (ZHU_REN.equals(applyType)) {//主任
            sharedUtils.saveShared_info("isOrder", isOrder, mcontext);//主任可以下单
            sharedUtils.saveShared_info("isSeeOrder", isSeeOrder, mcontext);//主任可以查看订单
            sharedUtils.saveShared_info("isPrice", isPrice, mcontext);//主任价格
        }
        if (JIAO_SHI.equals(applyType)) {//教师
            sharedUtils.saveShared_info("isPrice", isPrice, mcontext);//老师价格

        }
    }
}
