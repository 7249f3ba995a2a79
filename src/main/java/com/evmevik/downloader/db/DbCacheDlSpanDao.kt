/*
 * Room DAO for stored span rows. CacheTask inserts merged spans, deletes the ones they replace,
 * and removes all of a task's rows in clear.
 */
package com.evmevik.downloader.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DbCacheDlSpanDao {

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg item: DbCacheDlSpan)

    @Query("SELECT * FROM DbCacheDlSpan")
    fun getAll(): List<DbCacheDlSpan>?

    @Query("DELETE FROM DbCacheDlSpan WHERE task_key = :taskKey")
    fun deleteByTaskKey(taskKey: String)

    @Delete
    fun delete(dbCacheDlSpan: DbCacheDlSpan)
}
