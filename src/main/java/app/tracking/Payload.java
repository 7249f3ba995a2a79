package app.tracking;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import deeplink.DeeplinkRequest;
import json.JsonObject;
import tracker.FeatureFlags;

/**
 * Defines the requirements of a payload.
 */
@AnyThread
public interface Payload
{
    /**
     * Returns the internal representation of the payload as a json object.
     *
     * @return The json object.
     */
    @NonNull
    JsonObject toJson();

    /**
     * Collects data for the payload.
     *
     * @param context The context.
     * @param reason  The reason needed to perform.
     * @param extras  The extra values for the reason needed.
     * @return The resulting request.
     */
    @NonNull
    @WorkerThread
    DeeplinkRequest collectData(@NonNull Context context, int reason, @Nullable long[] extras);

    /**
     * A condensed json object.
     *
     * @return The condensed json object.
     */
    @NonNull
    JsonObject toSummaryJson();

    /**
     * Whether the payload is sendable in its current state.
     * - MainThread Safe
     *
     * @param context      The context.
     * @param featureFlags Used to determine enables.
     * @return True if sendable.
     */
    boolean isSendable(@NonNull Context context, @NonNull FeatureFlags featureFlags);

    /**
     * Sends the payload.
     *
     * @param context      The context.
     * @param featureFlags Feature flags.
     */
    @WorkerThread
    void send(@NonNull Context context, @NonNull FeatureFlags featureFlags);

    /**
     * Returns just the data component of the full payload.
     *
     * @return The data component.
     */
    @NonNull
    JsonObject getData();
}
