/*
 * Maps DeviceInfoBean objects to rows of a six-column table: an auto-increment id, text key, time,
 * type and value columns, and a required integer count. Each column's position is fixed in three
 * places that must agree: the Properties ordinals, the bind indexes (ordinal plus one, since
 * statement parameters start at 1) and the cursor offsets used when reading. Inserts leave the id
 * unbound when it is null so that SQLite assigns one, and updateKeyAfterInsert copies that row id
 * back onto the entity.
 */
package com.dorrotor.base_lib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.bean.DeviceInfoBean;

import app.db.DaoSession;

/**
 * DAO for table "DEVICE_INFO_BEAN" (per-day device info counters).
 */
public class DeviceInfoBeanDao extends AbstractDao<DeviceInfoBean, Long> {

    public static final String TABLENAME = "DEVICE_INFO_BEAN";

    /**
     * Properties of entity DeviceInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key; its column is named _id while the
         * entity property is id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        /**
         * Primitive int, so count is never null and is always written.
         */
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Value = new Property(5, String.class, "value", false, "VALUE");
    }


    public DeviceInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public DeviceInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement becomes CREATE TABLE IF NOT EXISTS, which leaves an existing
        // table and its rows untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. For example, with rows
        // 1 to 3 present and row 3 deleted, the next insert still gets id 4.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"TIME\" TEXT," + // 2: time
                "\"COUNT\" INTEGER NOT NULL ," + // 3: count
                "\"TYPE\" TEXT," + // 4: type
                "\"VALUE\" TEXT);"); // 5: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfoBean entity) {
        // Statements are reused across entities, so clearing first makes every skipped null field
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, i.e. NULL, so the INTEGER PRIMARY KEY receives a fresh id
            // from SQLite.
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        // Bound unconditionally because COUNT is declared NOT NULL.
        stmt.bindLong(4, entity.getCount());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getCount());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a query can place other
        // columns before them; the id is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceInfoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. count is read with getInt and no null check, since
        // its column is NOT NULL.
        DeviceInfoBean entity = new DeviceInfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.getInt(offset + 3), // count
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceInfoBean entity, int offset) {
        // Refreshes an existing object in place, column by column, instead of allocating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceInfoBean entity, long rowId) {
        // rowId is the id SQLite assigned, and writing it back lets later update or delete calls
        // find the row; e.g. the first insert into an empty table sets id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceInfoBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfoBean entity) {
        // False for an entity that was never inserted and so has no id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO run UPDATE statements for this entity.
        return true;
    }

}
