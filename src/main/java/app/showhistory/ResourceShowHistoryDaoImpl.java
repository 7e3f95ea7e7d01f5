/*
 * Implements ResourceShowHistoryDao over a RoomDatabase with hand-bound SQL. Two statement
 * adapters built in the constructor handle insert and delete. The two queries bind their
 * arguments, walk a cursor and copy each column into a new ResourceShowHistoryEntity. Writes run
 * in a transaction that commits only if the adapter call returns, and reads close the cursor and
 * release the pooled statement in finally blocks. Column names and bind positions must stay
 * aligned with the entity's table and the SQL strings.
 */
package app.showhistory;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

public final class ResourceShowHistoryDaoImpl implements ResourceShowHistoryDao {
  /**
   * This database handle is shared by both adapters and all four methods.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ResourceShowHistoryEntity> __insertionAdapterOfResourceShowHistoryEntity;

  public final EntityDeletionOrUpdateAdapter<ResourceShowHistoryEntity> __deletionAdapterOfResourceShowHistoryEntity;

  public ResourceShowHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceShowHistoryEntity = new EntityInsertionAdapter<ResourceShowHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a uid of 0 as NULL, so for an integer primary key the database
        // assigns the key. OR ABORT makes a conflicting row fail the statement.
        return "INSERT OR ABORT INTO `ResourceShowHistoryEntity` (`uid`,`throw_in_id`,`material_id`,`show_time`,`terminal`,`dueTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceShowHistoryEntity value) {
        // Positions 1 to 6 follow the column order in the INSERT above, and reordering either side
        // stores values in the wrong columns.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.throwInId);
        stmt.bindLong(3, value.materialId);
        stmt.bindLong(4, value.showTime);
        // terminal is the only nullable column here, so it alone needs an explicit bindNull.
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
        // Rows are matched by uid alone, so an entity whose other fields differ from the stored
        // row still deletes it, and one with an unknown uid deletes nothing.
        return "DELETE FROM `ResourceShowHistoryEntity` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceShowHistoryEntity value) {
        stmt.bindLong(1, value.uid);
      }
    };
  }

  @Override
  public void delete(final ResourceShowHistoryEntity material) {
    // Room throws here when this blocking call is made while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfResourceShowHistoryEntity.handle(material);
      // Success is marked only after handle returns, so an exception skips it and endTransaction
      // then rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ResourceShowHistoryEntity... material) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the varargs entities share one transaction, so one failing insert leaves none of them
      // stored.
      __insertionAdapterOfResourceShowHistoryEntity.insert(material);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ResourceShowHistoryEntity findLatestShow(final long showThrowInId, final long showMaterialId,
      final String terminal) {
    final String _sql = "SELECT * from ResourceShowHistoryEntity  WHERE throw_in_id = ? AND material_id = ? AND terminal = ? ORDER BY show_time DESC , uid DESC LIMIT 1 ";
    // The statement is taken from Room's pool with room for three arguments and must be released,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showThrowInId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, showMaterialId);
    _argIndex = 3;
    // A null terminal is bound as NULL, and terminal = NULL is never true in SQL, so that call
    // returns null.
    if (terminal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, terminal);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, so a schema mismatch fails
      // instead of reading the wrong data.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfThrowInId = CursorUtil.getColumnIndexOrThrow(_cursor, "throw_in_id");
      final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_id");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "show_time");
      final int _cursorIndexOfTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal");
      final int _cursorIndexOfDueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dueTime");
      final ResourceShowHistoryEntity _result;
      // Only the first row is read, and with no match the method returns null.
      if (_cursor.moveToFirst()) {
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceShowHistoryEntity> getAll() {
    final String _sql = "SELECT * from resourceshowhistoryentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfThrowInId = CursorUtil.getColumnIndexOrThrow(_cursor, "throw_in_id");
      final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_id");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "show_time");
      final int _cursorIndexOfTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal");
      final int _cursorIndexOfDueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dueTime");
      // The list is sized to the row count up front, and an empty table yields an empty list,
      // never null.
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
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to a long or a String.
    return Collections.emptyList();
  }
}
