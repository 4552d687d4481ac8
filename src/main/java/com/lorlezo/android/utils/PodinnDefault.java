/*
 * Holds app-wide stay dates and city choices as static state. Three shared Calendar objects (in
 * date, leave date and a separate hour date) are written by initTime, initEarlyBookTime,
 * setInCalendar, setLeaveTime and setHourTime, and every getter formats or compares whatever those
 * calls last stored, so a setter must run before the getters mean anything. Two SharedPreferences
 * files keep the chosen city and the located city under the same two keys, with fixed fallbacks
 * when nothing is saved. The other helpers parse yyyy-MM-dd strings, count whole days and map a
 * weekday to labels.
 */
package com.lorlezo.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 存储客户选择的城市默认值
 */
public class PodinnDefault {
	/**一天的毫秒数*/
	public final static long ONE_DAY_MS = 24 * 60 * 60 * 1000L;
	/**
	 * Keys used in both preference files and in the maps that the city getters return and the
	 * setters take.
	 */
	public final static String CITY_NAME = "cityName";
	public final static String CITY_ID = "cityID";
	
	/**
	 * Shared by every caller in the process; getInCalendar and getLeaveCalendar hand out these
	 * same instances, so changes made through them alter all later results.
	 */
	static final Calendar inCalendar = Calendar.getInstance();
	static final Calendar leaveCalendar = Calendar.getInstance();

	static final Calendar hourCalendar = Calendar.getInstance();
	public final static SimpleDateFormat	dateFormat			= new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Sets the in date to mTime and the leave date to exactly one calendar day later.
	 */
	public static void initTime(long mTime) {
		inCalendar.setTimeInMillis(mTime);
		leaveCalendar.setTimeInMillis(inCalendar.getTimeInMillis());
		leaveCalendar.add(Calendar.DAY_OF_MONTH, 1);
	}

	/**
	 * Starts the stay one day after mTime and leaves one day after that, i.e. at mTime plus one
	 * and plus two days.
	 */
	public static void initEarlyBookTime(long mTime) {
		Log.e("tester time: ",mTime+"");
		inCalendar.setTimeInMillis(mTime);
		Log.e("tester time: ",inCalendar.toString());
		inCalendar.add(Calendar.DAY_OF_MONTH, 1);
		leaveCalendar.setTimeInMillis(inCalendar.getTimeInMillis());
		leaveCalendar.add(Calendar.DAY_OF_MONTH, 1);
	}
	
	/**
	 * 获取客户选择的城市
	 * @param activity
	 * @Return HashMap<String, String>
	 */
	public static HashMap<String, String> getDefaultCity(Activity activity){
		// Falls back to a fixed name and id for any key that has never been saved, so neither map
		// value is null from this method.
		HashMap<String, String> data = new HashMap<String, String>();
		SharedPreferences sp = activity.getSharedPreferences("podinn",Context.MODE_PRIVATE);
		String cityName = sp.getString(CITY_NAME, "请选择城市");
		String cityId = sp.getString(CITY_ID, "-32");
		data.put(CITY_NAME, cityName);
		data.put(CITY_ID, cityId);
		return data;
	}
	
