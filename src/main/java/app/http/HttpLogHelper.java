/*
 * Sends text messages to OkHttp's Platform logger; logInfo forwards to logMessage, which passes
 * the message through unchanged.
 */
package app.http;

import com.dorrotor.base_lib.net.interceptor.HttpLoggingInterceptor;

import okhttp3.internal.platform.Platform;

public final class HttpLogHelper {

    static {
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.DEFAULT;
    }

    public static void logInfo(String message) {
        logMessage(message);
    }

    public static void logMessage(String message) {
        Platform.get().log(message,4,null);
    }
}
