/*
 * value is public, so callers set it directly; getValue only reads it.
 */
package cache;

/**
 * Holds the frame index an effect last resolved; cleared back to 0.
 */
public class Cache {
    public int value;

    public int getValue() {
        return value;
    }

    public void clear() {
        value = 0;
    }
}
