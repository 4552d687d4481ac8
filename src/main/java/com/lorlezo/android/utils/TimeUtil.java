/*
 * Formats and parses dates for display in the device's default time zone and locale: the current
 * day, points one month or one year back, weekday names, and the seven days ending today. Every
 * call creates its own SimpleDateFormat.
 */
package com.lorlezo.android.utils;

import com.lorlezo.android.member.SignDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期时间工具
 */
public class TimeUtil {

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** 今天 yyyy-MM-dd */
	public static String getCurrentDay() {
		return format("yyyy-MM-dd", new Date());
	}

	public static String getCurrentday() {
		return getCurrentDay();
	}

	/** 一个月前的今天 yyyy-MM-dd */
	public static String getLastMonthDay() {
		Calendar c = Calendar.getInstance();
		// Calendar clamps to the shorter month, so a 31st maps to the previous month's last day.
		c.add(Calendar.MONTH, -1);
		return format("yyyy-MM-dd", c.getTime());
	}

	/** 一年前的今天 yyyy-MM-dd */
	public static String getLastYearDay() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, -1);
		return format("yyyy-MM-dd", c.getTime());
	}

	/** 今天 MM-dd (与签到日期同格式) */
	public static String getDayDate() {
		return format("MM-dd", new Date());
	}

	/** 现在 yyyy-MM-dd HH:mm:ss */
	public static String getSignTime() {
		return format("yyyy-MM-dd HH:mm:ss", new Date());
	}

	/** 刷新时间 MM-dd HH:mm */
	public static String getTime() {
		return format("MM-dd HH:mm", new Date());
	}

	/** 现在是几点 (0-23) */
	public static int getDayHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	/** "yyyy-MM-dd HH:mm:ss" (或以 T 分隔) 转为毫秒, 格式不对返回 0 */
	public static long toTimeLong(String time) {
		try {
			// Replacing 'T' lets a date and time joined by T parse as well; null or unparsable
			// input returns 0, because the exception is caught.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time.replace('T', ' ')).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	private static Date parseDay(String time) {
		try {
			// Only the first ten characters are read, so any time part is ignored; short or bad
			// input falls back to today instead of failing.
			return new SimpleDateFormat("yyyy-MM-dd").parse(time.substring(0, 10));
		} catch (Exception e) {
			return new Date();
		}
	}

	/** 星期: 周一 ... 周日 */
	public static String getTimeDay(String time) {
		Calendar c = Calendar.getInstance();
		c.setTime(parseDay(time));
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the minus one to index the
		// Sunday-first array.
		return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** MM月dd日 */
	public static String getDayAndMonth(String time) {
		return format("MM月dd日", parseDay(time));
	}

	/** 截至今天的 7 天, 供签到列表显示 */
	public static List<SignDate> getWeek() {
		List<SignDate> week = new ArrayList<SignDate>();
		Calendar c = Calendar.getInstance();
		// Starting six days back and stepping one day seven times ends on today; each entry pairs
		// an MM.dd label with an MM-dd key in getDayDate's format.
		c.add(Calendar.DAY_OF_MONTH, -6);
		for (int i = 0; i < 7; i++) {
			week.add(new SignDate(format("MM.dd", c.getTime()), format("MM-dd", c.getTime())));
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return week;
	}
}
