// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.tracker.attribution;

import androidx.annotation.NonNull;

/**
 * Told when the install attribution has been retrieved.
 */
public interface InstallAttributionListener {
    void onInstallAttribution(@NonNull InstallAttribution attribution);
}
