/*
 * Declares access to DbCacheDlSpan rows: a batch insert that replaces rows sharing the same task,
 * file path and offset key, deletes matched by that key, a full unfiltered read, and removal of
 * all spans for one task.
 */
package com.evmevik.downloader.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SpanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertSpans(DbCacheDlSpan... spans);

    @Delete
    public void deleteSpan(DbCacheDlSpan span);

    @Delete
    public void deleteSpans(DbCacheDlSpan... spans);

    @Query("SELECT * FROM DbCacheDlSpan")
    public List<DbCacheDlSpan> getAll();

    @Query("DELETE FROM DbCacheDlSpan WHERE task_key = :taskKey")
    void deleteByTaskKey(String taskKey);
}
