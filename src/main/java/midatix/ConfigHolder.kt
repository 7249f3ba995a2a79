/*
 * A process-wide holder of two optional options. register replaces both at once, the getters read
 * them back, and isEnabled reports whether either one is non-null.
 */
package midatix

/**
 * Holds the dns and hostname options registered at start-up, one per network stack.
 */
object ConfigHolder {

    /**
     * Volatile so a value registered on one thread is seen by readers on other threads. The two
     * fields are written one after the other, not as a pair.
     */
    @Volatile
    private var hostnameOption: IMidaTixOption<HostnameRewriter>? = null

    @Volatile
    private var dnsOption: IMidaTixOption<DnsServer>? = null

    /**
     * Each call replaces both options, so a null argument clears an earlier registration, and
     * passing null for both turns isEnabled off.
     */
    fun register(hostnameOption: IMidaTixOption<HostnameRewriter>?, dnsOption: IMidaTixOption<DnsServer>?) {
        this.hostnameOption = hostnameOption
        this.dnsOption = dnsOption
    }

    fun hostnameOption(): IMidaTixOption<HostnameRewriter>? = hostnameOption

    fun dnsOption(): IMidaTixOption<DnsServer>? = dnsOption

    /**
     * On once the app has registered its options at start (AppInitHelper.initDynamicNet), so the
     * mapper, the rewriters and the resolvers all follow the same options. A registered
     * MidaTixConfig samples the reports only, not this switch.
     */
    fun isEnabled(): Boolean = hostnameOption != null || dnsOption != null
}
