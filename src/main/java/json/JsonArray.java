/*
 * Wraps an org.json JSONArray so that every read is typed with a fallback instead of throwing, and
 * every access is synchronized on the wrapper. Nested objects come back as new wrappers around the
 * same JSONObject, so changes made through them change this array.
 */
package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON array read with a fallback for every index, like JsonObject.
 */
public final class JsonArray {

    @NonNull
    private final JSONArray json;

    JsonArray(@NonNull final JSONArray json) {
        this.json = json;
    }

    public synchronized int length() {
        return json.length();
    }

    @Nullable
    public synchronized String getString(final int index, @Nullable final String fallback) {
        // opt gives null for an index out of range, so getString(5, "x") on a 3-element array
        // returns "x". A number at the index also gives the fallback.
        final Object value = json.opt(index);
        return value instanceof String ? (String) value : fallback;
    }

    @Nullable
    public synchronized Double getDouble(final int index, @Nullable final Double fallback) {
        final Object value = json.opt(index);
        // Any Number is widened, so an integer 3 reads as 3.0.
        return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : fallback;
    }

    @Nullable
    public synchronized JsonObject getJsonObject(final int index, final boolean createIfMissing) {
        final Object value = json.opt(index);
        if (value instanceof JSONObject) {
            return new JsonObject((JSONObject) value);
        }
        // An object created here is not inserted into the array.
        return createIfMissing ? JsonFactory.create() : null;
    }

    /**
     * Appends value; a JsonObject or JsonArray is appended as its JSON.
     */
    public synchronized void add(@Nullable final Object value) {
        if (value instanceof JsonObject) {
            json.put(((JsonObject) value).toJSONObject());
        } else if (value instanceof JsonArray) {
            json.put(((JsonArray) value).toJSONArray());
        } else {
            json.put(value);
        }
    }

    @NonNull
    public synchronized JSONArray toJSONArray() {
        // Returns the wrapped array itself, so changes made through it bypass this wrapper's lock.
        return json;
    }

    @NonNull
    @Override
    public synchronized String toString() {
        return json.toString();
    }
}
