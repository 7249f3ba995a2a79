/*
 * Sample renderer that can discard input: while dropFrames is set, each incoming sample is
 * released under stateLock and reported as a success without reaching the parent's queue. Prepare
 * clears dropFrames and started before the parent prepare runs.
 */
package app.render;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.MediaSample;
import pipeline.ResultStatus;

public abstract class FlushableNodeBase extends SampleRenderer {

    public Object stateLock;
    public volatile boolean dropFrames;
    public volatile boolean started;

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        dropFrames = false;
        started = false;
        return super.doPrepare();
    }

    @Override
    public ResultStatus processInput(@NonNull MediaSample mediaSample) {
        synchronized (stateLock) {
            if (dropFrames) {
                mediaSample.release();
                return PipelineErrorCode.SUCCESS;
            }
        }
        return super.processInput(mediaSample);
    }

}
