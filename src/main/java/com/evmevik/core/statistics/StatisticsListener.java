/*
 * Receives each StatisticsLog that StatisticsManager.report forwards while it is set.
 */
package com.evmevik.core.statistics;

public interface StatisticsListener {
  void onStatistics(StatisticsLog statisticsLog);
}
