// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.tracker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.attribution.InstallAttributionListener;
import com.kochava.tracker.deeplinks.ProcessedDeeplinkListener;

import org.json.JSONObject;

import deeplink.DeeplinkResult;

/**
 * The tracker. The stand-in keeps what the app gives it and talks to no attribution server: no
 * attribution ever arrives, and a deeplink resolves to its own path.
 */
public final class Tracker {
    private static final Tracker instance = new Tracker();

    @NonNull
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    private Context context;

    @Nullable
    private String appGuid;

    @Nullable
    private InstallAttributionListener attributionListener;

    private Tracker() {
    }

    @NonNull
    public static Tracker getInstance() {
        return instance;
    }

    /**
     * Sets the listener told when the install attribution is retrieved. With no server it is kept
     * and never called.
     */
    public synchronized void retrieveInstallAttribution(@Nullable final InstallAttributionListener listener) {
        attributionListener = listener;
    }

    /**
     * Starts the tracker for an app GUID.
     */
    public synchronized void startWithAppGuid(@NonNull final Context context, @Nullable final String appGuid) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appGuid = appGuid;
    }

    /**
     * Processes a deeplink path. With no server to enhance it, the listener gets the path itself
     * as the destination (empty for a null path), on the main thread.
     */
    public void processDeeplink(@Nullable final String path, @NonNull final ProcessedDeeplinkListener listener) {
        final String destination = path != null ? path : "";
        mainHandler.post(() -> listener.onProcessedDeeplink(new DeeplinkResult(destination, new JSONObject())));
    }
}
