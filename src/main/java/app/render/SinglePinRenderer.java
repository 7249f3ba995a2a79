package app.render;

import pins.PinBase;
import zalnerix.live.core.engine.pipeline.Pin;

/**
 * Exposes exactly one pin at index 0. Each getPin(0) call creates it again, and the default
 * creation returns null.
 */
public abstract class SinglePinRenderer extends BaseRenderer {
    @Override
    public int getPinCount() {
        return 1;
    }

    @Override
    public Pin getPin(int i) {
        if (i != 0)
            return null;
        return createPin();
    }

    public PinBase createPin() {
        return null;
    }
}
