/*
 * Room DAO for LocalCache: inserts overwrite any row with the same time index, reads return the
 * top rows by priority then newest index, and deletes match a payload, one exact index, or every
 * index up to a bound.
 */
package com.evmevik.statistics.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface LocalCacheDao {
    /**
     * A null payload deletes nothing, since SQL equality with NULL never holds.
     */
    @Query("DELETE FROM LocalCache WHERE data_json = :dataJson")
    @Transaction
    fun deleteByDataJson(dataJson: String?): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insert(cache: LocalCache)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insertAll(caches: List<LocalCache>)

    //根据上传优先级倒序查询
    @Query("SELECT * FROM LocalCache ORDER BY priority DESC,time_index DESC LIMIT :count")
    @Transaction
    fun queryTopByPriority(count: Int): List<LocalCache>?

    @Query("DELETE FROM LocalCache WHERE time_index <= :timeIndex")
    @Transaction
    fun deleteUpToTimeIndex(timeIndex: Long): Int

    @Query("DELETE FROM LocalCache WHERE time_index = :timeIndex")
    @Transaction
    fun deleteByTimeIndex(timeIndex: Long): Int
}
