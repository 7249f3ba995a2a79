/*
 * Room DAO whose only operation deletes a task's stored BT resume row.
 */
package com.evmevik.downloader.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface DbBtResumeDataDao {

    @Query("DELETE FROM DbBtResumeData WHERE task_key = :taskKey")
    fun deleteByTaskKey(taskKey: String)
}
