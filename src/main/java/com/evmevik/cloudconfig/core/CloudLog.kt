/*
 * Looks up an optional Logger once, on first use, so callers must null-check it.
 */
package com.evmevik.cloudconfig.core

import app.analytics.Logger
import com.evmevik.common.utils.ServiceLocator

internal object CloudLog {
    val logger: Logger? by lazy {
        ServiceLocator.getOptional(Logger::class.java)
    }
}
