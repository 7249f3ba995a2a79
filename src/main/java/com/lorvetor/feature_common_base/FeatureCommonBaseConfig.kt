/*
 * Gathers a URL, a list of stat intercepts and optional configs for several libraries into one
 * read-only object. Callers fill a Builder through its chained setters and then call build, which
 * hands the Builder to the private constructor. The init block copies each Builder value once, so
 * later Builder changes do not reach a config that is already built. A setter that is never called
 * leaves its value null, except url, which defaults to empty, and statIntercepts, which defaults
 * to an empty list.
 */
package com.lorvetor.feature_common_base

import android.content.Context
import com.lorvetor.feature_common_base.statistics.FeatureStatIntercept
import com.evmevik.cloudconfig.publish.InitConfig
import com.evmevik.nettier.publish.config.AppNetConfig
import com.evmevik.statistics.model.StatConfig
import com.evmevik.zlog.config.ZLogConfig

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class FeatureCommonBaseConfig private constructor(private val builder: Builder) {
    val url: String
    val statIntercepts: List<FeatureStatIntercept>
    val initConfig: InitConfig?
    val zLogConfig: ZLogConfig?
    val appNetConfig: AppNetConfig?
    val statConfig: StatConfig?
    val activationConfig: com.evmevik.activation.config.ActivationConfig?
    val cyvarenAppNetConfig: com.evmevik.cyvaren.base.config.AppNetConfig?

    init {
        // Copying the values here fixes each one at build time; later values are never read
        // through builder.
        this.url = builder.url
        this.statIntercepts = builder.statIntercepts
        this.initConfig = builder.initConfig
        this.zLogConfig = builder.zLogConfig
        this.appNetConfig = builder.appNetConfig
        this.statConfig = builder.statConfig
        this.activationConfig = builder.activationConfig
        this.cyvarenAppNetConfig = builder.cyvarenAppNetConfig
    }

    /**
     * Every property has a private setter, so values change only through the set methods, and each
     * of those returns this so calls can be chained.
     */
    class Builder(context: Context) {
        var initConfig: InitConfig? = null
            private set
        var zLogConfig: ZLogConfig? = null
            private set
        var appNetConfig: AppNetConfig? = null
            private set
        var cyvarenAppNetConfig: com.evmevik.cyvaren.base.config.AppNetConfig? = null
            private set
        var statConfig: StatConfig? = null
            private set
        var activationConfig: com.evmevik.activation.config.ActivationConfig? = null
            private set

        /**
         * These defaults let build succeed with no setters called; FeatureCommonBaseUtil.init
         * skips each library whose config is still null.
         */
        var url: String = ""
            private set
        var statIntercepts: List<FeatureStatIntercept> = listOf()
            private set

        fun setStatIntercepts(statIntercepts: List<FeatureStatIntercept>): Builder {
            this.statIntercepts = statIntercepts
            return this
        }

        fun setActivationConfig(config: com.evmevik.activation.config.ActivationConfig): Builder {
            this.activationConfig = config
            return this
        }

        fun setZLogConfig(config: ZLogConfig): Builder {
            zLogConfig = config
            return this
        }

        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun setAppNetConfig(config: AppNetConfig): Builder {
            this.appNetConfig = config
            return this
        }

        fun setCyvarenAppNetConfig(config: com.evmevik.cyvaren.base.config.AppNetConfig): Builder {
            this.cyvarenAppNetConfig = config
            return this
        }

        fun setInitConfig(config: InitConfig): Builder {
            this.initConfig = config
            return this
        }

        fun setStatConfig(config: StatConfig): Builder {
            this.statConfig = config
            return this
        }

        /**
         * Can be called more than once; each call copies the Builder's current state into a new
         * config.
         */
        fun build(): FeatureCommonBaseConfig {
            return FeatureCommonBaseConfig(this)
        }
    }
}
