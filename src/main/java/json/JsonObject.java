/*
 * Wraps an org.json JSONObject with typed getters that fall back rather than throw, and typed
 * setters that all go through put; every access is synchronized on the wrapper. Nested objects and
 * arrays are returned as new wrappers sharing the same underlying JSON, so edits made through them
 * show up here. copy is the way to get an independent object.
 */
package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object read with a fallback for every key: a missing key or a value of another type gives
 * the fallback instead of an exception. Setting a value replaces what the key held.
 */
public final class JsonObject {

    @NonNull
    private final JSONObject json;

    JsonObject(@NonNull final JSONObject json) {
        this.json = json;
    }

    @Nullable
    public synchronized String getString(@NonNull final String key, @Nullable final String fallback) {
        // JSONObject.NULL and values of any other type fail the instanceof check as well, so a
        // stored 42 read with getString gives the fallback, not "42".
        final Object value = json.opt(key);
        return value instanceof String ? (String) value : fallback;
    }

    @Nullable
    public synchronized Long getLong(@NonNull final String key, @Nullable final Long fallback) {
        final Object value = json.opt(key);
        // longValue truncates, so a stored 2.9 reads as 2.
        return value instanceof Number ? Long.valueOf(((Number) value).longValue()) : fallback;
    }

    @Nullable
    public synchronized Double getDouble(@NonNull final String key, @Nullable final Double fallback) {
        final Object value = json.opt(key);
        return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : fallback;
    }

    @Nullable
    public synchronized Boolean getBoolean(@NonNull final String key, @Nullable final Boolean fallback) {
        final Object value = json.opt(key);
        // Only a real boolean counts; the string "true" gives the fallback.
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    /**
     * The object under key; when there is none, a new empty one if createIfMissing (not stored),
     * else null.
     */
    @Nullable
    public synchronized JsonObject getJsonObject(@NonNull final String key, final boolean createIfMissing) {
        final Object value = json.opt(key);
        if (value instanceof JSONObject) {
            return new JsonObject((JSONObject) value);
        }
        // Edits to an object created here stay out of this object until it is passed to
        // setJsonObject.
        return createIfMissing ? JsonFactory.create() : null;
    }

    @Nullable
    public synchronized JsonArray getJsonArray(@NonNull final String key, final boolean createIfMissing) {
        final Object value = json.opt(key);
        if (value instanceof JSONArray) {
            return new JsonArray((JSONArray) value);
        }
        // A created array must likewise be passed to setJsonArray to be kept.
        return createIfMissing ? JsonArrayFactory.create() : null;
    }

    public synchronized void setString(@NonNull final String key, @Nullable final String value) {
        put(key, value);
    }

    public synchronized void setLong(@NonNull final String key, final long value) {
        put(key, value);
    }

    public synchronized void setDouble(@NonNull final String key, final double value) {
        put(key, value);
    }

    public synchronized void setNumber(@NonNull final String key, @NonNull final Number value) {
        put(key, value);
    }

    public synchronized void setBoolean(@NonNull final String key, final boolean value) {
        put(key, value);
    }

    public synchronized void setJsonObject(@NonNull final String key, @NonNull final JsonObject value) {
        put(key, value);
    }

    public synchronized void setJsonArray(@NonNull final String key, @NonNull final JsonArray value) {
        put(key, value);
    }

    /**
     * Stores value under key; a JsonObject or JsonArray is stored as its JSON, null removes the key.
     */
    public synchronized void put(@NonNull final String key, @Nullable final Object value) {
        Object raw = value;
        if (value instanceof JsonObject) {
            // The wrapped JSONObject itself is stored, not a copy, so later changes to value also
            // appear under key.
            raw = ((JsonObject) value).json;
        } else if (value instanceof JsonArray) {
            raw = ((JsonArray) value).toJSONArray();
        }
        try {
            // With a null raw value, JSONObject.put removes the key, which is how setString(key,
            // null) deletes it.
            json.put(key, raw);
        } catch (JSONException e) {
            // Only a non-finite number is refused; the key keeps its old value.
        }
    }

    public synchronized boolean has(@NonNull final String key) {
        return json.has(key);
    }

    public synchronized void remove(@NonNull final String key) {
        // Removing a key that is absent changes nothing.
        json.remove(key);
    }

    public synchronized int length() {
        return json.length();
    }

    /**
     * A deep copy: changing it leaves this object as it was.
     */
    @NonNull
    public synchronized JsonObject copy() {
        // The round trip through text rebuilds nested objects and arrays, so they are no longer
        // shared with this object.
        return JsonFactory.fromString(json.toString());
    }

    @NonNull
    public synchronized JSONObject toJSONObject() {
        // Returns the wrapped object itself, so changes made through it skip this wrapper's lock.
        return json;
    }

    @NonNull
    @Override
    public synchronized String toString() {
        return json.toString();
    }
}
