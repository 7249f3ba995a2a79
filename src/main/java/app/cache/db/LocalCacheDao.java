/*
 * Declares the Room queries for the LocalCache table: reading the rows with the highest priority
 * and newest time index first, inserting one or many entries, and deleting rows by exact time
 * index, by a time-index cutoff or by exact JSON payload.
 */
package app.cache.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public interface LocalCacheDao {
    @Query("SELECT * FROM LocalCache ORDER BY priority DESC,time_index DESC LIMIT :count")
    @Transaction
    List<LocalCacheEntry> getTopEntries(int count);

    /**
     * Conflict strategy 1 is REPLACE, so inserting an entry whose time index already exists
     * overwrites that row.
     */
    @Insert(
        onConflict = 1
    )
    @Transaction
    void insert(LocalCacheEntry entry);

    @Insert(
        onConflict = 1
    )
    @Transaction
    void insertAll(List<LocalCacheEntry> entries);

    @Query("DELETE FROM LocalCache WHERE time_index <= :timeIndex")
    @Transaction
    int deleteOlderThan(long timeIndex);

    @Query("DELETE FROM LocalCache WHERE time_index = :timeIndex")
    @Transaction
    int deleteByTimeIndex(long timeIndex);

    @Query("DELETE FROM LocalCache WHERE data_json = :dataJson")
    @Transaction
    int deleteByDataJson(String dataJson);
}
