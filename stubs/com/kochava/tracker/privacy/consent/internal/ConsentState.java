// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.tracker.privacy.consent.internal;

import androidx.annotation.NonNull;

/**
 * A consent answer and the key it is stored under. DECLINED is the answer that is neither granted
 * nor missing, which the callers' "allowed" check leaves out.
 */
public enum ConsentState {
    GRANTED("granted"),
    DECLINED("declined"),
    NOT_ANSWERED("not_answered");

    @NonNull
    public final String key;

    ConsentState(@NonNull final String key) {
        this.key = key;
    }

    /**
     * An unknown or empty key counts as not answered.
     */
    @NonNull
    public static ConsentState fromKey(@NonNull final String key) {
        for (final ConsentState state : values()) {
            if (state.key.equals(key)) {
                return state;
            }
        }
        return NOT_ANSWERED;
    }
}
