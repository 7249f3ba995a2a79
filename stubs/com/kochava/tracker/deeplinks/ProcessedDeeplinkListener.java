// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.tracker.deeplinks;

import androidx.annotation.NonNull;

import deeplink.DeeplinkResult;

/**
 * Told the result of processing a deeplink.
 */
public interface ProcessedDeeplinkListener {
    void onProcessedDeeplink(@NonNull DeeplinkResult deeplink);
}
