/*
 * Reads and writes metadata rows in the DbMetadataInfo table through a RoomDatabase, mapping
 * DbRedirectInfo objects to and from its five columns. The constructor prepares the statement
 * objects once, and the DAO methods reuse them. insert and deleteByTaskKey each run their write
 * inside one transaction. getByTaskKey reads through a pooled query and a cursor. The extras map
 * is stored as a single JSON string in the ext column, and the shared StringMapConverter handles
 * it on both the write path and the read path.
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

public final class MetadataDaoImpl implements MetadataDao {
    /**
     * Database that every statement here is compiled against; its transactions wrap each write.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<DbRedirectInfo> __insertionAdapterOfDbRedirectInfo;

    public final EntityDeletionOrUpdateAdapter<DbRedirectInfo> __deletionAdapterOfDbRedirectInfo;

    /**
     * A single converter instance serves both insert binding and row reading, so extras are read
     * back with the same conversion they were written with.
     */
    public final StringMapConverter __stringMapConverter = new StringMapConverter();

    /**
     * Compiled delete statement that is reused across calls; each caller must acquire it before
     * binding and release it afterwards.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

    public MetadataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbRedirectInfo = new EntityInsertionAdapter<DbRedirectInfo>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that clashes with an existing row's unique key
                // overwrite that row instead of failing; the five placeholders are bound in bind
                // in this column order.
                return "INSERT OR REPLACE INTO `DbMetadataInfo` (`task_key`,`redirect_url`,`content_length`,`content_type`,`ext`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbRedirectInfo value) {
                // Nullable strings go through bindNull rather than bindString, so an absent value
                // is stored as SQL NULL.
                if (value.getTaskKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTaskKey());
                }
                if (value.getActualUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    // The actual URL of the entity is what lands in the redirect_url column.
                    stmt.bindString(2, value.getActualUrl());
                }
                // Content length is a primitive long, so it is always bound and needs no null
                // check.
                stmt.bindLong(3, value.getContentLength());
                if (value.getContentType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContentType());
                }
                // The whole extras map becomes one JSON string; if the converter yields null, the
                // column gets NULL.
                final String _tmp = __stringMapConverter.toJson(value.getExtras());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
            }
        };
        this.__deletionAdapterOfDbRedirectInfo = new EntityDeletionOrUpdateAdapter<DbRedirectInfo>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DbMetadataInfo` WHERE `task_key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbRedirectInfo value) {
                if (value.getTaskKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTaskKey());
                }
            }
        };
        this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DbMetadataInfo WHERE task_key = ?";
            }
        };
    }

    @Override
    public void insert(final DbRedirectInfo... infos) {
        // Room rejects this blocking call while the current thread is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // All entities from the varargs go in one transaction; if any insert throws,
        // endTransaction runs without the success mark and rolls back the whole batch.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDbRedirectInfo.insert(infos);
            // Marked successful only after every row was inserted; without this call
            // endTransaction would discard the writes.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByTaskKey(final String taskKey) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it is bound afresh on each call and handed back
        // in the finally block so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
        // A null key binds NULL, and since task_key = NULL is never true in SQL, nothing is
        // deleted.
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
            // Released after the transaction ends, even when the delete throws, so the shared
            // statement is never left checked out.
            __preparedStmtOfDeleteByKey.release(_stmt);
        }
    }

    @Override
    public DbRedirectInfo getByTaskKey(final String taskKey) {
        final String _sql = "SELECT * FROM DbMetadataInfo WHERE task_key = ?";
        // Takes a query object sized for one argument from Room's pool; release in the finally
        // block returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (taskKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskKey);
        }
        __db.assertNotSuspendingTransaction();
        // Runs without a cancellation signal and without copying the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so the mapping does not depend on the order of SELECT *;
            // a missing column throws before any row is read.
            final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
            final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
            final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_length");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            final DbRedirectInfo _result;
            // Only the first row is read; with no matching row, or with a null key, the method
            // returns null.
            if (_cursor.moveToFirst()) {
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
                final Map<String, String> _tmpExtras;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfExtras)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfExtras);
                }
                // The ext value reaches the converter even when it is NULL, so the converter
                // decides what an absent extras value becomes.
                _tmpExtras = __stringMapConverter.fromJson(_tmp);
                // Constructor arguments follow the insert column order: task key, URL, content
                // length, content type, extras.
                _result = new DbRedirectInfo(_tmpTaskKey,_tmpRedirectUrl,_tmpContentLength,_tmpContentType,_tmpExtras);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed here even when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
