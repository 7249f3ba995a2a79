/*
 * Every method reads or writes the single value field. add and subtract come in an in-place form
 * and a write-into-result form, so callers can reuse instances. NONE and DEFAULT are shared
 * mutable instances, so changing them changes them for every user.
 */
package timing;

import androidx.annotation.NonNull;

/**
 * Mutable media time, held in nanoseconds. A negative value marks a time that is not set.
 */
public class Timestamp {
    /** Not set: durations not known yet read as this. */
    public static final Timestamp NONE = of(-1);
    /** No delay. */
    public static final Timestamp DEFAULT = of(0);

    /**
     * Volatile makes single reads and writes of the long atomic, but add and subtract read and
     * then write, so concurrent updates need outside locking.
     */
    public volatile long value;

    public Timestamp(long value) {
        this.value = value;
    }

    public static Timestamp of(long ns) {
        return new Timestamp(ns);
    }

    public static Timestamp fromMillis(long ms) {
        // Exact only up to Long.MAX_VALUE / 1_000_000 milliseconds, about 292 years; beyond that
        // the product wraps.
        return new Timestamp(ms * 1000 * 1000);
    }

    public static Timestamp fromMicros(long us) {
        return new Timestamp(us * 1000);
    }

    public void set(@NonNull Timestamp other) {
        this.value = other.value;
    }

    /**
     * Resets to zero, the same as DEFAULT, not to NONE's unset value.
     */
    public void reset() {
        this.value = 0;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long toMillis() {
        // Division truncates toward zero: 1_999_999 ns gives 1 ms, and the unset -1 gives 0, so a
        // converted NONE looks the same as zero.
        return value / 1000 / 1000;
    }

    public long toMicros() {
        return value / 1000;
    }

    public void setMillis(long ms) {
        this.value = ms * 1000 * 1000;
    }

    public void setMicros(long us) {
        this.value = us * 1000;
    }

    public boolean isValid() {
        return value >= 0;
    }

    public boolean isZero() {
        return value == 0;
    }

    public boolean isNegative() {
        return value < 0;
    }

    public boolean isPositive() {
        return value > 0;
    }

    public boolean isBefore(@NonNull Timestamp other) {
        return value < other.value;
    }

    public boolean isAfter(@NonNull Timestamp other) {
        return value > other.value;
    }

    public boolean isAtOrAfter(@NonNull Timestamp other) {
        return value >= other.value;
    }

    /** this += other */
    public void add(@NonNull Timestamp other) {
        value += other.value;
    }

    /** result = this + other */
    public void add(@NonNull Timestamp other, @NonNull Timestamp result) {
        result.value = value + other.value;
    }

    /** this -= other */
    public void subtract(@NonNull Timestamp other) {
        value -= other.value;
    }

    /** result = this - other */
    public void subtract(@NonNull Timestamp other, @NonNull Timestamp result) {
        result.value = value - other.value;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by value alone. Because value is mutable, a Timestamp changed while stored
        // as a hash key is no longer found.
        return other instanceof Timestamp && ((Timestamp) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @NonNull
    @Override
    public String toString() {
        return Long.toString(value);
    }
}
