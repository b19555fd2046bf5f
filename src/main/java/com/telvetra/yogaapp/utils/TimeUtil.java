/*
 * Formats today's date and time, and dates counted in whole weeks from this week's Monday.
 * getWeekList does the arithmetic; getMonday and getSunday call it with fixed days.
 */
package com.telvetra.yogaapp.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 当前日期时间与按周计算的日期（日期格式 yyyy-MM-dd）
 * 一周从周一到周日，第0周为本周
 */
public class TimeUtil {
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	/** 当前日期 yyyy-MM-dd */
	public static String getNowDate() {
		return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(Calendar.getInstance().getTime());
	}

	/** 当前时间 HH:mm:ss */
	public static String getNowTime() {
		return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Calendar.getInstance().getTime());
	}

	/** 第weekNo周的周一 */
	public static String getMonday(int weekNo) {
		return getWeekList(weekNo, 1);
	}

	/** 第weekNo周开始前的周日，即第weekNo-1周的最后一天 */
	public static String getSunday(int weekNo) {
		// Example: getSunday(0) is day 7 of week -1, the Sunday just before this week's Monday.
		return getWeekList(weekNo - 1, 7);
	}

	/**
	 * 第weekNo周的第day天
	 * @param day 1为周一 ... 7为周日
	 */
	public static String getWeekList(int weekNo, int day) {
		Calendar cal = Calendar.getInstance();
		// 本周一：周日算作一周的最后一天
		int offset = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// Example: on a Wednesday (offset 2), weekNo 1 and day 5 add -2+7+4 = 9 days, which is
		// next week's Friday.
		cal.add(Calendar.DATE, -offset + weekNo * 7 + day - 1);
		return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(cal.getTime());
	}
}
