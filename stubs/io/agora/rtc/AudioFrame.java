// Stand-in for the Agora RTC 3.x SDK (not served): only the members this project calls.
package io.agora.rtc;

import java.nio.ByteBuffer;

/** One block of PCM audio handed to an {@link IAudioFrameObserver}. */
public class AudioFrame {
    public ByteBuffer samples;

    public AudioFrame() {
    }

    public AudioFrame(ByteBuffer samples) {
        this.samples = samples;
    }
}
