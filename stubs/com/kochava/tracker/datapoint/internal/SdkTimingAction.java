// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.tracker.datapoint.internal;

/**
 * Points in the tracker's start-up whose timing is recorded.
 */
public enum SdkTimingAction {
    GoogleReferrerCompleted,
    InstantAppDeeplinkReady,
    LanvaFenCompleted
}
