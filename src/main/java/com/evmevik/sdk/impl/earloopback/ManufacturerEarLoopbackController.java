/*
 * Base for manufacturer-specific ear loopback. Subclasses supply vendor setup and teardown in
 * prepare and release, and answer the pause and resume support queries. start calls prepare and,
 * only when it succeeds, opens an AudioTrackWrapper fed by a callback that supplies zeroed
 * buffers. stop stops that track and then calls release.
 */
package com.evmevik.sdk.impl.earloopback;

import android.content.Context;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.capture.AudioTrackWrapper;
import com.evmevik.sdk.interfaces.action.MAmplitudeController;
import com.evmevik.sdk.interfaces.action.MEarLoopbackController;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * 其他厂商耳返控制器
 */
public abstract class ManufacturerEarLoopbackController implements MEarLoopbackController, MAmplitudeController {

    public final Context context;
    public final MAudioFormat format;
    /**
     * audioTrack and callback stay null until start gets past prepare, which is why stop, pause
     * and resume check for null.
     */
    public AudioTrackWrapper audioTrack;
    public EmptyAudioTrackCallback callback;

    public ManufacturerEarLoopbackController(Context context, MAudioFormat format) {
        new ArrayList<>();
        this.context = context;
        this.format = format;
    }

    public MAudioFormat getFormat() {
        return this.format;
    }

    public Context getContext() {
        return this.context;
    }

    public boolean start() {
        // Vendor setup runs before the track opens. On false nothing is opened and the caller gets
        // false.
        if (!prepare()) {
            return false;
        }

        audioTrack = new AudioTrackWrapper(context);
        MAudioFormat bestFormat = audioTrack.findBestFormat(format);
        audioTrack.open(bestFormat, false);
        callback = new EmptyAudioTrackCallback();
        audioTrack.setRenderCallback(callback);

        return true;
    }

    public abstract boolean prepare();

    /**
     * release runs even when start failed or was never called, so each subclass release must cope
     * with that state.
     */
    public void stop() {
        if (audioTrack != null) {
            audioTrack.stop();
        }

        release();
    }

    public abstract void release();

    public abstract boolean isPauseSupported();

    /**
     * Acts on the track only if one is open, then returns the subclass's isPauseSupported(), where
     * a subclass may add its own steps.
     */
    public boolean pause() {
        if (audioTrack != null) {
            audioTrack.start();
        }

        return isPauseSupported();
    }

    public abstract boolean isResumeSupported();

    public boolean resume() {
        if (audioTrack != null) {
            audioTrack.pause();
        }

        return isResumeSupported();
    }

    public static class EmptyAudioTrackCallback implements AudioTrackWrapper.RenderCallback {

        public ByteBuffer buffer;

        @Override
        public boolean canRender(int bufferSize) {
            // Reallocates only when the requested size changes: 3840 then 3840 reuses one buffer,
            // and a later 1920 replaces it. Direct buffers start zeroed and nothing writes into
            // this one, so the track is fed silence.
            if (buffer == null || buffer.limit() != bufferSize) {
                buffer = ByteBuffer.allocateDirect(bufferSize);
                buffer.order(ByteOrder.nativeOrder());
                ((Buffer) buffer).limit(bufferSize);
            }

            return true;
        }

        @Override
        public ByteBuffer getBuffer() {
            ((Buffer) buffer).rewind();
            return buffer;
        }

        @Override
        public void onWritten(int writeSize) {
            // do nothing
        }

    }
}
