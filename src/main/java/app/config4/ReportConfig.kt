/*
 * Holds the settings for log upload and reporting as a read-only object that only its nested
 * Builder can create, because the constructor is private and every property setter is private.
 * Callers chain Builder methods, each of which stores a value and returns the same Builder, and
 * then call build, which copies the Builder's fields into a new ReportConfig in one pass. Later
 * Builder calls overwrite earlier ones. A Builder can be built more than once, and each build
 * gives a separate object. handler, formatter and logger come out null from every build.
 */
package app.config4

import app.logging.Formatter
import app.logging.Handler
import app.logging.LogWriter

/**
 * The initial values of these properties only fix their types, because build overwrites every one
 * of them; a caller sees the Builder's values instead, e.g. retryCount reads 5, not 0.
 */
class ReportConfig private constructor(){
    /**
     * 上传域名
     */
    var uploadHost: String = ""
        private set

    /**
     * 上传路径
     */
    var uploadPath: String = ""
        private set

    /**
     * 是否立即上报
     */
    var instantUpload: Boolean = false
        private set

    /**
     * 是否记录日志
     */
    var debugEnabled: Boolean = false
        private set

    /**
     * 是否压缩日志
     */
    var compress: Boolean = false
        private set

    /**
     * 日志重传次数
     */
    var retryCount: Int = 0
        private set

    /**
     * 日志上传时间间隔
     */
    var uploadIntervalMillis: Long = 0
        private set

    /**
     * 同时上报日志个数
     */
    var batchSize: Int = 0
        private set

    /**
     * 日志是否加密
     */
    var encrypted: Boolean = false
        private set

    /**
     * 设置日志过滤
     */
    var tagFilter: Set<String>? = null
        private set

    /**
     * 控制台输出
     */
    var sampling: Boolean = false
        private set

    /**
     * 只在wifi连接下上报
     */
    var wifiOnly: Boolean = false
        private set

    /**
     * 保存时长
     */
    var maxAgeDays: Int = 30
        /**
         * withWifiOnly always writes this together with wifiOnly, so its unit follows whichever
         * Builder method set it last.
         */
        private set

    /**
     * 日志Handler，可替换
     */
    var handler: Handler? = null
        private set

    /**
     * 日志内容输出器，可替换
     */
    var formatter: Formatter? = null
        private set

    var logger: LogWriter? = null
        private set

    var crashReport: Boolean = false
        private set

    var appKey: String = ""
        private set

    /**
     * Whether the statistics module logs to logcat (StatConfig's enableLogcat)
     */
    var logEnabled: Boolean = false
        private set

    var env: String = ""
        private set

    /**
     * Starts from its own defaults, not the outer class's: 5 retries, 30000 for the interval, a
     * batch of 10, and host and path from the companion.
     */
    class Builder {
        /**
         * 上传域名
         */
        private var uploadHost: String = defaultHost

        /**
         * 上传路径
         */
        private var uploadPath: String = defaultPath

        /**
         * 是否立即上报
         */
        private var instantUpload: Boolean = false

        /**
         * 是否记录日志
         */
        private var debugEnabled: Boolean = false

        /**
         * 是否压缩日志
         */
        private var compress: Boolean = false

        /**
         * 日志重传次数
         */
        private var retryCount: Int = 5

        /**
         * 日志上传时间间隔
         */
        private var uploadIntervalMillis: Long = 30000

        /**
         * 同时上报日志个数
         */
        private var batchSize: Int = 10

        /**
         * No Builder method writes encrypted, tagFilter, sampling, batchSize or
         * uploadIntervalMillis, so every built config gets false, null, false, 10 and 30000 for
         * them.
         */
        private var encrypted: Boolean = false

        private var wifiOnly: Boolean = false

        /**
         * Has the same default of 30 as the outer property, so a Builder that never calls
         * withWifiOnly or setSession still yields 30.
         */
        private var maxAgeDays: Int = 30

        private var tagFilter: Set<String>? = null

        private var sampling: Boolean = false

        private var crashReport: Boolean = false

        private var appKey: String = ""

        private var logEnabled: Boolean = false

        private var env: String = ""

        /**
         * These supply uploadHost and uploadPath unless withUploadHost or withUploadPath replace
         * them, and they are private to the Builder.
         */
        companion object {
            private val defaultHost = "http://203.0.113.10:8009"
            private val defaultPath = "/api/app_log/addlogs"
        }

        fun withDebugEnabled(enabled: Boolean): Builder {
            this.debugEnabled = enabled
            return this
        }

        fun withInstantUpload(enabled: Boolean): Builder {
            instantUpload = enabled
            return this
        }

        fun withCompress(compress: Boolean): Builder {
            this.compress = compress
            return this
        }

        /**
         * Sets two settings in one call, so one cannot change without restating the other; e.g.
         * withWifiOnly(true, 7) then setSession(false, 60) leaves wifiOnly false and maxAgeDays
         * 60.
         */
        fun withWifiOnly(wifiOnly: Boolean, maxAgeDays: Int): Builder {
            this.wifiOnly = wifiOnly
            this.maxAgeDays = maxAgeDays
            return this
        }

        fun withCrashReport(crashReport: Boolean): Builder {
            this.crashReport = crashReport
            return this
        }

        fun setAppKey(appKey: String): Builder {
            this.appKey = appKey
            return this
        }

        fun setLogEnabled(enabled: Boolean): Builder {
            this.logEnabled = enabled
            return this
        }

        fun setEnv(env: String): Builder {
            this.env = env
            return this
        }

        /**
         * The session timer: on or off and its interval in seconds, kept in the two fields that
         * LifecycleServiceImpl's timer reads (wifiOnly and maxAgeDays, as withWifiOnly sets them).
         */
        fun setSession(enabled: Boolean, intervalSeconds: Int): Builder {
            return withWifiOnly(enabled, intervalSeconds)
        }

        /**
         * 设置重传次数
         * @param count 重传次数
         */
        fun withRetryCount(count: Int): Builder {
            // There is no range check, so a zero or negative count is copied to retryCount as it
            // is.
            this.retryCount = count
            return this
        }

        fun withUploadHost(uploadHost: String): Builder {
            this.uploadHost = uploadHost
            return this
        }

        fun withUploadPath(path: String?): Builder {
            // The parameter type admits null, but the !! throws NullPointerException on a null
            // argument before the assignment, so the earlier path stays in place.
            this.uploadPath = path!!
            return this
        }

        fun build(): ReportConfig {
            // apply runs the block with the new instance as receiver, so the bare names are its
            // properties and this@Builder picks the Builder's fields of the same name; without the
            // label, each line would assign a property to itself.
            return ReportConfig().apply {
                uploadHost = this@Builder.uploadHost + ""
                uploadPath = this@Builder.uploadPath
                instantUpload = this@Builder.instantUpload
                debugEnabled = this@Builder.debugEnabled
                compress = this@Builder.compress
                batchSize = this@Builder.batchSize
                retryCount = this@Builder.retryCount
                uploadIntervalMillis = this@Builder.uploadIntervalMillis
                encrypted = this@Builder.encrypted
                tagFilter = this@Builder.tagFilter
                handler = null
                formatter = null
                wifiOnly = this@Builder.wifiOnly
                maxAgeDays = this@Builder.maxAgeDays
                sampling = this@Builder.sampling
                logger = null
                crashReport = this@Builder.crashReport
                appKey = this@Builder.appKey
                logEnabled = this@Builder.logEnabled
                env = this@Builder.env
            }
        }

    }
}
