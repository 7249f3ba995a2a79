/*
 * Every call builds a new HashMap, so callers may change the result. A Map param is copied with
 * String.valueOf on both keys and values, and a String is parsed as a JSON object whose non-null
 * members are stringified.
 */
package convert;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a command's loosely typed "param" (a map, or a JSON object text) into string pairs for a
 * stat event; null keys and values are dropped, anything else gives an empty map.
 */
public final class MapConverter {

    private MapConverter() {
    }

    public static Map<String, String> toMap(Object param) {
        Map<String, String> result = new HashMap<>();
        if (param instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) param).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // Keys are stringified, so keys 1 and "1" collapse, and whichever comes later
                    // in the source map's iteration wins.
                    result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        } else if (param instanceof String) {
            try {
                JSONObject json = new JSONObject((String) param);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // isNull is true both for JSONObject.NULL and for a missing key, so {"a":null}
                    // gives no entry for a.
                    if (!json.isNull(key)) {
                        result.put(key, String.valueOf(json.get(key)));
                    }
                }
            } catch (JSONException ignored) {
                // Not a JSON object: nothing to report.
            }
        }
        return result;
    }
}
