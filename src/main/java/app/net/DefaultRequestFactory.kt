/*
 * Builds, for each URL, a MonitoredConnection hook paired with a TrafficTracker created for that
 * same URL.
 */
package app.net

import app.netmonitor.MonitoredConnection
import app.netmonitor.NetworkHook
import traffic.TrafficTracker

class DefaultRequestFactory : RequestFactory {

    override fun create(url: String): NetworkHook {
        return MonitoredConnection(
            url,
            TrafficTracker.create(url)
        )
    }
}
