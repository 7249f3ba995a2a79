/*
 * Converts a microsecond count to seconds as a double, where toSeconds simply delegates to
 * microsToSeconds.
 */
package com.dorrevio.flutter_vap;

public final class UnitConvertKt {
    public static final double toSeconds(long micros) {
        return microsToSeconds(micros);
    }


    public static final double microsToSeconds(long micros) {
        // Floating-point division by one million, so 1500000 gives 1.5 and 250 gives 0.00025.
        return (double)micros / 1000000.0D;
    }
}
