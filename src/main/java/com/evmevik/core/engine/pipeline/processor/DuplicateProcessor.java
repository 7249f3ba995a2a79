/*
 * Fans one input stream out to every connected output pin: each package reaching the input pin is
 * copied into a fresh package taken from that output pin's own allocator, and then the source is
 * released. Pin index 0 is the input, and indexes 1..n map onto the output pin list. Output pins
 * start unconnected and are skipped everywhere. Connecting one marks it connected and appends a
 * new unconnected pin, so a spare stays available. End-of-stream, flush and seek events go to the
 * connected outputs in list order.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.pin.OutputPin;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * A processor that duplicate media packages from input pin to multiple output pins, and each output package is
 * supplied by corresponding output pins' allocator.
 *
 */
public class DuplicateProcessor extends AbstractProcessor {

	/**
	 * Grows by one in the constructor and on each successful connection, and nothing here removes
	 * pins, so a pin keeps its position in the list.
	 */
	public final Vector<DuplicateProcessorOutputPin> outputPins = new Vector<>();

	public final DuplicateProcessorInputPin inputPin;

	public DuplicateProcessor(@NonNull String name) {
		super(name);
		this.inputPin = new DuplicateProcessorInputPin(this, 0);
		addOutputPin();
	}

	@Override
	public Pin getPin(int index) {
		// Index 0 is the input pin and index i >= 1 is outputPins[i-1]; with two output pins,
		// index 2 gives the second one and index 3 gives null.
		if (index == 0) {
			return this.inputPin;
		} else if (index <= this.outputPins.size()) {
			return this.outputPins.get(index - 1);
		} else {
			return null;
		}
	}

	public final void addOutputPin() {
		// The new pin's index is the list size before adding, so output pins are numbered from 0
		// among themselves while getPin offsets them by one.
		this.outputPins.add(new DuplicateProcessorOutputPin(this, this.outputPins.size()));
	}

	/**
	 * Copies pack to each connected output in list order; the first allocator that yields no
	 * package or the first failed delivery ends the loop, so later outputs miss this package.
	 */
	public final ErrorCode duplicatePackage(MediaPackage pack) {
		try {
			ByteBuffer src = pack.getBuffer();
			int index;
			for (index = 0; index < this.outputPins.size(); index++) {
				DuplicateProcessorOutputPin outputPin = this.outputPins.get(index);
				if (outputPin.isOptional()) {
					continue;
				}
				PackageAllocator allocator = outputPin.getAllocator();
				MediaPackage target = allocator.get(-1);
				// A null package from an allocator that is still running is reported as this
				// node's allocator error; a null from a stopped allocator returns SUCCESS.
				if (null == target) {
					return allocator.isRunning() ?
								NodeErrorCode.getInstance() :
								PipelineErrorCode.SUCCESS;
				}
				target.setDuration(pack.getDuration());
				target.setTimestamp(pack.getTimestamp());
				// Rewound before every copy so each output's copy starts from a reset position on
				// the source.
				src.rewind();
				ByteBufferHelper.copy(
					src, 0, target.getBuffer(), 0, pack.getSize());
				target.setSize(pack.getSize());
				target.copyFrom(pack.getExternalData());
				ErrorCode error = outputPin.deliverPackage(target);
				if (!error.isSuccess()) {
					return error;
				}
			}
			return PipelineErrorCode.SUCCESS;
		} finally {
			// Runs on every return path, including the early exits, so the input package is always
			// released; the copies now belong to the outputs.
			pack.release();
		}
	}

	@Override
	public ErrorCode doRelease() {
		// Only connected pins have allocators to release, so the spare pin is skipped.
		for (OutputPin outputPin : this.outputPins) {
			if (outputPin.isOptional()) {
				continue;
			}
			PackageAllocator allocator = outputPin.getAllocator();
			if (null != allocator) {
				allocator.release();
			}
		}
		return super.doRelease();
	}

	@Override
	public int getPinCount() {
		// One input pin plus all output pins, the unconnected spare included.
		return this.outputPins.size() + 1;
	}

	@Override
	public Vector<AbstractProcessorInputPin> getInputPins() {
		Vector<AbstractProcessorInputPin> result = new Vector<>();
		result.add(this.inputPin);
		return result;
	}

	@Override
	public Vector<AbstractProcessorOutputPin> getOutputPins() {
		// A new Vector is built, so callers that change the returned list don't change the
		// processor's own list.
		return new Vector<AbstractProcessorOutputPin>(this.outputPins);
	}

