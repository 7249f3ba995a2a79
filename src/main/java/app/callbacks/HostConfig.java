/*
 * Getter-only interface the host implements; the signature sits behind getHostInfo in its own
 * nested interface rather than coming from a direct getter.
 */
package app.callbacks;

import android.content.Context;

/**
 * What the remote config reads from the host app: its context, the refresh interval in seconds,
 * the app key sent with each fetch, the delay of its statistics in seconds, the server's base URL,
 * and the host's signature (a changed signature makes the next fetch a full one).
 */
public interface HostConfig {
    Context getContext();

    long getRefreshInterval();

    HostInfo getHostInfo();

    String getAppKey();

    int getStatDelay();

    String getBaseUrl();

    interface HostInfo {
        String getSignature();
    }
}
