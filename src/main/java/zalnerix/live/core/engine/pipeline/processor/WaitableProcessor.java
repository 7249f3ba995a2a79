/*
 * Coordinates a thread waiting on lock with an output clock. process stores each timestamp and
 * notifies the lock unless that timestamp is earlier than lastTimestamp. Stop and flush notify the
 * lock as well, and postEos sets the clock to -1.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import app.filter.Session;
import sync.ActionLatch;
import timing.Timestamp;
import pipeline.ResultStatus;

import java.util.concurrent.atomic.AtomicBoolean;

public class WaitableProcessor extends AllocatorProcessor implements Session {
	public AtomicBoolean flushing;
	public boolean eosSent;
	public AtomicBoolean started;
	public Timestamp outputClock;
	public Timestamp lastTimestamp;
	public Object lock;

	@NonNull
	@Override
	public ResultStatus doPrepare() {
		// Flags, the output clock and lastTimestamp are reset before the base prepare.
		this.started.set(false);
		this.flushing.set(false);
		this.eosSent = false;
		this.postEos();
		this.lastTimestamp.reset();
		return super.doPrepare();
	}

	@Override
	public ResultStatus doStop(final ActionLatch actionLatch) {
		this.started.set(true);
		this.wakeWaiter();
		return super.doStop(actionLatch);
	}

	@Override
	public boolean flushPin(final int i) {
		this.postEos();
		this.wakeWaiter();
		return super.flushPin(i);
	}

	@Override
	public boolean receiveData(final int channelIndex, final Timestamp timestamp) {
		this.flushing.set(false);
		return super.receiveData(channelIndex, timestamp);
	}

	public final void postEos() {
		this.outputClock.set(Timestamp.of(-1L));
	}

	@Override
	public void stop() {
	}

	public void wakeWaiter() {
		synchronized (this.lock) {
			// notify wakes at most one thread waiting on lock.
			this.lock.notify();
		}
	}

	@Override
	public void process(final Timestamp timestamp) {
		synchronized (this.lock) {
			this.outputClock.set(timestamp);
			// An earlier timestamp still replaces the clock but does not wake the waiter.
			if (this.outputClock.isBefore(this.lastTimestamp)) {
				return;
			}
		}
		this.wakeWaiter();
	}
}
