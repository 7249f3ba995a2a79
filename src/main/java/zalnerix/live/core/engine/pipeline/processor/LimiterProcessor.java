/*
 * Runs an AudioLimiter in a cancellable processor. Flushing empties the limiter before the
 * superclass flush, and isStopRequested always reports true.
 */
package zalnerix.live.core.engine.pipeline.processor;

import zalnerix.live.core.engine.media.audio.effect.AudioLimiter;

public class LimiterProcessor extends CancellableProcessor {
    public AudioLimiter limiter;

    @Override
    public boolean isStopRequested() {
        return true;
    }

    @Override
    public boolean flushPin(int index) {
        limiter.flush();
        return super.flushPin(index);
    }
}
