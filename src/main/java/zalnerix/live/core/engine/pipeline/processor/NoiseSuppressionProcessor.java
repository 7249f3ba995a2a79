package zalnerix.live.core.engine.pipeline.processor;

import zalnerix.live.core.engine.media.audio.effect.NoiseSuppressor;
import pipeline.ResultStatus;

/**
 * Cancellable processor wrapping a noise suppressor.
 */
public class NoiseSuppressionProcessor extends CancellableProcessor {

    public NoiseSuppressor suppressor;
    public volatile boolean stopRequested;
    public Object suppressorLock;

    @Override
    public ResultStatus doRelease() {
        // The suppressor is released before the parent release.
        suppressor.release();
        return super.doRelease();
    }

    @Override
    public boolean isStopRequested() {
        return stopRequested;
    }

    @Override
    public boolean flushPin(int channelIndex) {
        // Flush holds suppressorLock so it cannot overlap other locked suppressor calls.
        synchronized (suppressorLock) {
            suppressor.flush();
        }
        return super.flushPin(channelIndex);
    }
}
