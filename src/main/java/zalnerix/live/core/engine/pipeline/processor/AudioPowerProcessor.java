/*
 * Reports audio power to an optional callback. On stop it sends the calculator's RMS and peak
 * together with the elapsed duration from sampleCount, then runs the base stop.
 */
package zalnerix.live.core.engine.pipeline.processor;

import app.filter.Host;
import sync.ActionLatch;
import timing.Timestamp;
import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.utils.AudioPowerCalculator;
import pipeline.ResultStatus;

public class AudioPowerProcessor extends AllocatorProcessor implements Host {
	public AudioPowerCalculator calculator;
	public MAudioFormat format;
	public Callback listener;
	public long sampleCount;

	@Override
	public ResultStatus doRelease() {
		this.calculator.release();
		return super.doRelease();
	}

	@Override
	public ResultStatus doStop(final ActionLatch actionLatch) {
		this.notifyPower(this.calculator.calculateRMS(), this.calculator.getMaxValue());
		return super.doStop(actionLatch);
	}

	public final void notifyPower(final float rms, final float max) {
		// Without a listener nothing is computed.
		if (this.listener != null) {
			// Converts frames to nanoseconds, multiplying first to keep precision; 96000 samples
			// at 48000 Hz give 2,000,000,000 ns, and a zero sample rate throws
			// ArithmeticException.
			final long durationNs = this.sampleCount * 1000000000L / this.format.getSampleRate();
			this.listener.onEvent(this.getTitle(), Timestamp.of(durationNs), rms, max);
		}
	}

	@Override
	public void setCallback(final Callback listener) {
		this.listener = listener;
	}
}
