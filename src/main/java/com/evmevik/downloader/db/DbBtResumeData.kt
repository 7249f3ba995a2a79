/*
 * Room entity holding one resume blob per task key; the key is the primary key, so each task has
 * one row.
 */
package com.evmevik.downloader.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * BT resume data storage
 */
@Entity
class DbBtResumeData {

    @ColumnInfo(name="task_key")
    @PrimaryKey
    lateinit var taskKey: String

    @ColumnInfo(name="resume_data", typeAffinity = ColumnInfo.BLOB)
    lateinit var resumeData: ByteArray

}
