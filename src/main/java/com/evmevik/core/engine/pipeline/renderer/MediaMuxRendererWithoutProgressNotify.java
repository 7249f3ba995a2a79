/*
 * Writes media packages from pipeline input pins into the file at outputPath through a
 * Bento4MediaMuxer. All muxer work runs on one dedicated "Muxer" MediaThread: prepare, start,
 * stop, file reset, sample writes and timestamp bookkeeping. Each connected pin holds its first
 * package until it has a format carrying "csd-0". Once every connected pin has a format,
 * StartAction adds one track per pin, starts the muxer and flushes the held packages. Later
 * packages become pooled WritingActions posted to that thread, and NotifyTimestampActions track
 * the lowest latest timestamp across tracks. Loops over connected pins stop before
 * getLastPinIndex(), which leaves out the last, unconnected pin.
 */
package com.evmevik.core.engine.pipeline.renderer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.media.muxer.Bento4MediaMuxer;
import zalnerix.live.core.engine.media.muxer.Muxer;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.StreamTimeConfig;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.allocator.AbstractAllocator;
import com.evmevik.core.engine.pipeline.base.allocator.CommonAllocator;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.MediaFormatExternalData;
import com.evmevik.core.engine.pipeline.base.pin.PushModeInputPin;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as MediaSeeking by handing out one shared seek action. Acts as StreamTimeConfig through
 * setStreamTime, whose value is subtracted from every written package timestamp.
 */
public class MediaMuxRendererWithoutProgressNotify extends AbstractRenderer implements MediaSeeking, StreamTimeConfig {
    /**
     * Outcome of addTrack: WAITING_FOR_OTHERS_META_DATA while some connected pin still lacks a
     * format, otherwise the result of the start action.
     */
    public enum AddTrackResult {
        SUCCESSFUL, FAILED, WAITING_FOR_OTHERS_META_DATA,
    }

    /**
     * Set true by StartAction just before muxer.start(), and set false by StopAction and
     * PrepareAction. writePackage reads it under stopLock to decide whether a write is posted or
     * the package is released.
     */
    private final AtomicBoolean muxerStarted = new AtomicBoolean(false);
    /**
     * Every BlockingAction and every posted action runs on this thread, so the muxer's state
     * changes happen in one order. doPrepare starts it and doRelease stops it.
     */
    private final MediaThread muxerThread = new MediaThread("Muxer");
    /**
     * Holds one pin from construction plus one more for each merged connection; the newest pin is
     * the unconnected spare.
     */
    private final Vector<MediaMuxerRenderInputPin> inputPins = new Vector<>();

    /**
     * One Time per added track, appended by StartAction in pin order and cleared by PrepareAction.
     * NotifyTimestampAction indexes it with the track index a pin passes in.
     */
    private final Vector<Time> timestamps = new Vector<>();
    private final String outputPath;
    /**
     * Minimum of all entries in timestamps, recomputed after each accepted update.
     */
    private final Time notifiedTime = Time.fromNanos(0);
    /**
     * Written into video formats as KEY_ROTATION on API 23 and above.
     */
    private final int rotation;
    /**
     * Reused runners for the muxer-thread actions; callers call run() and then read getResult().
     */
    private final BlockingAction<ErrorCode, PrepareAction> prepareRunner = new BlockingAction<>("PrepareAction", muxerThread, new PrepareAction(this));
    private final BlockingAction<Boolean, StartAction> startRunner = new BlockingAction<>("StartAction", muxerThread, new StartAction(this));
    private final BlockingAction<Boolean, StopAction> stopRunner = new BlockingAction<>("StopAction", muxerThread, new StopAction(this));
    /**
     * Pools of cancellable actions; MediaSeekingAction cancels everything queued in both.
     */
    private final CancellableActionPool<ErrorCode> writingActions = new CancellableActionPool<>(new WritingAction.WritingActionCreator(this));
    private final CancellableActionPool<Void> notifyActions = new CancellableActionPool<>(new NotifyTimestampAction.NotifyTimestampActionCreator(this));
    /**
     * Serializes a pin's first-package setup and addTrack with prepareMuxer, so a restart of the
     * muxer cannot interleave with track setup.
     */
    private final Object pinLock = new Object();
    /**
     * doStop posts the stop while holding this lock, and writePackage checks muxerStarted and
     * posts a write while holding it, so these two steps never interleave.
     */
    private final Object stopLock = new Object();
    /**
     * When false, every seek also stops, truncates and re-prepares the muxer.
     */
    private final boolean trackSynced;
    private final Time seekTime = Time.fromNanos(0);
    /**
     * Zeroed in doPrepare; WritingAction subtracts it from each package timestamp and drops
     * packages that come out negative.
     */
    private final Time startTime = Time.fromNanos(0);
    private final MediaSeekingAction seekAction = new MediaSeekingAction(this);
    /**
     * Replaced by a fresh instance in every PrepareAction run. It is used on the muxer thread, and
     * prepareMuxer also reads its state.
     */
    private Bento4MediaMuxer muxer;

