/*
 * Stores and removes the DbTaskThread rows of a task, found by task_key, which may match several
 * rows.
 */
package com.evmevik.downloader.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DbTaskThreadDao {
    /**
     * Takes any number of rows in one call, and each row that clashes with a stored key replaces
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg threads: DbTaskThread)

    @Query("DELETE FROM DbTaskThread WHERE task_key = :taskKey")
    fun deleteByTaskKey(taskKey: String)

    @Query("SELECT * FROM DbTaskThread WHERE task_key = :taskKey")
    fun getByTaskKey(taskKey: String): MutableList<DbTaskThread>?
}
