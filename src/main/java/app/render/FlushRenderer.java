/*
 * When stopped, calls start() on flushable before the single-pin base stop runs, so flushable must
 * be set first.
 */
package app.render;

import app.filter.Startable;
import sync.ActionLatch;
import pipeline.ResultStatus;

public class FlushRenderer extends SinglePinRenderer {
    public Startable flushable;

    @Override
    public ResultStatus doStop(ActionLatch timestamp) {
        flushable.start();
        return super.doStop(timestamp);
    }
}
