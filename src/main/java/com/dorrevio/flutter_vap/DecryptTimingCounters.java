/*
 * Holds six shared AtomicLong totals, each starting at 0; the class never changes them itself, so
 * every value is what callers have added or set.
 */
package com.dorrevio.flutter_vap;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counters that are safe to update from any thread. The fields are public, so the getters give no
 * encapsulation.
 */
public final class DecryptTimingCounters {
    public final AtomicLong headerParseNanos = new AtomicLong(0L);
    public final AtomicLong randomReadDecryptNanos = new AtomicLong(0L);
    public final AtomicLong mediaReadDecryptNanos = new AtomicLong(0L);
    public final AtomicLong tempFileDecryptNanos = new AtomicLong(0L);
    public final AtomicLong decryptedBytes = new AtomicLong(0L);
    /**
     * Although it sits with the counters, it is an atomic value that is set and read, not only
     * incremented.
     */
    public final AtomicLong decryptCalls = new AtomicLong(0L);

    /**
     * The getters hand out the live AtomicLong, not a snapshot, so a caller reading it sees later
     * updates and a caller changing it changes the shared total.
     */
    public final AtomicLong getDecryptCalls() {
        return this.decryptCalls;
    }


    public final AtomicLong getDecryptedBytes() {
        return this.decryptedBytes;
    }

    public final AtomicLong getHeaderParseNanos() {
        return this.headerParseNanos;
    }


    public final AtomicLong getMediaReadDecryptNanos() {
        return this.mediaReadDecryptNanos;
    }


    public final AtomicLong getRandomReadDecryptNanos() {
        return this.randomReadDecryptNanos;
    }

    public final AtomicLong getTempFileDecryptNanos() {
        return this.tempFileDecryptNanos;
    }
}
