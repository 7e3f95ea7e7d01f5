/*
 * Formats and parses dates, times and durations as Chinese or numeric display strings, and
 * compares calendar days and years, all in the device's default time zone and locale. Every member
 * is static and no state is kept between calls: each method builds its own SimpleDateFormat,
 * Calendar or Formatter. Durations are split into day, hour, minute and second parts with the MIN,
 * HOUR, DAY and SEC millisecond constants. Parsing helpers mostly catch failures and return a
 * fallback such as "", 0, false, the input itself or today's date. Day-comparison helpers
 * (compareDay, differentDays) drive isToday, smallerOneToTwo and the 今天/明天/昨日 labels.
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

public class TimeFormatterUtils {

    private static final String PATTERN_YY_MM_DD = "yyyy-MM-dd";

    /**
     * Holds the same yyyy.MM.dd text as the next constant; formatyyyyMMddHHmmssToyyyyDotMMDotdd
     * reads this one and formatToYYMMDDDOT reads the next.
     */
    private static final String PATTERN_YY_MM_DD_2 = "yyyy.MM.dd";
    private static final String PATTERN_YY_DO_MM_DOT_DD = "yyyy.MM.dd";
    /**
     * The two-digit and one-digit month patterns are chosen by the month checks in
     * formatChineseMMdd and its relatives, so months below October print without a leading zero.
     */
    private static final String PATTERN_MM_DD = "MM月dd日";
    private static final String PATTERN_M_DD = "M月dd日";
    private static final String PATTERN_CN_YY_MM_DD = "yyyy年MM月dd日";

    private static final String PATTERN_YY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_YY_MM_DD_HH_MM_3 = "yyyy年MM月dd日 HH:mm";
    private static final String PATTERN_MM_DD_HH_MM_SS_CH = "MM月dd日 HH:mm:ss";
    private static final String PATTERN_M_DD_HH_MM_SS_CH = "M月dd日 HH:mm:ss";
    private static final String PATTERN_YY_MM_DD_HH_MM_SS_2 = "yyyy.MM.dd HH:mm:ss";
    private static final String PATTERN_MM_DD_HH_MM_CH = "MM月dd日 HH:mm";
    private static final String PATTERN_M_DD_HH_MM_CH = "M月dd日 HH:mm";

    //针对带毫秒的转化
    private static final String PATTERN_YY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Millisecond sizes kept as int; DAY is 86,400,000 and DAY * 2 is 172,800,000, both well
     * inside int range, and dividing a long by them promotes to long.
     */
    public static final int MIN = 1000 * 60;
    public static final int HOUR = 1000 * 60 * 60;
    public static final int DAY = 1000 * 60 * 60 * 24;
    public static final int SEC = 1000;


    /**
     * 后台返回的时间，距离当前时间的时间差
     */
    public static String getTimeSpanDesc(String strDate) {
        // Null or empty input returns a fixed label at once, before any parsing.
        if (TextUtils.isEmpty(strDate)) {
            return "火星时间";
        }
        // Input must start with yyyy-MM-dd HH:mm:ss text, for example "2018-07-13 12:47:08";
        // DateFormat.parse may stop before the end, so text after the seconds is ignored.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date;
        try {
            date = simpleDateFormat.parse(strDate);
        } catch (ParseException e) {
            // Text that cannot be parsed is shown unchanged instead of a relative description.
            return strDate;
        }

        return getTimeSpanDesc(date.getTime());
    }

    /**
     * 距离当前时间差的描述
     */
    public static String getTimeSpanDesc(long timestamp) {
        // The clock is read once so that the elapsed time and the end-of-today boundary agree on
        // the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        // 毫秒
        long timeDuration = (currentTimeMillis - timestamp);
        //当前时间
        Calendar currentCal = Calendar.getInstance();
        Date currentDate = new Date(currentTimeMillis);
        currentCal.setTime(currentDate);
        //设置当天的23:59:59
        currentCal.set(Calendar.HOUR_OF_DAY, 23);
        currentCal.set(Calendar.MINUTE, 59);
        currentCal.set(Calendar.SECOND, 59);
        currentCal.set(Calendar.MILLISECOND, 999);
        // This is the distance from the timestamp to 23:59:59.999 today. Below one DAY the
        // timestamp falls today; between one and two DAYs it falls yesterday. Example: at 10:00, a
        // timestamp at 23:00 yesterday is 24:59:59.999 before today's end, so it takes the 昨天
        // branch.
        long todayEndInMillis = currentCal.getTimeInMillis() - timestamp;

        // A timestamp later than now also lands here because the distance is under a DAY, and its
        // negative timeDuration then returns 刚刚.
        if (todayEndInMillis < DAY) {//今天
            // Counts are floored: 150,000 ms elapsed gives 2分钟前, and 7,300,000 ms gives 2小时前.
            if (timeDuration < MIN * 2) {
                return "刚刚";
            } else if (timeDuration < HOUR) {
                return String.format(Locale.getDefault(), "%d分钟前",
                        timeDuration / MIN);
            } else {
                return String.format(Locale.getDefault(), "%d小时前",
                        timeDuration / HOUR);
            }
        } else if (todayEndInMillis < DAY * 2) {//昨天
            // %tR renders the timestamp as 24-hour HH:mm.
            return String.format("昨天%tR", timestamp);//昨天 23:22
        } else {
            // This compares the calendar year of the timestamp with the current year in local time.
            if (isCurrentYear(timestamp)) {//今年
                // %<td and %<tR reuse the same timestamp argument as %tm.
                return String.format(Locale.getDefault(), "%tm-%<td %<tR", timestamp);//03-16 13:15
            } else {//往年
                // %tF is the full yyyy-MM-dd date.
                return String.format("%tF %<tR", timestamp);//2016-10-12 16:10
            }
        }
    }

    /**
     * 将Date类型的日期转换成YYYY-MM-DD HH:mm:ss格式的字符串
     */
    public static String convertToYYMMDDHHMMSS(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /**
     * 将毫秒格式化成YYYY-MM-DD HH:mm:ss.SSS
     */
    public static String formatToYYMMDDHHMMSS(long timeSecond) {
        // The argument is taken as epoch milliseconds despite its name, so 1,000 is one second
        // past the epoch.
        try {
            return new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS_SSS, Locale.getDefault()).format(new Date(timeSecond));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * 将日期的毫秒数格式化为yyyy-MM-dd HH:mm:ss字符串
     */
    public static String formatToYYMMDDHHMMSS2(long milliseconds) {
        try {
            return new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS, Locale.getDefault()).format(new Date(milliseconds));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 将毫秒格式化成 yyyy-mm-dd
     */
    public static String formatToYYMMDD(long timeSecond) {
        try {
            return new SimpleDateFormat(PATTERN_YY_MM_DD, Locale.getDefault()).format(new Date(timeSecond));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * 将毫秒格式化成 yyyy.MM.dd
     */
    public static String formatToYYMMDDDOT(long timeSecond) {

        try {
            return new SimpleDateFormat(PATTERN_YY_DO_MM_DOT_DD, Locale.getDefault()).format(new Date(timeSecond));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 将秒格式化成 x天x小时mm:ss
     */
    public static String convertToXDXHMMSS(String secondStr) {
        // Null or empty text is treated as zero and yields "00:00".
        if (TextUtils.isEmpty(secondStr)) {
            return convertToXDXHMMSS(0L);
        }
        // The text holds seconds, possibly fractional: "1.5" becomes 1,500 ms and gives "00:01".
        // The float-to-int cast clamps values above about 2,147,483 seconds, and non-numeric text
        // throws NumberFormatException.
        return convertToXDXHMMSS((int) (Float.parseFloat(secondStr) * 1000));
    }

    /**
     * 将毫秒格式化成 x天x小时mm:ss
     */
    public static String convertToXDXHMMSS(long timeMs) {

        // Day is emitted only when above zero, hour when it or day is above zero; hour is not
        // padded. Example: 90,061,000 ms gives "1:1:01:01", and 125,000 ms gives "02:05".
        long day = timeMs / DAY;
        // Each modulo strips the part just counted, so the following division sees only the
        // remainder below that unit.
        timeMs %= DAY;
        long hour = timeMs / HOUR;
        timeMs %= HOUR;
        long minute = timeMs / MIN;
        timeMs %= MIN;

        long second = timeMs / SEC;

        StringBuilder durationStringBuilder = new StringBuilder();
        if (day > 0) {
            durationStringBuilder.append(day);
            durationStringBuilder.append(":");
        }

        if (day > 0 || hour > 0) {
            durationStringBuilder.append(hour);
            durationStringBuilder.append(":");
        }

        // The Formatter appends to the same builder, so the day and hour prefix written above
        // stays in front of mm:ss.
        Formatter durationFormatter = new Formatter(durationStringBuilder, Locale.getDefault());
        return durationFormatter.format(
                "%02d:%02d",
                minute,
                second)
                .toString();
    }

    /**
     * 将毫秒格式化成 x天x小时x分x秒
     */
    public static String convertToHMMSSChineseStyle(long timeMs) {

        // Day, hour and minute appear only when above zero while seconds always appear: 3,601,000
        // ms gives 1时1秒 and 0 gives 0秒.
        long day = timeMs / DAY;
        timeMs %= DAY;
        long hour = timeMs / HOUR;
        timeMs %= HOUR;
        long minute = timeMs / MIN;
        timeMs %= MIN;

        long second = timeMs / SEC;

        StringBuilder durationStringBuilder = new StringBuilder();
        if (day > 0) {
            durationStringBuilder.append(day);
            durationStringBuilder.append("天");
        }

        if (hour > 0) {
            durationStringBuilder.append(hour);
            durationStringBuilder.append("时");
        }

        if (minute > 0) {
            durationStringBuilder.append(minute);
            durationStringBuilder.append("分");
        }

        Formatter durationFormatter = new Formatter(durationStringBuilder, Locale.getDefault());
        return durationFormatter.format(
                "%d秒",
                second)
                .toString();
    }

    /**
     * 将毫秒格式化成 hh:mm:ss 或 mm:ss
     */
    public static String convertToHHMMSS(int ms) {

        // Hours do not wrap at 24, so 90,061,000 ms gives "25:01:01"; the int parameter limits
        // input to about 24.8 days.
        int second = ms / 1000 % 60;
        int minute = ms / 1000 / 60 % 60;
        int hour = ms / 1000 / 60 / 60;

        StringBuilder durationStringBuilder = new StringBuilder();
        Formatter durationFormatter = new Formatter(durationStringBuilder, Locale.getDefault());
        if (hour > 0) {
            return durationFormatter.format(
                    "%02d:%02d:%02d",
                    hour,
                    minute,
                    second)
                    .toString();
        } else {
            return durationFormatter.format(
                    "%02d:%02d",
                    minute,
                    second)
                    .toString();
        }
    }

    /**
     * 将秒格式化成 hh时mm分ss秒 或 mm分ss秒
     */
    public static String convertToHHMMSS2(int second) {
        // Input here is seconds, not milliseconds: 3,725 gives 01时02分05秒 and 125 gives 02分05秒.
        int secondPart = second % 60;
        int totalMinute = second / 60;
        int minute = totalMinute % 60;
        int hour = totalMinute / 60;

        StringBuilder durationStringBuilder = new StringBuilder();
        Formatter durationFormatter = new Formatter(durationStringBuilder, Locale.getDefault());
        if (hour > 0) {
            return durationFormatter.format(
                    "%02d时%02d分%02d秒",
                    hour,
                    minute,
                    secondPart)
                    .toString();
        } else {
            return durationFormatter.format(
                    "%02d分%02d秒",
                    minute,
                    secondPart)
                    .toString();
        }
    }

    /**
     * 将毫秒格式化为 mm'ss''字符串
     */
    public static String convert2StrStyle1(long ms) {
        // Minutes wrap at 60 and hours are not shown, so 3,725,000 ms gives 02'05''.
        long second = ms / 1000 % 60;
        long minute = ms / 1000 / 60 % 60;

        StringBuilder durationStringBuilder = new StringBuilder();
        Formatter durationFormatter = new Formatter(durationStringBuilder, Locale.getDefault());
        return durationFormatter.format(
                "%02d'%02d''",
                minute,
                second)
                .toString();
    }

    /**
     * 将毫秒格式化成 dd:hh:mm:ss
     */
    public static String convertToDDHHMMSS(long ms) {
        // Every part is padded to at least two digits: 90,061,000 ms gives "01:01:01:01", and 100
        // days or more widen the day field to three digits.
        long day = ms / DAY;
        ms %= DAY;
        long hour = ms / HOUR;
        ms %= HOUR;
        long minute = ms / MIN;
        ms %= MIN;
        long second = ms / SEC;

        StringBuffer bd = new StringBuffer();
        Formatter f = new Formatter(bd, Locale.getDefault());
        return f.format("%02d:%02d:%02d:%02d", day, hour, minute, second).toString();
    }

    /**
     * 将毫秒格式化 x天hh:mm:ss
     */
    public static String convertToXDHHMMSS_CH(long ms) {
        // Day is prefixed only when above zero: 90,061,000 ms gives 1天01:01:01, while 3,661,000 ms
        // gives "01:01:01".
        long day = ms / DAY;
        ms %= DAY;
        long hour = ms / HOUR;
        ms %= HOUR;
        long minute = ms / MIN;
        ms %= MIN;
        long second = ms / SEC;

        StringBuffer bd = new StringBuffer();
        if (day > 0) {
            bd.append(day);
            bd.append("天");
        }

        Formatter f = new Formatter(bd, Locale.getDefault());
        return f.format("%02d:%02d:%02d", hour, minute, second).toString();
    }

    /**
     * 将毫秒格式化成 h:mm:ss 或 mm:ss, 不在一天以内的返回 00:00
     */
    public static String convertXHMMSS(int timeMs) {
        // Zero, negative and whole-day-or-longer values all return "00:00"; the upper bound is
        // 86,400,000 ms.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // Hours stay unpadded in the long form: 3,725,000 ms gives "1:02:05" and 125,000 ms gives
        // "02:05".
        int second = timeMs / 1000 % 60;
        int minute = timeMs / 1000 / 60 % 60;
        int hour = timeMs / 1000 / 3600;
        StringBuilder durationStringBuilder = new StringBuilder();

        Formatter durationFormatter = new Formatter(durationStringBuilder, Locale.getDefault());
        if (hour > 0) {
            return durationFormatter.format(
                    "%d:%02d:%02d",
                    hour,
                    minute,
                    second)
                    .toString();
        } else {
            return durationFormatter.format(
                    "%02d:%02d",
                    minute,
                    second)
                    .toString();
        }
    }

    /**
     * Always writes hours, minutes and seconds plus one tenth-of-a-second digit, so 3,725,450 ms
     * gives "01:02:05.4"; non-positive input returns "00:00.0", which has no hour field.
     */
    public static String convertXHMMSS2(long timeMs) {
        if (timeMs <= 0) {
            return "00:00.0";
        }
        long second = timeMs / 1000 % 60;
        long minute = timeMs / 1000 / 60 % 60;
        long hour = timeMs / 1000 / 3600;
        // The remainder below one second divided by 100 keeps a single digit, 0 to 9.
        long tenMs = timeMs % 1000 / 100;
        StringBuilder durationStringBuilder = new StringBuilder();

        Formatter durationFormatter = new Formatter(durationStringBuilder, Locale.getDefault());

        String mmss = durationFormatter.format(
                "%02d:%02d:%02d",
                hour,
                minute,
                second)
                .toString();

        return mmss + "." + tenMs;
    }

    /**
     * 将带时分秒的string 转成一个long的时间戳
     */
    public static long getMillSecondByTimeStr(String timeStr) {
        // Expects the full yyyy-MM-dd HH:mm:ss form; on a parse failure it returns 0, which
        // callers cannot tell apart from the epoch itself.
        SimpleDateFormat formatter = new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS, Locale.getDefault());
        Date date;
        try {
            date = formatter.parse(timeStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 传入毫秒级的时间戳, 返回当天的 时分秒 时间戳.
     * <p>
     * 注意当地的时差
     */
    public static long getTimestampHHMMSS(long timeInMillis) {
        // Returns how far the timestamp lies from 08:00 local time on its own day: 10:30:00 gives
        // 9,000,000 and 07:00:00 gives -3,600,000.
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(timeInMillis);
        currentCal.set(Calendar.HOUR_OF_DAY, 8);
        currentCal.set(Calendar.MINUTE, 0);
        currentCal.set(Calendar.SECOND, 0);
        currentCal.set(Calendar.MILLISECOND, 0);

        return timeInMillis - currentCal.getTimeInMillis();
    }

    /**
     * 中文的日期 转英文
     */
    public static String formatCHtoEN(String string) {
        // Text that does not match the Chinese pattern produces an empty string.
        Date date = formatStringToDate(string, PATTERN_CN_YY_MM_DD);
        // For example, 2018年10月24日 becomes 2018-10-24.
        if (date != null) {
            SimpleDateFormat SimpDate = new SimpleDateFormat(PATTERN_YY_MM_DD, Locale.getDefault());
            return SimpDate.format(date);
        } else {
            return "";
        }
    }

    /**
     * 英文的日期 转中文
     */
    public static String formatENtoCH(String string) {
        // The reverse of formatCHtoEN: 2018-10-24 becomes 2018年10月24日, and unparseable text gives
        // an empty string.
        Date date = formatStringToDate(string, PATTERN_YY_MM_DD);
        if (date != null) {
            SimpleDateFormat SimpDate = new SimpleDateFormat(PATTERN_CN_YY_MM_DD, Locale.getDefault());
            return SimpDate.format(date);
        } else {
            return "";
        }
    }

    private static Date formatStringToDate(String string, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return sdf.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure this returns null, so the callers return an empty string for
            // unparseable text.
            return null;
        }
    }

    /**
     * 将时间戳格式化成中文的 月日+时分秒 eg: 10月21日 03:11:00
     */
    public static String formatChineseMMddHHmmss(long timeInMillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));

        // Calendar.MONTH counts from 0, so only November and December (10 and 11) take the
        // two-digit pattern; other months use M, which still prints October as 10, so March 5
        // gives 3月05日 08:00:00.
        if (calendar.get(Calendar.MONTH) > 9) {
            return new SimpleDateFormat(PATTERN_MM_DD_HH_MM_SS_CH, Locale.getDefault()).format(new Date(timeInMillis));
        } else {
            return new SimpleDateFormat(PATTERN_M_DD_HH_MM_SS_CH, Locale.getDefault()).format(new Date(timeInMillis));
        }
    }

    /**
     * 格式化时间: 2018.10.24 20:39:18
     */
    public static String formatChineseMMddHHmmss2(long timeInMillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        calendar.get(Calendar.MONTH);

        return new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS_2, Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * 格式化时间： 2018年10月24日 20:50
     */
    public static String formatChineseMMddHHmm3(long timeInMillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        calendar.get(Calendar.MONTH);

        return new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_3, Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * 将时间戳转成月日(10月16日)
     */
    public static String formatAlneFenLevel2OnSaleTime(long timeInMillis) {
        // Always pads month and day, for example 03月05日, unlike formatChineseMMdd; getOverTime
        // uses it for dates outside the three-day window.
        return new SimpleDateFormat(PATTERN_MM_DD, Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * 将时间戳转成月日01.16
     */
    public static String formatMMDD(long timeInMillis) {
        return new SimpleDateFormat("MM.dd", Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * 将时间戳转成日(30日)
     */
    public static String formatMMDD2(long timeInMillis) {
        // Only the day of month is kept, such as 04日; getOverTimeNoDetail uses this for days other
        // than today and tomorrow.
        return new SimpleDateFormat("dd日", Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * 将时间戳转成 yyyy.MM.dd
     */
    public static String formatChineseMMdd2(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * 将时间戳转成 月日+时分(10月16日 17:04)
     */
    public static String formatChineseMMddHHmm(long timeInMillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));

        // Same zero-based month test as formatChineseMMddHHmmss, so March 5 17:04 gives 3月05日
        // 17:04.
        if (calendar.get(Calendar.MONTH) > 9) {
            return new SimpleDateFormat(PATTERN_MM_DD_HH_MM_CH, Locale.getDefault()).format(new Date(timeInMillis));
        } else {
            return new SimpleDateFormat(PATTERN_M_DD_HH_MM_CH, Locale.getDefault()).format(new Date(timeInMillis));
        }
    }

    /**
     * 将时间戳转成月日(10月16日) 注意: 不带年 格式
     */
    public static String formatChineseMMdd(long timeInMillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));

        // Same month test again: March 5 gives 3月05日 and November 5 gives 11月05日.
        if (calendar.get(Calendar.MONTH) > 9) {
            return new SimpleDateFormat(PATTERN_MM_DD, Locale.getDefault()).format(new Date(timeInMillis));
        } else {
            return new SimpleDateFormat(PATTERN_M_DD, Locale.getDefault()).format(new Date(timeInMillis));
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss text and re-renders it through formatChineseMMdd, so "2018-03-05
     * 12:00:00" gives 3月05日; any exception during parsing returns an empty string.
     */
    public static String formatYYMMDDHHMMSS2ChineseMMdd(String updateTime) {
        try {
            SimpleDateFormat simpleDateFormat_updateTime = new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS, Locale.getDefault());
            long millSecondByTimeStr = simpleDateFormat_updateTime.parse(updateTime).getTime();
            return TimeFormatterUtils.formatChineseMMdd(millSecondByTimeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * 根据时间戳获取年
     *
     * @param timestamp 单位:ms
     * @return 2018
     */
    public static String formatYear(long timestamp) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            return simpleDateFormat.format(new Date(timestamp));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据时间戳获取月例如：08 则表示8月,12则表示12月
     *
     * @param timestamp 单位:ms
     * @return 12
     */
    public static String formatMonth(long timestamp) {

        try {
            // MM keeps the leading zero, so August gives "08" rather than "8".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM", Locale.getDefault());
            return simpleDateFormat.format(new Date(timestamp));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据时间戳获取日
     */
    public static String formatDay(long timestamp) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.getDefault());
            return simpleDateFormat.format(new Date(timestamp));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断date和sameDate是否是同一天
     */
    public static boolean isSameDay(Date date, Date sameDate) {
        // Starts false so that a null in either argument gives false; otherwise year, month and
        // day of month are compared in the local zone.
        boolean isSameDay = false;
        if (date != null && sameDate != null) {

            Calendar sameCalendar = Calendar.getInstance();
            sameCalendar.setTime(sameDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            isSameDay = (sameCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
                    && (sameCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH))
                    && (sameCalendar.get(Calendar.DAY_OF_MONTH) == calendar
                    .get(Calendar.DAY_OF_MONTH));
        }
        return isSameDay;

    }

    /**
     * 解析 yyyy-MM-dd 日期后调用 isXDaysBehindTodayDate
     *
     * @param specDay   参数所表示的日期
     * @param targetDay 目标天数
     */
    public static boolean isXDaysBehindToday(String specDay, int targetDay) {

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PATTERN_YY_MM_DD, Locale.getDefault());
            // The parsed date is local midnight of that day; a parse failure ends in false.
            Date parse = simpleDateFormat.parse(specDay);

            return isXDaysBehindTodayDate(parse, targetDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 解析 yyyy年MM月dd日 日期后调用 isXDaysBehindTodayDate
     *
     * @param specDayCN 参数所表示的日期
     * @param targetDay 目标天数
     */
    public static boolean isXDaysBehindTodayCN(String specDayCN, int targetDay) {

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PATTERN_CN_YY_MM_DD, Locale.getDefault());
            // Same as isXDaysBehindToday but expects the yyyy年MM月dd日 form.
            Date parse = simpleDateFormat.parse(specDayCN);

            return isXDaysBehindTodayDate(parse, targetDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * specDate 减去 当前时间 的天数 不超过 targetDay - 1
     *
     * @param specDate  参数所表示的日期
     * @param targetDay 目标天数
     */
    public static boolean isXDaysBehindTodayDate(Date specDate, int targetDay) {
        try {

            Calendar specDateCal = Calendar.getInstance();
            specDateCal.setTime(specDate);

            Calendar currentCal = Calendar.getInstance();

            //两个日期相减的 天数
            int diffDays = (int) ((specDateCal.getTimeInMillis() - currentCal.getTimeInMillis()) / (1000 * 60 * 60 * 24));
            // True when the date is at most targetDay - 1 whole days ahead. Example: targetDay 3,
            // midnight two days ahead, now 10:00; the gap is 1 day 14 hours, diffDays is 1 and 3 -
            // 1 - 1 = 1, so true. Past dates give diffDays of 0 or below, so they pass whenever
            // targetDay is at least 1.
            if (targetDay - 1 - diffDays >= 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 当前时间 减去 specDate 的天数 大于 0 且小于 target
     */
    public static boolean isSpecDaysBehindTodayDate(Date specDate, int target) {
        try {
            Calendar specDateCal = Calendar.getInstance();
            specDateCal.setTime(specDate);
            Long oneDayInMillis = 1000 * 60 * 60 * 24l;

            Calendar currentCal = Calendar.getInstance();

            // Elapsed whole days, truncated: 3.5 days ago gives 3 and 10 hours ago gives 0.
            int diffDays = (int) ((currentCal.getTimeInMillis() - specDateCal.getTimeInMillis()) / oneDayInMillis);

            // Needs at least one full elapsed day and fewer than target: with target 7, 3.5 days
            // ago is true but 10 hours ago and 8 days ago are false.
            return diffDays > 0 && target > diffDays;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 当前时间 减去 specTime 小于 xdays
     */
    public static boolean isXDaysBeforeToday(int xdays, String specTime) {
        Long oneDayInMillis = 1000 * 60 * 60 * 24l;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PATTERN_YY_MM_DD, Locale.getDefault());
        try {
            // specTime is parsed to local midnight of that date; a parse failure ends in false.
            Date parse = simpleDateFormat.parse(specTime);

            Calendar specDateCal = Calendar.getInstance();
            specDateCal.setTime(parse);
            long specTimeInMillis = specDateCal.getTimeInMillis();

            long currentTimeInmillis = Calendar.getInstance().getTimeInMillis();
            //相差天.. 比如相差一天: (currentTimeInmillis - specTimeInMillis) / oneDayInMillis 得到的是 0 .. 需要再+1
            int diffDayOfTwoDay = (int) ((currentTimeInmillis - specTimeInMillis) / oneDayInMillis) + 1;

            // Example with xdays 3 at 10:00: yesterday's date is 34 hours back, giving 1 + 1 = 2,
            // and 2 - 3 < 0 returns true; a date two days back gives 3 and returns false. Dates
            // ahead of today give 0 or less and return true.
            if (diffDayOfTwoDay - xdays < 0) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isToday(long timeInMillis) {
        // Compares local calendar days, so a later hour today also counts as today.
        return compareDay(timeInMillis, System.currentTimeMillis()) == 0;
    }

    public static boolean isSameDay(long timeInMillis1, long timeInMillis2) {
        return compareDay(timeInMillis1, timeInMillis2) == 0;
    }

    public static boolean isCurrentYear(long timeInMillis) {
        // Years are read in the local zone, so the same instant can fall in different years on
        // devices in different zones.
        return isSameYear(timeInMillis, System.currentTimeMillis());
    }

    public static boolean isSameYear(long timeInMillis1, long timeInMillis2) {

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timeInMillis1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(timeInMillis2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    /**
     * return whether birthdayOne is on or after birthdayTwo
     */
    public static boolean smallerOneToTwo(String birthdayOne, String birthdayTwo) {
        // Appending midnight lets yyyy-MM-dd dates go through getMillSecondByTimeStr; a date that
        // fails to parse becomes 0 and is compared as the local day of the epoch.
        String dateOne = birthdayOne + " 00:00:00";
        String dateTwo = birthdayTwo + " 00:00:00";
        long timeInMillisOne = getMillSecondByTimeStr(dateOne);
        long timeInMillisTwo = getMillSecondByTimeStr(dateTwo);
        int i = compareDay(timeInMillisOne, timeInMillisTwo);
        // compareDay returns 1 when the first day is later, so this is true when birthdayOne is
        // the same day as birthdayTwo or later: "2000-05-02" against "2000-05-01" gives true.
        return i == 0 || i == 1;
    }

    /**
     * Returns -1, 0 or 1 by local calendar day. The year is checked before DAY_OF_YEAR: 2018-12-31
     * (day 365) against 2019-01-01 (day 1) gives -1 even though 365 > 1.
     */
    private static int compareDay(long timeInMillis1, long timeInMillis2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timeInMillis1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(timeInMillis2);

        int result = 0;// 表示相等

        int year1 = calendar1.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);
        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);

        //小于
        if (year1 < year2) {
            result = -1;
        } else if (year1 == year2) {
            if (day1 < day2) {
                result = -1;
            } else if (day1 == day2) {
                result = 0;
            } else {
                result = 1;
            }
        } else {
            result = 1;
        }

        return result;
    }

    /**
     * 得到当前时间
     */
    public static String getCurrentTime() {
        //24小时制的日期格式
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS_SSS, Locale.getDefault());
        // Includes milliseconds, for example 2018-07-13 12:47:08.123.
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 获得指定日期之后x天的 日期
     * 如果间隔天数 是负数, 则获取前面的时间
     *
     * @param specialDay  指定日期  yyyy-MM-dd 英文
     * @param intervalDay 间隔天数 可以是负数,来表示得到之前的时间
     */
    public static String getXDaysAfterSpecialDay(String specialDay, int intervalDay) {
        // Expects yyyy-MM-dd; if parsing fails it returns today's date and ignores intervalDay.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PATTERN_YY_MM_DD, Locale.getDefault());
        try {
            Date parse = simpleDateFormat.parse(specialDay);
            return getXDaysAfterSpecialDay(parse, intervalDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DateFormat.format accepts a Number as epoch milliseconds, so the Long from getTime
        // formats directly.
        return simpleDateFormat.format(new Date().getTime());
    }

    /**
     * 获得指定日期之后x天的 日期
     */
    public static String getXDaysAfterSpecialDay(Date specDate, int intervalDay) {
        DateFormat format1 = new SimpleDateFormat(PATTERN_YY_MM_DD, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(specDate);
        // Calendar.add carries across months and years: "2018-12-30" plus 3 gives "2019-01-02",
        // and "2018-03-01" minus 1 gives "2018-02-28".
        calendar.add(Calendar.DATE, intervalDay);
        return format1.format(calendar.getTime());
    }


    /**
     * 获得指定日期之后x天的 日期
     * 如果间隔天数 是负数, 则获取前面的时间
     *
     * @param specialDayCN 指定日期  yyyy年MM月dd日 中文
     * @param intervalDay  间隔天数 可以是负数,来表示得到之前的时间
     */
    public static String getXDaysAfterSpecialDayCN(String specialDayCN, int intervalDay) {
        // Chinese-form twin of getXDaysAfterSpecialDay(String); a parse failure returns today's
        // date in yyyy年MM月dd日 form.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PATTERN_CN_YY_MM_DD, Locale.getDefault());
        try {
            Date specDate = simpleDateFormat.parse(specialDayCN);

            return getXDaysAfterSpecialDayCN(specDate, intervalDay);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return simpleDateFormat.format(new Date().getTime());
    }

    /**
     * 获得指定日期之后x天的 日期
     */
    public static String getXDaysAfterSpecialDayCN(Date specDate, int intervalDay) {
        DateFormat format1 = new SimpleDateFormat(PATTERN_CN_YY_MM_DD, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(specDate);
        // Month and year carry as in the yyyy-MM-dd version: 2018年12月30日 plus 3 gives 2019年01月02日.
        calendar.add(Calendar.DATE, intervalDay);
        return format1.format(calendar.getTime());
    }

    /**
     * 获得指定日期之前x天的 日期
     */
    public static String getXDaysBeforeSpecialDayCN(Date date, int intervalDay) {

        // Negates the count so the forward method steps backward: an intervalDay of 2 moves two
        // days earlier.
        return getXDaysAfterSpecialDayCN(date, -intervalDay);

    }

    /**
     * 获得指定日期之前x天的 日期
     */
    public static String getXDaysBeforeSpecialDayCN(String specialDayCN, int intervalDay) {

        return getXDaysAfterSpecialDayCN(specialDayCN, -intervalDay);

    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
        return ((year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0)));
    }

    /**
     * 格式化视频播放时间 h:mm:ss 或 mm:ss, 不在一天以内的返回 00:00
     */
    public static String formatMilliTimeForVideo(long timeInMills) {
        // Zero, negative and whole-day-or-longer values give "00:00"; otherwise 3,725,000 ms gives
        // "1:02:05" and 125,000 ms gives "02:05".
        if (timeInMills <= 0 || timeInMills >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }

        long second = (timeInMills / 1000) % 60;
        long minute = timeInMills / 1000 / 60 % 60;
        long hour = timeInMills / 1000 / 3600;
        StringBuilder durationStringBuilder = new StringBuilder();

        Formatter durationFormatter = new Formatter(durationStringBuilder, Locale.getDefault());
        if (hour > 0) {
            return durationFormatter.format(
                    "%d:%02d:%02d",
                    hour,
                    minute,
                    second)
                    .toString();
        } else {
            return durationFormatter.format(
                    "%02d:%02d",
                    minute,
                    second)
                    .toString();
        }
    }

    /**
     *   00 - 先看是不是今天 ，是则返回“今天”；
     *   01 - 如果不是今天， 就看是不是本年度， 是的话返回： MM-dd ；
     *   02 - 如果不是本年度， 就是跨年了， 返回 yyyy-MM-dd ；
     */
    public static String getTimeSpanDesc2(long timestamp) {
        String todayStr = "今天";

        // The today test uses the local calendar day through compareDay, so an instant later
        // today, even one still ahead of now, returns 今天.
        boolean today = isToday(timestamp);
        if (today) {
            return todayStr;
        }

        // Same current-year test as getTimeSpanDesc.
        if (isCurrentYear(timestamp)) {//今年
            return String.format(Locale.getDefault(), "%tm-%<td", timestamp);//03-16
        } else {
            return String.format(Locale.getDefault(), "%tF", timestamp);//2016-10-12
        }

    }

    /**
     * 将毫秒格式化成 hh:mm:ss 或 mm:ss
     */
    public static String formatTime(int ms) {

        // Builds the text by hand; hours appear only when above zero and are padded below 10.
        // 3,725,000 ms gives "01:02:05", 125,000 ms gives "02:05", and any value of 0 or below
        // gives "00:00" because every non-positive part takes the "00" branch or is left out.
        String text = "";
        int second = ms / 1000 % 60;
        int minute = ms / 1000 / 60 % 60;
        int hour = ms / 1000 / 60 / 60;
        if (hour > 9) {
            text = hour + ":";
        } else if (hour > 0) {
            text = "0" + hour + ":";
        }

        if (minute > 9) {
            text += minute + ":";
        } else if (minute > 0) {
            text += "0" + minute + ":";
        } else {
            text += "00:";
        }
        if (second > 9) {
            text += second;
        } else if (second > 0) {
            text += "0" + second;
        } else {
            text += "00";
        }
        return text;
    }

    /**
     * Splits the time left until maxTime, measured from the device clock, into zero-padded
     * strings, clamping a past maxTime to zero. Without isShowDay, day stays null and hours take
     * up whole days: 90,061,000 ms left gives hour "25", minute "01", second "01"; with isShowDay
     * it gives day "01" and hour "01".
     */
    public static CountDownInfo spanCountdownTime(long maxTime, boolean isShowDay) {
        long currentTime = System.currentTimeMillis();

        currentTime = maxTime - currentTime;

        if (currentTime < 0) {
            currentTime = 0;
        }


        long aDay = 24 * 60 * 60;
        aDay = aDay * 1000;
        long an_hour_milliseconds = 60 * 60 * 1000;
        long a_min_milliSecond = 60 * 1000;
        long a_second_milliSecond = 1000;

        long texttime = 0;


        CountDownInfo countDownInfo = new CountDownInfo();

        if (isShowDay) {
            //天
            texttime = currentTime / aDay;
            String time = format00(texttime);
            countDownInfo.day = time;
            // Subtracting the counted part leaves only the remainder for the next, smaller unit,
            // the same job the modulo steps do in the other duration methods.
            currentTime -= texttime * aDay;
        }

        //小时
        texttime = currentTime / an_hour_milliseconds;
        String time = format00(texttime);
        countDownInfo.hour = time;
        currentTime -= texttime * an_hour_milliseconds;


        //分钟
        texttime = currentTime / a_min_milliSecond;
        time = format00(texttime);

        countDownInfo.minute = time;
        currentTime -= texttime * a_min_milliSecond;

        //秒
        texttime = currentTime / a_second_milliSecond;
        time = format00(texttime);
        countDownInfo.second = time;

        return countDownInfo;
    }

    /**
     * Same split as spanCountdownTime, but measured from the given serverTime instead of the
     * device clock, so both ends of the countdown come from the caller.
     */
    public static CountDownInfo spanCountdownTimeByServerTime(long serverTime, long maxTime, boolean isShowDay) {
        long currentTime = maxTime - serverTime;

        if (currentTime < 0) {
            currentTime = 0;
        }


        long aDay = 24 * 60 * 60 * 1000;
        long an_hour_milliseconds = 60 * 60 * 1000;
        long a_min_milliSecond = 60 * 1000;
        long a_second_milliSecond = 1000;

        long texttime = 0;


        CountDownInfo countDownInfo = new CountDownInfo();

        if (isShowDay) {
            //天
            texttime = currentTime / aDay;
            String time = format00(texttime);
            countDownInfo.day = time;
            currentTime -= texttime * aDay;
        }

        //小时
        texttime = currentTime / an_hour_milliseconds;
        String time = format00(texttime);
        countDownInfo.hour = time;
        currentTime -= texttime * an_hour_milliseconds;


        //分钟
        texttime = currentTime / a_min_milliSecond;
        time = format00(texttime);

        countDownInfo.minute = time;
        currentTime -= texttime * a_min_milliSecond;

        //秒
        texttime = currentTime / a_second_milliSecond;
        time = format00(texttime);
        countDownInfo.second = time;

        return countDownInfo;
    }

    /**
     * Any value below 10 gets a single leading zero: 5 gives "05", while 123 stays "123".
     */
    public static String format00(long text) {
        if (text < 10) {
            return "0" + text;
        }
        return String.valueOf(text);
    }

    /**
     * Result holder filled by the two countdown methods; day stays null unless isShowDay was set,
     * and each of the other fields holds at least two digits.
     */
    public static class CountDownInfo {
        public String day;
        public String hour;
        public String minute;
        public String second;
    }

    /**
     *  时间显示规则 ： （1）今天 显示 HH:mm （2）明天 显示 明日HH:mm (3)昨天 显示 昨日HH:mm (4)其他 显示 d日HH:mm
     */
    public static String getLTBStartStr(long start_at) {
        try{
            Date startAt = new Date(start_at);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(start_at);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String time = new SimpleDateFormat("HH:mm").format(startAt);
            // gap is the local date of start_at minus today's date, so 1 means tomorrow and -1
            // means yesterday no matter the hour.
            int gap = differentDays(System.currentTimeMillis(),start_at);
            if (gap == 0) {

            } else if (gap == 1) {
                time = "明日" + time;
            } else if (gap == -1) {
                time = "昨日" + time;
            } else {
                // Dates outside the three-day window show only the day of month without the month,
                // for example start on the 15th at 09:30 gives 15日09:30.
                time = day + "日" + time;
            }
            return time;
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 将后台 "2018-07-13 12:47:08" 类型时间 转成long
     */
    public static long getLTBTimeFromStr(String startTimeText) {
        long startTime = 0;
        try {
            // Tries the plain yyyy-MM-dd HH:mm:ss form first; any exception moves to the second
            // form.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parse = sdf.parse(startTimeText);
            startTime = parse.getTime();
        } catch (Exception e) {
            e.printStackTrace();

            try {
                SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                // Replaces Z with " UTC" so that text such as 2018-07-13T04:47:08.000Z lines up
                // with the space-separated zone field in the second pattern; if both attempts fail
                // the result stays 0.
                Date parse = sdf.parse(startTimeText.replace("Z"," UTC"));
                startTime = parse.getTime();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return startTime;
    }

    /**
     * Signed count of calendar days from time1's local date to time2's. Full year lengths are
     * added between the two years. Example: 2018-12-31 (day 365) to 2019-01-01 (day 1) adds 365
     * for 2018, then 1 - 365, giving 1; the reverse gives -365 + 364 = -1.
     */
    private static int differentDays(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if(year1 < year2){
            int timeDistance = 0 ;
            for(int i = year1 ; i < year2 ; i ++){
                // Same Gregorian leap test as isLeapYear, applied to each year passed over.
                if(i%4==0 && i%100!=0 || i%400==0){   //闰年
                    timeDistance += 366;
                }else{   //不是闰年
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2-day1) ;
        } else if(year1 > year2){
            int timeDistance = 0 ;
            for(int i = year2 ; i < year1 ; i ++){
                if(i%4==0 && i%100!=0 || i%400==0){   //闰年
                    timeDistance -= 366;
                }else{   //不是闰年
                    timeDistance -= 365;
                }
            }
            return timeDistance + (day2-day1) ;
        } else {    //同一年
            return day2-day1;
        }
    }

    private static boolean isRunYear(int year){
        return  year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }
    //根据 yyyy-MM-dd HH:mm:ss 字符串获取yyyy.MM.dd类型字符串
    public static String formatyyyyMMddHHmmssToyyyyDotMMDotdd(String updateTimeText)
    {
        // "2018-07-13 12:47:08" becomes "2018.07.13"; empty, null or unparseable text gives an
        // empty string.
        if (TextUtils.isEmpty(updateTimeText))
        {
            return "";
        }
        DateFormat dateFormat = new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS);
        try
        {

            Date date = dateFormat.parse(updateTimeText);
            dateFormat = new SimpleDateFormat(PATTERN_YY_MM_DD_2);
            return dateFormat.format(date);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    /**
     *
     * @param duration 时间差(ms)
     * @return 时间差相差的天数
     */
    public static long getDayCount(long duration) {

        // Negative durations count as zero days; otherwise whole days are floored, so 172,799,999
        // ms gives 1.
        if (duration < 0) {
            return 0;
        }

        long aDayInMs = 24 * 60 * 60 * 1000;

        long result = duration / aDayInMs;

        return result;

    }

    /**
     * 获取之后的1年
     */
    public static String getNextYear(long nowTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(nowTime));
        int year = cal.get(Calendar.YEAR);
        // Keeps month and day and moves the year on; 2018-07-13 gives 2019.07.13, while 2020-02-29
        // rolls forward to 2021.03.01 under the default lenient calendar.
        cal.set(Calendar.YEAR, year+1);
        String result = "";

        try{
            result = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(cal.getTime());
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    public static String getNextYear1(long nowTime){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(nowTime));
        int year = cal.get(Calendar.YEAR);
        // Both fields are resolved together when getTime runs: 2018-07-13 gives 2019.07.12, and
        // day 0 of a month resolves to the last day of the month before, so 2018-03-01 gives
        // 2019.02.28.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 1);
        cal.set(Calendar.YEAR, year + 1);
        String result = "";
        try{
            result = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(cal.getTime());
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 重置为第二天的零点
     */
    public static long getNextDayZeroTime(long ms) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms);
        // A DAY_OF_YEAR one past the year's end carries into the next year, so 2018-12-31 15:00
        // becomes 2019-01-01.
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 1);
        cal.set(Calendar.HOUR, 0);
        // Set after HOUR, so the calendar resolves the hour from HOUR_OF_DAY and lands on midnight
        // even for an afternoon input.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long getLastDays(long endTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Counts calendar days from today's local midnight, including today: an endTime later
        // today gives 1 and any time tomorrow gives 2. An endTime up to one day before today's
        // midnight truncates to 0 and still gives 1.
        return (endTime - calendar.getTimeInMillis()) / (1000 * 3600 * 24) + 1;
    }

    /**
     * 重置为零点
     */
    public static long getZeroTime(long ms) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms);
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Local midnight of the same day: 2018-07-13 15:30 gives 2018-07-13 00:00.
        return cal.getTimeInMillis();
    }

    /**
     * 获取两个日期间隔天数，自己归一化到零点
     */
    public static long getInterval(long early, long late) {
        // Both ends go to midnight first, so 23:00 one day to 01:00 the next counts as 1 although
        // only two hours apart.
        return (getZeroTime(late) - getZeroTime(early)) / (1000 * 3600 * 24);
    }

    public static boolean isOver24Hours(long updateTime){
        long current = System.currentTimeMillis();
        // True only when strictly more than 86,400,000 ms have passed; a future updateTime gives
        // false.
        return current - updateTime > 24 * 60 * 60 * 1000;
    }

    /**
     * 今天HH:mm
     * 明天HH:mm
     * 昨日HH:mm
     * 其他 MM月dd日HH:mm
     *
     * @param sign 作为参照的当前时间
     */
    public static String getOverTime(long startTime, long sign){
        try{
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(startTime);
            String time = new SimpleDateFormat("HH:mm").format(new Date(startTime));
            // sign plays the part of "now", so callers can pass a server time; gap counts calendar
            // days from sign's date to startTime's.
            int gap = differentDays(sign,startTime);
            if (gap == 0) {
                time = "今天" + time;
            } else if (gap == 1) {
                time = "明天" + time;
            } else if (gap == -1) {
                time = "昨日" + time;
            } else {
                // Outside the three-day window the padded month and day come first, for example
                // 03月05日09:30.
                time = formatAlneFenLevel2OnSaleTime(startTime)+ time;
            }
            return time;
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    public static String getOverTimeNoDetail(long startTime, long now){
        try{
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(startTime);
            String time = "";
            // Only today and tomorrow get labels; yesterday and every other day fall through to
            // the day of month alone, such as 04日.
            int gap = differentDays(now,startTime);
            if (gap == 0) {
                time = "今天";
            } else if (gap == 1) {
                time = "明天";
            } else {
                time = formatMMDD2(startTime);
            }
            return time;
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

}
