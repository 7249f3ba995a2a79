/*
 * Mutable holder for a session's pause and cancel flags, its retry count and an elapsed-time
 * Timestamp. The fields are public and the setters assign without checks, so any value, a negative
 * retry count included, is accepted.
 */
package app.session2;

import timing.Timestamp;

public class SessionState {
    public boolean paused;
    public boolean cancelled;
    public final Timestamp elapsed;
    public int retryCount;

    public SessionState() {
        retryCount = 0;
        paused = false;
        cancelled = false;
        // Elapsed starts at zero, and because the field is final it always refers to this one
        // Timestamp object.
        elapsed = Timestamp.of(0L);
    }

    public Timestamp getElapsed() {
        return elapsed;
    }

    public void setPaused(boolean flag) {
        this.paused = flag;
    }

    public void setCancelled(boolean flag) {
        this.cancelled = flag;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }
}