	@Override
	public boolean deliverEndOfStream(int pinId) {
		for (DuplicateProcessorOutputPin outputPin : this.outputPins) {
			if (outputPin.isOptional()) {
				continue;
			}
			if (!outputPin.sendEndOfStream()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean deliverFlush(int pinId) {
		for (DuplicateProcessorOutputPin outputPin : this.outputPins) {
			if (outputPin.isOptional()) {
				continue;
			}
			if (!outputPin.sendFlush()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean deliverSeek(int pinId, Time segmentTime) {
		for (DuplicateProcessorOutputPin outputPin : this.outputPins) {
			if (outputPin.isOptional()) {
				continue;
			}
			if (!outputPin.sendSeek(segmentTime)) {
				return false;
			}
		}
		return true;
	}

	public static class DuplicateProcessorInputPin extends AbstractProcessorInputPin {

		public final DuplicateProcessor processor;

		public DuplicateProcessorInputPin(DuplicateProcessor processor, int index) {
			super(processor, index);
			this.processor = processor;
		}

		@Override
		public NodeConnectedResult acceptFormat(MMediaFormat format) {
			return NodeConnectedResult.CONNECTED_SUCCESS;
		}

		@Override
		public Vector<MMediaFormat> getSupportedFormats() {
			return null;
		}

		@Override
		public ErrorCode processPackage(MediaPackage pack) {
			return this.processor.duplicatePackage(pack);
		}

		@Override
		public int getBufferCount() {
			return 2;
		}

		@Override
		public int getBufferSize() {
			return 0;
		}
	}

	public static class DuplicateProcessorOutputPin extends AbstractProcessorOutputPin {

		public final DuplicateProcessor processor;

		public boolean unconnected = true;

		public DuplicateProcessorOutputPin(@NonNull DuplicateProcessor processor, int pinIndex) {
			super(processor, pinIndex);
			this.processor = processor;
		}

		@Override
		public Vector<MMediaFormat> getSupportedFormats() {
			// Before the input is connected there is nothing to offer; afterwards the only offer
			// is a new format built from the input's negotiated one, since packages pass through
			// unchanged.
			if (!this.processor.inputPin.isConnected()) {
				return null;
			}
			Vector<MMediaFormat> result = new Vector<MMediaFormat>();
			result.add(new MMediaFormat(this.processor.inputPin.getNegotiatedFormat()));
			return result;
		}

		@Override
		public NodeConnectedResult checkFormat(MMediaFormat format) {
			return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
				MediaFormatMatcher.compare(format,
					this.processor.inputPin.getNegotiatedFormat()));
		}

		@Override
		public int getBufferSize(@NonNull MMediaFormat format) {
			Vector<AbstractProcessorInputPin> inputPins = this.processor.getInputPins();
			if (inputPins.isEmpty()) {
				return 0;
			}
			AbstractProcessorInputPin upstreamPin = inputPins.get(0);
			return upstreamPin.getAllocator().getBufferCount();
		}

		public final ErrorCode deliverPackage(MediaPackage pack) {
			return getConnectedInputPin().getReceiver().receive(pack);
		}

		@Override
		public boolean isOptional() {
			return this.unconnected;
		}

		@Override
		public boolean applyConnection(PackageAllocator allocator, MMediaFormat format) {
			// Only a successful connection clears the optional flag and grows the list; after a
			// failed one, this pin stays the spare.
			boolean result = super.applyConnection(allocator, format);
			if (result) {
				// Keep one spare output pin free for the next consumer.
				this.unconnected = false;
				this.processor.addOutputPin();
			}
			return result;
		}

		@Override
		public int getBufferCount() {
			return 2;
		}
	}

	public static class NodeErrorCode extends AbstractNodeErrorCode {

		/**
		 * Shared instance returned when an allocator gives no package while still running; it
		 * pairs ALLOCATOR_ERROR with postfix 0x01 and this class's node id.
		 */
		public static final NodeErrorCode INSTANCE = new NodeErrorCode(
			PipelineErrorCode.ALLOCATOR_ERROR, (short)0x01);

		public static NodeErrorCode getInstance() {
			return INSTANCE;
		}

		public NodeErrorCode(PipelineErrorCode errorCode, short postfix) {
			super(errorCode, NodeIDProvider.getInstance()
				.getId(DuplicateProcessor.class.getName()), postfix);
		}
	}
}
