// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.tracker.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom events. The stand-in has no server to send them to, so they stay in its queue.
 */
public final class Events {
    private static final Events instance = new Events();

    @NonNull
    private final List<JSONObject> queue = new ArrayList<>();

    private Events() {
    }

    @NonNull
    public static Events getInstance() {
        return instance;
    }

    /**
     * Sends an event with a name only.
     */
    public void send(@NonNull final String eventName) {
        sendWithDictionary(eventName, null);
    }

    /**
     * Sends an event with its data.
     */
    public void sendWithDictionary(@NonNull final String eventName, @Nullable final JSONObject eventData) {
        final JSONObject event = new JSONObject();
        try {
            event.put("event_name", eventName);
            event.put("event_data", eventData != null ? eventData : new JSONObject());
        } catch (JSONException ignored) {
            // Non-null values under non-null keys cannot be refused.
        }
        synchronized (queue) {
            queue.add(event);
        }
    }
}
