/*
 * Process-wide registry mapping a long id to its RequestResponseStatistic record. The map is
 * static and concurrent, so the singleton getter and direct static access share one thread-safe
 * table.
 */
package com.evmevik.cyvaren.base.statistics;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class RequestResponseStatisticHolder {

    @NotNull
    public static final RequestResponseStatisticHolder instance = new RequestResponseStatisticHolder();

    @NotNull
    public static final ConcurrentHashMap<Long, RequestResponseStatistic> statistics = new ConcurrentHashMap<>();

    @NotNull
    public final ConcurrentHashMap<Long, RequestResponseStatistic> getStatistics() {
        return statistics;
    }


}
