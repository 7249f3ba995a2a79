/*
 * Resets the segment timestamp on each prepare, before the parent prepares, so every run starts
 * from a cleared timestamp.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import timing.Timestamp;
import pipeline.ResultStatus;

public class StopResetProcessor extends AllocatorProcessor {

    public Timestamp segment;

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        segment.reset();
        return super.doPrepare();
    }


}
