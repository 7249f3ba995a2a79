/*
 * Builds API clients with RetrofitBuilder and caches one per interface class behind weak
 * references, so repeat calls share an instance until it is garbage-collected.
 */
package com.evmevik.nettier.api

import com.evmevik.nettier.publish.RetrofitBuilder
import java.lang.ref.WeakReference

private val instanceCache= mutableMapOf<Class<*>,WeakReference<*>>()

private fun <T> createApi(api: Class<T>,baseUrl:String,decodeResponse:Boolean):T{
    return RetrofitBuilder(baseUrl)
        .setEncodePostEnabled(true)
        .setDecodeResponseEnabled(decodeResponse)
        .setSignParamEnabled(true)
        .setConnectTimeout(20)
        .create(api)
}

fun <T:Any> getApi(baseUrl:String, api:Class<T>,decodeResponse: Boolean):T{
    synchronized(instanceCache){
        var instance:T?=null
        instanceCache[api]?.apply {
            @Suppress("UNCHECKED_CAST")
            instance=get() as T?
        }
        // The cache is keyed by class alone, so a live entry is returned whatever baseUrl or
        // decodeResponse is passed; a cleared or missing entry is rebuilt and stored.
        if (instance==null){
            instance= createApi(api, baseUrl, decodeResponse)!!
            instanceCache[api]= WeakReference(instance)
        }
        return instance!!
    }
}
