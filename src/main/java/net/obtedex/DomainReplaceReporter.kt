/*
 * Sends domain-replacement outcomes to BiReportManager as fl_domain_replace_request_result events.
 * Unless the caller passes them, report reads source from ConfigRouter and config from
 * DomainReplaceConfig on every call. It wraps the fields in a ReplaceRequestResultEvent and drops
 * offline-check reports unless appNetConfig.enableDebug is true.
 */
package net.obtedex

import app.domainconfig.ConfigRouter
import app.netconfig.AppNetConfigHolder
import app.replaceconfig.DomainReplaceConfig
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.BucketReport

/**
 * 域名替换事件上报工具类
 */
class DomainReplaceReporter {
    companion object {
        val instance = DomainReplaceReporter()
    }

    /**
     * Holds one report's values; the event name and parameter map are worked out from them only
     * when the reporting layer asks.
     */
    class ReplaceRequestResultEvent(
        private val result: Int,
        private val oriHost: String,
        private val extra1: String?,
        private val sourcePath: String?,
        private val source: String,
        private val config: Map<*, *>?,
        private val error: Throwable?,
    ) : BucketReport() {

        override fun getEventName(): String = eventName
        private val eventName = "fl_domain_replace_request_result"

        /**
         * Null optional values become empty strings, and an error is sent as its full stack trace.
         * The config map is added as text only if enableDebug is true at the moment getParams
         * runs, not when the event was created.
         */
        override fun getParams(): Map<String, String> {
            return mutableMapOf(
                "result" to result.toString(),
                "ext0" to oriHost,
                "ext1" to (extra1 ?: ""),
                "source_path" to (sourcePath ?: ""),
                "error_message" to (error?.stackTraceToString() ?: ""),
                "source" to source,
            ).apply {
                if (AppNetConfigHolder.appNetConfig.enableDebug) {
                    this["config"] = (config?.toString() ?: "")
                }
            }
        }

    }


    /**
     * 上报域名替换事件
     *
     * @param result 替换结果
     * @param oriHost 原始域名
     * @param extra1 额外信息1
     * @param sourcePath 便于定位域名来源
     */
    fun report(
        result: Int,
        oriHost: String,  // BiReport.ext0
        extra1: String? = null,  // BiReport.ext1
        sourcePath: String? = null,
        source: String = ConfigRouter.getLastConfigRepoSource() ?: "",
        config: Map<*, *>? = DomainReplaceConfig.getConfigMap(),
        error: Throwable? = null,
        isOfflineCheck: Boolean = false,
    ) {
        // Only offline-check reports depend on the debug flag; with isOfflineCheck false, every
        // call is sent whatever enableDebug says.
        if (isOfflineCheck)  {
            if (!AppNetConfigHolder.appNetConfig.enableDebug) {
                return
            }
        }
        BiReportManager.report(
            ReplaceRequestResultEvent(
                result = result,
                oriHost = oriHost,
                extra1 = extra1,
                sourcePath = sourcePath,
                source = source,
                config = config,
                error = error
            )
        )
    }
}
