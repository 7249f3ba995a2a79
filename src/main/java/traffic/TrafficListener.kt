/*
 * Called once per sample, with that sample's totals and its per-url detail when present.
 */
package traffic

import app.traffic2.AllTraffic

/**
 * Receives each traffic sample the network traffic monitor takes.
 */
interface TrafficListener {
    fun onTraffic(allTraffic: AllTraffic)
}
