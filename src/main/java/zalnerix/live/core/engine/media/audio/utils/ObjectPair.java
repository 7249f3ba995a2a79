package zalnerix.live.core.engine.media.audio.utils;

/**
 * Untyped mutable holder; callers must cast both fields.
 */
public class ObjectPair {
    public Object first;
    public Object second;
}
