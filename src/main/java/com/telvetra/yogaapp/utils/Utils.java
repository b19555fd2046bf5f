/*
 * String helpers for class dates and times, plus input checks. Every call builds its own
 * SimpleDateFormat through parse and format, so no formatter is shared between calls. A parse
 * failure becomes an IllegalArgumentException carrying the bad text, so callers need no checked
 * catch. getTimeText puts several helpers together into one line describing a class time.
 */
package com.telvetra.yogaapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 日期时间格式化、输入校验等
 * 日期 yyyy-MM-dd，时间 HH:mm:ss 或 HH:mm
 */
public class Utils {
	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三",
			"星期四", "星期五", "星期六" };

	private static Date parse(String pattern, String text) {
		try {
			// parse(String) reads only as far as the pattern needs, so "2015-05-06 10:00:00" with
			// "yyyy-MM-dd" gives that date and ignores the rest. The default lenient mode rolls
			// values over, so month 13 becomes January of the next year.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			throw new IllegalArgumentException(text, e);
		}
	}

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 去掉URL中的换行和空格（空格转为%20） */
	public static String checkURL(String url) {
		// Removes CR and LF anywhere, then replaces each space with %20; all other characters stay
		// as they are.
		return url.replaceAll("[\\r\\n]", "").replace(" ", "%20");
	}

	/**
	 * 比较两个日期（yyyy-MM-dd）
	 * @return 1：date1在后，-1：date1在前，0：同一天
	 */
	public static int compare_date(String date1, String date2) {
		Date d1 = parse("yyyy-MM-dd", date1);
		Date d2 = parse("yyyy-MM-dd", date2);
		// signum reduces compareTo to exactly -1, 0 or 1.
		return Integer.signum(d1.compareTo(d2));
	}

	/**
	 * 比较两个时间（HH:mm）
	 * @return 1：time1在后，-1：time1在前，0：相同
	 */
	public static int compare_time(String time1, String time2) {
		// Both values are parsed onto the same base day, so only hour and minute are compared;
		// seconds in "HH:mm:ss" input are ignored.
		Date t1 = parse("HH:mm", time1);
		Date t2 = parse("HH:mm", time2);
		return Integer.signum(t1.compareTo(t2));
	}

	/** HH:mm:ss 转为 HH:mm */
	public static String timeTotime2(String time) {
		// Example: "10:05:30" gives "10:05".
		return format("HH:mm", parse("HH:mm", time));
	}

	/**
	 * 开始时间加上课时
	 * @param time 开始时间 HH:mm
	 * @param hours 小时数，如"1.5"
	 * @return 结束时间 HH:mm，过了零点从00:00算起
	 */
	public static String addDateMinut(String time, String hours) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(parse("HH:mm", time));
		// Example: "10:00" with "1.5" adds 90 minutes and gives "11:30". Because only HH:mm is
		// formatted, "23:30" with "1" gives "00:30".
		cal.add(Calendar.MINUTE, Math.round(Float.parseFloat(hours) * 60));
		return format("HH:mm", cal.getTime());
	}

	/** 上午/下午 */
	public static String am_pm(String time) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(parse("HH:mm", time));
		// Hours 0 to 11 give the morning label, and 12 or later the afternoon label, so "12:00"
		// counts as afternoon.
		return cal.get(Calendar.HOUR_OF_DAY) < 12 ? "上午" : "下午";
	}

	/** yyyy-MM-dd HH:mm:ss 对应的星期 */
	public static String timeToWeekDay(String time) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(parse("yyyy-MM-dd", time));
		// Sunday is DAY_OF_WEEK 1 and reads WEEK_DAYS[0], which is why the array starts with
		// Sunday.
		return WEEK_DAYS[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 月份，两位数字 */
	public static String getMonth(String time) {
		return format("MM", parse("yyyy-MM-dd", time));
	}

	/** 日，两位数字 */
	public static String getDay(String time) {
		return format("dd", parse("yyyy-MM-dd", time));
	}

	/** MM月dd日 */
	public static String getMonAndDay(String time) {
		// Example: "2015-05-06" gives "05月06日".
		return getMonth(time) + "月" + getDay(time) + "日";
	}

	/** 约课的一周范围：MM月dd日-dd日 */
	public static String startYuekeTimeShow(String start, String end) {
		// Takes month and day from start but only the day from end; for example 05-04 to 05-10
		// gives "05月04日-10日".
		return getMonAndDay(start) + "-" + getDay(end) + "日";
	}

	/**
	 * 上课时间说明，如：05月06日 星期三 上午 10:00-11:30
	 * @param date 上课日期 yyyy-MM-dd
	 * @param time 上课时间 HH:mm:ss
	 * @param hours 课时（小时）
	 */
	public static String getTimeText(String date, String time, String hours) {
		// The end time is computed from the start already cut to HH:mm; am_pm gets the raw time,
		// since parsing ignores the seconds.
		String begin = timeTotime2(time);
		return getMonAndDay(date) + " " + timeToWeekDay(date) + " " + am_pm(time)
				+ " " + begin + "-" + addDateMinut(begin, hours);
	}

	/** 时间只保留日期部分 yyyy-MM-dd */
	public static String abTimetoDay(String time) {
		// Since parsing stops after the date, "2015-05-06 10:00:00" gives "2015-05-06".
		return format("yyyy-MM-dd", parse("yyyy-MM-dd", time));
	}

	/** 毫秒时间转为 yyyy-MM-dd HH:mm */
	public static String getEsFormatDateTime(long time) {
		// Formats in the default time zone of the device.
		return format("yyyy-MM-dd HH:mm", new Date(time));
	}

	/** 邮箱格式校验 */
	public static boolean checkEmail(String email) {
		return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/** 只允许汉字、字母和数字 */
	public static boolean stringcheckFilter(String str) {
		// The + means an empty string fails, as does any space or punctuation mark.
		return Pattern.matches("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$", str);
	}

	/** 去掉重复项，保留先出现的顺序（直接修改传入的list） */
	public static <T> void removeDuplicateWithOrder(List<T> list) {
		Set<T> set = new HashSet<T>();
		List<T> newList = new ArrayList<T>();
		for (T element : list) {
			// set.add returns false for an element already seen, using equals and hashCode.
			// Example: [a, b, a, c, b] becomes [a, b, c].
			if (set.add(element)) {
				newList.add(element);
			}
		}
		// The list is changed in place, so it must support clear and addAll; a fixed-size list
		// throws here.
		list.clear();
		list.addAll(newList);
	}
}
