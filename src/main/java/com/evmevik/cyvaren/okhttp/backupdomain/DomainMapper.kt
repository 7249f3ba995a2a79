package com.evmevik.cyvaren.okhttp.backupdomain

import androidx.annotation.Keep
import com.evmevik.domain_optimization_api.utils.DomainOptLogger
import com.evmevik.domain_optimization_api.utils.HttpUrl
import app.domainconfig.DomainConfig
import midatix.ConfigHolder
import resolver.DomainResolver

@Keep
fun mapUrl(rawUrl: String): String {
    var currentUrl = rawUrl
    if (!rawUrl.startsWith("http://") && !rawUrl.startsWith("https://")) {
        return rawUrl
    }
    
    if (ConfigHolder.isEnabled()) {
        val option = ConfigHolder.hostnameOption()
        // The cyvaren rewriter takes precedence; the nettier one is used only when cyvaren's is
        // null.
        val rewriter = option?.cyvarenOption ?: option?.nettierOption
        if (rewriter != null) {
            val newUrl = rewriter.rewriteUrl(rawUrl)
            if (newUrl != rawUrl) {
                DomainOptLogger.debug("DomainMapper", "mapUrl: dynamicHost $rawUrl to $newUrl")
                currentUrl = newUrl
            }
        }
    }

    val parsedUrl = HttpUrl.parse(currentUrl)
    
    // Resolution sees the rewriter's output, not rawUrl, so both stages can apply to one URL.
    val result = DomainResolver.resolve(parsedUrl)

    if (result is DomainConfig.Config) {
        val (source, item) = result

        // A null field in the item keeps the value parsed from the URL.
        val newHost = item.domain ?: parsedUrl.host
        val newScheme = item.scheme ?: parsedUrl.scheme

        var newUrl = currentUrl.replaceFirst(parsedUrl.scheme, newScheme)
        if (parsedUrl.port != -1) {
            if (item.port != null) {
                newUrl = newUrl.replaceFirst("${parsedUrl.host}:${parsedUrl.port}", "${newHost}:${item.port}")
            } else {
                // When the URL has a port (port is not -1) but the item has none, the old port is
                // dropped along with the old host.
                newUrl = newUrl.replaceFirst("${parsedUrl.host}:${parsedUrl.port}", newHost)
            }
        } else {
            if (item.port != null) {
                newUrl = newUrl.replaceFirst(parsedUrl.host, "${newHost}:${item.port}")
            } else {
                newUrl = newUrl.replaceFirst(parsedUrl.host, newHost)
            }
        }

        DomainOptLogger.debug("DomainMapper", "mapUrl: oldUrl:$currentUrl, newUrl:$newUrl")
        return newUrl
    }

    // Any result other than DomainConfig.Config returns the rewriter stage's URL.
    return currentUrl
}
