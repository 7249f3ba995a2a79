package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;

/**
 * StreamDataCallback is for handling audio data and timestamp which corresponding to
 * MAudioFormat.
 *
 */
public interface StreamDataCallback {

    /**
     * Handles audio data and timestamp which corresponding to MAudioFormat.
     *
     * @param format          The audio format data.
     * @param buffer          The audio data.
     * @param timestamp       The timestamp of current data .
     * @param drawMeanTimeUse Time consumption of processing current data.
     */
    void onStreamData(MAudioFormat format, ByteBuffer buffer, Time timestamp, int drawMeanTimeUse);

}
