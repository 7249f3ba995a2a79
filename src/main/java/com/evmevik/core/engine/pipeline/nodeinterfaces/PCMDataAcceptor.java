package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;

/**
 * <p><strong>Represents that the node which receiving the Pulse-Code Modulation(PCM) data.</strong></p>
 */
public interface PCMDataAcceptor {

    /**
     * Check whether the acceptor will accept the PCM data at specified timestamp.
     * @param timestamp The timestamp of PCM data to be checked.
     * @return true for acceptance, false for denial.
     */
    boolean acceptsTimestamp(Time timestamp);

    /**
     * Get current AudioFormat required for the input audio raw data.
     * @return the audio format.
     */
    MAudioFormat getAudioFormat();

    /**
     * Receives PCM data{@link #isAccepting()}.
     *
     * @param data  the data of PCM.
     * @param size  the size(bytes) available in data buffer.
     * @param ts    timestamp of PCM data.
     * @return ErrorCode.Success for success.
     */
    ErrorCode acceptPCMData(ByteBuffer data, int size, Time ts);

    /**
     * Flush the accepted audio data.
     */
    void flush();

    /**
     * Return true if the node is accepting PCM data, other will return false.
     *
     * @return true to accept PCM data, false to not accept.
     */
    boolean isAccepting();
}
