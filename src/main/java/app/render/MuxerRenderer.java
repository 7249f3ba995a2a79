/*
 * Muxes encoded samples from several MuxerPin inputs into one output file through an
 * AbstractMediaMuxer, with writes run on writeQueue. A pin's first sample must carry a
 * FormatHolder whose format has csd-0; once every checked pin has a format, metaDataAction runs.
 * Later samples go through writeSample, which posts a pooled WritingAction only while started is
 * set, and each write also queues a NotifyTimestampAction that tracks the lowest per-pin
 * timestamp. StopAction stops and releases the muxer, resets pin indexes and clears started.
 */
package app.render;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import errors.ErrorBuilder;
import app.factory.FormatFactory;
import app.factory.FormatFactoryBase;
import media.FormatHolder;
import log.Logger;
import app.pin.PinBase;
import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;
import sync.ActionLatch;
import timing.Timestamp;
import app.task2.ActionQueue;
import app.task2.BlockingAction;
import app.task2.OneShotAction;
import zalnerix.live.core.engine.media.base.MediaPackageType;
import zalnerix.live.core.engine.media.muxer.AbstractMediaMuxer;
import zalnerix.live.core.engine.media.muxer.Muxer;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.MMediaFormat;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.MediaSample;
import pipeline.MediaTrackSet;
import pipeline.ResultStatus;
import pipeline.Task;

