/*
 * Times are Timestamp values in nanoseconds; getStartTime and getDuration bound the span, and the
 * frame index is passed alongside the time.
 */
package timeline;

import app.animation.TextureSlot;
import timing.Timestamp;

/**
 * A scene model drawn over a time span: at an active time it renders to a texture slot.
 */
public interface Drawable {
    Timestamp getStartTime();

    Timestamp getDuration();

    boolean isActive(Timestamp timestamp, int frameIndex);

    TextureSlot render(Timestamp timestamp, int frameIndex);
}
