/*
 * Extends AllocatorProcessor with a shared flushed flag. doPrepare clears it before delegating, so
 * each preparation starts unflushed.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import pipeline.ResultStatus;

import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicFlushProcessor extends AllocatorProcessor {

    public AtomicBoolean flushed = new AtomicBoolean(false);

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        flushed.set(false);
        return super.doPrepare();
    }
}
