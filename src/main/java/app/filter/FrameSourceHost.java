/*
 * Accepts frame sources that will be told each frame's time.
 */
package app.filter;

/**
 * Takes frame sources that are told of each frame's time.
 */
public interface FrameSourceHost {
    void addFrameSource(FrameSource source);
}
