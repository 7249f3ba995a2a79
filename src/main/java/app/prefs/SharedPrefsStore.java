/*
 * Implements ComponentContext over one SharedPreferences file, with every interface method
 * synchronized on the store. Writes go through apply and become no-ops once closed is set. Reads
 * fetch the raw value from getAll and convert it with UriUtils, passing along the caller's
 * default. When onSharedPreferenceChanged is called, it snapshots the listeners and hands the
 * fan-out to the supplied executor.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import json.JsonArray;
import json.JsonObject;
import util.UriUtils;

@AnyThread
public final class SharedPrefsStore implements ComponentContext, SharedPreferences.OnSharedPreferenceChangeListener {

    public final Executor executor;
    public final SharedPreferences prefs;
    /**
     * Raw list whose items are cast to PrefsChangeListener in notifyListeners, so any other object
     * added here fails there with ClassCastException.
     */
    public final List listeners = Collections.synchronizedList(new ArrayList<>());

    public boolean suspended = false;
    /**
     * Volatile because notifyListeners reads it on the executor thread without holding the store's
     * monitor.
     */
    public volatile boolean closed = false;

    /**
     * Creates new instance of key-value manager for persistent preferences
     */
    public SharedPrefsStore(SharedPreferences prefs, Executor executor) {
        this.prefs = prefs;
        this.executor = executor;
    }

    @NonNull
    @WorkerThread
    public static ComponentContext create(@NonNull final Context ctx, @NonNull Executor executor, @NonNull final String name) {
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        return new SharedPrefsStore(ctx.getSharedPreferences(name, Context.MODE_PRIVATE), executor);
    }

    @Override
    public synchronized void putLong(@NonNull String name, long value) {
        if (this.closed) {
            return;
        }
        // apply updates memory now and writes to disk asynchronously, so the call does not wait on
        // I/O.
        prefs.edit().putLong(name, value).apply();
    }

    @Override
    public synchronized void putJsonObject(@NonNull String name, @NonNull JsonObject data) {
        if (this.closed) {
            return;
        }
        // JSON is stored as its string form; getJsonObject reads it back as a string and parses
        // it.
        prefs.edit().putString(name, data.toString()).apply();
    }

    @Nullable
    @Override
    public synchronized JsonArray getJsonArray(@NonNull String name, boolean createIfMissing) {
        // Reading through getAll means a key stored under another type does not throw
        // ClassCastException as the typed SharedPreferences getters would; conversion is left to
        // UriUtils.
        return UriUtils.parseJsonArray(UriUtils.getStringValue(prefs.getAll().get(name), null), createIfMissing);
    }

    @Override
    public synchronized void putInt(@NonNull String name, int value) {
        if (this.closed) {
            return;
        }
        prefs.edit().putInt(name, value).apply();
    }

    @Override
    public synchronized boolean contains(@NonNull final String name) {
        // Reads, this one included, still work after close.
        return prefs.contains(name);
    }

    @Nullable
    @Override
    public synchronized Boolean getBoolean(@NonNull final String name, @Nullable final Boolean defaultValue) {
        return UriUtils.getBooleanValue(prefs.getAll().get(name), defaultValue);
    }

    @Nullable
    @Override
    public synchronized String getString(@NonNull final String name, @Nullable final String defaultValue) {
        return UriUtils.getStringValue(prefs.getAll().get(name), defaultValue);
    }

    @Nullable
    @Override
    public synchronized JsonObject getJsonObject(@NonNull final String name, boolean createIfMissing) {
        return UriUtils.parseJsonObject(UriUtils.getStringValue(prefs.getAll().get(name), null), createIfMissing);
    }

    @Nullable
    @Override
    public synchronized Long getLong(@NonNull final String name, @Nullable final Long defaultValue) {
        return UriUtils.getLongValue(prefs.getAll().get(name), defaultValue);
    }

    @Override
    public synchronized void putBoolean(@NonNull String name, boolean value) {
        if (this.closed) {
            return;
        }
        prefs.edit().putBoolean(name, value).apply();
    }

    @Nullable
    @Override
    public synchronized Integer getInt(@NonNull final String name, @Nullable final Integer defaultValue) {
        return UriUtils.getIntValue(prefs.getAll().get(name), defaultValue);
    }

    public final void notifyListeners(List listeners, String key) {
        // Checked again because the store may close between posting the task and the executor
        // running it.
        if (this.closed) {
            return;
        }
        for (final Object item : listeners) {
            ((PrefsChangeListener)item).onPrefsChanged(this, key);
        }
    }

    @Override
    public synchronized void onSharedPreferenceChanged(@NonNull final SharedPreferences prefs, @NonNull final String key) {
        if (this.closed) {
            return;
        }
        // The snapshot is taken under the store's monitor, so the executor task iterates a fixed
        // copy that later add or remove calls cannot disturb.
        final List listeners = UriUtils.copyList(this.listeners);
        // No task is posted when nobody is listening.
        if (listeners.isEmpty()) {
            return;
        }
        this.executor.execute(() -> notifyListeners(listeners, key));
    }

    @Override
    public synchronized void remove(@NonNull final String name) {
        if (this.closed) {
            return;
        }
        prefs.edit().remove(name).apply();
    }

    @Override
    public synchronized void setString(@NonNull String name, @NonNull String value) {
        if (this.closed) {
            return;
        }
        prefs.edit().putString(name, value).apply();
    }

}
