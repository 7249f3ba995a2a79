// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.tracker.attribution;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * An install attribution result, as the attribution service returned it.
 */
public final class InstallAttribution {
    @NonNull
    private final JSONObject data;

    public InstallAttribution(@NonNull final JSONObject data) {
        this.data = data;
    }

    /**
     * The raw attribution data.
     */
    @NonNull
    public JSONObject toJson() {
        return data;
    }
}
