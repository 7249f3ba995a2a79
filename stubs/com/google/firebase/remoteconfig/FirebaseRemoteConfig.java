// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): only the members this project calls.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote Config. The stand-in fetches nothing: it holds the defaults and settings the app sets,
 * every value read comes from the defaults, and a fetch-and-activate completes with false (nothing
 * activated).
 */
public class FirebaseRemoteConfig {
    /**
     * The string read for a key with no default.
     */
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    @Nullable
    private static FirebaseRemoteConfig instance;

    @NonNull
    private final Map<String, Object> defaults = new HashMap<>();

    @NonNull
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();

    @Nullable
    private FirebaseRemoteConfigSettings settings;

    FirebaseRemoteConfig() {
    }

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Fetches and activates values; with nothing fetched, nothing is activated.
     */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    @NonNull
    public String getString(@NonNull final String key) {
        final Object value;
        synchronized (defaults) {
            value = defaults.get(key);
        }
        return value != null ? String.valueOf(value) : DEFAULT_VALUE_FOR_STRING;
    }

    /**
     * A key with no default reads as false.
     */
    public boolean getBoolean(@NonNull final String key) {
        final Object value;
        synchronized (defaults) {
            value = defaults.get(key);
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Only the text "true", in any case, reads as true here; Firebase also takes values such
        // as "1", "yes" or "on" as true, so such a default gives a different answer in this stub.
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    @NonNull
    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    /**
     * Adds default values; a key set again takes the new value.
     */
    @NonNull
    public Task<Void> setDefaultsAsync(@NonNull final Map<String, Object> defaults) {
        synchronized (this.defaults) {
            // Keys from earlier calls stay in this stub, while Firebase replaces the whole default
            // set with each call.
            this.defaults.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull final FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }
}
