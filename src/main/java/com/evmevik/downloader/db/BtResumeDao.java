/*
 * Declares removal of the DbBtResumeData row whose task_key matches the given key.
 */
package com.evmevik.downloader.db;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface BtResumeDao {

    @Query("DELETE FROM DbBtResumeData WHERE task_key = :taskKey")
    void deleteByTaskKey(String taskKey);
}
