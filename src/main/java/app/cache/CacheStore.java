/*
 * Stores objects as JSON text in a key-value table of a local greenDAO database and reads them
 * back as typed values. A single instance opens the writable database once and keeps one DAO
 * session, and every read and write looks up rows by the key column. putObjectByKey serializes
 * with JsonUtils.toJson2 and inserts or replaces the row, while getObjectByKey loads the row for a
 * key and parses it with fromJson2. The typed getters wrap that read with defaults for empty keys
 * and missing rows. putObject and getObject use the class name as the key, so one value is kept
 * per class.
 */
package app.cache;

import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.greendao.TableModelDao;
import com.dorrotor.base_lib.utils.JsonUtils;

import app.bean.KeyValueBean;
import app.db.DaoMaster;
import app.db.DaoSession;
import app.db.DevOpenHelper;

import org.greenrobot.greendao.database.Database;

/**
 * <pre>
 *     desc   : 缓存
 * </pre>
 */
public class CacheStore {
    private final DaoSession dao;
    private final Class<KeyValueBean> entityClass = KeyValueBean.class;

    /**
     * Holder-class idiom: the JVM initializes INSTANCE when this class is first touched, so the
     * database is opened on the first getInstance call and the instance is created only once.
     */
    private static class SingletonHolder {
        private static final CacheStore INSTANCE = new CacheStore();

        public static CacheStore getInstance() {
            return INSTANCE;
        }
    }

    private CacheStore() {
        DevOpenHelper helper = new DevOpenHelper(
                BaseApplication.getInstance().getApplicationContext(),
                "ngmm.db");

        Database db = helper.getWritableDb();
        DaoMaster daoSession = new DaoMaster(db);
        dao = daoSession.newSession();
    }

    public static CacheStore getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean containsKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        try {
            // Any exception from the query is printed and reported as an absent key instead of
            // being thrown.
            long count = dao.queryBuilder(entityClass).where(TableModelDao.Properties.Key.eq(key)).count();
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public <T> T getObject(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }

        return getObjectByKey(clazz.getName(), clazz);
    }

    public <T> T getObjectByKey(String key, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }

        // Unlike containsKey, this has no try block, so exceptions from the query or from parsing
        // reach the caller.
        KeyValueBean entity = dao.queryBuilder(entityClass).where(TableModelDao.Properties.Key.eq(key)).unique();
        if (entity == null) {
            return null;
        }
        return JsonUtils.fromJson2(entity.getValue(), clazz);
    }

    public boolean getBoolean(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        Boolean value = getObjectByKey(key, Boolean.class);
        // A missing row gives false; the Boolean is unboxed only after the null check.
        return value != null && value;
    }

    public int getInt(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        Integer value = getObjectByKey(key, Integer.class);
        // A missing row gives 0, and so does an empty key.
        return value == null ? 0 : value;
    }

    public long getLong(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        Long value = getObjectByKey(key, Long.class);
        return value == null ? 0 : value;
    }

    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return getObjectByKey(key, String.class);
    }

    public <T> boolean putObject(T object) {
        if (object == null) {
            return false;
        }

        // The key is the runtime class name, so an object stored here is found by getObject only
        // when it is passed that exact class and not a superclass.
        return putObjectByKey(object.getClass().getName(), object);
    }

    public <T> boolean putObjectByKey(String key, T object) {
        if (object == null || TextUtils.isEmpty(key)) {
            return false;
        }

        try {
            // Reusing the existing row keeps a single entity per key, so insertOrReplace
            // overwrites its value instead of adding a second row with the same key.
            KeyValueBean entity = dao.queryBuilder(entityClass).where(TableModelDao.Properties.Key.eq(key)).unique();
            if (entity == null) {
                // Created by reflection, so KeyValueBean needs an accessible no-argument
                // constructor; if it fails, the exception is caught and false is returned.
                entity = entityClass.newInstance();
                entity.setKey(key);
            }
            entity.setValue(JsonUtils.toJson2(object));
            dao.insertOrReplace(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
