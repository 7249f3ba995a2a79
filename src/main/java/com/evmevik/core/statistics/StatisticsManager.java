/*
 * Singleton, built on first use of its holder class, that forwards each reported StatisticsLog to
 * one replaceable listener or, with none set, logs it as a warning and drops it. report reads the
 * listener field once, so a concurrent setListener(null) cannot clear it between check and call.
 */
package com.evmevik.core.statistics;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;

public class StatisticsManager implements _Core_ {
	private static final String TAG = "StatisticsManager";

	public static class SingletonHolder implements _Core_ {
		public static final StatisticsManager INSTANCE = new StatisticsManager();

		public static StatisticsManager getInstance() {
			return INSTANCE;
		}
	}

	public static StatisticsManager getInstance() {
		return SingletonHolder.getInstance();
	}

	private StatisticsManager() {

	}

	public StatisticsListener listener;

	public void report(StatisticsLog logEntry) {
		StatisticsListener listener = this.listener;
		if (listener != null) {
			listener.onStatistics(logEntry);
		} else {
			MLog.warn(TAG, "listener == null, lost: " + logEntry.toString());
		}
	}

	public void setListener(StatisticsListener listener) {
		this.listener = listener;
	}

}
