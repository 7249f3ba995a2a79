/*
 * wrapEventListener may receive null and must still return a listener; wrapDns decorates the given
 * Dns, and registerConnectionPool receives a pool.
 */
package app.service3

import okhttp3.ConnectionPool
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor

/**
 * Lets an extension take part in building OkHttp clients.
 */
interface OkHttpExtensionHook {

    fun wrapEventListener(listener: EventListener?): EventListener

    fun createInterceptor(): Interceptor

    fun wrapDns(delegate: Dns): Dns

    fun registerConnectionPool(connectionPool: ConnectionPool)
}
