/*
 * Gives each channel its own Timestamp, created at zero and then set from the argument, so the
 * field is never the caller's object. create wraps raw nanoseconds the same way.
 */
package messaging;

import timing.Timestamp;

/**
 * A time handed to MIDI listeners; it holds its own Timestamp, which writers copy into.
 */
public class MessageChannel {
    public final Timestamp time;

    public MessageChannel(Timestamp time) {
        this.time = Timestamp.of(0L);
        this.time.set(time);
    }

    /**
     * A channel holding the given nanoseconds.
     */
    public static MessageChannel create(long nanos) {
        return new MessageChannel(Timestamp.of(nanos));
    }

    /**
     * Returns the held object itself, not a copy, so writes through it change this channel's time.
     */
    public Timestamp current() {
        return time;
    }
}
