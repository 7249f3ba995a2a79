/*
 * Exposes a list of pins behind a reserved index 0. getPin(i) returns pins[i-1] for i from 1 to
 * size and null otherwise, so getPinCount is size+1. Example: with 2 pins, indexes 1 and 2 map to
 * the list and the count is 3.
 */
package zalnerix.live.core.engine.pipeline.processor;

import zalnerix.live.core.engine.pipeline.Pin;

import java.util.ArrayList;
import java.util.Vector;

public class ListProcessor extends PinnedProcessor {

    public ArrayList<Object> pins;

    @Override
    public Pin getPin(int index) {
        if (index == 0) {
            return null;
        } else if (index <= pins.size()) {
            return (Pin) pins.get(index - 1);
        } else {
            return null;
        }
    }

    @Override
    public int getPinCount() {
        return pins.size() + 1;
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        // Copies the same entries into a new Vector; each must be a ConnectedAllocatorPin, since
        // the copy is unchecked.
        return new Vector(pins);
    }
}
