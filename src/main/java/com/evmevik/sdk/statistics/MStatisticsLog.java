package com.evmevik.sdk.statistics;

import androidx.annotation.NonNull;

import com.evmevik.core.statistics.StatisticsLog;

import java.util.Map;

/**
 * Statistics log class
 */
public class MStatisticsLog {
    /**
     * Log code, a log code represents a certain event.
     */
    public final String code;
    /**
     * Log parameter information
     */
    public final Map<String, String> params;
    /**
     * Percent of log data
     */
    public final int percent;
    /**
     * Statistics log priority, regular log or high priority log
     *
     * @see MLogPriority
     */
    public final  MLogPriority priority;

    /**
     * Copies a core StatisticsLog. Any priority code other than 1 falls back to NORMAL.
     */
    public MStatisticsLog(StatisticsLog log) {
        code = log.getName();
        params = log.getExtras();
        percent = log.getLevel();
        switch (log.getType()) {
            case 1:
                priority = MLogPriority.HIGH;
                break;
            default:
                priority = MLogPriority.NORMAL;
                break;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // The field labels keep an "m" prefix even though the fields themselves have none.
        return "MStatisticsLog{" +
                "mCode=" + code +
                ", mParams=" + params +
                ", mPriority=" + priority.name() +
                ", mPercent=" + percent +
                '}';
    }
}
