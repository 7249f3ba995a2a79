/*
 * Plays PCM packages through an AudioPlayback device, which defaults to an AudioTrack-based
 * implementation. The device is opened during the connection check, and start, stop and release
 * are forwarded to it under playbackLock. When the device refuses to start or stop, the latch is
 * counted down here and a device error is returned. renderData writes each package's bytes and
 * maps the write result to a NodeErrorCode. A stuck calculator counts the samples written, is
 * paused during preview, and its stuck and total counts are sent as statistics when the node
 * stops.
 */
package com.evmevik.core.engine.pipeline.renderer;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.renderer.AudioPlayback;
import com.evmevik.core.engine.media.audio.renderer.AudioTrackPlayback;
import com.evmevik.core.engine.media.audio.utils.AudioDataStuckCalculator;
import com.evmevik.core.engine.media.audio.utils.AudioUtils;
import com.evmevik.core.engine.pipeline.Engine;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.nio.ByteBuffer;
import java.util.Vector;

public class AudioRendererWithoutProgressNotify extends AsyncAbstractRendererWithMediaSeeking implements AmplitudeModifierConfig, Engine.EngineStateChangedListener {
    /**
     * The field is not final, so the device can be replaced. Open, start, stop, write and release
     * run under playbackLock, while getSupportedFormats and setVolume do not.
     */
    public AudioPlayback playback = new AudioTrackPlayback();
    // for playback操作同步
    public final Object playbackLock = new Object();

    /**
     * Created with the node name, fed sample counts in renderData, and started, stopped or
     * cancelled by the lifecycle callbacks below.
     */
    public final AudioDataStuckCalculator stuckCalculator;

    public AudioRendererWithoutProgressNotify(@NonNull String rawName) {
        super(rawName);
        stuckCalculator = new AudioDataStuckCalculator(rawName);

    }

    @Override
    public Vector<MMediaFormat> getSupportedFormats() {
        Vector<MMediaFormat> mMediaFormatVector = new Vector<>();
        // Each device format is wrapped as an AUDIO/PCM_DATA media format, so the node offers
        // exactly what the playback device reports.
        for (MAudioFormat audioFormat : playback.getSupportedFormats()) {
            mMediaFormatVector.add(new MMediaFormat(MMediaFormat.MajorFormat.AUDIO, MMediaFormat.SubFormat.PCM_DATA, audioFormat));
        }
        return mMediaFormatVector;
    }

    @Override
    public boolean acceptFormat(MMediaFormat format, boolean isPreview) {
        // Only preview-time acceptance is reported to statistics. The accept decision itself is
        // still left to the parent.
        if (isPreview) {
            reportAudioPlayParams(format);
        }
        return super.acceptFormat(format, isPreview);
    }

    @MethodLogReporter(@Log(code = "audio_play_params", params = "{ext0: $mediaFormat}"))
    public final void reportAudioPlayParams(MMediaFormat mediaFormat) {
        StatisticsManager.getInstance().report(new StatisticsLogBuilder("audio_play_params")
                .setType(0)
                .setLevel(100)
                .putExtra("ext0", String.valueOf(mediaFormat))
                .build());
    }

    @Override
    public void onStarted() {
        stuckCalculator.start();
    }

    @MethodLogReporter(@Log(code = "audio_render_stuck_rate", params = "{ext0: $badBlockCount, ext1: $totalBlockCount}", pointcut = Log.Pointcut.BEFORE))
    public final void reportRenderStuckRate(long badBlockCount, long totalBlockCount) {
        StatisticsManager.getInstance()
                .report(new StatisticsLogBuilder("audio_render_stuck_rate")
                        .setType(0)
                        .setLevel(100)
                        .putExtra("ext0", String.valueOf(badBlockCount))
                        .putExtra("ext1", String.valueOf(totalBlockCount))
                        .build());

        MLog.e(getName(), "reportAudioRenderStuck,badBlockCount:" + badBlockCount + ", totalBlockCount:" + totalBlockCount);
    }

    @Override
    public ErrorCode doRelease() {
        // The stuck timer is ended before the device is released, and the parent release runs
        // last.
        stuckCalculator.quitTimer();
        synchronized (playbackLock) {
            playback.release();
        }
        return super.doRelease();
    }

    @Override
    public void onReleased() {

    }

    @Override
    public void onPreviewStarted2() {
        // The stuck timer is cancelled for the preview phase. onPreviewStopped2 sets it up and
        // starts it again.
        stuckCalculator.cancelTimer();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch waitLatch) {
        synchronized (playbackLock) {
            // When the device fails to start, super.doStart is skipped, so the latch is counted
            // down here to release whoever waits on it.
            if (!playback.start()) {
                waitLatch.countDown(this);
                return NodeErrorCode.getDeviceError();
            }
        }

        return super.doStart(waitLatch);
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch waitLatch) {
        synchronized (playbackLock) {
            // This follows the same pattern as doStart: on device failure the latch is counted
            // down and the parent stop is not run.
            if (!playback.stop()) {
                waitLatch.countDown(this);
                return NodeErrorCode.getDeviceError();
            }
        }
        return super.doStop(waitLatch);
    }

    @Override
    public void onStopped() {
        // The calculator is stopped first so the counts reported next cover the whole run.
        stuckCalculator.stop();

        reportRenderStuckRate(stuckCalculator.getStuckCount(), stuckCalculator.getRunCount());
    }

