/*
 * Converts between the server's date-time strings and what the screens show: month numbers and
 * names, month ranges, short time labels, the coming week and the dinner booking slots. Every
 * string goes through the private parse and format pair. They build a fresh SimpleDateFormat on
 * each call in the default locale, so no formatter is shared between threads. A string that does
 * not match its pattern surfaces as IllegalArgumentException, not as a checked exception.
 */
package com.evtara.house.app.utils;

import com.evtara.house.entity.base.MonthBean;
import com.evtara.house.entity.base.TimeDay;
import com.evtara.house.entity.base.WeekDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具: 服务器时间格式为 "yyyy-MM-dd HH:mm:ss"
 */
public class DataUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Wraps ParseException in an unchecked IllegalArgumentException, so the public helpers need no
     * try block.
     */
    private static Calendar parse(String dateTime, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateTime));
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 当前月份 1-12 */
    public static int getMonth() {
        // Calendar months are 0-based, so adding 1 gives the 1-12 range the other helpers use.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** 月份显示名, 1 → "Jan" */
    public static String getMonth(int month) {
        // month must be 1-12; 0 or 13 falls outside the array and throws
        // ArrayIndexOutOfBoundsException.
        return MONTHS[month - 1];
    }

    /** 补足两位, "5" → "05" */
    public static String getMonthString(String month) {
        return month.length() < 2 ? "0" + month : month;
    }

    /** 时间的月份 1-12 */
    public static int getMonthData(String dateTime) {
        return parse(dateTime, DATE_TIME).get(Calendar.MONTH) + 1;
    }

    /** minYm 到 maxYm (yyyy-MM) 之间的每个月, 含两端, 升序 */
    public static List<MonthBean> getMonthBetween(String minYm, String maxYm) {
        List<MonthBean> list = new ArrayList<>();
        Calendar calendar = parse(minYm, "yyyy-MM");
        Calendar max = parse(maxYm, "yyyy-MM");
        // after(max) is false on the equal month, so both ends are included. If minYm is later
        // than maxYm the loop never runs and the list is empty. From November to February of the
        // next year it yields four entries, with labels ending "/Nov", "/Dec", "/Jan" and "/Feb".
        while (!calendar.after(max)) {
            list.add(new MonthBean(format(calendar, "yyyy-MM"),
                    calendar.get(Calendar.YEAR) + "/" + getMonth(calendar.get(Calendar.MONTH) + 1)));
            calendar.add(Calendar.MONTH, 1);
        }
        return list;
    }

    /** "MM-dd HH:mm" */
    public static String dealTimeToMMHH(String dateTime) {
        return format(parse(dateTime, DATE_TIME), "MM-dd HH:mm");
    }

    /** [日期 "yyyy-MM-dd", 时间 "HH:mm"] */
    public static List<String> dealTime(String arriveTime) {
        Calendar calendar = parse(arriveTime, DATE_TIME);
        return Arrays.asList(format(calendar, "yyyy-MM-dd"), format(calendar, "HH:mm"));
    }

    public static boolean isFuture(String dateTime) {
        return parse(dateTime, DATE_TIME).getTimeInMillis() > System.currentTimeMillis();
    }

    /** 从今天起一周的日期 */
    public static List<WeekDay> getWeekDay() {
        List<WeekDay> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Seven days starting with today; DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1
        // indexes WEEKS from its Sunday entry.
        for (int i = 0; i < 7; i++) {
            WeekDay weekDay = new WeekDay();
            weekDay.week = WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            weekDay.day = format(calendar, "MM月dd日");
            weekDay.definiteDay = format(calendar, "yyyy-MM-dd");
            list.add(weekDay);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** 晚餐可预定时间 17:00-22:00, 每半小时; time 用于显示 (加 " PM"), timeDetails 发给服务器 */
    public static List<TimeDay> getReserveTime() {
        List<TimeDay> list = new ArrayList<>();
        // minutes runs from 1020 to 1320 in steps of 30, giving 11 slots. For 1050, time is "5:30"
        // (17 - 12) and timeDetails is "17:30:00". The last slot gives "10:00" and "22:00:00".
        for (int minutes = 17 * 60; minutes <= 22 * 60; minutes += 30) {
            TimeDay timeDay = new TimeDay();
            timeDay.time = String.format(Locale.US, "%d:%02d", minutes / 60 - 12, minutes % 60);
            timeDay.timeDetails = String.format(Locale.US, "%02d:%02d:00", minutes / 60, minutes % 60);
            list.add(timeDay);
        }
        return list;
    }
}
