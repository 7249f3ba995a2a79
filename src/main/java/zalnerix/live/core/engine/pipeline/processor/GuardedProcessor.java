/*
 * Lets only the first end-of-stream after a prepare or a flush reach the parent. busy, which is
 * changed under lock, is cleared by doPrepare and flushPin and set by the first
 * receiveEndOfStream.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import timing.Timestamp;
import pipeline.ResultStatus;

public class GuardedProcessor extends AllocatorProcessor {

    public volatile boolean busy;

    public Object lock;


    @NonNull
    @Override
    public ResultStatus doPrepare() {
        synchronized (lock) {
            busy = false;
        }
        return super.doPrepare();
    }

    @Override
    public boolean receiveEndOfStream(int pinIndex) {
        synchronized (lock) {
            // A repeated end-of-stream reports true without calling super.
            if (busy) {
                return true;
            } else {
                busy = true;
            }
        }
        return super.receiveEndOfStream(pinIndex);
    }

    @Override
    public boolean flushPin(int pinIndex) {
        synchronized (lock) {
            busy = false;
        }
        return super.flushPin(pinIndex);
    }

    @Override
    public boolean receiveData(int pinIndex, Timestamp mediaData) {
        getAllocatorPins();
        throw null;
    }


}
