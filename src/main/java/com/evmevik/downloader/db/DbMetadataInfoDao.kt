/*
 * Saves, fetches and deletes the DbMetadataInfo row for a task_key, which is its primary key, so
 * each key has at most one row.
 */
package com.evmevik.downloader.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DbMetadataInfoDao {
    /**
     * Saving for an existing task_key overwrites the whole stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dbMetadataInfo: DbMetadataInfo)

    @Query("DELETE FROM DbMetadataInfo WHERE task_key = :taskKey")
    fun deleteByTaskKey(taskKey: String)

    @Query("SELECT * FROM DbMetadataInfo WHERE task_key = :taskKey")
    fun getByTaskKey(taskKey: String): DbMetadataInfo?
}
