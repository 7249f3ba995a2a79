/*
 * reportTraffic receives one AllTraffic sample per call.
 */
package service

import app.traffic2.AllTraffic

/**
 * The push side of the app, which receives the network traffic samples the monitor takes.
 */
interface PushService {
    fun reportTraffic(allTraffic: AllTraffic)
}
