package app.render;

import app.pin.InputPin;
import zalnerix.live.core.engine.pipeline.Pin;

/**
 * Exposes exactly one pin at index 0. Each pinAt(0) call creates it again, and the default
 * creation returns null.
 */
public abstract class SinglePinRenderer extends BaseRenderer {
    @Override
    public int pinCount() {
        return 1;
    }

    @Override
    public Pin pinAt(int i) {
        if (i != 0)
            return null;
        return createPin();
    }

    public InputPin createPin() {
        return null;
    }
}
