/*
 * Wraps another OkHttp Dns. Each lookup resolves through rawDns first. When DomainOptimizer is
 * enabled, it logs and returns filterAddresses' result instead of the raw list.
 */
package dns

import app.service.ServiceHolder
import domainconnect.DomainOptimizer
import okhttp3.Dns
import java.net.InetAddress

class SelfOptimizedDns(val rawDns: Dns) : Dns {
    val tag = "SelfOptimizedDNS"
    override fun lookup(hostname: String): List<InetAddress> {
        return rawDns.lookup(hostname).let {
            if (DomainOptimizer.instance.isEnabled()) {
                ServiceHolder.getService()
                    .debug(tag, "sort ip")
                return DomainOptimizer.instance.filterAddresses(
                    it
                )
            } else {
                return it
            }
        }
    }

    /**
     * Returns the wrapped resolver's text unchanged, so the wrapper adds nothing to it.
     */
    override fun toString(): String {
        return rawDns.toString()
    }
}
