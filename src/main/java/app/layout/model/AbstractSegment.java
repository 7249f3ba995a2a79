/*
 * Base of the layer effects, holding the start and end timestamps that every effect subclass
 * shares.
 */
package app.layout.model;

import timing.Timestamp;

/**
 * An effect of a layer over a time span: when it starts and how long it runs.
 */
public abstract class AbstractSegment extends Renderable {
    /**
     * These are final, so each segment keeps the same two Timestamp objects; both begin at zero.
     */
    public final Timestamp start = Timestamp.of(0);
    public final Timestamp end = Timestamp.of(0);

    public Timestamp getStart() {
        return start;
    }

    /** The effect's duration. */
    public Timestamp getEnd() {
        return end;
    }
}
