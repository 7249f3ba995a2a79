/*
 * Polls the system every 500 ms on one background thread for a not-responding error state in this
 * app's own process, and saves a report when the main thread is in SDK-related code. start
 * schedules checkRunnable, which fetches the ActivityManager and passes it to reportAnrState.
 * lastThreadName carries the last saved stack trace between polls, so one hang is not saved on
 * every tick.
 */
package analytics.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.internal.instrument.InstrumentData
import crash.shield.CrashShield
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object AnrWatchdog {
    private val uid: Int = Process.myUid()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the main-thread stack trace of the last saved report; it starts empty.
     */
    private var lastThreadName: String? = ""

    @VisibleForTesting
    fun start() {
        if (CrashShield.isCrashed(AnrWatchdog::class.java)) {
            return
        }
        try {
            // Runs the first check at once, then every 500 ms; calling start again adds a second
            // schedule on the same thread.
            executor.scheduleAtFixedRate(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            CrashShield.recordCrash(e, AnrWatchdog::class.java)
        }
    }

    private val checkRunnable = Runnable { checkForAnr() }

    private fun checkForAnr() {
        if (CrashShield.isCrashed(AnrWatchdog::class.java)) {
            return
        }
        try {
            val context = FacebookSdk.getApplicationContext()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            reportAnrState(am)
        } catch (e: Exception) {
            // ignore
        } catch (t: Throwable) {
            CrashShield.recordCrash(t, AnrWatchdog::class.java)
        }
    }

    @VisibleForTesting
    fun reportAnrState(am: ActivityManager?) {
        if (CrashShield.isCrashed(AnrWatchdog::class.java)) {
            return
        }
        try {
            if (am == null) {
                return
            }
            val processes = am.processesInErrorState ?: return

            // find ANR process
            for (process in processes) {
                // Only entries that are not responding and belong to this app's uid are
                // considered.
                if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING ||
                    process.uid != uid) {
                    continue
                }

                // check if the main thread is blocked
                val mainThread = Looper.getMainLooper().thread
                val threadName = InstrumentUtility.getStackTrace(mainThread)
                // Skips when the trace equals the last saved one, so a hang stuck in the same
                // place is saved once, and skips when the main thread is not in SDK code.
                if (threadName == lastThreadName || !InstrumentUtility.isSDKRelatedThread(mainThread)) {
                    continue
                }
                lastThreadName = threadName
                val data = InstrumentData.Builder.build(
                    process.shortMsg,
                    threadName
                )
                data.save()
            }
        } catch (t: Throwable) {
            CrashShield.recordCrash(t, AnrWatchdog::class.java)
        }
    }
}
