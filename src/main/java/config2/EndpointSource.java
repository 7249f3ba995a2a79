/*
 * Read-only set of server endpoint URIs, one getter for each request kind, plus a JSON map
 * returned by getEventByName and a toJson method for storing the whole set. Every getter is
 * declared non-null.
 */
package config2;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonObject;

@AnyThread
public interface EndpointSource {

    @NonNull
    JsonObject toJson();

    @NonNull
    Uri getInstallUrl();

    @NonNull
    Uri getIdentityLinkUrl();

    @NonNull
    Uri getSessionBeginUrl();

    @NonNull
    Uri getAttributionUrl();

    @NonNull
    Uri getUpdateUrl();

    @NonNull
    JsonObject getEventByName();

    @NonNull
    Uri getPushTokenRemoveUrl();

    @NonNull
    Uri getPushTokenAddUrl();

    @NonNull
    Uri getEventUrl();

    @NonNull
    Uri getInitUrl();

    @NonNull
    Uri getSessionEndUrl();

    @NonNull
    Uri getSmartlinkUrl();
}
