/*
 * Bundles network-stack settings into one immutable value with defaults, where only the two
 * public-key fields must be supplied; validate() then enforces the timeout rules.
 */
package app.netconfig

import app.dispatch.ThreadLimitConfig
import app.transport.CommonParamsDefaults
import com.evmevik.cyvaren.base.publish.CrashReporter
import app.transport.DnsResolver
import com.evmevik.cyvaren.base.publish.Interceptor
import com.evmevik.cyvaren.base.report.ReportConfig
import com.evmevik.cyvaren.base.report.ReportConfig2

data class AppNetConfig(
    val enableVerifySsl: Boolean = false,
    val crashReporter: CrashReporter? = null,
    val paramProvider: CommonParamsDefaults? = null,
    val dnsResolveConfig: DnsResolver? = null,
    val enableBackupDomain: Boolean = false,
    val enableDebug: Boolean = false,
    val extraInterceptors: List<Interceptor>? = null,
    val publicKeyNo: String,
    val publicKey: String,
    val timeoutMs: Long = 30000,
    val httpConnectTimeoutMs: Long = 10000,
    val httpReadTimeoutMs: Long = 30000,
    val httpWriteTimeoutMs: Long = 30000,
    val netReportConfig: ReportConfig2 = ReportConfig2(),
    val persistentConnectTimeout: Long = 0,
    val enableHTTP3: Boolean = false,
    val threadLimitConfig: ThreadLimitConfig? = null,
    val frontExtraInterceptors: List<Interceptor>? = extraInterceptors,
    val midExtraInterceptors: List<Interceptor>? = null,
    val postExtraInterceptors: List<Interceptor>? = null,
    val netCheckConfig: ReportConfig = ReportConfig(),
    val bodySizeLimit: Double = 4089446.4,
    val isDnsOptimizeEnabled: Boolean = false,
    val isHttpServiceEnabled: Boolean = false,
    val isMonitorEnabled: Boolean = false,
    val requestSigning: Boolean = false,
    val logEnabled: Boolean = false
) {
    /**
     * Declared in the body, so it is mutable and left out of equals, hashCode, toString and copy;
     * a copy starts false.
     */
    var ready: Boolean = false

    /**
     * Throws IllegalArgumentException on the first failing check; timeoutMs and
     * persistentConnectTimeout are not checked here.
     */
    fun validate() {
        require(httpConnectTimeoutMs > 0) { "httpConnectTimeoutMs must > 0!" }
        require(httpReadTimeoutMs > 0) { "httpReadTimeoutMs must > 0!" }
        require(httpWriteTimeoutMs > 0) { "httpWriteTimeoutMs must > 0!" }
        // Skipped when no thread-limit config is set.
        threadLimitConfig?.validate()
    }
}
