/*
 * Mutable time value held as one long in nanoseconds. Factories and setters scale up from seconds,
 * milliseconds and microseconds, and getters divide back down with truncation. Arithmetic either
 * writes into a result object the caller supplies or updates this object in place, so callers can
 * reuse instances. Comparisons and equals look only at the value.
 */
package com.evmevik.core.engine.pipeline.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.contract.BaseType;

public class Time implements BaseType, _Core_{
    /**
     * Used as a zero operand; for example, offset.subtract(Time.ZERO, result) copies offset into
     * result.
     */
    public static final Time ZERO = Time.fromNanos(0);

    /**
     * volatile makes single reads and writes visible across threads, but addAssign and
     * subtractAssign are read-modify-write steps and are not atomic.
     */
    public volatile long value;

    /**
     * The product is unchecked, so values beyond about 9.2e12 ms overflow long.
     */
    public static Time fromMillis(long ms) {
        return new Time(ms * 1000 * 1000);
    }

    public static Time fromMicros(long us) {
        return new Time(us * 1000);
    }

    public static Time fromNanos(long ns) {
        return new Time(ns);
    }

    /**
     * Example: fromSeconds(2) stores 2,000,000,000.
     */
    public static Time fromSeconds(long s) {
        return new Time(s * 1000 * 1000 * 1000);
    }

    public Time(long value) {
        this.value = value;
    }

    public void abs() {
        this.value = Math.abs(this.value);
    }

    /**
     * Both values are read before the write, so result may be this or rightSide.
     */
    public void add(@NonNull Time rightSide, @NonNull Time result) {
        result.setValue(this.value + rightSide.value);
    }

    public void addAssign(@NonNull Time rightTime) {
        this.value += rightTime.value;
    }

    public void set(@NonNull Time rightTime) {
        this.value = rightTime.value;
    }

    public boolean isZero() {
        return this.value == 0;
    }

    @Override
    public boolean equals(@Nullable Object rightTime) {
        if (!(rightTime instanceof Time)) return false;
        // Equal only to another Time with the same nanosecond count; null and other types give
        // false.
        return this.value == ((Time)rightTime).value;
    }

    public long toMillis() {
        // Truncates toward zero: 1,999,999 ns gives 1 ms and -1,500,000 ns gives -1.
        return this.value / 1000 / 1000;
    }

    public long toMicros() {
        return this.value / 1000;
    }

    public long toSeconds() {
        // Dividing three times by 1000 truncates the same way as a single division by 1e9.
        return (this.value / 1000) / 1000 / 1000;
    }

    public long getValue() {
        return value;
    }

    public boolean isGreaterOrEqual(Time rightSide) {
        return this.value >= rightSide.value;
    }

    public boolean isGreater(@NonNull Time rightSide) {
        return this.value > rightSide.value;
    }

    public boolean isPositive() {
        return this.value > 0;
    }

    public boolean isLessOrEqual(@NonNull Time rightSide) {
        return this.value <= rightSide.value;
    }

    public boolean isLess(@NonNull Time rightSide) {
        return this.value < rightSide.value;
    }

    public boolean isNegative() {
        return this.value < 0;
    }

    public void subtract(@NonNull Time subtrahend, @NonNull Time result) {
        // With subtrahend set to ZERO, this simply copies this object's value into result.
        result.setValue(this.value - subtrahend.value);
    }

    public void subtractAssign(@NonNull Time positive) {
        value -= positive.value;
    }

    @Override
    public @NonNull
    String toString() {
        return Long.toString(this.value);
    }

    public void setZero() {
        this.value = 0;
    }

    public void setMax() {
        // Largest representable time; adding anything positive to it overflows.
        this.value = Long.MAX_VALUE;
    }

    public void setMillis(long ms) {
        this.value = ms * 1000 * 1000;
    }

    public void setMicros(long us) {
        this.value = us * 1000;
    }

    public void setValue(long value) {
        this.value = value;
    }

}
