package app.tracking;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

@AnyThread
public interface StorageQueueListener
{
    /**
     * Called when the queue is changed.
     *
     * @param payloadQueue             The payload queue that changed.
     * @param queueChangedAction       The queue change action.
     */
    @WorkerThread
    void onQueueChanged(@NonNull StorageQueueChange payloadQueue,
                        @NonNull StorageQueueChangedAction queueChangedAction);
}
