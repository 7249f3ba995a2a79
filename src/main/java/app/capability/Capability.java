package app.capability;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * A named capability that is either enabled or disabled.
 */
@AnyThread
public interface Capability {

    /**
     * Returns whether this capability is enabled or not.
     *
     * @return true if enabled, false otherwise.
     */
    boolean isEnabled();

    /**
     * Returns the name of this capability.
     *
     * @return the capability name.
     */
    @NonNull
    String getName();
}
