/*
 * Cancellable processor that is also an AudioSink. Flush clears its HowlingSuppressor under
 * suppressorLock before the base flush, and the stop check reads the volatile stopRequested flag.
 */
package zalnerix.live.core.engine.pipeline.processor;

import zalnerix.live.core.engine.media.audio.effect.HowlingSuppressor;

import app.filter.AudioSink;

public class HowlingSuppressionProcessor extends CancellableProcessor implements AudioSink {

    public HowlingSuppressor suppressor;
    public volatile boolean stopRequested;
    public Object suppressorLock;

    @Override
    public boolean isStopRequested() {
        return stopRequested;
    }

    @Override
    public boolean flushPin(int channelIndex) {
        synchronized (suppressorLock) {
            // The suppressor is flushed while suppressorLock is held; the base flush runs after
            // the lock is released.
            suppressor.flush();
        }
        return super.flushPin(channelIndex);
    }
}
