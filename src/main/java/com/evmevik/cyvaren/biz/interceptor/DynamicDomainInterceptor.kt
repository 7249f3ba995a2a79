/*
 * Rewrites a request's connection URLs through a HostnameRewriter while the ConfigHolder switch is
 * on. Each original-to-rewritten host pair is recorded in DomainConvertRelationGraph as a
 * DynamicDomain relation. Every intercept re-reads the switch through setEnabled, which starts the
 * rewriter when the switch turns on and cancels it when it turns off, so the rewriter follows the
 * config. While the switch is off, requests pass on untouched.
 */
package com.evmevik.cyvaren.biz.interceptor

import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import com.evmevik.domain_optimization_api.domain.relation.DomainRelationType
import com.evmevik.domain_optimization_api.utils.HttpUrl
import domain.DomainConvertRelationGraph
import midatix.ConfigHolder
import midatix.HostnameRewriter
import java.util.concurrent.atomic.AtomicBoolean

class DynamicDomainInterceptor(@JvmField val generator: HostnameRewriter) : Interceptor {

    @JvmField
    var enabled = AtomicBoolean(false)

    init {
        // When the feature is already on, the generator is started once more here
        if (setEnabled(ConfigHolder.isEnabled())) {
            generator.start()
        }
    }

    override suspend fun intercept(chain: Interceptor.Chain): NetResponse {
        val request = chain.request()

        if (!setEnabled(ConfigHolder.isEnabled())) {
            return chain.proceed(request)
        }

        var inconstantConnectionUrl = request.inconstantConnectionUrl
        if (inconstantConnectionUrl != null) {
            val originalUrl = inconstantConnectionUrl
            inconstantConnectionUrl = generator.rewriteUrl(originalUrl)
            // The host pair is stored even when the rewriter returns the same URL.
            replaceDomain(originalUrl, inconstantConnectionUrl)
        }

        var persistentConnectionUrl = request.persistentConnectionUrl
        if (persistentConnectionUrl != null) {
            val originalUrl = persistentConnectionUrl
            persistentConnectionUrl = generator.rewriteUrl(originalUrl)
            replaceDomain(originalUrl, persistentConnectionUrl)
        }

        return chain.proceed(request.copy(
            inconstantConnectionUrl = inconstantConnectionUrl,
            persistentConnectionUrl = persistentConnectionUrl
        ))
    }

    fun replaceDomain(originalUrl: String, newUrl: String) {
        DomainConvertRelationGraph.put(
            HttpUrl.parse(originalUrl).host,
            HttpUrl.parse(newUrl).host,
            DomainRelationType.DynamicDomain
        )
    }

    /**
     * Returns target rather than whether anything changed, so callers read it as the current
     * switch. Example: with enabled false, a call with true sets it and starts the generator, and
     * a second call with true does nothing.
     */
    fun setEnabled(target: Boolean): Boolean {
        if (enabled.get() != target) {
            enabled.set(target)
            if (enabled.get()) {
                generator.start()
            } else {
                generator.cancel()
            }
        }
        return target
    }
}
