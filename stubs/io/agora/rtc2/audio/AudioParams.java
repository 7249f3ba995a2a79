// Stand-in for the Agora RTC 4.x SDK (io.agora.rtc2; its AAR needs native libraries that do not load here): only the members this project calls.
package io.agora.rtc2.audio;

/** Format an audio frame observer asks for: sample rate, channels, operation mode, samples per call. */
public class AudioParams {
    public int sampleRate;
    public int channel;
    public int mode;
    public int samplesPerCall;

    public AudioParams(int sampleRate, int channel, int mode, int samplesPerCall) {
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.mode = mode;
        this.samplesPerCall = samplesPerCall;
    }
}
