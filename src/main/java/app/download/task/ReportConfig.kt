/*
 * Immutable holder: both values are fixed at construction and only read back through the two
 * getters.
 */
package app.download.task

/**
 * Whether download stats are reported, and the highest bucket (inclusive) that reports them.
 */
class ReportConfig(private val enabled: Boolean, private val maxBucket: Int) {
    fun isEnabled(): Boolean = enabled

    fun getMaxBucket(): Int = maxBucket
}
