/*
 * Wraps an AudioCapo effect in a cancellable processor. flushPin clears the capo under lock before
 * the superclass flush, receiveData resets dataProcessed on each call, and isStopRequested reports
 * stopRequested.
 */
package zalnerix.live.core.engine.pipeline.processor;

import timing.Timestamp;
import zalnerix.live.core.engine.media.audio.effect.AudioCapo;

public class CapoProcessor extends CancellableProcessor {
    public Object lock;
    public AudioCapo capo;
    /**
     * Volatile, so a stop request written on another thread is seen by isStopRequested.
     */
    public volatile boolean stopRequested;
    public boolean dataProcessed;

    @Override
    public boolean flushPin(int index) {
        synchronized (lock) {
            capo.clear();
        }
        return super.flushPin(index);
    }

    @Override
    public boolean receiveData(int index, Timestamp c) {
        dataProcessed = false;
        return super.receiveData(index, c);
    }

    @Override
    public boolean isStopRequested() {
        return stopRequested;
    }
}
