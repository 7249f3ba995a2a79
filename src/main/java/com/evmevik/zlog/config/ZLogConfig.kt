/*
 * Holds logging settings copied from an internal Builder when build is called. The constructor is
 * private, so instances come only from Builder.build(). Chained setters cover some fields, while
 * the rest can be changed only by assigning the builder's public vars directly. After construction
 * only logcat can still be reassigned.
 */
package com.evmevik.zlog.config

/**
 * 对于日志的配置属性
 * @property level           输出日志的级别
 * @property consoleEnabled  打印日志输出到控制台（logcat） 默认应该是false
 * @property debugEnabled    Debug开关
 * @property cacheEnabled    是否使用缓存模块（缺省开启）
 * @property path            日志存储的路径信息
 * @property name            日志文件名
 * @property maxFileSize     最大日志大小
 * @property keepDays        日志保存的时间
 * @property cacheDir        日志缓存地址
 * @property pubKey          公钥
 * @property privateKey      私钥
 */
class ZLogConfig private constructor(builder: Builder) {
    val level: Int
    val tags: List<String>
    val consoleEnabled: Boolean
    val compressEnabled: Boolean
    val debugEnabled: Boolean // 调试模式 默认为true
    val cacheEnabled: Boolean
    val path: String
    val name: String
    val maxFileSize: Long
    val enabled: Boolean
    val cacheDir: String
    val keepDays: Int
    val encrypted: Boolean
    val pubKey: String
    val privateKey: String
    /**
     * The only mutable property; every other value is fixed once the config is built.
     */
    var logcat: Boolean

    /**
     * Internal, so configs can be built only from within this module.
     */
    internal class Builder {
        var level = 1 // 默认级别
        var enabled = true
        var path = ""
        var name = ""
        /**
         * Default of 10 MiB, i.e. 10485760 bytes.
         */
        var maxFileSize = (1024 * 1024 * 10).toLong()
        var tags: List<String> = emptyList()
        var cacheDir = ""
        var consoleEnabled = false
        var debugEnabled = true
        var compressEnabled = false
        var cacheEnabled = true
        var keepDays = 10
        var encrypted = false
        var logcat = true
        var pubKey = ""
        var privateKey = ""

        /**
         * Each setter returns the same builder so calls chain, e.g.
         * Builder().setName("app").setKeepDays(7).build().
         */
        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setPath(path: String): Builder {
            this.path = path
            return this
        }

        fun setLevel(level: Int): Builder {
            this.level = level
            return this
        }

        fun setConsoleEnabled(consoleEnabled: Boolean): Builder {
            this.consoleEnabled = consoleEnabled
            return this
        }

        fun setCompressEnabled(compressEnabled: Boolean): Builder {
            this.compressEnabled = compressEnabled
            return this
        }

        fun setKeepDays(keepDays: Int): Builder {
            this.keepDays = keepDays
            return this
        }

        /**
         * Can be called repeatedly; each call snapshots the builder's current values into a new
         * config.
         */
        fun build(): ZLogConfig {
            return ZLogConfig(this)
        }
    }

    /**
     * Copies every builder field, so later builder changes don't affect this instance, although
     * tags keeps the same list reference.
     */
    init {
        level = builder.level
        tags = builder.tags
        consoleEnabled = builder.consoleEnabled
        compressEnabled = builder.compressEnabled
        debugEnabled = builder.debugEnabled
        cacheEnabled = builder.cacheEnabled
        path = builder.path
        name = builder.name
        maxFileSize = builder.maxFileSize
        enabled = builder.enabled
        cacheDir = builder.cacheDir
        keepDays = builder.keepDays
        encrypted = builder.encrypted
        pubKey = builder.pubKey
        privateKey = builder.privateKey
        logcat = builder.logcat
    }
}
