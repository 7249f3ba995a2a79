// Stand-in for the Kochava Tracker SDK 5.x (not served): its deeplink result, under the name the
// one caller (com.veldelin.app.BoostActivity) imports it by.
package deeplink;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A processed deeplink: its destination and the raw data it came with. The raw data always holds
 * the destination too.
 */
public final class DeeplinkResult {
    @NonNull
    private final String destination;

    @NonNull
    private final JSONObject raw;

    public DeeplinkResult(@NonNull final String destination, @NonNull final JSONObject raw) {
        this.destination = destination;
        this.raw = raw;
        try {
            if (!raw.has("destination")) {
                raw.put("destination", destination);
            }
        } catch (JSONException ignored) {
            // A String value under a non-null key cannot be refused.
        }
    }

    @NonNull
    public JSONObject getRaw() {
        return raw;
    }

    /**
     * The destination next to the raw data.
     */
    @NonNull
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        try {
            json.put("destination", destination);
            json.put("raw", raw);
        } catch (JSONException ignored) {
            // Non-null values under non-null keys cannot be refused.
        }
        return json;
    }
}
