package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;

public class DynamicStreamRangeLimitProcessor extends StreamRangeLimitProcessor {

	public volatile boolean endOfRangeEnabled;

	public DynamicStreamRangeLimitProcessor(@NonNull String name,
		@NonNull AbstractProcessorWithSharedAllocator.AllocateRule rule) {
		super(name, rule);
	}

	@Override
	public ErrorCode processInPlace(@NonNull MediaPackage pack) {
		synchronized (this.lock) {
			// currentTime is set to the end of this package, which is its timestamp plus its
			// duration.
			this.currentTime.set(pack.getTimestamp());
			this.currentTime.addAssign(pack.getDuration());
			// A package is tested against the range start by its start time, and against the range
			// end by its end time.
			if (pack.getTimestamp().isLess(this.rangeStart)) {
				return trimBeforeRange(pack);
			} else if (this.currentTime.isGreaterOrEqual(this.rangeEnd)) {
				ErrorCode errorCode = trimAfterRange(pack);
				// The end-of-range handling runs only once, when it is enabled and the end has not
				// already been reached. After it runs, FORWARDED is reported unless
				// trimAfterRange asked for the package to be released.
				if (this.endOfRangeEnabled && !this.endReached) {
					handleEndOfRange();

					if (errorCode == AbstractProcessorInPlace.ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN) {
						return errorCode;
					}
					return AbstractProcessorInPlace.ProcessorInPlaceNodeErrorCode.FORWARDED;
				}
				return errorCode;
			} else {
				return PipelineErrorCode.SUCCESS;
			}
		}
	}

	@Override
	public ErrorCode trimAfterRange(MediaPackage pack) {
		// The || means a package is passed through untrimmed when it is either non-audio or
		// non-PCM.
		if (pack.getMediaFormat().getMajorFormat() != MMediaFormat.MajorFormat.AUDIO
			|| pack.getMediaFormat().getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
			return PipelineErrorCode.SUCCESS;
		}
		// Cut off the part of the package that lies past the range end and forward the rest.
		long trimLength = this.currentTime.getValue() - this.rangeEnd.getValue();
		// A package lying entirely past the end, or a negative trim, causes the whole package to
		// be released rather than forwarded.
		if (trimLength < 0 || trimLength >= pack.getDuration().getValue()) {
			return AbstractProcessorInPlace.ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN;
		}
		Time trimTime = Time.fromNanos(trimLength);
		// Size and duration shrink together so that the forwarded package stays consistent.
		pack.setSize((int)(pack.getSize() - AudioInfoUnitConvertor.timeToBytes(
			trimTime, getInputPin().getNegotiatedFormat().getAudioFormat())));
		pack.getDuration().subtractAssign(trimTime);
		ErrorCode errorCode = getOutputPin().deliverPackage(pack);
		if (!errorCode.isSuccess()) {
			return errorCode;
		}
		return AbstractProcessorInPlace.ProcessorInPlaceNodeErrorCode.FORWARDED;
	}

	public void setEndOfRangeEnabled(boolean enabled) {
		this.endOfRangeEnabled = enabled;
	}
}
