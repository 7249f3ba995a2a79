/*
 * Tracking timing settings and the endpoint set, kept in seconds as read from JSON and converted
 * to milliseconds by the getters. fromSettings defaults tracking_wait to 10 and
 * seconds_per_request to 0, builds the endpoints from the nested "urls" object and keeps
 * "retry_waterfall" as the raw array; toJson writes the same four keys back. The waterfall is
 * filtered only when read, so toJson stores exactly what was loaded, never the built-in default
 * schedule.
 */
package config2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import json.JsonArray;
import json.JsonArrayFactory;
import json.JsonFactory;
import json.JsonObject;
import util.TimeUtils;
import util.UriUtils;

@AnyThread
public final class RetryConfig implements TrackingConfig {

    @NonNull
    public static TrackingConfig createDefault() {
        return new RetryConfig();
    }

    @NonNull
    public static TrackingConfig fromSettings(@NonNull JsonObject jsonObject) {
        double trackingWait = jsonObject.getDouble("tracking_wait", 10.0d);
        double secondsPerRequest = jsonObject.getDouble("seconds_per_request", 0.0d);
        return new RetryConfig(trackingWait, secondsPerRequest, EndpointUrls.fromSettings(jsonObject.getJsonObject("urls", true)), jsonObject.getJsonArray("retry_waterfall", true));
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        JsonObject json = JsonFactory.create();
        json.setDouble("tracking_wait", this.trackingWait);
        json.setDouble("seconds_per_request", this.secondsPerRequest);
        json.setJsonObject("urls", this.endpoints.toJson());
        json.setJsonArray("retry_waterfall", this.retryWaterfall);
        return json;
    }

    @Override
    @NonNull
    public EndpointSource getEndpoints() {
        return this.endpoints;
    }

    @Override
    public long getSecondsPerRequestMillis() {
        double secondsPerRequest = this.secondsPerRequest;
        // Any negative setting maps to -1 instead of being converted, so -0.5 and -3 both give -1.
        return secondsPerRequest < 0.0d ? -1L : TimeUtils.secondsToMillis(secondsPerRequest);
    }

    @Override
    @NonNull
    public long[] getRetryWaterfallMillis() {
        double[] retryWaterfall = getRetryWaterfall();
        int length = retryWaterfall.length;
        long[] millis = new long[length];
        for (int i = 0; i < length; i++) {
            // Rounds to the nearest millisecond: 2.5 gives 2500 and 0.0004 gives 0.
            millis[i] = Math.round(retryWaterfall[i] * 1000.0d);
        }
        return millis;
    }

    @Override
    public long getTrackingWaitMillis() {
        return TimeUtils.secondsToMillis(this.trackingWait);
    }

    // Falls back to a default schedule (in seconds) when no usable entries are configured.
    @NonNull
    public final double[] getRetryWaterfall() {
        List<Double> values = new ArrayList<>();
        for (int i = 0; i < this.retryWaterfall.length(); i++) {
            // Entries for which getDouble returns null are dropped instead of ending the loop, and
            // the remaining ones keep their order.
            Double value = this.retryWaterfall.getDouble(i, null);
            if (value != null) {
                values.add(value);
            }
        }
        // When nothing usable remains, including the empty array of the default constructor, the
        // schedule is 7 s, 30 s, 5 min and 30 min.
        return values.isEmpty() ? new double[]{7.0d, 30.0d, 300.0d, 1800.0d} : UriUtils.toDoubleArray(values);
    }

    public RetryConfig() {
        this.trackingWait = 10.0d;
        this.secondsPerRequest = 0.0d;
        this.endpoints = EndpointUrls.createDefault();
        this.retryWaterfall = JsonArrayFactory.create();
    }

    public RetryConfig(double trackingWait, double secondsPerRequest, @NonNull EndpointSource endpoints, @NonNull JsonArray retryWaterfall) {
        this.trackingWait = trackingWait;
        this.secondsPerRequest = secondsPerRequest;
        this.endpoints = endpoints;
        this.retryWaterfall = retryWaterfall;
    }

    @NonNull
    public final EndpointSource endpoints;

    @NonNull
    public final JsonArray retryWaterfall;

    public final double secondsPerRequest;

    public final double trackingWait;
}
