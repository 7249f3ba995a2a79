/*
 * Runs each public operation of AudioMediaPackageTimeModifier inside a synchronized block on one
 * shared lock object. Format changes, stamping, resets and offsets coming from different threads
 * therefore run one at a time.
 */
package com.evmevik.core.engine.pipeline.util;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.MediaPackage;

public class AudioMediaPackageTimeModifierWithThreadSafe extends AudioMediaPackageTimeModifier{

    /**
     * Every override locks this object, and because it is public, other code that synchronizes on
     * it also excludes these calls.
     */
    public final Object lock = new Object();

    @Override
    public void setFormat(MAudioFormat info) {
        synchronized (lock) {
            super.setFormat(info);
        }
    }

    @Override
    public boolean process(MediaPackage mediaPackage) {
        synchronized (lock) {
            // Holding the lock for the whole call keeps the read and the update of processedBytes
            // together, so two packages cannot get the same start time.
            return super.process(mediaPackage);
        }
    }

    @Override
    public void reset() {
        synchronized (lock) {
            super.reset();
        }
    }

    @Override
    public void setTimeOffset(@NonNull Time offset) {
        synchronized (lock) {
            super.setTimeOffset(offset);
        }
    }
}
