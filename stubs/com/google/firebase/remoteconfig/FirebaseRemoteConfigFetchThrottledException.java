// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): only the members this project calls.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/**
 * A fetch refused because fetches came too often. The stand-in fetches nothing, so it never
 * throws this.
 */
public class FirebaseRemoteConfigFetchThrottledException extends FirebaseException {
}
