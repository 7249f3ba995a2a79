/*
 * A producer calls setResult or setError and a single consumer calls waitForResult; every state
 * change happens under one lock object, and reset returns it to IDLE with no result and the
 * success status.
 */
package render;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import errors.ErrorCode;

/**
 * Lets one thread block until another thread supplies a result or an error.
 */
public class BlockingResult {

    /**
     * waitForResult compares ordinals, so the constant order must stay as declared.
     */
    public enum State2 {
        IDLE,
        WAITING,
        FINISHED,
        ERROR
    }

    public void setError(@NonNull ErrorCode status) {
        synchronized (this.lock) {
            this.state = State2.ERROR;
            this.status = status;
            // notify wakes one waiting thread; waitForResult lets at most one thread wait at a
            // time.
            this.lock.notify();
        }
    }

    @Nullable
    public final Object getResultIfSuccessful() {
        // Returns null on error even if a result was stored earlier; ErrorCode.ZERO is the
        // success status.
        return this.status.isDefault() ? this.result : null;
    }

    public void reset() {
        synchronized (this.lock) {
            this.state = State2.IDLE;
            this.result = null;
            this.status = ErrorCode.ZERO;
        }
    }

    public ErrorCode getStatus() {
        return this.status;
    }

    @Nullable
    public Object waitForResult() {
        Object resultIfSuccessful;
        synchronized (this.lock) {
            int ordinal = this.state.ordinal();
            if (ordinal == 1) {
                throw new IllegalStateException("Already waiting");
            }
            // A result or error set before this call is returned at once without blocking; the
            // state drops to IDLE, so the next call blocks until another set.
            if (ordinal == 2 || ordinal == 3) {
                this.state = State2.IDLE;
                resultIfSuccessful = getResultIfSuccessful();
            } else {
                this.state = State2.WAITING;
                try {
                    this.lock.wait();
                } catch (InterruptedException ignored) {
                }
                // An interrupt is swallowed and the method returns whatever is stored, which is
                // null if nothing was set.
                this.state = State2.IDLE;
                resultIfSuccessful = getResultIfSuccessful();
            }
        }
        return resultIfSuccessful;
    }

    public void setResult(@NonNull Object result) {
        synchronized (this.lock) {
            this.state = State2.FINISHED;
            this.result = result;
            this.lock.notify();
        }
    }

    public State2 state;
    public ErrorCode status;

    public Object result;

    public final Object lock = new Object();

    public BlockingResult() {
        this.status = ErrorCode.ZERO;
        this.state = State2.IDLE;
    }
}
