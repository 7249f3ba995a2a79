/*
 * Immutable logger settings copied from a Builder when build runs. Only the level, the three sink
 * flags, the directory, the prefix and the day count can be set. The filters, the cache path, the
 * event fields and the per-file size cap are fixed by this class.
 */
package logconfig

/**
 * Settings of a log.Logger, the twin of com.evmevik.zlog.config.ZLogConfig and read the way ZLogger
 * reads that one: console opens the xlog file sink, compress the bugly sink, file is the enabled
 * flag that prints to logcat; then where the files go and how many days of them are kept. Built
 * once through Builder; a default config has every sink off.
 */
class LogConfig private constructor(builder: Builder) {
    /**
     * Defaults to 1 when the builder's level is never called; any Int passes through with no range
     * check.
     */
    val minLevel: Int = builder.level
    val isConsoleEnabled: Boolean = builder.file
    val isXLogEnabled: Boolean = builder.console
    /**
     * Logan and all three filter flags are always false and tagFilter is always empty; no builder
     * call reaches them.
     */
    val isLoganEnabled: Boolean = false
    val isBuglyEnabled: Boolean = builder.compress
    val isXLogFilterEnabled: Boolean = false
    val isBuglyFilterEnabled: Boolean = false
    val isLoganFilterEnabled: Boolean = false
    val tagFilter: List<String?> = emptyList()
    val logPath: String = builder.dir
    val logPrefix: String = builder.prefix
    /**
     * cachePath, eventLabel and eventAction are always empty strings.
     */
    val cachePath: String = ""

    /**
     * One file a day, so the days kept are the number of files kept.
     */
    val maxFileCount: Int = builder.cacheDays
    /**
     * A fixed cap of 10 × 1024 × 1024 = 10,485,760 bytes per file.
     */
    val maxFileSize: Long = 10L * 1024 * 1024
    val eventLabel: String = ""
    val eventAction: String = ""

    /**
     * Each setter stores one value and returns the same Builder through apply, so calls chain. A
     * second call for the same setting overwrites the first.
     */
    class Builder {
        internal var level = 1
        internal var console = false
        internal var file = false
        internal var compress = false
        internal var dir = ""
        internal var prefix = ""
        /**
         * Ten unless cacheDays is called; the value, even zero or negative, is copied unchecked
         * into maxFileCount.
         */
        internal var cacheDays = 10

        fun level(level: Int) = apply { this.level = level }

        fun console(enabled: Boolean) = apply { this.console = enabled }

        fun file(enabled: Boolean) = apply { this.file = enabled }

        fun compress(enabled: Boolean) = apply { this.compress = enabled }

        fun dir(dir: String) = apply { this.dir = dir }

        fun prefix(prefix: String) = apply { this.prefix = prefix }

        fun cacheDays(days: Int) = apply { this.cacheDays = days }

        /**
         * The config copies the builder's values at this moment, so later builder changes leave
         * configs already built untouched and the builder can be reused.
         */
        fun build(): LogConfig = LogConfig(this)
    }
}
