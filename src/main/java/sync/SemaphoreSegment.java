/*
 * Holds one segment of a coroutine semaphore queue as a fixed-size atomic array of slots. Its
 * length comes from AudioRecordingMonitor.getSegmentSize(). Cancelling a waiter overwrites its
 * slot with the cancelled marker and then tells the base segment that a slot was cleaned.
 */
package sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // The array length and getNumberOfSlots read the same getter, so they agree unless that
        // value changes.
        this.slots = new AtomicReferenceArray(AudioRecordingMonitor.getSegmentSize());
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }

    @Override // kotlinx.coroutines.internal.Segment
    public int getNumberOfSlots() {
        return AudioRecordingMonitor.getSegmentSize();
    }

    @Override // kotlinx.coroutines.internal.Segment
    public void onCancellation(int i, Throwable th, CoroutineContext coroutineContext) {
        Symbol c = AudioRecordingMonitor.getCancelledSymbol();
        // The marker is stored before onSlotCleaned, so the base count never covers a slot that
        // still holds its waiter.
        getSlots().set(i, c);
        onSlotCleaned();
    }

    public String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }
}
