/*
 * Lazily creates one shared OkHttpClient with 15-second connect and read timeouts, using
 * double-checked locking.
 */
package net.jalvovia;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient the pay requests share; built on first use.
 */
public final class HttpClient {

    /**
     * Volatile so that the fully built client published inside the lock is seen by threads taking
     * the unlocked fast path.
     */
    private static volatile OkHttpClient client;

    private HttpClient() {
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClient.class) {
                // The second check inside the lock stops a thread that waited while another built
                // the client from building a second one.
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }
}
