/*
 * A ContentProvider that gives other processes read and write access to SharedPreferences files.
 * query reads one value by the key and type in the URI path, from the file named by selection.
 * insert writes a ContentValues batch into the file named under "preference_name", and delete
 * clears a file. In the "user" file, "userId" and "accessToken" are kept in the encrypted MMKV
 * store from UserPrefs instead. They are read from MMKV first with the plain file as fallback, and
 * writing them removes the plain copy. update and getType do nothing.
 */
package com.dorrotor.base_lib.utils.moduleapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.dorrotor.base_lib.utils.UserPrefs;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 本地存储的配置项，跨进程读写 SharedPreferences 的 ContentProvider（{@link ModuleAppShareUtil} 与
 * app.preference.PrefsProvider 是它的客户端），authority 由 AppUtils.getShareProviderAuthority 给出。
 * <p>
 * URI 为 base/name/type：selection 是 SharedPreferences 的文件名，唯一的 selectionArg 是默认值，值在第 0 列
 * （boolean 与 contain 以 int 给出）。写入是 insert：ContentValues 的 "preference_name" 是文件名，其余每项
 * 写入该文件，值为 null 即删除该键。delete 清空 selection 指定的文件。
 * "user" 中的 userId 与 accessToken 存在加密 MMKV "user_encrypt"（{@link UserPrefs#getEncryptMmkv()}）。
 */
public class PreferencesProvider extends ContentProvider {

    /** 用户加密存储（MMKV）的密钥 */
    public static final String CRYPT_KEY = "ngmm_user_crypt";

    /**
     * The ContentValues entry that names the target file. insert skips it as a key to write.
     */
    private static final String PREFERENCE_NAME = "preference_name";

    @Override
    public boolean onCreate() {
        // Nothing is opened at creation. Each call opens its file through sp.
        return true;
    }

    private SharedPreferences sp(String name) {
        return getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Only these two keys of the "user" file count as encrypted. The same key in any other file is
     * stored as plain data.
     */
    private static boolean isEncrypted(String name, String key) {
        return "user".equals(name) && ("userId".equals(key) || "accessToken".equals(key));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The path must have at least two segments, the key then the type, or path.get throws. For
        // example, path "userId/long" with selection "user" and selectionArgs ["0"] reads MMKV,
        // then the plain file, then 0.
        List<String> path = uri.getPathSegments();
        String key = path.get(0);
        String type = path.get(1);
        // For the long, integer and float types, the default must be in selectionArgs[0] as a
        // parseable number, because it is parsed even when the key exists.
        String def = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : null;
        SharedPreferences sp = sp(selection);
        Object value;
        if (isEncrypted(selection, key)) {
            MMKV mmkv = UserPrefs.getEncryptMmkv();
            if ("long".equals(type)) {
                // MMKV is checked first. Its fallback is the plain SharedPreferences value, and
                // that value's fallback is the parsed default.
                value = mmkv.decodeLong(key, sp.getLong(key, Long.parseLong(def)));
            } else if ("contain".equals(type)) {
                // Counts as present if either store holds the key.
                value = mmkv.containsKey(key) || sp.contains(key) ? 1 : 0;
            } else {
                // For an encrypted key, every type other than long and contain is read as a
                // string.
                value = mmkv.decodeString(key, sp.getString(key, def));
            }
        } else if ("string".equals(type)) {
            value = sp.getString(key, def);
        } else if ("long".equals(type)) {
            value = sp.getLong(key, Long.parseLong(def));
        } else if ("integer".equals(type)) {
            value = sp.getInt(key, Integer.parseInt(def));
        } else if ("float".equals(type)) {
            value = sp.getFloat(key, Float.parseFloat(def));
        } else if ("boolean".equals(type)) {
            // Booleans are returned as 1 or 0, because the cursor value column is numeric, and
            // clients compare against 1.
            value = sp.getBoolean(key, Boolean.parseBoolean(def)) ? 1 : 0;
        } else if ("contain".equals(type)) {
            value = sp.contains(key) ? 1 : 0;
        } else {
            // An unknown type returns a null cursor rather than an empty one.
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        cursor.addRow(new Object[]{value});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (values == null) {
            return null;
        }
        String name = values.getAsString(PREFERENCE_NAME);
        SharedPreferences.Editor editor = sp(name).edit();
        // Each value's runtime type picks the editor call. Types outside the checked ones are
        // skipped without any error.
        for (String key : values.keySet()) {
            if (PREFERENCE_NAME.equals(key)) {
                continue;
            }
            Object value = values.get(key);
            if (isEncrypted(name, key)) {
                MMKV mmkv = UserPrefs.getEncryptMmkv();
                if (value == null) {
                    mmkv.removeValueForKey(key);
                } else if (value instanceof Long) {
                    mmkv.encode(key, (Long) value);
                } else {
                    // Values that are not Long are stored as strings. An Integer 42 becomes "42"
                    // and is read back through the string path.
                    mmkv.encode(key, String.valueOf(value));
                }
                // After an encrypted write the plain copy is removed, so the key lives only in
                // MMKV.
                editor.remove(key);
            } else if (value == null) {
                editor.remove(key);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
        }
        // A single apply commits all plain entries from this insert together.
        editor.apply();
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Clears the file named by selection and returns 0 whatever was removed. The encrypted
        // MMKV store is cleared only when selection is "user", while SpHelper.remove clears it
        // only for "user_encrypt".
        sp(selection).edit().clear().apply();
        if ("user".equals(selection)) {
            UserPrefs.getEncryptMmkv().clearAll();
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Does nothing and returns 0. Writes go through insert.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
