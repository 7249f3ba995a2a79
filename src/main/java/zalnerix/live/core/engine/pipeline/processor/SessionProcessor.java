/*
 * Allocator-based processor that resets its session timestamp in place on every prepare, before
 * the base preparation, so session must be non-null by then.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import pipeline.ResultStatus;
import timing.Timestamp;

public class SessionProcessor extends AllocatorProcessor {
    public Timestamp session;

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        session.reset();
        return super.doPrepare();
    }
}
