/*
 * Processor with two pins whose getPin returns no pin objects and whose allocator list holds one
 * null entry.
 */
package zalnerix.live.core.engine.pipeline.processor;

import zalnerix.live.core.engine.pipeline.Pin;
import pipeline.ResultStatus;

import java.util.Vector;

public class NullProcessor extends PinnedProcessor {
	@Override
	public ResultStatus doRelease() {
		throw null;
	}

	@Override
	public Vector<ConnectedAllocatorPin> getAllocatorPins() {
		final Vector<ConnectedAllocatorPin> allocatorSides = new Vector<>();
		allocatorSides.add(null);
		return allocatorSides;
	}

	@Override
	public int getPinCount() {
		return 2;
	}

	@Override
	public Pin getPin(final int index) {
		return null;
	}
}
