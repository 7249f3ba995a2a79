/*
 * Removes the stored resume data of one task. deleteByTaskKey binds the key to a reusable DELETE
 * statement, runs it inside a database transaction and then releases the statement.
 */
package com.evmevik.downloader.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DbBtResumeDataDao_Impl implements DbBtResumeDataDao {
  public final RoomDatabase __db;

  /**
   * Compiled once per database and shared between calls; each acquire must be matched by a release
   * so that later calls can reuse it.
   */
  public final SharedSQLiteStatement __deleteStatement;

  public DbBtResumeDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    new EntityInsertionAdapter<DbBtResumeData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DbBtResumeData` (`task_key`,`resume_data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbBtResumeData value) {
        if (value.getTaskKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskKey());
        }
        if (value.getResumeData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getResumeData());
        }
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DbBtResumeData WHERE task_key = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteByTaskKey(final String taskKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    int _argIndex = 1;
    // A null key binds SQL NULL, and task_key = NULL is never true, so nothing is deleted in that
    // case.
    if (taskKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Skipped if executeUpdateDelete throws, so endTransaction then rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteStatement.release(_stmt);
    }
  }
}
