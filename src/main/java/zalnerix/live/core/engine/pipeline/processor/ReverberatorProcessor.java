/*
 * Reverb effect stage configured from a Settings object. create refuses changes when isAllowed
 * reports STATE_NONE. Otherwise it applies six parameters in a fixed order under the lock and
 * stops at the first one the reverberator rejects.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import app.filter.Effect;
import app.pipeline.PackedErrorCode;
import zalnerix.live.core.engine.media.audio.effect.AudioReverberator;
import zalnerix.live.core.engine.pipeline.State;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.ResultStatus;
import errors.ErrorBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReverberatorProcessor extends AllocatorProcessor implements Effect {
	/**
	 * Module-tagged codes: processor errors use subcode 1 and parameter errors subcode 2.
	 */
	public static class ReverberatorError extends PackedErrorCode {
		public static final ReverberatorError parameterError;
		public static final ReverberatorError processorError;

		public static ReverberatorError getParameterError() {
			return ReverberatorError.parameterError;
		}

		public ReverberatorError(final PipelineErrorCode pipelineErrorCode, final short subCode) {
			super(pipelineErrorCode, ErrorBuilder.getInstance().getModuleId(ReverberatorProcessor.class.getName()), subCode);
		}

		static {
			processorError = new ReverberatorError(PipelineErrorCode.PROCESSOR_ERROR, (short) 1);
			parameterError = new ReverberatorError(PipelineErrorCode.PARAMETER_ERROR, (short) 2);
		}
	}
	public AtomicBoolean enabled;
	public AudioReverberator reverberator;
	public Object lock;

	public final ResultStatus applyParams(@NonNull final Settings settings) {
		// Mapping: mode to pre-delay, x to room size, y to damping, width to wet, height to dry,
		// radius to width. A rejected setter returns parameterError, and setters already applied
		// stay in effect.
		if (!this.reverberator.setPreDelay(settings.getMode())) {
			return ReverberatorError.getParameterError();
		}
		if (!this.reverberator.setRoomSize(settings.getX())) {
			return ReverberatorError.getParameterError();
		}
		if (!this.reverberator.setDamping(settings.getY())) {
			return ReverberatorError.getParameterError();
		}
		if (!this.reverberator.setWet(settings.getWidth())) {
			return ReverberatorError.getParameterError();
		}
		if (!this.reverberator.setDry(settings.getHeight())) {
			return ReverberatorError.getParameterError();
		}
		if (!this.reverberator.setWidth(settings.getRadius())) {
			return ReverberatorError.getParameterError();
		}
		return PipelineErrorCode.SUCCESS;
	}

	@Override
	public void setEnabled(final boolean enabled) {
		this.enabled.set(enabled);
	}

	@Override
	public ResultStatus create(@NonNull final Settings settings) {
		synchronized (this.lock) {
			// Throws IllegalArgumentException naming the current state instead of returning an
			// error code.
			if (this.isAllowed(State.StateValue.STATE_NONE)) {
				throw new IllegalArgumentException(
						"Cannot set parameter in state: " + this.getState().name());
			}
			return this.applyParams(settings);
		}
	}
}
