/*
 * Keeps DbTaskThread rows in the database through Room. Each row ties a task key to a position,
 * length, ready length, time, retry count and two optional ext strings. insert writes any number
 * of rows in one transaction with INSERT OR REPLACE. getByTaskKey returns every row for a key as a
 * list, and deleteByTaskKey removes all of them. Null string fields are bound as SQL NULL, and
 * NULL string columns are read back as null.
 */
package com.evmevik.downloader.db;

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

public final class DbTaskThreadDao_Impl implements DbTaskThreadDao {
  public final RoomDatabase __db;

  /**
   * Binds one DbTaskThread into the eight-column insert; parameter indexes 1 to 8 must stay in
   * step with the column list in createQuery.
   */
  public final EntityInsertionAdapter<DbTaskThread> __insertionAdapterOfDbTaskThread;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByTaskKey;

  public DbTaskThreadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbTaskThread = new EntityInsertionAdapter<DbTaskThread>(__db) {
      @Override
      public String createQuery() {
        // If a row conflicts on a unique or primary key, it replaces the stored row instead of
        // being rejected, so writing updated progress overwrites the earlier copy.
        return "INSERT OR REPLACE INTO `DbTaskThread` (`task_key`,`position`,`length`,`ready_len`,`time`,`retry_count`,`ext_url`,`ext_filename`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbTaskThread value) {
        if (value.getTaskKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskKey());
        }
        // The five numeric fields are primitives and are bound without null checks; retry_count is
        // widened to long here and read back with getInt.
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getLength());
        stmt.bindLong(4, value.getReadyLength());
        stmt.bindLong(5, value.getTime());
        stmt.bindLong(6, value.getRetryCount());
        if (value.getExtUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtUrl());
        }
        if (value.getExtFilename() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtFilename());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<DbTaskThread>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DbTaskThread` WHERE `task_key` = ? AND `position` = ? AND `ext_url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbTaskThread value) {
        if (value.getTaskKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskKey());
        }
        stmt.bindLong(2, value.getPosition());
        if (value.getExtUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteByTaskKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DbTaskThread WHERE task_key = ?";
      }
    };
  }

  @Override
  public void insert(final DbTaskThread... infos) {
    // All the given rows go into one transaction, so on an exception none of them are written; an
    // empty array writes nothing and still commits.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbTaskThread.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTaskKey(final String taskKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTaskKey.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and task_key = NULL matches no row in SQL, so nothing is deleted.
    if (taskKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskKey);
    }
    __db.beginTransaction();
    try {
      // Removes every thread row stored under the key at once, whatever its position.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTaskKey.release(_stmt);
    }
  }

  @Override
  public List<DbTaskThread> getByTaskKey(final String taskKey) {
    final String _sql = "SELECT * FROM DbTaskThread WHERE task_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal; the query has no ORDER
    // BY, so rows arrive in whatever order SQLite returns them.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the column order of SELECT *;
      // a missing column throws here.
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfReadyLength = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_len");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfExtUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_url");
      final int _cursorIndexOfExtFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filename");
      // Sized to the row count; if nothing matches, including when the key is null, the result is
      // an empty list and not null.
      final List<DbTaskThread> _result = new ArrayList<DbTaskThread>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbTaskThread _item;
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final long _tmpPosition;
        // Numeric columns are read directly with getLong or getInt, with no NULL check.
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        final long _tmpLength;
        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        final long _tmpReadyLength;
        _tmpReadyLength = _cursor.getLong(_cursorIndexOfReadyLength);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        final String _tmpExtUrl;
        if (_cursor.isNull(_cursorIndexOfExtUrl)) {
          _tmpExtUrl = null;
        } else {
          _tmpExtUrl = _cursor.getString(_cursorIndexOfExtUrl);
        }
        final String _tmpExtFilename;
        if (_cursor.isNull(_cursorIndexOfExtFilename)) {
          _tmpExtFilename = null;
        } else {
          _tmpExtFilename = _cursor.getString(_cursorIndexOfExtFilename);
        }
        // Arguments follow the insert column order, with ready_len in the slot that insert filled
        // from getReadyLength.
        _item = new DbTaskThread(_tmpTaskKey,_tmpPosition,_tmpLength,_tmpReadyLength,_tmpTime,_tmpRetryCount,_tmpExtUrl,_tmpExtFilename);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no converter classes, because no column here needs one.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
