/*
 * Holds ip pool settings in an immutable data class. The defaults are disabled, a check every 300
 * seconds, at most 100 hosts and no host expiry. isIpOptEnabled and isEnabled both read enabled,
 * and isLogEnabled and isDebugEnabled both read debugEnabled.
 */
package ippool

import java.util.concurrent.TimeUnit

/**
 * Settings of the ip pool: whether it runs, how often the ips are measured again, how many hosts
 * it keeps and for how long (0 keeps them until evicted by size).
 */
data class Config(
    val debugEnabled: Boolean = false,
    val checkInterval: Long = 300L,
    val checkIntervalUnit: TimeUnit = TimeUnit.SECONDS,
    val enabled: Boolean = false,
    val maxIpPoolSize: Int = 100,
    val hostExpiryMillis: Long = 0L,
    val isAutoManageConnectionPool: Boolean = false
) {
    val isIpOptEnabled: Boolean
        get() = enabled

    fun isEnabled(): Boolean = enabled

    fun isLogEnabled(): Boolean = debugEnabled

    fun isDebugEnabled(): Boolean = debugEnabled
}
