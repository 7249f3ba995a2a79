/*
 * Cuts a stream down to the window from rangeStart to rangeEnd. Packages wholly before the window
 * are released, and PCM audio packages that cross either edge have their bytes trimmed and their
 * timestamp or duration adjusted. The first package at or past rangeEnd triggers an end of stream,
 * after which packages are dropped until a flush or a new prepare clears endReached. The range,
 * endReached and the scratch times are guarded by lock, which setStreamRange, processInPlace and
 * the end-of-stream and flush hooks take. Seeks are moved so they never land before rangeStart.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamRangeLimiter;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;

public class StreamRangeLimitProcessor extends AbstractProcessorInPlace implements StreamRangeLimiter {

    public static class StreamRangeLimitProcessorInputPin extends AbstractProcessorInPlaceInputPin {

        public StreamRangeLimitProcessorInputPin(@NonNull AbstractProcessorInPlace owner,
                                        int index) {
            super(owner, index);
        }
    }

    public static class StreamRangeLimitProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {

        public StreamRangeLimitProcessorOutputPin(@NonNull AbstractProcessorInPlace owner,
                                         int index) {
            super(owner, index);
        }
    }

    public final Time rangeStart;
    /**
     * Starts at Long.MAX_VALUE nanoseconds, so an unset end never limits the stream.
     */
    public final Time rangeEnd;
    /**
     * Scratch value holding the end time (timestamp plus duration) of the package being processed.
     */
    public final Time currentTime;
    /**
     * Holds the last trim length computed in trimBeforeRange, which deliverSeek adds to later
     * seeks.
     */
    public final Time skipTime;
    /**
     * Set once an end of stream has gone downstream, so it is not sent twice and later packages
     * are dropped.
     */
    public volatile boolean endReached;
    public final Object lock;

    public StreamRangeLimitProcessor(@NonNull String name, @NonNull AllocateRule allocatorPoolAttr) {
        super(name, allocatorPoolAttr);
        this.rangeStart = Time.fromNanos(0);
        this.rangeEnd = Time.fromNanos(Long.MAX_VALUE);
        this.currentTime = Time.fromNanos(0);
        this.skipTime = Time.fromNanos(0);
        this.endReached = false;
        this.lock = new Object();
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new StreamRangeLimitProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new StreamRangeLimitProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(@NonNull MediaPackage mediaPackage) {
        synchronized (lock) {
            currentTime.set(mediaPackage.getTimestamp());
            currentTime.addAssign(mediaPackage.getDuration());
            // Order matters: the leading edge is checked before endReached. Example with range 1 s
            // to 3 s: a package at 2.9 s lasting 0.2 s ends at 3.1 s and goes to trimAfterRange,
            // while one at 3.0 s goes to handleEndOfRange.
            if(mediaPackage.getTimestamp().isLess(rangeStart)) {
                return trimBeforeRange(mediaPackage);
            } else if(endReached) {
                return ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN;
            } else if (mediaPackage.getTimestamp().isGreaterOrEqual(rangeEnd)) {
                return handleEndOfRange();
            } else if (currentTime.isGreater(rangeEnd)) {
                return trimAfterRange(mediaPackage);
            } else {
                return PipelineErrorCode.SUCCESS;
            }
        }
    }

    public ErrorCode handleEndOfRange(){
        if (isInState(State.StateValue.STATE_RUNNING) && isInState(State.StateValue.STATE_PAUSE)) {
            return PipelineErrorCode.SUCCESS;
        }
        // endReached is set only when the end of stream was accepted, so a failed send is tried
        // again with the next package; the package itself is released either way.
        if (getOutputPins().get(0).sendEndOfStream()) {
            this.endReached = true;
        }
        return ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN;

    }

    /**
     * For a package at 2.9 s ending at 3.1 s with rangeEnd 3 s, 0.1 s worth of bytes is cut from
     * the tail, the duration drops to 0.1 s, the package is delivered here and the end of stream
     * follows, hence FORWARDED so the caller does not deliver or release it again.
     */
    public ErrorCode trimAfterRange(MediaPackage mediaPackage) {
        // Non-PCM packages cannot be cut by bytes, so they pass whole and the end is signalled by
        // the next package at or past rangeEnd.
        if (mediaPackage.getMediaFormat().getMajorFormat() != MMediaFormat.MajorFormat.AUDIO ||
                mediaPackage.getMediaFormat().getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
            return PipelineErrorCode.SUCCESS;
        }
        if (currentTime.isLess(rangeEnd)) {
            return PipelineErrorCode.SUCCESS;
        }
        Time skipTime  = Time.fromNanos(0);
        // This skipTime is a local that shadows the field, so deliverSeek's offset is untouched;
        // it receives currentTime minus rangeEnd.
        this.currentTime.subtract(this.rangeEnd, skipTime);
        mediaPackage.setSize(mediaPackage.getSize() - (int) AudioInfoUnitConvertor.timeToBytes(skipTime,
                getInputPin().getNegotiatedFormat().getAudioFormat()));
        mediaPackage.getDuration().subtractAssign(skipTime);
        // A failed delivery is returned before any end of stream is sent.
        ErrorCode errorCode =  getOutputPin().deliverPackage(mediaPackage);
        if (!errorCode.isSuccess()) {
            return errorCode;
        }
        errorCode = handleEndOfRange();
        if (!errorCode.isSuccess()) {
            return errorCode;
        }
        return ProcessorInPlaceNodeErrorCode.FORWARDED;
    }

    /**
     * Example with rangeStart 1 s: a PCM package at 0.9 s lasting 0.2 s ends at 1.1 s, so skipTime
     * is 0.1 s, the first 0.1 s worth of bytes is dropped, the rest moves to the buffer start, the
     * timestamp becomes 1 s and the duration 0.1 s.
     */
    public ErrorCode trimBeforeRange(MediaPackage mediaPackage) {
        if (mediaPackage.getMediaFormat().getMajorFormat() != MMediaFormat.MajorFormat.AUDIO ||
                mediaPackage.getMediaFormat().getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
            return ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN;
        }
        // A package ending at or before rangeStart holds no samples inside the window.
        if (currentTime.isLessOrEqual(rangeStart)) {
            return ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN;
        }
        skipTime.setZero();
        this.rangeStart.subtract(mediaPackage.getTimestamp(), skipTime);
        int startIndex = (int) AudioInfoUnitConvertor.timeToBytes(skipTime,
                getInputPin().getNegotiatedFormat().getAudioFormat());
        int endIndex = mediaPackage.getSize();
        // A short range can make one package cross both edges; the tail overhang then overwrites
        // skipTime and shrinks endIndex.
        if (this.currentTime.isGreater(this.rangeEnd)) {
            this.currentTime.subtract(this.rangeEnd, skipTime);
            endIndex -= (int) AudioInfoUnitConvertor.timeToBytes(skipTime,
                    getInputPin().getNegotiatedFormat().getAudioFormat());
        }
        // Trimming both ends can leave nothing, in which case the package is released.
        if(startIndex >= endIndex) {
            return ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN;
        } else {
            mediaPackage.setSize(endIndex - startIndex);
            mediaPackage.getTimestamp().set(this.rangeStart);
            mediaPackage.getDuration().subtractAssign(skipTime);
            // Moves the kept bytes down to offset 0 so the data again starts at the buffer start.
            ByteBufferHelper.move(mediaPackage.getBuffer(), startIndex, 0,
                    mediaPackage.getSize());
            return PipelineErrorCode.SUCCESS;
        }
    }

    @Override
    public void setStreamRange(Time rangeStart, Time rangeEnd) {
        synchronized (lock) {
            this.rangeStart.set(rangeStart);
            this.rangeEnd.set(rangeEnd);
        }
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        synchronized (lock) {
            // A new prepare lets the stream reach its end again.
            this.endReached = false;
        }
        return super.doPrepare();
    }

    @Override
    public boolean deliverEndOfStream(int pinId){
        synchronized (lock) {
            // When handleEndOfRange already sent the end of stream, the upstream one is swallowed
            // so downstream does not get a second one.
            if (this.endReached) {
                return true;
            } else {
                this.endReached = true;
            }
        }
        return super.deliverEndOfStream(pinId);
    }

    @Override
    public boolean deliverFlush(int pinId) {
        synchronized (lock) {
            // A flush starts a new run, so packages flow again until the range end is met anew.
            this.endReached = false;
        }
        return super.deliverFlush(pinId);
    }

    @Override
    public boolean deliverSeek(int pinId, Time time) {
        if (getInputPin().getNegotiatedFormat().getMajorFormat() == MMediaFormat.MajorFormat.AUDIO &&
                getInputPin().getNegotiatedFormat().getSubFormat() == MMediaFormat.SubFormat.PCM_DATA) {
            // For PCM audio a seek before rangeStart is clamped to rangeStart, and later seeks are
            // shifted by the last leading trim, added to the passed Time in place.
            if (time.isLess(this.rangeStart)) {
                return super.deliverSeek(pinId, this.rangeStart);
            } else {
                time.addAssign(this.skipTime);
                return super.deliverSeek(pinId, time);
            }
        } else
            return super.deliverSeek(pinId, time);
    }

}
