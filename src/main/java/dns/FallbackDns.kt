/*
 * Always returns OkHttp's Dns.SYSTEM, which resolves through InetAddress lookup.
 */
package dns

import okhttp3.Dns

/**
 * The resolver used while the dns options are switched off: the system one.
 */
object FallbackDns {

    fun resolver(): Dns = Dns.SYSTEM
}
