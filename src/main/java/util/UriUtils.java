/*
 * Static helpers that turn untyped values (objects read from preferences, JSON arrays, text) into
 * Uri, String, number, array and JSON types. Each one returns a caller-given fallback or null
 * instead of throwing. The Uri helpers chain together: optUri turns a Uri or a non-empty string
 * into a Uri, isUriValid demands a scheme and a non-empty host, and parseUri and toUris apply
 * both. The class holds no state.
 */
package util;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import json.JsonArray;
import json.JsonArrayFactory;
import json.JsonFactory;
import json.JsonObject;

/**
 * Conversions of loosely typed values (stored preferences, JSON values) into typed ones, each with
 * a fallback for a value that is missing or of another type.
 */
public final class UriUtils {

    /**
     * No instances: every member is static.
     */
    private UriUtils() {
    }

    /**
     * text as a Uri with a scheme and a host; anything else gives the fallback.
     */
    @Nullable
    public static Uri parseUri(@Nullable final String text, @Nullable final Uri fallback) {
        // Null and empty text give null from optUri and so the fallback; text such as "mailto:x"
        // has a scheme but no host, so it also gives the fallback.
        final Uri uri = optUri(text);
        return isUriValid(uri) ? uri : fallback;
    }

    /**
     * A Uri as it is, a non-empty string parsed; otherwise null.
     */
    @Nullable
    public static Uri optUri(@Nullable final Object value) {
        if (value instanceof Uri) {
            return (Uri) value;
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            // Uri.parse does not validate, so any non-empty string yields a Uri that may lack a
            // scheme or host.
            return Uri.parse((String) value);
        }
        return null;
    }

    public static boolean isUriValid(@Nullable final Uri uri) {
        return uri != null && uri.getScheme() != null && uri.getHost() != null && !uri.getHost().isEmpty();
    }

    @Nullable
    public static String optString(@Nullable final Object value, @Nullable final String fallback) {
        // Only a String passes; a number or Boolean gives the fallback, not its text.
        return value instanceof String ? (String) value : fallback;
    }

    /**
     * The first value unless it is null.
     */
    @Nullable
    public static <T> T coalesce(@Nullable final T first, @Nullable final T second) {
        return first != null ? first : second;
    }

    /**
     * A new list with the same items, so the original can change while the copy is walked.
     */
    @NonNull
    public static <T> List<T> copyList(@NonNull final List<T> list) {
        // Locking the list itself excludes writers only if they lock the same object, as a
        // Collections.synchronizedList wrapper does in its own methods.
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    @NonNull
    public static double[] toDoubleArray(@NonNull final List<Double> values) {
        final double[] result = new double[values.size()];
        for (int i = 0; i < result.length; i++) {
            // Unboxing a null element throws NullPointerException.
            result[i] = values.get(i);
        }
        return result;
    }

    /**
     * The string items of the array, in order; other items are skipped.
     */
    @NonNull
    public static String[] toStringArray(@NonNull final JsonArray array) {
        final List<String> values = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // The null default marks an item that is not a string, so the result may be shorter
            // than the array.
            final String value = array.getString(i, null);
            if (value != null) {
                values.add(value);
            }
        }
        return values.toArray(new String[0]);
    }

    @NonNull
    public static JsonArray toJsonArray(@NonNull final String[] values) {
        final JsonArray array = JsonArrayFactory.create();
        for (final String value : values) {
            array.add(value);
        }
        return array;
    }

    /**
     * The items of the array that are valid uris, in order.
     */
    @NonNull
    public static Uri[] toUris(@NonNull final JsonArray array) {
        final List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // An item that is not a string gives null, which optUri and isUriValid then drop.
            final Uri uri = optUri(array.getString(i, null));
            if (isUriValid(uri)) {
                uris.add(uri);
            }
        }
        return uris.toArray(new Uri[0]);
    }

    /**
     * A number, or a string holding a whole number; otherwise the fallback.
     */
    public static int toInt(@Nullable final Object value, final int fallback) {
        if (value instanceof Number) {
            // intValue truncates and narrows: 3.9 gives 3, and a Long above Integer.MAX_VALUE
            // keeps only its low 32 bits.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // The text is trimmed, so " 42 " gives 42; "4.2" or an out-of-range number throws
                // and gives the fallback.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    @Nullable
    public static String getStringValue(@Nullable final Object value, @Nullable final String fallback) {
        return value instanceof String ? (String) value : fallback;
    }

    @Nullable
    public static Boolean getBooleanValue(@Nullable final Object value, @Nullable final Boolean fallback) {
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    @Nullable
    public static Long getLongValue(@Nullable final Object value, @Nullable final Long fallback) {
        // Any Number is accepted: a Double of 2.7 gives 2.
        return value instanceof Number ? Long.valueOf(((Number) value).longValue()) : fallback;
    }

    @Nullable
    public static Integer getIntValue(@Nullable final Object value, @Nullable final Integer fallback) {
        return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : fallback;
    }

    /**
     * The object the text holds; when it holds none, an empty one if createIfMissing, else null.
     */
    @Nullable
    public static JsonObject parseJsonObject(@Nullable final String text, final boolean createIfMissing) {
        if (text != null) {
            try {
                // Used only as a check: text that is not one JSON object, such as "[1]", throws
                // here and falls through to the fallback.
                new JSONObject(text);
                return JsonFactory.fromString(text);
            } catch (JSONException e) {
                // Not an object: the fallback below.
            }
        }
        return createIfMissing ? JsonFactory.create() : null;
    }

    @Nullable
    public static JsonArray parseJsonArray(@Nullable final String text, final boolean createIfMissing) {
        final JsonArray array = JsonArrayFactory.fromString(text);
        // Any null from fromString leads to an empty array when createIfMissing is set, and to
        // null otherwise.
        return array != null ? array : createIfMissing ? JsonArrayFactory.create() : null;
    }
}
