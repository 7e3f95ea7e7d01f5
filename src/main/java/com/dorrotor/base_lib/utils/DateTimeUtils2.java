/*
 * Date and time helpers built on java.util Calendar and SimpleDateFormat, all static and using the
 * device's default time zone and locale. Most methods create a new Calendar or formatter on each
 * call. formatDateTime is the exception: it reuses one "yyyy-MM-dd HH:mm:ss" formatter per thread
 * through threadLocalFormat and getDateTimeFormat. Time-of-day strings are treated as "HH:mm:ss"
 * and are either cut down to "HH:mm" or compared with the current clock.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期 / 时间相关通用工具
 */
public class DateTimeUtils2 {

    /**
     * Holds one formatter per thread, because SimpleDateFormat keeps mutable state and cannot be
     * shared across threads. getDateTimeFormat fills it lazily. A formatter set here by another
     * caller changes what formatDateTime returns on that thread.
     */
    public static final ThreadLocal<SimpleDateFormat> threadLocalFormat = new ThreadLocal<>();

    /** 将 "HH:mm:ss" 字符串格式化为 "HH:mm" */
    public static String formatToHourMinute(String timeStr) {
        SimpleDateFormat fromFormat = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat toFormat = new SimpleDateFormat("HH:mm");
        // The input is the fallback, so text that does not parse as "HH:mm:ss" comes back
        // unchanged after the stack trace is printed; "08:05:30" becomes "08:05".
        String formattedTime = timeStr;
        try {
            Date date = fromFormat.parse(timeStr);
            formattedTime = toFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    /**
     * 判断给定的日期是否在当前日期之后
     * @param year  年
     * @param month 1-12
     * @param day   日
     */
    public static boolean isDateAfterToday(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        int todayMonth = calendar.get(Calendar.MONTH);
        int todayYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the 1-12 argument is shifted before comparing. Year,
        // then month, then day decide in turn, and today itself gives false.
        month = month - 1;
        if (year > todayYear) {
            return true;
        } else if (year == todayYear && month > todayMonth) {
            return true;
        } else if (year == todayYear && month == todayMonth && day > todayDay) {
            return true;
        } else {
            return false;
        }
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat sdf = getDateTimeFormat();
        return sdf.format(date);
    }

    public static SimpleDateFormat getDateTimeFormat() {
        SimpleDateFormat simpleDateFormat = threadLocalFormat.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            threadLocalFormat.set(simpleDateFormat);
        }
        return simpleDateFormat;
    }

    /**
     * 获取距离今天指定天数的星期几
     *
     * @param days 距离今天的天数（0表示今天，负数表示过去，正数表示未来）
     * @return 该日期的星期几（周一-周日）
     */
    public static String getWeekdayName(int days) {
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array from "周日".
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return weekdays[dayOfWeek - 1];
    }

    /**
     * 格式化时间戳为 yyyy.M.d 格式
     *
     * @param timestamp 时间戳（毫秒）
     * @return 格式化后的日期字符串，如 "2024.1.1"
     */
    public static String formatDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH 从 0 开始
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return year + "." + month + "." + day;
    }

    public static long getMillisOfDate(int year, int month, int day){
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set, so hour, minute, second and millisecond keep the
        // values of the moment getInstance was called.
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /** 判断时间是否在当前前后一小时内 */
    public static boolean isWithinOneHour(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            Date dateA = format.parse(time);
            long timeA = dateA.getTime();

            // The current time is formatted and parsed back with the same pattern, so both values
            // fall on the same base day and only the time of day is compared. "14:30:00" against a
            // clock at 15:10:00 gives 40 minutes and true.
            String currentTimeStr = format.format(System.currentTimeMillis());
            Date dateB = format.parse(currentTimeStr);
            long timeB = dateB.getTime();

            long diff = Math.abs(timeB - timeA);
            // 3600000 ms is one hour, so times exactly an hour apart give false.
            return diff < 3600000L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
