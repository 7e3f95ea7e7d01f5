package util;

import java.util.Calendar;
import java.util.Locale;

/**
 * Play positions and durations in milliseconds as clock text: "mm:ss", or "HH:mm:ss" from one
 * hour on. Negative values count as zero.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String formatTime(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String format(long millis) {
        return formatTime(millis);
    }

    public static String formatMillis(int millis) {
        return formatTime(millis);
    }

    /** Today's day of the month. */
    public static int getDayNum() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
