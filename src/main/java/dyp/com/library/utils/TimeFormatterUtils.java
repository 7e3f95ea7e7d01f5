/*
 * Static helpers that format millisecond durations and timestamps as strings, parse yyyy-MM-dd
 * style text back to dates, and compare calendar days. Each call builds its own SimpleDateFormat
 * or Formatter with the default locale. Parse failures mostly turn into an empty string, 0, false
 * or the input itself rather than an exception. The DAY, HOUR, MIN and SEC constants drive all the
 * manual duration splitting.
 */
package dyp.com.library.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeFormatterUtils {

    /**
     * 时间转换为字符串的格式
     */
    private static final String PATTERN_YY_MM_DD1 = "yyyy.MM.dd";
    private static final String PATTERN_MM_DD2 = "MM-dd";
    private static final String PATTERN_MM_DD = "MM月dd日";
    private static final String PATTERN_M_DD = "M月dd日";
    private static final String PATTERN_MM_DD_HH_MM_SS_CH = "MM月dd日 HH:mm:ss";
    private static final String PATTERN_M_DD_HH_MM_SS_CH = "M月dd日 HH:mm:ss";
    private static final String PATTERN_YY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String PATTERN_YY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_YY_MM_DD = "yyyy-MM-dd";


    /**
     * DAY is 86,400,000, which fits in int; products such as days * DAY are computed in long
     * because days is long.
     */
    private static final int DAY = 24 * 60 * 60 * 1000;

    private static final int HOUR = 60 * 60 * 1000;

    private static final int MIN = 60 * 1000;

    private static final int SEC = 1000;

    /**
     * 某一个跟NOW的时差数据。
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @return 时差描述
     */
    public static String getTimeSpanDesc(String time) {

        // Null or empty input gives a fixed placeholder text instead of a span.
        if (TextUtils.isEmpty(time)) {
            return "火星时间";
        }
        // Parsing uses the default time zone, and the resulting timestamp goes to the long
        // overload.
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS, Locale.getDefault());
        Date current = null;
        try {
            current = sdf.parse(time);
        } catch (ParseException e) {
            // Unparseable text is returned unchanged.
            return time;
        }

        return getTimeSpanDesc(current.getTime());
    }

    /**
     * Returns the current day of month, 1 to 31, in the default time zone.
     */
    public static int getTimeDayInt(){
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * 某一个跟NOW的时差数据。
     *
     * @param timestampLong 时间戳
     * @return 时差描述
     */
    public static String getTimeSpanDesc(long timestampLong) {

        // A future timestamp gives a negative delta and therefore falls into the first branch.
        long deltaTime = System.currentTimeMillis() - timestampLong;

        // %ty is the two-digit year of the timestamp, matched below against the end of the current
        // four-digit year.
        String yearStr = String.format("%ty", timestampLong);

        //120秒以内 : 刚刚
        if (deltaTime < 2 * MIN) {
            return "刚刚";
        }
        //1小时内 ： x分钟前
        if (deltaTime < HOUR) {
            // Integer division floors: a delta of 150,000 ms gives 2 minutes.
            long minute = deltaTime / MIN;

            return String.format(Locale.getDefault(), "%d分钟前", minute);
        }
        //1天内 ： x小时前
        if (deltaTime < DAY) {
            // Example: a delta of 7,500,000 ms gives 2 hours.
            long hours = deltaTime / HOUR;

            return String.format(Locale.getDefault(), "%d小时前", hours);
        }
        // Between one and two days of elapsed time shows yesterday with 24-hour HH:mm; this uses
        // elapsed time, not the calendar day.
        if (deltaTime < 2 * DAY) {
            return String.format("昨天%tR", timestampLong);
        }
        //当年内 ： MM-dd HH:mm
        if (String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).endsWith(yearStr)) {
            // For the same year this gives month-day then HH:mm, e.g. 03-05 14:07.
            return String.format(Locale.getDefault(), "%tm-%<td %<tR", timestampLong);
        } else {
            // Other years show the four-digit date plus HH:mm, using the default locale because
            // none is passed.
            return String.format("%tF %<tR", timestampLong);
        }

    }

    /**
     * 获取日期格式（yyyy-MM-dd HH:mm:ss）
     *
     * @param date 日期
     * @return 转换成要求的格式的日期
     */
    public static String convertToYYMMDDHHMMSS(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS, Locale.getDefault());
        return format.format(date);
    }

    public static String formatToYYMMDDHHMMSS(long timeStamp) {
        try {
            // Includes milliseconds; any exception gives an empty string.
            SimpleDateFormat format = new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS_SSS, Locale.getDefault());
            return format.format(new Date(timeStamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatYYMMDD1(long timestamp){
        try {
            SimpleDateFormat format = new SimpleDateFormat(PATTERN_YY_MM_DD1, Locale.getDefault());
            return format.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String convertToXDXHMMSS(String seconds) {

        // Empty or null text formats zero, giving 00:00.
        if (TextUtils.isEmpty(seconds)) {
            return convertToXDXHMMSS(0L);
        }
        // Seconds may be fractional: "12.5" becomes 12,500 ms. Non-numeric text throws
        // NumberFormatException.
        return convertToXDXHMMSS((int) (Float.parseFloat(seconds) * 1000));
    }

    /**
     * （缺秒数补零）(t, R)(H:mm:ss / d:H:mm:ss)的表示,也可以自定义%1$tMh:%1$tS:%1$tL
     *
     * @param time 时间=毫秒
     * @return 转换成要求的格式
     */
    public static String convertToXDXHMMSS(long time) {
        // Example: 90,061,000 ms is 1 d 1 h 1 min 1 s and gives "1:1:01:01". Days and hours are
        // not zero-padded. Days are left out when zero, and hours only when days are also zero.
        long days = time / DAY;
        long hours = (time - (days * DAY)) / HOUR;
        long minutes = (time - (days * DAY) - (hours * HOUR)) / MIN;
        long seconds = (time - (days * DAY) - (hours * HOUR) - (minutes * MIN)) / SEC;

        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days);
            sb.append(":");
        }
        // Hours appear whenever days do, even as 0: 86,401,000 ms gives 1:0:00:01.
        if (hours > 0 || days > 0) {
            sb.append(hours);
            sb.append(":");
        }
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        // Minutes and seconds always get two digits, and any remainder below one second is
        // dropped.
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * 将毫秒转换为时分秒  例如：01:12:34
     *
     * @param time 时间
     * @return 转换成要求格式
     */
    public static String convertToHHMMSS(int time) {
        // Hours are not capped at 24 and may exceed two digits, e.g. 90,000,000 ms gives 25:00:00.
        int seconds = time / 1000;

        // Remaining seconds after subtracting all minutes
        int remainingSeconds = seconds % 60;
        //  minutes remaining after seconds are noted
        int allMinutes = seconds / 60;

        int remainingMinutes = allMinutes % 60;
        // Hours remaining after all minutes is removed
        int hours = allMinutes / 60;
        StringBuilder sb = new StringBuilder();

        Formatter formatter = new Formatter(sb, Locale.getDefault());
        // Example: 4,354,000 ms gives 01:12:34.
        return formatter.format(
                "%02d:%02d:%02d",
                hours,
                remainingMinutes,
                remainingSeconds).toString();
    }

    /**
     * 获取日期格式,并把毫秒格式话  每个补零
     *
     * @param time 时间
     * @return 转换成要求格式
     */
    public static String convertToDDHHMMSS(long time) {

        // Every field is zero-padded to two digits, e.g. 90,061,000 ms gives 01:01:01:01.
        long days = time / DAY;
        long hours = (time - (days * DAY)) / HOUR;
        long minutes = (time - (days * DAY) - (hours * HOUR)) / MIN;
        long seconds = (time - (days * DAY) - (hours * HOUR) - (minutes * MIN)) / SEC;

        StringBuffer sb = new StringBuffer();

        Formatter formatter = new Formatter(sb, Locale.getDefault());
        return formatter.format(
                "%02d:%02d:%02d:%02d",
                days,
                hours,
                minutes,
                seconds).toString();
    }

    /**
     * 获取小时格式,并把毫秒格式话  每个补零
     *
     * @param time 时间
     * @return 转换成要求格式
     */
    public static String convertToXDHHMMSS_CH(long time) {
        // Days, when present, prefix the time with 天 and no separator: 90,061,000 ms gives
        // 1天01:01:01.
        long days = time / DAY;
        long hours = (time - (days * DAY)) / HOUR;
        long minutes = (time - (days * DAY) - (hours * HOUR)) / MIN;
        long seconds = (time - (days * DAY) - (hours * HOUR) - (minutes * MIN)) / SEC;

        StringBuffer sb = new StringBuffer();
        if (days > 0) {
            sb.append(days);
            sb.append("天");
        }

        Formatter formatter = new Formatter(sb, Locale.getDefault());
        return formatter.format(
                "%02d:%02d:%02d",
                hours,
                minutes,
                seconds).toString();
    }

    /**
     * 将毫秒转换为时分秒  例如：01:12 或 1:01:12
     *
     * @param time 时间
     * @return 转换成要求格式
     */
    public static String convertXHMMSS(int time) {

        // Zero, negative values and durations of a day or more all show as 00:00.
        if (time <= 0 || time >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }

        int seconds = time / 1000;

        // Remaining seconds after subtracting all minutes
        int remainingSeconds = seconds % 60;
        //  minutes remaining after seconds are noted
        int allMinutes = seconds / 60;

        int remainingMinutes = allMinutes % 60;
        // Hours remaining after all minutes is removed
        int hours = seconds / (60 * 60);
        StringBuilder sb = new StringBuilder();

        Formatter formatter = new Formatter(sb, Locale.getDefault());
        // Hours come from total seconds and stay below 24 because of the range check; example:
        // 3,723,000 ms gives 1:02:03.
        if (hours > 0) {
            return formatter.format(
                    "%d:%02d:%02d",
                    hours,
                    remainingMinutes,
                    remainingSeconds).toString();
        } else {
            return formatter.format(
                    "%02d:%02d",
                    remainingMinutes,
                    remainingSeconds).toString();
        }
    }

    public static long getMillSecondByTimeStr(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS, Locale.getDefault());
        Date current = null;
        try {
            // A parse failure, including text in another pattern, leaves current null and returns
            // 0.
            current = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return current == null ? 0L : current.getTime();
    }

    public static long getTimestampHHMMSS(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        // Moves to 08:00:00.000 local time on the same calendar day and returns the offset of
        // timeStamp from it; times before 08:00 give a negative result.
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return timeStamp - calendar.getTimeInMillis();
    }

    /**
     * 将时间由yyyy年MM月dd日格式转换为yyyy-MM-dd格式
     *
     * @param date 时间
     * @return 转换成要求格式
     */
    public static String formatCHtoEN(String date) {
        Date d = formatStringToDate(date, "yyyy年MM月dd日");
        if (d != null) {
            SimpleDateFormat format = new SimpleDateFormat(PATTERN_YY_MM_DD, Locale.getDefault());
            return format.format(d);
        }
        return "";
    }

    /**
     * 将时间由yyyy-MM-dd格式转换为yyyy年MM月dd日格式
     *
     * @param date 时间
     * @return 转换成要求格式
     */
    public static String formatENtoCH(String date) {
        // A parse failure or differently formatted text gives an empty string through the null
        // check below.
        Date d = formatStringToDate(date, "yyyy-MM-dd");
        if (d != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            return format.format(d);
        }
        return "";
    }

    private static Date formatStringToDate(String date, String pattern) {
        Date d;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
            // fail.
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure null is returned. formatCHtoEN and formatENtoCH then
            // print an empty string.
            return null;
        }
        return d;
    }

    /**
     * @param timestampLong 时间（时间戳）
     * @return MM月dd日 HH:mm:ss
     */
    public static String formatChineseMMddHHmmss(long timestampLong) {
        SimpleDateFormat format;
        Calendar cal = Calendar.getInstance();
        // The calendar uses the default time zone, the same one the formatter uses.
        cal.setTime(new Date(timestampLong));
        // Calendar.MONTH is zero-based, so only values 10 and 11, November and December, use the
        // two-digit month pattern; other months use the single-digit one.
        if (cal.get(Calendar.MONTH) > 9) {
            format = new SimpleDateFormat(PATTERN_MM_DD_HH_MM_SS_CH, Locale.getDefault());
        } else {
            format = new SimpleDateFormat(PATTERN_M_DD_HH_MM_SS_CH, Locale.getDefault());
        }
        return format.format(new Date(timestampLong));
    }

    /**
     * @param timestampLong 时间（时间戳）
     * @return MM月dd日
     */
    public static String formatChineseMMdd(long timestampLong) {
        SimpleDateFormat format;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestampLong));
        // This is the same zero-based month test as in formatChineseMMddHHmmss.
        if (cal.get(Calendar.MONTH) > 9) {
            format = new SimpleDateFormat(PATTERN_MM_DD, Locale.getDefault());
        } else {
            format = new SimpleDateFormat(PATTERN_M_DD, Locale.getDefault());
        }
        return format.format(new Date(timestampLong));
    }


    public static String formatYYMMDDHHMMSS2ChineseMMdd(String yymmddhhmmss) {
        try {
            DateFormat formatYYMMDDHHMMSS = new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS, Locale.getDefault());
            // Any exception from parsing is caught and gives an empty string.
            return formatChineseMMdd(formatYYMMDDHHMMSS.parse(yymmddhhmmss).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断比较两个日期是否为相同日期
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // A null date on either side gives false rather than an exception.
        if (date1 == null || date2 == null) {
            return false;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date2);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);
            // Compares year, month and day of month in the default time zone; time of day is
            // ignored.
            return calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH);
        }
    }

    public static boolean isXDaysBehindToday(String time, int spanDay) {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_YY_MM_DD, Locale.getDefault());
        Date date;
        try {
            // A parse failure returns false.
            date = sdf.parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            long lDate = cal.getTimeInMillis();
            Calendar calNow = Calendar.getInstance();
            long lNowDate = calNow.getTimeInMillis();
            // This is the difference from now to the date's midnight, truncated toward zero, so
            // today and tomorrow both give 0. The result is true when that count is at most
            // spanDay - 1. Example: spanDay 1 gives true for today and false for two days ahead.
            int result = (int) ((lDate - lNowDate) / DAY);
            result = spanDay - 1 - result;
            return result >= 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isXDaysBeforeToday(int spanDay, String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_YY_MM_DD, Locale.getDefault());
        Date date;
        try {
            date = sdf.parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            long lDate = cal.getTimeInMillis();
            Calendar calNow = Calendar.getInstance();
            long lNowDate = calNow.getTimeInMillis();
            // Whole days from the date's midnight to now, truncated, plus one, so today counts as
            // 1 and yesterday as 2. The method is true when that count is below spanDay. Example:
            // spanDay 3 accepts today and yesterday but not two days back.
            int result = (int) ((lNowDate - lDate) / DAY) + 1;
            result = result - spanDay;
            return result < 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isToday(long timestampLong) {
        long nowTime = System.currentTimeMillis();
        // compareDay looks only at year and day of year in the default time zone.
        return compareDay(timestampLong, nowTime) == 0;
    }

    /**
     * @param time1 yyyy-MM-dd
     * @param time2 yyyy-MM-dd
     * @return time1所在日期不早于time2所在日期
     */
    public static boolean smallerOneToTwo(String time1, String time2) {
        // Appending midnight lets the full-time parser read a date-only string; unparseable text
        // becomes timestamp 0.
        time1 += " 00:00:00";
        time2 += " 00:00:00";
        long t1 = getMillSecondByTimeStr(time1);
        long t2 = getMillSecondByTimeStr(time2);
        int result = compareDay(t1, t2);
        return result == 0 || result == 1;

    }

    /**
     * 比较time1 和 time2的大小
     *
     * @param time1
     * @param time2
     * @return -1 : time1 < time2<br>
     * 0 : time1 == time2<br>
     * 1 : time1 > time2<br>
     */
    private static int compareDay(long time1, long time2) {
        // Both calendars use the default time zone, so the day boundary is local midnight.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        int year1 = c1.get(Calendar.YEAR);
        int year2 = c2.get(Calendar.YEAR);
        int day1 = c1.get(Calendar.DAY_OF_YEAR);
        int day2 = c2.get(Calendar.DAY_OF_YEAR);
        // The year decides first, and within the same year the day-of-year order decides, so time
        // of day never matters.
        if (year1 < year2) {
            return -1;
        } else if (year1 == year2) {
            return Integer.compare(day1, day2);
        } else {
            return 1;
        }
    }

    /**
     * @return 2018-06-26 13:32:45.000
     */
    public static String getCurrentTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_YY_MM_DD_HH_MM_SS_SSS, Locale.getDefault());
        return sdf.format(date);
    }

    public static String getXDaysAfterSpecialDay(String today, int xDay) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_YY_MM_DD, Locale.getDefault());
        try {
            Date d = format.parse(today);
            return getXDaysAfterSpecialDay(d, xDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure the current date is returned instead of a shifted one.
        return format.format(new Date().getTime());
    }

    public static String getXDaysAfterSpecialDay(Date today, int xDay) {
        SimpleDateFormat format;
        format = new SimpleDateFormat(PATTERN_YY_MM_DD, Locale.getDefault());
        Calendar ca = Calendar.getInstance();
        ca.setTime(today);
        // add rolls over months and years, and a negative xDay moves backward.
        ca.add(Calendar.DAY_OF_MONTH, xDay);
        return format.format(ca.getTime());
    }

    /**
     * @param year 年份
     * @return 闰年(366天) 平年(365天)
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: years divisible by 4 are leap years except centuries, unless divisible
        // by 400, so 1900 is not a leap year and 2000 is.
        return (year % 400 == 0) || (year % 4 == 0 && year % 100 != 0);
    }

    public static String formatMilliTimeForVideo(long time) {

        // Gives the same output as convertXHMMSS but takes a long, so the value is not limited by
        // the int range.
        if (time <= 0 || time >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }

        long seconds = time / 1000;

        // Remaining seconds after subtracting all minutes
        long remainingSeconds = seconds % 60;
        //  minutes remaining after seconds are noted
        long allMinutes = seconds / 60;

        long remainingMinutes = allMinutes % 60;
        // Hours remaining after all minutes is removed
        long hours = seconds / (60 * 60);
        StringBuilder sb = new StringBuilder();

        Formatter formatter = new Formatter(sb, Locale.getDefault());
        if (hours > 0) {
            return formatter.format(
                    "%d:%02d:%02d",
                    hours,
                    remainingMinutes,
                    remainingSeconds).toString();
        } else {
            // Under an hour only minutes and seconds appear, e.g. 83,000 ms gives 01:23.
            return formatter.format(
                    "%02d:%02d",
                    remainingMinutes,
                    remainingSeconds).toString();
        }
    }

}
