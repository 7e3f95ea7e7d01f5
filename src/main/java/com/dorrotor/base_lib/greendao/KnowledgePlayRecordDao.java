package com.dorrotor.base_lib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.bean.RecordBean;

import app.db.DaoSession;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps RecordBean to KNOWLEDGE_PLAY_RECORD with greenDAO. Property ordinals, the CREATE TABLE
 * column order, bind indexes and readEntity offsets must all stay in the same order.
 */
public class KnowledgePlayRecordDao extends AbstractDao<RecordBean, Long> {

    public static final String TABLENAME = "KNOWLEDGE_PLAY_RECORD";

    /**
     * Properties of entity RecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key "_id". readKey reads the same column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodsId = new Property(1, Long.class, "goodsId", false, "GOODS_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property CourseTitle = new Property(3, String.class, "courseTitle", false, "COURSE_TITLE");
        public final static Property CourseSubtitle = new Property(4, String.class, "courseSubtitle", false, "COURSE_SUBTITLE");
        public final static Property ColumnId = new Property(5, Long.class, "columnId", false, "COLUMN_ID");

        public final static Property ColumnTitle = new Property(6, String.class, "columnTitle", false, "COLUMN_TITLE");
        public final static Property RelationId = new Property(7, Long.class, "relationId", false, "RELATION_ID");
        public final static Property RelationTitle = new Property(8, String.class, "relationTitle", false, "RELATION_TITLE");

        public final static Property SourceType = new Property(9, Integer.class, "sourceType", false, "SOURCE_TYPE");
    }


    public KnowledgePlayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the index creation also gets IF NOT EXISTS, so repeated calls do not
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KNOWLEDGE_PLAY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GOODS_ID\" INTEGER," + // 1: goodsId
                "\"TYPE\" INTEGER," + // 2: type
                "\"COURSE_TITLE\" TEXT," + // 3: courseTitle
                "\"COURSE_SUBTITLE\" TEXT," + // 4: courseSubtitle
                "\"COLUMN_ID\" INTEGER," + // 5: columnId
                "\"COLUMN_TITLE\" TEXT," + // 6: columnTitle
                "\"RELATION_ID\" INTEGER," + // 7: relationId
                "\"RELATION_TITLE\" TEXT," + // 8: relationTitle
                "\"SOURCE_TYPE\" INTEGER);"); // 9: sourceType
        // GOODS_ID is unique, so a plain insert of a second row with the same GOODS_ID fails.
        // SQLite still allows several rows with a NULL GOODS_ID.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_KNOWLEDGE_PLAY_RECORD_GOODS_ID ON \"KNOWLEDGE_PLAY_RECORD\"" +
                " (\"GOODS_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KNOWLEDGE_PLAY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, RecordBean entity) {
        // Clearing first leaves every unbound slot NULL, so a null field never keeps a value bound
        // for the previous entity.
        stmt.clearBindings();

        // The bind index is the ordinal plus one. getUserId fills slot 1 (_id), getParentId slot 2
        // (GOODS_ID), and so on up to getLevel in slot 10 (SOURCE_TYPE).
        Long id = entity.getUserId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns the key itself through INTEGER
            // PRIMARY KEY AUTOINCREMENT.
            stmt.bindLong(1, id);
        }

        Long goodsId = entity.getParentId();
        if (goodsId != null) {
            stmt.bindLong(2, goodsId);
        }

        Integer type = entity.getStatus();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        String courseTitle = entity.getTitle();
        if (courseTitle != null) {
            stmt.bindString(4, courseTitle);
        }

        String courseSubtitle = entity.getName();
        if (courseSubtitle != null) {
            stmt.bindString(5, courseSubtitle);
        }

        Long columnId = entity.getCourseId();
        if (columnId != null) {
            stmt.bindLong(6, columnId);
        }

        String columnTitle = entity.getImageUrl();
        if (columnTitle != null) {
            stmt.bindString(7, columnTitle);
        }

        Long relationId = entity.getTimestamp();
        if (relationId != null) {
            stmt.bindLong(8, relationId);
        }

        String relationTitle = entity.getContent();
        if (relationTitle != null) {
            stmt.bindString(9, relationTitle);
        }

        Integer sourceType = entity.getLevel();
        if (sourceType != null) {
            stmt.bindLong(10, sourceType);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RecordBean entity) {
        stmt.clearBindings();

        Long id = entity.getUserId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long goodsId = entity.getParentId();
        if (goodsId != null) {
            stmt.bindLong(2, goodsId);
        }

        Integer type = entity.getStatus();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        String courseTitle = entity.getTitle();
        if (courseTitle != null) {
            stmt.bindString(4, courseTitle);
        }

        String courseSubtitle = entity.getName();
        if (courseSubtitle != null) {
            stmt.bindString(5, courseSubtitle);
        }

        Long columnId = entity.getCourseId();
        if (columnId != null) {
            stmt.bindLong(6, columnId);
        }

        String columnTitle = entity.getImageUrl();
        if (columnTitle != null) {
            stmt.bindString(7, columnTitle);
        }

        Long relationId = entity.getTimestamp();
        if (relationId != null) {
            stmt.bindLong(8, relationId);
        }

        String relationTitle = entity.getContent();
        if (relationTitle != null) {
            stmt.bindString(9, relationTitle);
        }

        Integer sourceType = entity.getLevel();
        if (sourceType != null) {
            stmt.bindLong(10, sourceType);
        }
    }

    @Override
    public Long getKey(RecordBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public RecordBean readEntity(Cursor cursor, int offset) {
        // offset + n reads the column with ordinal n. Each NULL column becomes a null field rather
        // than 0 or an empty string.
        RecordBean entity = new RecordBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // goodsId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseTitle
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // courseSubtitle
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // columnId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // columnTitle

                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // relationId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // relationTitle
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // sourceType
        );
        return entity;
    }

    @Override
    public final Long updateKeyAfterInsert(RecordBean entity, long rowId) {
        // Writes the rowid SQLite assigned on insert back through setUserId, the same field getKey
        // and slot 1 use.
        entity.setUserId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
