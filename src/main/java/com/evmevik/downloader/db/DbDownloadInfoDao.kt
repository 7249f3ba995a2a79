/*
 * Reads and writes DbDownloadInfo rows through Room: single rows are fetched or deleted by
 * task_key, and lists are built from rows whose state equals any of the given values.
 */
package com.evmevik.downloader.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DbDownloadInfoDao {
    /**
     * A row that clashes with a stored key replaces it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dbDownloadInfo: DbDownloadInfo)

    @Delete
    fun delete(dbDownloadInfo: DbDownloadInfo)

    @Query("DELETE FROM DbDownloadInfo WHERE task_key = :taskKey")
    fun deleteByTaskKey(taskKey: String)

    @Query("SELECT * FROM DbDownloadInfo WHERE task_key = :taskKey")
    fun getByTaskKey(taskKey: String): DbDownloadInfo?

    /**
     * 查询指定状态的任务，按照更新时间降序排列
     */
    @Query("SELECT * FROM DbDownloadInfo WHERE state in (:stateCondition) ORDER BY update_time DESC")
    fun getByStates(vararg stateCondition: String): MutableList<DbDownloadInfo>?
}
