/*
 * Service-provider implementation of ISPStatFactory that returns a new StatReporter for the given
 * code on every call.
 */
package com.evmevik.statistics

import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.common.host.ISPStatFactory
import com.evmevik.common.host.IStatReporter
import com.evmevik.statistics.publish.StatReporter

@ServiceProvider
class StatisticsFactory : ISPStatFactory {

    override fun createReporter(code: String): IStatReporter {
        return StatReporter(code)
    }
}
