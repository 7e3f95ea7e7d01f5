/*
 * Gives callers one static entry point for date and time work: countdowns, day counts, formatting,
 * parsing and comparisons. Nearly every method forwards straight to TimeUtils, TimeFormatterUtils
 * or DateTimeUtils2 and returns that result unchanged. Countdowns come back from TimeUtils as its
 * own CountdownTime and are copied field by field into the CountdownTime declared here, so callers
 * only handle this class's type. Apart from that copy, only daysFromTodayStart and
 * formatDateTimeDot compute anything here; formatDateTimeDot uses the default locale and time
 * zone.
 */
package com.dorrotor.base_lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具：格式化与比较，多数委托 TimeUtils / TimeFormatterUtils。
 */
public class DateTimeUtils {

    /**
     * Holds the four countdown parts as strings, mirroring TimeUtils.CountdownTime. The fields are
     * public and also have getters, and of() is what fills all four.
     */
    public static class CountdownTime {
        public String days;
        public String hours;
        public String minutes;
        public String seconds;

        public String getDays() { return days; }
        public String getHours() { return hours; }
        public String getMinutes() { return minutes; }
        public String getSeconds() { return seconds; }
    }

    /**
     * Copies each of the four string fields into a new instance without reformatting them, so both
     * objects share the same strings. A null t throws NullPointerException at the first field
     * read.
     */
    private static CountdownTime of(TimeUtils.CountdownTime t) {
        CountdownTime c = new CountdownTime();
        c.days = t.days;
        c.hours = t.hours;
        c.minutes = t.minutes;
        c.seconds = t.seconds;
        return c;
    }

    /** 距离目标时间戳还剩多久 */
    public static CountdownTime buildCountdown(long endTime, boolean hasDay) {
        // The countdown itself comes from TimeUtils.countdownFromNow with hasDay passed through
        // unchanged; this method only converts the result to the local type.
        return of(TimeUtils.countdownFromNow(endTime, hasDay));
    }

    public static CountdownTime buildCountdownBetween(long startTime, long endTime, boolean hasDay) {
        // Same as buildCountdown, but the span is between the two given timestamps, so the current
        // clock is not read here.
        return of(TimeUtils.countdownBetween(startTime, endTime, hasDay));
    }

    /** yyyy.MM.dd */
    public static String A(long timeStamp) { return TimeUtils.formatDateDot(timeStamp); }

    /** 从今天零点起到 time 的天数（time 在之前为负） */
    public static long daysFromTodayStart(long time) {
        // Measures from today's midnight rather than from now, then integer-divides by one day,
        // which truncates toward zero. A time 36 hours after today's start gives 1, while one 12
        // hours before it gives 0 rather than -1, so negative results only begin a full day back.
        // DateUtils.daysUntil performs the same computation.
        return (time - TimeUtils.startOfDay(System.currentTimeMillis())) / 86400000L;
    }

    /**
     * From here on, apart from formatDateTimeDot and formatDateTimeFromDate, each method hands its
     * arguments unchanged to TimeUtils or TimeFormatterUtils; parsing rules, null handling and
     * output patterns are all decided there.
     */
    public static String formatDateChineseFromString(String dateStr) { return TimeUtils.formatDateStringChinese(dateStr); }
    public static String formatDateDot(long timeStamp) { return TimeUtils.formatDateDot(timeStamp); }
    public static String formatDateDotAlt(long timeStamp) { return TimeUtils.formatDateDotAlt(timeStamp); }
    public static String formatDateDotFromString(String dateStr) { return TimeUtils.formatDateDotFromString(dateStr); }
    public static String formatDateIso(long timeStamp) { return TimeUtils.formatDateIso(timeStamp); }
    public static String formatDateTime(long time) { return TimeUtils.formatDateTime(time); }

    /** yyyy.MM.dd HH:mm */
    public static String formatDateTimeDot(long timeStamp) {
        // A new SimpleDateFormat is built on every call because instances are not thread-safe and
        // cannot be shared. With the default time zone, 0 prints as the epoch in local time, for
        // example 1970.01.01 08:00 at UTC+8.
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date(timeStamp));
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateTimeFromDate(Date date) { return DateTimeUtils2.formatDateTime(date); }
    /**
     * The Date overload above goes to DateTimeUtils2, whereas this millisecond variant and the
     * rest of the formatting methods go to TimeUtils.
     */
    public static String formatDateTimeMillis(long time) { return TimeUtils.formatDateTimeMillis(time); }
    /**
     * Takes an int count of seconds, unlike the long duration parameters that follow, whose unit
     * TimeUtils defines.
     */
    public static String formatDurationChinese(int totalSeconds) { return TimeUtils.formatDurationChinese(totalSeconds); }
    public static String formatDurationColon(long duration) { return TimeUtils.formatDurationColon(duration); }
    public static String formatDurationDaysClock(long duration) { return TimeUtils.formatDurationDaysClock(duration); }
    public static String formatDurationDhms(long ms) { return TimeUtils.formatDurationDhms(ms); }
    public static String formatDurationHms(long duration) { return TimeUtils.formatDurationHms(duration); }
    public static String formatDurationWithUnits(long duration) { return TimeUtils.formatDurationWithUnits(duration); }
    public static String formatFullDateTimeChinese(long timeStamp) { return TimeUtils.formatFullDateTimeChinese(timeStamp); }
    public static String formatMinutesSeconds(long timeMs) { return TimeUtils.formatMinutesSeconds(timeMs); }
    public static String formatMonthDayChinese(long timeStamp) { return TimeUtils.formatMonthDayChinese(timeStamp); }
    public static String formatMonthDayTime(long timeStamp) { return TimeUtils.formatMonthDayTime(timeStamp); }
    public static String formatMonthDayTimeSeconds(long timeStamp) { return TimeUtils.formatMonthDayTimeSeconds(timeStamp); }
    public static String formatMonthDotDay(long timeStamp) { return TimeUtils.formatMonthDotDay(timeStamp); }
    /**
     * Takes no argument; the moment it formats is chosen inside TimeUtils.
     */
    public static String formatNowMillis() { return TimeUtils.formatNowMillis(); }
    public static String formatPlaybackTime(long duration) { return TimeUtils.formatPlaybackTime(duration); }

