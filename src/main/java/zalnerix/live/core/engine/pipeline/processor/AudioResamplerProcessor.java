/*
 * Processor with two pins that holds an AudioResampler. Preparing resets the resampler, and it
 * offers a one-entry allocator list.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import timing.Timestamp;
import zalnerix.live.core.engine.media.audio.utils.AudioResampler;
import zalnerix.live.core.engine.pipeline.Pin;
import pipeline.ResultStatus;

import java.util.Vector;

public class AudioResamplerProcessor extends PinnedProcessor {
	public AudioResampler resampler;

	@NonNull
	@Override
	public ResultStatus doPrepare() {
		// The resampler's state is reset before any new data arrives.
		this.resampler.reset();
		throw null;
	}

	@Override
	public boolean receiveData(final int channelIndex, final Timestamp timestamp) {
		throw null;
	}

	@Override
	public Vector<ConnectedAllocatorPin> getAllocatorPins() {
		// The list holds a single null element.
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
