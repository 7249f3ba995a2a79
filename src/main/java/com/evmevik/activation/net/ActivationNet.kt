/*
 * Builds Retrofit services for the activation host and caches one per interface class weakly, so a
 * service is rebuilt only after it has been garbage-collected.
 */
package com.evmevik.activation.net

import com.evmevik.activation.ActivationManager
import com.evmevik.nettier.publish.RetrofitBuilder
import java.lang.ref.WeakReference

/**
 * Keyed by interface class; weak values let an unused service be collected.
 */
internal val serviceCache = mutableMapOf<Class<*>, WeakReference<*>>()

internal inline fun <reified T> createApi(api:Class<T>,host:String):T{
    // Turns on the builder's encode-post, decode-response and sign-param options for every
    // service.
    return RetrofitBuilder(host)
        .setEncodePostEnabled(true)
        .setDecodeResponseEnabled(true)
        .setSignParamEnabled(true)
        .create(api)
}

internal inline fun <reified T> getCachedApi(api:Class<T>):T{
    // Holding the lock across check and create stops two threads from each building a service.
    synchronized(serviceCache){
        val wr = serviceCache[api]
        var service = if(wr != null)
            (wr.get() as? T)
        else
            null
        if(service == null){
            service = createApi(
                api,
                ActivationManager.instance.config?.apiHost?:""
            )
            serviceCache[api] = WeakReference(service)
        }
        return service as T
    }
}
