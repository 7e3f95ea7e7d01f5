/*
 * Static date helpers. They check whether a "year-month-day" string is today or tomorrow, and
 * compute a due date 280 days after a given start date. The string checks split on '-', parse
 * three integers and hand them to isToday or isTomorrow, which compare against
 * Calendar.getInstance() using a 1-based month. The due-date methods build or parse a date with
 * SimpleDateFormat, add 280 days with Calendar, and format the result as "yyyy-MM-dd" or in the
 * Chinese 年月日 layout. isValidDateDueFromMenses instead reports whether that due date still lies
 * after the current moment.
 */
package com.dorrotor.base_lib.widget.baby;

import android.text.TextUtils;

import com.dorrotor.base_lib.utils.nlog.NLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BabyBirthdayUtil {

    private static String tag = "BabyBirthdayUtil";
    /**
     * Returns false for null or empty input, and when splitting on '-' gives fewer than three
     * parts or a part is not an integer; those exceptions are caught below. Parts after the third
     * are ignored.
     */
    public static boolean isSelectToday(String lastBirthday) {

        if (TextUtils.isEmpty(lastBirthday)) {
            return false;
        }

        int year;
        int month;
        int day;

        try {

            String[] dateList = lastBirthday.split("-");
            year = Integer.parseInt(dateList[0]);
            month = Integer.parseInt(dateList[1]);
            day = Integer.parseInt(dateList[2]);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return isToday(year, month, day);
    }

    public static boolean isSelectTomorrow(String lastBirthday) {

        if (TextUtils.isEmpty(lastBirthday)) {
            return false;
        }

        int year;
        int month;
        int day;

        try {

            String[] dateList = lastBirthday.split("-");
            year = Integer.parseInt(dateList[0]);
            month = Integer.parseInt(dateList[1]);
            day = Integer.parseInt(dateList[2]);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return isTomorrow(year, month, day);
    }

    public static boolean isToday(int year, int month, int day) {

        Calendar today = Calendar.getInstance();
        int todayDay = today.get(Calendar.DATE);
        int todayMon = today.get(Calendar.MONTH);

        // month is 1-based while Calendar.MONTH is 0-based, hence month - 1; for example, month 12
        // is compared with 11.
        return year == today.get(Calendar.YEAR) && month - 1 == todayMon && day == todayDay;
    }

    public static boolean isTomorrow(int year, int month, int day) {

        Calendar tomorrow = Calendar.getInstance();
        // Adding one day through Calendar rolls over month and year ends, so the last day of a
        // month is followed by day 1 of the next month.
        tomorrow.add(Calendar.DATE, 1);

        int todayDay = tomorrow.get(Calendar.DATE);
        int todayMon = tomorrow.get(Calendar.MONTH);

        return year == tomorrow.get(Calendar.YEAR) && month - 1 == todayMon && day == todayDay;
    }

    public static String calculateDateDueFromMenses(int mensesYear, int mensesMonth, int mensesDay) {

        // The parts are joined without zero padding, so month 3 appears as "3", which the
        // "yyyy:MM:dd" pattern still parses. SimpleDateFormat is lenient by default, so an
        // out-of-range value such as month 13 rolls into the next year instead of failing.
        String mensesDate = mensesYear + ":" + mensesMonth + ":" + mensesDay;

        NLog.log(tag, "月经时间为:" + mensesDate);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd");

        try {
            Date mensesStartDate = formatter.parse(mensesDate);

            Calendar c = Calendar.getInstance();
            c.setTime(mensesStartDate);

            // 280 days is 40 weeks after the start date.
            c.add(Calendar.DATE, 280);

            // 预产期时间
            Date dueDate = c.getTime();
            c.setTime(dueDate);

            int yearDue = c.get(Calendar.YEAR);
            int monthDue = c.get(Calendar.MONTH) + 1;
            int dayDue = c.get(Calendar.DAY_OF_MONTH);

            // Month and day are zero-padded to two digits, so month 3 and day 5 print as "03" and
            // "05".
            String mensesDueDateString = String.format("%d-%02d-%02d", yearDue, monthDue, dayDue);

            return mensesDueDateString;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only when parsing fails; callers get an empty string rather than null.
        return "";
    }

    public static String calculateDateDueFromMensesCN(int mensesYear, int mensesMonth, int mensesDay) {

        String mensesDate = mensesYear + ":" + mensesMonth + ":" + mensesDay;

        NLog.log(tag, "月经时间为:" + mensesDate);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd");

        try {
            Date mensesStartDate = formatter.parse(mensesDate);

            Calendar c = Calendar.getInstance();
            c.setTime(mensesStartDate);

            c.add(Calendar.DATE, 280);

            // 预产期时间
            Date dueDate = c.getTime();
            c.setTime(dueDate);

            int yearDue = c.get(Calendar.YEAR);
            int monthDue = c.get(Calendar.MONTH) + 1;
            int dayDue = c.get(Calendar.DAY_OF_MONTH);

            // Same computation as calculateDateDueFromMenses; only the output uses the zero-padded
            // 年月日 layout.
            String mensesDueDateString = String.format("%d年%02d月%02d日", yearDue, monthDue, dayDue);

            return mensesDueDateString;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String calculateDateDueFromMensesCN(String pDate) {

        // The input must match the Chinese 年月日 pattern; text that does not parse leads to the
        // empty-string return below.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");

        try {
            Date mensesStartDate = formatter.parse(pDate);

            Calendar c = Calendar.getInstance();
            c.setTime(mensesStartDate);

            c.add(Calendar.DATE, 280);

            // 预产期时间
            Date dueDate = c.getTime();
            c.setTime(dueDate);

            int yearDue = c.get(Calendar.YEAR);
            int monthDue = c.get(Calendar.MONTH) + 1;
            int dayDue = c.get(Calendar.DAY_OF_MONTH);

            String mensesDueDateString = String.format("%d年%02d月%02d日", yearDue, monthDue, dayDue);

            return mensesDueDateString;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static boolean isValidDateDueFromMenses(int mensesYear, int mensesMonth, int mensesDay) {

        String mensesDate = mensesYear + ":" + mensesMonth + ":" + mensesDay;

        NLog.log(tag, "月经时间为:" + mensesDate);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd");

        try {
            Date mensesStartDate = formatter.parse(mensesDate);

            Calendar c = Calendar.getInstance();
            c.setTime(mensesStartDate);

            c.add(Calendar.DATE, 280);

            // 预产期时间
            int yearDue = c.get(Calendar.YEAR);
            int monthDue = c.get(Calendar.MONTH) + 1;
            int dayDue = c.get(Calendar.DAY_OF_MONTH);
            NLog.log(tag, "预产期为:" + yearDue + "," + monthDue + "," + dayDue);

            // 当前时间
            Calendar today = Calendar.getInstance();
            int yearToday = today.get(Calendar.YEAR);
            int monToday = today.get(Calendar.MONTH) + 1;
            int dayToday = today.get(Calendar.DAY_OF_MONTH);
            NLog.log(tag, "今天为:" + yearToday + "," + monToday + "," + dayToday);

            // today carries the current time of day, while c sits at midnight of the due date. A
            // due date that falls on today therefore counts as before now and returns false.
            if (c.before(today)) {
                NLog.log(tag, "预产期在今天之前");
                return false;
            } else if (c.equals(Calendar.getInstance())) {
                NLog.log(tag, "预产期等于今天");
                return false;
            } else {
                NLog.log(tag, "预产期在今天之后");
            }

            // Reached only when the due date's midnight lies after the current moment, so the due
            // date is tomorrow or later.
            return true;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }
}
