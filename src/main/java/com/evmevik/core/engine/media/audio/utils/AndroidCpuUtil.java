/*
 * Loads the native effect library and declares a private native method that takes a
 * thread-affinity array.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;

public class AndroidCpuUtil implements _Core_ {
    static {
        System.loadLibrary("zalnerix_effect");
    }

    private static native boolean native_setThreadAffinity(int[] affinity);
}
