/*
 * Wraps a lookup so that a missing service and a failing one both become a null value.
 */
package com.evmevik.domain_optimization_api.utils

import com.evmevik.common.utils.ServiceLocator

/**
 * Loads an optional service of the domain optimization modules from the service locator.
 */
object ServiceUtil {
    /**
     * The loaded service; value is null when none is registered or loading failed.
     */
    class Holder<T>(val value: T?)

    /**
     * Reified T lets the class be passed to getOptional without a parameter; any Throwable becomes
     * null.
     */
    inline fun <reified T : Any> loadService(): Holder<T> =
        Holder(
            try {
                ServiceLocator.getOptional(T::class.java)
            } catch (e: Throwable) {
                null
            }
        )
}
