/*
 * Looks up the Logger from ServiceLocatorHolder on first use, then reuses that same instance.
 */
package com.evmevik.statistics.impl

import com.evmevik.common.utils.ServiceLocatorHolder
import app.analytics.Logger

object StatServiceRegistry {


    val service: Logger by lazy {
        ServiceLocatorHolder.get(Logger::class.java)
    }


}
