/*
 * updateRouteKey accepts a null notify control; getRouteKey returns a non-null string for each
 * service name.
 */
package app.route

import com.evmevik.scommon.RspNotifyControl

/**
 * Keeps the route key the server assigned to each service, so later requests to that service
 * carry it.
 */
interface RouteKeyStore {

    fun updateRouteKey(control: RspNotifyControl?)

    fun getRouteKey(service: String): String
}
