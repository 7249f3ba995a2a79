/*
 * Provides the A_AUDIO capture mode as a subclass of CommonAudioCapture, with a support check that
 * passes only from API level O_MR1 and a creator that builds instances, since the constructor is
 * private.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;
import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;

import com.evmevik.core.base._Core_;

public class AAudioAudioCapture extends CommonAudioCapture {
    @Override
    public Mode getMode() {
        return Mode.A_AUDIO;
    }

    private AAudioAudioCapture() {
        super();
    }

    @Override
    public int convertError(int error) {
        // Sets bit 0x800 on the incoming code, so error 5 becomes 0x805 (2053), and a code that
        // already has that bit comes back unchanged.
        return error | 0x800;
    }

    public static class AAudioAudioCaptureSupport implements CaptureFactory.CaptureSupport, _Core_ {
        public AAudioAudioCaptureSupport(Context context) {
        }

        @Override
        @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O_MR1)
        public boolean isSupported() {
            // True only on API 27 (O_MR1) or later; the annotation lets lint treat a true result
            // as that version check.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
        }
    }

    public static class AAudioAudioCaptureCreator implements CaptureFactory.CaptureCreator, _Core_ {
        @Override
        public CaptureFactory.EarLoopbackCategory getCategory() {
            return CaptureFactory.EarLoopbackCategory.A_AUDIO;
        }

        @Override
        public AudioCapture create() {
            // The constructor is private, so this creator is how other code obtains an instance.
            return new AAudioAudioCapture();
        }
    }
}
