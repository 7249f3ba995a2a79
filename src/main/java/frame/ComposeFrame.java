/*
 * Lets a holder of a shared media sample take one more reference by calling retain.
 */
package frame;

import pipeline.MediaSample;

/**
 * A media sample shared by reference count: each holder that keeps it retains it once, and every
 * retain is matched by a release.
 */
public interface ComposeFrame extends MediaSample {
    void retain();
}
