/*
 * Carries the result of copying one frame as public fields: the copier fills them through setters,
 * and readers read the fields directly.
 */
package frame;

import timing.Timestamp;

/**
 * What copying one input frame produced: whether the copy ran, whether the frame was flagged,
 * how many bytes were copied and the frame's timing.
 */
public class FrameOutput {
    public boolean filled;
    public boolean flagged;
    public int size;
    public final Info info = new Info();

    public static class Info {
        /**
         * The final Timestamp is updated in place through set rather than replaced, so a reference
         * taken from info keeps seeing later timing.
         */
        public final Timestamp timestamp = Timestamp.of(0);

        public void setTimestamp(Timestamp timestamp) {
            this.timestamp.set(timestamp);
        }
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Info getInfo() {
        return info;
    }
}
