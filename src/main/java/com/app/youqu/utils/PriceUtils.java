/*
 * False for null, empty, "0", "0.0" and "0.00"; other strings, even "0.000", count as showable.
 */
package com.app.youqu.utils;

import android.text.TextUtils;

/**
 * 若返回值显示价格不显示  页面展示为空
 */

public class PriceUtils {

    public static boolean canShowPrice(String price){
        return !TextUtils.isEmpty(price) && !"0.00".equals(price) && !"0".equals(price) && !"0.0".equals(price);
    }
}
