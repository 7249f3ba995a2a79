/*
 * Four shadows cooperate through static maps. createInputSurface records which codec owns an input
 * Surface; eglCreateWindowSurface maps a fresh handle to its window; eglPresentationTimeANDROID
 * stores a time per handle; eglSwapBuffers follows handle to window to codec and queues one frame.
 * The GL code therefore has to create the input surface, make a window surface on it, set the time
 * and then swap. The decoder side only keeps its configured Surface and fires that Surface's
 * texture event on each rendered release.
 */
package com.veldelin.app.host;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The device's video surface path, which the host's codecs and EGL leave out (no pixels here): a decoder configured
 * with a Surface shows each output buffer released with render on it, so the Surface's SurfaceTexture tells its
 * frame-available listener; an encoder's input Surface takes one frame at each eglSwapBuffers of a window surface made
 * on it, encoded from 8 bytes holding the frame's time (eglPresentationTimeANDROID, in µs), and
 * signalEndOfInputStream ends its output; the extractor gives each sample the time of its place in the track
 * (offset / length × KEY_DURATION). Tests take it with @Config(shadows = {DeviceSurfaces.Codec.class,
 * DeviceSurfaces.Egl.class, DeviceSurfaces.EglExt.class, DeviceSurfaces.Extractor.class}).
 */
public final class DeviceSurfaces {

    /**
     * Maps an input Surface to the codec that created it; eglSwapBuffers finds the codec through
     * the window object it was given.
     */
    static final Map<Object, Codec> encoderSurfaces = new ConcurrentHashMap<>();
    /**
     * Maps an EGL surface handle to the window object it was created on.
     */
    static final Map<Long, Object> windows = new ConcurrentHashMap<>();
    /**
     * Maps an EGL surface handle to its last presentation time in ns; a swap before any time is
     * set encodes time 0.
     */
    static final Map<Long, Long> presentationTimes = new ConcurrentHashMap<>();
    /**
     * Source of EGL surface handles; the first one issued is 1001.
     */
    static final AtomicLong handles = new AtomicLong(1000);

    @Implements(MediaCodec.class)
    public static class Codec extends ShadowMediaCodec {
        /**
         * The Surface given at configure; it is null for a codec configured without one, and then
         * a render fires nothing.
         */
        Surface output;
        /**
         * The time of the last queued frame, reused as the time of the end-of-stream buffer.
         */
        long lastTimeUs;

        @Override
        @Implementation(minSdk = Build.VERSION_CODES.O_MR1)
        protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
                @ClassName("android.os.IHwBinder") Object descramblerBinder, int flags) {
            output = surface;
            super.native_configure(keys, values, surface, crypto, descramblerBinder, flags);
        }

        @Override
        @Implementation
        protected void releaseOutputBuffer(int index, boolean render) {
            super.releaseOutputBuffer(index, render);
            // Each rendered release posts one frame-available event on the Surface's
            // SurfaceTexture, through the same static method that the platform's native side
            // calls.
            if (render && output != null) {
                SurfaceTexture texture = ((ShadowSurface) Shadow.extract(output)).getSurfaceTexture();
                ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                        ClassParameter.from(WeakReference.class, new WeakReference<>(texture)));
            }
        }

        @Override
        @Implementation
        protected void releaseOutputBuffer(int index, long renderTimestampNs) {
            // A timestamped release counts as a render; the given timestamp is not used.
            releaseOutputBuffer(index, true);
        }

        @Implementation
        protected Surface createInputSurface() {
            // Each input surface gets its own SurfaceTexture, so an EGL window surface can be made
            // on it and mapped back to this codec.
            Surface surface = new Surface(new SurfaceTexture(0));
            encoderSurfaces.put(surface, this);
            return surface;
        }

        @Implementation
        protected void signalEndOfInputStream() {
            // End of stream is queued as an empty buffer that carries the last frame's time.
            encode(lastTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }

        /** Queues one frame as the codec's input, once the input buffer is back from the last output. */
        synchronized void encode(long timeUs, int flags) {
            // The parent shadow's list of input buffer indices that are free for queuing, read by
            // reflection.
            List<Integer> free = ReflectionHelpers.getField(this, "inputBuffersPendingQueuing");
            // Waits through up to 5000 sleeps of 1 ms for a free buffer; an interrupt drops the
            // frame, and if no buffer frees up, free.get(0) throws.
            for (int wait = 0; free.isEmpty() && wait < 5000; wait++) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    return;
                }
            }
            int index = free.get(0);
            ByteBuffer input = getBuffer(true, index);
            input.clear();
            // A frame's payload is its 8-byte time and the end-of-stream buffer stays empty, so
            // position() gives a size of 8 or 0.
            if (flags == 0) input.putLong(timeUs);
            lastTimeUs = timeUs;
            native_queueInputBuffer(index, 0, input.position(), timeUs, flags);
        }
    }

    @Implements(EGL14.class)
    public static class Egl extends ShadowEGL14 {
        @Implementation
        protected static EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window,
                int[] attributes, int offset) {
            long handle = handles.incrementAndGet();
            windows.put(handle, window);
            // The EGLSurface is built by reflection around the new handle, which eglSwapBuffers
            // and eglPresentationTimeANDROID read back with getNativeHandle.
            return ReflectionHelpers.callConstructor(EGLSurface.class, ClassParameter.from(long.class, handle));
        }

        @Implementation
        protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
            Object window = windows.get(surface.getNativeHandle());
            Codec encoder = window == null ? null : encoderSurfaces.get(window);
            // The time is stored in ns and queued in µs, so 33,333,333 ns becomes 33,333 µs; a
            // swap on a window that is not an encoder surface just returns true.
            if (encoder != null) encoder.encode(presentationTimes.getOrDefault(surface.getNativeHandle(), 0L) / 1000, 0);
            return true;
        }
    }

    @Implements(EGLExt.class)
    public static class EglExt {
        @Implementation
        protected static boolean eglPresentationTimeANDROID(EGLDisplay display, EGLSurface surface, long nanoseconds) {
            presentationTimes.put(surface.getNativeHandle(), nanoseconds);
            return true;
        }
    }

    @Implements(MediaExtractor.class)
    public static class Extractor extends ShadowMediaExtractor {
        @Implementation
        protected long getSampleTime() {
            // Reads the parent shadow's selected track, its read position and that track's sample
            // bytes by reflection.
            int track = ReflectionHelpers.getField(this, "selectedTrackIndex");
            int position = ReflectionHelpers.<int[]>getField(this, "trackSampleReadPositions")[track];
            byte[] data = ReflectionHelpers.getField(ReflectionHelpers.<List<?>>getField(this, "tracks").get(track), "sampleData");
            // Past the end the answer is -1, which marks the end of samples; otherwise the time
            // scales with position, so byte 250 of 1000 with a 4,000,000 µs duration gives
            // 1,000,000 µs. Multiplying before dividing keeps small positions from rounding to 0.
            return position >= data.length ? -1 : position * getTrackFormat(track).getLong(MediaFormat.KEY_DURATION) / data.length;
        }
    }
}
