/*
 * Saves, reads and deletes DbMetadataInfo rows, keyed by task_key, through Room. insert binds the
 * five fields into an INSERT OR REPLACE statement, with the ext map turned into text by
 * MapDataConverter. getByTaskKey reads those columns back and turns the text into a map with the
 * same converter. insert and deleteByTaskKey each run inside a transaction, so a failed write
 * leaves the table as it was.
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

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DbMetadataInfoDao_Impl implements DbMetadataInfoDao {
  public final RoomDatabase __db;

  /**
   * Binds one DbMetadataInfo into the insert; parameter indexes 1 to 5 must stay in the same order
   * as the column list in createQuery.
   */
  public final EntityInsertionAdapter<DbMetadataInfo> __insertionAdapterOfDbMetadataInfo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByTaskKey;

  public final MapDataConverter __converter = new MapDataConverter();

  public DbMetadataInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbMetadataInfo = new EntityInsertionAdapter<DbMetadataInfo>(__db) {
      @Override
      public String createQuery() {
        // If the new row conflicts with an existing one on a unique or primary key, the old row is
        // replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `DbMetadataInfo` (`task_key`,`redirect_url`,`content_length`,`content_type`,`ext`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbMetadataInfo value) {
        // A null string field is bound as SQL NULL because bindString rejects null; content_length
        // is a primitive long, so it is bound with no check.
        if (value.getTaskKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskKey());
        }
        if (value.getActualUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActualUrl());
        }
        stmt.bindLong(3, value.getContentLength());
        if (value.getContentType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentType());
        }
        final String _tmp;
        // The ext map is stored as a single text column; if serialize returns null, the column is
        // written as NULL and later reaches stringToMap as null.
        _tmp = __converter.serialize(value.getExt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<DbMetadataInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DbMetadataInfo` WHERE `task_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbMetadataInfo value) {
        if (value.getTaskKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskKey());
        }
      }
    };
    this.__preparedStmtOfDeleteByTaskKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DbMetadataInfo WHERE task_key = ?";
      }
    };
  }

  @Override
  public void insert(final DbMetadataInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbMetadataInfo.insert(info);
      // Marking success before endTransaction commits the insert; if insert throws, this line is
      // skipped and endTransaction rolls the write back.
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
    // A null key is bound as NULL, and task_key = NULL is never true in SQL, so such a call
    // deletes no rows.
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
      // The shared statement is released in finally, after the transaction ends, so it can be
      // reused even after a failure.
      __preparedStmtOfDeleteByTaskKey.release(_stmt);
    }
  }

  @Override
  public DbMetadataInfo getByTaskKey(final String taskKey) {
    final String _sql = "SELECT * FROM DbMetadataInfo WHERE task_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the column order of
      // SELECT *; a missing column throws here.
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_length");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final DbMetadataInfo _result;
      // Only the first matching row is read; if nothing matches, including when the key is null,
      // the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final String _tmpRedirectUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
          _tmpRedirectUrl = null;
        } else {
          _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        }
        final long _tmpContentLength;
        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final Map<String, String> _tmpExt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExt);
        }
        // stringToMap receives null when the ext column is NULL, so it must handle a null input.
        _tmpExt = __converter.stringToMap(_tmp);
        // Arguments follow the insert column order; redirect_url holds the value that insert took
        // from getActualUrl.
        _result = new DbMetadataInfo(_tmpTaskKey,_tmpRedirectUrl,_tmpContentLength,_tmpContentType,_tmpExt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no converter classes for Room to supply, because the converter is created directly in
   * the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
