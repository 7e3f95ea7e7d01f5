/*
 * Derives a due date by adding 280 days to a given day, using a lenient SimpleDateFormat and a
 * Calendar in the default time zone. Integer inputs are first joined into a year:month:day string
 * and parsed, with the month taken as 1 to 12. The result is formatted either with dashes or with
 * Chinese year, month and day markers. Each method logs its input, returns an empty string or
 * false when parsing fails, and keeps no state between calls.
 */
package app.duedate;

import com.dorrotor.base_lib.utils.nlog.NLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DueDateUtils {
    public static final String TAG = "a";

    public static String formatDueDate(int year,int month,int day) {
        // Default lenient parsing rolls out-of-range parts over, so month 13 of one year parses as
        // January of the next.
        String date = year+":"+month+":"+day;
        NLog.log(TAG,"月经时间为:"+date);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd");
        try {
            Date dateV = formatter.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateV);
            // Example: January 1 of a non-leap year plus 280 days lands on October 8, which is
            // formatted as the year followed by -10-08.
            calendar.add(Calendar.DATE,280);
            calendar.setTime(calendar.getTime());

            int resultY = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added here, and %02d then pads the month and
            // day to two digits.
            int resultM = calendar.get(Calendar.MONTH) + 1;
            int resultD = calendar.get(Calendar.DATE);

            String dueDate = String.format("%d-%02d-%02d",resultY,resultM,resultD);
            return dueDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDueDateChinese(int year,int month,int day) {
        String date = year+":"+month+":"+day;
        NLog.log(TAG,"月经时间为:"+date);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd");
        try {
            Date dateV = formatter.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateV);
            calendar.add(Calendar.DATE,280);
            calendar.setTime(calendar.getTime());

            int resultY = calendar.get(Calendar.YEAR);
            // The month stays 0-based here, and the +1 is applied in the format call below.
            int resultM = calendar.get(Calendar.MONTH);
            int resultD = calendar.get(Calendar.DATE);

            String dueDate = String.format("%d年%02d月%02d日",resultY,resultM + 1,resultD);
            return dueDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses text written as a year, 年, a month, 月, a day and 日, then adds 280 days to it; text
     * that does not match returns an empty string.
     */
    public static String formatDueDateFromChinese(String chineseDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date dateV = formatter.parse(chineseDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateV);
            calendar.add(Calendar.DATE,280);
            calendar.setTime(calendar.getTime());

            int resultY = calendar.get(Calendar.YEAR);
            int resultM = calendar.get(Calendar.MONTH);
            int resultD = calendar.get(Calendar.DATE);

            String dueDate = String.format("%d年%02d月%02d日",resultY,resultM + 1,resultD);
            return dueDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns true only when the computed due date is strictly after the current moment.
     */
    public static boolean isDueDateAfterToday(int year,int month,int day) {
        String date = year+":"+month+":"+day;
        NLog.log(TAG,"月经时间为:"+date);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd");
        try {
            Date dateV = formatter.parse(date);
            Calendar calendar = Calendar.getInstance();
            // The parsed date sits at midnight, so a due date that falls on today is already
            // before the current time and yields false, except at exactly midnight.
            calendar.setTime(dateV);
            calendar.add(Calendar.DATE,280);
            NLog.log(TAG,"预产期为:"+calendar.get(Calendar.YEAR)+","+(calendar.get(Calendar.MONTH)+1)+","+(calendar.get(Calendar.DAY_OF_MONTH)));
            Calendar todayCalendar = Calendar.getInstance();
            NLog.log(TAG,"今天为:"+todayCalendar.get(Calendar.YEAR)+","+(todayCalendar.get(Calendar.MONTH)+1)+","+(todayCalendar.get(Calendar.DAY_OF_MONTH)));
            if (calendar.before(todayCalendar)) {
                NLog.log(TAG,"预产期在今天之前");
                return false;
            } else if (calendar.equals(Calendar.getInstance())) {
                NLog.log(TAG,"预产期等于今天");
                return false;
            } else {
                NLog.log(TAG,"预产期在今天之后");
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
