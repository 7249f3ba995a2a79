/*
 * Holds one LocalCache row, with a long time index as primary key, a nullable JSON string payload
 * and an int priority, exposed through plain getters and setters that the DAO uses to bind and
 * fill rows.
 */
package app.cache.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public final class LocalCacheEntry {
    /**
     * As the primary key, no two stored entries share a time index; a replacing insert swaps out
     * the older row.
     */
    @PrimaryKey
    @ColumnInfo(name = "time_index")
    public long timeIndex;

    @ColumnInfo(name = "data_json")
    public String dataJson;

    @ColumnInfo(name = "priority")
    public int priority;

    public final String getDataJson() {
        return this.dataJson;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final long getTimeIndex() {
        return this.timeIndex;
    }

    public final void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setTimeIndex(long timeIndex) {
        this.timeIndex = timeIndex;
    }
}
