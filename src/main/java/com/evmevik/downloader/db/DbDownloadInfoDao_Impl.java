/*
 * Stores one download task per row and reads it back. insert writes or overwrites a whole task
 * record, delete and deleteByTaskKey remove a task by its key, getByTaskKey loads a single task,
 * and getByStates loads every task in any of the given states, newest update first. The download
 * URL is the only field that passes through DownloadUrlConverter on its way in and out; booleans
 * are stored as 1 or 0, and the other fields map straight to a column. Each write runs in its own
 * transaction, while reads query directly and close their cursor before returning.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.task.DownloadUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DbDownloadInfoDao_Impl implements DbDownloadInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DbDownloadInfo> __insertionAdapterOfDbDownloadInfo;

  public final EntityDeletionOrUpdateAdapter<DbDownloadInfo> __deletionAdapterOfDbDownloadInfo;

  public final SharedSQLiteStatement __deleteStatement;

  /**
   * Created by this field initializer, so getRequiredConverters has no converter to report; it
   * turns the url column's text into a DownloadUrl and back.
   */
  public final DownloadUrlConverter __downloadUrlConverter = new DownloadUrlConverter();

  /**
   * The three statement holders are made once per DAO and all use the given database; their SQL
   * comes from each createQuery.
   */
  public DbDownloadInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbDownloadInfo = new EntityInsertionAdapter<DbDownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // The twenty columns are bound by position, so the order of binds in bind must follow this
        // column list exactly. Adding a column means adding a name here and a bind at the matching
        // index.
        return "INSERT OR REPLACE INTO `DbDownloadInfo` (`task_key`,`url`,`file_dir`,`file_name`,`thread_count`,`part_support`,`state`,`content_length`,`content_type`,`error_code`,`error_reason`,`create_time`,`update_time`,`retry_count`,`download_duration`,`request_range_align`,`request_range_length`,`ext_info_data`,`download_source`,`referrer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbDownloadInfo value) {
        if (value.getTaskKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskKey());
        }
        final String _tmp;
        // The URL is converted to text first, so the null check below tests the converter's
        // output, not the DownloadUrl itself.
        _tmp = __downloadUrlConverter.serialize(value.getDownloadUrl());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // fileDir and fileName are bound as separate columns; a null in either is stored as SQL
        // NULL.
        if (value.getFileDir() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileDir());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        stmt.bindLong(5, value.getThreadCount());
        final int _tmp_1;
        // SQLite has no boolean type, so partSupport is stored as 1 for true and 0 for false.
        _tmp_1 = value.getPartSupport() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState());
        }
        // contentLength is a primitive long, so it is always bound as a number and is never stored
        // as NULL from here.
        stmt.bindLong(8, value.getContentLength());
        if (value.getContentType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentType());
        }
        // errorCode is an int but is bound with bindLong; SQLite stores it as an integer either
        // way.
        stmt.bindLong(10, value.getErrorCode());
        if (value.getErrorReason() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getErrorReason());
        }
        // createTime and updateTime are stored as given; update_time is the column that
        // getByStates sorts on.
        stmt.bindLong(12, value.getCreateTime());
        stmt.bindLong(13, value.getUpdateTime());
        stmt.bindLong(14, value.getRetryCount());
        stmt.bindLong(15, value.getDownloadDuration());
        final int _tmp_2;
        // requestRangeAlign uses the same 1/0 encoding. The read methods turn any non-zero value
        // back into true.
        _tmp_2 = value.getRequestRangeAlign() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        stmt.bindLong(17, value.getRequestRangeLength());
        if (value.getExtInfoData() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtInfoData());
        }
        if (value.getSource() == null) {
          stmt.bindNull(19);
        } else {
          // getSource feeds the download_source column at index 19, whose value is read back into
          // the downloadSource slot of the constructor.
          stmt.bindString(19, value.getSource());
        }
        if (value.getReferrer() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReferrer());
        }
      }
    };
    // The entity delete matches on task_key only, so it removes the same row that deleteByTaskKey
    // would remove for that entity's key.
    this.__deletionAdapterOfDbDownloadInfo = new EntityDeletionOrUpdateAdapter<DbDownloadInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DbDownloadInfo` WHERE `task_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbDownloadInfo value) {
        if (value.getTaskKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskKey());
        }
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL as the entity delete adapter, but it takes only a key, so callers can delete a
        // task without building an entity.
        return "DELETE FROM DbDownloadInfo WHERE task_key = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DbDownloadInfo dlInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE means inserting a task whose key already exists replaces the whole
      // stored row, including create_time, with the values given.
      __insertionAdapterOfDbDownloadInfo.insert(dlInfo);
      __db.setTransactionSuccessful();
    } finally {
      // If the bind or insert throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back, leaving any existing row for that key as it was.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DbDownloadInfo dlInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reads only the entity's task key, so the entity's other fields do not need to
      // match the stored row.
      __deletionAdapterOfDbDownloadInfo.handle(dlInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTaskKey(final String taskKey) {
    __db.assertNotSuspendingTransaction();
    // Taken from the shared statement and bound before the transaction starts; the release in
    // finally returns it for the next call even if the delete throws.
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
  public DbDownloadInfo getByTaskKey(final String taskKey) {
    // task_key = ? never matches when the key is null, so a null argument makes this method return
    // null.
    final String _sql = "SELECT * FROM DbDownloadInfo WHERE task_key = ?";
    // The pooled query has one argument slot and must be released once the cursor is done, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query at once with no cancellation signal; the row is fully read before the cursor
    // is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by column name rather than by position, so the column order of SELECT
      // * does not matter, but a renamed column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFileDir = CursorUtil.getColumnIndexOrThrow(_cursor, "file_dir");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfThreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "thread_count");
      final int _cursorIndexOfPartSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "part_support");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_length");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
      final int _cursorIndexOfErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "error_reason");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfDownloadDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "download_duration");
      final int _cursorIndexOfRequestRangeAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "request_range_align");
      final int _cursorIndexOfRequestRangeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "request_range_length");
      final int _cursorIndexOfExtInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_info_data");
      final int _cursorIndexOfDownloadSource = CursorUtil.getColumnIndexOrThrow(_cursor, "download_source");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
      final DbDownloadInfo _result;
      // Only the first row is read; when no row matches, the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final DownloadUrl _tmpDownloadUrl;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        // The converter always receives the raw column text, null included, so its deserialize
        // method decides how a missing URL is represented.
        _tmpDownloadUrl = __downloadUrlConverter.deserialize(_tmp);
        final String _tmpFileDir;
        if (_cursor.isNull(_cursorIndexOfFileDir)) {
          _tmpFileDir = null;
        } else {
          _tmpFileDir = _cursor.getString(_cursorIndexOfFileDir);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        // threadCount, retryCount and errorCode are read with getInt and the other numeric columns
        // with getLong, matching the entity's int and long fields.
        final int _tmpThreadCount;
        _tmpThreadCount = _cursor.getInt(_cursorIndexOfThreadCount);
        final boolean _tmpPartSupport;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPartSupport);
        // Any non-zero integer reads as true; for example, a stored 1 becomes true and 0 becomes
        // false.
        _tmpPartSupport = _tmp_1 != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final long _tmpContentLength;
        // Numeric columns are read without an isNull check, unlike the text columns around them.
        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final String _tmpErrorReason;
        if (_cursor.isNull(_cursorIndexOfErrorReason)) {
          _tmpErrorReason = null;
        } else {
          _tmpErrorReason = _cursor.getString(_cursorIndexOfErrorReason);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        final long _tmpDownloadDuration;
        _tmpDownloadDuration = _cursor.getLong(_cursorIndexOfDownloadDuration);
        final boolean _tmpRequestRangeAlign;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRequestRangeAlign);
        _tmpRequestRangeAlign = _tmp_2 != 0;
        final long _tmpRequestRangeLength;
        _tmpRequestRangeLength = _cursor.getLong(_cursorIndexOfRequestRangeLength);
        final String _tmpExtInfoData;
        if (_cursor.isNull(_cursorIndexOfExtInfoData)) {
          _tmpExtInfoData = null;
        } else {
          _tmpExtInfoData = _cursor.getString(_cursorIndexOfExtInfoData);
        }
        final String _tmpDownloadSource;
        if (_cursor.isNull(_cursorIndexOfDownloadSource)) {
          _tmpDownloadSource = null;
        } else {
          _tmpDownloadSource = _cursor.getString(_cursorIndexOfDownloadSource);
        }
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        // The twenty values are passed in the same order as the INSERT column list, which must
        // match the order of the entity constructor's parameters.
        _result = new DbDownloadInfo(_tmpTaskKey,_tmpDownloadUrl,_tmpFileDir,_tmpFileName,_tmpThreadCount,_tmpPartSupport,_tmpState,_tmpContentLength,_tmpContentType,_tmpErrorCode,_tmpErrorReason,_tmpCreateTime,_tmpUpdateTime,_tmpRetryCount,_tmpDownloadDuration,_tmpRequestRangeAlign,_tmpRequestRangeLength,_tmpExtInfoData,_tmpDownloadSource,_tmpReferrer);
      } else {
        _result = null;
      }
      // The finally block runs after this value is computed, so the entity is fully built before
      // the cursor closes.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbDownloadInfo> getByStates(final String... state) {
    // The SQL is built on each call because the number of states varies. For two states it becomes
    // SELECT * FROM DbDownloadInfo WHERE state in (?,?) ORDER BY update_time DESC, with two bound
    // arguments.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DbDownloadInfo WHERE state in (");
    // state.length is read directly, so passing a null array instead of an empty one throws before
    // any query is built.
    final int _inputSize = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY update_time DESC");
    final String _sql = _stringBuilder.toString();
    // There is one slot per state and no other arguments, so with three states the query is
    // acquired with three slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each state binds to the next slot, starting at 1. A null element binds NULL, which never
    // equals a stored state, so it adds no rows.
    for (String _item : state) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Rows come back sorted by update_time descending, so the most recently updated task is first
    // in the returned list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFileDir = CursorUtil.getColumnIndexOrThrow(_cursor, "file_dir");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfThreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "thread_count");
      final int _cursorIndexOfPartSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "part_support");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_length");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
      final int _cursorIndexOfErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "error_reason");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfDownloadDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "download_duration");
      final int _cursorIndexOfRequestRangeAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "request_range_align");
      final int _cursorIndexOfRequestRangeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "request_range_length");
      final int _cursorIndexOfExtInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_info_data");
      final int _cursorIndexOfDownloadSource = CursorUtil.getColumnIndexOrThrow(_cursor, "download_source");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
      // The list is sized to the row count up front; a query with no matching rows yields an empty
      // list, never null.
      final List<DbDownloadInfo> _result = new ArrayList<DbDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbDownloadInfo _item_1;
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final DownloadUrl _tmpDownloadUrl;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        // Each row is mapped the same way as in getByTaskKey.
        _tmpDownloadUrl = __downloadUrlConverter.deserialize(_tmp);
        final String _tmpFileDir;
        if (_cursor.isNull(_cursorIndexOfFileDir)) {
          _tmpFileDir = null;
        } else {
          _tmpFileDir = _cursor.getString(_cursorIndexOfFileDir);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final int _tmpThreadCount;
        _tmpThreadCount = _cursor.getInt(_cursorIndexOfThreadCount);
        final boolean _tmpPartSupport;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPartSupport);
        _tmpPartSupport = _tmp_1 != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final long _tmpContentLength;
        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final String _tmpErrorReason;
        if (_cursor.isNull(_cursorIndexOfErrorReason)) {
          _tmpErrorReason = null;
        } else {
          _tmpErrorReason = _cursor.getString(_cursorIndexOfErrorReason);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        final long _tmpDownloadDuration;
        _tmpDownloadDuration = _cursor.getLong(_cursorIndexOfDownloadDuration);
        final boolean _tmpRequestRangeAlign;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRequestRangeAlign);
        _tmpRequestRangeAlign = _tmp_2 != 0;
        final long _tmpRequestRangeLength;
        _tmpRequestRangeLength = _cursor.getLong(_cursorIndexOfRequestRangeLength);
        final String _tmpExtInfoData;
        if (_cursor.isNull(_cursorIndexOfExtInfoData)) {
          _tmpExtInfoData = null;
        } else {
          _tmpExtInfoData = _cursor.getString(_cursorIndexOfExtInfoData);
        }
        final String _tmpDownloadSource;
        if (_cursor.isNull(_cursorIndexOfDownloadSource)) {
          _tmpDownloadSource = null;
        } else {
          _tmpDownloadSource = _cursor.getString(_cursorIndexOfDownloadSource);
        }
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        // Each row becomes a new entity appended in cursor order, which keeps the update_time DESC
        // ordering.
        _item_1 = new DbDownloadInfo(_tmpTaskKey,_tmpDownloadUrl,_tmpFileDir,_tmpFileName,_tmpThreadCount,_tmpPartSupport,_tmpState,_tmpContentLength,_tmpContentType,_tmpErrorCode,_tmpErrorReason,_tmpCreateTime,_tmpUpdateTime,_tmpRetryCount,_tmpDownloadDuration,_tmpRequestRangeAlign,_tmpRequestRangeLength,_tmpExtInfoData,_tmpDownloadSource,_tmpReferrer);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are closed in finally so that a failing row read does not
      // leak them.
      _cursor.close();
      _statement.release();
    }
  }
}