    public MediaMuxRendererWithoutProgressNotify(@NonNull String name, String outputPath) {
        // Defaults to no rotation and synced tracks, so a seek does not re-prepare the muxer.
        this(name, outputPath, 0, true);
    }

    public MediaMuxRendererWithoutProgressNotify(@NonNull String name, String outputPath, int rotation, boolean trackSynced) {
        super(name);
        this.outputPath = outputPath;
        this.rotation = rotation;
        this.trackSynced = trackSynced;
        // Creates the first spare pin with track index -1.
        addInputPin();
    }

    @Override
    public int getPinCount() {
        return inputPins.size();
    }

    @Override
    public Pin getPin(int index) {
        // Any index outside 0..size-1 yields null rather than an exception.
        if (index < 0 || index >= inputPins.size()) {
            return null;
        }
        return inputPins.get(index);
    }

    @Override
    public void setStreamTime(Time streamTime) {
        this.startTime.set(streamTime);
    }

    /**
     * Checks only connected pins. With just the spare pin present, getLastPinIndex() is 0, the
     * loop never runs, and the result is true.
     */
    private boolean areAllPinsEnded() {
        for (int i = 0; i < getLastPinIndex(); i++) {
            if (!inputPins.get(i).isEnded()) {
                return false;
            }
        }
        return true;
    }

    // Unless the muxer is prepared and not started, stops it, truncates the output file and prepares a new one.
    private boolean prepareMuxer() {
        // The whole restart sits under pinLock, so a pin cannot add tracks between the stop and
        // the new prepare.
        synchronized (pinLock) {
            if (!muxerStarted.get() && muxer.getState() == Muxer.MuxerState.PREPARED) {
                return true;
            }
            // The stop releases the old muxer and resets connected pins' track indexes, so each
            // pin runs format setup again with its next package.
            stopRunner.run();
            if (!stopRunner.getResult()) {
                return false;
            }
            // Truncation runs on the muxer thread after the stop and before the prepare reopens
            // the same path.
            BlockingAction<Boolean, ResetOutputFileAction> resetAction = new BlockingAction<>("ResetOutputFileAction", muxerThread, new ResetOutputFileAction(this));
            resetAction.run();
            if (!resetAction.getResult()) {
                return false;
            }
            prepareRunner.run();
            return prepareRunner.getResult().isSuccess();
        }
    }

    /**
     * Called from a pin's canReceive after that pin marks itself ended. The stop and innerComplete
     * run only once every connected pin is ended; with two pins and only one ended, nothing
     * happens.
     */
    public void notifyComplete() {
        MLog.e("MediaMuxRendererWithoutProgressNotify", "notifyComplete pins: " + inputPins.size());
        if (areAllPinsEnded()) {
            stopRunner.run();
            innerComplete();
        }
    }

    private void checkPinsFlushed() {
        for (int i = 0; i < getLastPinIndex(); i++) {
            if (!inputPins.get(i).isFlushed()) {
                return;
            }
        }
    }

    /**
     * The update is posted rather than applied here, so timestamps is changed only by actions
     * running on the muxer thread.
     */
    private void postNotifyTimestamp(int trackIndex, Time timestamp) {
        NotifyTimestampAction action = (NotifyTimestampAction) notifyActions.obtain();

        action.setPinIndex(trackIndex);
        action.setTime(timestamp);
        muxerThread.postWithDefaultDelay(action);
    }

    /**
     * Hook that receives notifiedTime, the lowest current track time; it does nothing in this
     * class.
     */
    public void onTimestampUpdated(Time timestamp) {
        // do nothing
    }

