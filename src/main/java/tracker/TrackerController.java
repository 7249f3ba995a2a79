package tracker;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking.ConsentDecision;

import com.kochava.tracker.datapoint.internal.SdkTimingAction;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

/**
 * Full interface for the tracker module.
 */
@AnyThread
public interface TrackerController extends FeatureFlags
{
	/**
	 * Re-declared with the same signature as in FeatureFlags, so both interfaces expose it and an
	 * implementation supplies one method for both.
	 */
	@Override
	void recordTiming(@NonNull final SdkTimingAction sdkTimingAction);

	/**
	 * Sets the current settings.
	 *
	 * @param settings The settings to apply, may be null.
	 */
	void setSettings(@Nullable final ConsentDecision settings);

	/**
	 * Returns the current storage.
	 *
	 * @return The storage.
	 */
	@NonNull
	WebSocketManager getStorage();

	/**
	 * Sets the started state of the tracker.
	 *
	 * @param started True if the tracker has started, otherwise false.
	 */
	void setStarted(final boolean started);

	/**
	 * Sets the tracker enabled state.
	 *
	 * @param enabled True if enabled, otherwise false.
	 */
	void setEnabled(final boolean enabled);

	/**
	 * Sets which payload types are disabled.
	 *
	 * @param payloadTypes A list of {@link PayloadType}.
	 */
	void setDisabledPayloadTypes(@NonNull final List<PayloadType> payloadTypes);

	/**
	 * Sets which keys to block by name inside a payload.
	 *
	 * @param blockedKeys A list of key names to block.
	 */
	void setBlockedKeys(@NonNull final List<String> blockedKeys);

	/**
	 * Sets the deny list.
	 *
	 * @param denyList A list of names.
	 * @param enabled  The flag applied together with the list.
	 */
	void setDenyList(@NonNull final List<String> denyList,
					 final boolean enabled);

	/**
	 * Sets which payload types are allowed.
	 *
	 * @param payloadTypes A list of {@link PayloadType}.
	 */
	void setAllowedPayloadTypes(@NonNull final List<PayloadType> payloadTypes);

	/**
	 * Sets which keys to allow by name inside a payload.
	 *
	 * @param allowedKeys A list of key names to allow.
	 */
	void setAllowedKeys(@NonNull final List<String> allowedKeys);

	/**
	 * Sets which keys to ignore.
	 *
	 * @param ignoredKeys A list of key names to ignore.
	 */
	void setIgnoredKeys(@NonNull final List<String> ignoredKeys);

	/**
	 * Sets which keys are required.
	 *
	 * @param requiredKeys A list of required keys.
	 */
	void setRequiredKeys(@NonNull final List<String> requiredKeys);

	/**
	 * Sets which keys are tracked.
	 *
	 * @param trackedKeys A list of tracked keys.
	 */
	void setTrackedKeys(@NonNull final List<String> trackedKeys);

	/**
	 * Returns the LoggerHolder.
	 *
	 * @return The LoggerHolder.
	 */
	@NonNull
	LoggerHolder getSession();
}
