/*
 * Loads its native library on first class use and declares a private native enable switch.
 */
package com.evmevik.core.engine.utils;

import com.evmevik.core.base._Core_;

public class EasterEgg implements _Core_ {
    static {
        System.loadLibrary("zalnerix_effect");
    }

    private static native void native_setEnabled(boolean enable);
}
