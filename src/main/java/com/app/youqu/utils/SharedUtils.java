/*
 * Stores app settings in two private SharedPreferences files: a general one for strings, booleans
 * and ints, and a user-info one that clearShared_info wipes in one step. Every write goes through
 * apply, which updates the in-memory values at once and reaches disk asynchronously. Reads give an
 * empty string, false or 0 when a key is absent.
 */
package com.app.youqu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类描述：SharedPreferences工具：普通存储（设备、令牌等）和用户信息存储（退出登录时清空）
 */
public class SharedUtils {
    private static final String SHARED_NAME = "youqu_shared";
    private static final String SHARED_INFO_NAME = "youqu_shared_info";

    private SharedPreferences shared(Context context) {
        return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences info(Context context) {
        return context.getSharedPreferences(SHARED_INFO_NAME, Context.MODE_PRIVATE);
    }

    public String getShared(String key, Context context) {
        return shared(context).getString(key, "");
    }

    public void saveShared(String key, String value, Context context) {
        shared(context).edit().putString(key, value).apply();
    }

    public boolean getShared_boolean(String key, Context context) {
        return shared(context).getBoolean(key, false);
    }

    public void saveShared_boolean(String key, boolean value, Context context) {
        shared(context).edit().putBoolean(key, value).apply();
    }

    public int getShared_int(String key, Context context) {
        return shared(context).getInt(key, 0);
    }

    public void saveShared_int(String key, int value, Context context) {
        shared(context).edit().putInt(key, value).apply();
    }

    /**
     * 读取用户信息，布尔值以文本返回
     */
    public String getShared_info(String key, Context context) {
        // getAll is used instead of getString because the info file holds both strings and
        // booleans; getString on a boolean key would throw ClassCastException. A stored true comes
        // back as "true", an absent key as "".
        Object value = info(context).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public void saveShared_info(String key, String value, Context context) {
        info(context).edit().putString(key, value).apply();
    }

    /**
     * putBoolean takes a primitive, so the Boolean passed in must be non-null.
     */
    public void saveShared_info(String key, Boolean value, Context context) {
        info(context).edit().putBoolean(key, value).apply();
    }

    public boolean getShared_info_boolean(String key, Context context) {
        // Meant for keys written by the Boolean overload; a key stored as text makes getBoolean
        // throw ClassCastException.
        return info(context).getBoolean(key, false);
    }

    public void clearShared_info(Context context) {
        // Leaves the general file untouched.
        info(context).edit().clear().apply();
    }
}
