/*
 * Stores and reads back downloaded spans for tasks; each row holds a task key, a file path, where
 * the span starts in that file and in the task, its length and a time. insert writes one or more
 * spans, delete removes one span matched by task key, file path and file position, deleteByTaskKey
 * drops every span of a task, and getAll reads the whole table. Each write runs in its own
 * transaction, which commits only when the statement finishes without throwing.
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

@SuppressWarnings("unchecked")
public final class DbCacheDlSpanDao_Impl implements DbCacheDlSpanDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DbCacheDlSpan> __insertionAdapterOfDbCacheDlSpan;

  public final EntityDeletionOrUpdateAdapter<DbCacheDlSpan> __deletionAdapterOfDbCacheDlSpan;

  public final SharedSQLiteStatement __deleteStatement;

  public DbCacheDlSpanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a new span that collides with an existing row on a primary or unique
    // key overwrites that row instead of failing.
    this.__insertionAdapterOfDbCacheDlSpan = new EntityInsertionAdapter<DbCacheDlSpan>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DbCacheDlSpan` (`task_key`,`file_path`,`pos_in_file`,`pos_in_task`,`span_length`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCacheDlSpan value) {
        if (value.getTaskKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskKey());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        // The four numeric fields are primitives, so they are bound directly with no null branch.
        stmt.bindLong(3, value.getPositionInFile());
        stmt.bindLong(4, value.getPositionInTask());
        stmt.bindLong(5, value.getSpanLength());
        stmt.bindLong(6, value.getTime());
      }
    };
    // Matches a span by task key, file path and position in file only, so length, task position
    // and time play no part in choosing the row to delete.
    this.__deletionAdapterOfDbCacheDlSpan = new EntityDeletionOrUpdateAdapter<DbCacheDlSpan>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DbCacheDlSpan` WHERE `task_key` = ? AND `file_path` = ? AND `pos_in_file` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCacheDlSpan value) {
        if (value.getTaskKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskKey());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        stmt.bindLong(3, value.getPositionInFile());
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DbCacheDlSpan WHERE task_key = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DbCacheDlSpan... dbCacheDlSpan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every span passed in one call is written in this single transaction, so either all of them
      // are stored or, if any bind or write throws, none are.
      __insertionAdapterOfDbCacheDlSpan.insert(dbCacheDlSpan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DbCacheDlSpan span) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of removed rows is ignored; a span with no matching row simply deletes nothing.
      __deletionAdapterOfDbCacheDlSpan.handle(span);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTaskKey(final String taskKey) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in finally after the transaction ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    int _argIndex = 1;
    if (taskKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<DbCacheDlSpan> getAll() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM DbCacheDlSpan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so a missing column throws
      // here rather than on each row.
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfPositionInFile = CursorUtil.getColumnIndexOrThrow(_cursor, "pos_in_file");
      final int _cursorIndexOfPositionInTask = CursorUtil.getColumnIndexOrThrow(_cursor, "pos_in_task");
      final int _cursorIndexOfSpanLength = CursorUtil.getColumnIndexOrThrow(_cursor, "span_length");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<DbCacheDlSpan> _result = new ArrayList<DbCacheDlSpan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbCacheDlSpan _item;
        final String _tmpTaskKey;
        // Text columns map SQL NULL to a Java null; the numeric columns below are read with
        // getLong and have no null check.
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpPositionInFile;
        _tmpPositionInFile = _cursor.getLong(_cursorIndexOfPositionInFile);
        final long _tmpPositionInTask;
        _tmpPositionInTask = _cursor.getLong(_cursorIndexOfPositionInTask);
        final long _tmpSpanLength;
        _tmpSpanLength = _cursor.getLong(_cursorIndexOfSpanLength);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new DbCacheDlSpan(_tmpTaskKey,_tmpFilePath,_tmpPositionInFile,_tmpPositionInTask,_tmpSpanLength,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a row fails, which is
      // why this sits in finally.
      _cursor.close();
      _statement.release();
    }
  }
}
