/*
 * Immutable settings made only through Builder, which starts with debug off, a ten-minute interval
 * and no listener.
 */
package com.evmevik.goldeneye.networktraffic

import traffic.TrafficListener
import java.util.concurrent.TimeUnit

/**
 * Settings of the network traffic monitor: how often it samples and who gets each sample.
 */
class NetworkTrafficConfig private constructor(
    val debug: Boolean,
    val intervalMillis: Long,
    val listener: TrafficListener?
) {
    class Builder {
        private var debug = false
        private var intervalMillis = TimeUnit.MINUTES.toMillis(10)
        private var listener: TrafficListener? = null

        fun setDebug(debug: Boolean) = apply { this.debug = debug }

        /**
         * Stored in milliseconds: setInterval(30, TimeUnit.SECONDS) gives 30000.
         */
        fun setInterval(interval: Long, unit: TimeUnit) = apply { this.intervalMillis = unit.toMillis(interval) }

        /**
         * Without a listener the monitor still samples, but no one receives the samples.
         */
        fun setListener(listener: TrafficListener) = apply { this.listener = listener }

        fun build() = NetworkTrafficConfig(debug, intervalMillis, listener)
    }
}
