/*
 * Static SharedPreferences access, addressed by file name and key. Every call opens the named file
 * from the application context in MODE_PRIVATE. With a null context, reads return the caller's
 * default, containsKey returns false, and writes do nothing. Writes use apply, so memory updates
 * at once and disk is written in the background. remove clears a whole file, and for
 * "user_encrypt" it also clears the encrypted MMKV store from UserPrefs. PrefsProvider repeats the
 * getters and putters as forwarding calls.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写：第二个参数是文件名（如 "user"、"app"），第三个是键。
 * {@link PrefsProvider} 提供同样的读写。
 */
public class SpHelper {

    /**
     * Android keeps one SharedPreferences instance per file name in the process, so opening by
     * name on every call reuses that instance after the first load. The application context keeps
     * a short-lived Context from being held.
     */
    private static SharedPreferences sp(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean containsKey(Context context, String name, String key) {
        // A null context gives false instead of an exception.
        return context != null && sp(context, name).contains(key);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
        // Each getter returns defaultValue when the key is absent. If the key holds another type,
        // SharedPreferences throws ClassCastException, for example getInt on a key stored with
        // putString.
        return context == null ? defaultValue : sp(context, name).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String name, String key, int defaultValue) {
        return context == null ? defaultValue : sp(context, name).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String name, String key, long defaultValue) {
        return context == null ? defaultValue : sp(context, name).getLong(key, defaultValue);
    }

    public static float getFloat(Context context, String name, String key, float defaultValue) {
        return context == null ? defaultValue : sp(context, name).getFloat(key, defaultValue);
    }

    public static String getString(Context context, String name, String key, String defaultValue) {
        return context == null ? defaultValue : sp(context, name).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        if (context != null) {
            // apply updates the in-memory map before returning, so an immediate getBoolean sees
            // the new value even though the file is written later.
            sp(context, name).edit().putBoolean(key, value).apply();
        }
    }

    public static void putInt(Context context, String name, String key, int value) {
        if (context != null) {
            sp(context, name).edit().putInt(key, value).apply();
        }
    }

    public static void putLong(Context context, String name, String key, long value) {
        if (context != null) {
            sp(context, name).edit().putLong(key, value).apply();
        }
    }

    public static void putFloat(Context context, String name, String key, float value) {
        if (context != null) {
            sp(context, name).edit().putFloat(key, value).apply();
        }
    }

    public static void putString(Context context, String name, String key, String value) {
        if (context != null) {
            sp(context, name).edit().putString(key, value).apply();
        }
    }

    /** 删除一个键 */
    public static void putNull(Context context, String name, String key) {
        if (context != null) {
            // After removal, getters return their default and containsKey returns false.
            sp(context, name).edit().remove(key).apply();
        }
    }

    /** 清空整个文件（"user_encrypt" 是加密 MMKV，见 {@link UserPrefs#getEncryptMmkv()}） */
    public static void remove(Context context, String name) {
        if (context != null) {
            // The whole file is emptied, not a single key.
            sp(context, name).edit().clear().apply();
            // "user_encrypt" is the one name that also empties the encrypted MMKV store, so both
            // stores are cleared together. A null context clears neither.
            if ("user_encrypt".equals(name)) {
                UserPrefs.getEncryptMmkv().clearAll();
            }
        }
    }

    /**
     * 与外层相同的读写（供多处以 SpHelper.PrefsProvider.x 调用）。
     */
    public static class PrefsProvider {

        public static boolean containsKey(Context context, String name, String key) {
            return SpHelper.containsKey(context, name, key);
        }

        public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
            return SpHelper.getBoolean(context, name, key, defaultValue);
        }

        public static int getInt(Context context, String name, String key, int defaultValue) {
            return SpHelper.getInt(context, name, key, defaultValue);
        }

        public static long getLong(Context context, String name, String key, long defaultValue) {
            return SpHelper.getLong(context, name, key, defaultValue);
        }

        public static float getFloat(Context context, String name, String key, float defaultValue) {
            return SpHelper.getFloat(context, name, key, defaultValue);
        }

        public static String getString(Context context, String name, String key, String defaultValue) {
            return SpHelper.getString(context, name, key, defaultValue);
        }

        public static void putBoolean(Context context, String name, String key, boolean value) {
            SpHelper.putBoolean(context, name, key, value);
        }

        public static void putInt(Context context, String name, String key, int value) {
            SpHelper.putInt(context, name, key, value);
        }

        public static void putLong(Context context, String name, String key, long value) {
            SpHelper.putLong(context, name, key, value);
        }

        public static void putFloat(Context context, String name, String key, float value) {
            SpHelper.putFloat(context, name, key, value);
        }

        public static void putString(Context context, String name, String key, String value) {
            SpHelper.putString(context, name, key, value);
        }
    }
}
