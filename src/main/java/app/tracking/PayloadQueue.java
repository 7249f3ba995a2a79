/*
 * Wraps a persistent queue of JSON strings so callers work with Payload objects: add and contains
 * serialize a payload with toJson, while get and filter parse stored text back through
 * PayloadFactory. Most public operations are synchronized on this instance. Storage change
 * callbacks are relayed to the registered StorageQueueListeners, with this wrapper passed as the
 * changed queue. The wrapper subscribes to storage only on the first addListener call, so changes
 * made before then reach no listener.
 */
package app.tracking;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

import json.JsonFactory;
import storage.StorageQueue;
import storage.StorageQueueChangedListener;
import storage.StorageQueueFactory;
import task.TaskRunner;
import util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Delegate that holds the {@link StorageQueue} that holds the payloads and implements the change notification.
 */
@AnyThread
public final class PayloadQueue
        implements StorageQueueChange, StorageQueueChangedListener
{
    @NonNull
    public final StorageQueue storage;

    /**
     * A synchronized list because onQueueChanged reads it without holding the instance lock.
     */
    @NonNull
    public final List<StorageQueueListener> listeners;

    /**
     * Ensures this wrapper is added to the storage listeners at most once; it is only read and set
     * inside synchronized addListener.
     */
    public boolean registered;

    @NonNull
    @WorkerThread
    public static StorageQueueChange create(@NonNull final Context context,
                                            @NonNull final TaskRunner taskRunner,
                                            @NonNull final String databasePath,
                                            final int maxQueueSize)
    {
        return new PayloadQueue(context, taskRunner, databasePath, maxQueueSize);
    }

    public PayloadQueue(@NonNull final Context context,
                        @NonNull final TaskRunner taskRunner,
                        @NonNull final String databasePath,
                        final int maxQueueSize)
    {
        this.listeners = Collections.synchronizedList(new ArrayList<StorageQueueListener>());
        this.registered = false;
        this.storage = StorageQueueFactory.build(context, taskRunner, databasePath, maxQueueSize);
    }

    @Override
    public synchronized boolean isEmpty() {return storage.isEmpty();}

    @Override
    public void onQueueChanged(@NonNull final StorageQueue payloadQueue,
                               @NonNull final StorageQueueChangedAction queueChangedAction)
    {
        // Loops over the list returned by copyList rather than the shared field.
        final List<StorageQueueListener> localListeners = UriUtils.copyList(listeners);

        if (localListeners.isEmpty()) {
            return;
        }

        for (final StorageQueueListener listener : localListeners) {
            // Passes this wrapper instead of the raw storage, so listeners see payload-level
            // operations.
            listener.onQueueChanged(this, queueChangedAction);
        }
    }

    @Override
    public synchronized long getByteSize() {return storage.getByteSize();}

    @Override
    public synchronized void add(@NonNull final Payload payload)
    {
        storage.add(payload.toJson().toString());
    }

    @Override
    public synchronized void filter(@NonNull final PayloadResolver payloadResolver)
    {
        // Each stored entry goes through findPayloadJson, which yields null when the resolver
        // returns null.
        storage.filter(json -> findPayloadJson(payloadResolver, json));
    }

    @Override
    public synchronized boolean contains(@NonNull final Payload payload)
    {
        // The match is on serialized text, so two payloads count as equal only when their toJson
        // output is identical.
        return storage.contains(payload.toJson().toString());
    }

    @Override
    public synchronized void addListener(@NonNull final StorageQueueListener storageQueueListener)
    {
        // Removing first and then adding means a repeated registration leaves one entry, moved to
        // the end of the notification order.
        listeners.remove(storageQueueListener);
        listeners.add(storageQueueListener);

        if (!registered) {
            storage.addListener(this);
            registered = true;
        }
    }

    @Nullable
    @Override
    public synchronized Payload get()
    {
        final String json = storage.get();

        // An empty queue yields null instead of a payload.
        if (json == null) {
            return null;
        }

        return PayloadFactory.fromJson(JsonFactory.fromString(json));
    }

    @Override
    public synchronized int length() {return storage.length();}

    @Override
    public synchronized void remove() {storage.remove();}

    @Override
    public synchronized void removeAll() {storage.removeAll();}

    @Nullable
    public static String findPayloadJson(@NonNull final PayloadResolver injector,
                                         @NonNull final String json)
    {
        // Parses the stored text into a payload, hands it to the resolver, and serializes whatever
        // payload comes back.
        final Payload stored = PayloadFactory.fromJson(JsonFactory.fromString(json));
        final Payload resultPayload = injector.resolve(stored);

        if (resultPayload == null) {
            return null;
        }

        return resultPayload.toJson().toString();
    }
}
