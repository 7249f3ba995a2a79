/*
 * Read-only view of attribution settings: enabled flag, source names, app id and JSON
 * serialization.
 */
package config2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonObject;

@AnyThread
public interface AttributionSettings {

    @NonNull
    JsonObject toJson();

    @NonNull
    String[] getSources();

    @NonNull
    String getAppId();

    boolean isEnabled();
}
