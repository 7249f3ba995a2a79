/*
 * Base for analytics events: subclasses supply an action and string parameters, and the shared
 * config service decides whether a report is sent.
 */
package com.evmevik.domain_optimization_api.utils

import service.BiReportConfig

/**
 * 此模块公用于域名优化模块内部，BI上报基类, 需要上报数据的子类实现此类即可
 */
abstract class BiReport() {
    /**
     * Counts as enabled when the config service failed to load, so events still go out without it.
     */
    open val isEnabled: Boolean
        get() = (cachedService.value ?: return true).isReportEnabled()

    abstract val action: String
    abstract val params: Map<String, String>

    override fun toString(): String = "$action -> $params"

    companion object {
        // 延迟加载上报配置服务, 加载失败时 value 为 null
        private val cachedService: ServiceUtil.Holder<BiReportConfig> by lazy {
            ServiceUtil.loadService<BiReportConfig>()
        }
    }
}
