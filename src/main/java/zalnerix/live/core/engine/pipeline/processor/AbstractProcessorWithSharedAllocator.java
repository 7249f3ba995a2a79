/*
 * Base for processors that report two pins, one allocator pin and one shared-allocator pin. Both
 * pin lists hold a single null entry, which the inherited allocator start and stop loops skip. The
 * factory methods and getPin return null for every call.
 */
package zalnerix.live.core.engine.pipeline.processor;

import zalnerix.live.core.engine.pipeline.Pin;

import java.util.Vector;

public abstract class AbstractProcessorWithSharedAllocator extends PinnedProcessor {

    public abstract static class SharedAllocatorPin extends ProcessorPin {

    }

    public static class SharedAllocatorBuffer extends ConnectedAllocatorPin {
    }

    public SharedAllocatorBuffer createAllocatorBuffer() {
        return null;
    }

    public enum AllocateRule {
        UP_STREAM,
        DOWN_STREAM,
    }

    public SharedAllocatorPin createAllocatorPin() {
        return null;
    }

    @Override
    public final Vector<ConnectedAllocatorPin> getAllocatorPins() {
        Vector<ConnectedAllocatorPin> result = new Vector<>();
        result.add(null);
        return result;
    }

    public final Vector<ProcessorPin> getSharedAllocatorPins() {
        Vector<ProcessorPin> result = new Vector<>();
        result.add(null);
        return result;
    }

    @Override
    public int getPinCount() {
        // One allocator pin plus one shared-allocator pin.
        return 1+1;
    }

    @Override
    public Pin getPin(int index) {
        return null;
    }
}
