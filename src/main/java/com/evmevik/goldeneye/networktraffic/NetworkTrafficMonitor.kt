package com.evmevik.goldeneye.networktraffic

import android.net.TrafficStats
import android.os.Process
import app.traffic2.AllTraffic
import com.evmevik.goldeneye.gaze.BaseGaze
import com.evmevik.goldeneye.utils.buildTag
import java.util.Timer
import java.util.TimerTask

/**
 * Samples the bytes this app has sent and received, once per configured interval after start,
 * and hands each sample to the config's listener.
 */
class NetworkTrafficMonitor(private val config: NetworkTrafficConfig) : BaseGaze(true) {

    private var timer: Timer? = null

    override fun getTag(): String = TAG

    override fun getTag2(): String = buildTag(TAG)

    override fun start() {
        super.start()
        if (timer != null) return
        timer = Timer("network_traffic", true).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    sample()
                }
            }, config.intervalMillis, config.intervalMillis)
        }
    }

    private fun sample() {
        val uid = Process.myUid()
        val traffic = AllTraffic(
            TrafficStats.getUidTxBytes(uid).toString(),
            TrafficStats.getUidRxBytes(uid).toString()
        )
        if (config.debug) log { "traffic: $traffic" }
        config.listener?.onTraffic(traffic)
    }

    companion object {
        private const val TAG = "network_traffic_monitor"
    }
}
