/*
 * Typed key-value persistence contract: each getter returns a nullable boxed value with a fallback
 * the caller supplies, JSON values are read with a createIfMissing flag, and writes go through the
 * put methods.
 */
package app.prefs;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonArray;
import json.JsonObject;

/**
 * Interface for managed persistent preferences storage
 */
@AnyThread
public interface ComponentContext {

    void putLong(@NonNull String name, long value);

    void putJsonObject(@NonNull String name, @NonNull JsonObject data);

    @Nullable
    JsonArray getJsonArray(@NonNull final String name, boolean createIfMissing);

    void putInt(@NonNull String name, int value);

    boolean contains(@NonNull final String name);

    @Nullable
    Boolean getBoolean(@NonNull final String name, @Nullable final Boolean defaultValue);

    @Nullable
    String getString(@NonNull final String name, @Nullable final String defaultValue);

    @Nullable
    JsonObject getJsonObject(@NonNull final String name, boolean createIfMissing);

    @Nullable
    Long getLong(@NonNull final String name, @Nullable final Long defaultValue);

    void putBoolean(@NonNull String name, boolean value);

    @Nullable
    Integer getInt(@NonNull final String name, @Nullable final Integer defaultValue);

    void remove(@NonNull final String name);

    /**
     * Strings are written with setString; there is no putString counterpart.
     */
    void setString(@NonNull String name, @NonNull String value);
}
