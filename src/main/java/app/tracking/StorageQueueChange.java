package app.tracking;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Delegate that holds the interface for the backing data structure.
 */
@AnyThread
public interface StorageQueueChange
{
    /**
     * Returns a boolean if empty or not.
     *
     * @return True if empty.
     */
    boolean isEmpty();

    /**
     * Returns the byte size of the queue.
     *
     * @return The byte size of the queue.
     */
    long getByteSize();

    /**
     * Adds the payload to the queue.
     *
     * @param payload The payload.
     */
    void add(@NonNull Payload payload);

    /**
     * Iterates over the payload and allows editing them individually.
     *
     * @param payloadResolver The resolver function.
     */
    void filter(@NonNull PayloadResolver payloadResolver);

    /**
     * Returns true if the payload exists in the queue.
     * The payload must exactly match.
     *
     * @param payload The payload.
     * @return True if contained.
     */
    boolean contains(@NonNull Payload payload);

    /**
     * Adds a listener for queue change.
     *
     * @param listener The listener.
     */
    void addListener(@NonNull StorageQueueListener listener);

    /**
     * Gets the front of the queue.
     *
     * @return The front of the queue.
     */
    @Nullable
    Payload get();

    /**
     * Returns the length of the queue.
     *
     * @return The length of the queue.
     */
    int length();

    /**
     * Removes the front of the queue.
     */
    void remove();

    /**
     * Removes all from the queue.
     */
    void removeAll();
}
