/*
 * Caches frames and passes them downstream from a dedicated deliver thread rather than the
 * caller's thread. sendPackage wraps each package in a pooled delivery action. After a start,
 * those actions are held in a pending list until preroll has counted enough frames to release the
 * start latch, and the list is posted only when onPreviewStopped2 runs, while frames after preroll
 * are posted at once. A seek sets a flag that drops incoming and queued frames until deliverSeek
 * clears it. Flush, end-of-stream and new-segment calls run through blocking actions bound to the
 * deliver thread. The first failed delivery is kept and returned for every later package.
 */
package com.evmevik.core.engine.pipeline.processor;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.Engine;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FrameBufferObjectCacheProcessor
	extends FrameBufferObjectProcessor
	implements MediaSeeking, Engine.EngineStateChangedListener {

	public final SeekAction seekAction = new SeekAction(this);
	/**
	 * Pool of delivery actions; cancelAll drops the queued ones, and each cancelled action
	 * releases its package.
	 */
	public final CancellableActionPool<Void> deliverActionPool;
	public final BlockingAction<Boolean, FlushAction> flushAction;
	public final BlockingAction<Boolean, EndOfStreamAction> endOfStreamAction;
	public final BlockingAction<Boolean, NewSegmentAction> newSegmentAction;
	public final MediaThread deliverThread;
	public final List<DeliverMediaPackageAction> pendingActions = new ArrayList<>();
	/**
	 * seeking and stopping make sendPackage drop packages, while prerolling sends them to
	 * pendingActions.
	 */
	public final AtomicBoolean seeking = new AtomicBoolean(false);
	public final AtomicBoolean prerolling = new AtomicBoolean(false);
	public final AtomicBoolean stopping = new AtomicBoolean(false);
	public final AtomicInteger prerollCount = new AtomicInteger(0);
	/**
	 * Frames to count before the start latch is released, which is frameCacheSize minus one; a
	 * cache size of 4 releases the start on the third frame after doStart.
	 */
	public final int prerollFrames;
	public final Object pendingLock = new Object();
	public final Time lastTimestamp = Time.fromNanos(0);

	/**
	 * Holds the first failed delivery result; once set, sendPackage releases every later package
	 * and returns it. doStart does not reset it.
	 */
	public ErrorCode errorCode = PipelineErrorCode.SUCCESS;
	/**
	 * Start latch, set in doStart and cleared when preroll completes, so it is counted down at
	 * most once per start.
	 */
	public TraceCountDownLatch latch;

	public FrameBufferObjectCacheProcessor(String name, int width, int height,
		int bufferSize, int frameCacheSize, SharedEglContextProvider sharedEGLContextProvider) {
		super(name, width, height, bufferSize, sharedEGLContextProvider);
		this.deliverActionPool = new CancellableActionPool<>(new DeliverMediaPackageActionCreator(this));
		this.prerollFrames = frameCacheSize - 1;
		// Started in the constructor and quit only in doRelease, so one thread serves every start
		// and stop.
		this.deliverThread = new MediaThread(name + "_Deliver");
		this.deliverThread.start();
		this.flushAction = new BlockingAction<>(
            "FlushAction", this.deliverThread, new FlushAction(this));
		this.endOfStreamAction = new BlockingAction<>(
            "EndOfStreamAction", this.deliverThread, new EndOfStreamAction(this));
		this.newSegmentAction = new BlockingAction<>(
            "NewSegmentAction", this.deliverThread, new NewSegmentAction(this));
	}

	@Override
	public ErrorCode sendPackage(MediaPackage pack) {
		if (!this.errorCode.isSuccess()) {
			pack.release();
			return this.errorCode;
		}
		// Packages arriving during a seek or stop are released, and SUCCESS is returned, so the
		// caller sees no error.
		if (this.seeking.get() || this.stopping.get()) {
			pack.release();
			return PipelineErrorCode.SUCCESS;
		}
		this.lastTimestamp.set(pack.getTimestamp());
		DeliverMediaPackageAction action = this.deliverActionPool.obtain();
		action.setMediaPackage(pack);
		// During preroll the action is only stored; onPreviewStopped2 posts it later, and the end
		// of preroll does not.
		if (this.prerolling.get()) {
			synchronized (this.pendingLock) {
				this.pendingActions.add(action);
			}
		} else {
			this.deliverThread.postWithDefaultDelay(action);
		}
		// Counted after queueing, so the frame that completes preroll is already in the pending
		// list when the latch is released.
		onPrerollFrame();

		return PipelineErrorCode.SUCCESS;
	}

	public final void onPrerollFrame() {
		if (!this.prerolling.get()) {
			return;
		}
		// Release the start latch once enough frames are cached.
		this.prerollCount.incrementAndGet();
		// With prerollFrames 3, the third frame completes preroll; a cache size of 1 gives 0, so
		// the first frame completes it.
		if (isPrerollComplete()) {
			// prerolling is cleared before the count-down, so frames after this one go straight to
			// the deliver thread and later calls return early.
			this.prerolling.set(false);
			this.latch.countDown(this);
			this.latch = null;
		}
	}

	public final boolean isPrerollComplete() {
		return this.prerollCount.get() >= this.prerollFrames;
	}

	@Override
	public ErrorCode doRelease() {
		this.deliverThread.quit();
		return super.doRelease();
	}

	@Override
	public ErrorCode doStart(TraceCountDownLatch latch) {
		// Allocators are released, preroll is armed with the new latch and a zero count, and
		// leftover queued deliveries are cancelled so frames from before the start are not sent.
		releaseAllocators();

		this.prerolling.set(true);
		this.stopping.set(false);
		this.latch = latch;
		this.prerollCount.set(0);
		this.deliverActionPool.cancelAll();

		return PipelineErrorCode.SUCCESS;
	}

	@Override
	public ErrorCode doStop(TraceCountDownLatch latch) {
		// stopping is set first so sendPackage drops new frames before the queued ones are
		// cancelled.
		this.stopping.set(true);
		commitAllocators();

		this.deliverActionPool.cancelAll();
		// StopAction does no work of its own; handing it the latch lets CountDownAction signal the
		// stop once the deliver thread reaches it, after whatever that thread is already running.
		this.deliverThread.postWithDefaultDelay(new StopAction(this, latch));

		return PipelineErrorCode.SUCCESS;
	}

	@Override
	public AtomicAction.SubAction<Boolean> seek(Time time) {
		// The same SeekAction comes back for every time and the time is not stored, because the
		// new segment time arrives later through deliverSeek.
		return this.seekAction;
	}

	@Override
	public void onPaused2() {
	}

	@Override
	public void onStopped() {
	}

	@Override
	public void onPrepared2() {
	}

	@Override
	public void onPreviewStopped2() {
		// Moves every held preroll action onto the deliver thread in arrival order and empties the
		// list, under the same lock sendPackage uses when adding.
		synchronized (this.pendingLock) {
			Iterator<DeliverMediaPackageAction> iterator = this.pendingActions.iterator();
			while (iterator.hasNext()) {
				DeliverMediaPackageAction pendingAction = iterator.next();
				this.deliverThread.postWithDefaultDelay(pendingAction);
				iterator.remove();
			}
		}
	}

	@Override
	public void onPreviewStarted2() {
	}

	@Override
	public boolean deliverEndOfStream(int pinId) {
		// The call goes through a BlockingAction bound to the deliver thread, so the output pin
		// call is made there and not on the caller's thread.
		this.endOfStreamAction.run();
		return this.endOfStreamAction.getResult();
	}

	@Override
	public boolean deliverFlush(int pinId) {
		this.flushAction.run();
		return this.flushAction.getResult();
	}

	@Override
	public boolean deliverSeek(int pinId, Time segmentTime) {
		// Ends the seek begun by SeekAction, so frames are accepted again; the segment time is
		// then stored on the shared action before it runs.
		this.seeking.set(false);
		this.newSegmentAction.getAction().setSegmentTime(segmentTime);
		this.newSegmentAction.run();
		return this.newSegmentAction.getResult();
	}

	@Override
	public void onStarted() {
	}

	@Override
	public void onReleased() {
	}

	@Override
	public void flush() {
	}

	public static class EndOfStreamAction implements Action<Boolean>, _Core_ {

		public final FrameBufferObjectCacheProcessor processor;
		public Boolean result = Boolean.FALSE;

		public EndOfStreamAction(FrameBufferObjectCacheProcessor processor) {
			this.processor = processor;
		}

		@Override
		public Boolean getResult() {
			return this.result;
		}

		@Override
		public void run() {
			this.result = this.processor.outputPin.sendEndOfStream();
		}

		@Override
		public String getName() {
			return "EndOfStreamRunnable";
		}

	}

	public static class FlushAction implements Action<Boolean>, _Core_ {

		public final FrameBufferObjectCacheProcessor processor;
		public Boolean result = Boolean.FALSE;

		public FlushAction(FrameBufferObjectCacheProcessor processor) {
			this.processor = processor;
		}

		@Override
		public Boolean getResult() {
			return this.result;
		}

		@Override
		public void run() {
			this.result = this.processor.outputPin.sendFlush();
		}

		@Override
		public String getName() {
			return "FlushRunnable";
		}

	}

	public static class NewSegmentAction implements Action<Boolean>, _Core_ {

		public final FrameBufferObjectCacheProcessor processor;
		public final Time segmentTime = Time.fromNanos(0);
		public Boolean result = Boolean.FALSE;

		public NewSegmentAction(FrameBufferObjectCacheProcessor processor) {
			this.processor = processor;
		}

		@Override
		public Boolean getResult() {
			return this.result;
		}

		public void setSegmentTime(Time segmentTime) {
			this.segmentTime.set(segmentTime);
		}

		@Override
		public void run() {
			this.result = this.processor.outputPin.sendSeek(this.segmentTime);
		}

		@Override
		public String getName() {
			return "EndOfStreamRunnable";
		}

	}

	public static class SeekAction extends AtomicAction.SynchronizedSubAction<Boolean> {

		public final FrameBufferObjectCacheProcessor processor;

		public Boolean result = Boolean.TRUE;

		private SeekAction(FrameBufferObjectCacheProcessor processor) {
			this.processor = processor;
		}

		@Override
		public void execute() {
			// seeking is set before the pool is cancelled, so sendPackage and running deliveries
			// drop frames while it is emptied; the result is always TRUE.
			this.processor.seeking.set(true);
			this.processor.deliverActionPool.cancelAll();
			this.result = Boolean.TRUE;
		}

		@Override
		public String getName() {
			return "SeekAction";
		}

		@Override
		public Boolean getResult() {
			return this.result;
		}
	}

	public static class DeliverMediaPackageAction extends CancellableActionPool.CancellableAction<Void> {

		public final FrameBufferObjectCacheProcessor processor;
		public MediaPackage mediaPackage;

		private DeliverMediaPackageAction(FrameBufferObjectCacheProcessor processor) {
			this.processor = processor;
		}

		@Override
		public void execute() {
			// The checks are made on the deliver thread when the action executes, because state
			// may have changed since it was queued; each dropped frame is released here.
			if (!this.processor.errorCode.isSuccess()) {
				this.mediaPackage.release();
				return;
			}
			if (this.processor.seeking.get()) {
				this.mediaPackage.release();
				return;
			}
			if (this.processor.canEnterState(State.StateValue.STATE_STOP)) {
				this.mediaPackage.release();
				return;
			}
			// The receiver's result becomes the processor-wide error code, so a single failure
			// stops all later deliveries and sends.
			this.processor.errorCode = this.processor.outputPin.getConnectedInputPin().getReceiver()
				.receive(this.mediaPackage);
		}

		@Override
		public String getName() {
			return "DeliverFrontMediaPackage";
		}

		@Override
		public Void getResult() {
			return null;
		}

		public void setMediaPackage(MediaPackage pack) {
			this.mediaPackage = pack;
		}

		@Override
		public void onCancelled() {
			super.onCancelled();
			// A cancelled action still owns its package, so the package is released here.
			this.mediaPackage.release();
		}
	}

	public static class StopAction extends CountDownAction<Void>  {

		public final FrameBufferObjectCacheProcessor processor;

		private StopAction(FrameBufferObjectCacheProcessor processor, TraceCountDownLatch latch) {
			this.processor = processor;
			setLatch(latch);
		}

		@Override
		public void execute() {
		}

		@Override
		public String getName() {
			return this.processor.getRawName() + ":StopAction";
		}

		@Override
		public Void getResult() {
			return null;
		}
	}


	/**
	 * The pool builds new delivery actions through this creator, each bound to this processor.
	 */
	public static class DeliverMediaPackageActionCreator
			implements CancellableActionPool.CancellableActionCreator<Void>, _Core_ {

		public final FrameBufferObjectCacheProcessor processor;

		private DeliverMediaPackageActionCreator(FrameBufferObjectCacheProcessor processor) {
			this.processor = processor;
		}

		@Override
		public CancellableActionPool.CancellableAction<Void> create() {
			return new DeliverMediaPackageAction(this.processor);
		}
	}

}
