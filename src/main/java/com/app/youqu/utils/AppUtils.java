/*
 * Reads this app's own version name, version code and the APP_VERSION meta-data entry from the
 * package manager. Each lookup falls back to an empty string or 0 when the package manager reports
 * NameNotFoundException, instead of throwing.
 */
package com.app.youqu.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 类描述：应用版本信息
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Empty string when packageInfo returned null.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 signals that the package could not be found.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 清单meta-data中的APP_VERSION（与服务器的版本号比较）
     */
    public static String getAppMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, giving ""; a bundle
            // without APP_VERSION also gives "" through the default argument.
            return info.metaData == null ? "" : info.metaData.getString("APP_VERSION", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic PackageInfo, which already holds versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
