/*
 * Process-wide static values: launch time taken at class initialization, plus a tag.
 */
package app.global;

public class AppState {
    public static long launchTime = System.currentTimeMillis();
    public static String appTag;
}
