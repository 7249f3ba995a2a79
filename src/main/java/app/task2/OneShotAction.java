/*
 * Task whose run calls cancel and then counts down, once, the latch bound by bindContext.
 */
package app.task2;

import pipeline.Task;
import sync.ActionLatch;

public abstract class OneShotAction implements Task {

    public ActionLatch completionCallback;

    public void bindContext(ActionLatch callback) {
        this.completionCallback = callback;
    }

    public abstract void cancel();

    @Override
    public final void run() {
        cancel();
        ActionLatch callback = this.completionCallback;
        if (callback != null) {
            callback.countDown(this);
            // Cleared so that a second run does not count the same latch down again.
            completionCallback = null;
        }
    }
}
