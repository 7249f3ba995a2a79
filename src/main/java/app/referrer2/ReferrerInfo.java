/*
 * Read-only referrer result: support, delivery and trust flags, install and referrer JSON data,
 * and a timestamp.
 */
package app.referrer2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonObject;

@AnyThread
public interface ReferrerInfo
{
    boolean isSupported();

    boolean isDelivered();

    boolean isTrusted();

    @NonNull JsonObject getInstallData();

    @NonNull JsonObject getReferrerData();

    long getTimestamp();
}
