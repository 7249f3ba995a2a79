/*
 * The array may be longer than count, so receivers should bound their reads by count rather than
 * by midi.length.
 */
package midi;

import messaging.MessageChannel;

/**
 * Receives MIDI data as 32-bit values: the first count entries of midi are valid, with the render
 * and main times they belong to.
 */
public interface MidiDataCallback {
    void onMidiData(int[] midi, int count, MessageChannel renderTime, MessageChannel mainTime);
}
