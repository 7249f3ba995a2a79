/*
 * Each call to create returns a new StatisticsFactory; nothing is cached here.
 */
package reporter

import com.evmevik.common.host.ISPStatFactory
import com.evmevik.statistics.StatisticsFactory

/**
 * Makes the factory that statistics reporters come from: the statistics module's own.
 */
object ReporterFactory {
    fun create(): ISPStatFactory = StatisticsFactory()
}