    /**
     * Called under pinLock from handlePackage. With pins A and B, A's first package returns
     * WAITING and stays pending. B's first package then runs StartAction, which adds both tracks
     * and flushes both pins' pending packages.
     */
    private AddTrackResult addTrack() {
        for (int i = 0; i < getLastPinIndex(); i++) {
            if (!inputPins.get(i).hasFormat()) {
                return AddTrackResult.WAITING_FOR_OTHERS_META_DATA;
            }
        }
        startRunner.run();
        if (startRunner.getResult()) {
            return AddTrackResult.SUCCESSFUL;
        } else {
            return AddTrackResult.FAILED;
        }
    }


    /**
     * Appends a single spare pin with track index -1; runs at construction and after each merged
     * connection.
     */
    private void addInputPin() {
        for (int i = 0; i < 1; i++) {
            inputPins.add(new MediaMuxerRenderInputPin(this, -1));
        }
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Superclass preparation must succeed first. An empty or null outputPath then fails with
        // the track error before the thread starts.
        ErrorCode result = super.doPrepare();
        if (!result.isSuccess()) {
            return result;
        }
        if (TextUtils.isEmpty(outputPath)) {
            return NodeErrorCode.getTrackError();
        }
        seekTime.setZero();
        startTime.setZero();
        writingActions.clear();
        notifyActions.clear();
        // The thread must run before prepareRunner, because the runner executes on it.
        muxerThread.start();
        prepareRunner.run();
        // The node's prepare result is the PrepareAction's mapped muxer error, or SUCCESS.
        return prepareRunner.getResult();
    }

    @Override
    public ErrorCode doRelease() {
        ErrorCode result = super.doRelease();
        if (!result.isSuccess()) {
            return result;
        }
        // Runs only after the superclass release succeeds.
        muxerThread.stopBlocking();
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public void flush() {
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        synchronized (stopLock) {
            // StopAction is a CountDownAction, so the caller's latch is attached before the stop
            // runs.
            stopRunner.getAction().setLatch(latch);
            stopRunner.run();
        }
        // Read outside stopLock; the muxer's stop result is not passed on, and SUCCESS is returned
        // either way.
        stopRunner.getResult();
        return PipelineErrorCode.SUCCESS;
    }

    // The last pin is the spare one that is not connected yet.
    public int getLastPinIndex() {
        return inputPins.size() - 1;
    }

    @Override
    public AtomicAction.SubAction<Boolean> seek(Time time) {
        // Every call returns the same MediaSeekingAction instance; its run() does the work.
        return seekAction;
    }

    /**
     * Runs after all connected pins ended and the stop ran; here it only logs.
     */
    public void innerComplete() {
        MLog.e("MediaMuxRendererWithoutProgressNotify", "innerComplete");
    }

    /**
     * Each code combines a PipelineErrorCode category, this node's id from NodeIDProvider, and a
     * sub-code from 1 to 7. TRACK_ERROR shares the PARAMETER_ERROR category but uses sub-code 5.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {
        private static final NodeErrorCode INPUT_ERROR = new NodeErrorCode(PipelineErrorCode.INPUT_DATA_ERROR, (short) 1);
        private static final NodeErrorCode INPUT_UNSUPPORTED = new NodeErrorCode(PipelineErrorCode.INPUT_DATA_ERROR, (short) 2);
        private static final NodeErrorCode PARAMETER_ERROR = new NodeErrorCode(PipelineErrorCode.PARAMETER_ERROR, (short) 3);
        private static final NodeErrorCode CODEC_ERROR = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 4);
        private static final NodeErrorCode TRACK_ERROR = new NodeErrorCode(PipelineErrorCode.PARAMETER_ERROR, (short) 5);
        private static final NodeErrorCode STATE_ERROR = new NodeErrorCode(PipelineErrorCode.STATE_ERROR, (short) 6);

        public NodeErrorCode(PipelineErrorCode pipelineCode, short errorCode) {
            super(pipelineCode, NodeIDProvider.getInstance().getId(MediaMuxRendererWithoutProgressNotify.class.getName()), errorCode);
        }

        public NodeErrorCode(PipelineErrorCode pipelineCode, short errorCode, short mediaErrorCode) {
            super(pipelineCode, NodeIDProvider.getInstance().getId(MediaMuxRendererWithoutProgressNotify.class.getName()), errorCode, mediaErrorCode);
        }

        public static NodeErrorCode getInputError() {
            return NodeErrorCode.INPUT_ERROR;
        }

        public static NodeErrorCode getInputUnsupportedError() {
            return NodeErrorCode.INPUT_UNSUPPORTED;
        }

        public static NodeErrorCode getParameterError() {
            return NodeErrorCode.PARAMETER_ERROR;
        }

        public static NodeErrorCode getStateError() {
            return NodeErrorCode.STATE_ERROR;
        }

        public static NodeErrorCode getCodecError() {
            return NodeErrorCode.CODEC_ERROR;
        }

        public static NodeErrorCode getTrackError() {
            return NodeErrorCode.TRACK_ERROR;
        }

        /**
         * A "none" media error maps to SUCCESS. Any other builds a new code with sub-code 7 that
         * carries the media error's own code.
         */
        public static ErrorCode createMediaError(MediaErrorCode mediaErrorCode) {
            if (mediaErrorCode.isNone()) {
                return PipelineErrorCode.SUCCESS;
            }
            return new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 7, mediaErrorCode.getCode());
        }

