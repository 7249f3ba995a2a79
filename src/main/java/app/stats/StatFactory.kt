/*
 * Implements TrackerFactory by returning a new LogBuilder for each event code, and passes the
 * StatAnm through when one is given.
 */
package app.stats

import app.analytics.EventBuilder
import app.analytics.TrackerFactory
import com.evmevik.common.stat.StatAnm
import com.evmevik.statistics.publish.LogBuilder

internal class StatFactory : TrackerFactory {
	override fun createTracker(code: String): EventBuilder {
		return LogBuilder(code)
	}
	
	override fun createTrackerWithStat(code: String, statAnm: StatAnm): EventBuilder {
		return LogBuilder(code, statAnm)
	}
}
