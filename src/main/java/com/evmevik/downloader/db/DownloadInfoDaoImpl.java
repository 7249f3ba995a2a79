/*
 * Stores and loads download task records (DbDownloadInfo) in a RoomDatabase. The constructor
 * prepares a 20-column insert-or-replace adapter, a delete adapter keyed on task_key and a shared
 * delete-by-key statement. The write methods run these inside a transaction that commits only when
 * no exception is thrown. Both read methods map the same 20 columns back into DbDownloadInfo,
 * passing the url text through DownloadUrlConverter and turning 0/1 integers back into booleans.
 * getByTaskKey returns one record or null; getByStates returns a list ordered by update_time
 * descending.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadInfoDaoImpl implements DownloadInfoDao {
  // Database handle shared by every adapter, statement and query below; each write opens and
  // closes its transaction on it.
  public final RoomDatabase __db;

  // Reusable insert adapter that compiles its SQL once and binds one record at a time.
  public final EntityInsertionAdapter<DbDownloadInfo> __insertionAdapterOfDbDownloadInfo;

  public final EntityDeletionOrUpdateAdapter<DbDownloadInfo> __deletionAdapterOfDbDownloadInfo;

  // One compiled DELETE reused by deleteByTaskKey through acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTaskKey;

  // Converter used both to write the url column and to read it back; its serialize and deserialize
  // must stay inverse of each other for a stored record to read back with the same DownloadUrl.
  public final DownloadUrlConverter __downloadUrlConverter = new DownloadUrlConverter();

  public DownloadInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbDownloadInfo = new EntityInsertionAdapter<DbDownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes insert double as a full update: a record whose key already has a
        // row replaces it wholesale, so any field left unset on the new object overwrites the
        // stored value.
        return "INSERT OR REPLACE INTO `DbDownloadInfo` (`task_key`,`url`,`file_dir`,`file_name`,`thread_count`,`part_support`,`state`,`content_length`,`content_type`,`error_code`,`error_reason`,`create_time`,`update_time`,`retry_count`,`download_duration`,`request_range_align`,`request_range_length`,`ext_info_data`,`download_source`,`referrer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indexes 1 to 20 must match the column list in createQuery exactly; a shifted index would
      // compile and silently store a value in the wrong column. Null strings go through bindNull
      // because bindString does not accept null.
      @Override
      public void bind(SupportSQLiteStatement stmt, DbDownloadInfo value) {
        if (value.getTaskKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskKey());
        }
        // The url is stored as the converter's text; if serialize returns null the column is
        // stored as NULL.
        final String _tmp = __downloadUrlConverter.serialize(value.getDownloadUrl());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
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
        // part_support is stored as an integer, 1 for true and 0 for false; the readers treat any
        // nonzero value as true.
        _tmp_1 = value.getPartSupport() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState());
        }
        stmt.bindLong(8, value.getContentLength());
        if (value.getContentType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentType());
        }
        stmt.bindLong(10, value.getErrorCode());
        if (value.getErrorReason() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getErrorReason());
        }
        stmt.bindLong(12, value.getCreateTime());
        stmt.bindLong(13, value.getUpdateTime());
        stmt.bindLong(14, value.getRetryCount());
        stmt.bindLong(15, value.getDownloadDuration());
        final int _tmp_2;
        // request_range_align uses the same 1/0 encoding as part_support.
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
          stmt.bindString(19, value.getSource());
        }
        if (value.getReferrer() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReferrer());
        }
      }
    };
    // Delete matches on task_key alone, so of the passed record only its key matters; every other
    // field is ignored.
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
    this.__preparedStmtOfDeleteByTaskKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DbDownloadInfo WHERE task_key = ?";
      }
    };
  }

  // Writes one record in its own transaction; if binding or conversion throws, endTransaction
  // rolls back without a success flag and the exception reaches the caller.
  @Override
  public void insert(DbDownloadInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbDownloadInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose task_key equals the record's key. A record with no stored row is a
  // no-op, and a null task_key matches nothing because "= NULL" is never true in SQL.
  @Override
  public void delete(DbDownloadInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDbDownloadInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same effect as delete but needs only the key; a null key deletes nothing for the same "= NULL"
  // reason. The key is bound before the transaction begins, and the statement is released in
  // finally after the transaction ends, so it is returned for reuse even when the delete throws.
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

  // Looks up one record by key using a query object taken from Room's pool with one argument slot;
  // the cursor is closed and the query released in finally.
  @Override
  public DbDownloadInfo getByTaskKey(String taskKey) {
    final String _sql = "SELECT * FROM DbDownloadInfo WHERE task_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (taskKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, taskKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, so the mapping below does not depend on the
      // table's column order; a missing column throws before any row is read.
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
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
      // Only the first row is read. With no matching row, or a null key, the method returns null
      // instead of throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final DownloadUrl _tmpDownloadUrl;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUrl);
        }
        // The raw url text, including null, is handed to the converter, so what a missing url
        // turns into depends on DownloadUrlConverter.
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
        // Any nonzero stored value reads as true: 1 or 2 both give true, and only 0 gives false.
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
        // Argument order must match DbDownloadInfo's constructor parameter order; swapping two
        // neighbouring strings or longs would still compile but assign the wrong fields.
        _result = new DbDownloadInfo(_tmpTaskKey,_tmpDownloadUrl,_tmpFileDir,_tmpFileName,_tmpThreadCount,_tmpPartSupport,_tmpState,_tmpContentLength,_tmpContentType,_tmpErrorCode,_tmpErrorReason,_tmpCreateTime,_tmpUpdateTime,_tmpRetryCount,_tmpDownloadDuration,_tmpRequestRangeAlign,_tmpRequestRangeLength,_tmpExtInfoData,_tmpDownloadSource,_tmpReferrer);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the SQL on each call because the IN list needs one placeholder per state. For two
  // states s1 and s2 the SQL becomes "SELECT * FROM DbDownloadInfo WHERE state in (?,?) ORDER BY
  // update_time DESC", with s1 bound at index 1 and s2 at index 2.
  @Override
  public List<DbDownloadInfo> getByStates(String... stateCondition) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DbDownloadInfo WHERE state in (");
    // A null array throws NullPointerException here. An empty array yields "state in ()", which
    // SQLite accepts as matching nothing, so the method returns an empty list.
    final int _inputSize = stateCondition.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY update_time DESC");
    final String _sql = _stringBuilder.toString();
    // The pooled query is sized to exactly _inputSize arguments, matching the placeholder count
    // appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : stateCondition) {
      // A null state is bound as NULL; "state in (NULL)" matches no row, so that entry adds
      // nothing to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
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
      // Presized from the cursor's row count, so adding rows does not grow the list.
      final List<DbDownloadInfo> _result = new ArrayList<DbDownloadInfo>(_cursor.getCount());
      // Rows arrive newest update_time first; rows with equal update_time come in whatever order
      // SQLite yields.
      while (_cursor.moveToNext()) {
        final DbDownloadInfo _item_1;
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final DownloadUrl _tmpDownloadUrl;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUrl);
        }
        // Same url conversion as in getByTaskKey, so both readers rebuild identical records from
        // identical rows.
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
        // Same constructor argument order as in getByTaskKey; a change to DbDownloadInfo's fields
        // needs both readers and the insert adapter updated together.
        _item_1 = new DbDownloadInfo(_tmpTaskKey,_tmpDownloadUrl,_tmpFileDir,_tmpFileName,_tmpThreadCount,_tmpPartSupport,_tmpState,_tmpContentLength,_tmpContentType,_tmpErrorCode,_tmpErrorReason,_tmpCreateTime,_tmpUpdateTime,_tmpRetryCount,_tmpDownloadDuration,_tmpRequestRangeAlign,_tmpRequestRangeLength,_tmpExtInfoData,_tmpDownloadSource,_tmpReferrer);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no type converters that must be supplied from outside; DownloadUrlConverter is
  // constructed directly in this class's field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
