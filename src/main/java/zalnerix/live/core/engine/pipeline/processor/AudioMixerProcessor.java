/*
 * Mixes two audio inputs into one output buffer on a dedicated worker thread. The public entry
 * points turn incoming buffers and end-of-stream notices into tasks for the worker.
 * InputEndOfStreamAction records each input's end flag. MixAction queues a buffer into its input's
 * list, then mixes the input holding the most unread bytes against the other. BeforeFlushAction
 * drops every queued buffer and the pending output buffer. The per-input lists, end flags and
 * pending output are shared processor state that the tasks reach through static accessors, and
 * entry points post tasks while holding the lock. Once every input has ended, the lead input's
 * remaining buffers go to consumeBuffer and the stop task runs.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;
import app.task2.ActionQueue;
import app.task2.BlockingAction;
import app.task2.WaitForAction;
import sync.ActionLatch;
import timing.Clock;
import timing.Timestamp;
import zalnerix.live.core.engine.media.audio.utils.AudioMixer;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.State;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.MediaSample;
import pipeline.ResultStatus;
import pipeline.Task;
import errors.ErrorBuilder;

import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioMixerProcessor extends PinnedProcessor {
	/**
	 * Worker task that sets or clears one input's end-of-stream flag; allEnded then reports
	 * whether every flag is set.
	 */
	public class InputEndOfStreamAction implements Task {
		public final boolean endFlag;
		public final int index;

		@Override
		public Void getResult() {
			return null;
		}

		@Override
		public String getName() {
			return "InputPinEndOfStreamFlagModifyAction";
		}

		/**
		 * An empty flag array counts as all ended, because the loop finds no cleared flag.
		 */
		public boolean allEnded() {
            for (int i = 0; i < AudioMixerProcessor.this.endOfStream.length; ++i) {
                if (!AudioMixerProcessor.this.endOfStream[i]) {
                    return false;
                }
            }
            return true;
		}

		@Override
		public void run() {
			// The index must lie within endOfStream, otherwise this throws
			// ArrayIndexOutOfBoundsException on the worker.
			AudioMixerProcessor.this.endOfStream[this.index] = this.endFlag;
		}

		public InputEndOfStreamAction(final int idx, final boolean isEnd) {
			super();
			this.index = idx;
			this.endFlag = isEnd;
		}
	}
	/**
	 * Pooled action obtained from actionPool; it carries an optional buffer and the input index
	 * that buffer belongs to.
	 */
	public static class MixAction extends ActionQueue.RecyclableAction {
		public AudioMixerProcessor mixer;
		public ResultStatus result;
		public MediaSample pendingBuffer;
		public int index;

		/**
		 * Each sample's sequence number is read as the end of its valid data, so unread bytes are
		 * that end minus the buffer position; e.g. end 4096 at position 1024 adds 3072.
		 */
		public final int countBytes(final Vector<MediaSample> inputs) {
			int total = 0;
			for (int i = 0; i < inputs.size(); i++) {
				final MediaSample input = inputs.get(i);
				total += input.getSequenceNumber() - input.getBuffer().position();
			}
			return total;
		}

		// Bit 1: output is full, bit 2: second input is used up, bit 4: first input is used up.
		public final int mixFrames(final MediaSample firstInput, final MediaSample secondInput, final MediaSample output) {
			int inputFilled = 0;
			final int firstRemaining = firstInput.getSequenceNumber() - firstInput.getBuffer().position();
			final int secondRemaining = secondInput.getSequenceNumber() - secondInput.getBuffer().position();
			// mixBytes is the smallest of the two inputs' remaining bytes and the output's free
			// room; e.g. first 3000, second 1000, room 2048 mixes 1000 and returns 2. Since
			// mixBytes equals at least one of the three, at least one bit is always set, and equal
			// sizes set several (1000/1000/1000 gives 7).
			final int inputBytes = Math.min(firstRemaining, secondRemaining);
			final int outputRoom = output.getSize() - output.getBuffer().position();
			final int mixBytes = Math.min(outputRoom, inputBytes);
			AudioMixerProcessor.getMixer(this.mixer).directAddMix(firstInput.getBuffer(), secondInput.getBuffer(),
					output.getBuffer(), mixBytes);
			if (mixBytes == outputRoom) {
				inputFilled |= 1;
			}
			if (mixBytes == secondRemaining) {
				inputFilled |= 2;
			}
			if (mixBytes == firstRemaining) {
				inputFilled |= 4;
			}
			return inputFilled;
		}

		public final ResultStatus mixAll(final Vector<MediaSample> firstBuffers, final Vector<MediaSample> secondBuffers,
				final boolean secondEnded) {
			while (!secondBuffers.isEmpty()) {
				if (AudioMixerProcessor.getPendingBuffer(this.mixer) == null) {
					AudioMixerProcessor.getMixPin(this.mixer);
					throw null;
				}
				while (!firstBuffers.isEmpty()) {
					final int result = this.mixFrames(firstBuffers.get(0), secondBuffers.get(0),
							AudioMixerProcessor.getPendingBuffer(this.mixer));
					// The inner loop ends once the second input's head is used up or the output
					// was flushed, so the outer loop re-checks the pending output; it continues
					// only when neither happened, which means the first input's head ran out.
					int leaveLoop = 1;
					int outputFlushed;
					if ((result & 0x1) == 0x1) {
						// A full output must be flushed before more mixing, and a failed flush is
						// returned at once.
						final ResultStatus doProcessData = this.flushPending();
						if (!doProcessData.isSuccess()) {
							return doProcessData;
						}
						outputFlushed = 1;
					} else {
						outputFlushed = 0;
					}
					if ((result & 0x2) == 0x2) {
						// A drained head is released before removal, so every sample taken off a
						// list is released exactly once here.
						secondBuffers.get(0).release();
						secondBuffers.remove(0);
					} else {
						leaveLoop = outputFlushed;
					}
					if ((result & 0x4) == 0x4) {
						firstBuffers.get(0).release();
						firstBuffers.remove(0);
					}
					if (leaveLoop != 0) {
						break;
					}
				}
			}
			if (secondEnded) {
				final ResultStatus flushResult = this.flushPending();
				// flushPending returns codecError only when no pending buffer exists, which is not
				// a failure at end of stream.
				final ResultStatus rev = flushResult == MixError.getCodecError() ? PipelineErrorCode.SUCCESS
						: flushResult;
				// A failure is reported only while a pending buffer still exists.
				if (AudioMixerProcessor.getPendingBuffer(this.mixer) != null && !rev.isSuccess()) {
					return rev;
				}
				while (!firstBuffers.isEmpty()) {
					// Each buffer is removed before it is consumed, and consumeBuffer releases it,
					// so a failure leaves only the unprocessed buffers queued.
					final ResultStatus consumeResult = this.consumeBuffer(firstBuffers.remove(0));
					if (!consumeResult.isSuccess()) {
						return consumeResult;
					}
				}
			}
			return PipelineErrorCode.SUCCESS;
		}

		@Override
		public void onStart() {
			// Releases a buffer left on an action reused from the pool, so pooled actions start
			// with no data.
			if (this.pendingBuffer != null) {
				this.pendingBuffer.release();
				this.pendingBuffer = null;
			}
			this.index = 0;
		}

		/**
		 * With no pending output this returns codecError; otherwise it copies the write position
		 * into the sequence number, the field countBytes and mixFrames read as the data end.
		 */
		public final ResultStatus flushPending() {
			if (AudioMixerProcessor.getPendingBuffer(this.mixer) == null) {
				return MixError.getCodecError();
			}
			final int filled = AudioMixerProcessor.getPendingBuffer(this.mixer).getBuffer().position();
			AudioMixerProcessor.getPendingBuffer(this.mixer).setSequenceNumber(filled);
			AudioMixerProcessor.getClock(this.mixer);
			AudioMixerProcessor.getPendingBuffer(this.mixer);
			throw null;
		}

		public final ResultStatus consumeBuffer(final MediaSample input) {
			try {
				AudioMixerProcessor.getMixPin(this.mixer);
				throw null;
			} finally {
				// The finally block releases the input whatever the outcome.
				input.release();
			}
		}

		@Override
		public void execute() {
			if (this.pendingBuffer != null) {
				// The carried buffer is rewound so it is read from position 0, appended to its
				// input's list, then cleared so onStart does not release a buffer the list now
				// owns.
				this.pendingBuffer.getBuffer().rewind();
				AudioMixerProcessor.getInputBuffers(this.mixer).get(this.index).add(this.pendingBuffer);
				this.pendingBuffer = null;
				this.index = 0;
			}
			// The lead input is the one with the most unread bytes; ties keep the lower index, and
			// if every list is empty the lead stays 0. E.g. counts [2048, 4096] make input 1 lead
			// and input 0 the other.
			int mostBytes = 0;
			int leadIndex = 0;
			for (int i = 0; i < AudioMixerProcessor.getInputBuffers(this.mixer).size(); ++i) {
				final int countBytes = this.countBytes(AudioMixerProcessor.getInputBuffers(this.mixer).get(i));
				if (mostBytes < countBytes) {
					leadIndex = i;
					mostBytes = countBytes;
				}
			}
			final Vector<MediaSample> firstBuffers = AudioMixerProcessor.getInputBuffers(this.mixer).get(leadIndex);
			// Two inputs are assumed; the other is whichever of 0 and 1 is not the lead.
			final int otherIndex = (leadIndex == 0) ? 1 : 0;
			this.result = this.mixAll(firstBuffers, AudioMixerProcessor.getInputBuffers(this.mixer).get(otherIndex),
					AudioMixerProcessor.getEndOfStreamFlags(this.mixer)[otherIndex]);
			// Returns unless every input has ended; after that the lead input's leftovers are
			// consumed until the first failure, which stays in result.
			for (int j = 0; j < AudioMixerProcessor.getEndOfStreamFlags(this.mixer).length; ++j) {
				if (!AudioMixerProcessor.getEndOfStreamFlags(this.mixer)[j]) {
					return;
				}
			}
			while (!firstBuffers.isEmpty()) {
				this.result = this.consumeBuffer(firstBuffers.remove(0));
				if (!this.result.isSuccess()) {
					return;
				}
			}
		}

		@Override
		public String getName() {
			return "MixAction";
		}

		@Override
		public ResultStatus getResult() {
			return this.result;
		}

		/**
		 * A null buffer only triggers mixing, as receiveEndOfStream does.
		 */
		public void setBuffer(final MediaSample mediaSample) {
			this.pendingBuffer = mediaSample;
		}

		public void setIndex(final int i) {
			this.index = i;
		}
	}
	/**
	 * Task holding the new-segment timestamp. setTimestamp calls set on the existing instance, so
	 * the field must be non-null first.
	 */
	public static class NewSegmentRunnable implements Task {
		public AudioMixerProcessor mixer;
		public Boolean result;
		public Timestamp timestamp;

		@Override
		public String getName() {
			return "NewSegmentAction";
		}

		@Override
		public Boolean getResult() {
			return this.result;
		}

		@Override
		public void run() {
			AudioMixerProcessor.getMixPin(this.mixer);
			throw null;
		}

		public void setTimestamp(final Timestamp timestamp) {
			this.timestamp.set(timestamp);
		}
	}
	/**
	 * Error codes tagged with a module id looked up from this class's name: allocator errors use
	 * subcode 1 and codec errors subcode 2.
	 */
	public static class MixError extends PackedErrorCode {
		public static final MixError allocatorError;
		public static final MixError codecError;

		public static MixError getCodecError() {
			return MixError.codecError;
		}

		public MixError(final PipelineErrorCode pipelineErrorCode, final short subCode) {
			super(pipelineErrorCode, ErrorBuilder.getInstance().getModuleId(AudioMixerProcessor.class.getName()), subCode);
		}

		static {
			allocatorError = new MixError(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);
			codecError = new MixError(PipelineErrorCode.CODEC_ERROR, (short) 2);
		}
	}
	/**
	 * Worker task that releases every queued sample and the pending output buffer, then clears
	 * them; its result is always true.
	 */
	public static class BeforeFlushAction implements Task {
		public final AudioMixerProcessor owner;

		@Override
		public Boolean getResult() {
			return true;
		}

		@Override
		public String getName() {
			return "BeforeFlushAction";
		}

		@Override
		public void run() {
			for (int i = 0; i < AudioMixerProcessor.getInputBuffers(this.owner).size(); ++i) {
				final Vector<MediaSample> vector = AudioMixerProcessor.getInputBuffers(this.owner).get(i);
				for (int j = 0; j < vector.size(); ++j) {
					vector.get(j).release();
				}
				vector.clear();
			}
			if (AudioMixerProcessor.getPendingBuffer(this.owner) != null) {
				AudioMixerProcessor.getPendingBuffer(this.owner).release();
				AudioMixerProcessor.setPendingBuffer(this.owner, null);
			}
		}

		public BeforeFlushAction(final AudioMixerProcessor owner) {
			super();
			this.owner = owner;
		}
	}
	/**
	 * Counts the given latch down when the worker runs it; doStop posts it right after
	 * BeforeFlushAction.
	 */
	public static class SegmentSinkRunnable implements Runnable {
		public final ActionLatch sink;

		@Override
		public void run() {
			this.sink.countDown(this);
		}

		public SegmentSinkRunnable(final ActionLatch sink) {
			super();
			this.sink = sink;
		}
	}
	public static class MixPin extends PinnedProcessor.ConnectedAllocatorPin {
	}
	/**
	 * Output sample being filled by mixing; null when none is pending.
	 */
	public MediaSample pendingBuffer;
	public Vector<Object> pins;
	public AtomicBoolean flushing;
	public Object lock;
	/**
	 * One sample list per input, indexed by channel.
	 */
	public Vector<Vector<MediaSample>> inputBuffers;
	public AudioMixer mixer;
	public MediaThread worker;
	public ActionQueue actionPool;
	/**
	 * One end-of-stream flag per input, indexed by channel.
	 */
	public boolean[] endOfStream;
	public WaitForAction flushTask;
	public BlockingAction stopTask;
	public WaitForAction newSegmentTask;

	public static Clock getClock(final AudioMixerProcessor audioMixerProcessor) {
		return null;
	}

	public static MediaSample getPendingBuffer(final AudioMixerProcessor audioMixerProcessor) {
		return audioMixerProcessor.pendingBuffer;
	}

	public static MediaSample setPendingBuffer(final AudioMixerProcessor audioMixerProcessor,
			final MediaSample pendingBuffer) {
		audioMixerProcessor.pendingBuffer = pendingBuffer;
		return pendingBuffer;
	}

	public static Vector<Vector<MediaSample>> getInputBuffers(final AudioMixerProcessor audioMixerProcessor) {
		return audioMixerProcessor.inputBuffers;
	}

	public static AudioMixer getMixer(final AudioMixerProcessor audioMixerProcessor) {
		return audioMixerProcessor.mixer;
	}

	public static boolean[] getEndOfStreamFlags(final AudioMixerProcessor audioMixerProcessor) {
		return audioMixerProcessor.endOfStream;
	}

	public static MixPin getMixPin(final AudioMixerProcessor audioMixerProcessor) {
		return null;
	}

	@Override
	public ResultStatus doRelease() {
		// The worker is stopped and joined before anything else is released.
		this.worker.stopAndJoin();
		throw null;
	}

	@Override
	public ResultStatus doStart(final ActionLatch actionLatch) {
		// The worker starts before the base start so posted tasks can run.
		this.worker.start();
		return super.doStart(actionLatch);
	}

	@Override
	public ResultStatus doStop(final ActionLatch actionLatch) {
		// Pooled actions are cancelled and allocators released, then cleanup and the latch
		// countdown are posted. This returns SUCCESS at once, and completion is signalled through
		// the latch.
		synchronized (this.lock) {
			this.actionPool.cancelAll();
			this.releaseAllocators();
			this.worker.postWithDefaultDelay(new BeforeFlushAction(this));
			this.worker.postWithDefaultDelay(new SegmentSinkRunnable(actionLatch));
		}
		return PipelineErrorCode.SUCCESS;
	}

	@NonNull
	@Override
	public ResultStatus doPrepare() {
		// Releases every queued sample, clears the end flags and pending output, and resets the
		// pool and flushing flag.
		for (int i = 0; i < this.inputBuffers.size(); ++i) {
			final Vector<MediaSample> vector = this.inputBuffers.get(i);
			for (int j = 0; j < vector.size(); ++j) {
				vector.get(j).release();
			}
			vector.clear();
		}
		Arrays.fill(this.endOfStream, false);
		if (this.pendingBuffer != null) {
			this.pendingBuffer.release();
			this.pendingBuffer = null;
		}
		this.actionPool.clearAll();
		this.flushing.set(false);
		this.actionPool.clearAll();
		throw null;
	}

	@Override
	public boolean receiveEndOfStream(final int channelIndex) {
		synchronized (this.lock) {
			// While in the error or stop state, end-of-stream is accepted and ignored.
			if (this.isAllowed(State.StateValue.STATE_ERROR) || this.isAllowed(State.StateValue.STATE_STOP)) {
				return true;
			}
			// The flag is set through a BlockingAction on the worker. A bufferless MixAction is
			// then posted so that input's remaining data gets mixed.
			final BlockingAction task = new BlockingAction("InputPinEndOfStreamFlagModifyAction", this.worker,
					new InputEndOfStreamAction(channelIndex, true));
			task.run();
			final MixAction mixAction = this.actionPool.obtain();
			mixAction.setIndex(channelIndex);
			mixAction.setBuffer(null);
			this.worker.postWithDefaultDelay(mixAction);
			// Only when all inputs have ended does this leave the lock and run stopTask, returning
			// its result.
			if (!((InputEndOfStreamAction) task.getAction()).allEnded()) {
				return true;
			}
		}
		this.stopTask.run();
		return (boolean) this.stopTask.getResult();
	}

	@Override
	public Vector<PinnedProcessor.ConnectedAllocatorPin> getAllocatorPins() {
		final Vector<PinnedProcessor.ConnectedAllocatorPin> allocatorSides = new Vector<>();
		allocatorSides.add(null);
		return allocatorSides;
	}

    @Override
    public boolean flushPin(int channelIndex) {
        synchronized (this.lock) {
            // Under the lock, flushing is set, all end flags are cleared and cleanup is posted;
            // flushTask then runs outside the lock.
            this.flushing.set(true);
            Arrays.fill(this.endOfStream, false);
            this.worker.postWithDefaultDelay(new BeforeFlushAction(this));
        }
        this.flushTask.run();
        return (boolean) this.flushTask.getResult();
    }

    @Override
	public boolean receiveData(final int channelIndex, final Timestamp timestamp) {
		synchronized (this.lock) {
			// New data marks that input as not ended, through a task on the worker.
			this.worker.postWithDefaultDelay(new InputEndOfStreamAction(channelIndex, false));
		}
		((NewSegmentRunnable) this.newSegmentTask.getAction()).setTimestamp(timestamp);
		this.newSegmentTask.run();
		return (boolean) this.newSegmentTask.getResult();
	}

	@Override
	public int getPinCount() {
		// Counts three pins, though getPin returns objects only for indices 0 and 1.
		return 3;
	}

	@Override
	public Pin getPin(final int index) {
		if (index < 0 || index >= this.getPinCount()) {
			return null;
		}
		// Index 2 and any out-of-range index return null.
		if (index != 0 && index != 1) {
			return null;
		}
		return (Pin) this.pins.get(index);
	}
}
