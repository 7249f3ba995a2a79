/*
 * Runs a blur filter stage whose blur state and output buffer are managed on a worker thread.
 * Preparation initialises the state with the filter. Release runs BlurReleaseAction on the worker,
 * then releases the state. Stop posts a BlurStopAction bound to the caller's latch and returns
 * immediately. End-of-stream, flush and new-segment calls run prebuilt blocking tasks and return
 * their boolean results, while BlurControl setters adjust level, step and the enabled flag.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import app.filter.BlurControl;
import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;
import app.task2.BlockingAction;
import app.task2.OneShotAction;
import app.render.blur.BlurBuffer;
import sync.ActionLatch;
import timing.Timestamp;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import log.Logger;
import pipeline.ResultStatus;
import pipeline.Task;
import errors.ErrorBuilder;
import blur.BlurFilter;
import blur.BlurState;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlurProcessor extends PinnedProcessor implements BlurControl {
	public static class BlurPin extends PinnedProcessor.ConnectedAllocatorPin {
	}

	/**
	 * Five codes; the two DEVICE_ERROR codes differ only by subcode, 5 and 6.
	 */
	public static class BlurError extends PackedErrorCode {
		public static final BlurError allocatorError;
		public static final BlurError deviceError;
		public static final BlurError deviceErrorSecond;
		public static final BlurError inputDataError;
		public static final BlurError parameterError;

		public BlurError(final PipelineErrorCode pipelineErrorCode, final short subCode) {
			super(pipelineErrorCode, ErrorBuilder.getInstance().getModuleId(BlurProcessor.class.getName()), subCode);
		}

		static {
			allocatorError = new BlurError(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);
			inputDataError = new BlurError(PipelineErrorCode.INPUT_DATA_ERROR, (short) 2);
			parameterError = new BlurError(PipelineErrorCode.PARAMETER_ERROR, (short) 4);
			deviceError = new BlurError(PipelineErrorCode.DEVICE_ERROR, (short) 5);
			deviceErrorSecond = new BlurError(PipelineErrorCode.DEVICE_ERROR, (short) 6);
		}
	}

	public BlurBuffer buffer;
	public BlurFilter blurFilter;
	public float blurLevel;
	public int blurStep;
	public BlurState blurState;
	public BlockingAction flushTask;
	public BlockingAction stopTask;
	public BlockingAction newSegmentTask;
	public AtomicBoolean enabled;
	public MediaThread worker;

	public static BlurState getBlurState(final BlurProcessor blurProcessor) {
		return blurProcessor.blurState;
	}

	public static BlurBuffer getBuffer(final BlurProcessor blurProcessor) {
		return blurProcessor.buffer;
	}

	public static BlurBuffer setBuffer(final BlurProcessor blurProcessor, final BlurBuffer buffer) {
		blurProcessor.buffer = buffer;
		return buffer;
	}

	public static BlurPin getBlurPin(final BlurProcessor blurProcessor) {
		return null;
	}

	@NonNull
	@Override
	public ResultStatus doPrepare() {
		// If initialisation fails, deviceError is returned and the base prepare is skipped.
		if (!this.blurState.init(this.blurFilter)) {
			return BlurError.deviceError;
		}
		return super.doPrepare();
	}

	@Override
	public ResultStatus doRelease() {
		// The state's resources and buffer are freed through the worker before blurState.release
		// and the base release.
		new BlockingAction("ReleaseAction", this.worker, new BlurReleaseAction(this)).run();
		this.blurState.release();
		return super.doRelease();
	}

	@Override
	public ResultStatus doStop(final ActionLatch actionLatch) {
		// Allocators are released first, then the stop is posted. This returns SUCCESS at once,
		// and completion goes through the latch bound in BlurStopAction.
		this.releaseAllocators();
		this.worker.postWithDefaultDelay(new BlurStopAction(this, actionLatch));
		return PipelineErrorCode.SUCCESS;
	}

	@Override
	public Vector<ConnectedAllocatorPin> getAllocatorPins() {
		final Vector<ConnectedAllocatorPin> allocatorSides = new Vector<>();
		allocatorSides.add(null);
		return allocatorSides;
	}

	@Override
	public boolean receiveEndOfStream(final int channelIndex) {
		this.stopTask.run();
		return (boolean) this.stopTask.getResult();
	}

	@Override
	public boolean flushPin(final int i) {
		this.flushTask.run();
		return (boolean) this.flushTask.getResult();
	}

	@Override
	public boolean receiveData(final int channelIndex, final Timestamp timestamp) {
		((BlurNewSegmentAction) this.newSegmentTask.getAction()).notifySegment(timestamp);
		this.newSegmentTask.run();
		return (boolean) this.newSegmentTask.getResult();
	}

	@Override
	public int getPinCount() {
		return 2;
	}

	@Override
	public Pin getPin(final int index) {
		return null;
	}

	@Override
	public void setBlurLevel(final float value) {
		// The accepted range is greater than 0 and at most 5: 0 and 5.1 are rejected, 5.0 is kept.
		// A rejected value is logged and the previous level stays.
		if (!(value <= 0.0f) && !(value > 5.0f)) {
			this.blurLevel = value;
			return;
		}
		Logger.warn("BlurProcessor", "setBlurLevel invalid: " + value);
	}

	@Override
	public void setBlurStep(final int blurStep) {
		// The step is stored without a range check.
		this.blurStep = blurStep;
	}

	@Override
	public void setEnabled(final boolean enabled) {
		this.enabled.set(enabled);
	}

	/**
	 * Task holding a segment timestamp and a boolean result; notifySegment calls set on the
	 * existing timestamp, so it must be non-null.
	 */
	public static class BlurNewSegmentAction implements Task {
		public Timestamp timestamp;
		public BlurProcessor owner;
		public boolean value;

		@Override
		public String getName() {
			return "NewSegmentAction";
		}

		@Override
		public Boolean getResult() {
			return this.value;
		}

		@Override
		public void run() {
			BlurProcessor.getBlurPin(this.owner);
			throw null;
		}

		public void notifySegment(final Timestamp timestamp) {
			this.timestamp.set(timestamp);
		}
	}

	/**
	 * Frees the blur state's resources, then releases the buffer and nulls it so a second run does
	 * not release it again.
	 */
	public static class BlurReleaseAction implements Task {
		public final BlurProcessor owner;

		@Override
		public String getName() {
			return this.owner.getTitle() + ":ReleaseAction";
		}

		@Override
		public Void getResult() {
			return null;
		}

		@Override
		public void run() {
			BlurProcessor.getBlurState(this.owner).releaseResources();
			if (BlurProcessor.getBuffer(this.owner) != null) {
				BlurProcessor.getBuffer(this.owner).release();
				BlurProcessor.setBuffer(this.owner, null);
			}
		}

		public BlurReleaseAction(final BlurProcessor owner) {
			super();
			this.owner = owner;
		}
	}

	/**
	 * One-shot action bound to the stop latch through bindContext; cancel does nothing.
	 */
	public static class BlurStopAction extends OneShotAction {
		public final BlurProcessor owner;

		@Override
		public Void getResult() {
			return null;
		}

		@Override
		public String getName() {
			return this.owner.getTitle() + ":StopAction";
		}

		@Override
		public void cancel() {
		}

		public BlurStopAction(final BlurProcessor owner, final ActionLatch actionLatch) {
			super();
			this.owner = owner;
			this.bindContext(actionLatch);
		}
	}
}