import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class MuxerRenderer extends BaseRenderer {
    /**
     * Held by doStop while it binds and runs stopAction, and by writeSample while it checks
     * started and posts.
     */
    public Object pipelineLock;

    public Vector<MuxerPin> pins;
    /**
     * Last timestamp seen per pin, matched to pins by index; NotifyTimestampAction reads entry 0,
     * so the list must not be empty.
     */
    public Vector<Timestamp> pinTimestamps;
    /**
     * Minimum of pinTimestamps, recomputed by NotifyTimestampAction and handed to
     * onTimestampUpdated.
     */
    public Timestamp lowestTimestamp;

    /**
     * Held by resetOutputFile and by a pin's first-sample format setup, so the two never
     * interleave.
     */
    public Object lock;
    /**
     * Write gate: while false, writeSample drops samples and WritingAction skips them; StopAction
     * clears it.
     */
    public AtomicBoolean started;
    public AbstractMediaMuxer muxer;

    public String outputPath;

    /**
     * Reset in doPrepare and set from each pin's accept timestamp.
     */
    public Timestamp videoTimestamp;

    /**
     * Base subtracted from every sample timestamp in WritingAction before it reaches the muxer.
     */
    public Timestamp audioTimestamp;

    /**
     * Copied as rotation-degrees into video formats by applyFormat.
     */
    public int rotation;

    public MediaThread writeQueue;

    public ActionQueue writeActionPool;
    public ActionQueue timestampActionPool;

    /**
     * prepareAction yields a ResultStatus, while stopAction and metaDataAction yield Booleans, as
     * the casts elsewhere expect.
     */
    public BlockingAction prepareAction;
    public BlockingAction stopAction;

    public BlockingAction metaDataAction;

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        ResultStatus result = super.doPrepare();
        if (result.isSuccess() == false) {
            return result;
        }

        // TextUtils.isEmpty covers both null and an empty path, which fail with formatError before
        // any state is touched.
        if (TextUtils.isEmpty(outputPath)) {
            return MuxerError.getFormatError();
        }

        videoTimestamp.reset();
        audioTimestamp.reset();
        writeActionPool.clearAll();
        timestampActionPool.clearAll();

        // The write queue must be running before prepareAction, whose ResultStatus becomes the
        // prepare result.
        writeQueue.start();
        prepareAction.run();
        return (ResultStatus) prepareAction.getResult();
    }

    @Override
    public ResultStatus doRelease() {
        ResultStatus result = super.doRelease();

        if (result.isSuccess() == false) {
            return result;
        }
        // The write queue is only stopped when the base release succeeded.
        writeQueue.stopAndJoin();
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch timestamp) {
        synchronized (pipelineLock) {
            ((StopAction) stopAction.getAction()).bindContext(timestamp);
            stopAction.run();
        }
        // The stop result is read but not used; doStop reports SUCCESS either way.
        stopAction.getResult();
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public int getPinCount() {
        return pins.size();
    }

    @Override
    public Pin getPin(int index) {
        // An out-of-range index yields null rather than an exception.
        if (index < 0 || index >= pins.size()) {
            return null;
        }
        return pins.get(index);
    }

    public int lastPinIndex() {
        // Gives -1 for no pins; the loops in allPinsReady, checkMetaData, updateMetaState and
        // StopAction run below this bound, so with 3 pins they visit only indexes 0 and 1.
        return pins.size() - 1;
    }

    /**
     * Called from each pin's stop3; stopAction and then onComplete run only once allPinsReady
     * holds.
     */
    public final void notifyComplete() {
        Logger.e("MediaMuxRendererWithoutProgressNotify", "notifyComplete pins: " + pins.size());
        boolean allPinsReady = allPinsReady();
        if (allPinsReady) {
            stopAction.run();
            onComplete();
        }
    }

    /**
     * Subclass hook run after the stop in notifyComplete; here it only logs.
     */
    public void onComplete() {
        Logger.e("MediaMuxRendererWithoutProgressNotify", "innerComplete");
    }

    /**
     * Subclass hook that receives lowestTimestamp on the writeQueue thread whenever it may have
     * changed; empty here.
     */
    public void onTimestampUpdated(Timestamp timestamp) {
    }

    /**
     * With one pin or none the loop does not run and the result is true.
     */
    public final boolean allPinsReady() {
        for (int i = 0; i < lastPinIndex(); i++) {
            if (!MuxerPin.isPinStopped(pins.get(i))) {
                return false;
            }
        }
        return true;
    }

    public final void checkMetaData() {
        for (int i = 0; i < lastPinIndex(); i++) {
            if (!MuxerPin.isPinStarted(pins.get(i))) {
                return;
            }
        }
    }

    public final void queueWrite(int i, Timestamp timestamp) {
        // Posting through writeQueue keeps timestamp bookkeeping in order with the queued writes
        // on the same thread.
        NotifyTimestampAction notifyTimestampAction = timestampActionPool.obtain();
        notifyTimestampAction.setPinIndex(i);
        // setTimestamp copies the value into the action's own Timestamp, so later changes to the
        // caller's object do not affect it.
        notifyTimestampAction.setTimestamp(timestamp);
        writeQueue.postWithDefaultDelay(notifyTimestampAction);
    }

    public final boolean resetOutputFile() {
        synchronized (lock) {
            // Not started and muxer PREPARED means there is nothing to reset.
            if (!started.get()
                    && muxer.getState() == Muxer.MuxerState.PREPARED) {
                return true;
            }

            // Stops the muxer first, then truncates the file on writeQueue, then prepares again;
            // the first failing step returns false.
            stopAction.run();
            if (!(Boolean) stopAction.getResult()) {
                return false;
            }

            BlockingAction resetAction = new BlockingAction("ResetOutputFileAction",
                    writeQueue,
                    new ResetOutputAction(this));

            resetAction.run();
            if (!(Boolean) resetAction.getResult()) {
                return false;
            }

            prepareAction.run();
            return ((ResultStatus) prepareAction.getResult()).isSuccess();
        }
    }

    /**
     * Outcome of a format setup: all formats in and metadata applied, metadata step failed, or
     * other pins still lack a format.
     */
    public enum MuxerMetaState {
        SUCCESSFUL, FAILED, WAITING_FOR_OTHERS_META_DATA
    }

    /**
     * Any checked pin without a format gives WAITING_FOR_OTHERS_META_DATA; otherwise
     * metaDataAction's Boolean picks SUCCESSFUL or FAILED.
     */
    public final MuxerMetaState updateMetaState() {
        for (int i = 0; i < lastPinIndex(); i++) {
            if (!pins.get(i).hasFormat()) {
                return MuxerMetaState.WAITING_FOR_OTHERS_META_DATA;
            }
        }

        metaDataAction.run();
        if ((Boolean) metaDataAction.getResult()) {
            return MuxerMetaState.SUCCESSFUL;
        }
        return MuxerMetaState.FAILED;
    }

    public static final class ResetOutputAction implements Task {
        public final MuxerRenderer owner;
        public Boolean result = false;

        public ResetOutputAction(MuxerRenderer owner) {
            this.owner = owner;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "ResetOutputFileAction";
        }

        @Override
        public void run() {
            // Opening the stream already empties the file, and try-with-resources closes the
            // channel after truncate.
            try (FileChannel channel = new FileOutputStream(owner.outputPath).getChannel()) {
                channel.truncate(0);
                result = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                result = false;
            }
        }
    }

    /**
     * Pooled write of one sample on writeQueue; result stays on the pooled object, and writeSample
     * inspects it the next time the object is obtained.
     */
    public static final class WritingAction extends ActionQueue.RecyclableAction {
        public MuxerRenderer renderer;

        public int trackIndex;
        public MediaCodec.BufferInfo bufferInfo;

        public MediaSample sample;
        public Timestamp timestamp;
        public ResultStatus result;

        @Override
        public void onStart() {
            // do not forget to free these links
            sample.release();
            // After onStart the sample field is null, so execute stops at its null check.
            sample = null;
        }

        @Override
        public void execute() {
            if (sample == null) {
                return;
            }

            try {
                // Not started, or all checked pins stopping, means the sample is skipped; the
                // finally still releases it.
                if (!renderer.started.get() || renderer.allPinsReady()) {
                    return;
                }

                bufferInfo.flags = MediaPackageType.mediaFrameTypeConvertToAndroidFlag(
                        sample.getPackageType());
                bufferInfo.offset = 0;
                // The sample's sequence number serves as the payload byte count and, below, as the
                // buffer limit.
                bufferInfo.size = sample.getSequenceNumber();

                timestamp.set(sample.getTimestamp());
                // Timestamps become relative to audioTimestamp; a result failing isValid is logged
                // and the sample dropped.
                timestamp.subtract(renderer.audioTimestamp);
                if (!timestamp.isValid()) {
                    Logger.e(renderer.getTitle(), "Deprecated media package, timestamp:" + timestamp.getValue());
                    return;
                }

                bufferInfo.presentationTimeUs = timestamp.toMicros();
                ByteBuffer buffer = sample.getBuffer();
                // Saves the limit so the buffer can be restored after exposing bytes 0 to
                // bufferInfo.size to the muxer.
                int packagePosition = buffer.limit();

                ((Buffer) buffer).rewind();
                ((Buffer) buffer).limit(bufferInfo.size);

                // A false from writeTrackData is stored as codecError, which writeSample returns
                // when it next obtains this pooled action.
                result = renderer.muxer.writeTrackData(trackIndex,
                        timestamp.toMicros(),
                        buffer,
                        bufferInfo) ? PipelineErrorCode.SUCCESS : MuxerError.getCodecError();

                ((Buffer) buffer).rewind();
                ((Buffer) buffer).limit(packagePosition);
            } finally {
                // do not forget to free these links
                sample.release();
            }
        }

        @Override
        public ResultStatus getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "WritingAction";
        }

        public void setSuccess() {
            this.result = PipelineErrorCode.SUCCESS;
        }

        public void setSample(MediaSample sample) {
            this.sample = sample;
        }

        public void setTrackIndex(int trackIndex) {
            this.trackIndex = trackIndex;
        }
    }

    public static final class NotifyTimestampAction extends ActionQueue.RecyclableAction {
        public MuxerRenderer renderer;
        public Timestamp timestamp;
        public int pinIndex;


        @Override
        public void execute() {
            // A negative index, as left by MuxerPin.reset, is ignored.
            if (pinIndex < 0) {
                return;
            }

            // An unchanged timestamp for this pin skips both the rescan and the callback.
            if (renderer.pinTimestamps.get(pinIndex).equals(timestamp)) {
                return;
            }

            renderer.pinTimestamps.get(pinIndex).set(timestamp);
            // Rescans all pins from entry 0: timestamps 40, 25 and 30 give a lowest of 25.
            renderer.lowestTimestamp.set(renderer.pinTimestamps.get(0));

            for (int i = 1; i < renderer.pinTimestamps.size(); i++) {
                if (renderer.pinTimestamps.get(i).isBefore(renderer.lowestTimestamp)) {
                    renderer.lowestTimestamp.set(renderer.pinTimestamps.get(i));
                }
            }

            renderer.onTimestampUpdated(renderer.lowestTimestamp);
        }

        public void setTimestamp(Timestamp timestamp) {
            this.timestamp.set(timestamp);
        }

        @Override
        public String getName() {
            return "NotifyTimestampAction";
        }

        public void setPinIndex(int pinIndex) {
            this.pinIndex = pinIndex;
        }
    }

    public static final class StopAction extends OneShotAction {
        public MuxerRenderer owner;
        public Boolean result;

        @Override
        public void cancel() {
            // An already stopped muxer counts as success and nothing else is done.
            if (owner.muxer.getState() == Muxer.MuxerState.STOPPED) {
                result = true;
                return;
            }
            // result keeps stop()'s outcome; release, pin resets and clearing started run whether
            // it succeeded or not.
            result = owner.muxer.stop();
            owner.muxer.release();
            for (int i = 0; i < owner.lastPinIndex(); i++) {
                // Resetting pinIndex makes each reset pin's next sample go through format setup
                // again.
                owner.pins.get(i).reset();
            }
            owner.started.set(false);
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return owner.getTitle() + ":StopAction";
        }
    }

    /**
     * Muxer error codes, with sub-codes 1 to 6 and a module id looked up from this class name.
     */
    public static class MuxerError extends PackedErrorCode {
        public static final MuxerError inputDataError = new MuxerError(PipelineErrorCode.INPUT_DATA_ERROR, (short) 1);
        public static final MuxerError inputTimestampError = new MuxerError(PipelineErrorCode.INPUT_DATA_ERROR, (short) 2);
        public static final MuxerError parameterError = new MuxerError(PipelineErrorCode.PARAMETER_ERROR, (short) 3);
        public static final MuxerError codecError = new MuxerError(PipelineErrorCode.CODEC_ERROR, (short) 4);
        public static final MuxerError formatError = new MuxerError(PipelineErrorCode.PARAMETER_ERROR, (short) 5);
        public static final MuxerError stateError = new MuxerError(PipelineErrorCode.STATE_ERROR, (short) 6);

        public MuxerError(PipelineErrorCode pipelineErrorCode, short subCode) {
            super(pipelineErrorCode,
                    ErrorBuilder.getInstance().getModuleId(MuxerRenderer.class.getName()),
                    subCode);
        }

        public static MuxerError getInputDataError() {
            return inputDataError;
        }

        public static MuxerError getInputTimestampError() {
            return inputTimestampError;
        }

        public static MuxerError getParameterError() {
            return parameterError;
        }

        public static MuxerError getCodecError() {
            return codecError;
        }

        public static MuxerError getFormatError() {
            return formatError;
        }
    }


    /**
     * Input pin for one muxer track; while pinIndex is negative, process treats the next sample as
     * format setup instead of writing it.
     */
    public static class MuxerPin extends PinBase {
        public MuxerRenderer owner;
        public int pinIndex;
        public AtomicBoolean stopping;
        public AtomicBoolean accepting;

        public volatile MediaFormat format;
        public AtomicBoolean inactive;
        public List<MediaSample> pendingSamples;
        public Object lock;
        public boolean ended;

        @Override
        public MediaTrackSet createSetup(MMediaFormat defaultMediaFormat) {
            MediaTrackSet setup = new PinFormatFactory();
            setup.configure(defaultMediaFormat);
            return setup;
        }

        @Override
        public int getBufferCount() {
            return 4;
        }

        /**
         * Marks the pin inactive so write drops samples until accept, then resets the output file.
         */
        @Override
        public boolean start() {
            stopping.set(false);
            inactive.set(true);
            owner.resetOutputFile();
            return true;
        }

        @Override
        public boolean accept(Timestamp timestamp) {
            // Activates the pin and records the accept timestamp as the owner's videoTimestamp.
            accepting.set(true);
            inactive.set(false);
            owner.checkMetaData();
            owner.videoTimestamp.set(timestamp);
            return true;
        }

        @Override
        public boolean stop3() {
            stopping.set(true);
            // Marks this pin stopping, then lets the owner check whether every checked pin has
            // stopped.
            owner.notifyComplete();
            return true;
        }

        @Override
        public ResultStatus write(MediaSample sample) {
            // Samples arriving before accept are released and reported as success.
            if (inactive.get()) {
                sample.release();
                return PipelineErrorCode.SUCCESS;
            }

            ResultStatus processResult = process(sample);
            if (!processResult.isSuccess()) {
                return processResult;
            }

            // Runs after process succeeds, including for a first sample that was only parked in
            // pendingSamples.
            owner.queueWrite(pinIndex, sample.getTimestamp());
            return PipelineErrorCode.SUCCESS;
        }

        @Override
        public boolean isEnded() {
            return ended;
        }

        @Override
        public int getStreamType() {
            return 0;
        }

        public void reset() {
            // A negative index makes hasIndex false and sends the next sample through format
            // setup.
            pinIndex = -1;
        }

        public final boolean hasIndex() {
            return pinIndex >= 0;
        }

        public final boolean isStopping() {
            return stopping.get();
        }

        public final boolean isStarting() {
            return accepting.get();
        }

        public static boolean isPinStarted(MuxerPin muxerPin) {
            return muxerPin.isStarting();
        }

        public static boolean isPinStopped(MuxerPin muxerPin) {
            return muxerPin.isStopping();
        }


        public boolean hasFormat() {
            return format != null;
        }

        /**
         * Double-checked under owner.lock, so only one thread does format setup from the sample's
         * FormatHolder flags; a missing or foreign flag gives inputDataError and a rejected format
         * gives inputTimestampError, releasing the sample. An accepted first sample is parked in
         * pendingSamples, not written.
         */
        public final ResultStatus process(MediaSample sample) {
            if (owner.allPinsReady()) {
                sample.release();
                return PipelineErrorCode.SUCCESS;
            }

            if (!hasIndex()) {
                synchronized (owner.lock) {
                    if (!hasIndex()) {
                        if (sample.getFlags() == null) {
                            // do not forget to free these links
                            sample.release();
                            return MuxerError.getInputDataError();
                        }

                        if (!(sample.getFlags() instanceof FormatHolder)) {
                            // do not forget to free these links
                            sample.release();
                            return MuxerError.getInputDataError();
                        }

                        if (!applyFormat(((FormatHolder) sample.getFlags()).getFormat())) {
                            // do not forget to free these links
                            sample.release();
                            return MuxerError.getInputTimestampError();
                        }

                        synchronized (lock) {
                            pendingSamples.add(sample);
                        }
                        // Runs while owner.lock is held, so metaDataAction cannot overlap
                        // resetOutputFile.
                        MuxerMetaState muxerMetaState = owner.updateMetaState();
                        if (muxerMetaState == MuxerMetaState.SUCCESSFUL) {
                            return PipelineErrorCode.SUCCESS;
                        }

                        if (muxerMetaState == MuxerMetaState.WAITING_FOR_OTHERS_META_DATA) {
                            return PipelineErrorCode.SUCCESS;
                        }

                        if (muxerMetaState == MuxerMetaState.FAILED) {
                            return MuxerError.getParameterError();
                        }
                    }
                }
            }

            // Reached when the pin already had an index, or another thread set one while this
            // thread waited for owner.lock.
            writeSample(sample);
            return PipelineErrorCode.SUCCESS;
        }

        /**
         * Needs a non-null format containing csd-0; video MIME types get rotation-degrees from
         * owner.rotation before the format is stored and hasFormat turns true.
         */
        public final boolean applyFormat(MediaFormat format) {

            if (format == null) {
                return false;
            }

            if (!format.containsKey("csd-0")) {
                return false;
            }

            if (format.getString(MediaFormat.KEY_MIME).startsWith("video")) {
                format.setInteger("rotation-degrees", owner.rotation);
            }

            this.format = format;
            return true;
        }

        public final ResultStatus writeSample(MediaSample sample) {
            WritingAction writingAction = owner.writeActionPool.obtain();

            ResultStatus status = writingAction.getResult();
            // A pooled action still carrying an earlier failure is reset to success and recycled,
            // this sample is released, and that old failure is returned.
            if (status != null && !status.isSuccess()) {
                writingAction.setSuccess();
                // do not forget to free these links
                sample.release();
                owner.writeActionPool.recycle(writingAction);
                return status;
            }

            // The check of `started` and the post happen under pipelineLock, so they do not
            // interleave with doStop() binding the stop action.
            synchronized (owner.pipelineLock) {
                if (owner.started.get()) {
                    writingAction.setSample(sample);
                    writingAction.setTrackIndex(pinIndex);
                    owner.writeQueue.postWithDefaultDelay(writingAction);
                }
                else {
                    sample.release();
                    owner.writeActionPool.recycle(writingAction);
                }
            }
            return PipelineErrorCode.SUCCESS;
        }

        /**
         * Creates DefaultSinks backed by a fresh FormatHolder at the requested depth.
         */
        public static class PinFormatFactory extends FormatFactoryBase {
            @Override
            public FormatFactory.Sink createSink(@NonNull MMediaFormat format, int depth) {
                FormatHolder sink = new FormatHolder();
                return new FormatFactoryBase.DefaultSink(this,
                        format,
                        depth,
                        sink);
            }
        }
    }
}
