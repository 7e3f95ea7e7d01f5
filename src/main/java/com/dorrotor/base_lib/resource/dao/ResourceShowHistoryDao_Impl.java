/*
 * Stores and reads show-history rows for ResourceManager in the ResourceShowHistoryEntity table
 * through Room. Inserts and deletes go through prepared-statement adapters that the constructor
 * builds once, and each call runs in its own transaction. The two queries bind their arguments,
 * map cursor columns to entity fields by name, and release the cursor and statement in finally
 * blocks. Every method first asserts that it is not inside a suspending transaction.
 */
package com.dorrotor.base_lib.resource.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrotor.base_lib.resource.entity.ResourceShowHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceShowHistoryDao_Impl implements ResourceShowHistoryDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert and delete.
  private final EntityInsertionAdapter<ResourceShowHistoryEntity> __insertionAdapterOfResourceShowHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<ResourceShowHistoryEntity> __deletionAdapterOfResourceShowHistoryEntity;

  public ResourceShowHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceShowHistoryEntity = new EntityInsertionAdapter<ResourceShowHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL so the database assigns a new uid; any other uid is
        // stored as given, and OR ABORT makes a clashing uid fail the insert with an exception.
        return "INSERT OR ABORT INTO `ResourceShowHistoryEntity` (`uid`,`throw_in_id`,`material_id`,`show_time`,`terminal`,`dueTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceShowHistoryEntity value) {
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.throwInId);
        stmt.bindLong(3, value.materialId);
        stmt.bindLong(4, value.showTime);
        // A null terminal is stored as SQL NULL, which the terminal = ? lookup below can never
        // match.
        if (value.terminal == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.terminal);
        }
        stmt.bindLong(6, value.dueTime);
      }
    };
    this.__deletionAdapterOfResourceShowHistoryEntity = new EntityDeletionOrUpdateAdapter<ResourceShowHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches by uid alone, so the other fields of the passed entity are ignored, and a uid
        // with no row deletes nothing.
        return "DELETE FROM `ResourceShowHistoryEntity` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceShowHistoryEntity value) {
        stmt.bindLong(1, value.uid);
      }
    };
  }

  @Override
  public void insertAll(final ResourceShowHistoryEntity... resourceShowHistoryEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceShowHistoryEntity.insert(resourceShowHistoryEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ResourceShowHistoryEntity resourceShowHistoryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfResourceShowHistoryEntity.handle(resourceShowHistoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ResourceShowHistoryEntity> getAll() {
    // SQLite table names are case-insensitive, so the lowercase name reaches the same table.
    final String _sql = "SELECT * from resourceshowhistoryentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfThrowInId = CursorUtil.getColumnIndexOrThrow(_cursor, "throw_in_id");
      final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_id");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "show_time");
      final int _cursorIndexOfTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal");
      final int _cursorIndexOfDueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dueTime");
      // The list is sized from the row count, and an empty table gives an empty list, not null.
      final List<ResourceShowHistoryEntity> _result = new ArrayList<ResourceShowHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ResourceShowHistoryEntity _item;
        _item = new ResourceShowHistoryEntity();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.throwInId = _cursor.getLong(_cursorIndexOfThrowInId);
        _item.materialId = _cursor.getLong(_cursorIndexOfMaterialId);
        _item.showTime = _cursor.getLong(_cursorIndexOfShowTime);
        if (_cursor.isNull(_cursorIndexOfTerminal)) {
          _item.terminal = null;
        } else {
          _item.terminal = _cursor.getString(_cursorIndexOfTerminal);
        }
        _item.dueTime = _cursor.getLong(_cursorIndexOfDueTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ResourceShowHistoryEntity getRecentResourceHistory(final long showThrowInId,
      final long showMaterialId, final String terminal) {
    // Returns the single newest row for the exact placement, material and terminal: the highest
    // show_time comes first, and the highest uid breaks ties.
    final String _sql = "SELECT * from ResourceShowHistoryEntity "
        + " WHERE throw_in_id = ? AND material_id = ? AND terminal = ? ORDER BY show_time DESC , uid DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showThrowInId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, showMaterialId);
    _argIndex = 3;
    // A null terminal binds NULL, and terminal = NULL is never true in SQL, so the query then
    // returns no row.
    if (terminal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, terminal);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfThrowInId = CursorUtil.getColumnIndexOrThrow(_cursor, "throw_in_id");
      final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_id");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "show_time");
      final int _cursorIndexOfTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal");
      final int _cursorIndexOfDueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dueTime");
      final ResourceShowHistoryEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ResourceShowHistoryEntity();
        _result.uid = _cursor.getLong(_cursorIndexOfUid);
        _result.throwInId = _cursor.getLong(_cursorIndexOfThrowInId);
        _result.materialId = _cursor.getLong(_cursorIndexOfMaterialId);
        _result.showTime = _cursor.getLong(_cursorIndexOfShowTime);
        if (_cursor.isNull(_cursorIndexOfTerminal)) {
          _result.terminal = null;
        } else {
          _result.terminal = _cursor.getString(_cursorIndexOfTerminal);
        }
        _result.dueTime = _cursor.getLong(_cursorIndexOfDueTime);
      } else {
        // No match returns null, which ResourceManager.checkAdNeedShow reads as never shown.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column is read as a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
