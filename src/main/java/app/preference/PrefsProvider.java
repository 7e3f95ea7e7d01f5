package app.preference;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.dorrotor.base_lib.utils.AppUtils;

import java.io.Closeable;

public class PrefsProvider {

    /**
     * Built on the first buildUri call and reused afterwards by every helper. Because it is public
     * and static, any code can replace it.
     */
    public static Uri authorityUri;

    /**
     * 构造URI格式为:content://authority/key/type
     *
     * @param key  key
     * @param type type
     * @return uri
     */
    public static Uri buildUri(Context context, String key, String type) {
        if (authorityUri == null) {
            authorityUri = Uri.parse("content://" + AppUtils.getShareProviderAuthority(context));
        }
        // For key "volume" and type "integer", the result is the cached authority URI with the
        // path /volume/integer appended.
        return authorityUri.buildUpon().appendPath(key).appendPath(type).build();
    }

    /**
     * Any exception from close() is printed and swallowed, including the NullPointerException a
     * null argument would raise.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean containsKey(Context context, String sf_key, String key) {
        if (context == null) return false;
        // Type "contain" asks whether the entry exists. The text "false" is always sent as the
        // selection argument.
        Cursor cursor = context.getContentResolver().query(buildUri(context, key, "contain"),
                null,
                sf_key,
                new String[]{String.valueOf(false)},
                null);
        if (cursor == null) return false;
        try {
            if (cursor.moveToFirst()) {

                // The answer is true only when the first column is a positive integer.
                return cursor.getInt(0) > 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(cursor);
        }
        return false;
    }

    public static boolean getBoolean(Context context, String sf_key, String key, boolean defaultValue) {
        // A null context, a null cursor, an empty cursor or a
        // read error gives defaultValue.
        if (context == null) return defaultValue;
        // The default is sent as the text "true" or "false".
        Cursor cursor = context.getContentResolver().query(buildUri(context, key, "boolean"),
                null,
                sf_key,
                new String[]{String.valueOf(defaultValue)},
                null);
        if (cursor == null) return defaultValue;
        try {
            if (cursor.moveToFirst()) {
                // Booleans are read as integers, and any positive value counts as true.
                return cursor.getInt(0) > 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(cursor);
        }
        return defaultValue;
    }

    public static float getFloat(Context context, String sf_key, String key, float defaultValue) {
        if (context == null) return defaultValue;
        Cursor cursor = context.getContentResolver().query(buildUri(context, key, "float"),
                null,
                sf_key,
                new String[]{String.valueOf(defaultValue)},
                null);
        if (cursor == null) return defaultValue;
        try {
            if (cursor.moveToFirst()) {

                return cursor.getFloat(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(cursor);
        }
        return defaultValue;
    }

    public static int getInt(Context context, String sf_key, String key, int defaultValue) {
        if (context == null) return defaultValue;
        Cursor cursor = context.getContentResolver().query(buildUri(context, key, "integer"),
                null,
                sf_key,
                new String[]{String.valueOf(defaultValue)},
                null);
        if (cursor == null) return defaultValue;
        try {
            if (cursor.moveToFirst()) {
                // The value read replaces defaultValue and is returned after the finally block has
                // closed the cursor.
                defaultValue = cursor.getInt(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(cursor);
        }
        return defaultValue;
    }

    public static long getLong(Context context, String sf_key, String key, long defaultValue) {
        if (context == null) return defaultValue;
        Cursor cursor = context.getContentResolver().query(buildUri(context, key, "long"),
                null,
                sf_key,
                new String[]{String.valueOf(defaultValue)},
                null);
        if (cursor == null) return defaultValue;
        try {
            if (cursor.moveToFirst()) {

                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(cursor);
        }
        return defaultValue;
    }

    public static String getString(Context context, String sf_key, String key, String defaultValue) {
        if (context == null) return defaultValue;
        Cursor cursor = context.getContentResolver().query(buildUri(context, key, "string"),
                null,
                sf_key,
                new String[]{defaultValue},
                null);
        if (cursor == null) return defaultValue;
        try {
            if (cursor.moveToFirst()) {
                String result = cursor.getString(0);
                // Both a null column and the literal text "null" fall back to the default.
                if (!"null".equals(result) && result != null) {
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(cursor);
        }
        return defaultValue;
    }

    public static void insert2(Context context, String key, ContentValues cv) {
        try {
            // The caller's ContentValues is changed in place: the preference name is added as a
            // "preference_name" column.
            cv.put("preference_name", key);
            // The path segments are the literal words "key" and "type", so the provider must find
            // the target preference and entry from the values alone.
            Uri uri = buildUri(context, "key", "type");
            context.getContentResolver().insert(uri, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putBoolean(Context context, String key, String key_b, boolean value) {
        ContentValues cv = new ContentValues();
        // The put helpers all store one value under the entry name, and the ContentValues overload
        // keeps the Java type of that value.
        cv.put(key_b, value);
        insert2(context, key, cv);
    }

    public static void putFloat(Context context, String key, String key_f, float value) {
        ContentValues cv = new ContentValues();
        cv.put(key_f, value);
        insert2(context, key, cv);
    }

    public static void putInt(Context context, String key, String key_i, int value) {
        ContentValues cv = new ContentValues();
        cv.put(key_i, value);
        insert2(context, key, cv);
    }

    public static void putLong(Context context, String key, String key_l, long value) {
        ContentValues cv = new ContentValues();
        cv.put(key_l, value);
        insert2(context, key, cv);
    }

    public static void putString(Context context, String key, String key_s, String value) {
        ContentValues cv = new ContentValues();
        cv.put(key_s, value);
        insert2(context, key, cv);
    }

    public static void putNull(Context context, String key, String key_n) {
        ContentValues cv = new ContentValues();
        // Stores an explicit null for the entry instead of a typed value.
        cv.putNull(key_n);
        insert2(context, key, cv);
    }

    public static void remove(Context context, String key) {
        try {
            // The key is passed as the selection string with no arguments, on the same fixed URI
            // that insert2 uses.
            context.getContentResolver().delete(buildUri(context, "key", "type"), key, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
