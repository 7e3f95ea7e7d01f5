package app.log;

import android.util.Log;

/**
 * Logs a failure under a tag, with its stack trace.
 */
public final class Logger {

    private Logger() {
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, throwable == null ? "error" : String.valueOf(throwable.getMessage()), throwable);
    }
}
