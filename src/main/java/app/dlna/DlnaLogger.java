/*
 * Sends DLNA log lines to NLog under the fixed tag "dlnalog"; errors go out at info level and
 * print their stack trace when a Throwable is given.
 */
package app.dlna;

import com.dorrotor.base_lib.utils.nlog.NLog;

public class DlnaLogger {

    public static void info(String msg) {
        NLog.info("dlnalog",msg);
    }

    public static void error(String msg, Throwable e) {
        NLog.info("dlnalog",msg);
        if (e != null) {
            e.printStackTrace();
        }
    }

    public static void error(Throwable e) {
        error(e.getMessage(), e);
    }
}
