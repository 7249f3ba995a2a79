/*
 * Room implementation of the statistics database, whose LocalCache rows are keyed by time_index
 * and hold a JSON text column and a priority. createOpenHelper builds the SQLite helper, and its
 * delegate creates, drops, opens and validates that schema at version 2. clearAllTables empties
 * the table and then compacts the file. The invalidation tracker watches LocalCache, so observers
 * are told when either DAO changes it.
 */
package com.evmevik.statistics.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.db.LocalCacheDao;
import app.cache.db.LocalCacheDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of the statistics cache: the one LocalCache table, reached through both DAOs of
 * StatisticsDataBase. Each DAO is built lazily, once per database instance.
 */
public final class StatisticsDataBase_Impl extends StatisticsDataBase {
  /**
   * Set once, under the instance lock in dao(). It is volatile so a thread reading it outside the
   * lock sees the fully built object.
   */
  private volatile LocalCacheDao _localCacheDao;

  /**
   * Same role for this package's LocalCacheDao, read by localCacheDao(); the suffix keeps it apart
   * from the field above.
   */
  private volatile com.evmevik.statistics.db.LocalCacheDao _localCacheDao_1;

  @Override
  public void clearAllTables() {
    // Unless main-thread queries are allowed, this fails on the main thread, because the delete
    // and VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction so that invalidation observers are notified once
      // the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LocalCache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when clearAllTables is called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so LocalCache is the only tracked table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocalCache");
  }

  /**
   * Builds the helper that opens the named database file through a RoomOpenHelper callback. The
   * first string passed at the end equals the identity hash that createAllTables stores, so an
   * existing file's stored hash can be checked against it.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2: version 1 had no priority column, Migration1To2 adds it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // time_index is the primary key, so two rows with the same time index cannot coexist.
        // data_json may be NULL; priority may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalCache` (`time_index` INTEGER NOT NULL, `data_json` TEXT, `priority` INTEGER NOT NULL, PRIMARY KEY(`time_index`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 holds the schema identity, and INSERT OR REPLACE keeps only one such
        // row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f2c8e0a9b7d4c1e3a6f8b2d0e4c7a91')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for a destructive migration: the table and all its rows are dropped, then each
        // registered callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `LocalCache`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker is set up on it, and callbacks run last
        // so they see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers before migrating. onPostMigrate has nothing to restore
        // because no FTS tables exist here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of LocalCache, compared with what TableInfo.read finds in the file.
        // time_index is a not-null integer at primary key position 1, data_json is nullable text
        // and priority is a not-null integer, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsLocalCache = new HashMap<String, TableInfo.Column>(3);
        _columnsLocalCache.put("time_index", new TableInfo.Column("time_index", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCache.put("data_json", new TableInfo.Column("data_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCache.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalCache = new TableInfo("LocalCache", _columnsLocalCache, _foreignKeysLocalCache, _indicesLocalCache);
        final TableInfo _existingLocalCache = TableInfo.read(_db, "LocalCache");
        // Any difference fails validation and reports both layouts. For example, a file whose
        // LocalCache lacks the priority column prints the expected three columns against the two
        // found.
        if (!_infoLocalCache.equals(_existingLocalCache)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalCache(app.cache.db.LocalCacheEntry).\n"
                  + " Expected:\n" + _infoLocalCache + "\n"
                  + " Found:\n" + _existingLocalCache);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f2c8e0a9b7d4c1e3a6f8b2d0e4c7a91", "0b3e9d6a2f5c8e1d4a7b0c3f6e9d2a58");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration builds the actual helper, so the SQLite
    // implementation comes from the configuration rather than from this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, so none are returned here and no specs are required below.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO implementation reports the type converters it needs, keyed by its own interface.
    // Both entries are needed because the two interfaces are distinct classes.
    _typeConvertersMap.put(LocalCacheDao.class, LocalCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(com.evmevik.statistics.db.LocalCacheDao.class, LocalCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public LocalCacheDao dao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock ensures only one LocalCacheDaoImpl is ever made for this database, even when two
    // threads arrive together.
    if (_localCacheDao != null) {
      return _localCacheDao;
    } else {
      synchronized(this) {
        if(_localCacheDao == null) {
          _localCacheDao = new LocalCacheDaoImpl(this);
        }
        return _localCacheDao;
      }
    }
  }

  @Override
  public com.evmevik.statistics.db.LocalCacheDao localCacheDao() {
    // Same double-checked creation as dao(), for LocalCacheDao_Impl and under the same instance
    // lock.
    if (_localCacheDao_1 != null) {
      return _localCacheDao_1;
    } else {
      synchronized(this) {
        if(_localCacheDao_1 == null) {
          _localCacheDao_1 = new LocalCacheDao_Impl(this);
        }
        return _localCacheDao_1;
      }
    }
  }
}