	/**
	 * 提供客户选择的城市默认值
	 * @param act
	 * @param data
	 */
	public static void setDefaultCity(Activity act, HashMap<String, String> data){
		SharedPreferences sp = act.getSharedPreferences("podinn",Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		// Every entry of the map is written, including keys other than the two constants; commit
		// writes synchronously before returning.
		for(Map.Entry<String, String> entry : data.entrySet()){
			edit.putString(entry.getKey(), entry.getValue());
		}
		edit.commit();
	}
	
	/**
	 * 获取当前定位城市 (已选城市) 存在一种可能 和以上方法选择的城市不同 
	 * @param activity
	 * @Return HashMap<String, String>
	 */
	public static HashMap<String, String> getLocationCity(Context activity){
		// Reads the separate "locationCity" file, so it may differ from the city in the "podinn"
		// file.
		HashMap<String, String> data = new HashMap<String, String>();
		SharedPreferences sp = activity.getSharedPreferences("locationCity",Context.MODE_PRIVATE);
		String cityName = sp.getString(CITY_NAME, "请选择城市");
		String cityId = sp.getString(CITY_ID, "-32");
		data.put(CITY_NAME, cityName);
		data.put(CITY_ID, cityId);
		return data;
	}
	
	/**
	 * 提供当前定位城市默认值
	 * @param act
	 * @param data
	 */
	public static void setLocationCity(Context act, HashMap<String, String> data){
		SharedPreferences sp = act.getSharedPreferences("locationCity",Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		for(Map.Entry<String, String> entry : data.entrySet()){
			edit.putString(entry.getKey(), entry.getValue());
		}
		edit.commit();
	}
	
	public static String getInDay(){
		// Day of month zero-padded to two digits: 5 gives "05", 23 gives "23".
		int day = inCalendar.get(Calendar.DAY_OF_MONTH);
		if(day < 10){
			return "0"+day;
		}
		return String.valueOf(day);
	}
	
	public static String getLeaveDay(){
		int day = leaveCalendar.get(Calendar.DAY_OF_MONTH);
		if(day < 10){
			return "0"+day;
		}
		return String.valueOf(day);
	}
	
	public static String getInDayAndMonth(){
		StringBuilder time = new StringBuilder();
		// Calendar months are 0-based, so addTime adds one, e.g. MONTH 2, day 7 gives "03月07日".
		addTime(time, inCalendar.get(Calendar.MONTH), inCalendar.get(Calendar.DAY_OF_MONTH));
		return time.toString();
	}
	
	public static String getHourDayAndMonth(){
		StringBuilder time = new StringBuilder();
		addTime(time, hourCalendar.get(Calendar.MONTH), hourCalendar.get(Calendar.DAY_OF_MONTH));
		return time.toString();
	}
	
	/**
	 * True when both calendars show the same day-of-month number; month and year are not compared.
	 */
	public static boolean checkDate(){
		if(inCalendar.get(Calendar.DAY_OF_MONTH) == leaveCalendar.get(Calendar.DAY_OF_MONTH)){
			return true;
		}
		return false;
	}
	
	public static String getInDayAndMonth2(){
		StringBuilder time = new StringBuilder();
		addTime2(time, inCalendar.get(Calendar.MONTH), inCalendar.get(Calendar.DAY_OF_MONTH));
		return time.toString();
	}
	
	public static String getInMonth(){
		// The 0-based MONTH plus one, zero-padded, e.g. 0 gives "01".
		int month = inCalendar.get(Calendar.MONTH)+1;
		if(month<10){
			return "0"+month;
		}
		return String.valueOf(month);
	}
	
	public static String getLeaveDayAndMonth(){
		StringBuilder time = new StringBuilder();
		addTime(time, leaveCalendar.get(Calendar.MONTH), leaveCalendar.get(Calendar.DAY_OF_MONTH));
		return time.toString();
	}
	
	public static String getLeaveDayAndMonth2(){
		StringBuilder time = new StringBuilder();
		addTime2(time, leaveCalendar.get(Calendar.MONTH), leaveCalendar.get(Calendar.DAY_OF_MONTH));
		return time.toString();
	}
	
	public static String getLeaveMonth(){
		int month = leaveCalendar.get(Calendar.MONTH)+1;
		if(month<10){
			return "0"+month;
		}
		return String.valueOf(month);
	}
	
	public static String getInTime(){
		return dateFormat.format(inCalendar.getTimeInMillis())+"";
	}
	
	public static String getLeaveTime(){
		return dateFormat.format(leaveCalendar.getTimeInMillis())+"";
	}
	
	public static String getInDate(){
		SimpleDateFormat sdf = null;
		// A new formatter on each call, producing year, month and day with Chinese unit
		// characters.
		sdf = new SimpleDateFormat("yyyy年MM月dd日");
		String string = sdf.format(inCalendar.getTimeInMillis());
		return string;
	}
	
	public static String getHourDate(){
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat("yyyy年MM月dd日");
		String string = sdf.format(hourCalendar.getTimeInMillis());
		return string;
	}
	
	public static String getHourTime(){
		return dateFormat.format(hourCalendar.getTimeInMillis())+"";
	}
	
	public static long getLeaveDate(){
		return leaveCalendar.getTimeInMillis();
	}
	
	public static String betweenDays(){
		// Integer division of the millisecond gap gives whole days, truncated. One day returns the
		// in date alone with no comma; more days list each date from the in date on, each followed
		// by a comma, e.g. three nights give three dates and three commas; zero or negative gaps
		// give "".
		int between_days=(int) ((leaveCalendar.getTimeInMillis() - inCalendar.getTimeInMillis()) / (1000*3600*24));
		String time = "";
		if(between_days == 1){
			time = dateFormat.format(inCalendar.getTimeInMillis());
		}
		else {
			for (int i = 0; i <= between_days - 1; i++) {
				// i is promoted to long by ONE_DAY_MS, so the product does not overflow int; each
				// step adds a fixed 24 hours.
				long l = inCalendar.getTimeInMillis() + i * ONE_DAY_MS;
				String timen = dateFormat.format(l) + ",";
				time += timen;
			}
		}
		Log.i("打印日期",time);
        return time;
	}
	
	public static String betweenDay(){
		return String.valueOf((leaveCalendar.getTimeInMillis() - inCalendar.getTimeInMillis()) / (1000*3600*24));
	}
	
	/**
	 * Both strings parse to midnight, so the quotient is the day count. A string that fails to
	 * parse is printed and leaves that calendar at the current time.
	 */
	public static String betweenDay(String inDate,String outDate){
		Calendar firstDate = Calendar.getInstance();
		Calendar secondDate = Calendar.getInstance();
        try {
            firstDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(inDate));
            secondDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(outDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf((secondDate.getTimeInMillis() - firstDate.getTimeInMillis()) / (1000*3600*24));
	}
	
	/**
	 * The absolute gap is truncated to whole minutes, so 359,999 ms (5 minutes) gives true and
	 * 360,000 ms (6) gives false.
	 */
	public static boolean betweenMin(long servicetime,long phonetime){
		if(Math.abs((servicetime - phonetime)) / (60 * 1000)<=5){
			return true;
		}
		return false;
	}
	
	/**
	 * On a parse failure the weekday of the current date is returned.
	 */
	public static String getShowWeek(String instime){
		Calendar inDate = Calendar.getInstance();
        try {
        	inDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(instime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getWhereWeek(inDate);
	}
	
	public static String getWeek(String instime){
		Calendar inDate = Calendar.getInstance();
        try {
        	inDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(instime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return week(inDate);
	}
	
    /**
     * month is 0-based; a passed value of 12 (m = 13) is written as "01", wrapping to January.
     * Both parts are zero-padded.
     */
    public static void addTime(StringBuilder time, int month, int day) {
        int m = month + 1;
        if (m < 10) {
            time.append("0");
            time.append(m);
        } else {
            if (13 == m) {
                time.append("01");
            } else {
                time.append(m);
            }
        }
        time.append("月");
        if (day < 10) {
            time.append("0");
            time.append(day);
        } else {
            time.append(day);
        }
        time.append("日");
    }
    
    public static String getWhereWeek(Calendar calendar) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the fallback is reached only for a
        // value outside that range.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
        case 1:
            return "星期天";
        case 2:
            return "星期一";
        case 3:
            return "星期二";
        case 4:
            return "星期三";
        case 5:
            return "星期四";
        case 6:
            return "星期五";
        case 7:
            return "星期六";
        }
        return "无";
    }
    
    /**
     * Same padding as addTime but as "MM-dd" and without the month wrap.
     */
    private static void addTime2(StringBuilder time, int month, int day) {
        int m = month + 1;
        if (m < 10) {
            time.append("0");
            time.append(m);
        } else {
            time.append(m);
        }
        time.append("-");
        if (day < 10) {
            time.append("0");
            time.append(day);
        } else {
            time.append(day);
        }
    }
	
	public static String getInWeek() {
		return week(inCalendar);
	}
	
	public static String getLeaveWeek() {
		return week(leaveCalendar);
	}
	
	public static String week(Calendar calendar) {
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case 1:
			return "周日";
		case 2:
			return "周一";
		case 3:
			return "周二";
		case 4:
			return "周三";
		case 5:
			return "周四";
		case 6:
			return "周五";
		case 7:
			return "周六";
		}
		return "无";
	}
	
	/**
	 * Numeric weekday with Sunday as "0" and Monday to Saturday as "1" to "6"; unknown values also
	 * give "0".
	 */
	public static String weekForEarlyBook(Calendar calendar) {
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			case 2:
				return "1";
			case 3:
				return "2";
			case 4:
				return "3";
			case 5:
				return "4";
			case 6:
				return "5";
			case 7:
				return "6";
			case 1:
				return "0";
		}
		return "0";
	}

	public static Calendar getInCalendar() {
		return inCalendar;
	}

	public static Calendar getLeaveCalendar() {
		return leaveCalendar;
	}
	
	public static void setHourTime(long time){
		hourCalendar.setTimeInMillis(time);
	}
	
	public static String getHourWeek() {
		return week(hourCalendar);
	}
	
	public static void setInCalendar(String inDate) {
		long time = stringToDate(inDate);
		inCalendar.setTimeInMillis(time);
	}
	
	public static void setLeaveTime(String outDate){
		long time = stringToDate(outDate);
		leaveCalendar.setTimeInMillis(time);
	}
	
	/**
	 * Parses with the shared yyyy-MM-dd format; on failure the current time is returned, so a bad
	 * string silently sets the calendar to now.
	 */
	private static long stringToDate(String s) {
		Date date = new Date();
		try {
			date = dateFormat.parse(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

}
