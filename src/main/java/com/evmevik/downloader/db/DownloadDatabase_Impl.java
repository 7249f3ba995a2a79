/*
 * Sets up and guards the download store's SQLite schema through Room. createOpenHelper wraps a
 * delegate that creates five tables plus room_master_table, drops them on destructive migration,
 * and checks on each open that every table's live layout matches the expected columns and keys.
 * clearAllTables empties the same five tables in one transaction and then compacts the file. The
 * DAO accessors lazily build one implementation per DAO, each bound to this database, and cache it
 * in a volatile field. createInvalidationTracker, clearAllTables and the schema code all name the
 * same five tables, so adding a table means changing every one of these lists together.
 */
package com.evmevik.downloader.db;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DownloadDatabase_Impl extends DownloadDatabase {
  /**
   * Cached DAO instance; volatile so a thread that sees it non-null in the unlocked check of
   * btResumeDao also sees a fully constructed object. The other four fields follow the same
   * pattern for their accessors.
   */
  public volatile BtResumeDao _bTResumeDao;

  public volatile SpanDao _spanDao;

  public volatile DownloadInfoDao _downloadInfoDao;

  public volatile MetadataDao _metadataDao;

  public volatile TaskThreadDao _taskThreadDao;

  /**
   * Deletes every row of the five tables but keeps the schema and room_master_table, so the
   * database reopens without re-creation or migration.
   */
  @Override
  public void clearAllTables() {
    // Blocks calls from the main thread, since the deletes, checkpoint and VACUUM below do
    // synchronous disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so either all five tables are emptied or, if any
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DbCacheDlSpan`");
      _db.execSQL("DELETE FROM `DbTaskThread`");
      _db.execSQL("DELETE FROM `DbMetadataInfo`");
      _db.execSQL("DELETE FROM `DbDownloadInfo`");
      _db.execSQL("DELETE FROM `DbBtResumeData`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction first matters: the checkpoint and VACUUM below have to run outside
      // it.
      super.endTransaction();
      // Forces a full WAL checkpoint so changes still in the write-ahead log are written back to
      // the main file before it is rebuilt; the cursor is closed at once because only the side
      // effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open; in that case the space freed by the deletes is not reclaimed here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Tells Room which tables to watch for change notifications. The maps are empty because the
   * schema has no FTS shadow tables or views, and the table list must match the tables created in
   * createAllTables.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DbCacheDlSpan","DbTaskThread","DbMetadataInfo","DbDownloadInfo","DbBtResumeData");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate for schema version 4. RoomOpenHelper calls createAllTables and onCreate for a new
    // file, migrations or dropAllTables when the stored version differs, and onValidateSchema
    // before onOpen.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, and a span row is identified by task, file path and offset
        // within that file, so an INSERT OR REPLACE with the same triple overwrites the earlier
        // span.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbCacheDlSpan` (`task_key` TEXT NOT NULL, `file_path` TEXT NOT NULL, `pos_in_file` INTEGER NOT NULL, `pos_in_task` INTEGER NOT NULL, `span_length` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`task_key`, `file_path`, `pos_in_file`))");
        // The composite key lets one task hold several thread rows, told apart by start position
        // and ext_url; two rows with the same position but a different ext_url coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbTaskThread` (`task_key` TEXT NOT NULL, `position` INTEGER NOT NULL, `length` INTEGER NOT NULL, `ready_len` INTEGER NOT NULL, `time` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `ext_url` TEXT NOT NULL, `ext_filename` TEXT NOT NULL, PRIMARY KEY(`task_key`, `position`, `ext_url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbMetadataInfo` (`task_key` TEXT NOT NULL, `redirect_url` TEXT NOT NULL, `content_length` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `ext` TEXT, PRIMARY KEY(`task_key`))");
        // error_reason, ext_info_data, download_source and referrer are the nullable columns;
        // onValidateSchema marks the same four as not required, and the two lists have to stay in
        // step or opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbDownloadInfo` (`task_key` TEXT NOT NULL, `url` TEXT NOT NULL, `file_dir` TEXT NOT NULL, `file_name` TEXT NOT NULL, `thread_count` INTEGER NOT NULL, `part_support` INTEGER NOT NULL, `state` TEXT NOT NULL, `content_length` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `error_code` INTEGER NOT NULL, `error_reason` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `download_duration` INTEGER NOT NULL, `request_range_align` INTEGER NOT NULL, `request_range_length` INTEGER NOT NULL, `ext_info_data` TEXT, `download_source` TEXT, `referrer` TEXT, PRIMARY KEY(`task_key`))");
        // One resume blob per task; BtResumeDaoImpl's INSERT OR REPLACE relies on this
        // single-column key to overwrite an existing blob for the same task.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbBtResumeData` (`task_key` TEXT NOT NULL, `resume_data` BLOB NOT NULL, PRIMARY KEY(`task_key`))");
        // Room keeps a single row with id 42 holding the identity hash; on later opens
        // RoomOpenHelper compares it with the hash passed to its constructor to detect a schema
        // that changed without a version change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dbacdefe3ba169fa64c33244bde92bd6')");
      }

      // Drops the five tables without touching room_master_table, then tells each registered
      // RoomDatabase.Callback through onDestructiveMigration, so callers can react to the lost
      // data.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DbCacheDlSpan`");
        _db.execSQL("DROP TABLE IF EXISTS `DbTaskThread`");
        _db.execSQL("DROP TABLE IF EXISTS `DbMetadataInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DbDownloadInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DbBtResumeData`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to registered callbacks, so any
      // seed rows have to come from a callback.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the opened database in mDatabase and sets up invalidation tracking before the
      // callbacks run, so the tracker is ready by the time a callback's onOpen executes.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS sync triggers before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's expected layout with what TableInfo.read finds in the file and
      // returns a failing result carrying both descriptions for the first mismatch, which stops
      // Room from opening the database. Tables are checked in the same order they are created.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 when
        // not a key column), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsDbCacheDlSpan = new HashMap<String, TableInfo.Column>(6);
        // task_key, file_path and pos_in_file get key positions 1, 2 and 3, matching PRIMARY
        // KEY(task_key, file_path, pos_in_file); swapping two positions would make equals fail
        // against a correctly created table.
        _columnsDbCacheDlSpan.put("task_key", new TableInfo.Column("task_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCacheDlSpan.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCacheDlSpan.put("pos_in_file", new TableInfo.Column("pos_in_file", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCacheDlSpan.put("pos_in_task", new TableInfo.Column("pos_in_task", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCacheDlSpan.put("span_length", new TableInfo.Column("span_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCacheDlSpan.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected; an index added to the live table would make the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbCacheDlSpan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbCacheDlSpan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbCacheDlSpan = new TableInfo("DbCacheDlSpan", _columnsDbCacheDlSpan, _foreignKeysDbCacheDlSpan, _indicesDbCacheDlSpan);
        final TableInfo _existingDbCacheDlSpan = TableInfo.read(_db, "DbCacheDlSpan");
        // TableInfo.equals compares name, columns, foreign keys and indices; a table missing from
        // the file has no columns and also fails here.
        if (!_infoDbCacheDlSpan.equals(_existingDbCacheDlSpan)) {
          return new RoomOpenHelper.ValidationResult(false, "DbCacheDlSpan(com.evmevik.downloader.db.DbCacheDlSpan).\n"
                  + " Expected:\n" + _infoDbCacheDlSpan + "\n"
                  + " Found:\n" + _existingDbCacheDlSpan);
        }
        final HashMap<String, TableInfo.Column> _columnsDbTaskThread = new HashMap<String, TableInfo.Column>(8);
        _columnsDbTaskThread.put("task_key", new TableInfo.Column("task_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTaskThread.put("position", new TableInfo.Column("position", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTaskThread.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTaskThread.put("ready_len", new TableInfo.Column("ready_len", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTaskThread.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTaskThread.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ext_url is the third key column, after task_key and position, as in the CREATE TABLE
        // statement.
        _columnsDbTaskThread.put("ext_url", new TableInfo.Column("ext_url", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTaskThread.put("ext_filename", new TableInfo.Column("ext_filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbTaskThread = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbTaskThread = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbTaskThread = new TableInfo("DbTaskThread", _columnsDbTaskThread, _foreignKeysDbTaskThread, _indicesDbTaskThread);
        final TableInfo _existingDbTaskThread = TableInfo.read(_db, "DbTaskThread");
        if (!_infoDbTaskThread.equals(_existingDbTaskThread)) {
          return new RoomOpenHelper.ValidationResult(false, "DbTaskThread(com.evmevik.downloader.db.DbTaskThread).\n"
                  + " Expected:\n" + _infoDbTaskThread + "\n"
                  + " Found:\n" + _existingDbTaskThread);
        }
        final HashMap<String, TableInfo.Column> _columnsDbMetadataInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsDbMetadataInfo.put("task_key", new TableInfo.Column("task_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbMetadataInfo.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbMetadataInfo.put("content_length", new TableInfo.Column("content_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbMetadataInfo.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ext is the only column of this table allowed to be NULL, matching the CREATE statement
        // where it lacks NOT NULL.
        _columnsDbMetadataInfo.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbMetadataInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbMetadataInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbMetadataInfo = new TableInfo("DbMetadataInfo", _columnsDbMetadataInfo, _foreignKeysDbMetadataInfo, _indicesDbMetadataInfo);
        final TableInfo _existingDbMetadataInfo = TableInfo.read(_db, "DbMetadataInfo");
        if (!_infoDbMetadataInfo.equals(_existingDbMetadataInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DbMetadataInfo(com.evmevik.downloader.db.DbMetadataInfo).\n"
                  + " Expected:\n" + _infoDbMetadataInfo + "\n"
                  + " Found:\n" + _existingDbMetadataInfo);
        }
        // Twenty columns, matching the map's initial size; only task_key is a key column.
        final HashMap<String, TableInfo.Column> _columnsDbDownloadInfo = new HashMap<String, TableInfo.Column>(20);
        _columnsDbDownloadInfo.put("task_key", new TableInfo.Column("task_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("file_dir", new TableInfo.Column("file_dir", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("thread_count", new TableInfo.Column("thread_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("part_support", new TableInfo.Column("part_support", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("content_length", new TableInfo.Column("content_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here and for the last three columns, because the CREATE statement
        // leaves them nullable.
        _columnsDbDownloadInfo.put("error_reason", new TableInfo.Column("error_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("download_duration", new TableInfo.Column("download_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("request_range_align", new TableInfo.Column("request_range_align", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("request_range_length", new TableInfo.Column("request_range_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("ext_info_data", new TableInfo.Column("ext_info_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("download_source", new TableInfo.Column("download_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDownloadInfo.put("referrer", new TableInfo.Column("referrer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbDownloadInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbDownloadInfo = new TableInfo("DbDownloadInfo", _columnsDbDownloadInfo, _foreignKeysDbDownloadInfo, _indicesDbDownloadInfo);
        final TableInfo _existingDbDownloadInfo = TableInfo.read(_db, "DbDownloadInfo");
        if (!_infoDbDownloadInfo.equals(_existingDbDownloadInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DbDownloadInfo(com.evmevik.downloader.db.DbDownloadInfo).\n"
                  + " Expected:\n" + _infoDbDownloadInfo + "\n"
                  + " Found:\n" + _existingDbDownloadInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsDbBtResumeData = new HashMap<String, TableInfo.Column>(2);
        _columnsDbBtResumeData.put("task_key", new TableInfo.Column("task_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // resume_data must be a non-null BLOB, mirroring the NOT NULL constraint in
        // createAllTables.
        _columnsDbBtResumeData.put("resume_data", new TableInfo.Column("resume_data", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbBtResumeData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbBtResumeData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbBtResumeData = new TableInfo("DbBtResumeData", _columnsDbBtResumeData, _foreignKeysDbBtResumeData, _indicesDbBtResumeData);
        final TableInfo _existingDbBtResumeData = TableInfo.read(_db, "DbBtResumeData");
        if (!_infoDbBtResumeData.equals(_existingDbBtResumeData)) {
          return new RoomOpenHelper.ValidationResult(false, "DbBtResumeData(com.evmevik.downloader.db.DbBtResumeData).\n"
                  + " Expected:\n" + _infoDbBtResumeData + "\n"
                  + " Found:\n" + _existingDbBtResumeData);
        }
        // All five tables matched, so opening proceeds to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dbacdefe3ba169fa64c33244bde92bd6", "c428b98944bbc7940e29f1d11a71e79a");
    // Builds the helper configuration from the caller's context and database name and attaches the
    // RoomOpenHelper callback, so the create, migrate, validate and open steps above run when the
    // file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the concrete SQLite open helper; this class only
    // supplies the callback.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * No automatic migrations are declared, so upgrading an older stored version depends on
   * migrations or the destructive fallback given in the configuration.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Empty because there are no automatic migrations that would need spec classes.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs, so Room can
   * check them against the converters it was given; BtResumeDaoImpl contributes an empty list.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SpanDao.class, CacheSpanDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TaskThreadDao.class, TaskThreadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadInfoDao.class, DownloadInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MetadataDao.class, MetadataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BtResumeDao.class, BtResumeDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: the unlocked read serves the common case, and the second check
   * inside the lock stops two threads that both saw null from each building their own instance.
   */
  @Override
  public BtResumeDao btResumeDao() {
    if (_bTResumeDao != null) {
      return _bTResumeDao;
    } else {
      synchronized(this) {
        if(_bTResumeDao == null) {
          _bTResumeDao = new BtResumeDaoImpl(this);
        }
        return _bTResumeDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as btResumeDao, caching a CacheSpanDaoImpl bound to this database.
   */
  @Override
  public SpanDao spanDao() {
    if (_spanDao != null) {
      return _spanDao;
    } else {
      synchronized(this) {
        if(_spanDao == null) {
          _spanDao = new CacheSpanDaoImpl(this);
        }
        return _spanDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as btResumeDao, caching a DownloadInfoDaoImpl bound to this
   * database.
   */
  @Override
  public DownloadInfoDao downloadInfoDao() {
    if (_downloadInfoDao != null) {
      return _downloadInfoDao;
    } else {
      synchronized(this) {
        if(_downloadInfoDao == null) {
          _downloadInfoDao = new DownloadInfoDaoImpl(this);
        }
        return _downloadInfoDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as btResumeDao, caching a MetadataDaoImpl bound to this database.
   */
  @Override
  public MetadataDao metadataDao() {
    if (_metadataDao != null) {
      return _metadataDao;
    } else {
      synchronized(this) {
        if(_metadataDao == null) {
          _metadataDao = new MetadataDaoImpl(this);
        }
        return _metadataDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as btResumeDao, caching a TaskThreadDaoImpl bound to this database.
   */
  @Override
  public TaskThreadDao taskThreadDao() {
    if (_taskThreadDao != null) {
      return _taskThreadDao;
    } else {
      synchronized(this) {
        if(_taskThreadDao == null) {
          _taskThreadDao = new TaskThreadDaoImpl(this);
        }
        return _taskThreadDao;
      }
    }
  }
}
