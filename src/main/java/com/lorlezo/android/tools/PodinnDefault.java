/*
 * Static holder for the check-in and check-out dates and their display strings, plus helpers that
 * save and load the city selection in the "podinn" SharedPreferences file. inCalendar,
 * leaveCalendar and dateFormat hold the same objects as the PodinnApplication fields they were
 * initialized from. The setters here therefore change those shared instances, and the calendar
 * getters hand them out directly. Formatting helpers pad month and day to two digits and map
 * weekdays to Chinese short names.
 */
package com.lorlezo.android.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.lorlezo.android.PodinnApplication;
import com.lorlezo.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Podinn的默认值
 */
public class PodinnDefault {
    public static final SimpleDateFormat dateFormat = PodinnApplication.dateFormat;
    public static boolean isInitialized = false;
    public static long lastClickTime = 0;
    /**
     * 入住时间
     */
    static final Calendar inCalendar = PodinnApplication.calendar;
    /**
     * 离店时间
     */
    static final Calendar leaveCalendar = PodinnApplication.secondCalendar;
    public static String hourHotelTime;

    /**
     * Check-out is copied from check-in before one calendar day is added, so both keep the same
     * time of day. Day 31 of a 31-day month rolls over to day 1 of the next month.
     */
    public static void setInTimeAndNextDay(long specialTime) {
        inCalendar.setTimeInMillis(specialTime);
        leaveCalendar.setTimeInMillis(inCalendar.getTimeInMillis());
        leaveCalendar.add(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * 从SP中加载城市信息,返回一个Map
     */
    public static HashMap<String, String> loadCityInfo(Activity mActivity) {
        // Missing keys fall back to defaults: a placeholder city name, city id "-32", the default
        // area string resource, and "0" for area id and area type.
        HashMap<String, String> cityMap = new HashMap<>();

        SharedPreferences settings = mActivity.getSharedPreferences("podinn", Context.MODE_PRIVATE);
        // 从SP中读取城市Name的值
        String cityName = settings.getString("cityName", "请选择城市");
        // 从SP中读取城市ID的值
        String cityId = settings.getString("cityID", "-32");
        // 从SP中读取地区名称的值
        String areaName = settings.getString("areaName", mActivity.getString(R.string.default_area));
        // 从SP中读取地区ID的值
        String areaId = settings.getString("areaID", "0");
        // 从SP中读取地区类别的值
        String areaType = settings.getString("areaType", "0");
        cityMap.put("cityName", cityName);
        cityMap.put("areaType", areaType);
        cityMap.put("cityID", cityId);
        cityMap.put("areaName", areaName);
        cityMap.put("areaID", areaId);
        return cityMap;
    }

    // 城市信息存储到SP中的函数
    public static void saveCityInfo(Activity mActivity,
                                    HashMap<String, String> cityMap) {
        SharedPreferences settings = mActivity.getSharedPreferences("podinn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Each entry is written under its own key, so the map has to use the keys loadCityInfo
        // reads (cityName, cityID, areaName, areaID, areaType) to round-trip. commit writes
        // synchronously.
        for (Map.Entry<String, String> entry : cityMap.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    public static String getInDay() {
        int inDay = inCalendar.get(Calendar.DAY_OF_MONTH);
        // Pads the day to two digits: day 5 gives "05" and day 12 gives "12".
        return inDay < 10 ? "0" + inDay : String.valueOf(inDay);

    }

    public static String getLeaveDay() {

        int leaveDay = leaveCalendar.get(Calendar.DAY_OF_MONTH);
        return leaveDay < 10 ? "0" + leaveDay : String.valueOf(leaveDay);

    }

    /**
     * @return 特定结构的入住时间(00月\n周)
     */
    public static String getInDayAndMonth() {
        StringBuilder sb = new StringBuilder();
        // The zero-based Calendar month is passed, and appendMonthAndWeek adds 1.
        appendMonthAndWeek(sb, inCalendar.get(Calendar.MONTH), inCalendar);
        return sb.toString();
    }

    /**
     * @return 特定结构的入住时间(00-00)预订专用
     */
    public static String getInDayAndMonth2() {
        StringBuilder sb = new StringBuilder();
        appendDate(sb, inCalendar.get(Calendar.MONTH), inCalendar.get(Calendar.DAY_OF_MONTH));
        return sb.toString();
    }

    public static String getInMonth() {
        int inMonth = inCalendar.get(Calendar.MONTH) + 1;
        return inMonth < 10 ? "0" + inMonth : String.valueOf(inMonth);

    }

    /**
     * @return 特定结构的离店时间(00月\n周)
     */
    public static String getLeaveDayAndMonth() {
        StringBuilder sb = new StringBuilder();
        appendMonthAndWeek(sb, leaveCalendar.get(Calendar.MONTH), leaveCalendar);
        return sb.toString();
    }

    /**
     * @return 特定结构的离店时间(00-00)预订专用
     */
    public static String getLeaveDayAndMonth2() {
        StringBuilder sb = new StringBuilder();
        appendDate(sb, leaveCalendar.get(Calendar.MONTH), leaveCalendar.get(Calendar.DAY_OF_MONTH));
        return sb.toString();
    }

    public static String getLeaveMonth() {

        int leaveMonth = leaveCalendar.get(Calendar.MONTH) + 1;
        return leaveMonth < 10 ? "0" + leaveMonth : String.valueOf(leaveMonth);
    }

    public static String getInTime() {
        // Formats with the shared dateFormat, so the output pattern is whatever PodinnApplication
        // gave it.
        return dateFormat.format(inCalendar.getTimeInMillis());
    }

    public static String getLeaveTime() {
        return dateFormat.format(leaveCalendar.getTimeInMillis());
    }

    public static String getStayDays() {
        // Counts whole days by integer division of the millisecond gap, so a 36-hour gap gives 1.
        long result = (leaveCalendar.getTimeInMillis() - inCalendar
                .getTimeInMillis()) / (24 * 3600 * 1000);
        return String.valueOf(result);
    }

    //获取两个时间间不同的天数
    public static String getDaysBetween(String inTime, String outTime) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        try {
            // A new formatter is made per parse. If a parse fails, the stack trace is printed and
            // that calendar keeps the current time, so the count runs from or to now.
            calendar1.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(inTime));
            calendar2.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(outTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long result = (calendar2.getTimeInMillis() - calendar1
                .getTimeInMillis()) / DateUtils.DAY_IN_MILLIS;
        return String.valueOf(result);
    }

    public static boolean isWithinFiveMinutes(long previous, long current) {
        // Takes the absolute difference, so argument order does not matter. A gap of 5 minutes 59
        // seconds truncates to 5 and still counts as within.
        long diffMinutes = Math.abs(current - previous) / (1000 * 60);
        return diffMinutes <= 5;

    }

    /**
     * targetMonth is zero-based. A result of 13 (targetMonth 12) is written as 01, and other
     * months of 10 or more are written as they are. The weekday always comes from calendar, not
     * from targetMonth. For example, 0 gives "01月", a newline, then the weekday name.
     */
    public static void appendMonthAndWeek(StringBuilder sb, int targetMonth, Calendar calendar) {
        int month = targetMonth + 1;
        if (month < 10) {
            sb.append("0");
            sb.append(month);
        } else if (13 == month) {
            sb.append("01");
        } else {
            sb.append(month);
        }
        sb.append("月");
        sb.append("\n");
        sb.append(formatWeekday(calendar));
    }

    /**
     * Maps Calendar.DAY_OF_WEEK to a short Chinese name; any value outside SUNDAY to SATURDAY
     * yields "无".
     */
    public static String formatWeekday(Calendar calendar) {
        String weekday;
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekday = "周日";
                break;
            case Calendar.MONDAY:
                weekday = "周一";
                break;
            case Calendar.TUESDAY:
                weekday = "周二";
                break;
            case Calendar.WEDNESDAY:
                weekday = "周三";
                break;
            case Calendar.THURSDAY:
                weekday = "周四";
                break;
            case Calendar.FRIDAY:
                weekday = "周五";
                break;
            case Calendar.SATURDAY:
                weekday = "周六";
                break;
            default:
                weekday = "无";
                break;
        }
        return weekday;
    }

    /**
     * Writes the zero-based month plus 1 and the day as MM-dd, each zero-padded: month index 2 and
     * day 7 become "03-07".
     */
    private static void appendDate(StringBuilder sb, int month, int day) {
        month = month + 1;
        if (month < 10) {
            sb.append("0");
            sb.append(month);
        } else {
            sb.append(month);
        }
        sb.append("-");
        if (day < 10) {
            sb.append("0");
            sb.append(day);
        } else {
            sb.append(day);
        }
    }

    public static String getInWeek() {
        return formatWeekdayName(inCalendar);
    }

    public static String getLeaveWeek() {
        return formatWeekdayName(leaveCalendar);
    }


    /**
     * 格式化星期名称
     */
    public static String formatWeekdayName(Calendar calendar) {
        String dayOfWeek;
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                dayOfWeek = "周日";
                break;
            case Calendar.MONDAY:
                dayOfWeek = "周一";
                break;
            case Calendar.TUESDAY:
                dayOfWeek = "周二";
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = "周三";
                break;
            case Calendar.THURSDAY:
                dayOfWeek = "周四";
                break;
            case Calendar.FRIDAY:
                dayOfWeek = "周五";
                break;
            case Calendar.SATURDAY:
                dayOfWeek = "周六";
                break;
            default:
                dayOfWeek = "无";
                break;
        }
        return dayOfWeek;
    }

    /**
     * Returns the shared instance itself, so mutating it changes the stored check-in for every
     * caller.
     */
    public static Calendar getInCalendar() {
        return inCalendar;
    }

    public static Calendar getLeaveCalendar() {
        return leaveCalendar;
    }

    /**
     * Unlike setInTimeAndNextDay, this leaves check-out unchanged, so check-out can fall before
     * check-in and getStayDays can go negative.
     */
    public static void setIntime(long in) {
        inCalendar.setTimeInMillis(in);

    }

    public static void setleaveTime(long out) {
        leaveCalendar.setTimeInMillis(out);
    }
}
