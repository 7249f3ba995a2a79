/*
 * start takes effect once per instance: it turns on the four tracers and posts a tick that samples
 * and then reposts itself after intervalMillis. Each sample drains every tracer's collected
 * details, adds the uid's byte totals and hands the result to the listener. The repost comes after
 * sampling, so the gap between samples is the interval plus the sampling time.
 */
package com.evmevik.goldeneye.networktraffic

import android.net.TrafficStats
import android.os.Process
import app.traffic2.AllTraffic
import app.traffic2.TrafficDetail
import com.evmevik.goldeneye.gaze.BaseGaze
import com.evmevik.goldeneye.utils.GoldenEyeHandlerThread
import com.evmevik.goldeneye.utils.buildTag
import tracing.ExtraTracer
import tracing.HttpUrlConnectionTracer
import tracing.OkHttpTracer
import tracing.SocketTracer

/**
 * Starts the traffic tracers, then once per configured interval after start samples the bytes this
 * app has sent and received with the requests that completed since the last sample (one detail per
 * url, or per service and method for RPCs), and hands each sample to the config's listener. Runs
 * on the GoldenEye handler thread, where the tracers record.
 */
class NetworkTrafficMonitor(private val config: NetworkTrafficConfig) : BaseGaze(true) {

    private val handler = GoldenEyeHandlerThread.getHandler()

    private var started = false

    private val tick = object : Runnable {
        override fun run() {
            sample()
            handler.postDelayed(this, config.intervalMillis)
        }
    }

    override fun getTag(): String = TAG

    override fun getTag2(): String = buildTag(TAG)

    override fun start() {
        super.start()
        // super.start still runs on a repeat call; this guard only keeps the tracers from
        // restarting and stops a second tick chain from being posted.
        if (started) return
        started = true
        // The tracers record nothing until they are started.
        OkHttpTracer.start()
        HttpUrlConnectionTracer.start()
        SocketTracer.start()
        ExtraTracer.start()
        handler.postDelayed(tick, config.intervalMillis)
    }

    private fun sample() {
        val uid = Process.myUid()
        val detail = ArrayList<TrafficDetail>()
        // Details are appended tracer by tracer, OkHttp first, so the list follows tracer order,
        // not time.
        detail += OkHttpTracer.takeDetails().values
        detail += HttpUrlConnectionTracer.takeDetails().values
        detail += SocketTracer.takeDetails().values
        detail += ExtraTracer.takeDetails().values
        val traffic = AllTraffic(
            TrafficStats.getUidTxBytes(uid).toString(),
            TrafficStats.getUidRxBytes(uid).toString(),
            detail
        )
        if (config.debug) log { "traffic: $traffic" }
        config.listener?.onTraffic(traffic)
    }

    companion object {
        private const val TAG = "network_traffic_monitor"
    }
}
