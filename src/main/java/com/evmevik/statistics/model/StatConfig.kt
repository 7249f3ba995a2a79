/*
 * Holds the statistics module's settings, readable by anyone but writable only inside the class,
 * and created only through the nested Builder because the constructor is private. Builder starts
 * from fixed defaults, each chained setter overwrites one or two fields and returns the same
 * builder, and build copies every field into a new StatConfig.
 */
package com.evmevik.statistics.model

import com.evmevik.statistics.callback.IQualityCallback
import com.evmevik.statistics.callback.IReportCallback
import com.evmevik.statistics.callback.IStatErrorCallback

class StatConfig private constructor() {
    var enableDebug: Boolean = false
        private set
    var enableLogcat: Boolean = false // 是否在控制台输出log
        private set
    /**
     * Always overwritten by build with the builder's starting value of 10, so this 0 is never seen
     * outside.
     */
    var batchSize = 0 // 多少条数据向服务端同步一次
        private set
    /**
     * build copies the builder's starting value of 5 here.
     */
    var retryCount = 0 // 向服务端同步失败，重试的最大次数
        private set
    /**
     * Milliseconds; build copies the builder's 30000, i.e. 30 seconds.
     */
    var uploadIntervalMs = 0L // 向服务端同步的间隔
        private set
    var eventFilter: Set<String>?= null // 事件过滤
        private set
    var reportCallback: IReportCallback? = null // 数据上报回调
        private set
    var reportOnStop = false
        private set
    var enableTiming = false
        private set
    var errorCallback: IStatErrorCallback? = null // sdk对内错误回调
        private set
    var enableMultiProcess = false
        private set
    var qualityCallback: IQualityCallback? = null // 日志质量回调
        private set
    var uploadHost = ""
        private set
    var uploadPath = ""
        private set
    /**
     * Set together with enableTiming by the builder, whose own default is also 30.
     */
    var timingIntervalSec: Int = 30
        private set
    var enableCompress: Boolean = false
        private set

    class Builder {

        /**
         * Declared without initializers, so the init block below must assign both before any use.
         */
        private var uploadHost: String
        private var uploadPath: String
        private var enableDebug = false
        private var enableLogcat = false

        private var batchSize = 10
        private var uploadIntervalMs = 30000L
        private var retryCount = 5
        private var reportOnStop = false
        private var eventFilter: Set<String>? = null
        private var reportCallback: IReportCallback? = null
        private var errorCallback: IStatErrorCallback? = null
        private var enableTiming = false
        private var timingIntervalSec = 30
        private var enableMultiProcess = false
        private var qualityCallback: IQualityCallback? = null
        private var enableCompress = false

        companion object {
            private const val DEFAULT_HOST = "http://203.0.113.10:8009"
            private const val DEFAULT_PATH = "/api/app_log/addlogs"
        }

        /**
         * Starts host and path at the built-in defaults; uploadHost and uploadPath calls replace
         * them.
         */
        init {
            this.uploadHost = DEFAULT_HOST
            this.uploadPath = DEFAULT_PATH
        }

        fun enableLogcat(enableLogcat: Boolean):Builder {
            this.enableLogcat = enableLogcat
            return this
        }

        fun enableDebug(enableDebug: Boolean):Builder {
            this.enableDebug = enableDebug
            return this
        }

        /**
         * The interval is stored even when the flag is false, with no range check on zero or
         * negative values.
         */
        fun enableTiming(enableTiming: Boolean,timingIntervalSec: Int): Builder {
            this.enableTiming = enableTiming
            this.timingIntervalSec = timingIntervalSec
            return this
        }

        fun enableCompress(enableCompress: Boolean): Builder {
            this.enableCompress = enableCompress
            return this
        }

        fun uploadHost(uploadHost: String): Builder {
            this.uploadHost = uploadHost
            return this
        }

        /**
         * Takes a nullable type but asserts non-null, so passing null throws NullPointerException
         * here.
         */
        fun uploadPath(uploadPath: String?): Builder {
            this.uploadPath = uploadPath!!
            return this
        }

        /**
         * Each call yields a new instance, so reassigning builder fields afterwards leaves configs
         * already built untouched.
         */
        fun build(): StatConfig {
            return StatConfig().apply {
                this@apply.uploadHost = StringBuilder(this@Builder.uploadHost).toString()
                this@apply.uploadPath = this@Builder.uploadPath
                this@apply.enableDebug = this@Builder.enableDebug
                this@apply.enableLogcat = this@Builder.enableLogcat
                this@apply.batchSize = this@Builder.batchSize
                this@apply.retryCount = this@Builder.retryCount
                this@apply.uploadIntervalMs = this@Builder.uploadIntervalMs
                this@apply.reportOnStop = this@Builder.reportOnStop
                // The filter set and the callbacks are assigned by reference, so the built config
                // shares those objects with the builder.
                this@apply.eventFilter = this@Builder.eventFilter
                this@apply.reportCallback = this@Builder.reportCallback
                this@apply.errorCallback = this@Builder.errorCallback
                this@apply.enableTiming = this@Builder.enableTiming
                this@apply.timingIntervalSec = this@Builder.timingIntervalSec
                this@apply.enableMultiProcess = this@Builder.enableMultiProcess
                this@apply.qualityCallback = this@Builder.qualityCallback
                this@apply.enableCompress = this@Builder.enableCompress
            }
        }
    }
}
