package app.capability;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import bg.ClassUtils;

/**
 * Capability whose enabled state is fixed once at creation and never rechecked.
 */
@AnyThread
public final class SimpleCapability implements Capability {

    public final boolean enabled;
    public final String  name;
    public final String  key;

    public SimpleCapability(String name, String key, boolean enabled) {
        this.name = name;
        this.key = key;
        this.enabled = enabled;
    }

    /**
     * Creates a capability.
     *
     * @param name capability name.
     * @param key  key corresponding to a given capability.
     * @return the new capability.
     */
    @NonNull
    public static Capability create(@NonNull String name, @NonNull String key) {
        // Enabled only if a class named by key can be found at creation time, so a class loaded
        // later will not turn it on.
        boolean enabled = ClassUtils.isClassPresent(key);
        return new SimpleCapability(name, key, enabled);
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
