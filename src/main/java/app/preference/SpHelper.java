package app.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences by file name and key: typed get with a default, put applied at once, and
 * remove of one file's whole content.
 */
public class SpHelper {

    public static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        return prefs(context, fileName).getString(key, defValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        prefs(context, fileName).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {
        return prefs(context, fileName).getInt(key, defValue);
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        prefs(context, fileName).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String fileName, String key, long defValue) {
        return prefs(context, fileName).getLong(key, defValue);
    }

    public static void putLong(Context context, String fileName, String key, long value) {
        prefs(context, fileName).edit().putLong(key, value).apply();
    }

    public static float getFloat(Context context, String fileName, String key, float defValue) {
        return prefs(context, fileName).getFloat(key, defValue);
    }

    public static void putFloat(Context context, String fileName, String key, float value) {
        prefs(context, fileName).edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return prefs(context, fileName).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        prefs(context, fileName).edit().putBoolean(key, value).apply();
    }

    /** Clears every key of the file. */
    public static void remove(Context context, String fileName) {
        prefs(context, fileName).edit().clear().apply();
    }
}
