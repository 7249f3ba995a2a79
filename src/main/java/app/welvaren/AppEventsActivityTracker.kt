/*
 * Turns on activity event logging in the background. scheduleAutoLogging runs checkAutoLogging on
 * the SdkCore executor; unless tracking is limited, that loads rules into EventRule and sets
 * enabled. onActivityResumed then logs through LoggerHolder only while enabled is set and the rule
 * set is non-empty. Every method returns early once CrashShield has marked this object crashed,
 * and records any Throwable it catches.
 */
package app.welvaren

import android.app.Activity
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import crash.shield.CrashShield
import facebook.token.SdkCore

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object AppEventsActivityTracker {
	private var enabled = false

	@JvmStatic
	fun scheduleAutoLogging() {
		if (CrashShield.isCrashed(this::class.java)) {
			return
		}
		try {
				SdkCore.getExecutor().execute { checkAutoLogging() }
		} catch (e: Exception) {
			Utility.logd(TAG, e)
		} catch (t: Throwable) {
			CrashShield.recordCrash(t, this::class.java)
		}
	}

	@JvmStatic
	private fun checkAutoLogging() {
		if (CrashShield.isCrashed(this::class.java)) {
			return
		}
		try {
			val applicationContext = SdkCore.getApplicationContext()
			if (!AttributionIdentifiers.isTrackingLimited(applicationContext)) {
				loadRulesFromServer()
				// enabled is set even when no settings or rules were fetched; the empty-rule check
				// in onActivityResumed covers that case.
				enabled = true
			}
		} catch (t: Throwable) {
			CrashShield.recordCrash(t, this::class.java)
		}
	}

	@UiThread
	@JvmStatic
	fun onActivityResumed(activity: Activity) {
		if (CrashShield.isCrashed(this::class.java)) {
			return
		}
		try {
			if (enabled && !EventRule.getRuleSet().isEmpty()) {
				LoggerHolder.logActivityEvent(activity)
			}
		} catch (e: Exception) {
		} catch (t: Throwable) {
			CrashShield.recordCrash(t, this::class.java)
		}
	}

	private fun loadRulesFromServer() {
		if (CrashShield.isCrashed(this)) {
			return
		}
		try {
			// A null settings object or a null rawAamRules returns early and leaves the current
			// rules as they are.
			val settings: FetchedAppSettings =
				FetchedAppSettingsManager.queryAppSettings(SdkCore.getApplicationId(), false)
					?: return
			EventRule.updateRules(settings.rawAamRules ?: return)
		} catch (t: Throwable) {
			CrashShield.recordCrash(t, this)
		}
	}

	private val TAG = this::class.java.canonicalName
}
