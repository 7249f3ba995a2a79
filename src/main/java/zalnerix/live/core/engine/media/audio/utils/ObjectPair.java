package zalnerix.live.core.engine.media.audio.utils;

/**
 * Mutable holder of two values; callers using it raw must cast both fields.
 */
public class ObjectPair<F, S> {
    public F first;
    public S second;
}
