/*
 * Builds one batch of statistics logs as a single JSON array string that grows in place. Each add
 * turns a map into a JSON object and splices it in before the closing bracket, and the first add
 * also records the time. isWillSend compares the count with the configured batch size, and copy
 * then reset let a caller take the batch away and start a new one.
 */
package com.evmevik.statistics.model;

import com.evmevik.statistics.ConfigHolder;

import org.json.JSONObject;

import java.util.Map;

/**
 * A batch of statistics logs: logData is the JSON array text of the logs added so far and logTime
 * the time the first one was added. Stored and read back with Gson, so the fields are the stored
 * form.
 */
public final class StatBuffer {
    /**
     * The batch size when the statistics config is not set yet; the same as its default.
     */
    private static final int DEFAULT_BATCH_SIZE = 10;

    private String logData = "";
    private long logTime = 0L;
    private int count = 0;

    /**
     * A null map adds nothing.
     */
    public void add(Map<String, String> map) {
        if (map == null) {
            return;
        }
        String log = new JSONObject(map).toString();
        // Drops the closing bracket and appends the new log: with logData [{"a":"1"}] and log
        // {"b":"2"}, the result is [{"a":"1"},{"b":"2"}].
        logData = count == 0 ? "[" + log + "]" : logData.substring(0, logData.length() - 1) + "," + log + "]";
        if (count == 0) {
            logTime = System.currentTimeMillis();
        }
        count++;
    }

    /**
     * True once the batch holds as many logs as the config's batch size.
     */
    public boolean isWillSend() {
        int batchSize = ConfigHolder.Companion.getInitialized()
                ? ConfigHolder.Companion.getConfig().getBatchSize() : DEFAULT_BATCH_SIZE;
        // A batch size of zero or below counts as one, so any single log fills the batch.
        return count >= Math.max(batchSize, 1);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public StatBuffer copy() {
        StatBuffer copy = new StatBuffer();
        copy.logData = logData;
        copy.logTime = logTime;
        copy.count = count;
        return copy;
    }

    public void reset() {
        logData = "";
        logTime = 0L;
        count = 0;
    }

    public String getLogData() {
        return logData;
    }

    public long getLogTime() {
        return logTime;
    }
}
