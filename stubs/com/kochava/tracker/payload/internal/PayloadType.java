// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.tracker.payload.internal;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * The kinds of payload the tracker sends. The stand-in talks to no server, so no payload type has
 * an endpoint: every url is empty.
 */
public enum PayloadType {
    Install,
    Click,
    Smartlink;

    @NonNull
    public Uri getUrl() {
        return Uri.EMPTY;
    }
}
