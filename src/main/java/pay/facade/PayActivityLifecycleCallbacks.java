/*
 * Counts started activities to tell foreground from background, and adds foreground time to the
 * stored total through saveSessionTime. A span is closed and saved by a stop that brings the count
 * to zero, by a destroy while activities remain started, or by a start while already in the
 * foreground. Configuration changes are bridged by skipping one decrement and the increment that
 * follows. resetActivityState separately adds pause gaps longer than a second to totalSessionTime,
 * which stays in memory.
 */
package pay.facade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.paysdk.pay.util.PayReportUtil;

import app.maintainer.AdIdFetcher;
import app.maintainer.DeviceIds;
import app.maintainer.Logger;

/**
 * Tracks foreground state and the accumulated session time ("app_session_time" in SdkPrefs) from
 * activity callbacks; reports app activation once, on the first resume, after a GAID is available.
 */
public class PayActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, AdIdFetcher.ResultCallback {
    public static final Logger.LogTag TAG = new Logger.LogTag("PayLifeCycle");

    public final String channelId;
    /**
     * The number of started activities not yet stopped, adjusted for configuration changes; zero
     * means background.
     */
    public int startedCount = 0;
    public boolean changingConfigurations = false;
    /**
     * Set when a start may bring the app forward, and cleared only once a resume confirms
     * inForeground.
     */
    public boolean pendingForeground = false;
    public boolean inForeground = false;
    public String lastActivityName;
    /**
     * -1 here and null in lastActivityName mean no pause is recorded; resetActivityState restores
     * both.
     */
    public int lastActivityHash = -1;
    public long pausedTime = 0L;
    public long totalSessionTime = 0L;
    /**
     * The beginning of the current time span, restarted by every start and after a destroy saves
     * its span.
     */
    public long startedTime = 0L;
    public boolean awaitingGaid = false;
    /**
     * Lifecycle callbacks arrive on the main thread, so these fields are read and written without
     * locking.
     */
    public boolean firstResume = true;

    public PayActivityLifecycleCallbacks(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Records which instance paused and when, so a later resume or stop of that same instance
        // can measure the pause.
        lastActivityName = activity.getLocalClassName();
        lastActivityHash = activity.hashCode();
        pausedTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Only the first resume triggers activation; without a GAID yet the report waits for
        // onResult, and awaitingGaid makes sure it is sent at most once.
        if (firstResume) {
            firstResume = false;
            if (TextUtils.isEmpty(DeviceIds.getGaid())) {
                awaitingGaid = true;
                AdIdFetcher fetcher = new AdIdFetcher(activity);
                fetcher.setCallback(this);
                fetcher.start();
            } else {
                PayReportUtil.reportAppActive(channelId);
            }
        }
        // Runs on every resume, so resuming the same instance adds its pause gap and clears the
        // record.
        resetActivityState(activity);
        // Foreground is confirmed only at resume and only while the screen is interactive.
        if (pendingForeground && isScreenOn(activity)) {
            inForeground = true;
        }
        // If the screen was off, pendingForeground stays set and the next resume tries again.
        if (inForeground) {
            pendingForeground = false;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // A start with nothing started, or before foreground is confirmed, only flags pending.
        // Otherwise the span since the previous start is saved before it restarts. For example, A
        // starts at 0 s and B at 30 s, so 30,000 ms is saved and the span restarts at 30 s.
        if (startedCount == 0 || !inForeground) {
            pendingForeground = true;
        } else {
            saveSessionTime(System.currentTimeMillis() - startedTime);
        }
        startedTime = System.currentTimeMillis();
        // A stop during a configuration change skipped its decrement, so this start skips its
        // increment.
        if (changingConfigurations) {
            changingConfigurations = false;
            return;
        }
        ++startedCount;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        resetActivityState(activity);
        if (activity.isChangingConfigurations()) {
            // The span is not lost: the recreated activity's start sees startedCount above zero
            // and, while in the foreground, saves the time since startedTime.
            changingConfigurations = true;
            return;
        }
        --startedCount;
        // Only the last stop ends the foreground and saves the final span; for example, a start at
        // 100 s and a stop at 160 s add 60,000 ms.
        if (startedCount == 0) {
            inForeground = false;
            saveSessionTime(System.currentTimeMillis() - startedTime);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only while activities are still started; the span is restarted so a stop does not
        // count it again.
        if (startedCount > 0) {
            saveSessionTime(System.currentTimeMillis() - startedTime);
            startedTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    /**
     * Adds to the stored "app_session_time" total.
     */
    public void saveSessionTime(long activeDuration) {
        // A read-modify-write with apply, which stores asynchronously; for example, a stored 5,000
        // plus 60,000 gives 65,000 ms.
        long oldTime = SdkPrefs.store.getLong("app_session_time", 0L);
        long newTime = oldTime + activeDuration;
        Logger.debug(TAG, "old time: " + oldTime + " add time: " + activeDuration + " new time: " + newTime);
        SdkPrefs.store.edit().putLong("app_session_time", newTime).apply();
    }

    public boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as the screen being off, so the foreground stays pending.
        return powerManager != null && powerManager.isInteractive();
    }

    /**
     * Adds the paused time of the same activity instance (if over a second), then clears the
     * pause record.
     */
    public void resetActivityState(Activity activity) {
        // A match needs both the class name and the hashCode, so another activity of the same
        // class does not count. For example, a pause at 10,000 ms and a resume at 12,500 ms add
        // 2,500, while a 900 ms gap adds nothing.
        if (activity.getLocalClassName().equals(lastActivityName) && activity.hashCode() == lastActivityHash) {
            long duration = System.currentTimeMillis() - pausedTime;
            if (duration > 1000) {
                totalSessionTime += duration;
            }
        }
        // Cleared whether or not it matched, so each pause is measured at most once.
        lastActivityHash = -1;
        lastActivityName = null;
        pausedTime = 0L;
    }

    /**
     * The gaid itself is not used; any result releases the deferred activation report.
     */
    @Override
    public void onResult(String gaid) {
        // Ignores a result that arrives when no deferred report is pending, or a second one.
        if (awaitingGaid) {
            awaitingGaid = false;
            PayReportUtil.reportAppActive(channelId);
        }
    }
}
