/*
 * Describes one row of DbBtResumeData: a text task key as primary key and its resume bytes stored
 * with BLOB affinity. BtResumeDaoImpl reads both through the getters when binding inserts.
 */
package com.evmevik.downloader.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "DbBtResumeData")
public final class BtResumeDataEntity {
    @PrimaryKey
    @ColumnInfo(name = "task_key")
    public String taskKey;

    @ColumnInfo(name = "resume_data", typeAffinity = ColumnInfo.BLOB)
    public byte[] resumeData;

    public final byte[] getResumeData() {
        return resumeData;
    }

    public final String getTaskKey() {
        return taskKey;
    }
}
