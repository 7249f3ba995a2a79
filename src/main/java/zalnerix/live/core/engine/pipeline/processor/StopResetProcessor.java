package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import common.Timestamp;
import pipeline.ResultStatus;

public class StopResetProcessor extends AllocatorProcessor {

    public Timestamp segment;

    @NonNull
    @Override
    public ResultStatus onPrepare() {
        // The segment timestamp is reset on every prepare, so a restarted stage never carries an
        // old value.
        segment.reset();
        return super.onPrepare();
    }


}
