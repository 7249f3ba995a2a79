/*
 * Implements BtResumeDao against the DbBtResumeData table. It holds one insert-or-replace adapter
 * and one shared delete statement, both bound to the database passed to the constructor and reused
 * across calls.
 */
package com.evmevik.downloader.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class BtResumeDaoImpl implements BtResumeDao {
  public final RoomDatabase database;

  /**
   * Writes a whole entity with INSERT OR REPLACE, so inserting an existing task_key overwrites its
   * stored bytes instead of failing.
   */
  public final EntityInsertionAdapter<BtResumeDataEntity> insertionAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public BtResumeDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<BtResumeDataEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DbBtResumeData` (`task_key`,`resume_data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BtResumeDataEntity entity) {
        // Java nulls are bound as SQL NULL rather than passed to bindString or bindBlob.
        if (entity.getTaskKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTaskKey());
        }
        if (entity.getResumeData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, entity.getResumeData());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM DbBtResumeData WHERE task_key = ?";
      }
    };
  }

  @Override
  public void deleteByTaskKey(String taskKey) {
    // Throws if called from within a suspending transaction, which this blocking method cannot
    // join.
    database.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it is released in finally so later calls can reuse it
    // even after an exception.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (taskKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskKey);
    }
    // The delete runs in its own transaction, committed only if executeUpdateDelete returns
    // normally; an unknown key simply deletes zero rows.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * No type converters are needed because both columns bind directly as String and byte[].
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
