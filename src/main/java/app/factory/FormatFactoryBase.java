/*
 * Single-track pool of samples: configure stores the format, start and stop flip running, and get
 * pops a free Sink or asks the subclass's createSink for a new one, retaining it before returning.
 * When a DefaultSink's count drops to zero it calls recycle, which pushes it back on the free list
 * only while running. After stop or release, returned sinks are dropped and get returns null. The
 * free list has its own lock, and each sink's count has the sink's lock.
 */
package app.factory;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import pipeline.MediaSample;
import pipeline.MediaTrackSet;
import pipeline.SampleFlags;
import timing.Timestamp;
import zalnerix.live.core.engine.media.base.MediaPackageType;
import zalnerix.live.core.engine.pipeline.base.MMediaFormat;

/**
 * Allocator of one track: configured with a format, it hands out samples made by createSink and
 * takes them back when they are released, reusing them while it runs.
 */
public abstract class FormatFactoryBase implements MediaTrackSet, FormatFactory {
    public MMediaFormat format;
    /** Buffer size in bytes of the samples made; 0 makes samples without a buffer. */
    public int depth;
    public volatile boolean running;
    public final List<Sink> free = new ArrayList<>();

    @Override
    public boolean configure(MMediaFormat candidateFormat) {
        // Every format is accepted and stored as given; it applies to sinks made afterwards, while
        // DefaultSinks already pooled keep their own.
        this.format = candidateFormat;
        return true;
    }

    @Override
    public boolean hasTrack(int index) {
        // Only track 0 exists; any other index answers false.
        return index == 0;
    }

    @Override
    public boolean isTrackActive(int index) {
        return index == 0 && running;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void release() {
        running = false;
        // Dropping the pool's references releases its sinks; sinks still in use are not added
        // back, since running is now false.
        synchronized (free) {
            free.clear();
        }
    }

    /**
     * A free sample, or a new one when none is free; null once stopped.
     */
    @Override
    public MediaSample get(int i) {
        if (!running) {
            return null;
        }
        Sink sink;
        synchronized (free) {
            // Takes from the end of the list, so the most recently recycled sink is reused first.
            sink = free.isEmpty() ? null : free.remove(free.size() - 1);
        }
        if (sink == null) {
            sink = createSink(format, depth);
        }
        // The caller owns one reference: a new sink goes from 0 to 1, and its single release
        // brings it back to 0 and recycles it.
        sink.retain();
        return sink;
    }

    public void recycle(Sink sink) {
        if (!running) {
            return;
        }
        synchronized (free) {
            free.add(sink);
        }
    }

    /**
     * A sample with a direct buffer of depth bytes and the given flags.
     */
    public static class DefaultSink implements Sink {
        public final FormatFactoryBase factory;
        public final MMediaFormat format;
        public final ByteBuffer buffer;
        public final SampleFlags flags;
        /**
         * Timestamps, sequence number and package type are not reset on recycle, so a reused sink
         * keeps its last values until they are set again.
         */
        public final Timestamp timestamp = Timestamp.of(0);
        public final Timestamp duration = Timestamp.of(0);
        public int sequenceNumber;
        public MediaPackageType packageType;
        public int refCount;

        public DefaultSink(FormatFactoryBase factory, @NonNull MMediaFormat format, int depth, SampleFlags flags) {
            this.factory = factory;
            this.format = format;
            // A depth of 0 or less gives a null buffer, so getSize reports 0.
            this.buffer = depth > 0 ? ByteBuffer.allocateDirect(depth) : null;
            this.flags = flags;
        }

        @Override
        public synchronized void retain() {
            refCount++;
        }

        @Override
        public void release() {
            boolean last;
            synchronized (this) {
                // Only the release that moves the count from 1 to 0 recycles; a further release
                // goes to -1 and recycles nothing.
                last = --refCount == 0;
            }
            if (last) {
                // recycle runs outside the sink's lock, so the sink's lock and the pool's lock are
                // never held together here.
                factory.recycle(this);
            }
        }

        @Override
        public SampleFlags getFlags() {
            return flags;
        }

        @Override
        public void setTimestamp(Timestamp timestamp) {
            this.timestamp.set(timestamp);
        }

        @Override
        public void setDuration(Timestamp duration) {
            this.duration.set(duration);
        }

        @Override
        public Timestamp getTimestamp() {
            return timestamp;
        }

        @Override
        public Timestamp getDuration() {
            return duration;
        }

        @Override
        public int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public MMediaFormat getFormat() {
            return format;
        }

        @Override
        public MediaPackageType getPackageType() {
            return packageType;
        }

        @Override
        public void setPackageType(MediaPackageType packageType) {
            this.packageType = packageType;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }

        @Override
        public int getSize() {
            // Reports capacity rather than bytes filled, so a sink of depth 4096 always says 4096.
            return buffer == null ? 0 : buffer.capacity();
        }
    }
}
