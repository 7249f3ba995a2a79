/*
 * Wraps another Dns and can narrow its answer with DomainOptimizer. Resolution always goes through
 * rawDns first, and toString reports the wrapped resolver's name.
 */
package app.dns

import app.netconfig.AppNetConfigHolder
import com.evmevik.cyvaren.base.utils.NetLogger
import domainconnect.DomainOptimizer
import java.net.InetAddress
import okhttp3.Dns

/**
 * 带优选IP的DNS解析器包装器
 *
 * 在基础DNS基础上，根据配置对IP列表进行优选过滤
 *
 */
class OptimizingDns(val rawDns: Dns) : Dns {

    private val tag = "SelfOptimizedDNS"

    /**
     * 解析域名并对结果进行优选过滤
     *
     * @param hostname 域名
     * @return IP地址列表（已过滤）
     */
    override fun lookup(hostname: String): List<InetAddress> {
        // 先通过原始DNS解析
        val addresses = rawDns.lookup(hostname)
        // Filtering needs both the app config switch and the optimizer's own switch; otherwise the
        // raw list is returned untouched.
        if (AppNetConfigHolder.appNetConfig.isDnsOptimizeEnabled && DomainOptimizer.instance.isEnabled()) {
            NetLogger.debug(tag,"sort ip")
            return DomainOptimizer.instance.filterAddresses(addresses)
        }
        return addresses
    }

    override fun toString(): String {
        return rawDns.toString()
    }
}
