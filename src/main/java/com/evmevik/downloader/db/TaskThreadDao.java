/*
 * Declares the Room data-access contract for DbTaskThread rows: a batch insert that replaces rows
 * on conflict, a delete of all rows for a task key, and a lookup of those rows.
 */
package com.evmevik.downloader.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TaskThreadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(final DbTaskThread... threads);

    @Query("DELETE FROM DbTaskThread WHERE task_key = :taskKey")
    void deleteByTaskKey(final String taskKey);

    @Query("SELECT * FROM DbTaskThread WHERE task_key = :taskKey")
    List<DbTaskThread> findByTaskKey(final String taskKey);
}
