/*
 * Like Drawable but without a duration or rendering; times are nanosecond Timestamp values.
 */
package timeline;

import timing.Timestamp;

/**
 * A timed part of a scene: when it starts, and whether it acts at a time within a loop of frames.
 */
public interface Motion {
    Timestamp getStartTime();

    boolean isActive(Timestamp timestamp, int frameIndex);
}
