/*
 * Static helpers that turn millisecond timestamps, Date objects and date strings into display
 * text, parse such strings back, and compute day differences, relative labels, countdowns and
 * durations. Calendar and SimpleDateFormat run in the device's default time zone, and each call
 * creates its own formatter. Several methods build on others: the relative-day labels rely on
 * dayDifference, isSameDay and isToday wrap compareDays, the countdowns pad their fields with
 * padTwoDigits, and the string day-window checks parse text and pass the Date to isWithinDays.
 * Many methods catch exceptions and return an empty string, 0 or false instead of throwing.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {

    /**
     * Returns an empty string if formatting throws; otherwise the default-zone date as yyyy.MM.dd.
     */
    public static String formatDateDot(long timeStamp) {
        String res = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            Date date = new Date(timeStamp);
            res = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Gives the same output as formatDateDot, but any exception propagates instead of turning into
     * an empty string.
     */
    public static String formatDateDotAlt(final long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        Date nowDate = new Date(timeStamp);
        calendar.setTime(nowDate);
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                .format(new Date(timeStamp));
    }

    /**
     * 把时间戳加一年后格式化为 yyyy.MM.dd
     */
    public static String formatDateDotNextYear(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        // Only the year changes; month and day are kept, so the result is the same calendar day
        // one year later.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        try {
            return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 把时间戳加一年再减一天后格式化为 yyyy.MM.dd
     */
    public static String formatDateDotNextYearDayBefore(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        int year = calendar.get(Calendar.YEAR);
        // The day is lowered before the year is raised. A day of 1 becomes 0, which the lenient
        // default Calendar resolves to the last day of the previous month, so the result is the
        // day before the same date next year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        calendar.set(Calendar.YEAR, year + 1);
        try {
            return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 把时间戳格式化为 yyyy-MM-dd
     */
    public static String formatDateIso(long timeStamp) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeStamp));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 把unix时间戳转化成 yyyy-MM-dd HH:mm:ss格式
     *
     * @param time
     * @return
     */
    public static String formatDateTime(long time) {
        String res = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = new Date(time);
            res = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String formatDateDotTime(long timeStamp) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(new Date(timeStamp));
    }

    /**
     * 相对当前时间格式化：当天只显示 HH:mm，明天/昨天加前缀，其余加上几号
     */
    public static String formatRelativeDayTime(long timeStamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp);
            // Kept for the fallback label, which shows the day of month without a leading zero,
            // e.g. day 5 gives 5日 followed by the time.
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            String res = new SimpleDateFormat("HH:mm").format(new Date(timeStamp));
            // dayDifference counts calendar days from today to the timestamp, so 1 means tomorrow
            // and -1 yesterday. A difference of 0 keeps only the HH:mm text.
            int diff = dayDifference(System.currentTimeMillis(), timeStamp);

            if (diff != 0) {
                if (diff == 1) {
                    res = "明日" + res;
                } else if (diff == -1) {
                    res = "昨日" + res;
                } else {
                    res = dayOfMonth + "日" + res;
                }
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Works like formatRelativeDayTime but is measured against dateStamp instead of now. It adds
     * 今天 for the same day and uses MM月dd日 from formatMonthDayChinese for days more than one away.
     * Returns an empty string if anything throws.
     */
    public static String formatRelativeDayTimeWithDate(long timeStamp, long dateStamp) {
        String res = "";

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp);

            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            Date date = new Date(timeStamp);

            res = format.format(date);
            int diff = dayDifference(dateStamp, timeStamp);

            if (diff == 0) {
                res = "今天" + res;
            } else if (diff == 1) {
                res = "明天" + res;
            } else if (diff == -1) {
                res = "昨日" + res;
            } else {
                res = TimeUtils.formatMonthDayChinese(timeStamp) + res;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Day-only label relative to dateStamp: the same day gives 今天 and the next day 明天. Every other
     * difference, including the day before, falls to dd日 from formatDayOfMonth.
     */
    public static String formatRelativeDay(long timeStamp, long dateStamp) {
        String res = "";

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp);

            int diff = dayDifference(dateStamp, timeStamp);

            if (diff == 0) {
                res = "今天";
            } else if (diff == 1) {
                res = "明天";
            } else {
                res = TimeUtils.formatDayOfMonth(timeStamp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * 按日期比较两个时间戳：前者早于后者返回-1，同一天返回0，晚于返回1
     *
     * @return
     */
    public static int compareDays(long timeStamp1, long timeStamp2) {

        // Compares the year first and then the day of year in the default zone, so the time of day
        // is ignored.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeStamp1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeStamp2);

        // Stays 1 when year1 is greater than year2, because that case skips both branches below.
        int result = 1;

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);

        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        if (year1 < year2) {
            return -1;
        } else if (year1 == year2) {
            if (day1 < day2) {
                result = -1;
            } else if (day1 == day2) {
                result = 0;
            } else if (day1 > day2) {
                result = 1;
            }
        }

        return result;
    }

    /**
     * Leap when divisible by 4 and not by 100, or divisible by 400, so a century year is leap only
     * when divisible by 400. isLeapYear applies the same rule.
     */
    public static boolean isGregorianLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    public static boolean isLeapYear(int year) {
        return (year % 400 == 0)
                || ((year % 4 == 0) && (year % 100 != 0));
    }

    public static boolean isSameDay(long timeStamp1, long timeStamp2) {
        return compareDays(timeStamp1, timeStamp2) == 0;
    }

    public static boolean isToday(long timeStamp) {
        return compareDays(timeStamp, System.currentTimeMillis()) == 0;
    }

    /**
     * 距离现在是否已超过一天
     */
    public static boolean isOlderThanOneDay(long timeStamp) {
        // True only when strictly more than 86400000 ms (24 hours) have passed. A future timestamp
        // gives a negative difference and therefore false.
        return System.currentTimeMillis() - timeStamp > 86400000L;
    }

    /**
     * Calendar days from date1 to date2, positive when date2 is later. Each whole year between the
     * two years adds 365 or 366 days, then the day-of-year gap is added. Example: day 365 of a
     * non-leap year and day 1 of the next year give 365 + (1 - 365) = 1.
     */
    public static int dayDifference(long date1, long date2) {

        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date2);

        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int sum = 0;

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);

        if (year1 < year2) {
            for (int i = year1; i < year2; i++) {
                sum += isGregorianLeapYear(i) ? 366 : 365;
            }
        } else if (year1 > year2) {
            // When date1 is in a later year, the year lengths are subtracted, giving a negative
            // result.
            for (int i = year2; i < year1; i++) {
                sum -= isGregorianLeapYear(i) ? 366 : 365;
            }
        }

        return sum + (day2 - day1);
    }

    /**
     * 格式化为 M月dd日，十一月、十二月用 MM月dd日
     *
     * @param timeStamp
     * @return
     */
    public static String formatMonthDay(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        // MONTH is zero-based, so values above 9 are November and December. Earlier months use the
        // pattern M, which prints January to September with one digit, e.g. 3月05日.
        int currentMonth = calendar.get(Calendar.MONTH);
        if (currentMonth > 9) {
            return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(new Date(
                    timeStamp));
        } else {
            return new SimpleDateFormat("M月dd日", Locale.getDefault()).format(new Date(timeStamp));
        }
    }

    /**
     * Uses the same month-pattern choice as formatMonthDay, with HH:mm appended.
     */
    public static String formatMonthDayTime(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        int currentMonth = calendar.get(Calendar.MONTH);
        if (currentMonth > 9) {
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(new Date(timeStamp));
        } else {
            return new SimpleDateFormat("M月dd日 HH:mm", Locale.getDefault()).format(new Date(timeStamp));
        }
    }

    /**
     * Uses the same month-pattern choice as formatMonthDay, with HH:mm:ss appended.
     */
    public static String formatMonthDayTimeSeconds(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        int currentMonth = calendar.get(Calendar.MONTH);
        if (currentMonth > 9) {
            return new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.getDefault()).format(new Date(timeStamp));
        } else {
            return new SimpleDateFormat("M月dd日 HH:mm:ss", Locale.getDefault()).format(new Date(timeStamp));
        }
    }

    public static String formatFullDateTimeChinese(final long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        int currentMonth = calendar.get(Calendar.MONTH);
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(new Date(
                timeStamp));
    }

    /**
     * 把 yyyy-MM-dd 格式的日期转为 yyyy年MM月dd日
     */
    public static String formatDateStringChinese(String dateStr) {
        // parseDate returns the current date rather than null when the text does not match, so
        // unparsable text formats the current day.
        Date date = parseDate(dateStr, "yyyy-MM-dd");
        if (date != null) {
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date);
        }
        return "";
    }

    public static String formatMonthDayChinese(final long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(new Date(
                timeStamp));
    }

    public static String formatMonthDotDay(final long timeStamp) {
        return new SimpleDateFormat("MM.dd", Locale.getDefault()).format(new Date(
                timeStamp));
    }

    public static String formatDayOfMonth(final long timeStamp) {
        return new SimpleDateFormat("dd日", Locale.getDefault()).format(new Date(
                timeStamp));
    }

    /**
     * 按指定格式解析日期，解析失败返回当前时间
     */
    public static Date parseDate(String dateStr, String pattern) {
        // Only ParseException is caught. In that case the current time is returned, so callers
        // cannot tell a failed parse from now.
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * 格式化为M月dd日
     */
    public static String formatMonthDayString(String dateStr) {
        String res = "";
        try {
            // Input must be in yyyy-MM-dd HH:mm:ss form; any parse failure is caught and an empty
            // string is returned.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = format.parse(dateStr);
            long timeStamp = date.getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(timeStamp));
            int currentMonth = calendar.get(Calendar.MONTH);
            if (currentMonth > 9) {
                res = new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(new Date(timeStamp));
            } else {
                res = new SimpleDateFormat("M月dd日", Locale.getDefault()).format(new Date(timeStamp));
            } // end if
        } catch (Exception e) {
            e.printStackTrace();
        } // end try
        return res;
    }

    /**
     * 格式化成 yyyy.MM.dd
     *
     * @param dateStr
     * @return
     */
    public static String formatDateDotFromString(String dateStr) {
        // Null or empty input gives an empty string. Text not in yyyy-MM-dd HH:mm:ss form also
        // ends in an empty string once the exception is caught.
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        String res = "";
        DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = timeFormat.parse(dateStr);
            timeFormat = new SimpleDateFormat("yyyy.MM.dd");
            res = timeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 把当前时间格式化为 yyyy-MM-dd HH:mm:ss.SSS 例如（2007-08-10 10:13:05.007）
     */
    public static String formatNowMillis() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 把time格式化为 yyyy-MM-dd HH:mm:ss.SSS 例如（2007-08-10 10:13:05.007）
     */
    public static String formatDateTimeMillis(long time) {
        String res = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Date date = new Date(time);
            res = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 日期加减天数后格式化为 yyyy-MM-dd
     */
    public static String shiftDateIso(final Date date, final int addDay) {
        final DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final Calendar oldCalendar = Calendar.getInstance();
        oldCalendar.setTime(date);
        // Calendar.add carries across month and year boundaries, and a negative addDay moves the
        // date back.
        oldCalendar.add(Calendar.DATE, addDay);
        Date nextDate = oldCalendar.getTime();
        return timeFormat.format(nextDate);
    }

    /**
     * 日期加减天数后格式化为 yyyy年MM月dd日
     */
    public static String shiftDateChinese(final Date date, final int addDay) {
        final DateFormat timeFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        final Calendar oldCalendar = Calendar.getInstance();
        oldCalendar.setTime(date);
        oldCalendar.add(Calendar.DATE, addDay);
        Date nextDate = oldCalendar.getTime();
        return timeFormat.format(nextDate);
    }

    public static String shiftDateChineseBack(final Date date, final int minusDay) {
        // Negates minusDay so that shiftDateChinese moves the date backward.
        return shiftDateChinese(date, -minusDay);
    }

    /**
     * 获取某天第一毫秒。
     *
     * @param timeInMillis
     * @return
     */
    public static long startOfDay(final long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        // HOUR is the 12-hour field. HOUR_OF_DAY is set right after it, and that later set decides
        // the hour, so the result is midnight.
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 距当天早晨8点的毫秒数
     */
    public static long millisSinceEightAm(final long timeStamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        cal.set(Calendar.HOUR_OF_DAY, 8);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // The result is negative for times before 08:00 of that day, e.g. 07:30 gives -1800000.
        return timeStamp - cal.getTimeInMillis();
    }

    /**
     * 两个时间戳所在日期相差的天数（t2 所在日减 t1 所在日）
     *
     * @param t1
     * @param t2
     * @return
     */
    public static long daysBetween(long t1, long t2) {
        long oneDay = 24 * 3600 * 1000;
        // Both ends are moved to midnight first, so only the calendar dates count; e.g. 23:00 one
        // day and 01:00 the next give 1. The division truncates toward zero.
        return (startOfDay(t2) - startOfDay(t1)) / oneDay;
    }

    public static String formatTodayDateIso(final Date today) {
        final Date todayDate = today;
        final DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return timeFormat.format(todayDate);
    }

    public static long parseDateTimeOrZero(String dateTimeStr) {
        DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long res = 0;
        try {
            Date date = timeFormat.parse(dateTimeStr);
            res = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Holds countdown parts as padded decimal strings, filled by countdownFromNow and
     * countdownBetween. days stays null when hasDay is false.
     */
    public static class CountdownTime {
        public String days;
        public String hours;
        public String minutes;
        public String seconds;
    }


    /**
     * 距离目标时间戳还剩多久
     *
     * @param baseTimestamp
     * @return
     */

    public static CountdownTime countdownFromNow(long baseTimestamp, boolean hasDay) {
        CountdownTime countdownTime = new CountdownTime();
        long timeStamp = baseTimestamp - System.currentTimeMillis();
        // A target already past is clamped to 0, so every field reads 00 after the target.
        if (timeStamp < 0) {
            timeStamp = 0;
        } // end if
        // 一天 24h--86400000ms
        if (hasDay) {
            // With hasDay, whole days are split off and hours hold only the rest; without it,
            // hours can exceed 23. Example: 90061000 ms gives days 01, hours 01, minutes 01 and
            // seconds 01, or hours 25 without hasDay.
            long day = timeStamp / 86400000;
            long intraDay = timeStamp % 86400000;
            countdownTime.days = padTwoDigits(day);
            timeStamp = intraDay;
        }

        long hour = timeStamp / 3600000;
        long intraHour = timeStamp % 3600000;
        countdownTime.hours = padTwoDigits(hour);

        long minute = intraHour / 60000;
        long intraMinute = intraHour % 60000;
        countdownTime.minutes = padTwoDigits(minute);

        long second = intraMinute / 1000;
        countdownTime.seconds = padTwoDigits(second);
        return countdownTime;
    }

    /**
     * 从起始时间戳到结束时间戳还剩多久
     */
    public static CountdownTime countdownBetween(long startTimestamp, long endTimestamp, boolean hasDay) {
        // Uses the same split as countdownFromNow, but between two given timestamps instead of
        // from the current time.
        long timeStamp = endTimestamp - startTimestamp;
        if (timeStamp < 0) {
            timeStamp = 0;
        }
        CountdownTime countdownTime = new CountdownTime();
        if (hasDay) {
            countdownTime.days = padTwoDigits(timeStamp / 86400000);
            timeStamp %= 86400000;
        }

        countdownTime.hours = padTwoDigits(timeStamp / 3600000);
        long intraHour = timeStamp % 3600000;
        countdownTime.minutes = padTwoDigits(intraHour / 60000);
        countdownTime.seconds = padTwoDigits(intraHour % 60000 / 1000);
        return countdownTime;
    }

    /**
     * Tries yyyy-MM-dd HH:mm:ss first and returns 0 when both attempts fail.
     */
    public static long parseDateTime(final String date) {
        long res = 0L;
        DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date2 = timeFormat.parse(date);
            res = date2.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback for ISO-style text with milliseconds. Every Z in the input is replaced with
            // ' UTC', so the trailing zone letter becomes a zone name for the pattern's Z field.
            timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            try {
                Date date2 = timeFormat.parse(date.replace("Z", " UTC"));
                res = date2.getTime();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return res;
    }

    /**
     * 从当天的00:000:00开始算(包含当天，当天就算1天), 距离目标时间戳还剩多久
     *
     * @param baseTimestamp
     * @return
     */

    public static long countdownFromToday00(long baseTimestamp) {
        Calendar c = Calendar.getInstance();
        // Truncates the current time to today's midnight in the default zone.
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis();
        // Whole days from today's midnight to the target, plus one so that today counts as day 1;
        // e.g. a target at noon tomorrow gives 1 + 1 = 2. Integer division truncates toward zero,
        // so a target earlier today also gives 1.
        long days = (baseTimestamp - start) / (60 * 60 * 24 * 1000) + 1;
        return days;
    }

    /**
     * 把毫秒数格式化为 HH:mm:ss，不足一小时为 mm:ss
     */
    public static String formatPlayTime(int timeMs) {
        // Example: 3725000 ms is 1 h 2 min 5 s and gives 01:02:05, while 65000 ms has no hours and
        // gives 01:05. Hours are not capped at 24.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int totalMinute = totalSeconds / 60;
        int minutes = totalMinute % 60;
        int hours = totalMinute / 60;

        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Takes seconds, not milliseconds; e.g. 3725 gives 01时02分05秒 and 65 gives 01分05秒.
     */
    public static String formatDurationChinese(int totalSeconds) {
        String res = "";

        int seconds = totalSeconds % 60;
        int totalMinute = totalSeconds / 60;
        int minutes = totalMinute % 60;
        int hours = totalMinute / 60;

        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        if (hours > 0) {
            res = formatter.format("%02d时%02d分%02d秒", hours, minutes, seconds).toString();
        } else {
            res = formatter.format("%02d分%02d秒", minutes, seconds).toString();
        }
        return res;
    }

    /**
     * Values below 10 get a leading zero (7 becomes 07); 10 and above are unchanged (123 stays
     * 123).
     */
    public static String padTwoDigits(long digit) {
        String digitStr = null;
        if (digit < 10) {
            digitStr = "0" + digit;
        } else {
            digitStr = digit + "";
        }
        return digitStr;
    }

    public static String formatRelativeTime(long timeStamp) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(now));
        // End of today, 23:59:59.999. A todayDiff below one day means the timestamp is today or
        // later, and below two days means yesterday.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long todayTimeMillis = calendar.getTimeInMillis();
        long todayDiff = todayTimeMillis - timeStamp;
        long nowDiff = now - timeStamp;

        String yearStr = String.format("%tY", timeStamp);
        if (todayDiff < 86400000) {
            // Under two minutes gives 刚刚. nowDiff is negative for future times, so those also land
            // here.
            if (nowDiff < 120000) {
                return "刚刚";
            } else if (nowDiff < 3600000) {
                // Minutes and hours are truncated, so 59.9 minutes prints 59分钟前.
                return String.format(Locale.getDefault(), "%d分钟前", nowDiff / 60000);
            } else {
                return String.format(Locale.getDefault(), "%d小时前", nowDiff / 3600000);
            }
        } else if (todayDiff < 86400000 * 2) {
            // %tR prints the 24-hour HH:mm time after 昨天.
            return String.format("昨天%tR", timeStamp);
        } else {
            Calendar calendar1 = Calendar.getInstance();
            // The timestamp's four-digit year is matched against the current four-digit year; a
            // match drops the year from the output.
            if (String.valueOf(calendar1.get(Calendar.YEAR)).contains(yearStr)) {
                // The same year gives MM-dd HH:mm; any other year gives yyyy-MM-dd HH:mm through
                // %tF.
                return String.format(Locale.getDefault(), "%tm-%<td %<tR", timeStamp);
            } else {
                return String.format("%tF %<tR", timeStamp);
            }
        }
    }

    public static String formatRelativeTimeFromString(String dateTimeStr) {
        if (TextUtils.isEmpty(dateTimeStr)) {
            // Null or empty input returns this fixed text. Text that does not parse as yyyy-MM-dd
            // HH:mm:ss is returned unchanged.
            return "火星时间";
        }
        DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = timeFormat.parse(dateTimeStr);
            if (date != null) {
                dateTimeStr = formatRelativeTime(date.getTime());
            }
        } catch (ParseException e) {
            // 解析失败时原样返回
        }
        return dateTimeStr;
    }

    /**
     * Today gives 今天, other days in the current year give MM-dd, and other years give yyyy-MM-dd,
     * matching years the same way as formatRelativeTime.
     */
    public static String formatRelativeDate(long timeStamp) {
        String yearStr = String.format("%tY", timeStamp);

        if (isToday(timeStamp)) {
            return "今天";
        } else {
            Calendar calendar1 = Calendar.getInstance();
            if (String.valueOf(calendar1.get(Calendar.YEAR)).contains(yearStr)) {
                return String.format(Locale.getDefault(), "%tm-%<td", timeStamp);
            } else {
                return String.format(Locale.getDefault(), "%tF", timeStamp);
            }
        }
    }

    /**
     * 格式化播放时间,保留小数点后一位。形如00:00:00.0
     *
     * @param duration
     * @return
     */
    public static String formatPlaybackTime(long duration) {
        // Non-positive durations return the shorter 00:00.0 form, while positive ones always
        // include hours.
        if (duration <= 0) {
            return "00:00.0";
        }

        long totalSeconds = duration / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Tenths of a second, truncated; e.g. 3723456 ms gives 01:02:03.4.
        long part = (duration % 1000) / 100;

        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
                + "." + part;
    }

    public static String formatDurationDhms(long ms) {
        // Splits into days, hours, minutes and seconds, each padded to two digits; e.g. 90061000
        // ms gives 01:01:01:01. Leftover milliseconds are dropped.
        long day = ms / (1000 * 60 * 60 * 24);
        ms = ms - day * (1000 * 60 * 60 * 24);
        long hour = ms / (1000 * 60 * 60);
        ms = ms - hour * (1000 * 60 * 60);
        long minute = ms / (1000 * 60);
        ms = ms - minute * (1000 * 60);
        long second = ms / 1000;

        StringBuffer sb = new StringBuffer();
        Formatter f = new Formatter(sb, Locale.getDefault());
        return f.format("%02d:%02d:%02d:%02d", day, hour, minute, second).toString();
    }

    public static String formatDurationHms(long duration) {
        // Returns 00:00 for non-positive durations and for a full day or more.
        if (duration <= 0 || duration >= 24 * 3600 * 1000) {
            return "00:00";
        }

        long totalSeconds = duration / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        if (hours > 0) {
            // Hours are not padded, so 3723000 ms gives 1:02:03, while 65000 ms gives 01:05.
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public static String formatDurationWithUnits(long duration) {
        long ms = duration;
        long day = ms / (1000 * 60 * 60 * 24);
        ms = ms - day * (1000 * 60 * 60 * 24);
        long hour = ms / (1000 * 60 * 60);
        ms = ms - hour * (1000 * 60 * 60);
        long minute = ms / (1000 * 60);
        ms = ms - minute * (1000 * 60);
        long second = ms / 1000;
        StringBuilder formatBuilder = new StringBuilder();
        // Zero day, hour and minute parts are left out, but seconds are always written; e.g.
        // 3605000 ms gives 1时5秒.
        if (day > 0) {
            formatBuilder.append(day).append("天");
        }
        if (hour > 0) {
            formatBuilder.append(hour).append("时");
        }
        if (minute > 0) {
            formatBuilder.append(minute).append("分");
        }
        // The Formatter writes into formatBuilder, so the unit text already appended stays in
        // front of the seconds.
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        return formatter.format("%d秒", second).toString();
    }

    public static String formatDurationDaysClock(long duration) {
        long ms = duration;
        long day = ms / (1000 * 60 * 60 * 24);
        ms = ms - day * (1000 * 60 * 60 * 24);
        long hour = ms / (1000 * 60 * 60);
        ms = ms - hour * (1000 * 60 * 60);
        long minute = ms / (1000 * 60);
        ms = ms - minute * (1000 * 60);
        long second = ms / 1000;
        StringBuffer sb = new StringBuffer();
        // Days appear only when nonzero; e.g. 90061000 ms gives 1天01:01:01 and 3661000 ms gives
        // 01:01:01.
        if (day > 0) {
            sb.append(day).append("天");
        }
        Formatter f = new Formatter(sb, Locale.getDefault());
        return f.format("%02d:%02d:%02d", hour, minute, second).toString();
    }

    public static String formatDurationColon(long duration) {

        long ms = duration;
        long day = ms / (1000 * 60 * 60 * 24);
        ms = ms - day * (1000 * 60 * 60 * 24);
        long hour = ms / (1000 * 60 * 60);
        ms = ms - hour * (1000 * 60 * 60);
        long minute = ms / (1000 * 60);
        ms = ms - minute * (1000 * 60);
        long second = ms / 1000;
        StringBuilder formatBuilder = new StringBuilder();
        // Day and hour are not padded, and each appears only when nonzero, so 3725000 ms gives
        // 1:02:05 and 65000 ms gives 01:05.
        if (day > 0) {
            formatBuilder.append(day).append(":");
        }
        if (hour > 0) {
            formatBuilder.append(hour).append(":");
        }
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        return formatter.format("%02d:%02d", minute, second).toString();
    }

    /**
     * 把秒数字符串（可带小数）按 formatDurationColon 格式化
     */
    public static String formatDurationColonFromSeconds(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return formatDurationColon(0L);
        }
        // Fractional seconds are scaled to milliseconds and cast to int; e.g. '12.5' becomes 12500
        // ms and 00:12. Non-numeric text makes Float.parseFloat throw NumberFormatException.
        return formatDurationColon((int) (Float.parseFloat(seconds) * 1000.0F));
    }


    public static String formatMinutesSeconds(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        // Minutes wrap at 60, so whole hours are not shown: 3725000 ms gives 02'05''.
        long minutes = (totalSeconds / 60) % 60;

        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        return formatter.format("%02d'%02d''", minutes, seconds).toString();
    }


    /**
     * 判断当前日期是否等于目标日期
     *
     * @param currentDate
     * @param targetDate
     * @return
     */
    public static boolean isSameDayDate(Date currentDate, Date targetDate) {
        boolean res = false;
        // Either date being null gives false.
        if (currentDate == null || targetDate == null) {
            return res;
        }
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(targetDate);

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentDate);
        // Compares year, month and day of month in the default zone, ignoring the time of day.
        res = targetCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                && targetCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH)
                && targetCalendar.get(Calendar.DAY_OF_MONTH) == currentCalendar.get(Calendar.DAY_OF_MONTH);
        return res;
    }


    public static boolean isOlderThanDays(final Date targetDate, final int days) {
        boolean res = false;
        try {
            Calendar targetCalendar = Calendar.getInstance();
            targetCalendar.setTime(targetDate);
            // Whole days elapsed from targetDate to now, truncated toward zero.
            int span = (int) ((Calendar.getInstance().getTimeInMillis() - targetCalendar.getTimeInMillis()) / (60 * 60 * 24 * 1000));
            // True only when at least one full day has passed and fewer than days have; e.g. days
            // 7 with 3.5 days elapsed gives span 3 and true. A target less than a day old, or in
            // the future, gives false.
            if (span > 0 && days > span) {
                res = true;
            } // end if
        } catch (final Exception e) {
            e.printStackTrace();
        } // end try
        return res;
    }

    public static boolean isWithinDaysIso(final String targetDate, final int days) {
        boolean res = false;
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // A parse failure is caught and gives false.
            Date mineDate = timeFormat.parse(targetDate);
            res = isWithinDays(mineDate, days);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static boolean isWithinDaysChinese(final String targetDate, final int days) {
        try {
            // Same as isWithinDaysIso but reads yyyy年MM月dd日 text; unparsable text gives false.
            Date mineDate = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).parse(targetDate);
            return isWithinDays(mineDate, days);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isWithinDays(final Date targetDate, final int days) {
        boolean res = false;
        try {
            Calendar targetCalendar = Calendar.getInstance();
            targetCalendar.setTime(targetDate);

            Calendar currentCalendar = Calendar.getInstance();
            // Whole days from now to targetDate, truncated toward zero, so a target less than a
            // day away in either direction gives 0.
            int span = (int) ((targetCalendar.getTimeInMillis() - currentCalendar.getTimeInMillis()) / (60 * 60 * 24 * 1000));

            int realDays = days - 1;
            // True when span is at most days - 1; e.g. days 3 with a target 2.5 days ahead gives
            // span 2, rest 0 and true. A past target gives a span of 0 or less, so the result is
            // true for any days of 1 or more.
            int rest = realDays - span;

            if (rest >= 0) {
                res = true;
            } // end if
        } catch (final Exception e) {
            e.printStackTrace();
        } // end try
        return res;
    }

    public static boolean isExpiredDaysFromString(final int days, final String startDate) {
        boolean res = false;
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            // Unparsable startDate text is caught and gives false.
            Date mineDate = timeFormat.parse(startDate);

            Calendar mineCalendar = Calendar.getInstance();
            mineCalendar.setTime(mineDate);

            long mineDateLong = mineCalendar.getTimeInMillis();

            long currentTimeLong = Calendar.getInstance().getTimeInMillis();
            long diffDaysLong = currentTimeLong - mineDateLong;

            long restDaysLong = diffDaysLong / (60 * 60 * 24 * 1000);
            int restDaysInt = (int) restDaysLong;
            // Whole days since startDate's midnight, plus one so the start day counts as day 1;
            // the result is true once this count exceeds days. Example: days 7 with a start 7.2
            // days ago gives passDays 8 and restDays -1, so true.
            int passDays = restDaysInt + 1;
            int restDays = days - passDays;


            res = restDays < 0;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }
}
