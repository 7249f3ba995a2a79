package com.dorrevio.flutter_vap;

public final class UnitConvertKt {
    public static final double toSeconds(long $this$toSeconds) {
        return microsToSeconds($this$toSeconds);
    }


    public static final double microsToSeconds(long $this$microsToSeconds) {
        // Divides by one million, so 2500000 microseconds becomes 2.5 seconds.
        return (double)$this$microsToSeconds / 1000000.0D;
    }
}
