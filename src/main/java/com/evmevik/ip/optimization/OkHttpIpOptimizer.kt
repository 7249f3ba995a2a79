/*
 * Plugs IP optimization into OkHttp through the extension hook. The event listener, interceptor
 * and DNS it hands out all share one lazily created IpManagerImpl, and every registered connection
 * pool is collected in a process-wide set.
 */
package com.evmevik.ip.optimization

import app.service3.OkHttpExtensionHook
import com.evmevik.ip.optimization.component.DnsDelegate
import com.evmevik.ip.optimization.component.IpEventListener
import com.evmevik.ip.optimization.component.IpManagerDns
import com.evmevik.ip.optimization.component.IpManagerImpl
import com.evmevik.ip.optimization.component.IpStatusInterceptor
import com.evmevik.ip.optimization.utils.PingProbe
import okhttp3.ConnectionPool
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor
import java.util.Collections

class OkHttpIpOptimizer : OkHttpExtensionHook {

    companion object {
        /**
         * Synchronized set shared by all instances; a pool registered twice is kept only once.
         */
        private val connectionPools: MutableCollection<ConnectionPool> =
            Collections.synchronizedCollection(mutableSetOf())
        fun getPools() = connectionPools
    }

    private val component by lazy {
        IpManagerImpl(DnsDelegate, PingProbe)
    }

    private val dns by lazy {
        IpManagerDns(component)
    }

    override fun wrapEventListener(listener: EventListener?): EventListener {
        return IpEventListener(component, listener)
    }

    override fun createInterceptor(): Interceptor {
        return IpStatusInterceptor(component)
    }

    override fun wrapDns(delegate: Dns): Dns {
        // The caller's DNS is stored on the shared DnsDelegate before IpManagerDns is returned. A
        // later call replaces it for every instance.
        DnsDelegate.customDns = delegate
        return dns
    }

    override fun registerConnectionPool(connectionPool: ConnectionPool) {
        connectionPools.add(connectionPool)
    }

}
