/*
 * Renderer with the base's immediate start and stop; it reports one pin yet returns null for any
 * index.
 */
package app.render;

import zalnerix.live.core.engine.pipeline.Pin;

public class PassthroughNode extends BaseRenderer {

    public PassthroughNode() {

    }

    @Override
    public int getPinCount() {
        return 1;
    }

    @Override
    public Pin getPin(int pinIndex) {
        switch (pinIndex) {
            case 0:
            default:
                return null;
        }
    }
}
