package com.evmevik.core.engine.pipeline.nodeinterfaces;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;

/**
 * <p><strong>Represents that the node produces audio midi data.</strong></p>
 */
public interface MidiDataGenerator {
    /**
     * Callback for midi data extracted from audio.
     */
    interface MidiDataCallback {


        /**
         * Audio midi data callback.
         *
         * @param midiData        The midi data.
         * @param midiDataTime    The timestamp of current midi data.
         * @param audioDataLength length of audio data that has been processed.
         */
        void onMidiData(ByteBuffer midiData, Time midiDataTime, Time audioDataLength);
    }

    /**
     * Set midi data callback.
     *
     * @param callback the midi data callback.
     */
    void setMidiDataCallback(@NonNull MidiDataCallback callback);

}
