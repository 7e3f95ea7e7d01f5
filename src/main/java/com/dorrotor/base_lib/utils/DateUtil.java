/*
 * Date helpers built on SimpleDateFormat and Calendar in the default locale and time zone. parse
 * and format share one "yyyy-MM-dd HH:mm:ss" formatter per thread through a ThreadLocal, while the
 * other methods build their own formatter or Calendar on each call. Methods that take a month
 * expect it 1-based and subtract 1 for Calendar.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    private static final String DATE_FORMAT_PATTER = "yyyy-MM-dd HH:mm:ss";

    /**
     * SimpleDateFormat keeps mutable state while parsing and formatting, so each thread lazily
     * gets its own instance instead of sharing one.
     */
    private static ThreadLocal<SimpleDateFormat> local = new ThreadLocal<SimpleDateFormat>();

    private static SimpleDateFormat getSimpleDateFormat() {
        SimpleDateFormat sdf = local.get();
        if (sdf == null) {
            sdf = new SimpleDateFormat(DATE_FORMAT_PATTER);
            local.set(sdf);
        }
        return sdf;
    }

    /**
     * Throws ParseException when the start of the text does not match the pattern.
     */
    public static Date parse(String date) throws Exception {
        return getSimpleDateFormat().parse(date);
    }

    public static String format(Date date) {
        return getSimpleDateFormat().format(date);
    }

    /**
     * Compares year first, then the 0-based month, then the day of month against the current date.
     * A date equal to today, or earlier, returns false.
     */
    public static boolean afterToday(int year, int month, int day){
        Calendar calendar = Calendar.getInstance();
        int dayValue = calendar.get(Calendar.DATE);
        int monthValue = calendar.get(Calendar.MONTH);
        int yearValue = calendar.get(Calendar.YEAR);
        month = month - 1;
        if (year > yearValue){
            return true;
        }else if (year == yearValue && month > monthValue){
            return true;
        }else if((year == yearValue && month == monthValue) && day > dayValue){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Calendar.getInstance starts at the current moment, and set(year, month, day) leaves hour,
     * minute, second and millisecond untouched, so the result carries the current time of day.
     */
    public static long getYearMonthDayMillSeconds(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    public static String getYearDotMonthDotDay(long millTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millTime);
        // Month and day are not zero-padded, so month 3, day 7 gives the year followed by ".3.7".
        return (calendar.get(Calendar.YEAR) + ".") + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取距今天若干天后是星期几
     * @param currAmountV
     * @return
     */
    public static String getWeekDay(int currAmountV){

        String[] week = {"周日","周一","周二","周三","周四","周五","周六"};

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, currAmountV);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // that starts with Sunday. A negative currAmountV counts days backwards.
        int value = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return week[value];
    }

    /**
     *  时间是否在一小时内
     * @param timer
     * @return
     */
    public static boolean isInOneHour(String timer) {
        if (TextUtils.isEmpty(timer)) {
            return false;
        }
        try {
            // The input and the current time are both reduced to HH:mm:ss and parsed by the same
            // formatter, so they land on the same base date and only the time of day is compared.
            // Because the difference is absolute, times up to an hour before or after now both
            // count.
            SimpleDateFormat dfs = new SimpleDateFormat("HH:mm:ss");

            long between;
            long oneHour = 1000 * 60 * 60;// 1小时

            long timeInmillon = dfs.parse(timer).getTime();
            long nowMillions = dfs.parse(dfs.format(System.currentTimeMillis())).getTime();

            between = Math.abs(nowMillions - timeInmillon);

            if (between < oneHour) {
                return true;
            }
        } catch (Exception e) {
            // An unparseable string ends up here, and the method returns false.
            e.printStackTrace();
        }
        return false;
    }


    public static String HHmmssToHHmm(String oldTime){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat targetsdf = new SimpleDateFormat("HH:mm");
        try {
            Date d=sdf.parse(oldTime);
            String targetDate=targetsdf.format(d);
            return targetDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, the input is returned unchanged.
        return oldTime;
    }

    public static String yyyyMMdd(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

}
