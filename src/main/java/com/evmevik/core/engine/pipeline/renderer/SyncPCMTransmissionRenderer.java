/*
 * Renders PCM audio by handing each package's bytes and timestamp to a PCMDataAcceptor. Data
 * acceptance, time gating and pause/stop flushing are delegated to that acceptor. Format
 * negotiation requires an exact match with the acceptor's audio format. negotiateFormat and
 * queryFormats handle a missing acceptor. The other overrides call it without a null check, so
 * setDataAcceptor must be called before data flows or the node is paused or stopped.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.nodeinterfaces.PCMDataAcceptanceSetter;
import com.evmevik.core.engine.pipeline.nodeinterfaces.PCMDataAcceptor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.ByteBuffer;
import java.util.Vector;

public class SyncPCMTransmissionRenderer extends SyncAbstractRenderer implements PCMDataAcceptanceSetter {
    public PCMDataAcceptor dataAcceptor;
    public SyncPCMTransmissionRenderer(@NonNull String name) {
        super(name);
    }

    public void setDataAcceptor(PCMDataAcceptor acceptor) {
        dataAcceptor = acceptor;
    }

    @Override
    public boolean isAcceptingData() {
        // The acceptor can refuse data before the base check is consulted.
        if (!dataAcceptor.isAccepting()) {
            return false;
        }

        return super.isAcceptingData();
    }

    @Override
    public boolean isTimeReady(Time time) {
        // A timestamp the acceptor refuses makes the pin report that it cannot receive at that
        // time.
        if (!dataAcceptor.acceptsTimestamp(time)) {
            return false;
        }
        return super.isTimeReady(time);
    }

    @Override
    public ErrorCode doPause() {
        // The acceptor is flushed before the base pause handling, and likewise before stopping.
        dataAcceptor.flush();
        return super.doPause();
    }


    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        dataAcceptor.flush();
        return super.doStop(latch);
    }

    @Override
    public NodeConnectedResult negotiateFormat(MMediaFormat format) {
        // Without an acceptor there is no target format to match, so connection fails outright.
        if (dataAcceptor == null) {
            return NodeConnectedResult.CONNECTED_FAILED;
        }
        if (format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
            return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
        }
        if (format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
            return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
        }
        MAudioFormat targetAudioFormat = dataAcceptor.getAudioFormat();
        if (targetAudioFormat == null) {
            return NodeConnectedResult.CONNECTED_FAILED;
        }
        MAudioFormat sourceAudioFormat = format.getAudioFormat();
        // The checks run in order and the first mismatch decides the result. For example, a 16-bit
        // stereo 48000 Hz source against a 16-bit mono 48000 Hz target returns CHANNEL_NOT_MATCHED
        // before the sample rate is compared.
        if (targetAudioFormat.getBitPerSample() != sourceAudioFormat.getBitPerSample()) {
            return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
        }
        if (targetAudioFormat.getChannels() != sourceAudioFormat.getChannels()) {
            return NodeConnectedResult.CHANNEL_NOT_MATCHED;
        }
        if (targetAudioFormat.getSampleRate() != sourceAudioFormat.getSampleRate()) {
            return NodeConnectedResult.SAMPLE_RATE_NOT_MATCHED;
        }
        return NodeConnectedResult.CONNECTED_SUCCESS;
    }

    @Override
    public ErrorCode renderPackage(@NonNull MediaPackage mediaPackage) {
        try {
            ByteBuffer buffer = mediaPackage.getBuffer();
            int bufferSize = mediaPackage.getSize();
            Time time = mediaPackage.getTimestamp();
            // The acceptor's error code is returned as the render result. The finally block
            // releases the package even if acceptPCMData throws.
            return dataAcceptor.acceptPCMData(buffer, bufferSize, time);
        } finally {
            mediaPackage.release();
        }
    }

    @Override
    public Vector<MMediaFormat> queryFormats() {
        // No acceptor, or an acceptor without a format, means no format is offered.
        if (dataAcceptor == null) {
            return null;
        }
        MAudioFormat audioFormat = dataAcceptor.getAudioFormat();
        if (audioFormat == null) {
            return null;
        }
        // The offered format is built on a new MAudioFormat passed with the acceptor's format to
        // MAudioFormat.copyFrom. It is wrapped as the single AUDIO / PCM_DATA entry.
        MAudioFormat acceptFormat = new MAudioFormat();
        Vector<MMediaFormat> mediaFormats = new Vector<>();
        MAudioFormat.copyFrom(acceptFormat, audioFormat);
        mediaFormats.add(new MMediaFormat(MMediaFormat.MajorFormat.AUDIO, MMediaFormat.SubFormat.PCM_DATA, acceptFormat));
        return mediaFormats;
    }
}
