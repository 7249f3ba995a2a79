/*
 * Is the only outside way to make a JsonObject, whose constructor is package-private; newObject
 * and build do exactly what create does. fromString never returns null: null text and unparsable
 * text both give a new empty object, so a parse failure cannot be told apart from the text "{}".
 */
package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes JsonObjects: empty ones, or parsed from text.
 */
public final class JsonFactory {

    private JsonFactory() {
    }

    @NonNull
    public static JsonObject create() {
        return new JsonObject(new JSONObject());
    }

    @NonNull
    public static JsonObject newObject() {
        return create();
    }

    @NonNull
    public static JsonObject build() {
        return create();
    }

    /**
     * Text that is null or not a JSON object gives an empty object.
     */
    @NonNull
    public static JsonObject fromString(@Nullable final String text) {
        if (text == null) {
            return create();
        }
        try {
            return new JsonObject(new JSONObject(text));
        } catch (JSONException e) {
            return create();
        }
    }
}
