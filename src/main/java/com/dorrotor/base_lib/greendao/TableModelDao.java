/*
 * Maps KeyValueBean objects to a three-column table: an auto-increment id, a unique text key and a
 * text value. Binding, reading and the Properties ordinals all use the same column order, with
 * each bind index one above its ordinal. Unset ids are left for SQLite to assign and are copied
 * back by updateKeyAfterInsert.
 */
package com.dorrotor.base_lib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.bean.KeyValueBean;

import app.db.DaoSession;

/**
 * DAO for table "TABLE_MODEL" (key-value store).
 */
public class TableModelDao extends AbstractDao<KeyValueBean, Long> {

    public static final String TABLENAME = "TABLE_MODEL";

    /**
     * Properties of entity KeyValueBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column is UNIQUE, so each non-null key appears in at most one row.
         */
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }


    public TableModelDao(DaoConfig config) {
        super(config);
    }

    public TableModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIQUE on KEY makes a plain insert of an existing key fail with a constraint error,
        // while INSERT OR REPLACE deletes the old row and writes a new one. SQLite treats NULLs as
        // distinct, so several rows may have a null key.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT UNIQUE ," + // 1: key
                "\"VALUE\" TEXT);"); // 2: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyValueBean entity) {
        // Clearing first turns a null key or value into NULL rather than leaving the previous
        // entity's binding in place.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyValueBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KeyValueBean readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 2 match the column order in CREATE TABLE, starting at the cursor position
        // offset.
        KeyValueBean entity = new KeyValueBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeyValueBean entity, int offset) {
        // Overwrites all three fields of an entity already in memory instead of creating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(KeyValueBean entity, long rowId) {
        // Copies SQLite's row id onto the entity; AUTOINCREMENT never reuses ids, so a key
        // reinserted after a delete gets a higher id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KeyValueBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyValueBean entity) {
        // Only entities that were inserted or loaded have an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO run UPDATE statements for this entity.
        return true;
    }

}
