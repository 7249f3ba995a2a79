/*
 * Declares Room operations on DbDownloadInfo rows keyed by task_key: a replace-on-conflict insert,
 * deletion by entity or by key, a single lookup, and a listing filtered to given states with the
 * most recently updated first.
 */
package com.evmevik.downloader.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DownloadInfoDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public void insert(DbDownloadInfo info);

  @Delete
  public void delete(DbDownloadInfo info);

  @Query("DELETE FROM DbDownloadInfo WHERE task_key = :taskKey")
  public void deleteByTaskKey(String taskKey);

  @Query("SELECT * FROM DbDownloadInfo WHERE task_key = :taskKey")
  public DbDownloadInfo getByTaskKey(String taskKey);

  @Query("SELECT * FROM DbDownloadInfo WHERE state in (:stateCondition) ORDER BY update_time DESC")
  public List<DbDownloadInfo> getByStates(String... stateCondition);

}
