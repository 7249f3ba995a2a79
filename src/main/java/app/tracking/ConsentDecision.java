package app.tracking;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonObject;

@AnyThread
public interface ConsentDecision
{
    /**
     * Returns the raw json representation of the data.
     *
     * @return The json representation.
     */
    @NonNull
    JsonObject toJson();

    /**
     * Returns whether consent is allowed.
     *
     * @return True if consent is allowed.
     */
    boolean isAllowed();

    /**
     * Returns only the required component of the consent object.
     *
     * @return The required component of the consent object.
     */
    @NonNull
    JsonObject toRequiredJson();

    /**
     * Whether the consent decision applies.
     *
     * @return True if the consent decision applies.
     */
    boolean doesApply();

    /**
     * Whether the consent decision is answered.
     *
     * @return True if the consent decision is answered.
     */
    boolean isAnswered();
}
