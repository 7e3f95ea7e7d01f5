/*
 * Reads, writes and clears boolean flags in one shared-preferences file named AppConfig through
 * SpHelper, passing the application context each time.
 */
package app.config2;

import com.dorrotor.base_lib.utils.SpHelper;
import com.dorrotor.base_lib.base.BaseApplication;

public class AppConfig {
    private static final String CONFIG_FILENAME = "AppConfig";

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SpHelper.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                CONFIG_FILENAME, key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpHelper.putBoolean(BaseApplication.getInstance().getApplicationContext(), CONFIG_FILENAME, key, value);
    }

    /**
     * Calls SpHelper.remove with only the file name and no key.
     */
    public static void clearAppConfig() {
        SpHelper.remove(BaseApplication.getInstance().getApplicationContext(), CONFIG_FILENAME);
    }
}
