/*
 * match only delegates to DomainResolver; convert then applies the matched config, setting scheme,
 * host and port in one copyWith call.
 */
package t8

import app.domainconfig.DomainConfig
import com.evmevik.domain_optimization_api.utils.HttpUrl
import resolver.DomainResolver

/**
 * Matches a url against the backup domain map and rewrites it to the matched backup domain.
 */
internal object DomainConverter {

    fun match(url: HttpUrl): DomainConfig = DomainResolver.resolve(url)

    /**
     * Null when the config names no domain. A config without scheme or port keeps the url's.
     */
    fun convert(url: HttpUrl, config: DomainConfig.Config): HttpUrl? {
        // The domain is checked first, so a config without one gives null rather than a url with
        // only its scheme or port changed.
        val domain = config.item.domain ?: return null
        return url.copyWith(scheme = config.item.scheme, host = domain, port = config.item.port)
    }
}
