package tracker;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.tracking.ConsentDecision;
import app.tracking.PayloadInfo;

import com.kochava.tracker.datapoint.internal.SdkTimingAction;
import com.kochava.tracker.payload.internal.PayloadType;

import json.JsonObject;

/**
 * Limited interface for the tracker module.
 */
@AnyThread
public interface FeatureFlags
{
	/**
	 * Returns the device ID.
	 *
	 * @return The device ID.
	 */
	@NonNull
	String getDeviceId();

	/**
	 * Checks if the supplied key is blocked.
	 *
	 * @param key A String representing the key.
	 * @return True if the key is blocked, otherwise false.
	 */
	boolean isKeyBlocked(@NonNull final String key);

	/**
	 * Checks if the supplied key is allowed.
	 *
	 * @param key A String representing the key.
	 * @return True if the key is allowed, otherwise false.
	 */
	boolean isKeyAllowed(@NonNull final String key);

	/**
	 * Checks the payload type against the list settings.
	 *
	 * @param payloadType The {@link PayloadType}.
	 * @return True if payload type is enabled, otherwise false.
	 */
	boolean isPayloadTypeEnabled(@NonNull final PayloadType payloadType);

	/**
	 * Is the tracker started state.
	 *
	 * @return True if started, otherwise false.
	 */
	boolean isStarted();

	/**
	 * Starts the tracker.
	 *
	 * @param context             The {@link Context}.
	 * @param packagePayloadInfo  The {@link PayloadInfo}.
	 * @param dataLimitOptOut     True if the SDK should behave as data limit opt out, otherwise false.
	 * @param localInstallMap     A {@link JsonObject} with the local install data.
	 * @param localAttributionMap A {@link JsonObject} with the local attribution data.
	 */
	@WorkerThread
	void start(@NonNull final Context context,
			   @NonNull final PayloadInfo packagePayloadInfo,
			   final boolean dataLimitOptOut,
			   @NonNull final JsonObject localInstallMap,
			   @NonNull final JsonObject localAttributionMap);

	/**
	 * Returns if a key is present in a payload.
	 *
	 * @param sdkPayloadType The {@link PayloadType}.
	 * @param payloadKey      Specific key in the payload to check.
	 * @return True if the key is present, otherwise false.
	 */
	boolean isPayloadKeyPresent(@NonNull final PayloadType sdkPayloadType,
								@NonNull final String payloadKey);

	/**
	 * Returns the current settings.
	 *
	 * @return The settings that are in use, or null.
	 */
	@Nullable
	ConsentDecision getSettings();

	/**
	 * Records a timing datapoint.
	 *
	 * @param sdkTimingAction The {@link SdkTimingAction}.
	 */
	void recordTiming(@NonNull final SdkTimingAction sdkTimingAction);
}
