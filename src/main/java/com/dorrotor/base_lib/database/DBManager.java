/*
 * Stores arbitrary objects as JSON text in one greenDAO key-value table inside ngmm.db, with one
 * row per key. save turns the bean into JSON and writes the row for its key. get finds the row and
 * parses the JSON back into the requested class. The typed getters, contains, findAll and the
 * delete methods all run the same key query. The class-only overloads use the class's fully
 * qualified name as the key, so a value saved by save(bean) is read back with get(that bean's
 * class).
 */
package com.dorrotor.base_lib.database;

import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import app.bean.KeyValueBean;
import app.db.DaoMaster;
import app.db.DaoSession;
import app.db.DevOpenHelper;
import com.dorrotor.base_lib.greendao.TableModelDao;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager {
    private final DaoSession daoSession;
    /**
     * Entity class used for every query and, in save, created reflectively with newInstance; if
     * that fails, the exception is caught and save returns false.
     */
    private final Class<KeyValueBean> mEntryTable = KeyValueBean.class;

    public static DBManager getInstance() {
        return Holder.instance;
    }

    private DBManager() {
        DevOpenHelper helper = new DevOpenHelper(BaseApplication.get().getApplicationContext(), "ngmm.db");
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public <T> boolean save(T bean) {
        if (bean == null) {
            return false;
        }
        // The key comes from the runtime class, so an instance of Sub held in a Base variable is
        // stored under Sub's name, and only get(Sub.class) finds it.
        return save(bean.getClass().getName(), bean);
    }

    public <T> boolean save(String key, T bean) {
        if (bean == null || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            KeyValueBean entryTable = daoSession.queryBuilder(mEntryTable)
                    .where(TableModelDao.Properties.Key.eq(key)).unique();
            // Reusing the row that was found keeps its identity, so insertOrReplace overwrites
            // that key's value instead of adding a second row with the same key.
            if (entryTable == null) {
                entryTable = mEntryTable.newInstance();
                entryTable.setKey(key);
            }
            // A Boolean true is stored as the JSON text true, which getBoolean later parses back;
            // any exception here or in the query is caught, printed and returned as false.
            entryTable.setValue(JSONUtils.toJSONString(bean));
            daoSession.insertOrReplace(entryTable);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public <T> T get(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        return get(clazz.getName(), clazz);
    }

    public <T> T get(String key, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        KeyValueBean tableModel = daoSession.queryBuilder(mEntryTable)
                .where(TableModelDao.Properties.Key.eq(key)).unique();
        if (tableModel == null) {
            return null;
        }
        return JSONUtils.parseObject(tableModel.getValue(), clazz);
    }


    /**
     * 是否含有某一项
     *
     * @param key 添加时候所使用的key
     */
    public boolean contains(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        long count = daoSession.queryBuilder(mEntryTable)
                .where(TableModelDao.Properties.Key.eq(key))
                .count();
        return count > 0;
    }

    /**
     * 查询
     *
     * @return 这个key保存的布尔值，不存在时为false
     */
    public boolean getBoolean(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        Boolean b = get(key, Boolean.class);
        // An absent key and a stored false both give false; use contains to tell them apart.
        return null != b ? b : false;
    }

    public boolean getBoolean(String key, boolean def) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        Boolean b = get(key, Boolean.class);
        return null != b ? b : def;
    }

    public long getLong(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        Long l = get(key, Long.class);
        // An absent key gives 0, the same as a stored 0.
        return null != l ? l : 0;
    }

    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return get(key, String.class);
    }

    public int getInt(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        Integer i = get(key, Integer.class);
        return null != i ? i : 0;
    }

    /**
     * 查找所有匹配key的数据
     */
    public <T> List<T> findAll(String key, Class<T> clazz, boolean isLike) {
        // With isLike the key goes into SQL LIKE unchanged, so the caller supplies the wildcards:
        // "user_%" matches user_1 and user_2, while with isLike false only the exact key matches.
        QueryBuilder<KeyValueBean> queryBuilder = daoSession.queryBuilder(mEntryTable);
        if (isLike) {
            queryBuilder.where(TableModelDao.Properties.Key.like(key));
        } else {
            queryBuilder.where(TableModelDao.Properties.Key.eq(key));
        }
        List<KeyValueBean> list = queryBuilder.build().list();
        // No match returns null rather than an empty list; otherwise each row is parsed into
        // clazz, so every matching row must hold JSON of that shape.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<T> dataList = new ArrayList<>(list.size());
        for (KeyValueBean tableModel : list) {
            T t = JSONUtils.parseObject(tableModel.getValue(), clazz);
            dataList.add(t);
        }
        return dataList;
    }

    /**
     * 删除
     */
    public <T> boolean delete(Class<T> clazz) {
        if (clazz == null) {
            return false;
        }
        return delete(clazz.getName());
    }


    /**
     * Returns true whether or not a row with this key existed.
     */
    public boolean delete(String key) {
        daoSession.queryBuilder(mEntryTable)
                .where(TableModelDao.Properties.Key.eq(key))
                .limit(1)
                .buildDelete().executeDeleteWithoutDetachingEntities();
        return true;
    }

    /**
     * 删除所有匹配key的数据
     */
    public boolean deleteAll(String key, boolean isLike) {
        QueryBuilder<KeyValueBean> queryBuilder = daoSession.queryBuilder(mEntryTable);
        if (isLike) {
            queryBuilder.where(TableModelDao.Properties.Key.like(key));
        } else {
            queryBuilder.where(TableModelDao.Properties.Key.eq(key));
        }
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        return true;
    }

    /**
     * The JVM creates instance once, on the first getInstance call, so the database opens lazily
     * and BaseApplication.get() must already return the application by then.
     */
    private static class Holder {
        public static final DBManager instance = new DBManager();
    }

}
