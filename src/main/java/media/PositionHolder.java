/*
 * Mutable holder for a single int that callers read through getValue() or the public field.
 */
package media;

import pipeline.SampleFlags;

public class PositionHolder implements SampleFlags {
    public int value;

    public int getValue() {
        return value;
    }
}
