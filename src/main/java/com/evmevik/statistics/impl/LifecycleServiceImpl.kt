/*
 * Tracks how many activities are started to tell foreground from background, and reports time
 * spent in the foreground as on_time events. init must run first: it registers the activity and
 * component callbacks, plus a network callback that flushes queued analytics when a network
 * appears and drops uploads when one is lost. When wifiOnly is set, a message on a dedicated
 * handler thread repeats scheduleTimer, which reports the time so far while in the foreground and
 * schedules itself again. Once the last activity stops, the timer is cancelled, the final duration
 * is reported and cached data is saved.
 */
package com.evmevik.statistics.impl

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.SystemClock
import com.evmevik.common.stat.StatAnm
import com.evmevik.common.utils.ProcessUtils
import com.evmevik.statistics.publish.AnalyticsMessages
import com.evmevik.statistics.publish.LogBuilder
import com.evmevik.statistics.publish.StatPublisher
import app.stats.ConfigHolder

class LifecycleServiceImpl : ComponentCallbacks2, Application.ActivityLifecycleCallbacks {

    companion object{

    }

    /**
     * Read on first use, so ConfigHolder must hold a context before any callback or init touches
     * it.
     */
    val context: Context by lazy {
        ConfigHolder.getContext()
    }

    val processName: String by lazy {
        ProcessUtils.getProcessName(ConfigHolder.getContext())
    }

    /**
     * uptimeMillis baseline for the next duration; it is 0 until the first activity starts.
     */
    private var foregroundStartTime: Long = 0L

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; 0 means no activity is
     * started, which is treated as background.
     */
    private var activityCount = 0
    private var callbacksRegistered = false

    private var networkCallbackRegistered = false

    /**
     * Message 1111 calls scheduleTimer again. While it is being handled it is no longer queued, so
     * the hasMessages check passes, and the timer re-posts itself in a loop until
     * onActivityStopped removes it.
     */
    val handler: Handler by lazy {
        HandlerThread("com.evmevik.statistics.stat.LifecycleServiceImpl", 1).let {
            it.start()
            object : Handler(it.looper) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when (msg.what) {
                        1111 -> {
                            scheduleTimer()
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless wifiOnly is true. The delay is maxAgeDays * 1000 ms, or 30 * 1000 ms
     * when the config or maxAgeDays is null; for example, maxAgeDays 60 gives 60000 ms.
     */
    fun scheduleTimer(isSchedule: Boolean = true) {
        if (ConfigHolder.config?.wifiOnly != true) {
            return
        }
        // 已经在调度中了不用再次调度（或者每次进前台都调度，时间就一直延后了）
        if (handler.hasMessages(1111)) {
            return
        }
        if (activityCount != 0 && isSchedule) {
            // Reports only when the handler loop calls this while an activity is started;
            // onActivityStarted passes false, so its call only schedules.
            reportOnTime("timing")
        }
        handler.sendEmptyMessageDelayed(
            1111,
            ConfigHolder.config?.maxAgeDays?.times(1000L)?:30 * 1000L
        )
    }


    /**
     * Both registrations are guarded by flags, so calling this twice registers nothing new.
     */
    fun init() {
        registerCallbacks()
        registerNetworkCallback()
    }


    fun registerCallbacks() {
        if (callbacksRegistered) {
            return
        }
        callbacksRegistered = true
        context.registerComponentCallbacks(this)
        // Activity callbacks need an Application context; with any other context activityCount
        // never changes, and no foreground tracking happens.
        if (context is Application) {
            (context as Application).registerActivityLifecycleCallbacks(this)
        }
    }

    /**
     * 网络状态监控
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Queued events are flushed as soon as any network becomes available.
            AnalyticsMessages.instance.flush(remove = false)
            StatServiceRegistry.service.d("LifecycleServiceImpl", "NetworkCallback onAvailable:$network")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            AnalyticsMessages.instance.removeUploads()
            StatServiceRegistry.service.d("LifecycleServiceImpl", "NetworkCallback onLost:$network")
        }
    }

    fun registerNetworkCallback() {
        if (networkCallbackRegistered) {
            return
        }
        // The flag is set even when the context is not an Application and nothing is registered,
        // so a later call does not retry.
        networkCallbackRegistered = true
        if (context is Application) {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    networkCallback
                )
        }
    }

    /**
     * Sends the seconds since foregroundStartTime and then resets the baseline. For example, a
     * baseline of 10000 and a current time of 75500 give 65 s. Under one second rounds down to 0,
     * so no event is sent, but the baseline still resets.
     */
    fun reportOnTime(type: String) {
        // 在线时长手动计算
        val duration = (SystemClock.uptimeMillis() - foregroundStartTime) / 1000L
        if (duration > 0) {
            LogBuilder("on_time", StatAnm.TECHNOLOGY)
                .addParameter("on_time", duration.toString())
                .addParameter("proc", processName)
                .addParameter("type", type)
                .setPriority(1)
                .send()
        }
        foregroundStartTime = SystemClock.uptimeMillis()
    }



    override fun onConfigurationChanged(newConfig: Configuration) {


    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Called before the increment with isSchedule false, so it only starts the timer and never
        // reports here.
        scheduleTimer(false)
        activityCount++
        StatPublisher.alwaysSaveToDb = false
        // 进入前台即重置在线时长统计，后面进入后台时再次打点
        if (activityCount == 1) {
            foregroundStartTime = SystemClock.uptimeMillis()
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--

        if (ConfigHolder.config?.encrypted==true) {
            // With encrypted set, every stop that leaves another activity started also reports and
            // resets the duration.
            if (activityCount != 0) {
                reportOnTime("on_stop")
            }
        }
        // 全后台才固化全部缓存
        if (activityCount == 0) {
            StatPublisher.alwaysSaveToDb = true
            StatPublisher.scheduleMemoryFlush()
            if (ConfigHolder.config?.wifiOnly == true) {
                // Cancels the pending timer so the loop stops while the app is in the background;
                // onActivityStarted starts it again.
                handler.removeMessages(1111)
            }
            // 进入后台缓存全部固化
            reportOnTime("normal")
            AnalyticsMessages.instance.saveImmediately(0L,true)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