    /** 发布日期：今天 / 昨天 / yyyy.MM.dd */
    public static String formatPublishDate(long timeStamp) { return TimeUtils.formatRelativeDate(timeStamp); }
    public static String formatRelativeDay(long timeStamp, long dateStamp) { return TimeUtils.formatRelativeDay(timeStamp, dateStamp); }
    public static String formatRelativeDayTimeWithDate(long timeStamp, long dateStamp) { return TimeUtils.formatRelativeDayTimeWithDate(timeStamp, dateStamp); }
    public static String formatRelativeTime(long timeStamp) { return TimeUtils.formatRelativeTime(timeStamp); }
    /**
     * Forwards to TimeUtils.formatRelativeDate, the same target as formatPublishDate, so for the
     * same input the two methods give identical results.
     */
    public static String formatRelativeTime2(long timeStamp) { return TimeUtils.formatRelativeDate(timeStamp); }
    public static String formatRelativeTimeFromString(String dateTimeStr) { return TimeUtils.formatRelativeTimeFromString(dateTimeStr); }

    /** 毫秒格式化为 HH:mm:ss，不足一小时为 mm:ss */
    public static String formatSecondsClock(int timeMs) { return TimeUtils.formatPlayTime(timeMs); }

    /** 秒数字符串格式化为时长 */
    public static String formatSecondsString(String seconds) { return TimeUtils.formatDurationColonFromSeconds(seconds); }
    /**
     * This method and the next two forward to TimeFormatterUtils rather than TimeUtils.
     */
    public static String formatToYYMMDD(long time) { return TimeFormatterUtils.formatToYYMMDD(time); }
    public static String getXDaysAfterSpecialDayCN(Date date, int intervalDay) { return TimeFormatterUtils.getXDaysAfterSpecialDayCN(date, intervalDay); }
    public static String getXDaysBeforeSpecialDayCN(Date date, int intervalDay) { return TimeFormatterUtils.getXDaysBeforeSpecialDayCN(date, intervalDay); }
    public static boolean isExpiredDaysFromString(int days, String startDate) { return TimeUtils.isExpiredDaysFromString(days, startDate); }
    public static boolean isLeapYear(int year) { return TimeUtils.isLeapYear(year); }
    public static boolean isOlderThanDays(Date targetDate, int days) { return TimeUtils.isOlderThanDays(targetDate, days); }
    public static boolean isOlderThanOneDay(long timeStamp) { return TimeUtils.isOlderThanOneDay(timeStamp); }
    public static boolean isSameDay(long t1, long t2) { return TimeUtils.isSameDay(t1, t2); }
    public static boolean isSameDayDate(Date currentDate, Date targetDate) { return TimeUtils.isSameDayDate(currentDate, targetDate); }
    public static boolean isToday(long timeStamp) { return TimeUtils.isToday(timeStamp); }
    public static boolean isWithinDaysChinese(String targetDate, int days) { return TimeUtils.isWithinDaysChinese(targetDate, days); }
    /**
     * Goes to TimeFormatterUtils.isXDaysBehindToday, and the CN variant below goes to its CN
     * counterpart. isWithinDaysChinese and isWithinDaysIso go to TimeUtils instead, so the date
     * string format each one accepts is decided in a different class.
     */
    public static boolean isWithinDaysFromToday(String targetDate, int days) { return TimeFormatterUtils.isXDaysBehindToday(targetDate, days); }
    public static boolean isWithinDaysFromTodayCN(String targetDate, int days) { return TimeFormatterUtils.isXDaysBehindTodayCN(targetDate, days); }
    public static boolean isWithinDaysIso(String targetDate, int days) { return TimeUtils.isWithinDaysIso(targetDate, days); }
    public static long millisSinceEightAm(long timeStamp) { return TimeUtils.millisSinceEightAm(timeStamp); }
    public static long parseDateTime(String date) { return TimeUtils.parseDateTime(date); }
    public static long parseDateTimeOrZero(String dateTimeStr) { return TimeUtils.parseDateTimeOrZero(dateTimeStr); }
    public static String shiftDateChinese(Date date, int addDay) { return TimeUtils.shiftDateChinese(date, addDay); }
    public static String shiftDateChineseBack(Date date, int minusDay) { return TimeUtils.shiftDateChineseBack(date, minusDay); }
    public static String shiftDateIso(Date date, int addDay) { return TimeUtils.shiftDateIso(date, addDay); }
    /**
     * daysFromTodayStart uses this same TimeUtils.startOfDay to find today's midnight.
     */
    public static long startOfDay(long timeInMillis) { return TimeUtils.startOfDay(timeInMillis); }
    public static long daysBetween(long t1, long t2) { return TimeUtils.daysBetween(t1, t2); }
}
