package app.tracking;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.privacy.consent.internal.ConsentState;

import app.diagnostic.LoggerFactory;
import json.JsonFactory;
import json.JsonObject;
import logging.Logger;
import util.TimeUtils;

@AnyThread
public final class ConsentStatus
        implements ConsentDecision
{
    @NonNull
    public static final Logger logger = LoggerFactory.getInstance().buildLogger("Tracker", "PayloadConsent");

    public final boolean applies;

    @NonNull
    public final ConsentState state;

    public final long stateTime;

    public ConsentStatus(final boolean applies,
                         @NonNull final ConsentState state,
                         final long stateTime)
    {
        this.applies = applies;
        this.state = state;
        this.stateTime = stateTime;
    }

    /**
     * Creates a consent status object from an enable and the parameters.
     *
     * @param enabled   Whether the consent status is enabled.
     * @param applies   Whether the consent status applies.
     * @param state     The state.
     * @param stateTime The state time.
     * @return A consent status based on the configuration.
     */
    @Nullable
    public static ConsentDecision createIfEnabled(final boolean enabled,
                                                  final boolean applies,
                                                  @NonNull final ConsentState state,
                                                  final long stateTime)
    {
        if (!enabled) {
            return null;
        }

        return new ConsentStatus(applies, state, stateTime);
    }

    /**
     * Creates a consent status object from the json representation.
     *
     * @param consentJson The json representation.
     * @return A consent status from the json.
     */
    @Nullable
    public static ConsentDecision fromJson(@Nullable final JsonObject consentJson)
    {
        if (consentJson == null) {
            return null;
        }

        final boolean applies = consentJson.getBoolean("applies", Boolean.FALSE);
        final ConsentState state = ConsentState.fromKey(consentJson.getString("state", ""));
        final long stateTime = consentJson.getLong("state_time", 0L);
        return new ConsentStatus(applies, state, stateTime);
    }

    /**
     * Merges the consent statuses.
     *
     * @param oldConsentStatus The old consent status.
     * @param newConsentStatus The new consent status.
     * @return The merged consent status.
     */
    @Nullable
    public static ConsentDecision merge(@Nullable final ConsentDecision oldConsentStatus,
                                        @Nullable final ConsentDecision newConsentStatus)
    {
        // Keep the old value when there is no new one.
        if (newConsentStatus == null) {
            return oldConsentStatus;
        }

        // Unknown to known, always the known.
        if (oldConsentStatus == null) {
            logger.debug("Consent updated unknown to known");
            return newConsentStatus;
        }

        // Not answered to answered
        if (newConsentStatus.isAnswered() && !oldConsentStatus.isAnswered()) {
            logger.debug("Consent updated not answered to answered");
            return newConsentStatus;
        }

        // Applies to not applies while the old one is not answered
        if (oldConsentStatus.doesApply() && !newConsentStatus.doesApply() && !oldConsentStatus.isAnswered()) {
            logger.debug("Consent updated not applies to not applies");
            return newConsentStatus;
        }

        // Otherwise keep the old value.
        return oldConsentStatus;
    }

    @Override
    @NonNull
    public JsonObject toJson()
    {
        final JsonObject consentJson = JsonFactory.create();
        consentJson.setBoolean("applies", applies);
        consentJson.setString("state", state.key);
        consentJson.setNumber("state_time", stateTime);
        return consentJson;
    }

    @Override
    public boolean isAllowed()
    {
        return state == ConsentState.GRANTED ||
                state == ConsentState.NOT_ANSWERED ||
                !applies;
    }

    @Override
    @NonNull
    public JsonObject toRequiredJson()
    {
        final JsonObject consentJson = JsonFactory.create();

        consentJson.setBoolean("required", applies);

        if (state == ConsentState.GRANTED) {
            consentJson.setNumber("time", TimeUtils.millisToSeconds(stateTime));
        }

        return consentJson;
    }

    @Override
    public boolean doesApply()
    {
        return applies;
    }

    @Override
    public boolean isAnswered()
    {
        return state != ConsentState.NOT_ANSWERED;
    }
}
