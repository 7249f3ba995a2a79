/*
 * Reads samples from a media file through the first of several candidate extractors that can open
 * it, and pushes them to downstream receivers, with one pin for each selected audio or video
 * track. Preparation keeps only the tracks allowed by the extract mode and trackIndex. It builds a
 * TrackStream for each one, with its own worker thread, two reusable byte buffers and a
 * SampleQueue. Start posts a RealStartAction (flush, seek, pre-read, new segment) and a repeating
 * ReadLoopAction on the source's actionQueue. Each loop pass reads one sample per track into its
 * queue, and DeliverAction then hands queued samples to the track threads, which copy them into
 * allocator samples and call the receiver. Buffers cycle between each track's freeBuffers, its
 * SampleQueue and pending deliveries, so a track whose two buffers are both in flight reads
 * nothing until one comes back.
 */
package zalnerix.live.core.engine.pipeline.source;

import android.annotation.SuppressLint;
import android.media.MediaFormat;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;

import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;
import app.task2.ActionGroup;
import app.task2.ActionQueue;
import app.task2.OneShotAction;
import app.task2.StatisticsActionGroup;
import app.task2.TimedAction;
import audio.PinnedSource;
import sync.ActionLatch;
import timing.Timestamp;
import app.media2.EffectParams;
import errors.ErrorBuilder;
import errors.ErrorCode;
import log.Logger;
import media.FormatHolder;
import pins.BaseFault;
import pipeline.MediaSample;
import pipeline.ResultStatus;
import pipeline.SampleProcessor;
import pipeline.Task;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.utils.AudioFormatUtils;
import zalnerix.live.core.engine.media.base.MediaPackageType;
import zalnerix.live.core.engine.media.extractor.Extractor;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.MMediaFormat;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractMediaExtractSource extends PinnedSource {

    /**
     * Status codes for this source. Each packs a pipeline error category, the module id looked up
     * from this class's name, and a sub-code. FLUSHED, NO_DATA and END_OF_STREAM carry the SUCCESS
     * category; the rest carry an error category.
     */
    public static class ExtractStatus extends PackedErrorCode {
        public static final ExtractStatus FLUSHED = new ExtractStatus(PipelineErrorCode.SUCCESS, (short) 1);
        public static final ExtractStatus NO_DATA = new ExtractStatus(PipelineErrorCode.SUCCESS, (short) 2);
        public static final ExtractStatus DECODE_FAILED = new ExtractStatus(PipelineErrorCode.CODEC_ERROR, (short) 3);
        public static final ExtractStatus END_OF_STREAM = new ExtractStatus(PipelineErrorCode.SUCCESS, (short) 4);
        public static final ExtractStatus READ_FAILED = new ExtractStatus(PipelineErrorCode.CODEC_ERROR, (short) 5);
        public static final ExtractStatus SEEK_FAILED = new ExtractStatus(PipelineErrorCode.CODEC_ERROR, (short) 6);
        public static final ExtractStatus INVALID_STATE = new ExtractStatus(PipelineErrorCode.STATE_ERROR, (short) 8);

        public static ExtractStatus getReadFailed() {
            return READ_FAILED;
        }

        public static ExtractStatus getEndOfStream() {
            return END_OF_STREAM;
        }

        public ExtractStatus(PipelineErrorCode code, short subCode) {
            super(code, ErrorBuilder.getInstance().getModuleId(AbstractMediaExtractSource.class.getName()), subCode);
        }

        public ExtractStatus(PipelineErrorCode code, short subCode, short codecCode) {
            super(code, ErrorBuilder.getInstance().getModuleId(AbstractMediaExtractSource.class.getName()), subCode, codecCode);
        }

        public static ResultStatus fromCodecResult(ErrorCode result) {
            return fromResult(result);
        }

        public static ExtractStatus getFlushed() {
            return FLUSHED;
        }

        public static ExtractStatus getSeekFailed() {
            return SEEK_FAILED;
        }

        public static ExtractStatus getInvalidState() {
            return INVALID_STATE;
        }

        /**
         * A default codec result maps to plain SUCCESS. Anything else becomes a CODEC_ERROR with
         * sub-code 7 that also carries the codec's own code, so the exact codec failure stays
         * visible to whoever inspects the status.
         */
        public static ResultStatus fromResult(ErrorCode result) {
            if (result.isDefault()) {
                return PipelineErrorCode.SUCCESS;
            }

            return new ExtractStatus(PipelineErrorCode.CODEC_ERROR, (short) 7, result.getCode());
        }
    }

    /**
     * Selects which track kinds shouldExtractTrack accepts; BOTH accepts audio as well as the
     * supported video types.
     */
    public enum ExtractMode {
        ONLY_AUDIO,
        ONLY_VIDEO,
        BOTH
    }

    /**
     * Source-level worker that runs the start, seek, read-loop and stop actions. It is separate
     * from each TrackStream's own thread, which performs the deliveries.
     */
    public MediaThread actionQueue;
    /**
     * Set by the first doPrepare; later prepares skip reopening the extractor and recreating the
     * seek actions.
     */
    public boolean started;

    public String filePath;
    /**
     * -1 extracts every acceptable track; any other value keeps only the track with that extractor
     * index.
     */
    public int trackIndex;
    /**
     * When set, the read loop is scheduled with a 0 ms interval instead of 1 ms.
     */
    public boolean isLooping;

    /**
     * Formats of the accepted tracks, appended in the same order as tracks by prepareExtractor.
     */
    public List<MediaFormat> trackFormats;
    /**
     * The extractor chosen by prepareExtractor; it stays unset until a candidate from extractors
     * opens the file.
     */
    public Extractor extractor;
    public List<Extractor> extractors;
    public ExtractMode extractMode;

    /**
     * Added to every timestamp a track emits through updateSegmentTime, so output time equals file
     * time shifted by this amount.
     */
    public Timestamp seekTime;
    /**
     * Seek target for the next start: seekTo hands it to RealSeekAction as the extractor seek
     * time, and ExtractSeekActionBeforeStart overwrites it.
     */
    public Timestamp flushTime;
    /**
     * Handed to the extractor through setOffset before each seek in RealSeekAction.
     */
    public Timestamp newSegmentTime;

    /**
     * tracks and sampleQueues are filled in the same order by doPrepare, and requeueSamples relies
     * on index i of one matching index i of the other.
     */
    public Vector<TrackStream> tracks;
    public Vector<SampleQueue> sampleQueues;

    /**
     * Replaced by startReadLoop on every start; cancelled on stop and at the beginning of every
     * running seek.
     */
    public ReadLoopAction readLoop;
    public ExtractSeekAction seekAction;
    public ExtractSeekActionBeforeStart seekBeforeStartAction;

    /**
     * One output pin per extracted track. It owns a dedicated MediaThread on which pooled
     * DeliverMediaPackageActions copy samples to the receiver. It also owns two reusable direct
     * buffers, which readers borrow through pollBuffer and return through offerBuffer, and the
     * flush and new-segment stages that RealSeekAction gathers into groups.
     */
    public static class TrackStream extends BaseFault {

        /**
         * Lets bufferPool create DeliverMediaPackageAction instances on demand, so deliveries
         * reuse pooled objects instead of allocating per sample.
         */
        public static class BufferActionFactory implements ActionQueue.ActionFactory {

            @Override
            public ActionQueue.RecyclableAction create() {
                return new DeliverMediaPackageAction();
            }
        }

        /**
         * Stage run when a new segment begins. Its result is whether the receiver reports
         * segmentTime as within its duration; it stays false when no receiver is attached.
         */
        public static class NewSegmentAction extends OneShotAction {
            public final Timestamp segmentTime = Timestamp.of(0);
            public boolean result = false;
            public final TrackStream stream;

            public NewSegmentAction(TrackStream stream) {
                this.stream = stream;
            }

            @Override
            public void cancel() {
                SampleProcessor sampleProcessor = stream.getPeer().getReceiver();
                if (sampleProcessor == null) {
                    return;
                }

                result = sampleProcessor.isWithinDuration(segmentTime);
            }

            @Override
            public Boolean getResult() {
                return result;
            }

            @Override
            public String getName() {
                return "NewSegmentAction";
            }

            /**
             * Copies the value into the action's own Timestamp, so later changes to the caller's
             * object, such as the shared pendingTime, do not affect it.
             */
            public void setSegmentTime(Timestamp segmentTime) {
                this.segmentTime.set(segmentTime);
            }
        }

        /**
         * Flush stage. It records whether the receiver has finished, then clears flushing and
         * endOfStream so the track can read again after a seek. Without clearing endOfStream,
         * TrackReadAction would keep returning FLUSHED.
         */
        public class FlushAction extends OneShotAction {

            public boolean result = false;
            public final TrackStream stream;

            public FlushAction(TrackStream stream) {
                this.stream = stream;
            }

            @Override
            public void cancel() {
                result = stream.getPeer().getReceiver().isFinished();
                flushing.set(false);
                endOfStream.set(false);
            }

            @Override
            public Boolean getResult() {
                return result;
            }

            @Override
            public String getName() {
                return "FlushAction";
            }
        }

        /**
         * Runs synchronously inside signalEndOfStream, on whichever thread calls it; its result is
         * the receiver's readiness.
         */
        public class EndOfStreamAction implements Task {

            public boolean result = false;

            @Override
            public Boolean getResult() {
                return result;
            }

            @Override
            public String getName() {
                return "EndOfStreamAction";
            }

            @Override
            public void run() {
                Logger.e("AbstractMediaExtractSource", "EndOfStreamAction really run");
                result = getPeer().getReceiver().isReady();
            }
        }

        public final Extractor.TrackInfo trackInfo;
        /**
         * Pool of idle read buffers with capacity 2, filled to capacity by the constructor. An
         * empty pool makes TrackReadAction stop reading for this track.
         */
        public final ArrayBlockingQueue<Extractor.SampleInfo> freeBuffers = new ArrayBlockingQueue<Extractor.SampleInfo>(2);
        /**
         * Recycles DeliverMediaPackageAction objects. A failed result left in a pooled action is
         * reported by the next deliverPackage call that obtains it.
         */
        public final ActionQueue bufferPool = new ActionQueue(new BufferActionFactory());
        public final AtomicBoolean flushing = new AtomicBoolean(false);
        /**
         * Set when a negative-size sample arrives. While set, reads return FLUSHED and deliveries
         * are released unsent, until FlushAction clears it.
         */
        public final AtomicBoolean endOfStream = new AtomicBoolean(false);
        public final ActionGroup.GroupedAction flushStage;
        public final MediaThread actionQueue;

        public final AbstractMediaExtractSource source;
        /**
         * Reused holder for the adjusted timestamp; updateSegmentTime returns this same instance
         * every time.
         */
        public final Timestamp pendingTime = Timestamp.of(0);

        public final EndOfStreamAction endOfStreamAction;

        public final ActionGroup.GroupedAction newSegmentStage;

        public TrackStream(@NonNull AbstractMediaExtractSource source, Extractor.TrackInfo trackInfo) {
            super(source);
            this.trackInfo = trackInfo;
            this.source = source;

            // The thread name joins title, track type and extractor index; a source titled src
            // with audio track 1 gives src_AUDIO_TRACK_1.
            String trackName = String.format(Locale.US, "%s_%s_%d",
                    source.getTitle(), trackInfo.getTrackType().name(), trackInfo.getTrackIndex());
            actionQueue = new MediaThread(trackName);

            // The flush and new-segment stages are given this track's thread, the same one that
            // runs the posted deliveries.
            flushStage = new ActionGroup.GroupedAction(actionQueue);
            flushStage.setCurrentAction(new FlushAction(this));


            endOfStreamAction = new EndOfStreamAction();

            newSegmentStage = new ActionGroup.GroupedAction(actionQueue);
            newSegmentStage.setCurrentAction(new NewSegmentAction(this));

            // Two buffers match the capacity of freeBuffers; allocating more would make
            // ArrayBlockingQueue.add throw IllegalStateException.
            allocateBuffers(2);
        }

        /**
         * Drops any pooled deliveries left from a previous run before starting the track thread,
         * so stale buffers are not sent after a restart.
         */
        public void startStream() {
            bufferPool.cancelAll();
            bufferPool.clearAll();
            actionQueue.start();
        }

        /**
         * Cancels pending deliveries and resumes a paused thread first, because waitForFinish on a
         * paused thread would not return. Always reports true.
         */
        public boolean stopStream() {
            bufferPool.cancelAll();
            if (actionQueue.isPausing()) {
                actionQueue.resume();
            }

            actionQueue.waitForFinish();
            return true;
        }

        /**
         * Returns null while both buffers are in flight, sitting in a SampleQueue or bound to a
         * pending delivery.
         */
        public Extractor.SampleInfo pollBuffer() {
            if (freeBuffers.isEmpty()) {
                return null;
            }

            return freeBuffers.poll();
        }

        public boolean offerBuffer(Extractor.SampleInfo buffer) {
            return freeBuffers.offer(buffer);
        }

        /**
         * Sizes each buffer from the track format. Video uses width × height × 3 / 2, so 1280 ×
         * 720 gives 1,382,400 bytes. Audio uses sampleRate × channels × getBytes(), so 44100 × 2 ×
         * 2 gives 176,400 bytes.
         */
        public final void allocateBuffers(int queueLength) {
            int defaultBuffSize;
            if (trackInfo.getTrackType() == Extractor.TrackInfo.TrackType.VIDEO_TRACK) {
                EffectParams fmt = trackInfo.getVideoFormat();
                defaultBuffSize = fmt.getWidth() * fmt.getHeight() * 3 / 2;       //yuv
            } else {
                MAudioFormat fmt = trackInfo.getAudioFormat();
                defaultBuffSize = (int) (1.0f * fmt.getSampleRate() * fmt.getChannels() * fmt.getBitPerSample().getBytes());
            }

            for (int i = 0; i < queueLength; i++) {
                Extractor.SampleInfo buffer = new Extractor.SampleInfo(ByteBuffer
                        .allocateDirect(defaultBuffSize)
                        .order(ByteOrder.nativeOrder()));
                freeBuffers.add(buffer);
            }
        }

        public final ActionGroup.ActionGroupItem getFlushStage() {
            return flushStage;
        }

        /**
         * Stores the segment start in the reusable NewSegmentAction and returns the stage, which
         * RealSeekAction adds to its group.
         */
        public ActionGroup.ActionGroupItem prepareNewSegment(Timestamp newSegmentSegment) {
            ((NewSegmentAction) newSegmentStage.getCurrentAction()).setSegmentTime(newSegmentSegment);
            return newSegmentStage;
        }

        public MediaFormat getTrackFormat() {
            return source.getTrackMediaFormat(trackInfo.getTrackIndex());
        }

        public Extractor.TrackInfo getTrackInfo() {
            return trackInfo;
        }

        public final boolean isEndOfStream() {
            return endOfStream.get();
        }

        /**
         * Hands one filled buffer to the track thread. The pooled action's result comes from its
         * previous run, so a failure reported asynchronously by the receiver surfaces here. In
         * that case the action is reset and recycled, the buffer goes back to freeBuffers unsent,
         * and the old failure is returned. Otherwise the buffer is bound and posted, and SUCCESS
         * only means it was queued.
         */
        public final ResultStatus deliverPackage(Extractor.SampleInfo buffer) {
            DeliverMediaPackageAction action = bufferPool.obtain();
            ResultStatus actionResult = action.getResult();
            if (!actionResult.isSuccess()) {
                action.reset();
                bufferPool.recycle(action);
                offerBuffer(buffer);
                return actionResult;
            }

            action.bind(this, buffer);
            // The delivery runs later on the track thread, which is where the receiver call and
            // the buffer's return to freeBuffers happen.
            actionQueue.postWithDefaultDelay(action);
            return PipelineErrorCode.SUCCESS;
        }

        /**
         * Stops the track thread and waits for it. doRelease calls this after the source thread
         * has stopped, so no new deliveries can be posted in between.
         */
        public void waitForActions() {
            actionQueue.stopAndJoin();
        }

        public boolean resetPendingTime() {
            pendingTime.reset();
            return true;
        }

        /**
         * Marks the track ended before asking the receiver, so reads running concurrently already
         * see FLUSHED. Returns the receiver's readiness, which DeliverMediaPackageAction turns
         * into INVALID_STATE when false.
         */
        public boolean signalEndOfStream() {
            Logger.e("AbstractMediaExtractSource", "signalEndOfStream: " + trackInfo.getTrackType().name() + "_" + trackInfo.getTrackIndex());
            endOfStream.set(true);

            endOfStreamAction.run();
            return endOfStreamAction.getResult();
        }

        /**
         * Pooled unit of work run on the track thread. It takes an output sample from the track's
         * allocator and handles end of stream; otherwise it copies the bound buffer's bytes and
         * metadata into the sample and passes it to the receiver.
         */
        public static class DeliverMediaPackageAction extends ActionQueue.RecyclableAction {

            public TrackStream stream;
            public Extractor.SampleInfo buffer;
            public ResultStatus result = PipelineErrorCode.SUCCESS;

            @Override
            public void onStart() {
                recycle();
            }

            @Override
            public void execute() {
                try {
                    // A null sample from the allocator skips the delivery entirely; the finally
                    // block still hands the buffer back.
                    MediaSample sample = stream.getAllocator().get(-1);
                    if (sample == null) {
                        return;
                    }

                    // Once the track has ended, any further sample is released without reaching
                    // the receiver.
                    if (stream.isEndOfStream()) {
                        sample.release();
                        return;
                    }

                    // A negative size, stored unchanged from the extractor's read by readSample,
                    // is treated as end of stream.
                    if (buffer.getSize() < 0) {
                        if(!stream.signalEndOfStream()) {
                            result = ExtractStatus.getInvalidState();
                        }
                        sample.release();
                        return;
                    }

                    fillBuffer(sample);
                } finally {
                    // Every path, including the early returns, gives the buffer back to
                    // freeBuffers here.
                    recycle();
                }
            }

            /**
             * Copies exactly size bytes. The source is limited to size and the destination opened
             * to its full capacity. After put, the destination limit is cut to size so the
             * receiver sees only the copied data. If size exceeds the sample's capacity, put
             * throws BufferOverflowException.
             */
            public final void fillBuffer(MediaSample sample) {
                ((Buffer) buffer.getBuffer()).rewind();
                ((Buffer) buffer.getBuffer()).limit(buffer.getSize());

                ((Buffer) sample.getBuffer()).rewind();
                ((Buffer) sample.getBuffer()).limit(sample.getBuffer().capacity());
                sample.getBuffer().put(buffer.getBuffer());
                ((Buffer) sample.getBuffer()).limit(buffer.getSize());

                // Metadata comes from the SampleInfo fields as readSample filled them: readSample
                // stores the extractor's flags through setTrackIndex, which is why getTrackIndex
                // feeds the package-type conversion. setDuration receives the sample time shifted
                // by source.seekTime.
                sample.setSequenceNumber(buffer.getSize());
                sample.setDuration(stream.updateSegmentTime(buffer.getTimeUs()));
                sample.setTimestamp(buffer.getDurationUs());
                sample.setPackageType(MediaPackageType.androidFlagConvertToMediaFrameType(buffer.getTrackIndex()));
                // Only samples whose flags object is a FormatHolder carry the track's MediaFormat.
                if (sample.getFlags() instanceof FormatHolder) {
                    ((FormatHolder) sample.getFlags()).setFormat(stream.getTrackFormat());
                }

                // The receiver's status is kept in result and read by the next deliverPackage that
                // obtains this pooled action.
                result = stream.getPeer().getReceiver().process(sample);
            }

            @Override
            public String getName() {
                return "DeliverMediaPackageAction";
            }

            @Override
            public ResultStatus getResult() {
                return result;
            }

            public void bind(TrackStream stream, Extractor.SampleInfo buffer) {
                this.stream = stream;
                this.buffer = buffer;
            }

            /**
             * Resets the buffer to full capacity before returning it so the next read can use all
             * of it, and drops the reference so the pooled action no longer holds the buffer.
             */
            public final void recycle() {
                ((Buffer) buffer.getBuffer()).rewind();
                ((Buffer) buffer.getBuffer()).limit(buffer.getBuffer().capacity());
                stream.offerBuffer(buffer);
                buffer = null;
            }

            /**
             * Clears a stored failure so a reused action starts out as SUCCESS.
             */
            public void reset() {
                result = PipelineErrorCode.SUCCESS;
            }
        }

        /**
         * Writes timestamp + source.seekTime into the shared pendingTime and returns it; with
         * seekTime 10 s, a sample at 2.5 s comes out as 12.5 s. Callers that keep the returned
         * object see it change on the next call.
         */
        public final Timestamp updateSegmentTime(Timestamp timestamp) {
            pendingTime.set(timestamp);
            pendingTime.add(source.seekTime);
            return pendingTime;
        }
    }

    /**
     * Holds the read but undelivered samples of one extractor track index. Its capacity of 2
     * equals a track's buffer count, so one track's buffers can never overfill it. lastTime keeps
     * the latest timestamp polled so far.
     */
    public static class SampleQueue {
        public final ArrayBlockingQueue<Extractor.SampleInfo> buffers = new ArrayBlockingQueue<Extractor.SampleInfo>(2);
        public final int trackId;
        public final Timestamp lastTime = Timestamp.of(0);

        public SampleQueue(int trackIndex) {
            trackId = trackIndex;
        }

        public int getTrackId() {
            return trackId;
        }

        public boolean isEmpty() {
            return buffers.isEmpty();
        }

        public void offer(Extractor.SampleInfo sample) {
            buffers.offer(sample);
        }

        public Extractor.SampleInfo poll() {
            Extractor.SampleInfo result = buffers.poll();
            if (result == null) {
                return null;
            }

            if (lastTime.isBefore(result.getTimeUs())) {
                lastTime.set(result.getTimeUs());
            }

            return result;
        }

        /**
         * An empty queue reports time 0, which newSegmentPins then treats like any other
         * candidate, so it usually wins as the earliest.
         */
        public Timestamp peekTime() {
            if (buffers.isEmpty()) {
                return Timestamp.of(0);
            }

            return buffers.peek().getTimeUs();
        }
    }

    /**
     * Posted last by doStop on the source thread. Its work stops every track stream, waiting for
     * each track thread, and the latch given to the constructor is bound to the action as its
     * context.
     */
    public static class StopAction extends OneShotAction {
        public final AbstractMediaExtractSource source;

        public StopAction(AbstractMediaExtractSource source, ActionLatch latch) {
            this.source = source;
            bindContext(latch);
        }

        @Override
        public void cancel() {
            for (int i = 0; i < source.tracks.size(); i++) {
                source.tracks.get(i).stopStream();
            }
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            String trackName = source.getTitle();
            return trackName + ":" + "StopAction";
        }
    }

    /**
     * Sample queues are rebuilt on every prepare, but the extractor and tracks are set up only on
     * the first. Each selected track is rewound to time 0 with mode 2 and gets a fresh, empty
     * SampleQueue, in track order.
     */
    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // resetTracks also clears flushTime and newSegmentTime, so a later start begins at 0
        // unless a pre-start seek sets flushTime again.
        resetTracks();
        if (!started) {
            ResultStatus status = prepareExtractor();
            if (!status.isSuccess()) {
                return status;
            }
        }

        for (int i = 0; i < tracks.size(); i++) {
            TrackStream stream = tracks.get(i);
            extractor.seek(stream.getTrackInfo().getTrackIndex(), Timestamp.of(0), 2);
            SampleQueue sampleQueue = new SampleQueue(stream.getTrackInfo().getTrackIndex());
            sampleQueues.add(sampleQueue);
        }

        // The seek actions are built after the queues exist because their PreReadAction captures
        // the current tracks on construction; the source thread is started only once.
        if (!started) {
            seekAction = new ExtractSeekAction(this);
            seekBeforeStartAction = new ExtractSeekActionBeforeStart(this);
            actionQueue.start();
            started = true;
        }

        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Stops the source thread first so no new reads or deliveries are posted, then drains each
     * track thread. After that it releases the allocators, skipping tracks without one, and the
     * extractor, before the base release.
     */
    @Override
    public ResultStatus doRelease() {
        actionQueue.stopAndJoin();

        for (int i = 0; i < tracks.size(); i++) {
            tracks.get(i).waitForActions();
        }

        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).getAllocator() == null) {
                continue;
            }

            tracks.get(i).getAllocator().release();
        }

        if (extractor != null) {
            extractor.release();
        }

        return super.doRelease();
    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        return seekTo(latch);
    }

    /**
     * A paused source thread is resumed first because the StopAction posted below has to run on
     * it. The read loop is cancelled and the pins released before the stop is queued.
     */
    @Override
    public ResultStatus doStop(ActionLatch latch) {
        if (actionQueue.isPausing()) {
            actionQueue.resume();
        }

        readLoop.cancel();
        releasePins();

        actionQueue.postWithDefaultDelay(new StopAction(this, latch));
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public int getPinCount() {
        return tracks.size();
    }

    /**
     * Accepts a track only if its MIME type is present, non-empty and allowed by the mode, and the
     * format has the keys buildTrackInfo reads. That means any audio/ type with sample rate and
     * channel count, or AVC or HEVC video with width and height. Other video types and other MIME
     * types are rejected. Example: mode ONLY_AUDIO with video/avc returns false.
     */
    public final boolean shouldExtractTrack(MediaFormat format) {
        if (!format.containsKey(MediaFormat.KEY_MIME)) {
            return false;
        }
        boolean shouldExtract = true;
        String mime = format.getString(MediaFormat.KEY_MIME);

        if (TextUtils.isEmpty(mime)) {
            return false;
        }

        if (mime.startsWith("audio/")) {
            shouldExtract = extractMode == ExtractMode.ONLY_AUDIO || extractMode == ExtractMode.BOTH;
            shouldExtract = shouldExtract && format.containsKey(MediaFormat.KEY_SAMPLE_RATE) && format.containsKey(MediaFormat.KEY_CHANNEL_COUNT);
        } else if (mime.equals(MediaFormat.MIMETYPE_VIDEO_AVC) || mime.equals(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
            shouldExtract = extractMode == ExtractMode.ONLY_VIDEO || extractMode == ExtractMode.BOTH;
            shouldExtract = shouldExtract && format.containsKey(MediaFormat.KEY_WIDTH) && format.containsKey(MediaFormat.KEY_HEIGHT);
        } else {
            return false;
        }

        if (!shouldExtract) {
            return false;
        }
        return true;
    }

    /**
     * Fills each track's SampleQueue before delivery resumes. For every track it keeps reading
     * until a read is not successful or returns END_OF_STREAM. TrackReadAction also returns
     * END_OF_STREAM when the track has no free buffer, so with two buffers a queue holds at most
     * two samples afterwards. The result is always true.
     */
    public static class PreReadAction implements Task {

        public Boolean result = false;
        public final Vector<TrackReadAction> readers = new Vector<TrackReadAction>();

        public PreReadAction(AbstractMediaExtractSource source) {
            for (int i = 0; i < source.tracks.size(); i++) {
                readers.add(new TrackReadAction(source, source.tracks.get(i)));
            }
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "PreReadAction";
        }

        @Override
        public void run() {
            for (int i = 0; i < readers.size(); i++) {
                boolean shouldRead = true;
                TrackReadAction reader = readers.get(i);
                while (shouldRead) {
                    reader.run();
                    ResultStatus status = reader.getResult();
                    shouldRead = status.isSuccess();
                    if (status == ExtractStatus.getEndOfStream()) {
                        break;
                    }
                }
            }

            result = true;
        }
    }

    /**
     * Moves samples from each non-empty SampleQueue to the TrackStream with the same track index
     * via deliverPackage. A failure stops draining that queue, but the next queue is still tried;
     * result holds the status of the last delivery attempted.
     */
    public static class DeliverAction implements Task {

        public ResultStatus result = PipelineErrorCode.SUCCESS;
        public final AbstractMediaExtractSource source;

        public DeliverAction(@NonNull AbstractMediaExtractSource source) {
            this.source = source;
        }

        @Override
        public ResultStatus getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "DeliverAction";
        }

        @Override
        public void run() {
            for (int j = 0; j < source.sampleQueues.size(); j++) {
                SampleQueue queue = source.sampleQueues.get(j);
                if (queue.isEmpty()) {
                    continue;
                }

                TrackStream stream = findStream(queue.getTrackId());
                while (true) {
                    Extractor.SampleInfo sample = queue.poll();
                    if (sample == null) {
                        break;
                    }

                    result = stream.deliverPackage(sample);
                    if (!result.isSuccess()) {
                        break;
                    }
                }
            }
        }

        /**
         * Linear match on the extractor track index; returns null when no track has that index.
         */
        public final TrackStream findStream(int index) {
            for (int i = 0; i < source.tracks.size(); i++) {
                TrackStream stream = source.tracks.get(i);
                if (stream.getTrackInfo().getTrackIndex() == index) {
                    return stream;
                }
            }

            return null;
        }
    }

    /**
     * Repeating read step on the source thread, scheduled at 0 ms when looping and 1 ms otherwise.
     * Each pass reads one sample per track, and the first unsuccessful read is reported to the
     * owner and ends the pass. If any queue then holds samples, DeliverAction runs once per track,
     * reporting and stopping on failure.
     */
    public static class ReadLoopAction extends TimedAction {

        public final AbstractMediaExtractSource source;
        public final Vector<TrackReadAction> readers = new Vector<TrackReadAction>();
        public final DeliverAction deliverAction;

        public ReadLoopAction(@NonNull AbstractMediaExtractSource source) {
            super(source.actionQueue, Timestamp.fromMillis(source.isLooping ? 0 : 1));
            this.source = source;
            for (int i = 0; i < source.tracks.size(); i++) {
                readers.add(new TrackReadAction(source, source.tracks.get(i)));
            }

            deliverAction = new DeliverAction(source);
        }

        @Override
        public void execute() {
            for (int i = 0; i < readers.size(); i++) {
                readers.get(i).run();
                ResultStatus status = readers.get(i).getResult();
                if (!status.isSuccess()) {
                    source.getOwner().reportStatus(status);
                    return;
                }
            }

            for (int i = 0; i < source.sampleQueues.size(); i++) {
                if (source.sampleQueues.get(i).isEmpty()) {
                    continue;
                }

                // Delivery is repeated tracks.size() times and then the outer loop exits, so it
                // happens once per pass, whichever queue was found non-empty.
                for (int j = 0; j < source.tracks.size(); j++) {
                    deliverAction.run();
                    ResultStatus status = deliverAction.getResult();
                    if (!status.isSuccess()) {
                        source.getOwner().reportStatus(status);
                        return;
                    }
                }

                break;
            }
        }
    }

    /**
     * Repositions all tracks in four stages that stop at the first false. It flushes queued data
     * and receivers, seeks the extractor, pre-reads fresh samples, and announces a new segment at
     * the earliest pre-read time. setFlushTime supplies the seek target seekTime, and
     * setSegmentTime the extractor offset offsetTime.
     */
    public static class RealSeekAction implements Task {
        public Boolean result = false;
        public final Timestamp seekTime = Timestamp.of(0);
        public final Timestamp offsetTime = Timestamp.of(0);

        public final StatisticsActionGroup pinFlush = new StatisticsActionGroup("pinFlushAction");
        public final StatisticsActionGroup pinNewSegment = new StatisticsActionGroup("pinNewSegmentAction");
        public final PreReadAction preRead;
        public final AbstractMediaExtractSource source;

        public RealSeekAction(AbstractMediaExtractSource source) {
            this.source = source;
            preRead = new PreReadAction(source);
        }

        /**
         * Returns every queued buffer to its track's free list so none is delivered after the
         * seek. It then runs all tracks' flush stages as one group, and the group's result becomes
         * this stage's result.
         */
        public final boolean flushPins() {
            for (int i = 0; i < source.sampleQueues.size(); i++) {
                SampleQueue queue = source.sampleQueues.get(i);
                TrackStream stream = null;

                for (int j = 0; j < source.tracks.size(); j++) {
                    int index = source.tracks.get(j).getTrackInfo().getTrackIndex();
                    if (queue.getTrackId() == index) {
                        stream = source.tracks.get(j);
                        break;
                    }
                }

                Extractor.SampleInfo buffer = queue.poll();
                while (null != buffer) {
                    stream.offerBuffer(buffer);
                    buffer = queue.poll();
                }
            }

            pinFlush.clearActions();
            for (int i = 0; i < source.tracks.size(); i++) {
                TrackStream stream = source.tracks.get(i);
                pinFlush.addAction(stream.getFlushStage());
            }

            pinFlush.run();
            return (Boolean) pinFlush.getResult();
        }

        /**
         * The segment start is the earliest head time over all queues: heads at 4,800,000 and
         * 4,820,000 µs give 4,800,000, and an empty queue reports 0 and so forces 0. Each track
         * shifts the value by source.seekTime before its new-segment stage copies it, and the
         * group's result is returned.
         */
        public final boolean newSegmentPins() {
            Timestamp segmentTime = null;
            for (int i = 0; i < source.sampleQueues.size(); i++) {
                SampleQueue queue = source.sampleQueues.get(i);
                if (segmentTime == null) {
                    segmentTime = queue.peekTime();
                } else if (queue.peekTime().isBefore(segmentTime)) {
                    segmentTime = queue.peekTime();
                }
            }

            pinNewSegment.clearActions();
            for (int i = 0; i < source.tracks.size(); i++) {
                TrackStream stream  = source.tracks.get(i);
                pinNewSegment.addAction(stream.prepareNewSegment(stream.updateSegmentTime(segmentTime)));
            }

            pinNewSegment.run();
            return (Boolean) pinNewSegment.getResult();
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "RealSeekAction";
        }

        @Override
        public void run() {
            result = flushPins();
            if (!result) {
                return;
            }

            result = seekTracks();
            if (!result) {
                return;
            }

            result = requeueSamples();
            if (!result) {
                return;
            }

            result = newSegmentPins();
        }

        /**
         * Works in three passes. First it seeks every track to seekTime with the offset applied.
         * Then it reads one sample per track to learn where each landed, keeping the minimum.
         * Finally it seeks every track back to that minimum with mode 2. Example: audio lands at
         * 5.00 s and video at 4.80 s, so both restart at 4.80 s. A missing free buffer or a
         * negative read size fails the seek.
         */
        public final boolean seekTracks() {
            for (int i = 0; i < source.tracks.size(); i++) {
                TrackStream stream = source.tracks.get(i);
                int trackIndex = stream.getTrackInfo().getTrackIndex();
                source.extractor.setOffset(offsetTime);
                if (!source.extractor.seek(trackIndex, seekTime, 0)) {
                    return false;
                }
            }

            // Starting from Long.MAX_VALUE lets the first probed sample time become the minimum.
            Timestamp preRollTime = Timestamp.of(Long.MAX_VALUE);
            for (int i = 0; i < source.tracks.size(); i++) {
                TrackStream stream = source.tracks.get(i);
                int trackIndex = stream.getTrackInfo().getTrackIndex();
                Extractor.SampleInfo buffer = stream.pollBuffer();
                if (buffer == null) {
                    return false;
                }

                ByteBuffer buf = buffer.getBuffer();
                ((Buffer) buf).rewind();
                ((Buffer) buf).limit(buf.capacity());

                // The probe sample's bytes are discarded. The buffer goes back to the free list
                // before the size check, so a failed read does not keep it out of circulation.
                int size = source.extractor.read(trackIndex, buf, 0);
                source.tracks.get(i).offerBuffer(buffer);
                if (size < 0) {
                    return false;
                }

                if (source.extractor.getSampleTime(trackIndex).isBefore(preRollTime)) {
                    preRollTime.set(source.extractor.getSampleTime(trackIndex));
                }
            }

            for (int i = 0; i < source.tracks.size(); i++) {
                TrackStream stream = source.tracks.get(i);
                int trackIndex = stream.getTrackInfo().getTrackIndex();
                if (!source.extractor.seek(trackIndex, preRollTime, 2)) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Drains any samples still queued back to the free lists with full limits, then pre-reads
         * from the new position. Queue i is paired with tracks.get(i), relying on doPrepare's
         * matching order.
         */
        public final boolean requeueSamples() {
            for (int i = 0; i < source.sampleQueues.size(); i++) {
                SampleQueue queue = source.sampleQueues.get(i);
                Extractor.SampleInfo buffer = queue.poll();
                while (null != buffer) {
                    ((Buffer) buffer.getBuffer()).rewind();
                    ((Buffer) buffer.getBuffer()).limit(buffer.getBuffer().capacity());
                    source.tracks.get(i).offerBuffer(buffer);
                    buffer = queue.poll();
                }
            }

            preRead.run();
            return preRead.getResult();
        }

        public final void setSegmentTime(Timestamp segmentTime) {
            offsetTime.set(segmentTime);
        }

        public final void setFlushTime(Timestamp flushTime) {
            seekTime.set(flushTime);
        }
    }

    /**
     * Seek requested before start. It only records seekTime as the source's flushTime, which the
     * next seekTo uses as the extractor seek target, then counts itself down on the object
     * cancel() returns. Its result is always true.
     */
    public static class ExtractSeekActionBeforeStart extends ActionGroup.ActionGroupItem {

        public final Timestamp seekTime;
        public final AbstractMediaExtractSource source;

        public ExtractSeekActionBeforeStart(AbstractMediaExtractSource source) {
            this.seekTime = Timestamp.of(0);
            this.source = source;
        }

        @Override
        public Boolean getResult() {
            return true;
        }

        @Override
        public String getName() {
            return "ExtractSeekActionBeforeStart";
        }

        @Override
        public void run() {
            source.flushTime.set(seekTime);
            cancel().countDown(this);
        }
    }

    /**
     * Seek while running. It cancels the read loop on the calling thread, then posts
     * SeekStepAction to the source thread bound to the context cancel() returns, so the
     * RealSeekAction runs in order with the other source actions. Its result is the seek's result.
     */
    public static class ExtractSeekAction extends ActionGroup.ActionGroupItem {

        public final SeekStepAction seekStep;
        public final AbstractMediaExtractSource source;

        public ExtractSeekAction(AbstractMediaExtractSource source) {
            this.source = source;
            seekStep = new SeekStepAction(source);
        }

        @Override
        public Boolean getResult() {
            return seekStep.getResult();
        }

        @Override
        public String getName() {
            return "ExtractSeekAction";
        }

        @Override
        public void run() {
            source.readLoop.cancel();
            seekStep.bindContext(cancel());
            source.actionQueue.postWithDefaultDelay(seekStep);
        }

        /**
         * Adapter that runs a RealSeekAction as a one-shot action and exposes that action's result
         * and name.
         */
        public static class SeekStepAction extends OneShotAction {

            public final RealSeekAction seek;

            public SeekStepAction(AbstractMediaExtractSource source) {
                seek = new RealSeekAction(source);
            }

            @Override
            public void cancel() {
                seek.run();
            }

            @Override
            public Boolean getResult() {
                return seek.getResult();
            }

            @Override
            public String getName() {
                return seek.getName();
            }
        }
    }

    /**
     * Initial positioning posted by seekTo. It runs the same RealSeekAction sequence, with the
     * seek target and offset set by seekTo before posting.
     */
    public static class RealStartAction extends OneShotAction {
        public final RealSeekAction realSeek;

        public RealStartAction(AbstractMediaExtractSource source) {
            realSeek = new RealSeekAction(source);
        }

        @Override
        public void cancel() {
            realSeek.run();
        }

        public final RealSeekAction getRealSeek() {
            return realSeek;
        }

        @Override
        public Boolean getResult() {
            return realSeek.getResult();
        }

        @Override
        public String getName() {
            return "RealStartAction";
        }
    }

    /**
     * Reads one sample of its track into a free buffer and queues it in the SampleQueue for that
     * track. It returns FLUSHED after end of stream and END_OF_STREAM when no free buffer is
     * available, leaving the queue unchanged in both cases.
     */
    public static class TrackReadAction implements Task {

        public final TrackStream stream;
        public final AbstractMediaExtractSource source;
        public ResultStatus result = PipelineErrorCode.SUCCESS;

        public TrackReadAction(AbstractMediaExtractSource source, TrackStream stream) {
            this.stream = stream;
            this.source = source;
        }

        /**
         * Reads into the whole buffer and records the extractor's sample time, flags and duration.
         * The track index is stored through setFlags and the extractor flags through
         * setTrackIndex, and TrackReadAction and fillBuffer read them back the same way. The read
         * size, which may be negative, is stored unchecked, and the method always reports SUCCESS.
         */
        public final ResultStatus readSample(int trackIndex, Extractor.SampleInfo buffer) {
            ByteBuffer buf = buffer.getBuffer();
            ((Buffer) buf).rewind();
            ((Buffer) buf).limit(buf.capacity());

            int size = source.extractor.read(trackIndex, buf, 0);
            buffer.setTimeUs(source.extractor.getSampleTime(trackIndex));
            buffer.setTrackIndex(source.extractor.getSampleFlags(trackIndex));
            buffer.setDurationUs(source.extractor.getSampleDuration(trackIndex));
            buffer.setFlags(trackIndex);
            buffer.setSize(size);
            return PipelineErrorCode.SUCCESS;
        }

        @Override
        public ResultStatus getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "TrackReadAction";
        }

        @Override
        public void run() {
            if (stream.isEndOfStream()) {
                result = ExtractStatus.getFlushed();
                return;
            }

            Extractor.SampleInfo buffer = stream.pollBuffer();
            if (buffer == null) {
                result = ExtractStatus.getEndOfStream();
                return;
            }

            result = readSample(stream.getTrackInfo().getTrackIndex(), buffer);
            if (!result.isSuccess()) {
                stream.offerBuffer(buffer);
                return;
            }

            // The target queue is the one whose track id equals getFlags, which readSample set to
            // this track's index.
            for(int i = 0; i < source.sampleQueues.size(); i++) {
                SampleQueue sampleQueue = source.sampleQueues.get(i);
                if (sampleQueue.getTrackId() == buffer.getFlags()) {
                    sampleQueue.offer(buffer);
                    break;
                }
            }

            result = PipelineErrorCode.SUCCESS;
        }
    }

    /**
     * The pin index is the position in tracks, not the extractor track index.
     */
    @Override
    public Pin getPin(int index) {
        return tracks.get(index);
    }

    /**
     * Creating the TrackStream allocates its two buffers and its thread. Each added track is also
     * reported as a source_params statistics event with the file path and track info.
     */
    @MethodLogReporter(@Log(code = "source_params", params = "{ext0: $mFilePath, ext1: $trackInfo}"))
    public final void addTrack(final Extractor.TrackInfo info) {
        final TrackStream track = new TrackStream(this, info);
        tracks.add(track);
        StatisticsManager.getInstance().report(
                new StatisticsLogBuilder("source_params")
                        .setType(0)
                        .setLevel(100)
                        .putExtra("ext0", String.valueOf(filePath))
                        .putExtra("ext1", String.valueOf(info))
                        .build()
        );
    }

    /**
     * Start sequence: start each allocator, then each track thread, dropping stale pooled
     * deliveries. It then posts a RealStartAction with the caller's latch, carrying flushTime as
     * the seek target and newSegmentTime as the offset, and finally replaces and posts the read
     * loop.
     */
    public final ResultStatus seekTo(ActionLatch latch) {
        for (int i = 0; i < tracks.size(); i++) {
            tracks.get(i).getAllocator().start();
        }

        for (int i = 0; i < tracks.size(); i++) {
            tracks.get(i).startStream();
        }

        RealStartAction realStart = new RealStartAction(this);
        realStart.getRealSeek().setFlushTime(flushTime);
        realStart.getRealSeek().setSegmentTime(newSegmentTime);
        realStart.bindContext(latch);

        actionQueue.postWithDefaultDelay(realStart);
        startReadLoop();

        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Clears the queues, start times and each track's pendingTime; the tracks themselves and their
     * buffers are kept.
     */
    public final void resetTracks() {
        sampleQueues.clear();

        flushTime.reset();
        newSegmentTime.reset();

        for (int i = 0; i < tracks.size(); i++) {
            tracks.get(i).resetPendingTime();
        }
    }

    /**
     * Tries the candidate extractors in list order, keeps the first whose prepare on filePath
     * returns a default result, and releases each that fails. It fails with the last codec result
     * if none opened, READ_FAILED if the extractor reports no tracks, and SEEK_FAILED if no track
     * passes trackIndex and shouldExtractTrack.
     */
    public final ResultStatus prepareExtractor() {
        ErrorCode result = ErrorCode.ZERO;
        for (int i = 0; i < extractors.size(); i++) {
            result = extractors.get(i).prepare(filePath);
            if (result.isDefault()) {
                extractor = extractors.get(i);
                break;
            }

            extractors.get(i).release();
        }

        if (!result.isDefault()) {
            return ExtractStatus.fromCodecResult(result);
        }

        if (extractor.getTrackCount() <= 0) {
            return ExtractStatus.getReadFailed();
        }

        // Tracks are rebuilt from scratch, so pin and extractor indices differ when some tracks
        // are skipped. With trackIndex -1 and tracks video, data, audio, the audio track has
        // extractor index 2 but pin 1.
        tracks.clear();
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            // With trackIndex 1, indices 0 and 2 are skipped and only track 1 is considered.
            if (trackIndex != -1 && trackIndex != i) {
                continue;
            }

            MediaFormat format = getTrackMediaFormat(i);
            if (!shouldExtractTrack(format)) {
                continue;
            }

            Extractor.TrackInfo info = buildTrackInfo(format);
            // Recording the extractor index lets reads, seeks and queue matching address the right
            // track.
            info.setTrackIndex(i);
            addTrack(info);
            trackFormats.add(format);
        }

        if (tracks.size() == 0) {
            return ExtractStatus.getSeekFailed();
        }

        return PipelineErrorCode.SUCCESS;
    }

    public final MediaFormat getTrackMediaFormat(int trackIndex) {
        return extractor.getTrackMediaFormat(trackIndex);
    }

    /**
     * Cancels the old loop before posting a new one, so only one read loop runs. The new loop
     * captures the current tracks when it is constructed.
     */
    public final void startReadLoop() {
        readLoop.cancel();
        readLoop = new ReadLoopAction(this);
        actionQueue.postWithDefaultDelay(readLoop);
    }

    /**
     * Builds TrackInfo from a format that shouldExtractTrack accepted, so the width and height or
     * sample rate and channel keys read here exist. For video, frame rate defaults to 0 when
     * absent and the data is BINARY_DATA. For audio, sample size defaults to PCM_16_BIT unless
     * KEY_PCM_ENCODING is given, and only audio/raw types are marked PCM_DATA. Duration is set
     * only when KEY_DURATION is present, and is read as microseconds.
     */
    @SuppressLint("InlinedApi")
    public final Extractor.TrackInfo buildTrackInfo(MediaFormat format) {
        Extractor.TrackInfo info = new Extractor.TrackInfo();
        String mime = format.getString(MediaFormat.KEY_MIME);
        // Any MIME type not starting with video/ is built as an audio track.
        boolean isVideo = mime.startsWith("video/");

        if (isVideo) {
            int fps = 0;
            if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                fps = format.getInteger(MediaFormat.KEY_FRAME_RATE);
            }
            EffectParams videoFormat = new EffectParams(
                      format.getInteger(MediaFormat.KEY_WIDTH)
                    , format.getInteger(MediaFormat.KEY_HEIGHT)
                    , fps);

            info.setTrackType(Extractor.TrackInfo.TrackType.VIDEO_TRACK);
            info.setVideoFormat(videoFormat);
            info.setSubFormat(MMediaFormat.SubFormat.BINARY_DATA);
        } else { // audio track
            MAudioFormat.BitPerSample bitPerSample = MAudioFormat.BitPerSample.PCM_16_BIT;
            if (format.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                int pcmEncoding = format.getInteger(MediaFormat.KEY_PCM_ENCODING);
                bitPerSample = AudioFormatUtils.bitPerSampleFromCode(pcmEncoding);
            }
            MAudioFormat audioFormat = new MAudioFormat(
                        format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                    , format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                    , bitPerSample);

            info.setTrackType(Extractor.TrackInfo.TrackType.AUDIO_TRACK);
            info.setAudioFormat(audioFormat);
            MMediaFormat.SubFormat subFormat = MMediaFormat.SubFormat.BINARY_DATA;
            if (mime.contains("audio/raw")){
                subFormat = MMediaFormat.SubFormat.PCM_DATA;
            }
            info.setSubFormat(subFormat);
        }

        if (format.containsKey(MediaFormat.KEY_DURATION)) {
            info.setDuration(Timestamp.fromMicros(format.getLong(MediaFormat.KEY_DURATION)));
        }


        return info;
    }
}
