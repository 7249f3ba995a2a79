/*
 * Stores and loads DbTaskThread rows through a RoomDatabase, where several rows can share one task
 * key. The constructor prepares the statement objects once. insertAll and deleteByTaskKey each
 * wrap their write in a transaction. findByTaskKey turns every matching row into a DbTaskThread
 * through a pooled query and a cursor. Writing and reading use the same eight columns in the same
 * order, so a change to a column has to be made in four places together: the insert SQL, bind, the
 * cursor lookups and the constructor call.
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

public final class TaskThreadDaoImpl implements TaskThreadDao {
    /**
     * Database that every statement here is compiled against; its transactions wrap each write.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<DbTaskThread> __insertionAdapterOfDbTaskThread;

    public final EntityDeletionOrUpdateAdapter<DbTaskThread> __deletionAdapterOfDbTaskThread;

    /**
     * Compiled delete statement that is reused across calls; each caller must acquire it before
     * binding and release it afterwards.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

    public TaskThreadDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbTaskThread = new EntityInsertionAdapter<DbTaskThread>(__db) {
            @Override
            public String createQuery() {
                // Eight placeholders, bound in bind in this order; OR REPLACE overwrites an
                // existing row that clashes on a unique key, so saving the same row again updates
                // it rather than failing.
                return "INSERT OR REPLACE INTO `DbTaskThread` (`task_key`,`position`,`length`,`ready_len`,`time`,`retry_count`,`ext_url`,`ext_filename`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbTaskThread value) {
                // Nullable text goes through bindNull, so a missing task key is stored as SQL
                // NULL.
                if (value.getTaskKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTaskKey());
                }
                // The five numeric fields are primitives and are always bound; only the three text
                // columns can hold NULL.
                stmt.bindLong(2, value.getPosition());
                stmt.bindLong(3, value.getLength());
                stmt.bindLong(4, value.getReadyLength());
                stmt.bindLong(5, value.getTime());
                // The retry count is an int, widened to long for binding and read back with
                // getInt.
                stmt.bindLong(6, value.getRetryCount());
                // Both extra text columns are optional and fall back to NULL.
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
        this.__deletionAdapterOfDbTaskThread = new EntityDeletionOrUpdateAdapter<DbTaskThread>(__db) {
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
        this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DbTaskThread WHERE task_key = ?";
            }
        };
    }

    @Override
    public void insertAll(final DbTaskThread... threads) {
        // Room rejects this blocking call while the current thread is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // One transaction covers the whole array: if the third of three rows fails, endTransaction
        // rolls back the first two as well.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDbTaskThread.insert(threads);
            // Without this mark, endTransaction would discard every row inserted above.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByTaskKey(final String taskKey) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it is rebound on each call and returned in the
        // finally block for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
        // A null key binds NULL, and task_key = NULL matches no row, so the call deletes nothing.
        if (taskKey == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, taskKey);
        }
        __db.beginTransaction();
        try {
            // Removes every row carrying this key, whether that is zero rows or many, in one
            // statement.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even when the delete throws, so the statement
            // is never left checked out.
            __preparedStmtOfDeleteByKey.release(_stmt);
        }
    }

    @Override
    public List<DbTaskThread> findByTaskKey(final String taskKey) {
        final String _sql = "SELECT * FROM DbTaskThread WHERE task_key = ?";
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
            // Columns are found by name, so SELECT * order does not matter; a missing column
            // throws before any row is mapped.
            final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfReadyLength = CursorUtil.getColumnIndexOrThrow(_cursor, "ready_len");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
            final int _cursorIndexOfExtUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_url");
            final int _cursorIndexOfExtFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filename");
            // Sized from the row count so the list does not grow while filling; with no matches,
            // or a null key, an empty list is returned, never null.
            final List<DbTaskThread> _result = new ArrayList<DbTaskThread>(_cursor.getCount());
            // Starting before the first row, moveToNext visits each row exactly once; with no
            // ORDER BY, the list follows whatever order SQLite returns.
            while(_cursor.moveToNext()) {
                final DbTaskThread _item;
                final String _tmpTaskKey;
                if (_cursor.isNull(_cursorIndexOfTaskKey)) {
                    _tmpTaskKey = null;
                } else {
                    _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
                }
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                final long _tmpLength;
                _tmpLength = _cursor.getLong(_cursorIndexOfLength);
                final long _tmpReadyLength;
                _tmpReadyLength = _cursor.getLong(_cursorIndexOfReadyLength);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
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
                // Constructor arguments follow the insert column order, from task key through
                // extra filename.
                _item = new DbTaskThread(_tmpTaskKey,_tmpPosition,_tmpLength,_tmpReadyLength,_tmpTimestamp,_tmpRetryCount,_tmpExtUrl,_tmpExtFilename);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed here even when a lookup or a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
