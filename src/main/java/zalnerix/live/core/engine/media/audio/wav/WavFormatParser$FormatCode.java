/*
 * Maps each WAV format tag to its 16-bit code; 0xFFFE does not fit in a signed short, so the cast
 * stores EXTENSIBLE as a negative value.
 */
package zalnerix.live.core.engine.media.audio.wav;

public enum WavFormatParser$FormatCode {
    WAVE_FORMAT_PCM((short) 0x0001),
    WAVE_FORMAT_IEEE_FLOAT((short) 0x0003),
    WAVE_FORMAT_ALAW((short) 0x0006),
    WAVE_FORMAT_MULAW((short) 0x0007),
    WAVE_FORMAT_EXTENSIBLE((short) 0xFFFE);

    private final short formatCodeValue;

    private WavFormatParser$FormatCode(short formatCodeValue) {
        this.formatCodeValue = formatCodeValue;
    }

    public short getFormatCodeValue() {
        return formatCodeValue;
    }
}
