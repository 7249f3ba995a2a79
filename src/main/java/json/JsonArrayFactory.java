/*
 * Builds JsonArray wrappers, either empty or parsed from text. Unlike JsonFactory.fromString, null
 * or malformed text gives null here rather than an empty value, so callers must check the result.
 */
package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Makes JsonArrays.
 */
public final class JsonArrayFactory {

    private JsonArrayFactory() {
    }

    @NonNull
    public static JsonArray create() {
        return new JsonArray(new JSONArray());
    }

    /**
     * Null when the text is null or not a JSON array.
     */
    @Nullable
    public static JsonArray fromString(@Nullable final String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JsonArray(new JSONArray(text));
        } catch (JSONException e) {
            return null;
        }
    }
}
