package app.capability;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import bg.ContextUtils;

/**
 * Implements FeatureFlag, not Capability, despite its name, so it cannot be placed where a
 * Capability is expected.
 */
@AnyThread
public final class ContextCapability implements FeatureFlag {

    public final boolean enabled;
    public final String  name;
    public final String  key;

    public ContextCapability(String name, String key, boolean enabled) {
        this.name = name;
        this.key = key;
        this.enabled = enabled;
    }

    /**
     * Creates a feature flag whose state is looked up by key through the given context.
     *
     * @param context a context used for the lookup.
     * @param name    capability name.
     * @param key     key corresponding to a given capability.
     * @return the new feature flag.
     */
    @NonNull
    public static FeatureFlag create(
        @NonNull Context context, @NonNull String name, @NonNull String key) {
        // The key is looked up through the given context once, here; the result is stored and
        // never refreshed.
        boolean enabled = ContextUtils.isKeyEnabled(context, key);
        return new ContextCapability(name, key, enabled);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }
}
