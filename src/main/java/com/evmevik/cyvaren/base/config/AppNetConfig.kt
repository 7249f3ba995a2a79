package com.evmevik.cyvaren.base.config

import com.evmevik.cyvaren.base.publish.CrashReporter
import com.evmevik.cyvaren.base.publish.DnsResolver
import com.evmevik.cyvaren.base.publish.Interceptor
import com.evmevik.cyvaren.base.publish.ParamProvider
import com.evmevik.cyvaren.base.report.NetReportConfig
import com.evmevik.cyvaren.base.thread.ThreadLimitConfig

/**
 * 总引擎配置类
 * @param enableVerifySsl 是否启用SSL证书额外验证
 * @param crashReporter 进行异常上报
 * @param paramProvider 公共参数提供者
 * @param dnsResolveConfig 自定义DNS解析配置
 * @param enableDebug 启用引擎的debug模式
 * @param extraInterceptors 额外的拦截器
 * @param publicKeyNo 公钥编号
 * @param publicKey 公钥内容
 *
 * */
data class AppNetConfig(
    val enableVerifySsl: Boolean = false,
    val crashReporter: CrashReporter? = null,
    val paramProvider: ParamProvider? = null,
    val dnsResolveConfig: DnsResolver? = null,
    val enableBackupDomain: Boolean = false,
    val enableDebug: Boolean = false,
    val extraInterceptors: List<Interceptor>? = null,
    val publicKeyNo: String,
    val publicKey: String,
    val timeoutMs: Long = 30_000L,
    val netReportConfig: NetReportConfig = NetReportConfig(),
    //ipmapper相关配置
    val ipMapperConfig: IpMapperConfig? = null,
    val persistentConnectTimeout: Long = 0L,
    val enableHTTP3: Boolean = false,
    /** 线程数限制配置 */
    val threadLimitConfig: ThreadLimitConfig? = null
) {
    /**
     * 线程池配置应用
     */
    fun applyThreadLimit() {
        // Only validates; nothing here applies limits to a thread pool.
        threadLimitConfig?.validate()
    }
}
