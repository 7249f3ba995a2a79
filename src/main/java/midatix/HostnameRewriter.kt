/*
 * Host substitution contract: resolve maps one host, rewriteUrl applies the mapping to a full URL,
 * and isDynamicHost tells which hosts are managed.
 */
package midatix

/**
 * Replaces the hosts it manages with the host currently generated for them; start and cancel
 * control the periodic generation.
 */
interface HostnameRewriter {

    fun resolve(oriHost: String): String

    fun isDynamicHost(host: String): Boolean

    fun rewriteUrl(url: String): String

    fun start()

    fun cancel()
}
