/*
 * Implements the Room database declared in ResourceDatabase. It builds the SQLite open helper,
 * whose callback creates, drops, validates and opens the single ResourceShowHistoryEntity table.
 * It also sets up invalidation tracking for that table and lazily creates one shared DAO instance.
 * Room calls createOpenHelper and createInvalidationTracker while building the database, and the
 * open callback creates or validates the schema before onOpen stores the connection. No migrations
 * or auto-migrations are declared, so the schema stays at version 1.
 */
package com.dorrotor.base_lib.resource.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorrotor.base_lib.resource.dao.ResourceShowHistoryDao;
import com.dorrotor.base_lib.resource.dao.ResourceShowHistoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDatabase_Impl extends ResourceDatabase {
  // Cached DAO, marked volatile so that the unlocked null check in getResourceShowHistoryDao sees
  // an instance that another thread has fully published.
  public volatile ResourceShowHistoryDao _resourceShowHistoryDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. The first hash passed after the delegate
    // must equal the one createAllTables writes into room_master_table, because Room compares them
    // when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // The column names, types and nullability here must agree with onValidateSchema. terminal
        // is the only nullable column, and uid is the autoincrementing primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResourceShowHistoryEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `throw_in_id` INTEGER NOT NULL, `material_id` INTEGER NOT NULL, `show_time` INTEGER NOT NULL, `terminal` TEXT, `dueTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in a fixed row with id 42, so that later opens can
        // detect a file whose schema no longer matches this class.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7852f036a645c64da503b1278b6f7150')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Used for destructive migration: only the entity table is dropped, and then each
        // registered callback is notified.
        _db.execSQL("DROP TABLE IF EXISTS `ResourceShowHistoryEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // The connection is stored first so that invalidation tracker setup and the registered
        // callbacks all see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs; this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        // Builds the expected table description, with capacity 6 for the six columns. In each
        // Column the boolean is notNull and the int is the primary key position, so only uid has
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsResourceShowHistoryEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsResourceShowHistoryEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceShowHistoryEntity.put("throw_in_id", new TableInfo.Column("throw_in_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceShowHistoryEntity.put("material_id", new TableInfo.Column("material_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceShowHistoryEntity.put("show_time", new TableInfo.Column("show_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceShowHistoryEntity.put("terminal", new TableInfo.Column("terminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceShowHistoryEntity.put("dueTime", new TableInfo.Column("dueTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceShowHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceShowHistoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourceShowHistoryEntity = new TableInfo("ResourceShowHistoryEntity", _columnsResourceShowHistoryEntity, _foreignKeysResourceShowHistoryEntity, _indicesResourceShowHistoryEntity);
        // Reads the actual table from the file. Any difference in columns, foreign keys or indices
        // fails validation, and the message includes both descriptions.
        final TableInfo _existingResourceShowHistoryEntity = TableInfo.read(_db, "ResourceShowHistoryEntity");
        if (!_infoResourceShowHistoryEntity.equals(_existingResourceShowHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ResourceShowHistoryEntity(com.dorrotor.base_lib.resource.entity.ResourceShowHistoryEntity).\n"
                  + " Expected:\n" + _infoResourceShowHistoryEntity + "\n"
                  + " Found:\n" + _existingResourceShowHistoryEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7852f036a645c64da503b1278b6f7150", "cec45acffc6a2d150e4aabd074886a89");
    // Wraps the Room callback in a configuration that takes the file name from the builder
    // settings; the factory in the configuration decides which concrete helper is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowsMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observes only the entity table, since there are no FTS shadow tables or views to map.
    return new InvalidationTracker(this, _shadowsMap, _viewTables, "ResourceShowHistoryEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, the checkpoint and VACUUM all block
    // on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction so the table is cleared in one step; endTransaction in
      // the finally block rolls it back if execSQL throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ResourceShowHistoryEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletion into the main file before VACUUM reclaims space.
      // VACUUM is skipped while an outer transaction is still open, because SQLite refuses to run
      // it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists, for each DAO, the type converter classes its implementation reports as required.
    _typeConvertersMap.put(ResourceShowHistoryDao.class, ResourceShowHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both this set and the list below are empty because no auto-migration exists for this
    // version-1 schema.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ResourceShowHistoryDao getResourceShowHistoryDao() {
    // Double-checked locking: the fast path avoids the lock once the DAO exists, and the second
    // check under the lock stops two threads from each creating a DAO.
    if (_resourceShowHistoryDao != null) {
      return _resourceShowHistoryDao;
    } else {
      synchronized(this) {
        if(_resourceShowHistoryDao == null) {
          _resourceShowHistoryDao = new ResourceShowHistoryDao_Impl(this);
        }
        return _resourceShowHistoryDao;
      }
    }
  }
}
