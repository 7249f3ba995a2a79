/*
 * Implements the LocalCache queries against a RoomDatabase. The constructor builds an insertion
 * adapter and reusable shared delete statements once. Each query method then asserts it is not
 * inside a suspending transaction, opens a transaction, runs its statement, marks success only if
 * no exception was thrown, and ends the transaction in a finally block, so a failure leaves the
 * table unchanged. Shared statements are acquired for each call and released afterwards so later
 * calls can reuse them.
 */
package app.cache.db;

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

public final class LocalCacheDaoImpl implements LocalCacheDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LocalCacheEntry> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<LocalCacheEntry> deletionAdapter;
    public final SharedSQLiteStatement deleteByTimeIndexStatement;
    public final SharedSQLiteStatement deleteByDataJsonStatement;
    public final SharedSQLiteStatement deleteOlderThanStatement;
    public final SharedSQLiteStatement deleteEmptyDataStatement;

    public LocalCacheDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Binds the three columns in the order the INSERT lists them; OR REPLACE overwrites any
        // existing row with the same time_index primary key.
        this.insertionAdapter = new EntityInsertionAdapter<LocalCacheEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalCache` (`time_index`,`data_json`,`priority`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalCacheEntry entity) {
                statement.bindLong(1, entity.getTimeIndex());
                // A null payload is bound as SQL NULL rather than passed to bindString.
                if (entity.getDataJson() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDataJson());
                }

                statement.bindLong(3, entity.getPriority());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LocalCacheEntry>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalCache` WHERE `time_index` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalCacheEntry entity) {
                statement.bindLong(1, entity.getTimeIndex());
            }
        };
        // A SharedSQLiteStatement compiles its query lazily and hands out one statement at a time,
        // so every acquire must be paired with a release.
        this.deleteByTimeIndexStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM LocalCache WHERE time_index = ?";
                return query;
            }
        };
        this.deleteByDataJsonStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM LocalCache WHERE data_json = ?";
                return query;
            }
        };
        this.deleteOlderThanStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM LocalCache WHERE time_index <= ?";
                return query;
            }
        };
        this.deleteEmptyDataStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM LocalCache WHERE data_json = NULL OR data_json = ''";
                return query;
            }
        };
    }

    @Override
    public void insertAll(final List<LocalCacheEntry> entries) {
        // Room throws here if this blocking call is made from inside a suspending transaction,
        // which it cannot join.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The whole list is written in one transaction, so either every entry is stored or, on
            // an exception, none are.
            this.insertionAdapter.insert(entries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public int deleteByDataJson(final String dataJson) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByDataJsonStatement.acquire();
        // Under SQL comparison rules data_json = NULL is never true, so a null argument deletes no
        // rows and the method returns 0.
        if (dataJson == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, dataJson);
        }

        this.database.beginTransaction();

        int _result;
        try {
            // executeUpdateDelete returns the number of rows removed, which becomes the method's
            // result; 0 when nothing matched.
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends, even when the delete throws, so the shared
            // statement is free for the next caller.
            this.deleteByDataJsonStatement.release(_stmt);
        }

        return _result;
    }

    @Override
    public int deleteByTimeIndex(final long timeIndex) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByTimeIndexStatement.acquire();
        // Removes at most one row because time_index is the primary key.
        _stmt.bindLong(1, timeIndex);
        this.database.beginTransaction();

        int _result;
        try {
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByTimeIndexStatement.release(_stmt);
        }

        return _result;
    }

    @Override
    public int deleteOlderThan(final long timeIndex) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteOlderThanStatement.acquire();
        // The cutoff is inclusive: with rows at time index 3, 5 and 8, deleteOlderThan(5) removes
        // 3 and 5 and returns 2.
        _stmt.bindLong(1, timeIndex);
        this.database.beginTransaction();

        int _result;
        try {
            _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOlderThanStatement.release(_stmt);
        }

        return _result;
    }

    @Override
    public List<LocalCacheEntry> getTopEntries(final int count) {
        String _sql = "SELECT * FROM LocalCache ORDER BY priority DESC,time_index DESC LIMIT ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The row limit is bound as a parameter; a count of 0 yields an empty list, and in SQLite
        // a negative LIMIT means no upper bound.
        _statement.bindLong(1, count);
        this.database.assertNotSuspendingTransaction();
        // The read is wrapped in a transaction because the DAO method is marked @Transaction.
        this.database.beginTransaction();

        List<LocalCacheEntry> entries;
        try {
            // Example: rows (priority 2, time 5), (priority 1, time 9) and (priority 2, time 7)
            // with count 2 come back as time 7 then time 5, since priority is compared first and
            // time index only breaks ties.
            Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

            try {
                // Columns are looked up by name, so the mapping does not depend on the column
                // order of SELECT *; a missing column throws IllegalArgumentException.
                int _cursorIndexOfTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "time_index");
                int _cursorIndexOfDataJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data_json");
                int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                List<LocalCacheEntry> _result = new ArrayList<>(_cursor.getCount());

                while(_cursor.moveToNext()) {
                    LocalCacheEntry _item = new LocalCacheEntry();
                    _item.setTimeIndex(_cursor.getLong(_cursorIndexOfTimeIndex));
                    String _tmpDataJson;
                    // Checked explicitly so a SQL NULL payload becomes a null field on the entry.
                    if (_cursor.isNull(_cursorIndexOfDataJson)) {
                        _tmpDataJson = null;
                    } else {
                        _tmpDataJson = _cursor.getString(_cursorIndexOfDataJson);
                    }

                    _item.setDataJson(_tmpDataJson);
                    _item.setPriority(_cursor.getInt(_cursorIndexOfPriority));
                    _result.add(_item);
                }

                // Success is marked only after every row has been mapped; an exception while
                // reading leaves it unset and the transaction ends without committing.
                this.database.setTransactionSuccessful();
                entries = _result;
            } finally {
                // The cursor and the pooled query object are released before the outer finally
                // ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return entries;
    }

    @Override
    public void insert(final LocalCacheEntry entry) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(entry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Returns no classes because every column maps to long, String or int, which need no type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
