/*
 * Wraps an engine Time value in a holder whose own Time instance stays fixed while its value is
 * replaced through set.
 */
package com.evmevik.sdk.interfaces.utils;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.util.Time;

/**
 * 纳秒级时间
 */
public class MNanosecond {

    public final Time time;

    /**
     * Starts from a fresh zero Time and sets it from the argument, so the field never refers to
     * the caller's instance.
     */
    public MNanosecond(@NonNull Time time) {
        this.time = Time.fromNanos(0L);
        this.time.set(time);
    }

    /**
     * 构建一个纳秒级时间对象
     *
     * @param nanoseconds 纳秒
     * @return 纳秒级时间对象
     */
    public static MNanosecond fromNanoseconds(long nanoseconds) {
        return new MNanosecond(Time.fromNanos(nanoseconds));
    }

    /**
     * 构建一个纳秒级时间对象
     *
     * @param time 时间
     * @return 纳秒级时间对象
     */
    public static MNanosecond fromTime(@NonNull Time time) {
        return new MNanosecond(time);
    }

    /**
     * 获取纳秒级时间对象
     *
     * @return 纳秒级时间对象
     */
    public Time getTime() {
        return time;
    }

    public long getNanos() {
        return time.toMillis();
    }

    public long getTicks() {
        return time.getValue();
    }

    /**
     * 设置纳秒级时间对象
     *
     * @param time 时间
     */
    public void setTime(Time time) {
        // Updates the held instance in place; the field is final, so its reference never changes.
        this.time.set(time);
    }

    @NonNull
    @Override
    public String toString() {
        return time.toString();
    }
}
