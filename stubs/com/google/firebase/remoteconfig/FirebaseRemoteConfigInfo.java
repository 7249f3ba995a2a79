// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): only the members this project calls.
package com.google.firebase.remoteconfig;

/**
 * About the last fetch.
 */
public class FirebaseRemoteConfigInfo {
    /**
     * The fetch time when no fetch has completed.
     */
    public static final long FETCH_TIME_NOT_AVAILABLE = -1L;

    FirebaseRemoteConfigInfo() {
    }

    /**
     * When the last successful fetch completed; the stand-in fetches nothing, so never.
     */
    public long getFetchTimeMillis() {
        return FETCH_TIME_NOT_AVAILABLE;
    }
}
