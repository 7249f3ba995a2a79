/*
 * Hands out stat reporters by looking up the registered ISPStatFactory through ISPService and
 * asking it for one per code.
 */
package com.evmevik.common.stat

import com.evmevik.common.host.ISPStatFactory
import com.evmevik.common.host.IStatReporter
import com.evmevik.common.utils.ISPService

object StatisticsProxy {
    fun getStatReporter(code: String): IStatReporter {
        // The factory is looked up again on every call; if none is registered, ISPService throws
        // IllegalStateException.
        val factory = ISPService.getService(ISPStatFactory::class.java)
        return factory.createReporter(code)
    }
}
