/*
 * Follows activity lifecycle callbacks to judge when the app is in the foreground, and adds
 * foreground time to the long stored as app_session_time. startedCount rises on each start and
 * falls on each stop. A stop during a configuration change instead sets changingConfigurations, so
 * the next start skips its increment. Time is saved in spans measured from startedTime. The first
 * resume also sends one activation report, deferred to onGaidFetched when no GAID is stored.
 */
package com.evmevik

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import com.evmevik.pay.util.PayReportUtil
import com.evmevik.util.AppUtils
import com.evmevik.util.GaidFetcher
import com.evmevik.util.LogUtil

class PayLifeCycle(val channelId: String) : Application.ActivityLifecycleCallbacks, GaidFetcher.IGaidFetcherListener {

    private var startedCount = 0
    private var changingConfigurations = false
    /**
     * Set by a start that may bring the app to the front; only a resume with the screen
     * interactive turns it into inForeground.
     */
    private var pendingForeground = false
    private var inForeground = false
    private var lastActivityName:String? = null
    private var lastActivityHash:Int? = null
    private var pausedTime = 0L
    private var totalSessionTime = 0L
    private var startedTime = 0L
    private var sessionDuration = 0L
    /**
     * Ensures onGaidFetched reports only once, and only after this class started the fetch.
     */
    private var awaitingGaid = false

    companion object{
        val TAG = LogUtil.Tag("PayLifeCycle")
        /**
         * Both helpers call PaySdk.getContext(), so that context must be available before any
         * lifecycle callback saves time.
         */
        fun putPreferenceLong(key: String, value: Long) {
            val sp: SharedPreferences = PaySdk.getContext().getSharedPreferences("app_sp_file", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putLong(key, value)
            editor.apply()
        }

        fun getPreferenceLong(key: String, defaultValue: Long): Long {
            val sp: SharedPreferences = PaySdk.getContext().getSharedPreferences("app_sp_file", Context.MODE_PRIVATE)
            return sp.getLong(key, defaultValue)
        }
    }

    private var firstResume = true

    override fun onActivityPaused(activity: Activity) {
        lastActivityName = getActivityName(activity)
        lastActivityHash = activity.hashCode()
        pausedTime = System.currentTimeMillis()
    }

    override fun onActivityResumed(activity: Activity) {
        if(firstResume){
            firstResume = false
            // With no stored GAID the report waits for the fetch to finish; otherwise it is sent
            // at once.
            if (TextUtils.isEmpty(AppUtils.getGaid())) {
                awaitingGaid = true
                val fetcher = GaidFetcher(activity)
                fetcher.setListener(this)
                fetcher.start()
            } else {
                PayReportUtil.reportAppActive(channelId)
            }
        }

        val resumedTime = System.currentTimeMillis()
        resetActivityState(activity)
        // A resume with the screen off leaves pendingForeground set, so a later resume with the
        // screen on can still mark the foreground.
        if (pendingForeground && isScreenOn(activity)) {
            inForeground = true
        }
        if (inForeground) {
            pendingForeground = false
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // A first start only marks pending and saves nothing. Example: in foreground with
        // startedTime 1000, a second activity starting at 5000 saves 4000 and restarts the span at
        // 5000.
        if (startedCount == 0 || !inForeground) {
            pendingForeground = true
        } else {
            sessionDuration = System.currentTimeMillis() - startedTime
            val startedTime1 = System.currentTimeMillis()
            saveSessionTime(sessionDuration)
        }
        startedTime = System.currentTimeMillis()
        // Consumes the flag left by the configuration-change stop, so the count stays balanced.
        if (changingConfigurations) {
            changingConfigurations = false
            return
        }
        ++startedCount
    }

    override fun onActivityStopped(activity: Activity) {
        resetActivityState(activity)
        if (activity.isChangingConfigurations) {
            changingConfigurations = true
            return
        }

        // Example: the last activity stops at 9000 after a span began at 5000, so 4000 is added
        // and the app leaves the foreground.
        --startedCount
        if (startedCount == 0) {
            inForeground = false
            sessionDuration = System.currentTimeMillis() - startedTime
            saveSessionTime(sessionDuration)
            startedTime = System.currentTimeMillis()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // A destroy while activities are still started adds the time since the last start and
        // restarts that span, so it is not counted again in onActivityStopped.
        if (startedCount > 0) {
            sessionDuration = System.currentTimeMillis() - startedTime
            saveSessionTime(sessionDuration)
            startedTime = System.currentTimeMillis()
        }
    }

    /**
     * Reads, adds and writes the stored total; SharedPreferences.apply updates the in-memory value
     * at once, so back-to-back calls see each other's sums.
     */
    fun saveSessionTime(activeDuration: Long) {
        val oldTime = getPreferenceLong("app_session_time", 0)
        val newTime = oldTime + activeDuration
        LogUtil.logDebug(TAG, "old time: $oldTime add time: $activeDuration new time: $newTime")
        putPreferenceLong("app_session_time", newTime)
    }

    fun isScreenOn(ctx: Context): Boolean {
        val powerManager = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isInteractive
    }

    fun getActivityName(activity: Activity): String {
        return activity.localClassName
    }

    // Adds the paused time of the same activity instance (if over a second), then clears the pause record
    fun resetActivityState(activity: Activity) {
        // A match needs both the name and the hashCode recorded by onActivityPaused; after the
        // reset below lastActivityName is null, so nothing matches until the next pause.
        if (getActivityName(activity) == lastActivityName) {
            val currentHash = activity.hashCode()
            if (lastActivityHash != null && currentHash == lastActivityHash) {
                val currentTime = System.currentTimeMillis()
                val duration = currentTime - pausedTime
                // Example: paused at 10000 and resumed at 12500 adds 2500, while a 500 ms gap adds
                // nothing.
                if (duration > 1000) {
                    totalSessionTime += duration
                }
            }
        }

        lastActivityHash = -1
        lastActivityName = null
        pausedTime = 0L
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    /**
     * Reports whether or not a GAID was returned.
     */
    override fun onGaidFetched(gaid: String?) {
        if (awaitingGaid) {
            awaitingGaid = false
            PayReportUtil.reportAppActive(channelId)
        }
    }
}
