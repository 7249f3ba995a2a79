/*
 * Lists loopback category names; each constant holds a string equal to its own constant name,
 * which getName returns.
 */
package zalnerix.live.core.engine.media.audio.capture;

public enum CaptureFactory$EarLoopbackCategory {
    A_AUDIO("A_AUDIO"),
    OPENSL("OPENSL"),
    AUDIO_RECORD("AUDIO_RECORD"),
    COMPANY("COMPANY");

    private final String name;

    CaptureFactory$EarLoopbackCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
