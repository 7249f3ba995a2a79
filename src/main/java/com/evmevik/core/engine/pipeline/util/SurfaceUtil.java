/*
 * Loads the zalnerix_effect native library when the class initializes, and declares a private
 * native method taking a Surface and a Bitmap that is implemented there.
 */
package com.evmevik.core.engine.pipeline.util;

import android.graphics.Bitmap;
import android.view.Surface;

import com.evmevik.core.base._Core_;

public class SurfaceUtil implements _Core_{

    static {
        System.loadLibrary("zalnerix_effect");
    }

    private static native void native_drawBitmap(Surface surface, Bitmap bmp);
}
