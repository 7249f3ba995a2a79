package midatix

import com.evmevik.common.utils.ServiceLocator

/**
 * Holds the dns and hostname options registered at start-up, one per network stack.
 */
object ConfigHolder {

    @Volatile
    private var hostnameOption: IMidaTixOption<HostnameRewriter>? = null

    @Volatile
    private var dnsOption: IMidaTixOption<DnsServer>? = null

    fun register(hostnameOption: IMidaTixOption<HostnameRewriter>?, dnsOption: IMidaTixOption<DnsServer>?) {
        this.hostnameOption = hostnameOption
        this.dnsOption = dnsOption
    }

    fun hostnameOption(): IMidaTixOption<HostnameRewriter>? = hostnameOption

    fun dnsOption(): IMidaTixOption<DnsServer>? = dnsOption

    /**
     * On unless a registered MidaTixConfig turns it off.
     */
    fun isEnabled(): Boolean = ServiceLocator.getOptional(MidaTixConfig::class.java)?.isEnabled ?: true
}
