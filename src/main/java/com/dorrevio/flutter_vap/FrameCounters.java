package com.dorrevio.flutter_vap;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counters that are safe to update from any thread. The fields are public, so the getters give no
 * encapsulation.
 */
public final class FrameCounters {
    public final AtomicLong frameCount = new AtomicLong(0L);
    public final AtomicLong byteCount = new AtomicLong(0L);
    public final AtomicLong errorCount = new AtomicLong(0L);
    public final AtomicLong dropCount = new AtomicLong(0L);
    public final AtomicLong seekCount = new AtomicLong(0L);
    /**
     * Although it sits with the counters, it is an atomic value that is set and read, not only
     * incremented.
     */
    public final AtomicLong cacheSize = new AtomicLong(0L);

    public final AtomicLong getCacheSize() {
        return this.cacheSize;
    }


    public final AtomicLong getSeekCount() {
        return this.seekCount;
    }

    public final AtomicLong getFrameCount() {
        return this.frameCount;
    }


    public final AtomicLong getErrorCount() {
        return this.errorCount;
    }


    public final AtomicLong getByteCount() {
        return this.byteCount;
    }

    public final AtomicLong getDropCount() {
        return this.dropCount;
    }
}
