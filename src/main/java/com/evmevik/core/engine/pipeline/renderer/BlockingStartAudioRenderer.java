/*
 * Holds back audio output at start until enough data is cached. Packages that arrive before
 * STARTED are queued, and their durations are summed. doStart calls waitForBuffer, which marks the
 * node STARTING and waits on startLock until renderPackage finds the buffer ready and notifies.
 * onPreviewStopped2 then replays the queue through the parent's renderPackage and sets STARTED,
 * after which packages pass straight through. Seek, stop, stop-preview, flush and prepare all
 * discard the queue and the cached duration, and these steps share startLock.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.MinCachePeriodSetter;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.ArrayList;

public class BlockingStartAudioRenderer extends AudioRendererWithoutProgressNotify implements MinCachePeriodSetter {


    /**
     * This is the cached-duration threshold for isBufferReady. It can be changed through
     * setMinCachePeriod.
     */
    public final Time minCachePeriod = Time.fromMicros(600L);

    public final Time cachedDuration = Time.fromNanos(0L);
    /**
     * This is a second readiness threshold, counted in queued packages and recomputed in
     * getBufferCount.
     */
    public int requiredPackageCount = 2;

    public final Object startLock = new Object();
    public enum StartStatus {
        NOT_START,
        STARTING,
        STARTED
    }
    // synchronized on startLock
    public StartStatus startStatus = StartStatus.NOT_START;

    // synchronized on startLock
    public final ArrayList<MediaPackage> pendingPackages = new ArrayList<>();


    public BlockingStartAudioRenderer(String rawName) {
        super(rawName);
    }

    @Override
    public int getBufferCount(MMediaFormat mMediaFormat) {
        int minCachedBytes = (int) AudioInfoUnitConvertor.timeToBytes(minCachePeriod, mMediaFormat.getAudioFormat());
        int bufferSize = getBufferSize(mMediaFormat);
        // The count is the number of 50-microsecond buffers in the minimum cache period, about 12
        // with the defaults. A zero buffer size falls back to 2 instead of dividing by zero, and a
        // result of 0 makes isBufferReady true at once.
        requiredPackageCount = bufferSize == 0 ? 2 : minCachedBytes / bufferSize;
        return requiredPackageCount;
    }


    @Override
    public int getBufferSize(MMediaFormat mMediaFormat) {
        // Each buffer holds 50 microseconds of audio in the negotiated format.
        return (int) AudioInfoUnitConvertor.timeToBytes(Time.fromMicros(50L), mMediaFormat.getAudioFormat());
    }

    @Override
    public void onPrepared2() {
        super.onPrepared2();
    }

    @Override
    public ErrorCode renderPackage(@NonNull MediaPackage mediaPackage) {
        // While seeking, incoming packages are released and dropped rather than queued.
        if (isSeeking()) {
            mediaPackage.release();
            return PipelineErrorCode.SUCCESS;
        }
        synchronized (startLock) {
            if (startStatus != StartStatus.STARTED) {
                // Queued packages stay owned by the queue until they are replayed or released.
                pendingPackages.add(mediaPackage);
                cachedDuration.addAssign(mediaPackage.getDuration());

                // Until either threshold is met, the package is just held and success is returned.
                if (!isBufferReady()) {
                    return PipelineErrorCode.SUCCESS;
                }

                // If no start is waiting yet, nothing is notified. waitForBuffer checks readiness
                // itself and will not block.
                if (startStatus == StartStatus.NOT_START) {
                    // 等待start时处理
                    return PipelineErrorCode.SUCCESS;
                }

                // status == STARTING
                startLock.notify();
                return PipelineErrorCode.SUCCESS;
            }
        }
        // Once STARTED, packages bypass the queue and go to the normal render path.
        return super.renderPackage(mediaPackage);
    }

    @Override
    public boolean seekTo(Time seekTime) {
        // A seek discards the queued packages and the cached duration, and always reports success.
        releasePending();
        return true;
    }

    @Override
    public void onStarted() {
        super.onStarted();
    }

    public final void releasePending() {
        synchronized (startLock) {
            while (!pendingPackages.isEmpty()) {
                pendingPackages.remove(0).release();
            }
            cachedDuration.setZero();
        }
    }

    public final void waitForBuffer() {
        // Waits at most once, with no loop, and swallows any exception, including interruption, so
        // it returns after any wake-up. Waiting releases startLock, which lets renderPackage keep
        // queueing.
        synchronized (startLock) {
            startStatus = StartStatus.STARTING;
            if (!isBufferReady()) {
                try {
                    startLock.wait();
                } catch (Exception ignore) {
                }
            }
        }
    }

    public final boolean isBufferReady() {
        // Either condition is enough: the summed duration reaching the minimum period, or the
        // number of queued packages reaching requiredPackageCount.
        return cachedDuration.isGreaterOrEqual(minCachePeriod)
                || pendingPackages.size() >= requiredPackageCount;
    }

    public void setMinCachePeriod(Time cachePeriod) {
        minCachePeriod.set(cachePeriod);
    }

    @Override
    public void onPaused2() {
        super.onPaused2();
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        synchronized (startLock) {
            // Resetting the status makes the next start wait for the buffer again.
            startStatus = StartStatus.NOT_START;
            while (!pendingPackages.isEmpty()) {
                pendingPackages.remove(0).release();
            }
            cachedDuration.setZero();
        }
        return super.doPrepare();
    }

    @Override
    public void onPreviewStarted2() {
        super.onPreviewStarted2();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch waitLatch) {
        // The caller is blocked until enough data is cached, and only then is the playback device
        // started by the parent.
        waitForBuffer();
        return super.doStart(waitLatch);
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch waitLatch) {
        // Queued packages are released before stopping so they are never played afterwards.
        releasePending();
        return super.doStop(waitLatch);
    }

    @Override
    public ErrorCode doStopPreview() {
        releasePending();
        return super.doStopPreview();
    }

    @Override
    public void onReleased() {
        super.onReleased();
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public void onPreviewStopped2() {
        synchronized (startLock) {
            // Queued packages are replayed in arrival order through the parent's renderPackage,
            // which plays them without queueing them again.
            while (!pendingPackages.isEmpty()) {
                MediaPackage mediaPackage = pendingPackages.remove(0);
                ErrorCode errorCode = super.renderPackage(mediaPackage);
                if (!errorCode.isSuccess()) {
                    // On the first failure, a DEVICE_ERROR carrying this node's id is reported and
                    // the replay ends. Any remaining packages stay queued until a flush, seek,
                    // stop or prepare.
                    getEngine().reportError(NodeErrorCode.create(NodeIDProvider.getInstance().getId(getClass().getName())));
                    MLog.warn(getRawName(), "error code:" + errorCode.getCodeValue());
                    break;
                }
            }
            // The node becomes STARTED even when the replay failed, so later packages are not
            // queued.
            startStatus = StartStatus.STARTED;
        }
        super.onPreviewStopped2();
    }

    @Override
    public boolean flushRenderActions() {
        synchronized (startLock) {
            // Each queued package is released before the list is cleared, and the cached duration
            // is reset so readiness is recomputed from zero.
            for (int i = 0; i < pendingPackages.size(); i++) {
                pendingPackages.get(i).release();
            }
            pendingPackages.clear();
            cachedDuration.setZero();
        }
        return super.flushRenderActions();
    }

    public static final class NodeErrorCode extends AbstractNodeErrorCode {

        public NodeErrorCode(PipelineErrorCode errorCode, short errorSubCodeValue, short externalErrorCodeValue) {
            super(errorCode, errorSubCodeValue, externalErrorCodeValue);
        }

        /**
         * The caller's node id is used as the sub-code, with a fixed external value of 1.
         */
        public static NodeErrorCode create(short subCode) {
            return new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, subCode, (short) 1);
        }
    }
}
