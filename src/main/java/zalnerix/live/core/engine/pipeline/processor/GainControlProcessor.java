/*
 * Cancellable processor around an AdaptiveGainController1. Release frees the controller before the
 * base release, and flush clears it under gainLock before the base flush. The stop check reads the
 * volatile stopRequested flag.
 */
package zalnerix.live.core.engine.pipeline.processor;

import zalnerix.live.core.engine.media.audio.effect.AdaptiveGainController1;

import pipeline.ResultStatus;

public class GainControlProcessor extends CancellableProcessor {

    public AdaptiveGainController1 gainController;
    public volatile boolean stopRequested;
    public Object gainLock;

    @Override
    public ResultStatus doRelease() {
        gainController.release();
        return super.doRelease();
    }

    @Override
    public boolean isStopRequested() {
        return stopRequested;
    }

    @Override
    public boolean flushPin(int channelIndex) {
        synchronized (gainLock) {
            // The controller is flushed while gainLock is held; the base flush runs after the lock
            // is released.
            gainController.flush();
        }
        return super.flushPin(channelIndex);
    }
}
