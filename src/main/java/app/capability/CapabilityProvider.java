package app.capability;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.List;

import json.JsonObject;

/**
 * A provider of client capability information.
 */
@AnyThread
public interface CapabilityProvider {

    /**
     * Checks whether this provider is supported or not.
     *
     * @return true if supported, false otherwise.
     */
    boolean isSupported();

    /**
     * Returns the list of supported capabilities.
     *
     * @return the list of supported capabilities.
     */
    @NonNull
    List<Integer> getCapabilities();

    /**
     * Returns the feature object.
     *
     * @return the feature object.
     */
    @NonNull
    JsonObject getFeature();

}
