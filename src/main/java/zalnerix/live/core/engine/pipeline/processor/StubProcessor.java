/*
 * Minimal processor that reports two pins but exposes none: getPin gives null for every index, and
 * getAllocatorPins returns a vector holding one null entry.
 */
package zalnerix.live.core.engine.pipeline.processor;

import zalnerix.live.core.engine.pipeline.Pin;
import pipeline.ResultStatus;

import java.util.Vector;

public class StubProcessor extends PinnedProcessor {

    @Override
    public ResultStatus doRelease() {
        throw null;
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        Vector<ConnectedAllocatorPin> pins = new Vector<>();
        pins.add(null);
        return pins;
    }

    @Override
    public Pin getPin(int index) {
        return null;
    }

    @Override
    public int getPinCount() {
        return 2;
    }
}
