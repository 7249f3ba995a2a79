package app.tracking;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.payload.internal.PayloadMethod;
import com.kochava.tracker.payload.internal.PayloadType;

import json.JsonObject;

@AnyThread
public interface PayloadInfo
{
    /**
     * Returns the full payload information as a {@link JsonObject}.
     *
     * @return The full payload information as a {@link JsonObject}.
     */
    @NonNull
    JsonObject toJson();

    /**
     * Whether the payload is enabled.
     *
     * @return True if the payload is enabled.
     */
    boolean isEnabled();

    /**
     * Returns the timestamp of the payload.
     *
     * @return The timestamp.
     */
    long getTimestamp();

    /**
     * Returns the retry count of the payload.
     *
     * @return The retry count.
     */
    int getRetryCount();

    /**
     * Returns the payload type of the payload.
     *
     * @return The payload type.
     */
    @NonNull
    PayloadType getType();

    /**
     * Returns the payload method of the payload.
     *
     * @return The payload method.
     */
    @NonNull
    PayloadMethod getMethod();

    /**
     * Returns the delay in milliseconds.
     *
     * @return The delay in milliseconds.
     */
    long getDelayMillis();

    /**
     * Returns the timeout in milliseconds.
     *
     * @return The timeout in milliseconds.
     */
    long getTimeoutMillis();
}
