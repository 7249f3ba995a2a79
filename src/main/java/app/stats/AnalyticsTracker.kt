/*
 * report passes events straight to StatPublisher. start first stores the config in the
 * ConfigHolder singleton and then initializes the lifecycle service.
 */
package app.stats

import com.evmevik.statistics.impl.LifecycleServiceImpl
import com.evmevik.statistics.publish.StatPublisher
import app.config4.ReportConfig

object AnalyticsTracker {
	fun report(code: String, params: HashMap<String, String>?, reportType: Int = 0) { 
		StatPublisher.recordEvent(code, params, reportType)
	}
	
	fun start(config: ReportConfig) {
		val manager = ConfigHolder.manager
		manager.initialize(config)
		val moduleService = LifecycleServiceImpl()
		moduleService.init()
	}
}
