/*
 * Base for synchronous processors whose lifecycle callbacks do no work and return success codes.
 * Its final process method rejects packets unless the state machine allows running, adds the input
 * and output buffer sizes to the byte counters, and delegates to the subclass's doProcess. The
 * counters are not reset here and are logged by markInactive. doStart and doStop count down the
 * given latch with this processor.
 */
package com.evmevik.core.engine.syncprocessor.base;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.NodeAbstractState;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

public abstract class BaseProcessor extends NodeAbstractState implements Processor{

	public final String name;
	public long inByteCount;
	public long outByteCount;

	public BaseProcessor(String name) {
		this.name = name;
	}

	@Override
	public void markInactive() {
		MLog.e("BaseProcessor", this.name + ", in byte count:" + inByteCount + ", out byte count:" + outByteCount);
	}
	@Override
	public String getNodeName() {
		return name;
	}

	/**
	 * Node id and external code are always zero; DEFAULT also has node error zero, so its
	 * isSuccess is true.
	 */
	public static class ProcessorErrorCode extends AbstractProcessErrorCode {

		public ProcessorErrorCode(short nodeErrorCode) {
			super((short) 0, nodeErrorCode, (short) 0);
		}
		public static final ProcessorErrorCode DEFAULT = new ProcessorErrorCode((short) 0);

	}

	@Override
	public ErrorCode doPause() {
		return ProcessorErrorCode.DEFAULT;
	}

	@Override
	public ErrorCode doPrepare() {
		return PipelineErrorCode.SUCCESS;
	}

	@Override
	public ErrorCode doRelease() {
		return ProcessorErrorCode.DEFAULT;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public ErrorCode doResume() {
		return ProcessorErrorCode.DEFAULT;
	}

	@Override
	public ErrorCode doStart(TraceCountDownLatch startLatch) {
		startLatch.countDown(this);
		return ProcessorErrorCode.DEFAULT;
	}

	@Override
	public ErrorCode doStartPreview() {
		return ProcessorErrorCode.DEFAULT;
	}

	@Override
	public ErrorCode doStop(TraceCountDownLatch stopLatch) {
		stopLatch.countDown(this);
		return ProcessorErrorCode.DEFAULT;
	}

	@Override
	public ErrorCode doStopPreview() {
		return ProcessorErrorCode.DEFAULT;
	}

	public final boolean isRunning() {
		// Asks whether the running state may be entered, not whether it is the current state.
		return this.canEnterState(State.StateValue.STATE_RUNNING);
	}

	public final void throwStateError() throws StateException {
		throw new StateException("state error,current state=" + this.getState());
	}

	/** Runs doProcess on the packet and counts the bytes going in and out. */
	public final ExternalDataPacket process(ExternalDataPacket dataPacket) throws ProcessException {
		if (!isRunning()) {
			throwStateError();
		}
		if (dataPacket.getBuffer() != null) {
			// Counts limit(), the buffer's end index, regardless of position.
			inByteCount += dataPacket.getBuffer().limit();
		}
		ExternalDataPacket process = doProcess(dataPacket);
		// Output is counted only when the input had a buffer too; a null result from doProcess is
		// returned unchanged.
		if (dataPacket.getBuffer() != null && process != null && process.getBuffer() != null) {
			outByteCount += process.getBuffer().limit();
		}
		return process;
	}

	public abstract ExternalDataPacket doProcess(ExternalDataPacket dataPacket) throws ProcessException;

}
