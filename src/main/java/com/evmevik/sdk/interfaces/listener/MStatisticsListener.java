/*
 * Receives MStatisticsLog reports through a single callback.
 */
package com.evmevik.sdk.interfaces.listener;

import com.evmevik.sdk.statistics.MStatisticsLog;

public interface MStatisticsListener {
    void onStatisticsReport(MStatisticsLog statisticsLog);
}
