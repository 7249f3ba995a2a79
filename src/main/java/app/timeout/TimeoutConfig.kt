/*
 * Holds a timeout and an expiry, both in milliseconds, defaulting to 5 seconds and 1 minute; the
 * Builder fills its own instance from values in any TimeUnit.
 */
package app.timeout

import java.util.concurrent.TimeUnit

class TimeoutConfig {
    var timeoutMillis = TimeUnit.SECONDS.toMillis(5)
    var expiryMillis = TimeUnit.MINUTES.toMillis(1)

    class Builder {
        val config = TimeoutConfig()

        // Both values share one unit, e.g. (2, 30, SECONDS) stores 2000 and 30000.
        fun withTimeouts(timeout: Long, expiry: Long, unit: TimeUnit): Builder {
            config.timeoutMillis = unit.toMillis(timeout)
            config.expiryMillis = unit.toMillis(expiry)
            return this
        }
    }

    companion object Factory {
        fun create(): TimeoutConfig {
            return TimeoutConfig()
        }
    }
}
