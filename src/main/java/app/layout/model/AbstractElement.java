/*
 * Base of the layer motions. It holds the timing and label fields that every element type shares;
 * subclasses add their own from and to values.
 */
package app.layout.model;

import timing.Timestamp;

/**
 * A motion of a layer: when it starts, how long it runs, the interpolator it eases with and
 * whether it loops.
 */
public abstract class AbstractElement extends Renderable {
    /**
     * Both timestamps are final and begin at Timestamp.of(0). The getters return these same
     * objects, and the fields can never point to other ones.
     */
    public final Timestamp start = Timestamp.of(0);
    public final Timestamp end = Timestamp.of(0);
    public String label;
    public boolean visible;

    public Timestamp getStart() {
        return start;
    }

    /** The motion's duration. */
    public Timestamp getEnd() {
        return end;
    }

    /** Name of the interpolator. */
    public String getLabel() {
        return label;
    }

    /** Whether the motion loops. */
    public boolean isVisible() {
        return visible;
    }
}
