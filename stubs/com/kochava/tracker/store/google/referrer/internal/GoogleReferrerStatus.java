// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.tracker.store.google.referrer.internal;

/**
 * Outcome of reading the Google Play install referrer.
 */
public enum GoogleReferrerStatus {
    Ok,
    NoData,
    TimedOut,
    ServiceDisconnected,
    ServiceUnavailable,
    FeatureNotSupported,
    DeveloperError,
    PermissionError,
    MissingDependency,
    OtherError
}