    @Override
    public void onPreviewStopped2() {
        // The negotiated input format must already exist here, because its sample rate is passed
        // to setFrameSize before the calculator restarts.
        MAudioFormat mAudioFormat = getInputPin().getNegotiatedFormat().getAudioFormat();
        stuckCalculator.setFrameSize(mAudioFormat.getSampleRate());

        stuckCalculator.start();
    }

    @Override
    public void onPrepared2() {

    }

    @Override
    public void onPaused2() {

    }

    @Override
    public NodeConnectedResult checkConnection(MMediaFormat mediaFormat) {
        synchronized (playbackLock) {
            // The connection succeeds only if the device opens with the offered audio format.
            // Otherwise CONNECTED_FAILED is returned.
            if (playback.open(mediaFormat.getAudioFormat())) {
                return NodeConnectedResult.CONNECTED_SUCCESS;
            }
        }
        return NodeConnectedResult.CONNECTED_FAILED;
    }

    @Override
    public void setAmplitudeScale(float amplitudeScale) {
        playback.setVolume(amplitudeScale);
    }

    @Override
    public ErrorCode renderData(@NonNull MediaPackage mp) {
        try {
            // A node that may move to STOP drops the package and reports success, while one that
            // may move to ERROR returns a state error. Either way the finally block still releases
            // the package.
            if (canEnterState(State.StateValue.STATE_STOP)) {
                return PipelineErrorCode.SUCCESS;
            }
            if (canEnterState(State.StateValue.STATE_ERROR)) {
                return NodeErrorCode.getStateError();
            }

            int packageSize = mp.getSize();
            // A negative size is a parameter error. A zero size counts as success without touching
            // the device.
            if (packageSize < 0) {
                return NodeErrorCode.getParameterError();
            }
            if (packageSize == 0) {
                return PipelineErrorCode.SUCCESS;
            }
            ByteBuffer mediaBuffer = mp.getBuffer();
            // Rewinding sets the position to 0, and the limit confines the write to the package's
            // valid bytes rather than the whole backing buffer.
            mediaBuffer.rewind();
            mediaBuffer.limit(mp.getSize());

            // The byte count is converted to a sample count using the negotiated format, and the
            // stuck calculator records it before the write, even if the write then fails.
            int dataSize = AudioUtils.toSampleCount(getInputPin().getNegotiatedFormat().getAudioFormat(), mp.getSize());
            stuckCalculator.addSamples(dataSize);

            int writeSize;
            synchronized (playbackLock) {
                writeSize = playback.write(mediaBuffer);
            }

            // recover原始大小
            mediaBuffer.limit(mediaBuffer.capacity());

            // A write result of 0 or more is success. Negative results are mapped to specific
            // device or state errors.
            return NodeErrorCode.fromExternalValue(writeSize);
        } finally {
            mp.release();
        }
    }

    /**
     * Each constant pairs a pipeline error category with a sub-code from 1 to 8 and the external
     * value the playback write may return. The node id comes from the outer class name.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {
        public static final NodeErrorCode stateError = new NodeErrorCode(PipelineErrorCode.STATE_ERROR, (short) 1, (short) 0);
        public static final NodeErrorCode parameterError = new NodeErrorCode(PipelineErrorCode.PARAMETER_ERROR, (short) 2, (short) 0);
        public static final NodeErrorCode stateErrorA = new NodeErrorCode(PipelineErrorCode.STATE_ERROR, (short) 3, (short) -32767);
        public static final NodeErrorCode stateErrorB = new NodeErrorCode(PipelineErrorCode.STATE_ERROR, (short) 4, (short) -32766);

        public static final NodeErrorCode deviceErrorA = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 5, (short) -3);
        public static final NodeErrorCode deviceErrorB = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 6, (short) -2);
        @SuppressLint("InlinedApi")
        public static final NodeErrorCode deviceErrorC = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 7, (short) -6);
        public static final NodeErrorCode unknownDeviceError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 8, (short) -1);


        public NodeErrorCode(PipelineErrorCode errorCode, short errorSubCodeValue, short externalErrorCodeValue) {
            super(errorCode, NodeIDProvider.getInstance().getId(AudioRendererWithoutProgressNotify.class.getName()), errorSubCodeValue, externalErrorCodeValue);
        }

        public static NodeErrorCode getStateError() {
            return stateError;
        }

        public static NodeErrorCode getParameterError() {
            return parameterError;
        }

        public static NodeErrorCode getDeviceError() {
            // Every start or stop failure is reported with this single device error, whatever the
            // device cause.
            return deviceErrorA;
        }

        /**
         * Maps a playback write result by exact match, e.g. -2 gives deviceErrorB, -5 matches
         * nothing specific and gives unknownDeviceError, and 0 or 512 give SUCCESS.
         */
        public static ErrorCode fromExternalValue(long externalValue) {
            if (externalValue == stateErrorA.getExternalErrorCodeValue()) {
                return stateErrorA;
            } else if (externalValue == stateErrorB.getExternalErrorCodeValue()) {
                return stateErrorB;
            } else if (externalValue == deviceErrorA.getExternalErrorCodeValue()) {
                return deviceErrorA;
            } else if (externalValue == deviceErrorB.getExternalErrorCodeValue()) {
                return deviceErrorB;
            } else if (externalValue == deviceErrorC.getExternalErrorCodeValue()) {
                return deviceErrorC;
            } else if (externalValue < 0) {
                return unknownDeviceError;
            } else {
                return PipelineErrorCode.SUCCESS;
            }
        }
    }

}
