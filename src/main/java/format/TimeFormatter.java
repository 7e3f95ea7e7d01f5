package format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A publish time (epoch milliseconds) as the date it shows: "yyyy-MM-dd".
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }
}