        public static ErrorCode fromMediaError(MediaErrorCode mediaErrorCode) {
            return createMediaError(mediaErrorCode);
        }
    }

    /**
     * Push-mode input pin. It keeps the first package in pendingPackages until the muxer starts,
     * and then hands each package to the muxer thread as a WritingAction.
     */
    public static class MediaMuxerRenderInputPin extends PushModeInputPin {
        /**
         * Set by canReceiveAt.
         */
        private final AtomicBoolean flushed = new AtomicBoolean(false);
        /**
         * Set by canReceive and cleared by isEndOfStream; areAllPinsEnded reads it.
         */
        private final AtomicBoolean ended = new AtomicBoolean(false);
        private final Object pendingLock = new Object();
        /**
         * Guarded by pendingLock. handlePackage fills it, flushPendingPackages drains it on the
         * muxer thread, and clearPendingPackages empties it on seek.
         */
        private final List<MediaPackage> pendingPackages = new ArrayList<>();
        private final MediaMuxRendererWithoutProgressNotify owner;
        /**
         * While true, processPackage releases every package unseen. isEndOfStream sets it and
         * canReceiveAt clears it.
         */
        private final AtomicBoolean discarding = new AtomicBoolean(false);
        /**
         * Written on the delivering thread by configureFormat, read on the muxer thread by
         * StartAction, and nulled by MediaSeekingAction; hence volatile.
         */
        private volatile MediaFormat format;
        /**
         * A value of -1 means no muxer track yet, so the next package goes through format setup.
         * StartAction assigns the real index.
         */
        private int trackIndex;
        /**
         * Reported by isOptional. It is cleared when a merged connection uses this pin and set
         * again after a successful unlink, so only the spare pin reports optional.
         */
        private boolean enabled;

        public MediaMuxerRenderInputPin(MediaMuxRendererWithoutProgressNotify muxer, int trackIndex) {
            super(muxer);
            this.owner = muxer;
            this.trackIndex = trackIndex;
            this.enabled = true;
        }

        /**
         * Forces the next package through configureFormat and addTrack again.
         */
        public void resetTrackIndex() {
            this.trackIndex = -1;
        }

        public boolean hasFormat() {
            return format != null;
        }

        /**
         * Releases each held package under pendingLock so none stays allocated after a seek.
         */
        public void clearPendingPackages() {
            synchronized (pendingLock) {
                while (!pendingPackages.isEmpty()) {
                    pendingPackages.remove(0).release();
                }
            }
        }

        private boolean hasTrackIndex() {
            return trackIndex >= 0;
        }

        /**
         * Rejects a null format or one without "csd-0". For a "video/..." MIME on API 23 and
         * above, it writes the owner's rotation into the passed format object itself before
         * storing it.
         */
        private boolean configureFormat(MediaFormat format) {
            if (format == null) {
                return false;
            }
            if (!format.containsKey("csd-0")) {
                return false;
            }
            if (format.getString(MediaFormat.KEY_MIME).startsWith("video") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                format.setInteger(MediaFormat.KEY_ROTATION, owner.rotation);
            }
            this.format = format;
            return true;
        }

        private boolean isEnded() {
            return ended.get();
        }

        private boolean isFlushed() {
            return flushed.get();
        }

        /**
         * If the obtained action carries a failed status from an earlier write, that status is
         * reset and returned. This package is then released and the action recycled, so a write
         * failure surfaces on a later write.
         */
        private ErrorCode writePackage(MediaPackage mediaPackage) {
            WritingAction action = (WritingAction) owner.writingActions.obtain();
            ErrorCode status = action.getResult();
            if (!status.isSuccess()) {
                action.resetStatus();
                mediaPackage.release();
                owner.writingActions.recycle(action);
                return status;
            }
            // When the muxer is not started, the package is released, the action recycled, and
            // SUCCESS is still returned.
            synchronized (owner.stopLock) {
                if (owner.muxerStarted.get()) {
                    action.setPackage(mediaPackage);
                    action.setTrackIndex(trackIndex);
                    owner.muxerThread.postWithDefaultDelay(action);
                } else {
                    mediaPackage.release();
                    owner.writingActions.recycle(action);
                }
            }
            return PipelineErrorCode.SUCCESS;
        }

        private ErrorCode handlePackage(MediaPackage mediaPackage) {

            // Once every connected pin has ended, further packages are dropped with success.
            if (owner.areAllPinsEnded()) {
                mediaPackage.release();
                return PipelineErrorCode.SUCCESS;
            }

            // Checked again after taking pinLock, so a pin whose track was assigned while it
            // waited skips setup.
            if (!hasTrackIndex()) {
                synchronized (owner.pinLock) {
                    if (!hasTrackIndex()) {
                        // The first package must carry MediaFormatExternalData with a usable
                        // format; otherwise it is released and an error returned.
                        if (mediaPackage.getExternalData() == null || !(mediaPackage.getExternalData() instanceof MediaFormatExternalData)) {
                            mediaPackage.release();
                            return NodeErrorCode.getInputError();
                        }
                        if (!configureFormat(((MediaFormatExternalData) mediaPackage.getExternalData()).getMediaFormat())) {
                            mediaPackage.release();
                            return NodeErrorCode.getInputUnsupportedError();
                        }
                        // The package is held, not written; StartAction's flush posts it once the
                        // muxer runs.
                        synchronized (pendingLock) {
                            pendingPackages.add(mediaPackage);
                        }

                        // Both SUCCESSFUL and WAITING return success; in the waiting case the
                        // package stays pending until the last pin's format arrives.
                        AddTrackResult addTrackResult = owner.addTrack();
                        if (addTrackResult == AddTrackResult.SUCCESSFUL) {
                            return PipelineErrorCode.SUCCESS;
                        } else if (addTrackResult == AddTrackResult.WAITING_FOR_OTHERS_META_DATA) {
                            return PipelineErrorCode.SUCCESS;
                        } else if (addTrackResult == AddTrackResult.FAILED) {
                            return NodeErrorCode.getParameterError();
                        }
                    }
                }
            }
            // Packages that are not queued as pending reach here. Any write error returned by
            // writePackage is passed on to the caller.
            return writePackage(mediaPackage);
        }

        /**
         * Copies and clears the list under pendingLock, then writes outside it, so writePackage
         * never takes stopLock while pendingLock is held. StartAction calls this on the muxer
         * thread, so the posted writes run after the start.
         */
        public void flushPendingPackages() {
            List<MediaPackage> packages;
            synchronized (pendingLock) {
                packages = new ArrayList<>(pendingPackages);
                pendingPackages.clear();
            }
            for (int i = 0; i < packages.size(); i++) {
                writePackage(packages.get(i));
            }
        }

        public void setTrackIndex(int trackIndex) {
            this.trackIndex = trackIndex;
        }

        /**
         * Here it marks this pin ended and asks the owner to finish if all connected pins are
         * ended.
         */
        @Override
        public boolean canReceive() {
            ended.set(true);
            owner.notifyComplete();
            return true;
        }

        @Override
        public boolean isOptional() {
            return enabled;
        }

        /**
         * Clears the ended mark, starts discarding incoming packages, and restarts the muxer
         * through prepareMuxer.
         */
        @Override
        public boolean isEndOfStream() {
            ended.set(false);
            this.discarding.set(true);
            owner.prepareMuxer();
            return true;
        }

        @Override
        public boolean unlink() {
            // A successful unlink makes the pin optional again.
            boolean result = super.unlink();
            if (result) {
                enabled = true;
            }
            return result;
        }

        @Override
        public boolean canReceiveAt(Time atTime) {
            // Ends the discarding phase that isEndOfStream began, and records the time in
            // seekTime.
            flushed.set(true);
            discarding.set(false);
            owner.checkPinsFlushed();
            owner.seekTime.set(atTime);
            return true;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public int getBufferCount() {
            return 4;
        }

        /**
         * A merged connection uses up this spare pin: it becomes non-optional and a new spare is
         * appended, whatever the superclass returns.
         */
        @Override
        public boolean completeConnection(boolean mergeEnabled, Pin.AbstractOutputPin mergingPin) {
            boolean result = super.completeConnection(mergeEnabled, mergingPin);
            if (mergeEnabled) {
                enabled = false;
                owner.addInputPin();
            }
            return result;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return null;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            if (format == null) {
                return NodeConnectedResult.CONNECTED_FAILED;
            }
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public PackageAllocator createAllocator(MMediaFormat format) {
            PackageAllocator allocator = new MediaMuxerRenderAllocator();
            allocator.configure(format);
            return allocator;
        }

        /**
         * Packages arriving while discarding is set are released with success.
         */
        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {

            if (discarding.get()) {
                mediaPackage.release();
                return PipelineErrorCode.SUCCESS;
            }

            ErrorCode res = handlePackage(mediaPackage);

            if (!res.isSuccess()) {
                return res;
            }
            // Posted only after a successful handle. While the package is pending, trackIndex is
            // still -1, and the posted action returns without change.
            owner.postNotifyTimestamp(trackIndex, mediaPackage.getTimestamp());
            return PipelineErrorCode.SUCCESS;
        }

        /**
         * Each pooled package gets a MediaFormatExternalData, which handlePackage reads the first
         * package's MediaFormat from.
         */
        public static class MediaMuxerRenderAllocator extends CommonAllocator {

            private MediaMuxerRenderAllocator() {
            }

            @Override
            public AbstractAllocator.AbstractMediaPackage createPackage(@NonNull MMediaFormat format, int poolIndex) {
                MediaFormatExternalData externalData = new MediaFormatExternalData();
                return new CommonMediaPackage(this, format, poolIndex, externalData);
            }
        }
    }

    /**
     * Seek step run through AtomicAction; its result is always true.
     */
    public static class MediaSeekingAction extends AtomicAction.SubAction<Boolean> {
        private final MediaMuxRendererWithoutProgressNotify owner;

        @Override
        public String getName() {
            return "SubSeekAction";
        }

        @Override
        public Boolean getResult() {
            return true;
        }

        /**
         * A seek drops pending and queued work, then clears each pin's stored format. The formats
         * are only re-prepared when tracks are not synced. The
         * latch is counted down in every case.
         */
        @Override
        public void run() {
            for (int i = 0; i < owner.inputPins.size(); i++) {
                owner.inputPins.get(i).clearPendingPackages();
            }
            // Cancelled WritingActions release their packages in onCancelled.
            owner.writingActions.cancelAll();
            owner.notifyActions.cancelAll();
            for (int i = 0; i < owner.inputPins.size(); i++) {
                owner.inputPins.get(i).format = null;
            }
            if (!owner.trackSynced) {
                owner.prepareMuxer();
            }
            getLatch().countDown(this);
        }

        private MediaSeekingAction(MediaMuxRendererWithoutProgressNotify owner) {
            this.owner = owner;
        }
    }

    /**
     * Pooled action run on the muxer thread. A negative pin index is ignored, and a track's time
     * only moves forward; an equal time is accepted. With timestamps [2s, 5s], index 0 set to 3s
     * gives [3s, 5s] and notifiedTime 3s. Index 1 set to 4s is ignored, since 5s is greater.
     */
    public static final class NotifyTimestampAction extends CancellableActionPool.CancellableAction<Void> {
        private final Time time = Time.fromNanos(0);
        private final MediaMuxRendererWithoutProgressNotify owner;
        private int pinIndex = -1;

        @Override
        public String getName() {
            return "NotifyTimestampAction";
        }

        private NotifyTimestampAction(MediaMuxRendererWithoutProgressNotify owner) {
            this.owner = owner;
        }

        @Override
        public void execute() {
            if (pinIndex < 0) {
                return;
            }
            if (owner.timestamps.get(pinIndex).isGreater(time)) {
                return;
            }
            owner.timestamps.get(pinIndex).set(time);
            owner.notifiedTime.set(owner.timestamps.get(0));
            for (int i = 1; i < owner.timestamps.size(); i++) {
                if (owner.timestamps.get(i).isLess(owner.notifiedTime)) {
                    owner.notifiedTime.set(owner.timestamps.get(i));
                }
            }
            owner.onTimestampUpdated(owner.notifiedTime);
        }

        public void setTime(Time time) {
            this.time.set(time);
        }

        public void setPinIndex(int pinIndex) {
            this.pinIndex = pinIndex;
        }

        public static class NotifyTimestampActionCreator implements CancellableActionPool.CancellableActionCreator<Void>, _Core_ {

            private final MediaMuxRendererWithoutProgressNotify owner;

            @Override
            public CancellableActionPool.CancellableAction<Void> create() {
                return new NotifyTimestampAction(owner);
            }

            private NotifyTimestampActionCreator(MediaMuxRendererWithoutProgressNotify owner) {
                this.owner = owner;
            }
        }
    }

    /**
     * Runs on the muxer thread between stop and prepare. Opening a FileOutputStream without append
     * already empties the file, and truncate(0) keeps it at zero length. Any exception is printed
     * and yields false.
     */
    public static final class ResetOutputFileAction implements Action<Boolean>, _Core_ {
        private final MediaMuxRendererWithoutProgressNotify owner;
        private Boolean result = false;

        @Override
        public String getName() {
            return "ResetOutputFileAction";
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            try (FileOutputStream stream = new FileOutputStream(owner.outputPath); FileChannel channel = stream.getChannel()) {
                channel.truncate(0);
                result = true;
            } catch (Exception exception) {
                exception.printStackTrace();
                result = false;
            }
        }

        private ResetOutputFileAction(MediaMuxRendererWithoutProgressNotify owner) {
            this.owner = owner;
        }
    }

    /**
     * Pooled write of one package to one muxer track. Its status outlives the run and is checked
     * by the next writePackage that obtains this action.
     */
    public static final class WritingAction extends CancellableActionPool.CancellableAction<ErrorCode> {
        private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        private final Time timestamp = Time.fromNanos(0);
        private final MediaMuxRendererWithoutProgressNotify owner;
        private MediaPackage mediaPackage;
        private int trackIndex;
        private ErrorCode status = PipelineErrorCode.SUCCESS;

        @Override
        public String getName() {
            return "WritingAction";
        }

        private WritingAction(MediaMuxRendererWithoutProgressNotify owner) {
            this.owner = owner;
        }

        /**
         * A cancelled write still owns its package, so it is released here and the reference
         * cleared.
         */
        @Override
        public void onCancelled() {
            mediaPackage.release();
            mediaPackage = null;
        }

        @Override
        public void execute() {
            if (mediaPackage == null) {
                return;
            }
            try {
                // Writes queued before a stop are dropped (those queued before the pins' end are
                // not: the stop that the end posts runs after them). The finally block still
                // releases the package.
                if (!owner.muxerStarted.get()) {
                    return;
                }
                // Flags come from the package type; the sample spans bytes 0 to getSize() of the
                // buffer.
                bufferInfo.flags = MediaPackageType.mediaFrameTypeConvertToAndroidFlag(mediaPackage.getType());
                bufferInfo.offset = 0;
                bufferInfo.size = mediaPackage.getSize();
                timestamp.set(mediaPackage.getTimestamp());
                // Timestamps are shifted by startTime. A package at 1.2s with startTime 1.5s gives
                // -0.3s, so it is logged and dropped.
                timestamp.subtractAssign(owner.startTime);
                if (timestamp.isNegative()) {
                    MLog.e(owner.getRawName(), "Deprecated media package, timestamp:" + timestamp.toSeconds());
                    return;
                }
                bufferInfo.presentationTimeUs = timestamp.toMillis();
                ByteBuffer buffer = mediaPackage.getBuffer();
                // The limit is saved and the buffer is narrowed to the sample size, so the muxer
                // reads exactly the sample. With size 1000 and limit 4096, it reads bytes 0 to
                // 999, and the limit is restored to 4096 afterwards.
                int oldLimit = buffer.limit();
                buffer.rewind();
                buffer.limit(bufferInfo.size);
                // A failed write stores the codec error, which the next writePackage using this
                // action returns.
                if (owner.muxer.writeTrackData(trackIndex, timestamp.getValue(), buffer, bufferInfo)) {
                    status = PipelineErrorCode.SUCCESS;
                } else {
                    status = NodeErrorCode.getCodecError();
                }
                buffer.rewind();
                buffer.limit(oldLimit);
            } finally {
                mediaPackage.release();
            }
        }

        @Override
        public ErrorCode getResult() {
            return status;
        }

        public void resetStatus() {
            status = PipelineErrorCode.SUCCESS;
        }

        public void setPackage(MediaPackage mediaPackage) {
            this.mediaPackage = mediaPackage;
        }

        public void setTrackIndex(int index) {
            this.trackIndex = index;
        }

        public static final class WritingActionCreator implements CancellableActionPool.CancellableActionCreator<ErrorCode>, _Core_ {

            private final MediaMuxRendererWithoutProgressNotify owner;

            public WritingActionCreator(MediaMuxRendererWithoutProgressNotify owner) {
                this.owner = owner;
            }

            @Override
            public CancellableActionPool.CancellableAction<ErrorCode> create() {
                return new WritingAction(owner);
            }
        }
    }

    /**
     * Stops and releases the muxer on the muxer thread. Its latch is set by doStop.
     */
    public static final class StopAction extends CountDownAction<Boolean> {

        private final MediaMuxRendererWithoutProgressNotify owner;
        private Boolean result = false;

        @Override
        public String getName() {
            return owner.getRawName() + ":StopAction";
        }

        private StopAction(MediaMuxRendererWithoutProgressNotify owner) {
            super();
            this.owner = owner;
        }

        @Override
        public void execute() {
            // An already stopped muxer counts as a successful stop and is left untouched.
            if (owner.muxer.getState() == Muxer.MuxerState.STOPPED) {
                result = true;
                return;
            }
            // The muxer is released whatever stop() returned, and connected pins lose their track
            // indexes so later packages repeat setup.
            result = owner.muxer.stop();
            owner.muxer.release();
            for (int i = 0; i < owner.getLastPinIndex(); i++) {
                owner.inputPins.get(i).resetTrackIndex();
            }
            owner.muxerStarted.set(false);
        }

        @Override
        public Boolean getResult() {
            return result;
        }
    }

    /**
     * Adds tracks and starts the muxer; runs only when every connected pin has a format.
     */
    public static final class StartAction implements Action<Boolean>, _Core_ {
        private final MediaMuxRendererWithoutProgressNotify owner;
        private Boolean result = false;

        @Override
        public String getName() {
            return "StartAction";
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            // Once started, a repeated run keeps the previous result.
            if (owner.muxerStarted.get()) {
                return;
            }
            for (int i = 0; i < owner.getLastPinIndex(); i++) {
                // Tracks are added in pin order. A negative index stops the run with false, and
                // the tracks already added stay in the muxer.
                int trackIndex = owner.muxer.addTrack(owner.inputPins.get(i).format);
                if (trackIndex < 0) {
                    result = false;
                    return;
                }
                owner.inputPins.get(i).setTrackIndex(trackIndex);
                owner.timestamps.add(Time.fromNanos(0));
            }

            // Set before start(), so the writes posted by flushPendingPackages pass writePackage's
            // started check. If start() fails, the flag stays set.
            owner.muxerStarted.set(true);

            result = owner.muxer.start();
            if (!result) {
                return;
            }
            // Posts each connected pin's held packages as writes on this same thread.
            for (int i = 0; i < owner.getLastPinIndex(); i++) {
                owner.inputPins.get(i).flushPendingPackages();
            }
        }

        private StartAction(MediaMuxRendererWithoutProgressNotify owner) {
            this.owner = owner;
        }
    }

    /**
     * Creates and prepares a new muxer. Its result is the state error until the first run.
     */
    public static final class PrepareAction implements Action<ErrorCode>, _Core_ {
        private final MediaMuxRendererWithoutProgressNotify owner;
        private ErrorCode result = NodeErrorCode.getStateError();

        @Override
        public String getName() {
            return "PrepareAction";
        }

        @Override
        public ErrorCode getResult() {
            return result;
        }

        @Override
        public void run() {
            // Clears per-track times and resets every pin's track index, the spare included,
            // before a new muxer replaces the old one.
            owner.timestamps.clear();
            for (int i = 0; i < owner.inputPins.size(); i++) {
                owner.inputPins.get(i).resetTrackIndex();
            }
            owner.muxer = new Bento4MediaMuxer();
            // A media error of "none" maps to SUCCESS; anything else becomes a codec-category
            // NodeErrorCode.
            result = NodeErrorCode.fromMediaError(owner.muxer.prepare(owner.outputPath, 0));
            owner.muxerStarted.set(false);
        }

        private PrepareAction(MediaMuxRendererWithoutProgressNotify owner) {
            this.owner = owner;
        }
    }
}
