package com.dorrotor.base_lib.utils.moduleapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.dorrotor.base_lib.utils.AppUtils;

import java.io.Closeable;

/**
 * 解决当分进程使用SharedPreferences跨进程的问题
 */
public class ModuleAppShareUtil {

    private static final String PREFERENCE_NAME = "preference_name";
    private static final String KEY = "key";
    private static final String STRING_TYPE = "string";
    private static final String LONG_TYPE = "long";
    private static final String BOOLEAN_TYPE = "boolean";
    private static final String INT_TYPE = "integer";
    private static final String FLOAT_TYPE = "float";
    private static final String CONTAIN = "contain";
    private static final String TYPE = "type";

    /**
     * Set on first use from that call's context and never reset, so the authority stays fixed for
     * the life of the process.
     */
    private static Uri BASE_URI = null;

    public static String getString(Context context, String scope, String name, String defValue) {
        String s = null;
        if (context != null) {
            // The value's name and expected type travel in the URI path; defValue goes along as
            // the selection argument.
            Cursor cursor = context.getContentResolver()
                    .query(getContentUri(context, name, STRING_TYPE), null, scope, new String[]{defValue}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        s = cursor.getString(0);
                        // ipc数据给了个 字符串null
                        if ("null".equals(s)) s = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    close(cursor);
                }
            }
        }
        // A missing row, a read error and the literal "null" all end as defValue.
        return s == null ? defValue : s;
    }

    public static long getLong(Context context, String scope, String name, long defValue) {
        long l = defValue;
        if (context != null) {
            Cursor cursor = context.getContentResolver()
                    .query(getContentUri(context, name, LONG_TYPE), null, scope, new String[]{String.valueOf(defValue)}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        l = cursor.getLong(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    close(cursor);
                }
            }
        }
        return l;
    }

    public static float getFloat(Context context, String scope, String name, float defValue) {
        float l = defValue;
        if (context != null) {
            Cursor cursor = context.getContentResolver()
                    .query(getContentUri(context, name, FLOAT_TYPE), null, scope, new String[]{String.valueOf(defValue)}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        l = cursor.getFloat(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    close(cursor);
                }
            }
        }
        return l;
    }

    public static boolean getBoolean(Context context, String scope, String name, boolean defValue) {
        if (context != null) {
            Cursor cursor = context.getContentResolver()
                    .query(getContentUri(context, name, BOOLEAN_TYPE), null, scope, new String[]{String.valueOf(defValue)}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Any positive int reads as true and 0 or below as false. Returning inside
                        // try still runs finally, so the cursor is closed.
                        return cursor.getInt(0) > 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    close(cursor);
                }
            }
        } else {
            // As with the other getters, a null context gives defValue.
            return defValue;
        }
        // Reached when the cursor is null, empty or failed to read.
        return defValue;
    }

    public static int getInt(Context context, String scope, String name, int defValue) {
        int l = defValue;
        if (context != null) {
            Cursor cursor = context.getContentResolver()
                    .query(getContentUri(context, name, INT_TYPE), null, scope, new String[]{String.valueOf(defValue)}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        l = cursor.getInt(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    close(cursor);
                }
            }
        }
        return l;
    }

    public static boolean contains(Context context, String scope, String name) {
        if (context != null) {
            Cursor cursor = context.getContentResolver()
                    .query(getContentUri(context, name, CONTAIN), null, scope, new String[]{String.valueOf(false)}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getInt(0) > 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    close(cursor);
                }
            }
        }
        return false;
    }

    /**
     * All writes go to the same key/type URI; the value's Java type rides in ContentValues.
     * Exceptions are printed and dropped, so a failed write gives the caller no signal.
     */
    private static void commit(Context context, String scope, ContentValues values) {
        try {
            // The scope shares the ContentValues with the caller's entry, so a key named
            // "preference_name" would be overwritten by the scope.
            values.put(PREFERENCE_NAME, scope);
            Uri uri = getContentUri(context, KEY, TYPE);
            context.getContentResolver().insert(uri, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入一个字符串类型值
     *
     * @param context：
     * @param scope：
     * @param key：
     * @param value
     */
    public static void putString(Context context, String scope, String key, String value) {
        ContentValues values = new ContentValues();
        // ContentValues keeps the Java type of each overload (String, Long, Boolean, Integer,
        // Float) for the provider to read.
        values.put(key, value);
        commit(context, scope, values);
    }

    public static void putLong(Context context, String scope, String key, long value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        commit(context, scope, values);
    }

    public static void putBoolean(Context context, String scope, String key, boolean value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        commit(context, scope, values);
    }

    public static void putInt(Context context, String scope, String key, int value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        commit(context, scope, values);
    }

    public static void putFloat(Context context, String scope, String key, float value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        commit(context, scope, values);
    }

    /**
     * 删除一个值
     * @param context
     * @param scope
     * @param key
     */
    public static void remove(Context context, String scope, String key) {
        ContentValues values = new ContentValues();
        // A removal is sent as an ordinary insert whose value for the key is null.
        values.putNull(key);
        commit(context, scope, values);
    }

    /**
     * 清空指定的sharePreference，不可逆
     * @param context
     * @param scope
     */
    public static void clear(Context context,String scope) {
        try {
            Uri uri = getContentUri(context, KEY, TYPE);
            // Deletes at the shared key/type URI with scope as the selection and no arguments.
            context.getContentResolver().delete(uri, scope, null);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private static Uri getContentUri(Context context, String key, String type) {
        if (BASE_URI == null) {
            String authorities = AppUtils.getShareProviderAuthority(context);
            BASE_URI = Uri.parse("content://" + authorities);
        }
        return BASE_URI.buildUpon().appendPath(key).appendPath(type).build();
    }

    private static void close(Closeable closeable) {
        try {
            // A failure while closing is printed and swallowed, so a getter still returns its
            // value.
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
