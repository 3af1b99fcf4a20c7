package com.app.youqu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 功能描述:时间戳转换为格式化的String 
 */
public class DateUtils {

	// 当前时间long类型
	public long getCurTimeLong() {
		return System.currentTimeMillis();
	}

	// 当前时间String类型
	public static String getCurDate(String datePattern) {
		Date dt = new Date();
		// A new formatter per call, using the default locale and time zone.
		SimpleDateFormat df = new SimpleDateFormat(datePattern);
		return df.format(dt);
	}

	// long类型转换为String类型
	/**
	 * @param currentTime
	 *            指定时间
	 * @param formatType
	 *            格式化类型 例如："yyyy-MM-dd HH:mm:ss"
	 * @return
	 */
	public static String getDateToString(long currentTime, String formatType) {
		// currentTime is milliseconds since the epoch.
		Date date = new Date(currentTime);
		SimpleDateFormat sf = new SimpleDateFormat(formatType);
		return sf.format(date);
	}

	// String类型转换为long类型
	// currentTime要转换的String类型的时间
	/**
	 * @param currentTime
	 *            指定时间字符串
	 * @param formatType
	 *            格式化类型 例如："yyyy-MM-dd HH:mm:ss"
	 * @return
	 */
	public static long getStringToDate(String currentTime, String formatType) {
		// If parsing fails, this initial value is kept, so bad input such as "abc" returns the
		// current time instead of throwing.
		Date date = new Date();
		SimpleDateFormat sf = new SimpleDateFormat(formatType);
		try {
			date = sf.parse(currentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
}
