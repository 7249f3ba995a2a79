/*
 * Room entity for one cached record, keyed by time index, holding a JSON payload string and a read
 * priority.
 */
package com.evmevik.statistics.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity()
class LocalCache {
    @PrimaryKey
    @ColumnInfo(name = "time_index")
    var timeIndex: Long = 0

    @ColumnInfo(name = "data_json")
    var dataJson: String? = null

    //存储优先级，数值越大越先被读取
    @ColumnInfo(name = "priority")
    var priority: Int = 0

}
