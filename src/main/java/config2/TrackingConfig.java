/*
 * Read-only tracking timing settings, exposed in milliseconds, together with the endpoint set and
 * JSON serialization.
 */
package config2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonObject;

@AnyThread
public interface TrackingConfig {

    @NonNull
    JsonObject toJson();

    @NonNull
    EndpointSource getEndpoints();

    long getSecondsPerRequestMillis();

    @NonNull
    long[] getRetryWaterfallMillis();

    long getTrackingWaitMillis();
}
