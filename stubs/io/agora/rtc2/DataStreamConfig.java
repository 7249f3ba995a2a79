// Stand-in for the Agora RTC 4.x SDK (io.agora.rtc2; its AAR needs native libraries that do not load here): only the members this project calls.
package io.agora.rtc2;

/** How a data stream's messages are delivered. */
public class DataStreamConfig {
    public boolean syncWithAudio = false;
    public boolean ordered = false;
}
