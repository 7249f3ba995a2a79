/*
 * Implements the LocalCacheDao operations for LocalCache rows over a Room database: inserting one
 * or many rows, deleting by time index, by exact JSON text or by every time index up to a bound,
 * and reading the highest-priority rows. Each operation runs in its own database transaction,
 * which is marked successful only after the statement completes, so a failure rolls it back. The
 * delete statements are shared, precompiled SQLite statements that each call acquires, binds and
 * releases in a finally block. The query builds a pooled RoomSQLiteQuery per call and maps each
 * cursor row back into a LocalCache object.
 */
package com.evmevik.statistics.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalCacheDao_Impl implements LocalCacheDao {
  /**
   * The adapters and statements below are all bound to this database, and every method wraps its
   * work in this database's transactions.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<LocalCache> insertAdapter;

  public final SharedSQLiteStatement deleteByTimeIndexStatement;

  public final SharedSQLiteStatement deleteByDataJsonStatement;

  public final SharedSQLiteStatement deleteOlderStatement;

  public LocalCacheDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // INSERT OR REPLACE means a row that clashes with an existing one on a unique key overwrites
    // it instead of failing, so inserting the same row again is not an error.
    this.insertAdapter = new EntityInsertionAdapter<LocalCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalCache` (`time_index`,`data_json`,`priority`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCache value) {
        stmt.bindLong(1, value.getTimeIndex());
        if (value.getDataJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataJson());
        }
        stmt.bindLong(3, value.getPriority());
      }
    };
    // Created but not kept: no method deletes by entity
    new EntityDeletionOrUpdateAdapter<LocalCache>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalCache` WHERE `time_index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCache value) {
        stmt.bindLong(1, value.getTimeIndex());
      }
    };
    this.deleteByTimeIndexStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalCache WHERE time_index = ?";
        return _query;
      }
    };
    this.deleteByDataJsonStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalCache WHERE data_json = ?";
        return _query;
      }
    };
    this.deleteOlderStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalCache WHERE time_index <= ?";
        return _query;
      }
    };
    // Created but not kept: no method runs this statement
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalCache WHERE data_json = NULL OR data_json = ''";
        return _query;
      }
    };
  }

  /**
   * assertNotSuspendingTransaction fails fast if a coroutine transaction is active. The row is
   * then written in its own transaction; an exception skips setTransactionSuccessful, so
   * endTransaction rolls the write back.
   */
  @Override
  public void insert(LocalCache data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so either every row is written or, if any insert
   * throws, none are.
   */
  @Override
  public void insertAll(List<LocalCache> dataList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(dataList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the number of rows that executeUpdateDelete removed, or 0 when no row has that time
   * index. The statement is released even on failure, so the shared statement can be acquired
   * again.
   */
  @Override
  public int deleteByTimeIndex(long timeIndex) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByTimeIndexStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeIndex);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByTimeIndexStatement.release(_stmt);
    }
  }

  /**
   * A null argument is bound as NULL. SQL equality with NULL is never true, so that call deletes
   * no rows and returns 0.
   */
  @Override
  public int deleteByDataJson(String jsonData) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByDataJsonStatement.acquire();
    int _argIndex = 1;
    if (jsonData == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, jsonData);
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByDataJsonStatement.release(_stmt);
    }
  }

  /**
   * The bound is inclusive: with timeIndex 100, rows whose time_index is 100, 99 or lower are
   * removed, and their count is returned.
   */
  @Override
  public int deleteUpToTimeIndex(long timeIndex) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteOlderStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeIndex);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteOlderStatement.release(_stmt);
    }
  }

  /**
   * Returns at most limit rows, highest priority first and, among equal priorities, the larger
   * time_index first. A limit of 0 gives an empty list, and SQLite reads a negative LIMIT as no
   * limit.
   */
  @Override
  public List<LocalCache> queryTopByPriority(int limit) {
    final String _sql = "SELECT * FROM LocalCache ORDER BY priority DESC,time_index DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The read is wrapped in a transaction like the writes. The cursor and the pooled query are
      // released before the transaction ends.
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        // Column positions are looked up once by name, and a missing column throws before any row
        // is read.
        final int _cursorIndexOfTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "time_index");
        final int _cursorIndexOfDataJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data_json");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final List<LocalCache> _result = new ArrayList<LocalCache>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LocalCache _item;
          final long _tmpTimeIndex;
          _tmpTimeIndex = _cursor.getLong(_cursorIndexOfTimeIndex);
          final String _tmpDataJson;
          // A NULL data_json stays null in the entity instead of being read as a string.
          if (_cursor.isNull(_cursorIndexOfDataJson)) {
            _tmpDataJson = null;
          } else {
            _tmpDataJson = _cursor.getString(_cursorIndexOfDataJson);
          }
          _item = new LocalCache();
          _item.setTimeIndex(_tmpTimeIndex);
          _item.setDataJson(_tmpDataJson);
          final int _tmpPriority;
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
          _item.setPriority(_tmpPriority);
          _result.add(_item);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * No type converters are needed because every column maps to a long, an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
