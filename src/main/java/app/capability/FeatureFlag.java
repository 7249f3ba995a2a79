package app.capability;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * A named feature that is either enabled or disabled.
 */
@AnyThread
public interface FeatureFlag {

    /**
     * Returns whether this feature is enabled or not.
     *
     * @return true if enabled, false otherwise.
     */
    boolean isEnabled();

    /**
     * Returns the name of this feature.
     *
     * @return the feature name.
     */
    @NonNull
    String getName();
}
