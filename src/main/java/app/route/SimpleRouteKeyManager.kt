/*
 * Keeps the latest route key for each service name in a concurrent map. The map is updated from
 * RspNotifyControl messages and read back by service.
 */
package app.route

import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.CyvarenState
import com.evmevik.scommon.RspNotifyControl
import java.util.concurrent.ConcurrentHashMap

class SimpleRouteKeyManager : RouteKeyStore {

    private val tag = "SimpleRouteKeyManager"
    private val routeKeys = ConcurrentHashMap<String, String>()

    override fun updateRouteKey(control: RspNotifyControl?) {
        if (CyvarenState.instance.isEnabled()) {
            NetLogger.debug(tag, "ready update route_key: $control")
        }
        if (control != null && control.update_route_key) {
            val service = control.route_service
            if (!service.isBlank()) {
                // A non-blank key is stored only if it differs from the current one, and a blank
                // key removes the entry. Nothing changes unless update_route_key is set and
                // route_service is non-blank.
                if (!control.route_key.isBlank() && routeKeys[service] != control.route_key) {
                    NetLogger.debug(tag, "update route_key: " + control.route_key + " -> service:" + service)
                    routeKeys[service] = control.route_key
                } else if (control.route_key.isBlank()) {
                    NetLogger.debug(tag, "remove route_key: $service")
                    routeKeys.remove(service)
                }
            }
        }
    }

    /**
     * Returns an empty string when no key is stored for the service.
     */
    override fun getRouteKey(service: String): String {
        return routeKeys[service] ?: ""
    }
}
