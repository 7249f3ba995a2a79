/*
 * A singleton reached through getInstance; setReporter replaces any factory registered earlier,
 * since the registry keeps one implementation per interface.
 */
package report

import com.evmevik.common.host.ISPStatFactory
import service.ServiceRegistry

/**
 * Where the app's statistics reporters come from. setReporter installs the factory as the
 * ISPStatFactory service, so every lookup of that service gets it.
 */
class ReportCenter private constructor() {

    fun setReporter(factory: ISPStatFactory) {
        ServiceRegistry.instance.register(ISPStatFactory::class.java, factory)
    }

    companion object {
        private val instance = ReportCenter()

        @JvmStatic
        fun getInstance(): ReportCenter = instance
    }
}
