/*
 * Persists download span records (DbCacheDlSpan rows) for SpanDao through one RoomDatabase handle.
 * The constructor builds three reusable pieces: an insert-or-replace adapter, a delete adapter and
 * a shared delete-by-task statement. Each write method runs its adapter or statement inside a
 * transaction and commits only if the statement finishes without throwing; otherwise
 * endTransaction rolls the work back. getAll reads the table back through a cursor and rebuilds
 * one DbCacheDlSpan per row.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheSpanDaoImpl implements SpanDao {
  // Database handle shared by every adapter, statement and query in this class; all transactions
  // here begin and end on it.
  public final RoomDatabase __db;

  // Insert statement for spans using INSERT OR REPLACE, so a span whose key collides with an
  // existing row replaces that row instead of raising a constraint error.
  public final EntityInsertionAdapter<DbCacheDlSpan> __insertionAdapterOfDbCacheDlSpan;

  // Deletes a span by matching task_key, file_path and pos_in_file together, so a span object only
  // needs those three fields set to remove its row.
  public final EntityDeletionOrUpdateAdapter<DbCacheDlSpan> __deletionAdapterOfDbCacheDlSpan;

  // One compiled DELETE reused across deleteByTaskKey calls through acquire and release, so the
  // SQL is not recompiled on every call.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTaskKey;

  public CacheSpanDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCacheDlSpan = new EntityInsertionAdapter<DbCacheDlSpan>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DbCacheDlSpan` (`task_key`,`file_path`,`pos_in_file`,`pos_in_task`,`span_length`,`time`) VALUES (?,?,?,?,?,?)";
      }

      // Parameter indexes 1 to 6 follow the column order in createQuery, so adding or moving a
      // column means changing both together. Null strings are bound with bindNull because
      // bindString does not accept null.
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
        stmt.bindLong(4, value.getPositionInTask());
        stmt.bindLong(5, value.getSpanLength());
        stmt.bindLong(6, value.getTime());
      }
    };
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
    this.__preparedStmtOfDeleteByTaskKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DbCacheDlSpan WHERE task_key = ?";
      }
    };
  }

  // Removes every span of one task with a single statement. A null key is bound as NULL, and since
  // "task_key = NULL" is never true in SQL, that call deletes nothing. The statement is released
  // in finally, after the transaction ends, so a later caller can reuse it even after a failure.
  @Override
  public void deleteByTaskKey(String taskKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTaskKey.acquire();
    if (taskKey == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, taskKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTaskKey.release(_stmt);
    }
  }

  // Runs one delete per span inside a single transaction: if any delete throws, no success flag is
  // set and endTransaction rolls back the whole batch. An empty array commits an empty transaction
  // and touches no rows.
  @Override
  public void deleteSpans(DbCacheDlSpan... spans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDbCacheDlSpan.handleMultiple(spans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All spans are written in one transaction, so a failure part way leaves none of them stored. A
  // span equal in key to an existing row overwrites it because of the OR REPLACE clause.
  @Override
  public void insertSpans(DbCacheDlSpan... spans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbCacheDlSpan.insert(spans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSpan(DbCacheDlSpan span) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDbCacheDlSpan.handle(span);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every span row, in no fixed order because the query has no ORDER BY, and an empty list
  // when the table is empty. The pooled query takes zero arguments, and both the cursor and the
  // query are given back in finally even if mapping a row throws.
  @Override
  public List<DbCacheDlSpan> getAll() {
    final String _sql = "SELECT * FROM DbCacheDlSpan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; getColumnIndexOrThrow fails
      // before any row is read if the table lacks one of these columns.
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfPosInFile = CursorUtil.getColumnIndexOrThrow(_cursor, "pos_in_file");
      final int _cursorIndexOfPosInTask = CursorUtil.getColumnIndexOrThrow(_cursor, "pos_in_task");
      final int _cursorIndexOfSpanLength = CursorUtil.getColumnIndexOrThrow(_cursor, "span_length");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Presized from the cursor's row count, so the list does not grow while rows are added.
      final List<DbCacheDlSpan> _result = new ArrayList<DbCacheDlSpan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbCacheDlSpan _item;
        final String _tmpTaskKey;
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
        final long _tmpPosInFile;
        _tmpPosInFile = _cursor.getLong(_cursorIndexOfPosInFile);
        final long _tmpPosInTask;
        _tmpPosInTask = _cursor.getLong(_cursorIndexOfPosInTask);
        final long _tmpSpanLength;
        _tmpSpanLength = _cursor.getLong(_cursorIndexOfSpanLength);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new DbCacheDlSpan(_tmpTaskKey,_tmpFilePath,_tmpPosInFile,_tmpPosInTask,_tmpSpanLength,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters have to be supplied for this DAO; every column maps to a plain string or
  // long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
