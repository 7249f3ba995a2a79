/*
 * Declares Room access by task key to DbRedirectInfo records, held in the DbMetadataInfo table:
 * replace-on-conflict insert of one or more records, a single lookup and a delete.
 */
package com.evmevik.downloader.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface MetadataDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public void insert(DbRedirectInfo... info);

  @Query("SELECT * FROM DbMetadataInfo WHERE task_key = :taskKey")
  public DbRedirectInfo getByTaskKey(String taskKey);

  @Query("DELETE FROM DbMetadataInfo WHERE task_key = :taskKey")
  public void deleteByTaskKey(String taskKey);
}
