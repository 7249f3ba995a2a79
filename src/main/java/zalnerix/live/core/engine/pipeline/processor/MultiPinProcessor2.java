/*
 * Takes several input pins but forwards events from only the channel at activeIndex, passing them
 * to the base class as channel 0. End-of-stream, flush and data events from other channels are
 * acknowledged with true and dropped. The per-input sample queues are released under the lock both
 * on prepare and on every flush.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import timing.Timestamp;
import zalnerix.live.core.engine.pipeline.Pin;
import pipeline.MediaSample;
import pipeline.ResultStatus;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 使用多个输入引脚传递数据进行处理，但是只选取一个输入引脚进行输出
 */
public class MultiPinProcessor2 extends PinnedProcessor {
	public int activeIndex;
	public Object lock;
	public ArrayList<ArrayDeque<MediaSample>> queues;
	public ArrayList<Object> pins;

	@NonNull
	@Override
	public ResultStatus doPrepare() {
		this.releaseQueues();
		return super.doPrepare();
	}

	@Override
	public Vector<ConnectedAllocatorPin> getAllocatorPins() {
		final Vector<ConnectedAllocatorPin> allocatorSides = new Vector<>();
		allocatorSides.add(null);
		return allocatorSides;
	}

	@Override
	public boolean receiveEndOfStream(final int channelIndex) {
		synchronized (this.lock) {
			// activeIndex is read under the lock, and the base call is made after the lock is
			// released.
			if (channelIndex != this.activeIndex) {
				return true;
			}
		}
		return super.receiveEndOfStream(0);
	}

	@Override
	public boolean flushPin(int channelIndex) {
		// Queues are released before the active check, so a flush on any channel drops every
		// queued sample.
		this.releaseQueues();
		synchronized (this.lock) {
			if (channelIndex != this.activeIndex) {
				return true;
			}
		}
		return super.flushPin(0);
	}

	@Override
	public boolean receiveData(final int channelIndex, final Timestamp timestamp) {
		synchronized (this.lock) {
			if (channelIndex != this.activeIndex) {
				return true;
			}
		}
		return super.receiveData(0, timestamp);
	}

	public final void releaseQueues() {
		synchronized (this.lock) {
			for(int i = 0; i < this.queues.size(); ++i){
				final ArrayDeque<MediaSample> q = this.queues.get(i);
				while(!q.isEmpty()){
					// Each sample is released as it is popped, leaving every queue empty.
					q.pop().release();
				}
			}
		}
	}

	@Override
	public int getPinCount() {
		// One more than the input pins; getPin returns null for that last index.
		return this.pins.size() + 1;
	}

	@Override
	public Pin getPin(final int index) {
		if (index < 0) {
			return null;
		}
		if (index < this.pins.size()) {
			return (Pin) this.pins.get(index);
		}
		return null;
	}
}
